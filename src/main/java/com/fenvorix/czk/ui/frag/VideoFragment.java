/*
 * Shows a list of video course items filtered by a grade, a course tab and an optional search
 * keyword. On start it either uses the stored grade or fetches the grade list and picks the entry
 * whose name equals mNj, then loads that grade's courses as horizontal tabs. Course success
 * selects the first tab and requests page 1 of items. Presenter callbacks share mKc,
 * selectPosition, mKcId, mKey, page and dataList. getKbListSuccess appends or replaces items
 * depending on whether the refresh layout is loading more, and load-more asks for page.getPageNo()
 * + 1 while page.getCount() exceeds the items held.
 */
package com.fenvorix.czk.ui.frag;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.aries.ui.view.radius.RadiusEditText;
import com.flyco.animation.ZoomEnter.ZoomInEnter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.umeng.analytics.MobclickAgent;
import com.weavey.loading.lib.LoadingLayout;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;
import com.fenvorix.czk.App;
import com.fenvorix.czk.R;
import com.fenvorix.czk.adapter.VBaseAdapter;
import com.fenvorix.czk.base.BaseModel;
import com.fenvorix.czk.base.BaseMvpFragment;
import com.fenvorix.czk.base.BasePage;
import com.fenvorix.czk.holder.KbHolder;
import com.fenvorix.czk.listener.ItemListener;
import com.fenvorix.czk.model.KbInfo;
import com.fenvorix.czk.model.NjInfo;
import com.fenvorix.czk.mvp.Api;
import com.fenvorix.czk.mvp.video.VideoKcPresenter;
import com.fenvorix.czk.mvp.video.VideoKcView;
import com.fenvorix.czk.ui.aty.KcDetailsActivity;
import com.fenvorix.czk.ui.aty.NjChoseActivity;
import com.fenvorix.czk.ui.aty.WebActivity;
import com.fenvorix.czk.utils.BundleBuilder;
import com.fenvorix.czk.utils.CustomerServiceDialog;
import com.fenvorix.czk.utils.KeyboardUtils;
import com.fenvorix.czk.utils.SPTool;
import com.fenvorix.czk.widget.AgreementDialog;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

/**
 * Each request result arrives through a VideoKcView callback and updates the tab list, the item
 * list or the title.
 */
public class VideoFragment extends BaseMvpFragment<VideoKcPresenter> implements VideoKcView {

