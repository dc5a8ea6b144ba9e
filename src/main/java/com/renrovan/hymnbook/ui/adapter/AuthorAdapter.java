/*
 * Binds a list of plain strings to rows, writing each string into the row's tv_type text view.
 */
package com.renrovan.hymnbook.ui.adapter;

import android.content.Context;

import com.jdjds.sswd.R;
import com.viterbi.common.base.BaseRecylerAdapter;
import com.viterbi.common.base.MyRecylerViewHolder;

import java.util.List;

public class AuthorAdapter extends BaseRecylerAdapter<String> {

    public AuthorAdapter(Context context, List<String> datas, int layoutId) {
        super(context, datas, layoutId);
    }

    @Override
    public void convert(MyRecylerViewHolder holder, int position) {
        // The position indexes mDatas directly, so the row shows the string exactly as stored.
        holder.setText(R.id.tv_type, mDatas.get(position));
    }
}
