/*
 * Holds the views of the article details layout, each found by id once when bind wraps an inflated
 * root. The title bar comes from the include_title view and is bound as its own nested binding.
 * setOnClickListener sends the title bar's back view, rbTwo and rbFour to a single listener, which
 * tells them apart by view id.
 */
package com.renrovan.hymnbook.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.jdjds.sswd.R;

/** Binding of activity_article_details (normally generated from the layout). */
public class ActivityArticleDetailsBinding extends ViewDataBinding {
    public final IncludeTitleBarBinding includeTitle;
    public final TextView tvTitle;
    public final TextView tvAuthor;
    public final TextView tvContent;
    public final TextView rbTwo;
    public final TextView rbFour;
    public final LinearLayout llTranslation;
    public final TextView tvTranslation;
    public final LinearLayout llThought;
    public final TextView tvThought;
    public final FrameLayout container5;

    private ActivityArticleDetailsBinding(View root) {
        super(root);
        // The root of the include is passed to IncludeTitleBarBinding.bind, so the toolbar views
        // are looked up only inside that subtree.
        includeTitle = IncludeTitleBarBinding.bind(root.findViewById(R.id.include_title));
        tvTitle = root.findViewById(R.id.tv_title);
        tvAuthor = root.findViewById(R.id.tv_author);
        tvContent = root.findViewById(R.id.tv_content);
        rbTwo = root.findViewById(R.id.rb_two);
        rbFour = root.findViewById(R.id.rb_four);
        llTranslation = root.findViewById(R.id.ll_translation);
        tvTranslation = root.findViewById(R.id.tv_translation);
        llThought = root.findViewById(R.id.ll_thought);
        tvThought = root.findViewById(R.id.tv_thought);
        // findViewById returns null for an id that the inflated layout lacks, and the field then
        // stays null.
        container5 = root.findViewById(R.id.container5);
    }

    public static ActivityArticleDetailsBinding bind(View root) {
        return new ActivityArticleDetailsBinding(root);
    }

    /**
     * Call this after bind; each of the three views gets the same listener and loses any listener
     * it had before.
     */
    public void setOnClickListener(View.OnClickListener listener) {
        includeTitle.toolbarBack.setOnClickListener(listener);
        rbTwo.setOnClickListener(listener);
        rbFour.setOnClickListener(listener);
    }
}
