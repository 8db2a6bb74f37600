package com.fenvorix.czk.ui.aty;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;
import android.view.View;

import butterknife.BindView;

import com.umeng.analytics.MobclickAgent;
import com.fenvorix.czk.App;
import com.fenvorix.czk.R;
import com.fenvorix.czk.adapter.FragmentViewPagerAdapter;
import com.fenvorix.czk.base.BaseActivity;
import com.fenvorix.czk.ui.frag.HomeFragment;
import com.fenvorix.czk.ui.frag.ItemBankFragment;
import com.fenvorix.czk.ui.frag.MineFragment;
import com.fenvorix.czk.ui.frag.VideoFragment;
import com.fenvorix.czk.widget.NoTouchViewPager;

import java.util.ArrayList;
import java.util.List;

import me.majiajie.pagerbottomtabstrip.NavigationController;
import me.majiajie.pagerbottomtabstrip.PageNavigationView;
import me.majiajie.pagerbottomtabstrip.item.BaseTabItem;
import me.majiajie.pagerbottomtabstrip.item.NormalItemView;
import me.majiajie.pagerbottomtabstrip.listener.OnTabItemSelectedListener;

/**
 * Hosts four pages (home, video, mine, question bank) in a pager driven by a bottom tab bar. A tab's index is
 * the same as its page's position in fragmentList.
 */
public class MainActivity extends BaseActivity {

    @BindView(R.id.main_pager)
    NoTouchViewPager mainPager;
    @BindView(R.id.main_bottom_tab)
    PageNavigationView mainBottomTab;
    private List<Fragment> fragmentList = new ArrayList<>();
    private NavigationController navigationController;
    private VideoFragment videoFrag;

    @Override
    protected int getLayout() {
        return R.layout.activity_main;
    }

    @Override
    protected void setTitleBar() {
        titleBar.setVisibility(View.GONE);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        initAddFragment();
        initBottomTab();
    }

    /**
     * The order of the adds fixes the tab indices: 0 is home, 1 is video, 2 is mine and 3 is the
     * question bank. onToStudy and the tab listener rely on these numbers.
     */
    public void initAddFragment() {
        fragmentList.add(new HomeFragment());
        videoFrag = new VideoFragment();
        fragmentList.add(videoFrag);
        fragmentList.add(new MineFragment());
        fragmentList.add(new ItemBankFragment());
        if (isLogin()) {
            MobclickAgent.onProfileSignIn(App.getmUser().getId());
        }
        // There are 4 pages and the limit is 3, so no page is destroyed when switching tabs. This
        // keeps videoFrag attached.
        mainPager.setOffscreenPageLimit(3);
    }

    private void initBottomTab() {
        navigationController = mainBottomTab.custom()
                .addItem(newItem(R.drawable.icon_home, R.drawable.icon_home_press, getResources().getString(R.string.home_page), getResources().getColor(R.color.colorTextBlack)))
                .addItem(newItem(R.drawable.icon_video, R.drawable.icon_video_press, getResources().getString(R.string.video_page), getResources().getColor(R.color.colorTextBlack)))
                .addItem(newItem(R.drawable.icon_my, R.drawable.icon_my_press, getResources().getString(R.string.mine_page), getResources().getColor(R.color.colorTextBlack)))
                .addItem(newItem(R.drawable.icon_item_bank, R.drawable.icon_item_bank_press, getResources().getString(R.string.item_bank_page), getResources().getColor(R.color.colorTextBlack)))
                .build();
        // fragmentList is already filled here, because initView runs initAddFragment before
        // initBottomTab.
        mainPager.setAdapter(new FragmentViewPagerAdapter(getSupportFragmentManager(), fragmentList));
        navigationController.setupWithViewPager(mainPager);

        navigationController.addTabItemSelectedListener(new OnTabItemSelectedListener() {
            @Override
            public void onSelected(int index, int old) {
                // The video and question bank tabs (index 1 and 3) show the title bar. Home and
                // mine hide it, which matches the GONE set in setTitleBar.
                if (index == 2 || index == 0){
                    titleBar.setVisibility(View.GONE);
                }else {
                    titleBar.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onRepeat(int index) {

            }
        });
    }

    /**
     * Switches to the video tab, then hands the grade name to videoFrag. The null checks cover a call
     * made before initView has run.
     */
    public void onToStudy(String nj){
        if (navigationController!=null){
            navigationController.setSelect(1);
        }
        if (videoFrag!=null){
            videoFrag.selectNj(nj);
        }

    }

    /**
     * checkedColor is the checked text colour, and the unchecked colour is always colorTextBlack. All
     * callers pass colorTextBlack, so both states show the same text colour.
     */
    private BaseTabItem newItem(int drawable, int checkedDrawable, String text, int checkedColor) {
        NormalItemView normalItemView = new NormalItemView(this);
        normalItemView.initialize(drawable, checkedDrawable, text);
        normalItemView.setTextDefaultColor(getResources().getColor(R.color.colorTextBlack));
        normalItemView.setTextCheckedColor(checkedColor);
        return normalItemView;
    }

    private long exitTime = 0;

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // While a tab other than home is selected, the back key returns to home and is consumed.
        if (keyCode == KeyEvent.KEYCODE_BACK && navigationController.getSelected() != 0) {
            navigationController.setSelect(0);
            return true;
        }

        if ((keyCode == KeyEvent.KEYCODE_BACK)
                && event.getAction() == KeyEvent.ACTION_DOWN) {

            // The first back press shows a toast and starts a 2000 ms window. A second press
            // inside that window finishes. For example, presses at 0 and 1500 ms exit, but 0 and
            // 2500 ms give a second toast. exitTime starts at 0, so the first press always shows
            // the toast.
            if ((System.currentTimeMillis() - exitTime) > 2000) {
                showToast("再按一次将退出");
                exitTime = System.currentTimeMillis();
            } else {
                finish();
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);

    }
}
