/*
 * Fragment list whose mode is chosen by its type string. In the author-grouping mode, it loads
 * poems through the presenter, groups them by getType() and shows the group keys in a four-column
 * staggered grid. Tapping a key opens PoetryListActivity with that group as JSON. The
 * fixed-category mode shows a hard-coded list of labels in the same grid and loads nothing. Any
 * other type shows loaded poems in a vertical list that opens ArticleDetailsActivity. queryPoetry
 * is the presenter's callback and fills whichever adapter the mode created.
 */
package com.renrovan.hymnbook.ui.mime.main;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.google.gson.Gson;
import com.jdjds.sswd.R;
import com.viterbi.common.base.BaseFragment;
import com.renrovan.hymnbook.databinding.FragmentPoetryListBinding;
import com.renrovan.hymnbook.entitys.PoetryEntity;
import com.renrovan.hymnbook.ui.PoetryListActivity;
import com.renrovan.hymnbook.ui.adapter.AuthorAdapter;
import com.renrovan.hymnbook.ui.adapter.HomeAdapter;
import com.renrovan.hymnbook.ui.mime.ArticleDetailsActivity;
import com.renrovan.hymnbook.ui.mime.PoetryPresenter;
import com.renrovan.hymnbook.ui.mime.PoetryPresenterImpl;
import com.renrovan.hymnbook.ui.mime.PoetryView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PoetryListFragment extends BaseFragment<FragmentPoetryListBinding, PoetryPresenter> implements PoetryView {

    AuthorAdapter authorAdapter;
    HomeAdapter homeAdapter;
    String type;

    /**
     * The no-argument constructor is used when the framework re-creates the fragment; in that case
     * type is read back from the arguments in initView.
     */
    public PoetryListFragment() {
    }

    public PoetryListFragment(String type) {
        this.type = type;
        Bundle arguments = new Bundle();
        arguments.putString("type", type);
        // Storing type in the arguments is what lets a re-created fragment keep its mode.
        setArguments(arguments);
    }

    @Override
    public int onSetLayoutId() {
        return R.layout.fragment_poetry_list;
    }

    /**
     * Filled by queryPoetry in author-grouping mode and read by the item click handler. Each key
     * maps to all the poems whose getType() equals it.
     */
    HashMap<String, List<PoetryEntity>> poemsByGroup = new HashMap<>();

    @Override
    public void initView() {
        // A fragment that the framework re-creates gets its type back from the arguments.
        type = requireArguments().getString("type");
        if ("诗文按作者分类".equals(type)) {
            binding.dataRecycle.setLayoutManager(new StaggeredGridLayoutManager(4, StaggeredGridLayoutManager.VERTICAL));
            authorAdapter = new AuthorAdapter(requireContext(), new ArrayList<>(), R.layout.item_author_type);
            binding.dataRecycle.setAdapter(authorAdapter);
            authorAdapter.setOnItemClickLitener((view, pos, item) -> {
                // The tapped adapter item is itself the map key, so the lookup returns that key's
                // poems.
                List<PoetryEntity> group = poemsByGroup.get(authorAdapter.getItem(pos));
                PoetryListActivity.start(requireActivity(), authorAdapter.getItem(pos), new Gson().toJson(group));
            });
            createPresenter(new PoetryPresenterImpl(this));
            presenter.loadPoetryByType(type);
        } else if ("类型".equals(type)) {
            binding.dataRecycle.setLayoutManager(new StaggeredGridLayoutManager(4, StaggeredGridLayoutManager.VERTICAL));
            authorAdapter = new AuthorAdapter(requireContext(), new ArrayList<>(), R.layout.item_author_type);
            binding.dataRecycle.setAdapter(authorAdapter);
            authorAdapter.setOnItemClickLitener((view, pos, item) -> {
                // The tapped label is passed as both the title and the type filter.
                PoetryListActivity.startWithType(requireActivity(), authorAdapter.getItem(pos), authorAdapter.getItem(pos));
            });
            // This mode creates no presenter, so these fixed labels are the whole content.
            List<String> data = Arrays.asList("诗经", "乐府", "楚辞", "文言文", "送别", "劝学", "边塞", "古诗词");
            authorAdapter.addAllAndClear(data);
        } else {
            binding.dataRecycle.setLayoutManager(new LinearLayoutManager(requireContext(), RecyclerView.VERTICAL, false));
            homeAdapter = new HomeAdapter(requireContext(), new ArrayList<>(), R.layout.item_home_poetry);
            binding.dataRecycle.setAdapter(homeAdapter);
            homeAdapter.setOnItemClickLitener((view, pos, item) -> {
                ArticleDetailsActivity.start(requireActivity(), homeAdapter.getItem(pos));
            });
            createPresenter(new PoetryPresenterImpl(this));
            presenter.loadPoetryByType(type);
        }


    }


    @Override
    public void bindEvent() {

    }

    @Override
    public void onClickCallback(View view) {

    }

    @Override
    public void queryPoetry(List<PoetryEntity> list) {
        // The branches mirror initView, so the adapter used here is the one that this mode
        // created.
        if ("诗文按作者分类".equals(type)) {
            // Group the poems by their type and show the group keys
            poemsByGroup.clear();
            for (PoetryEntity item : list) {
                // For example, poems p1, p2 and p3 with types A, B and A give {A:[p1,p3], B:[p2]}.
                // A key's list is created the first time that key is seen.
                List<PoetryEntity> group = poemsByGroup.get(item.getType());
                if (group == null) {
                    group = new ArrayList<>();
                }
                group.add(item);
                poemsByGroup.put(item.getType(), group);
            }

            List<String> result = new ArrayList<>();
            // The keys come from a HashMap, so the labels appear in no fixed order.
            for (Map.Entry<String, List<PoetryEntity>> entry : poemsByGroup.entrySet()) {
                result.add(entry.getKey());
            }

            authorAdapter.addAllAndClear(result);
        } else {
            homeAdapter.addAllAndClear(list);
        }

    }

    @Override
    public void hideLoading() {

    }
}
