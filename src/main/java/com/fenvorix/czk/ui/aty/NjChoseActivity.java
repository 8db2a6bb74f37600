/*
 * Lets the user pick a grade from a two-column grid loaded through NjChosePresenter. beforeSetView
 * reads the storage key from the intent, and initView builds the list and adapter and then starts
 * the request. The presenter answers through getNjListSuccess or getNjListFailure, which switch
 * the LoadingLayout state. A tapped grade is posted on EventBus, saved under mKey and pushed into
 * App before the screen closes.
 */
package com.fenvorix.czk.ui.aty;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.weavey.loading.lib.LoadingLayout;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;
import com.fenvorix.czk.App;
import com.fenvorix.czk.R;
import com.fenvorix.czk.base.BaseModel;
import com.fenvorix.czk.base.BaseMvpActivity;
import com.fenvorix.czk.model.NjInfo;
import com.fenvorix.czk.mvp.Api;
import com.fenvorix.czk.mvp.nj_chose.NjChosePresenter;
import com.fenvorix.czk.mvp.nj_chose.NjChoseView;
import com.fenvorix.czk.utils.SPTool;
import com.fenvorix.czk.utils.SizeUtils;
import com.fenvorix.czk.widget.transform.GridSpacingItemDecoration;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class NjChoseActivity extends BaseMvpActivity<NjChosePresenter> implements NjChoseView {

    @BindView(R.id.rl_nj)
    RecyclerView rlNj;
    @BindView(R.id.loadingLayout)
    LoadingLayout loadingLayout;
    private List<NjInfo> njList;
    private CommonAdapter<NjInfo> njAdapter;
    /**
     * Storage key for the chosen grade; it also picks the App update in the click handler. It
     * stays null if the intent carries no extras, and is "" if the extras lack "mKey".
     */
    private String mKey;

    @Override
    protected int getLayout() {
        return R.layout.activity_nj_chose;
    }

    @Override
    protected void beforeSetView(){
        Bundle bundle = getIntent().getExtras();
        if (bundle != null){
            mKey = bundle.getString("mKey","");
        }
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        initLoading();
        // The list and adapter are built before onLoading, since a success reply writes into
        // njList and notifies njAdapter.
        initRecyclerList();
        onLoading();

    }

    private void initLoading() {
        loadingLayout.setOnReloadListener(new LoadingLayout.OnReloadListener() {
            @Override
            public void onReload(View v) {
                // Reloading from the error or empty state just repeats the same request.
                onLoading();
            }
        });
    }

    @Override
    protected void setTitleBar() {

    }

    /**
     * 加载
     */
    private void onLoading(){
        getMvpPresenter().getNjList();
    }

    private void initRecyclerList(){
        njRecyclerList();
    }


    //年级列表
    private void njRecyclerList() {
        njList = new ArrayList<>();
        GridLayoutManager gridLayoutManager = new GridLayoutManager(mContext, 2);
        rlNj.setLayoutManager(gridLayoutManager);
        rlNj.addItemDecoration(new GridSpacingItemDecoration(2, SizeUtils.dp2px(15f), true));
        rlNj.setHasFixedSize(true);
        njAdapter = new CommonAdapter<NjInfo>(mContext, R.layout.r_item_nj,njList) {
            @Override
            protected void convert(ViewHolder holder, NjInfo njInfo, int position) {
                holder.setText(R.id.rtv_nj,njInfo.getCname());
                TextView textView = holder.getView(R.id.rtv_nj);
                // With no grade stored in App, every cell uses the plain colour and background.
                // Otherwise only the cell whose cname equals the stored one is highlighted; the
                // check reads App.getNjInfo() whatever mKey is.
                if (App.getNjInfo() == null || TextUtils.isEmpty(App.getNjInfo().getCname())){
                    textView.setTextColor(getResources().getColor(R.color.color_6));
                    textView.setBackground(getResources().getDrawable(R.drawable.nj_bg));
                }else {
                    if (njInfo.getCname().equals(App.getNjInfo().getCname())){
                        textView.setTextColor(getResources().getColor(R.color.appColor));
                        textView.setBackground(getResources().getDrawable(R.drawable.nj_select_bg));
                    }else {
                        textView.setTextColor(getResources().getColor(R.color.color_6));
                        textView.setBackground(getResources().getDrawable(R.drawable.nj_bg));
                    }
                }

            }
        };
        njAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // The order is: post the choice, persist it under mKey, refresh App's copy, then
                // close. With mKey "njInfo_video", App.setNjInfo() runs; any other key, including
                // null, runs App.getNjInfoItemBank().
                EventBus.getDefault().post(njList.get(position));
                SPTool.putNjInfo(mContext,njList.get(position),mKey);
                if ("njInfo_video".equals(mKey)){
                    App.setNjInfo();
                }else {
                    App.getNjInfoItemBank();
                }
                onBackPressed();

            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
        rlNj.setAdapter(njAdapter);
    }

    @Override
    protected NjChosePresenter createPresenter() {
        return new NjChosePresenter(this);
    }

    @Override
    public void getNjListSuccess(BaseModel<List<NjInfo>> response) {
        try {
            loadingLayout.setStatus(LoadingLayout.Success);
            // Clearing and refilling keeps the same list object the adapter was built with;
            // assigning a new list would leave the adapter showing the old one. If getData() is
            // null, addAll throws after clear, so the grid ends up empty and the catch only logs.
            this.njList.clear();
            this.njList.addAll(response.getData());
            njAdapter.notifyDataSetChanged();
        }catch (NullPointerException e){
            Log.e("czk_njchoose","variable not attached");
        }
    }

    @Override
    public void getNjListFailure(String error) {
        // Only the exact Api.DATA_EMPTY text shows the empty state; any other string is shown as
        // the error text.
        if (Api.DATA_EMPTY.equals(error)){
            loadingLayout.setStatus(LoadingLayout.Empty);
            loadingLayout.setEmptyText("暂无信息");
        }else {
            loadingLayout.setStatus(LoadingLayout.Error);
            loadingLayout.setErrorText(error);
        }
    }
}
