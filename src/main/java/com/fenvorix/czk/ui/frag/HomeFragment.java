/*
 * Builds the home screen as one vertical RecyclerView stacking four sections: a banner, a menu, a
 * section header and a course list, each with its own VBaseAdapter inside a single
 * DelegateAdapter. At start and on each pull-to-refresh it asks the presenter for banners and the
 * course list. The presenter answers through the HomeView callbacks below, which replace a
 * section's data and notify its adapter. An agreement dialog gates use until it is accepted, and a
 * toolbar icon opens a customer-service dialog that can launch a QQ chat. The adapters must exist
 * before the presenter is called, since every callback writes into them.
 */
package com.fenvorix.czk.ui.frag;

import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.flyco.animation.ZoomEnter.ZoomInEnter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.umeng.analytics.MobclickAgent;
import com.weavey.loading.lib.LoadingLayout;
import com.fenvorix.czk.R;
import com.fenvorix.czk.adapter.VBaseAdapter;
import com.fenvorix.czk.base.BaseModel;
import com.fenvorix.czk.base.BaseMvpFragment;
import com.fenvorix.czk.base.BasePage;
import com.fenvorix.czk.holder.BannerHolder;
import com.fenvorix.czk.holder.MenuHolder;
import com.fenvorix.czk.holder.TitleHolder;
import com.fenvorix.czk.holder.VideoHolder;
import com.fenvorix.czk.listener.ItemListener;
import com.fenvorix.czk.model.BannerInfo;
import com.fenvorix.czk.model.KbInfo;
import com.fenvorix.czk.mvp.home.HomePresenter;
import com.fenvorix.czk.mvp.home.HomeView;
import com.fenvorix.czk.ui.aty.MainActivity;
import com.fenvorix.czk.ui.aty.WebActivity;
import com.fenvorix.czk.utils.BundleBuilder;
import com.fenvorix.czk.utils.CustomerServiceDialog;
import com.fenvorix.czk.utils.SPTool;
import com.fenvorix.czk.utils.SizeUtils;
import com.fenvorix.czk.widget.AgreementDialog;

import java.util.ArrayList;
import java.util.List;

public class HomeFragment extends BaseMvpFragment<HomePresenter> implements HomeView {
    @BindView(R.id.recycler)
    RecyclerView recycler;
    @BindView(R.id.loadingLayout)
    LoadingLayout loadingLayout;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    private BasePage<KbInfo> page;
    private List<KbInfo> dataList;
    /**
     * Backs the course list section; its data list holds a single entry, the whole page list from
     * the last successful load.
     */
    private VBaseAdapter listVideoAdapter;
    private AgreementDialog mDialog;

    /**
     * Stacks the sub-adapters in the order they are added in initRecyclerView.
     */
    private DelegateAdapter delegateAdapter;
    //轮播
    private VBaseAdapter bannerAdapter;
    //菜单
    private VBaseAdapter menuAdapter;
    //头标题
    private VBaseAdapter titleAdapter;


    @Override
    protected int getLayoutId() {
        return R.layout.frag_home;
    }

    @Override
    protected void initView() {

        // Views and adapters are built first because initData and the presenter callbacks write
        // straight into the adapters' data lists.
        initLoading();
        initRecyclerView();
        initData();
        //协议弹窗
        if (!SPTool.getBoolean(mActivity,"isAgreement")) {
            agreementDialog();
        }
        getMvpPresenter().getBannerList();
        getMvpPresenter().getKbList();
    }

    private void initLoading() {
        // Only pull-down refresh is used; nothing here loads further pages.
        refreshLayout.setEnableLoadmore(false);

        refreshLayout.setOnRefreshListener(new OnRefreshListener() {

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Both requests rerun. Only the course-list callbacks stop the spinner, so a
                // banner reply alone never ends the refresh.
                getMvpPresenter().getBannerList();
                getMvpPresenter().getKbList();
            }
        });

