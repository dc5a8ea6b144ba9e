/*
 * Holds the launcher layout's container frame and masker view, found by id under the root given to
 * bind. The constructor is private, so bind is the only way to create one.
 */
package com.renrovan.hymnbook.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.ViewDataBinding;

import com.jdjds.sswd.R;

/** Binding of activity_launcher (normally generated from the layout). */
public class ActivityLauncherBinding extends ViewDataBinding {
    public final FrameLayout container;
    public final View masker;

    private ActivityLauncherBinding(View root) {
        super(root);
        container = root.findViewById(R.id.container);
        masker = root.findViewById(R.id.masker);
    }

    public static ActivityLauncherBinding bind(View root) {
        return new ActivityLauncherBinding(root);
    }
}
