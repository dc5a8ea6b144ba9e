/*
 * Holds the main layout's page pager and its four radio buttons, each found by id once when bind
 * wraps the root. No click handling is set up here, so callers attach their own listeners to these
 * views.
 */
package com.renrovan.hymnbook.databinding;

import android.view.View;
import android.widget.RadioButton;

import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.jdjds.sswd.R;

/** Binding of activity_main (normally generated from the layout). */
public class ActivityMainBinding extends ViewDataBinding {
    /**
     * A ViewPager2 whose pages and adapter are supplied by the code that uses this binding.
     */
    public final ViewPager2 mainPage;
    public final RadioButton rbOne;
    public final RadioButton rbTwo;
    public final RadioButton rbThree;
    public final RadioButton rbMy;

    private ActivityMainBinding(View root) {
        super(root);
        mainPage = root.findViewById(R.id.main_page);
        rbOne = root.findViewById(R.id.rb_one);
        rbTwo = root.findViewById(R.id.rb_two);
        rbThree = root.findViewById(R.id.rb_three);
        rbMy = root.findViewById(R.id.rb_my);
    }

    public static ActivityMainBinding bind(View root) {
        return new ActivityMainBinding(root);
    }
}
