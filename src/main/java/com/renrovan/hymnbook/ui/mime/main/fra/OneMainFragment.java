/*
 * Shows the home tab: a vertical list of PoetryEntity items, loaded through a PoetryPresenter for
 * one fixed type, where a tap opens ArticleDetailsActivity. initView creates an empty adapter,
 * attaches the presenter and asks it for data. The presenter answers through the PoetryView
 * callback queryPoetry, which fills the adapter. CoreManager also fills a container in the layout
 * and is told on each resume that the HOME page is showing.
 */
package com.renrovan.hymnbook.ui.mime.main.fra;

import android.app.Activity;
import android.view.View;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.jdjds.sswd.R;
import com.viterbi.basecore.CoreManager;
import com.viterbi.basecore.PageType;
import com.viterbi.common.base.BaseFragment;
import com.renrovan.hymnbook.databinding.FraMain01Binding;
import com.renrovan.hymnbook.entitys.PoetryEntity;
import com.renrovan.hymnbook.ui.adapter.HomeAdapter;
import com.renrovan.hymnbook.ui.mime.ArticleDetailsActivity;
import com.renrovan.hymnbook.ui.mime.PoetryPresenterImpl;
import com.renrovan.hymnbook.ui.mime.PoetryPresenter;
import com.renrovan.hymnbook.ui.mime.PoetryView;

import java.util.ArrayList;
import java.util.List;

public class OneMainFragment extends BaseFragment<FraMain01Binding, PoetryPresenter> implements PoetryView {


    public static OneMainFragment newInstance() {
        return new OneMainFragment();

    }

    HomeAdapter homeAdapter;

    /**
     * Registered as a field initializer because AndroidX requires result launchers to be
     * registered before the fragment reaches the CREATED state.
     */
    private ActivityResultLauncher launcher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(),
            new ActivityResultCallback<ActivityResult>() {
                @Override
                public void onActivityResult(ActivityResult result) {
                    if (result.getResultCode() == Activity.RESULT_OK) {
                        result.getData();
                    }
                }
            });

    @Override
    public void bindEvent() {
        binding.setOnClickListener(this::onClickCallback);
    }

    @Override
    public void initView() {
        binding.dataRecycle.setLayoutManager(new LinearLayoutManager(requireContext(), LinearLayoutManager.VERTICAL, false));
        // Starts empty so the RecyclerView has an adapter at once; rows appear only when
        // queryPoetry delivers data.
        homeAdapter = new HomeAdapter(requireContext(), new ArrayList<PoetryEntity>(), R.layout.item_home_poetry);
        binding.dataRecycle.setAdapter(homeAdapter);
        // The presenter is attached before the load request on the next line and after homeAdapter
        // exists, so a reply through queryPoetry finds an adapter to fill.
        createPresenter(new PoetryPresenterImpl(this));
        presenter.loadPoetryByType("劝学");

        homeAdapter.setOnItemClickLitener((view, position, data) -> {
            // Takes the entity from the adapter by position instead of using the listener's data
            // argument, so the details page gets the row the adapter currently holds.
            ArticleDetailsActivity.start(requireActivity(), homeAdapter.getItem(position));
        });
        CoreManager.getInstance().showInHomeContainer(getActivity(), binding.container5);
    }

    @Override
    public int onSetLayoutId() {
        return R.layout.fra_main_01;
    }

    @Override
    public void onClickCallback(View view) {
        view.getId();
    }

    @Override
    public void onResume() {
        super.onResume();
        CoreManager.getInstance().onPageResume(getActivity(), PageType.HOME);
    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void queryPoetry(List<PoetryEntity> data) {
        // Passes each result to the adapter's addAllAndClear; in this class, this is the only
        // place the list content changes after initView.
        homeAdapter.addAllAndClear(data);
    }
}
