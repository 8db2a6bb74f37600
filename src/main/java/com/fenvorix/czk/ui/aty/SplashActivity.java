package com.fenvorix.czk.ui.aty;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;

import com.fenvorix.czk.R;
import com.fenvorix.czk.utils.SPTool;

public class SplashActivity extends Activity {
    private AlphaAnimation alphaAnimation;
    private View view;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //隐藏状态栏
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // The root view is inflated by hand so the fade can be started on it directly.
        view = View.inflate(this, R.layout.activity_splash, null);
        setContentView(view);


        //淡入效果
        alphaAnimation = new AlphaAnimation(0.3f, 1.0f);
        // The view fades from 30% to full opacity over 2000 ms. Navigation waits for
        // onAnimationEnd, so the splash lasts about two seconds.
        alphaAnimation.setDuration(2000);
        alphaAnimation.setAnimationListener(new Animation.AnimationListener() {
            //动画开始时调用
            @Override
            public void onAnimationStart(Animation animation) {

            }

            //动画重复时调用
            @Override
            public void onAnimationRepeat(Animation animation) {

            }


            //动画播放结束的时候回调
            @Override
            public void onAnimationEnd(Animation animation) {
                //动画结束跳转
                gotoActivity();
            }
        });

        view.startAnimation(alphaAnimation);
    }

    /**
     * The first run opens the guide, later runs MainActivity. overridePendingTransition must follow
     * startActivity to apply. finish removes the splash, so Back from MainActivity does not return here.
     */
    private void gotoActivity() {
        //跳转
        startActivity(new Intent(this, SPTool.isFirstLogin(this) ? NavigationPageActivity.class : MainActivity.class));
        // 动画显示动画效果.进入后退出后显示的左右移动的动画.
        //第一个参数为 切换开始动画.
        //第二个参数为 切换结束动画.
        overridePendingTransition(R.anim.slide_in_from_right,R.anim.slide_out_to_left);
        //销毁当前页面
        finish();
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
