/*
 * Holds the back and title text views of the shared title bar. Other bindings build it from their
 * include_title view.
 */
package com.renrovan.hymnbook.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.jdjds.sswd.R;

/** Binding of include_title_bar (normally generated from the layout). */
public class IncludeTitleBarBinding extends ViewDataBinding {
    public final TextView toolbarBack;
    public final TextView toolbarTitle;

    private IncludeTitleBarBinding(View root) {
        super(root);
        toolbarBack = root.findViewById(R.id.toolbar_back);
        toolbarTitle = root.findViewById(R.id.toolbar_title);
    }

    /**
     * The root must be the title bar's own view and not the enclosing screen.
     */
    public static IncludeTitleBarBinding bind(View root) {
        return new IncludeTitleBarBinding(root);
    }
}