        loadingLayout.setOnReloadListener(new LoadingLayout.OnReloadListener() {

            @Override
            public void onReload(View v) {
                // Reload from the error view goes through autoRefresh, which shows the refresh
                // header and fires the listener above. The null check covers a tap after the view
                // bindings were cleared.
                if (HomeFragment.this.refreshLayout != null) {
                    HomeFragment.this.refreshLayout.autoRefresh();
                }
            }
        });
    }

    private void initRecyclerView() {

        dataList = new ArrayList<>();
        page = new BasePage<>();

        //初始化layoutManager
        VirtualLayoutManager layoutManager = new VirtualLayoutManager(mActivity);
        recycler.setLayoutManager(layoutManager);

        //RecycledViewPool 可在多个列表间共享Item
        RecyclerView.RecycledViewPool viewPool = new RecyclerView.RecycledViewPool();
        recycler.setRecycledViewPool(viewPool);
        // Keeps at most 10 recycled views of item type 0 in the pool.
        viewPool.setMaxRecycledViews(0, 10);
        // With false, the sub-adapters don't share one set of item types, so each adapter's rows
        // get types of their own.
        delegateAdapter = new DelegateAdapter(layoutManager, false);

        //轮播Item
        LinearLayoutHelper linearLayoutHelper = new LinearLayoutHelper();
        // Each section starts empty. The banner section later gets at most one item, the whole
        // banner list, in getBannerListSuccess.
        bannerAdapter = new VBaseAdapter<>(mActivity)
                .setData(new ArrayList<>())
                .setLayout(R.layout.r_item_banner)
                .setLayoutHelper(linearLayoutHelper)
                .setHolder(BannerHolder.class);

        //菜单
        LinearLayoutHelper linearLayoutHelperMenu = new LinearLayoutHelper();
        // Filled once, in initData, with one fixed entry.
        menuAdapter = new VBaseAdapter<>(mActivity)
                .setData(new ArrayList<>())
                .setLayout(R.layout.r_item_home_menu)
                .setLayoutHelper(linearLayoutHelperMenu)
                .setHolder(MenuHolder.class)
                .setListener(new ItemListener<String>() {

                    // Passes the entry text to the host. The cast needs the fragment to sit in
                    // MainActivity, otherwise it throws ClassCastException.
                    @Override
                    public void onItemClick(View v, int position, String item) {
                        ((MainActivity) mActivity).onToStudy(item);
                    }

                    @Override
                    public void onItemLongClick(View v, int position, String item) {

                    }
                });

        //头标题
        LinearLayoutHelper linearLayoutHelperTitle = new LinearLayoutHelper();
        // Gets its heading only when the course list loads and is emptied on failure, so the
        // header shows only above loaded data.
        titleAdapter = new VBaseAdapter<>(mActivity)
                .setData(new ArrayList<>())
                .setLayout(R.layout.r_item_title)
                .setLayoutHelper(linearLayoutHelperTitle)
                .setHolder(TitleHolder.class);

        //列表listAdapter
        listVideoAdapter = new VBaseAdapter<>(mActivity)
                .setData(new ArrayList<>())
                .setLayoutHelper(getListHelper())
                .setLayout(R.layout.r_item_home_list)
                .setHolder(VideoHolder.class);


        //设置多个Adapter
        delegateAdapter.addAdapter(bannerAdapter);
        // Call order is the on-screen order from top to bottom: banner, menu, header, course list.
        delegateAdapter.addAdapter(menuAdapter);
        delegateAdapter.addAdapter(titleAdapter);
        delegateAdapter.addAdapter(listVideoAdapter);

        //设置Adapter
        recycler.setAdapter(delegateAdapter);
    }

    /**
     * 签署协议弹窗
     */
    private void agreementDialog() {
        if (mDialog == null) {
            // Built once and kept, so later calls show the same dialog again.
            mDialog = new AgreementDialog(getContext(), R.style.recharge_pay_dialog
                    , new AgreementDialog.OnDialogEventListener() {
                @Override
                public void onClicked(int which) {
                    // Values 1 and 2 open the two agreement pages in WebActivity; any other value
                    // does nothing.
                    switch (which) {
                        case 1:
                            mActivity.startActivity(WebActivity.class, new BundleBuilder()
                                    .putString("url", "http://agreements" +
                                            ".example/appManage/app/article/u/protocolInfo?protocolId=d12475db93c8487e98a859642a7c46af").create());
                            break;
                        case 2:
                            mActivity.startActivity(WebActivity.class, new BundleBuilder()
                                    .putString("url", "http://agreements" +
                                            ".example/appManage/app/article/u/protocolInfo?protocolId=51dfd117da214d21bd31568398702575").create());
                            break;
                    }
                }

                @Override
                public void onKnow() {
                    // Saves acceptance so initView skips the dialog from then on.
                    SPTool.putBoolean(mActivity,"isAgreement",true);
                }

                // Declining closes the host activity, so the screen can't be used without
                // accepting.
                @Override
                public void onCancel() {
                    //直接退出App
                    getActivity().finish();
                }
            });
            // Touches outside the dialog don't dismiss it.
            mDialog.setCanceledOnTouchOutside(false);
        }
        mDialog.show();
    }

    /**
     * Insets the course list 15dp left and right and 10dp below, with no top margin, so it sits
     * right under the header.
     */
    private LayoutHelper getListHelper() {
        LinearLayoutHelper linearLayoutHelper = new LinearLayoutHelper();
        linearLayoutHelper.setMargin(SizeUtils.dp2px(15), SizeUtils.dp2px(0)
                , SizeUtils.dp2px(15), SizeUtils.dp2px(10));
        return linearLayoutHelper;
    }

    private LayoutHelper getList2Helper() {
        LinearLayoutHelper linearLayoutHelper = new LinearLayoutHelper();
        linearLayoutHelper.setMargin(SizeUtils.dp2px(15), SizeUtils.dp2px(0)
                , SizeUtils.dp2px(15), SizeUtils.dp2px(15));
        return linearLayoutHelper;
    }

    private void initData() {
        // Clearing first means a second call can't duplicate the menu entry.
        menuAdapter.getData().clear();
        menuAdapter.getData().add("课程列表");
        menuAdapter.notifyDataSetChanged();
    }

    @Override
    protected HomePresenter createPresenter() {
        return new HomePresenter(this);
    }

    @OnClick(R.id.iv_sys_info)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_sys_info:
                showCusSerDialog();
                break;
        }
    }

    private void showCusSerDialog() {
        CustomerServiceDialog dialog = new CustomerServiceDialog(mActivity);
        // Opens with a zoom-in, at 0.83 of the screen width and 0.7 of its height.
        dialog.showAnim(new ZoomInEnter())
                .widthScale(0.83f)
                .heightScale(0.7f)
                .show();
        dialog.setOnClickListener(new CustomerServiceDialog.OnClickListener() {
            @Override
            public void onClickCancel() {

            }

            @Override
            public void onCallQQ(String num) {
                // startActivity throws when no installed app handles the mqqwpa scheme. The catch
                // turns that into a toast asking the user to install QQ.
                try {
                    final String qq = "1000000001";//QQ号
                    String url = "mqqwpa://im/chat?chat_type=wpa&uin=" + qq;
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                } catch (Exception e) {
                    e.printStackTrace();
                    showToast("您还没有安装QQ，请先安装软件");
                }
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Paired with onPageEnd in onPause under the same name, so the analytics measure time
        // spent on this page.
        MobclickAgent.onPageStart("HomeFragment"); //统计页面
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("HomeFragment");
    }

    @Override
    public void getKbListSuccess(BaseModel<BasePage<KbInfo>> bean) {
        // Any NullPointerException in the block, such as from a view already unbound or a reply
        // without data, is logged and dropped.
        try {
            //头标题
            titleAdapter.getData().clear();
            // The header appears only once the list has loaded.
            titleAdapter.getData().add("热门课程");
            titleAdapter.notifyDataSetChanged();

            //列表listAdapter
            listVideoAdapter.getData().clear();
            // The whole page list goes in as one item, so the section has one row however long the
            // list is.
            listVideoAdapter.getData().add(bean.getData().getList());
            listVideoAdapter.notifyDataSetChanged();
            // Ends the spinner started by a pull-to-refresh or reload.
            refreshLayout.finishRefresh();
        } catch (NullPointerException e) {
            Log.e("czk_NAIN", "variable not attached");
        }
    }

    @Override
    public void getKbListFailure(String msg) {
        // On failure the header and list sections are both emptied, while the banner and menu
        // stay.
        try {
            //头标题
            titleAdapter.getData().clear();
            titleAdapter.notifyDataSetChanged();

            //列表listAdapter
            listVideoAdapter.getData().clear();
            listVideoAdapter.notifyDataSetChanged();
            refreshLayout.finishRefresh();
        } catch (NullPointerException e) {
            Log.e("czk_NAIN", "variable not attached");
        }
    }

    @Override
    public void getBannerListSuccess(BaseModel<List<BannerInfo>> bean) {
        try {
            bannerAdapter.getData().clear();
            // An empty banner list leaves the section with no rows, so no blank banner is drawn.
            // Otherwise the whole list becomes one row.
            if (bean.getData().size() > 0) {
                bannerAdapter.getData().add(bean.getData());
            }
            bannerAdapter.notifyDataSetChanged();
        } catch (NullPointerException e) {
            Log.e("czk_NAIN", "variable not attached");
        }
    }

    @Override
    public void getBannerListFailure(String msg) {
        try {
            // A failed request hides the banner section by emptying it.
            bannerAdapter.getData().clear();
            bannerAdapter.notifyDataSetChanged();
        } catch (NullPointerException e) {
            Log.e("czk_NAIN", "variable not attached");
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The dialog exists only if it was ever shown. It is released and closed along with the
        // view.
        if (mDialog != null) {
            mDialog.destroy();
            mDialog.cancel();
        }
    }
}