    @BindView(R.id.tv_nj)
    TextView tvNj;
    @BindView(R.id.tv_search)
    RadiusEditText tvSearch;
    @BindView(R.id.recycler_kc)
    RecyclerView recyclerKc;
    @BindView(R.id.recycler)
    RecyclerView recycler;
    @BindView(R.id.loadingLayout)
    LoadingLayout loadingLayout;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    private VBaseAdapter listAdapter;
    private DelegateAdapter delegateAdapter;
    /**
     * Items gathered over all pages loaded so far. The adapter's own list is rebuilt from this one
     * after every successful answer.
     */
    private List<KbInfo> dataList;
    /**
     * Last page returned by the server. Its page number and total count decide whether load-more
     * sends a request.
     */
    private BasePage<KbInfo> page;
    private ArrayList<NjInfo> mKc = new ArrayList<>();
    /**
     * Index into mKc of the highlighted tab. convert reads it on every bind, so the tab adapter
     * must be notified after it changes.
     */
    private int selectPosition;
    /**
     * Keyword of the last search. It is cleared whenever a tab is loaded through onLoading.
     */
    private String mKey = "";
    /**
     * Id of the selected course tab. It stays null until the course list or a tab click sets it.
     */
    private String mKcId;
    /**
     * Grade name matched against each entry's getCname in getNjListSuccess.
     */
    private String mNj = "七年级";
    private AgreementDialog mDialog;
    private CommonAdapter kcAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.frag_video;
    }

    @Override
    protected VideoKcPresenter createPresenter() {
        return new VideoKcPresenter(this);
    }

    @Override
    protected void initView() {
        initSearch();
        initKcList();
        initLoading();
        initRecyclerView();
        // The flag is only set in onKnow, so the dialog reappears on every start until it is
        // acknowledged.
        if (!SPTool.getBoolean(mActivity, "isAgreement")) {
            agreementDialog();
        }
        // With no stored grade id, the grade list is fetched first and getNjListSuccess continues
        // the chain. Otherwise courses load directly for the stored grade.
        if (App.getNjInfo() == null || TextUtils.isEmpty(App.getNjInfo().getId())) {
            getMvpPresenter().getNjList();
        } else {
            initTitle();
            getMvpPresenter().getKcList(App.getNjInfo().getId());
        }
    }

    private void initTitle() {
        tvNj.setText(App.getNjInfo().getCname());
    }

    private void initSearch() {
        tvSearch.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        tvSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // The keyboard's search key, or Enter, triggers a search. The keyword is kept in mKey so that
                // load-more requests later pages with the same keyword.
                if (actionId == EditorInfo.IME_ACTION_SEARCH || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
                    KeyboardUtils.hideSoftInput(tvSearch);
                    mKey = tvSearch.getText().toString().trim();
                    // A search always restarts at page 1 of the current tab. The layout is then
                    // neither refreshing nor loading, so getKbListSuccess replaces the list.
                    getMvpPresenter().getKbList(mKcId, mKey, 1);
                    return true;
                }
                return false;
            }
        });
    }

    private void initKcList() {
        mKc = new ArrayList<>();
        recyclerKc.setLayoutManager(new LinearLayoutManager(mActivity, LinearLayoutManager.HORIZONTAL, false));
        // The adapter wraps mKc itself, so clearing and refilling mKc followed by
        // notifyDataSetChanged redraws the tabs.
        kcAdapter = new CommonAdapter<NjInfo>(mActivity, R.layout.r_item_kc, mKc) {

            @Override
            protected void convert(ViewHolder holder, NjInfo njInfo, int position) {
                TextView view = holder.getView(R.id.rtv_nj);
                view.setText(njInfo.getCname());
                if (selectPosition == position)
                    view.setTextColor(getResources().getColor(R.color.appColor));
                else
                    view.setTextColor(getResources().getColor(R.color.color_6));
            }
        };
        kcAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // Tapping the tab that is already selected does nothing. Another tab drops the
                // keyword, requests its first page, recolours the tabs and scrolls the item list
                // to the top.
                if (position != selectPosition) {
                    selectPosition = position;
                    mKcId = mKc.get(position).getId();
                    onLoading();
                    kcAdapter.notifyDataSetChanged();
                    recycler.scrollToPosition(0);
                }
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
        recyclerKc.setAdapter(kcAdapter);
    }

    /**
     * Clearing mKey keeps a search made on the previous tab from filtering this tab's pages when
     * more are loaded.
     */
    private void onLoading() {
        mKey = "";
        getMvpPresenter().getKbList(mKcId, "", 1);
    }

    private void initLoading() {
        // Refreshing by pulling is turned off. The listener still reloads page 1 without a keyword
        // when a refresh is started from code.
        refreshLayout.setEnableRefresh(false);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout layout) {
                getMvpPresenter().getKbList(mKcId, "", 1);
            }
        });
        loadingLayout.setOnReloadListener(new LoadingLayout.OnReloadListener() {
            @Override
            public void onReload(View view) {
                if (refreshLayout != null)
                    refreshLayout.autoRefresh();
            }
        });

        refreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout layout) {
                // For example, count 25 with 20 items held on page 2 requests page 3. If count is
                // 20, no request is sent and the load-more ends at once.
                if (page != null && page.getCount() > dataList.size()) {
                    getMvpPresenter().getKbList(mKcId, getmKey(), page.getPageNo() + 1);
                } else {
                    if (refreshLayout != null)
                        refreshLayout.finishLoadmore(true);
                }
            }
        });
    }

    private String getmKey() {
        return mKey;
    }

    private void initRecyclerView() {
        dataList = new ArrayList<>();
        // An empty page object gives load-more a non-null page before the first answer arrives.
        page = new BasePage<>();

        VirtualLayoutManager layoutManager = new VirtualLayoutManager(mActivity);
        recycler.setLayoutManager(layoutManager);
        RecyclerView.RecycledViewPool viewPool = new RecyclerView.RecycledViewPool();
        recycler.setRecycledViewPool(viewPool);
        // Keeps up to ten spare holders for view type 0 in this list's own pool.
        viewPool.setMaxRecycledViews(0, 10);

        delegateAdapter = new DelegateAdapter(layoutManager, false);

        LinearLayoutHelper linearLayoutHelper = new LinearLayoutHelper();
        listAdapter = new VBaseAdapter<KbInfo>(mActivity)
                .setData(new ArrayList<>())
                .setLayoutHelper(linearLayoutHelper)
                .setLayout(R.layout.r_item_home_video)
                .setHolder(KbHolder.class)
                .setListener(new ItemListener<KbInfo>() {
                    @Override
                    public void onItemClick(View v, int position, KbInfo data) {
                        // The detail screen receives the item id under the key "pId".
                        Bundle bundle = new Bundle();
                        bundle.putString("pId", data.getId());
                        mActivity.startActivity(KcDetailsActivity.class, bundle);
                    }

                    @Override
                    public void onItemLongClick(View v, int position, KbInfo data) {

                    }
                });
        delegateAdapter.addAdapter(listAdapter);
        recycler.setAdapter(delegateAdapter);
    }

    /**
     * Stores the new grade name and refetches the grade list so that getNjListSuccess can match
     * it. The loading view shown here is hidden by both grade callbacks.
     */
    public void selectNj(String nj) {
        mNj = nj;
        if (!TextUtils.isEmpty(this.mNj)) {
            mNj = nj;
        }
        showLoading("");
        getMvpPresenter().getNjList();
    }

    private void agreementDialog() {
        // The dialog is built once and reused. Touching outside it does not dismiss it, so the
        // user has to answer.
        if (mDialog == null) {
            mDialog = new AgreementDialog(getContext(), R.style.recharge_pay_dialog, new AgreementDialog.OnDialogEventListener() {
                @Override
                public void onClicked(int id) {
                    // Ids 1 and 2 open two different agreement pages in WebActivity. Other ids are
                    // ignored.
                    switch (id) {
                        case 1:
                            mActivity.startActivity(WebActivity.class, new BundleBuilder().putString("url", "http://app.example/appManage/app/article/u/protocolInfo?protocolId=d12475db93c8487e98a859642a7c46af").create());
                            break;
                        case 2:
                            mActivity.startActivity(WebActivity.class, new BundleBuilder().putString("url", "http://app.example/appManage/app/article/u/protocolInfo?protocolId=51dfd117da214d21bd31568398702575").create());
                            break;
                    }
                }

                @Override
                public void onKnow() {
                    SPTool.putBoolean(mActivity, "isAgreement", true);
                }

                @Override
                public void onCancel() {
                    // Declining the agreement closes the host activity.
                    getActivity().finish();
                }
            });
            mDialog.setCanceledOnTouchOutside(false);
        }
        mDialog.show();
    }

    @OnClick({R.id.rl_xznj, R.id.iv_sys_info})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_xznj:
                // Passes the same storage key that getNjListSuccess uses when it saves a grade
                // with SPTool.putNjInfo.
                mActivity.startActivity(NjChoseActivity.class, new BundleBuilder().putString("mKey", "njInfo_video").create());
                break;
            case R.id.iv_sys_info:
                showCusSerDialog();
                break;
        }
    }


    @Override
    public void getKcListSuccess(BaseModel<List<NjInfo>> baseModel) {
        // Replaces the tabs with the new course list, selects the first one and loads its first
        // page without a keyword.
        mKc.clear();
        mKc.addAll(baseModel.getData());
        kcAdapter.notifyDataSetChanged();
        selectPosition = 0;
        mKcId = mKc.get(selectPosition).getId();
        onLoading();
    }

    @Override
    public void getKcListFailure(String msg) {
        // The empty-data marker from Api gets a fixed message. Any other failure shows the
        // server's text as it is.
        if (Api.DATA_EMPTY.equals(msg))
            showWarning("没有任何内容");
        else
            showWarning(msg);
    }

    @Override
    public void getKbListSuccess(BaseModel<BasePage<KbInfo>> baseModel) {
        try {
            // The branch follows the layout's state. Refreshing replaces the items, loading more
            // appends the page, and any other request, such as a search or a tab change, replaces
            // them. For example, holding 20 items of 25 and receiving 5 more gives 25, so the
            // load-more ends with true.
            page = baseModel.getData();
            // Only the search box is emptied. The keyword stays in mKey for later pages.
            tvSearch.setText("");
            if (refreshLayout.isRefreshing()) {
                refreshLayout.finishRefresh();
                dataList.clear();
                dataList.addAll(page.getList());
            } else if (refreshLayout.isLoading()) {
                dataList.addAll(page.getList());
                if (page.getCount() <= dataList.size()) {
                    refreshLayout.finishLoadmore(true);
                } else {
                    refreshLayout.finishLoadmore();
                }
            } else {
                refreshLayout.finishRefresh();
                dataList.clear();
                dataList.addAll(page.getList());
            }
            // The adapter's list is cleared and refilled from dataList, so the screen always
            // mirrors dataList.
            listAdapter.getData().clear();
            if (dataList.size() > 0) {
                listAdapter.getData().addAll(dataList);
            }
            listAdapter.notifyDataSetChanged();
        } catch (NullPointerException npe) {
            Log.e("czk_NAIN", "variable not attached");
        }
    }

    @Override
    public void getKbListFailure(String msg) {
        try {
            // The refresh and load-more end, so the next answer replaces the list. Only the displayed
            // list is cleared. dataList and page keep their previous contents.
            refreshLayout.finishRefresh();
            refreshLayout.finishLoadmore(false);
            listAdapter.getData().clear();
            listAdapter.notifyDataSetChanged();
        } catch (NullPointerException npe) {
            Log.e("czk_NAIN", "variable not attached");
        }
    }

    @Override
    public void getNjListSuccess(BaseModel<List<NjInfo>> baseModel) {
        // Ends the loading view that selectNj showed.
        hide(-1, "");
        List<NjInfo> data = baseModel.getData();
        // Only the first grade whose name equals mNj is saved, made current in App and used to
        // load courses. If no name matches, nothing further happens.
        for (NjInfo info : data) {
            if (mNj.equals(info.getCname())) {
                SPTool.putNjInfo(mActivity, info, "njInfo_video");
                App.setNjInfo();
                initTitle();
                getMvpPresenter().getKcList(App.getNjInfo().getId());
                break;
            }
        }
    }

    @Override
    public void getNjListFailure(String msg) {
        hide(-1, "");
        showToast("年级数据错误，请去选择年级");
    }

    @Subscribe
    public void onEvent(NjInfo info) {
        if (info != null) {
            tvNj.setText(info.getCname());
            getMvpPresenter().getKcList(info.getId());
        }
    }

    private void showCusSerDialog() {
        CustomerServiceDialog dialog = new CustomerServiceDialog(mActivity);
        dialog.showAnim(new ZoomInEnter()).widthScale(0.83f).heightScale(0.7f).show();
        dialog.setOnClickListener(new CustomerServiceDialog.OnClickListener() {
            @Override
            public void onCallQQ(String qq) {
                try {
                    // If no installed app handles this chat link, startActivity throws and the
                    // toast asks the user to install the app.
                    String url = "mqqwpa://im/chat?chat_type=wpa&uin=" + "123456789";
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                } catch (Exception e) {
                    e.printStackTrace();
                    showToast("您还没有安装QQ，请先安装软件");
                }
            }

            @Override
            public void onClickCancel() {
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // The page name passed here must be the same as the one in onPause so the analytics
        // library can pair start and end.
        MobclickAgent.onPageStart("HomeFragment");
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("HomeFragment");
    }

    @Override
    public void onDestroyView() {
        // The agreement dialog is released together with the view. mDialog itself keeps its
        // reference.
        super.onDestroyView();
        if (mDialog != null) {
            mDialog.destroy();//释放资源
            mDialog.cancel();
        }
    }
}
