/*
 * Holds the views of the "my" page layout, found by id once when bind wraps the root.
 * setOnClickListener gives one shared listener to the five row layouts, which the listener tells
 * apart by id.
 */
package com.renrovan.hymnbook.databinding;

import android.view.View;
import android.widget.CompoundButton;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

import com.jdjds.sswd.R;

/** Binding of fra_main_my (normally generated from the layout). */
public class FraMainMyBinding extends ViewDataBinding {
    /**
     * A CompoundButton, so its checked state changes through its own listener; setOnClickListener
     * does not include it.
     */
    public final CompoundButton stGxh;
    public final LinearLayout llYinsiSetting;
    public final LinearLayout llMineAboutUs;
    public final LinearLayout llMineMessage;
    public final LinearLayout llMineTiaokuan;
    public final LinearLayout llMineYinsi;

    private FraMainMyBinding(View root) {
        super(root);
        stGxh = root.findViewById(R.id.st_gxh);
        llYinsiSetting = root.findViewById(R.id.ll_yinsi_setting);
        llMineAboutUs = root.findViewById(R.id.ll_mine_about_us);
        llMineMessage = root.findViewById(R.id.ll_mine_message);
        llMineTiaokuan = root.findViewById(R.id.ll_mine_tiaokuan);
        llMineYinsi = root.findViewById(R.id.ll_mine_yinsi);
    }

    public static FraMainMyBinding bind(View root) {
        return new FraMainMyBinding(root);
    }

    /**
     * Call this after bind; the same listener replaces any earlier one on each of the five rows.
     */
    public void setOnClickListener(View.OnClickListener listener) {
        llYinsiSetting.setOnClickListener(listener);
        llMineAboutUs.setOnClickListener(listener);
        llMineMessage.setOnClickListener(listener);
        llMineTiaokuan.setOnClickListener(listener);
        llMineYinsi.setOnClickListener(listener);
    }
}
