package com.renrovan.hymnbook.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.jdjds.sswd.R;

/** Binding of fra_main_03 (normally generated from the layout). */
public class FraMain03Binding extends ViewDataBinding {
    public final TextView tvOne;
    public final TextView tvTwo;
    public final ViewPager2 viewpage;
    public final FrameLayout container;

    private FraMain03Binding(View root) {
        super(root);
        tvOne = root.findViewById(R.id.tv_one);
        tvTwo = root.findViewById(R.id.tv_two);
        viewpage = root.findViewById(R.id.viewpage);
        container = root.findViewById(R.id.container);
    }

    public static FraMain03Binding bind(View root) {
        return new FraMain03Binding(root);
    }

    /** The page labels get their own listeners; the layout has no other clickable views. */
    public void setOnClickListener(View.OnClickListener listener) {
    }
}
