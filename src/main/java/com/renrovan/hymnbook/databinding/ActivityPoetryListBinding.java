/*
 * Holds the poetry list layout's nested title bar binding and its recycler view, both found under
 * the root given to bind.
 */
package com.renrovan.hymnbook.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.jdjds.sswd.R;

/** Binding of activity_poetry_list (normally generated from the layout). */
public class ActivityPoetryListBinding extends ViewDataBinding {
    public final IncludeTitleBarBinding includeTitle;
    public final RecyclerView dataRecycle;

    private ActivityPoetryListBinding(View root) {
        super(root);
        includeTitle = IncludeTitleBarBinding.bind(root.findViewById(R.id.include_title));
        dataRecycle = root.findViewById(R.id.data_recycle);
    }

    public static ActivityPoetryListBinding bind(View root) {
        return new ActivityPoetryListBinding(root);
    }

    /**
     * Only the title bar's back view receives the listener; the recycler view is left alone.
     */
    public void setOnClickListener(View.OnClickListener listener) {
        includeTitle.toolbarBack.setOnClickListener(listener);
    }
}
