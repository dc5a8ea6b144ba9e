/*
 * Hosts two PoetryListFragment pages in a ViewPager2, each built with a different label string,
 * and tvOne and tvTwo act as tab labels. Swiping updates which label is selected, and tapping a
 * label moves the pager, so the two stay in step. CoreManager fills a tab container and gets a
 * CATEGORY event on resume.
 */
package com.renrovan.hymnbook.ui.mime.main.fra;

import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.viewpager2.widget.ViewPager2;

import com.jdjds.sswd.R;
import com.viterbi.basecore.CoreManager;
import com.viterbi.basecore.PageType;
import com.viterbi.common.base.BaseFragment;
import com.viterbi.common.base.BasePresenter;
import com.viterbi.common.baseUi.baseAdapter.MainPager2Adapter;
import com.renrovan.hymnbook.databinding.FraMain03Binding;
import com.renrovan.hymnbook.ui.mime.main.PoetryListFragment;

import java.util.ArrayList;
import java.util.List;

public class ThreeMainFragment extends BaseFragment<FraMain03Binding, BasePresenter> {

    public static ThreeMainFragment newInstance() {
        return new ThreeMainFragment();
    }


    @Override
    public void bindEvent() {
        binding.setOnClickListener(this::onClickCallback);
    }

    @Override
    public void initView() {
        List<Fragment> list = new ArrayList<>();
        PoetryListFragment byAuthorPage=new PoetryListFragment("诗文按作者分类");

        PoetryListFragment byTypePage=new PoetryListFragment("类型");
        list.add(byAuthorPage);
        list.add(byTypePage);
        MainPager2Adapter mainPager2Adapter = new MainPager2Adapter(this, list);

        // With only two pages, a limit of 3 keeps both pages alive once created, so switching tabs
        // does not rebuild either list.
        binding.viewpage.setOffscreenPageLimit(3);
        binding.viewpage.setAdapter(mainPager2Adapter);
        binding.viewpage.setUserInputEnabled(true);
        binding.viewpage.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {

                // Position 0 selects tvOne; any other position selects tvTwo, which with two pages
                // means position 1.
                binding.tvOne.setSelected(position==0);

                binding.tvTwo.setSelected(position!=0);
            }
        });
        binding.tvOne.setOnClickListener(v -> binding.viewpage.setCurrentItem(0));
        binding.tvTwo.setOnClickListener(v -> binding.viewpage.setCurrentItem(1));
        // The labels are set by hand to match page 0, which the pager shows first, instead of
        // waiting on the page callback.
        binding.tvOne.setSelected(true);

        binding.tvTwo.setSelected(false);
        CoreManager.getInstance().showInTabContainer(getActivity(), binding.container);
    }

    @Override
    public int onSetLayoutId() {
        return R.layout.fra_main_03;
    }

    @Override
    public void onClickCallback(View view) {
        view.getId();
    }

    @Override
    public void onResume() {
        super.onResume();
        CoreManager.getInstance().onPageResume(getActivity(),PageType.CATEGORY);
    }
}
