/*
 * Shows a full-screen pager of three guide images and then opens MainActivity. onCreate stores
 * false through SPTool.saveFirstLogin, then builds one ImageView per entry of pics and hands the
 * list to the pager adapter. onPageSelected keeps currentPage in step with the pager and shows
 * rtv_open only on the last page. From that page, either a touch on the pager or a click on
 * rtv_open starts MainActivity with a slide transition and finishes this activity.
 */
package com.fenvorix.czk.ui.aty;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.aries.ui.view.radius.RadiusTextView;
import com.fenvorix.czk.R;
import com.fenvorix.czk.adapter.ViewPagerAdapter;
import com.fenvorix.czk.utils.SPTool;

import java.util.ArrayList;

public class NavigationPageActivity extends AppCompatActivity {

    private ViewPagerAdapter vpAdapter;
    private ViewPager viewPager;
    private ArrayList<View> views;

    // 引导图片资源
    private static final int[] pics = {R.drawable.ic_guide1,
            R.drawable.ic_guide2,
            R.drawable.ic_guide3};

    private RadiusTextView rtv_open;

    /**
     * Set by the first touch that leaves for MainActivity, so the later events of the same
     * gesture, such as move and up, don't start it again.
     */
    private boolean isIn = false;
    /**
     * currentPage holds the selected page index. It starts at 0, the first page.
     */
    private int currentPage = 0;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The full-screen flag is set before setContentView, so the status bar is hidden while the
        // guide shows.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_navigation_page);
        rtv_open = findViewById(R.id.rtv_open);
        SPTool.saveFirstLogin(this, false);
        // 初始化页面
        initView();

    }

    /**
     * 初始化相关View
     */
    private void initView() {
        // views must exist before initData fills it and before the adapter is given it.
        views = new ArrayList<>();
        // 初始化引导图片列表
        initData();

        viewPager = this.findViewById(R.id.viewpager);
        // 初始化Adapter
        vpAdapter = new ViewPagerAdapter(views);
        viewPager.setAdapter(vpAdapter);


        // 绑定回调
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageScrollStateChanged(int state) {

            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                currentPage = position;
                // With three images pics.length - 1 is 2, so only the third page shows rtv_open;
                // going back to page 0 or 1 hides it again.
                if (currentPage == pics.length - 1) {
                    rtv_open.setVisibility(View.VISIBLE);

                } else {
                    rtv_open.setVisibility(View.GONE);
                }
            }
        });

        viewPager.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Any touch event while the last page is selected leaves for MainActivity.
                if (currentPage == pics.length - 1) {
                    if (!isIn) {
                        isIn = true;
                        Intent intent = new Intent(NavigationPageActivity.this, MainActivity.class);
                        startActivity(intent);
                        overridePendingTransition(R.anim.slide_in_from_right,
                                R.anim.slide_out_to_left);
                        finish();
                    }
                }
                // Returning false leaves the event to the pager, so swiping still works.
                return false;
            }
        });
        rtv_open.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(NavigationPageActivity.this, MainActivity.class);
                startActivity(intent);
                overridePendingTransition(R.anim.slide_in_from_right,
                        R.anim.slide_out_to_left);
                finish();

            }
        });

    }

    /**
     * 初始化引导图片列表
     */
    private void initData() {
        LinearLayout.LayoutParams mParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);

        for (int i = 0; i < pics.length; i++) {

            ImageView iv = new ImageView(this);
            iv.setLayoutParams(mParams);
            // FIT_XY stretches each image to fill the page in both directions, without keeping its
            // aspect ratio.
            iv.setScaleType(ImageView.ScaleType.FIT_XY);
            iv.setImageResource(pics[i]);
            views.add(iv);
        }
    }
}
