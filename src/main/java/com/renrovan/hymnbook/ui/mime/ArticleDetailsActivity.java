/*
 * Shows one poetry entry in full, with wider line and letter spacing for reading: title, author,
 * content, translation and thought. The entry arrives as a serializable intent extra from start.
 * The translation and thought panels start hidden. Clicks on rb_two and rb_four toggle each
 * button's selected flag, and that flag decides whether its panel is visible.
 */
package com.renrovan.hymnbook.ui.mime;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.SizeUtils;
import com.jdjds.sswd.R;
import com.viterbi.common.base.BaseActivity;
import com.viterbi.common.base.BasePresenter;
import com.renrovan.hymnbook.databinding.ActivityArticleDetailsBinding;
import com.renrovan.hymnbook.entitys.PoetryEntity;

public class ArticleDetailsActivity extends BaseActivity<ActivityArticleDetailsBinding, BasePresenter> {

    /**
     * The entity is put as an extra and read back with getSerializableExtra in initView, so
     * PoetryEntity has to be serializable.
     */
    public static void start(Context context, PoetryEntity dataEntity) {
        Intent intent = new Intent(context, ArticleDetailsActivity.class);
        intent.putExtra("data", dataEntity);
        context.startActivity(intent);
    }

    @Override
    public void bindEvent() {
        binding.setOnClickListener(this);
    }

    @Override
    public void initView() {
        // There is no null check here. The activity needs the data extra set by start, or the next
        // line fails.
        PoetryEntity dataEntity = (PoetryEntity) getIntent().getSerializableExtra("data");
        binding.includeTitle.toolbarTitle.setText(dataEntity.getName());
        binding.tvTitle.setText(dataEntity.getName());
        // Falls back to the belong field when author is null or empty, which matches what the list
        // row shows.
        String author = TextUtils.isEmpty(dataEntity.getAuthor()) ? dataEntity.getBelong() : dataEntity.getAuthor();
        binding.tvAuthor.setText(author);
        binding.tvContent.setText(dataEntity.getContent());
        binding.tvTranslation.setText(dataEntity.getTranslation());
        binding.tvThought.setText(dataEntity.getThought());
        binding.tvContent.setLineSpacing(SizeUtils.dp2px(7), 1);
        binding.tvTranslation.setLineSpacing(SizeUtils.dp2px(7), 1);
        binding.tvThought.setLineSpacing(SizeUtils.dp2px(7), 1);
        binding.tvContent.setLetterSpacing(0.1f);
        binding.tvTranslation.setLetterSpacing(0.1f);
        binding.tvThought.setLetterSpacing(0.1f);
        // Both panels begin hidden and appear only after their toggle is selected.
        binding.llTranslation.setVisibility(View.GONE);
        binding.llThought.setVisibility(View.GONE);
        com.viterbi.basecore.I1I_2.I丨L().ILL(this);
        com.viterbi.basecore.I1I_2.I丨L().lIi丨I(this, binding.container5);
    }

    @Override
    public void onClickCallback(View v) {
        int id = v.getId();
        if (id == R.id.toolbar_back) {
            finish();
        } else if (id == R.id.rb_two) {
            // Each click inverts the selected flag, and the panel's visibility follows the new
            // value, so two clicks restore the hidden state.
            binding.rbTwo.setSelected(!binding.rbTwo.isSelected());
            binding.llTranslation.setVisibility(binding.rbTwo.isSelected() ? View.VISIBLE : View.GONE);
        } else if (id == R.id.rb_four) {
            binding.rbFour.setSelected(!binding.rbFour.isSelected());
            binding.llThought.setVisibility(binding.rbFour.isSelected() ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Builds a 21sp dark-grey text view with 5dp of extra line spacing and the shared margin
     * layout.
     */
    private TextView createTextView(String text) {
        TextView textView = new TextView(mContext);
        textView.setText(text);
        textView.setTextColor(Color.parseColor("#333333"));
        textView.setLineSpacing(SizeUtils.dp2px(5), 1);
        textView.setTextSize(21);
        textView.setLayoutParams(getLayoutParams());
        return textView;
    }

    private LinearLayout.LayoutParams getLayoutParams() {
        // Full width, with a height that fits the text and 16dp of margin above and below.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.setMargins(0, SizeUtils.dp2px(16), 0, SizeUtils.dp2px(16));
        return layoutParams;
    }

    /**
     * Drives the panels from a compound button's checked state instead of its selected flag.
     */
    private final CompoundButton.OnCheckedChangeListener onCheckedChangeListener = new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            int id = buttonView.getId();
            if (id == R.id.rb_two) {
                binding.llTranslation.setVisibility(isChecked ? View.VISIBLE : View.GONE);
            } else if (id == R.id.rb_four) {
                binding.llThought.setVisibility(isChecked ? View.VISIBLE : View.GONE);
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setDataBindingLayout(R.layout.activity_article_details);
    }
}
