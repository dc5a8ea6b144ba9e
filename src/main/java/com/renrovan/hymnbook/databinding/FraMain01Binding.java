package com.renrovan.hymnbook.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.jdjds.sswd.R;

/** Binding of fra_main_01 (normally generated from the layout). */
public class FraMain01Binding extends ViewDataBinding {
    public final RecyclerView dataRecycle;
    public final FrameLayout container5;

    private FraMain01Binding(View root) {
        super(root);
        dataRecycle = root.findViewById(R.id.data_recycle);
        container5 = root.findViewById(R.id.container5);
    }

    public static FraMain01Binding bind(View root) {
        return new FraMain01Binding(root);
    }

    /** The layout has no clickable views of its own. */
    public void setOnClickListener(View.OnClickListener listener) {
    }
}
