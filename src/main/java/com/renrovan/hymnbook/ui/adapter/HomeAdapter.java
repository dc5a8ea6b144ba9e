/*
 * Binds PoetryEntity items to list rows, showing the name, the belong field as the author line,
 * and the content. It then underlines every line of the content on its own, so no underline runs
 * across a line break.
 */
package com.renrovan.hymnbook.ui.adapter;

import android.content.Context;
import android.text.SpannableString;
import android.text.style.UnderlineSpan;
import android.widget.TextView;

import com.blankj.utilcode.util.SizeUtils;
import com.jdjds.sswd.R;
import com.viterbi.common.base.BaseRecylerAdapter;
import com.viterbi.common.base.MyRecylerViewHolder;
import com.renrovan.hymnbook.entitys.PoetryEntity;

import java.util.List;

public class HomeAdapter extends BaseRecylerAdapter<PoetryEntity> {

    public HomeAdapter(Context context, List<PoetryEntity> datas, int layoutId) {
        super(context, datas, layoutId);
    }

    @Override
    public void convert(MyRecylerViewHolder holder, int position) {
        PoetryEntity poetryEntity = mDatas.get(position);
        holder.setText(R.id.tv_title, poetryEntity.getName());
        holder.setText(R.id.tv_author, poetryEntity.getBelong());
        holder.setText(R.id.tv_content, poetryEntity.getContent());
        ((TextView) holder.getView(R.id.tv_title)).setLineSpacing(SizeUtils.dp2px(5), 1);
        // Reads the content back from the view so the spans sit over exactly the text it displays.
        String contentText = ((TextView) holder.getView(R.id.tv_content)).getText().toString();
        SpannableString underlinedContent = new SpannableString(contentText);
        String[] lines = contentText.split("\n");
        int startIndex = 0;
        // underline each line separately, skipping the line breaks
        for (String line : lines) {
            int length = line.length();
            underlinedContent.setSpan(new UnderlineSpan(), startIndex, startIndex + length, SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE);
            // Worked example: for "ab\ncde" the first span covers 0 to 2. startIndex then becomes
            // 3 to jump the newline, and the second span covers 3 to 6.
            startIndex = startIndex + length + 1;
        }
        // Replaces the plain content set above with the underlined version.
        holder.setText(R.id.tv_content, underlinedContent);
    }
}
