/*
 * Uses the same two-tab pattern: a ViewPager2 holds two PoetryListFragment pages, each given a
 * different label string, and tvOne and tvTwo mark and switch the current page. The page callback
 * keeps the labels in step with swipes, while label taps set the pager's item. CoreManager fills a
 * tab container and is told PageType.CATEGORY on resume.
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
import com.renrovan.hymnbook.databinding.FraMain02Binding;
import com.renrovan.hymnbook.ui.mime.main.PoetryListFragment;

import java.util.ArrayList;
import java.util.List;

public class TwoMainFragment extends BaseFragment<FraMain02Binding, BasePresenter> {

    public static TwoMainFragment newInstance() {
        return new TwoMainFragment();
    }


    @Override
    public void bindEvent() {
        binding.setOnClickListener(this::onClickCallback);
    }

    @Override
    public void initView() {
        List<Fragment> list = new ArrayList<>();
        PoetryListFragment classicalProsePage=new PoetryListFragment("文言文");
        PoetryListFragment yuefuPage=new PoetryListFragment("乐府");
        list.add(classicalProsePage);
        list.add(yuefuPage);

        MainPager2Adapter mainPager2Adapter = new MainPager2Adapter(this, list);

        // A limit above the page count keeps both pages after they are first created, so their
        // loaded lists survive switching.
        binding.viewpage.setOffscreenPageLimit(3);
        binding.viewpage.setAdapter(mainPager2Adapter);
        binding.viewpage.setUserInputEnabled(true);


        binding.viewpage.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {

                // Exactly one label is selected at a time: tvOne for position 0, tvTwo for every
                // other position.
                binding.tvOne.setSelected(position==0);

                binding.tvTwo.setSelected(position!=0);
            }
        });
        binding.tvOne.setOnClickListener(v -> binding.viewpage.setCurrentItem(0));
        binding.tvTwo.setOnClickListener(v -> binding.viewpage.setCurrentItem(1));
        // The first selection is set directly for page 0, the page the pager opens on.
        binding.tvOne.setSelected(true);

        binding.tvTwo.setSelected(false);
        CoreManager.getInstance().showInTabContainer(getActivity(), binding.container);
    }

    @Override
    public int onSetLayoutId() {
        return R.layout.fra_main_02;
    }

    @Override
    public void onClickCallback(View view) {
        view.getId();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reports the same PageType.CATEGORY as ThreeMainFragment, so CoreManager gets no separate
        // page type for this screen.
        CoreManager.getInstance().onPageResume(getActivity(), PageType.CATEGORY);
    }
}
