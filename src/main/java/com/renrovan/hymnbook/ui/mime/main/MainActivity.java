/*
 * Main screen with four fragments in a ViewPager2 that is switched only by four radio buttons.
 * initView builds the fragment list and the button list in the same order, so button i always
 * matches page i. Swiping is turned off, so checking a button is the only way to change the page,
 * and it changes without animation. When a page is selected, the matching button is checked with
 * its listener detached, which stops the two from calling each other in a loop. CoreManager is
 * attached after all of this is set up.
 */
package com.renrovan.hymnbook.ui.mime.main;

import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.RadioButton;

import androidx.fragment.app.Fragment;
import androidx.viewpager2.widget.ViewPager2;

import com.jdjds.sswd.R;
import com.viterbi.basecore.CoreManager;
import com.viterbi.common.base.BaseActivity;
import com.viterbi.common.base.BasePresenter;
import com.viterbi.common.base.BaseView;
import com.viterbi.common.baseUi.baseAdapter.MainPager2Adapter;
import com.renrovan.hymnbook.databinding.ActivityMainBinding;
import com.renrovan.hymnbook.ui.mime.main.fra.MyMainFragment;
import com.renrovan.hymnbook.ui.mime.main.fra.OneMainFragment;
import com.renrovan.hymnbook.ui.mime.main.fra.ThreeMainFragment;
import com.renrovan.hymnbook.ui.mime.main.fra.TwoMainFragment;

import java.util.ArrayList;
import java.util.List;

public class MainActivity extends BaseActivity<ActivityMainBinding, BasePresenter> implements BaseView {
    private OneMainFragment oneFra;
    private TwoMainFragment twoFra;
    private ThreeMainFragment threeFra;
    private MyMainFragment myFra;

    /**
     * The order must match mFragmentList, because onPageSelected looks up a button in this list by
     * the page's position.
     */
    List<RadioButton> radiobuttons = new ArrayList<>();
    List<Fragment> mFragmentList = new ArrayList<>();


    @Override
    public void initView() {
        oneFra = OneMainFragment.newInstance();
        twoFra = TwoMainFragment.newInstance();
        threeFra = ThreeMainFragment.newInstance();
        myFra = MyMainFragment.newInstance();
        mFragmentList.add(oneFra);
        mFragmentList.add(twoFra);
        mFragmentList.add(threeFra);
        mFragmentList.add(myFra);


        radiobuttons.add(binding.rbOne);
        radiobuttons.add(binding.rbTwo);
        radiobuttons.add(binding.rbThree);
        radiobuttons.add(binding.rbMy);

        MainPager2Adapter adapter = new MainPager2Adapter(this, mFragmentList);
        // With four pages, a limit of 3 keeps every other page within range of the current one.
        // For example, from page 0, pages 1 to 3 all stay alive.
        binding.mainPage.setOffscreenPageLimit(3);
        binding.mainPage.setAdapter(adapter);
        // User swipes are disabled, so pages change only through setCurrentItem.
        binding.mainPage.setUserInputEnabled(false);
        binding.mainPage.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                RadioButton radioButton = radiobuttons.get(position);
                // The listener is detached before setChecked, so this programmatic check does not
                // call setCurrentItem again. It is reattached afterwards so that user taps still
                // work.
                radioButton.setOnCheckedChangeListener(null);
                radioButton.setChecked(true);
                radioButton.setOnCheckedChangeListener(onCheckedChangeListener);
            }
        });
        binding.rbOne.setOnCheckedChangeListener(onCheckedChangeListener);
        binding.rbTwo.setOnCheckedChangeListener(onCheckedChangeListener);
        binding.rbThree.setOnCheckedChangeListener(onCheckedChangeListener);
        binding.rbMy.setOnCheckedChangeListener(onCheckedChangeListener);
        CoreManager.getInstance().attach(this);
    }


    @Override
    public void bindEvent() {
    }

    @Override
    public void networkstateChange(boolean newState) {

    }

    @Override
    public void onClickCallback(View view) {

    }

    @Override
    public void hideLoading() {
        hideLoadingDialog();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setDataBindingLayout(R.layout.activity_main);
    }

    private final CompoundButton.OnCheckedChangeListener onCheckedChangeListener = new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
            // Only the newly checked button acts; callbacks with isChecked false are ignored.
            if (isChecked) {
                switch (compoundButton.getId()) {
                    case R.id.rb_one:
                        // Passing false jumps straight to the page, for example from 0 to 3,
                        // without scrolling through pages 1 and 2.
                        binding.mainPage.setCurrentItem(0, false);
                        break;
                    case R.id.rb_two:
                        binding.mainPage.setCurrentItem(1, false);
                        break;
                    case R.id.rb_three:
                        binding.mainPage.setCurrentItem(2, false);
                        break;
                    case R.id.rb_my:
                        binding.mainPage.setCurrentItem(3, false);
                        break;
                    default:
                        break;
                }
            }
        }
    };

}
