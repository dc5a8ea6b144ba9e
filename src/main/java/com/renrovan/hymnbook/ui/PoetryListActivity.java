/*
 * Shows a vertical list of poetry entries that arrive either as a JSON array in the launching
 * intent or, when a category type is given, from the network through PoetryPresenterImpl. start
 * and startWithType fill different extras, and initView checks only the type extra to choose the
 * path. On the network path the presenter calls back queryPoetry, which fills the same adapter.
 * Tapping any row opens ArticleDetailsActivity for that entry.
 */
package com.renrovan.hymnbook.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.jdjds.sswd.R;
import com.viterbi.common.base.BaseActivity;
import com.renrovan.hymnbook.databinding.ActivityPoetryListBinding;
import com.renrovan.hymnbook.entitys.PoetryEntity;
import com.renrovan.hymnbook.ui.adapter.HomeAdapter;
import com.renrovan.hymnbook.ui.mime.ArticleDetailsActivity;
import com.renrovan.hymnbook.ui.mime.PoetryPresenter;
import com.renrovan.hymnbook.ui.mime.PoetryPresenterImpl;
import com.renrovan.hymnbook.ui.mime.PoetryView;

import java.util.ArrayList;
import java.util.List;

public class PoetryListActivity extends BaseActivity<ActivityPoetryListBinding, PoetryPresenter> implements PoetryView {

    HomeAdapter homeAdapter;

    /**
     * Launches in local mode, with no type extra. jsonPoetry must be a JSON array that Gson can
     * parse into PoetryEntity objects, because it is parsed directly.
     */
    public static void start(Context context, String title, String jsonPoetry) {
        Intent intent = new Intent(context, PoetryListActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("data", jsonPoetry);
        context.startActivity(intent);
    }

    /**
     * Launches in network mode. No data extra is set, so initView must take the presenter branch,
     * which it does whenever poetryType is non-empty.
     */
    public static void startWithType(Context context, String title, String poetryType) {
        Intent intent = new Intent(context, PoetryListActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("type", poetryType);
        context.startActivity(intent);
    }

    @Override
    public void hideLoading() {
    }

    @Override
    public void bindEvent() {
        binding.setOnClickListener(this);
    }

    @Override
    public void initView() {
        String title = getIntent().getStringExtra("title");
        String jsonPoetry = getIntent().getStringExtra("data");
        String poetryType = getIntent().getStringExtra("type");
        binding.includeTitle.toolbarTitle.setText(title);
        binding.dataRecycle.setLayoutManager(new LinearLayoutManager
                (this, LinearLayoutManager.VERTICAL, false));
        // The adapter starts with an empty list so the click listener can be attached before data
        // arrives from either path.
        homeAdapter = new HomeAdapter(this, new ArrayList<PoetryEntity>()
                , R.layout.item_home_poetry);
        binding.dataRecycle.setAdapter(homeAdapter);
        homeAdapter.setOnItemClickLitener((view, position, poetryEntity) -> {
            // Looks the entry up from the adapter by position rather than using the callback's
            // entity argument.
            ArticleDetailsActivity.start(PoetryListActivity.this, homeAdapter.getItem(position));
        });
        // TextUtils.isEmpty covers both a missing and an empty type extra, so either one sends
        // control to local JSON parsing.
        if (TextUtils.isEmpty(poetryType)) {
            List<PoetryEntity> list = new Gson().fromJson(jsonPoetry, new TypeToken<List<PoetryEntity>>() {
            }.getType());
            homeAdapter.addAllAndClear(list);
        } else {
            // The presenter is created only on the network path, so presenter must not be used
            // outside this branch.
            createPresenter(new PoetryPresenterImpl(this));
            presenter.loadPoetryByType(poetryType);
        }
    }

    @Override
    public void onClickCallback(View view) {
        if (view.getId() == R.id.toolbar_back) {
            finish();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setDataBindingLayout(R.layout.activity_poetry_list);
    }

    @Override
    public void queryPoetry(List<PoetryEntity> poetryEntities) {
        // PoetryPresenterImpl calls this only with a non-empty list, so an empty result leaves the
        // list as it was.
        homeAdapter.addAllAndClear(poetryEntities);
    }
}
