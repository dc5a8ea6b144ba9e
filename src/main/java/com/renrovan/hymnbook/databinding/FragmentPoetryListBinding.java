/*
 * Holds the poetry list fragment layout's recycler view, found by id under the root given to bind;
 * this binding sets no listeners.
 */
package com.renrovan.hymnbook.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.jdjds.sswd.R;

/** Binding of fragment_poetry_list (normally generated from the layout). */
public class FragmentPoetryListBinding extends ViewDataBinding {
    public final RecyclerView dataRecycle;

    private FragmentPoetryListBinding(View root) {
        super(root);
        dataRecycle = root.findViewById(R.id.data_recycle);
    }

    public static FragmentPoetryListBinding bind(View root) {
        return new FragmentPoetryListBinding(root);
    }
}
