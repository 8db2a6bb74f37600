/*
 * Shows a course's lessons in a paged list above a video player and plays the lesson the user
 * picks. The course id from the launching intent reaches the presenter through getPid, and
 * initView then asks for page 1. getPlayListSuccess either replaces the list and prepares the
 * first lesson without starting it, or appends a follow-up page during a load-more. Lesson taps go
 * through initVideoPlay, which builds the player again from the one shared option builder. isPlay,
 * set once a video is prepared, and isPause, kept by onPause and onResume, decide whether a
 * rotation switches the player to fullscreen and whether onDestroy releases it.
 */
package com.fenvorix.czk.ui.aty;

import android.content.res.Configuration;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.builder.GSYVideoOptionBuilder;
import com.shuyu.gsyvideoplayer.listener.GSYSampleCallBack;
import com.shuyu.gsyvideoplayer.listener.LockClickListener;
import com.shuyu.gsyvideoplayer.utils.OrientationUtils;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;
import com.fenvorix.czk.App;
import com.fenvorix.czk.R;
import com.fenvorix.czk.base.BaseModel;
import com.fenvorix.czk.base.BaseMvpActivity;
import com.fenvorix.czk.base.BasePage;
import com.fenvorix.czk.model.KbInfo;
import com.fenvorix.czk.model.KcKsInfo;
import com.fenvorix.czk.model.KsInfo;
import com.fenvorix.czk.model.UserEntity;
import com.fenvorix.czk.mvp.Api;
import com.fenvorix.czk.mvp.details.KcDetailsPresenter;
import com.fenvorix.czk.mvp.details.KcDetailsView;
import com.fenvorix.czk.utils.StringSplitUtil;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

public class KcDetailsActivity extends BaseMvpActivity<KcDetailsPresenter> implements KcDetailsView {
    @BindView(R.id.detail_player)
    StandardGSYVideoPlayer detailPlayer;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_open_vip)
    TextView tv_open_vip;
    @BindView(R.id.recycler)
    RecyclerView recycler;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    /**
     * True between onPause and onResume; onConfigurationChanged ignores rotations while it is set.
     */
    private boolean isPause;
    /**
     * Becomes true on the first onPrepared and is never reset; it gates rotation handling and the
     * release in onDestroy.
     */
    private boolean isPlay;
    private CommonAdapter<KsInfo> kbAdapter;
    private OrientationUtils orientationUtils;

    private List<KsInfo> dataList;
    /**
     * Course from the latest response; initVideoPlay uses its image as the player thumbnail.
     */
    private KbInfo mKbInfo;

    /**
     * Last page received; its page number and count decide whether a load-more asks for another
     * page.
     */
    private BasePage<KsInfo> page;
    private int playPosi;
    private String url;
    /**
     * One builder serves the whole activity: initVideo sets the shared options and callbacks, and
     * each initVideoPlay only swaps the URL, title and thumbnail before building onto detailPlayer
     * again.
     */
    private GSYVideoOptionBuilder gsyVideoOption;
    /**
     * Stays null if the intent had no extras, and is empty if the extras lacked the key.
     */
    private String pId;

    @Override
    protected void beforeSetView() {
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            pId = bundle.getString("pId", "");
        }
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_kc_detail;
    }

    @Override
    protected void setTitleBar() {
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        initVipView();
        initVideo();
        // The load-more listener reads dataList only when it fires, after initRecycler below has
        // created it.
        initLoading();
        initRecycler();

        // The request goes out last because the first response needs the adapter from initRecycler
        // and the option builder from initVideo.
        initLoadingData();
    }


    private void initVipView() {
        // A logged-in VIP user gets no open-VIP banner; for anyone else the banner keeps its
        // layout visibility.
        if (App.getmUser() != null && App.getmUser().isVip()) {
            tv_open_vip.setVisibility(View.GONE);
        }
    }

    private void initLoadingData() {
        showLoading("");
        getMvpPresenter().getPlayList(1);
    }

    private void initVideo() {
        detailPlayer.getTitleTextView().setVisibility(View.GONE);
        detailPlayer.getBackButton().setVisibility(View.GONE);

        orientationUtils = new OrientationUtils(this, detailPlayer);
        // Rotation stays off until onPrepared enables it, so turning the device before a video
        // loads does nothing.
        orientationUtils.setEnable(false);

        gsyVideoOption = new GSYVideoOptionBuilder();
        gsyVideoOption.setIsTouchWiget(true)
                .setRotateViewAuto(false)
                .setLockLand(false)
                .setAutoFullWithSize(false)
                .setShowFullAnimation(false)
                .setNeedLockFull(true)
                .setCacheWithPlay(false)
                .setVideoAllCallBack(new GSYSampleCallBack() {
                    @Override
                    public void onPrepared(String url, Object... objects) {
                        super.onPrepared(url, objects);
                        //开始播放了才能旋转和全屏
                        orientationUtils.setEnable(true);
                        isPlay = true;
                    }

                    @Override
                    public void onQuitFullscreen(String url, Object... objects) {
                        super.onQuitFullscreen(url, objects);
                        if (orientationUtils != null)
                            orientationUtils.backToProtVideo();
                    }
                }).setLockClickListener(new LockClickListener() {//全屏锁定时
            @Override
            public void onClick(View view, boolean lock) {
                // A locked fullscreen player stops following the device orientation; unlocking
                // turns it back on.
                if (orientationUtils != null)
                    orientationUtils.setEnable(!lock);
            }
        });
        detailPlayer.getFullscreenButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Rotates the screen to match the button press, then opens the player's window
                // fullscreen.
                orientationUtils.resolveByClick();
                detailPlayer.startWindowFullscreen(mContext, true, true);
            }
        });
    }

    private void initLoading() {
        // Pull-down refresh is off, so every request comes from initLoadingData or this load-more
        // listener.
        refreshLayout.setEnableRefresh(false);
        refreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // More lessons exist while the page's count exceeds the lessons loaded: a count of
                // 25 with 20 loaded requests pageNo + 1, while 20 of 20, or no page yet, ends the
                // load-more at once.
                if (page != null && page.getCount() > dataList.size()) {
                    getMvpPresenter().getPlayList(page.getPageNo() + 1);
                } else {
                    if (refreshLayout != null) {
                        refreshLayout.finishLoadmore(true);
                    }
                }
            }
        });
    }

    private void initRecycler() {
        dataList = new ArrayList<>();
        recycler.setLayoutManager(new LinearLayoutManager(mContext));
        kbAdapter = new CommonAdapter<KsInfo>(mContext, R.layout.r_item_kc_detail, dataList) {
            @Override
            protected void convert(ViewHolder holder, KsInfo entity, int position) {
                holder.getView(R.id.tv_see_numb).setVisibility(View.GONE);
                // the first two lessons are free previews, the rest need VIP
                if (position > 1) {
                    holder.setText(R.id.tv_see_state, "会员");
                    holder.setBackgroundRes(R.id.tv_see_state, R.drawable.see_vip_bg);
                } else {
                    holder.setText(R.id.tv_see_state, "试看");
                    holder.setBackgroundRes(R.id.tv_see_state, R.drawable.see_bg);
                }

                holder.setText(R.id.tv_title, entity.getVname());
                holder.setText(R.id.tv_see_numb, "观看  " + entity.getPlayNum() + "人");
            }
        };
        kbAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                playPosi = position;
                // Positions 0 and 1 play for anyone, later ones only for a logged-in VIP user, and
                // everyone else is sent to VipActivity. The 0 argument, unlike -1, starts playback
                // at once.
                if (position <= 1) {
                    initVideoPlay(dataList.get(position), 0);
                } else if (position > 1 && App.getmUser() != null && App.getmUser().isVip()) {
                    initVideoPlay(dataList.get(position), 0);
                } else {
                    startActivity(VipActivity.class);
                }
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
        recycler.setAdapter(kbAdapter);
    }


    @OnClick({R.id.tv_back, R.id.tv_open_vip})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_back:
                onBackPressed();
                break;
            case R.id.tv_open_vip:
                startActivity(VipActivity.class);
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // Portrait is restored first. If the player is in window fullscreen, backFromWindowFull
        // leaves it and consumes the press; otherwise the activity closes normally.
        if (orientationUtils != null) {
            orientationUtils.backToProtVideo();
        }
        if (GSYVideoManager.backFromWindowFull(this)) {
            return;
        }

        super.onBackPressed();
    }

    @Override
    protected void onPause() {
        // Playback pauses with the activity, and isPause then blocks rotation handling until
        // onResume clears it.
        detailPlayer.getCurrentPlayer().onVideoPause();
        super.onPause();
        isPause = true;
    }

    @Override
    protected void onResume() {
        detailPlayer.getCurrentPlayer().onVideoResume(false);
        super.onResume();
        isPause = false;
    }


    @Override
    protected KcDetailsPresenter createPresenter() {
        return new KcDetailsPresenter(this);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        //如果旋转了就全屏
        if (isPlay && !isPause) {
            // Before any video is prepared, or while paused, the configuration change goes only to
            // the base class.
            detailPlayer.onConfigurationChanged(mContext, newConfig, orientationUtils, true, true);
        }
    }

    @Override
    public void getPlayListSuccess(BaseModel<KcKsInfo> response) {
        // A NullPointerException, for example when the response holds no lesson page or the views
        // are already unbound, is logged and ends a load-more.
        try {
            hide(-1, "");
            // mKbInfo is set before initVideoPlay runs, so the thumbnail comes from this
            // response's course.
            mKbInfo = response.getData().getCourse();
            page = response.getData().getClassHourList();
            // An active load-more footer marks this as a follow-up page, which is appended.
            // Otherwise the list is replaced and the first lesson, if any, is prepared.
            if (refreshLayout.isLoading()) {
                dataList.addAll(page.getList());
                kbAdapter.notifyDataSetChanged();
                refreshLayout.finishLoadmore();
            } else {
                refreshLayout.finishRefresh();
                dataList.clear();
                dataList.addAll(page.getList());
                kbAdapter.notifyDataSetChanged();
                // An empty first page leaves the player as it was.
                if (!dataList.isEmpty()) {
                    initVideoPlay(dataList.get(0), -1);
                }
            }
        } catch (NullPointerException e) {
            Log.e("czk_KCDE", "variable not attached");
            // An answer without its lesson page still ends a load-more.
            if (refreshLayout != null) {
                refreshLayout.finishLoadmore(false);
            }
        }
    }

    private void initVideoPlay(KsInfo ksInfo, int i) {
        url = ksInfo.getAddress();
        // A lesson without an address shows a toast and leaves the player on whatever it held
        // before.
        if (TextUtils.isEmpty(url)) {
            showToast("课时地址不正确，请退出重试");
            return;
        }
        if (mKbInfo != null) {
            // A new ImageView on each call carries the course image into the player as its
            // thumbnail, with the background colour shown while loading or on error. When mKbInfo
            // is null the builder keeps any earlier thumbnail.
            ImageView imageView = new ImageView(this);
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            Glide.with(mContext).load(StringSplitUtil.getBookUrl(mKbInfo.getImg()))
                    .diskCacheStrategy(DiskCacheStrategy.ALL).error(R.color.colorBackground)
                    .placeholder(R.color.colorBackground)
                    .dontAnimate()
                    .crossFade()
                    .into(imageView);
            gsyVideoOption.setThumbImageView(imageView);
        }
        tvTitle.setText(ksInfo.getVname());
        gsyVideoOption.setUrl(url).setVideoTitle(ksInfo.getVname());
        // build applies every option collected so far to detailPlayer, replacing the previous
        // video setup.
        gsyVideoOption.build(detailPlayer);
        // -1 marks the initial load: the player is prepared but not started
        if (i != -1){
            // Playback starts by clicking the player's own start button.
            detailPlayer.getCurrentPlayer().getStartButton().performClick();
        }
    }

    @Override
    public void getPlayListFailure(String message) {
        hide(-1, "");
        // An empty-data answer means the course is gone and gets its own toast; any other message
        // is shown as received.
        if (Api.DATA_EMPTY.equals(message)){
            showToast("课程已经下架啦~");
        }else {
            showToast(message);
        }
        try {
            // Only a running load-more is closed, and it is marked as failed.
            if (refreshLayout != null && refreshLayout.isLoading()) {
                refreshLayout.finishLoadmore(false);
            }
        } catch (NullPointerException e) {
            Log.e("czk_kcde", "variable not attached");
        }
    }

    @Subscribe
    public void onVipEvent(UserEntity event) {
        initVipView();
    }

    @Override
    public String getPid() {
        // The presenter reads this as the course id for getPlayList.
        return pId;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Only a player that reached onPrepared is released.
        if (isPlay && detailPlayer != null) {
            detailPlayer.getCurrentPlayer().release();
        }
        //关闭屏幕旋转
        if (orientationUtils != null) {
            // Stops listening for device orientation.
            orientationUtils.releaseListener();
        }
        if (gsyVideoOption != null) {
            gsyVideoOption = null;
        }
    }
}
