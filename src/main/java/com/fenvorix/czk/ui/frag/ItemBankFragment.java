/*
 * Shows a question-bank screen: a horizontal strip of subjects for the current grade, and a paged,
 * pull-to-refresh list of exams for the selected subject. On start it either asks the presenter
 * for the grade list and picks one, or uses the stored grade. The presenter's subject callback
 * selects the first subject, and getStList then posts the page request directly with OkHttp. Each
 * network outcome is posted back to the UI thread into getSTListSuccess or getSTListFailure, which
 * use the refresh layout's state to decide whether to replace or append. page, totalCount,
 * selectPosition, mKcId and dataList are shared by the listeners and callbacks.
 */
package com.fenvorix.czk.ui.frag;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.flyco.animation.ZoomEnter.ZoomInEnter;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lzy.okgo.utils.HttpUtils;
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
import com.fenvorix.czk.base.BaseModel;
import com.fenvorix.czk.base.BaseMvpFragment;
import com.fenvorix.czk.model.NjInfo;
import com.fenvorix.czk.model.third_party.BaseModelThird;
import com.fenvorix.czk.model.third_party.ExamInfo;
import com.fenvorix.czk.model.third_party.ItemBankInfo;
import com.fenvorix.czk.mvp.Api;
import com.fenvorix.czk.mvp.item_bank.ItemBankPresenter;
import com.fenvorix.czk.mvp.item_bank.ItemBankView;
import com.fenvorix.czk.ui.aty.ItemBankActivity;
import com.fenvorix.czk.ui.aty.NjChoseActivity;
import com.fenvorix.czk.utils.BundleBuilder;
import com.fenvorix.czk.utils.CustomerServiceDialog;
import com.fenvorix.czk.utils.SPTool;
import com.fenvorix.czk.utils.TimeToolUtils;

import io.techery.properratingbar.ProperRatingBar;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.greenrobot.eventbus.Subscribe;

/**
 * 题库
 */
public class ItemBankFragment extends BaseMvpFragment<ItemBankPresenter> implements ItemBankView {

    @BindView(R.id.tv_nj)
    TextView tvNj;
    @BindView(R.id.recycler_kc)
    RecyclerView recyclerKc;
    @BindView(R.id.recycler)
    RecyclerView recycler;
    @BindView(R.id.loadingLayout)
    LoadingLayout loadingLayout;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    /**
     * Backs listAdapter, and the adapter holds this same list, so it is changed in place and is
     * assigned only in initRecyclerView.
     */
    private List<ExamInfo> dataList;
    private CommonAdapter listAdapter;

    private CommonAdapter kcAdapter;
    /**
     * Starts at 0, so the first subject is highlighted before any click.
     */
    private int selectPosition;// 最终确定的点击位置
    private ArrayList<NjInfo> mKc = new ArrayList<>();  // 科目
    /**
     * Null until the first subject list arrives; getStList sends an empty string in that case.
     */
    private String mKcId;   // 科目的id

    /**
     * page is the 1-based page number sent with the request. totalCount holds the server's count, and
     * load-more compares it with dataList.size().
     */
    private int page = 1;
    private int totalCount;

    /**
     * The three init calls run before any request, because the request callbacks read kcAdapter,
     * dataList, listAdapter and the refresh listeners these calls set up.
     */
    @Override
    protected void initView() {
        initKcList();
        initLoading();
        initRecyclerView();
        // 获取数据
        if (App.getNjInfoItemBank() == null || TextUtils.isEmpty(App.getNjInfoItemBank().getId())) {
            // 无年级信息
            getMvpPresenter().getNjList();
        } else {
            // 有年级信息赋值并获取科目
            initTitle();
            getMvpPresenter().getKcList(App.getNjInfoItemBank().getId());
        }
    }

    private void initTitle() {
        tvNj.setText(App.getNjInfoItemBank().getCname());
    }

    private void initKcList() {
        mKc = new ArrayList<>();
        recyclerKc.setLayoutManager(new LinearLayoutManager(mActivity, LinearLayoutManager.HORIZONTAL, false));
        // Wraps mKc itself, so getKcListSuccess clears and refills mKc rather than replacing it.
        kcAdapter = new CommonAdapter<NjInfo>(mActivity, R.layout.r_item_kc, mKc) {
            @Override
            protected void convert(ViewHolder holder, NjInfo item, int position) {

                TextView rtv = holder.getView(R.id.rtv_nj);
                rtv.setText(item.getCname());
                // Only the row at selectPosition gets the app color, so the adapter must be notified
                // after selectPosition changes.
                if (selectPosition == position) {
                    rtv.setTextColor(getResources().getColor(R.color.appColor));
                } else {
                    rtv.setTextColor(getResources().getColor(R.color.color_6));
                }
            }
        };
        kcAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // Tapping the subject that is already selected does nothing. Any other tap sets
                // mKcId, loads page 1 and repaints the strip so the highlight moves. Example: with
                // selectPosition 0, tapping position 2 loads that subject's first page and
                // recolors rows 0 and 2.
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
     * Calls getStList without starting the refresh animation, so getSTListSuccess takes its final
     * branch and replaces the list.
     */
    private void onLoading() {
        page = 1;
        getStList(mKcId, 1);
    }

    private void initLoading() {
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                page = 1;
                getStList(mKcId, 1);
            }
        });
        // The reload button goes through autoRefresh, so the refresh listener above fetches page
        // 1.
        loadingLayout.setOnReloadListener(new LoadingLayout.OnReloadListener() {
            @Override
            public void onReload(View v) {
                if (refreshLayout != null) {
                    refreshLayout.autoRefresh();
                }
            }
        });

        refreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {

                // Asks for the next page only while the server count exceeds the rows shown.
                // Example: with page at 2 and 20 of 25 rows shown, page becomes 3 and is
                // requested; with all 25 shown it only closes the load-more state.
                if (totalCount > dataList.size()) {
                    getStList(mKcId, ++page);
                } else {
                    if (refreshLayout != null) {
                        refreshLayout.finishLoadmore(true);
                    }
                }
            }
        });
    }

    private void initRecyclerView() {
        dataList = new ArrayList<>();
        LinearLayoutManager manager = new LinearLayoutManager(mActivity);
        recycler.setLayoutManager(manager);
        recycler.setHasFixedSize(true);

        listAdapter = new CommonAdapter<ExamInfo>(mActivity, R.layout.r_item_item_bank, dataList) {
            @Override
            protected void convert(ViewHolder holder, final ExamInfo item, int position) {
                holder.setText(R.id.tv_item_bank_name, item.getExam_name());
                ProperRatingBar prbStar = holder.getView(R.id.prb_star);
                // The exam type value is shown as the star count, and the bar is disabled so the
                // rating is display-only.
                prbStar.setRating(item.getExam_type());
                prbStar.setEnabled(false);
                prbStar.setClickable(false);
                holder.setText(R.id.tv_answer_times, "总答题次数：" + item.getStudy_num());
                holder.setText(R.id.tv_add_time, "[" + item.getCate() + "]  " + TimeToolUtils.getLongTime(item.getAddtime()));

                holder.getView(R.id.rtv_start_answering_questions).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Bundle bundle = new Bundle();
                        // The exam id is passed as a string under the key idst.
                        bundle.putString("idst", "" + item.getId());
                        mActivity.startActivity(ItemBankActivity.class, bundle);
                    }
                });
            }
        };
        recycler.setAdapter(listAdapter);
    }

    @OnClick({R.id.iv_sys_info, R.id.rl_xznj})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_sys_info:
                showCusSerDialog();
                break;
            case R.id.rl_xznj:
                // 选择年级
                mActivity.startActivity(NjChoseActivity.class, new BundleBuilder()
                        .putString("mKey", "njInfo_item_bank")
                        .create());
                break;
        }
    }

    @Override
    protected ItemBankPresenter createPresenter() {
        return new ItemBankPresenter(this);
    }

    @Override
    public void getKcListSuccess(BaseModel<List<NjInfo>> model) {
        mKc.clear();
        mKc.addAll(model.getData());
        kcAdapter.notifyDataSetChanged();
        selectPosition = 0;    // 默认科目选择第一个
        // 默认查找第一个科目的试题
        mKcId = mKc.get(selectPosition).getId();
        // onLoading resets page to 1, so a new grade does not continue the previous subject's
        // paging.
        onLoading();
    }

    @Override
    public void getKcListFailure(String message) {
        // The presenter's empty-data marker becomes a fixed message; any other text is shown as it
        // is.
        if (Api.DATA_EMPTY.equals(message)) {
            showWarning("没有任何内容");
        } else {
            showWarning(message);
        }
    }

    /**
     * 获取列表数据
     *
     * @param model
     */
    public void getSTListSuccess(BaseModelThird<ItemBankInfo> model) {
        // The refresh layout's state shows which request this was: a pull-to-refresh replaces the
        // list, a load-more appends, and a direct call from onLoading also replaces. totalCount is
        // stored first, so the load-more listener compares against the latest server count.
        try {
            totalCount = model.getData().getCount();
            if (refreshLayout.isRefreshing()) {
                refreshLayout.finishRefresh();
                dataList.clear();
                dataList.addAll(model.getData().getExam());
            } else if (refreshLayout.isLoading()) {
                dataList.addAll(model.getData().getExam());
                // Example: count 25, with 20 rows held and 5 appended, gives a size of 25, so 25
                // <= 25 ends paging.
                if (model.getData().getCount() <= dataList.size()) {
                    refreshLayout.finishLoadmore(true);//将不会再次触发加载更多事件
                } else {
                    refreshLayout.finishLoadmore();
                }
            } else {
                refreshLayout.finishRefresh();
                dataList.clear();
                dataList.addAll(model.getData().getExam());
            }
            listAdapter.notifyDataSetChanged();
        } catch (NullPointerException e) {
            // If the views were cleared, for instance by the binding's unbind nulling
            // refreshLayout before a late response arrives, the NullPointerException is logged and
            // the response dropped.
            Log.e("czk_NAIN", "variable not attached");
        }
    }

    public void getSTListFailure(String message) {
        try {

            // Both spinners are stopped whichever request failed, so the layout does not stay
            // stuck in refresh or load-more.
            if (refreshLayout.isRefreshing()) {
                refreshLayout.finishRefresh();
            }
            if (refreshLayout.isLoading()) {
                refreshLayout.finishLoadmore();
            }
            // Every failure, including the empty-data marker, leaves the list empty, so the next
            // load-more starts again at page 1.
            page = 0;
            dataList.clear();
            listAdapter.notifyDataSetChanged();

        } catch (NullPointerException e) {
            Log.e("czk_NAIN", "variable not attached");
        }
    }

    @Override
    public void getNjListSuccess(BaseModel<List<NjInfo>> model) {
        // 默认选择七年级
        for (NjInfo info : model.getData()) {
            // Only the grade named 七年级 is picked; if the list has none, no title is set and no
            // subjects are requested.
            if ("七年级".equals(info.getCname())) {
                // Order matters: store the grade, then read App.getNjInfoItemBank() for the
                // title and the subject request.
                SPTool.putNjInfo(mActivity, info, "njInfo_item_bank");
                initTitle();
                getMvpPresenter().getKcList(App.getNjInfoItemBank().getId());
                break;
            }
        }
    }

    @Override
    public void getNjListFailure(String message) {
        showToast("年级数据错误，请去选择年级");
    }

    @Subscribe
    public void onEvent(NjInfo info) {
        // A non-null NjInfo delivered through EventBus updates the title and loads that grade's
        // subjects, which in turn loads page 1 of the first subject.
        if (info != null) {
            tvNj.setText(info.getCname());
            getMvpPresenter().getKcList(info.getId());
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.frag_item_bank;
    }

    private void showCusSerDialog() {
        CustomerServiceDialog dialog = new CustomerServiceDialog(mActivity);
        // Shown with a zoom-in animation at width and height scales of 0.83 and 0.7, and the
        // listener is attached after it is shown.
        dialog.showAnim(new ZoomInEnter())
                .widthScale(0.83f)
                .heightScale(0.7f)
                .show();
        dialog.setOnClickListener(new CustomerServiceDialog.OnClickListener() {

            @Override
            public void onClickCancel() {

            }

            @Override
            public void onCallQQ(String qq) {
                // Opens the chat URI with ACTION_VIEW; when no app can handle it, the thrown
                // exception is caught and a toast asks the user to install the app.
                try {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("mqqwpa://im/chat?chat_type=wpa&uin=10000")));
                } catch (Exception e) {
                    e.printStackTrace();
                    showToast("您还没有安装QQ，请先安装软件");
                }
            }
        });
    }

    public void getStList(final String kcId, final int pageNo) {
        // A new client is built on every call; the request runs asynchronously and its callbacks
        // arrive off the main thread.
        OkHttpClient client = new OkHttpClient();

        // ctid is the subject id, empty while none has loaded. page is the 1-based page number
        // sent as a string.
        FormBody formBody = new FormBody.Builder()
                .add("ctid", kcId == null ? "" : kcId)
                .add("page", pageNo + "")
                .build();
        Request request = new Request.Builder()
                .url("http://api.example/index/questions/exam_list")
                .post(formBody)
                .build();
        Call call = client.newCall(request);
        // Every branch below hands its result to the main thread through HttpUtils.runOnUiThread,
        // since both handlers touch views.
        call.enqueue(new Callback() {
            @Override
            public void onFailure(final Call call, final IOException e) {
                HttpUtils.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        getSTListFailure(e.getMessage());
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                //获取响应体的json串
                String body = response.body().string();
                try {
                    final BaseModelThird<ItemBankInfo> model = new Gson().fromJson(body,
                            new TypeToken<BaseModelThird<ItemBankInfo>>() {
                            }.getType());
                    // Success needs code "1" and a non-empty exam list. A "1" with no exams is
                    // reported as Api.DATA_EMPTY; any other code passes on the server's msg, or
                    // DATA_EMPTY when parsing gave null.
                    if (model != null && "1".equals(model.getCode())) {
                        if (model.getData() != null && model.getData().getExam() != null
                                && model.getData().getExam().size() > 0) {
                            HttpUtils.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    getSTListSuccess(model);
                                }
                            });
                        } else {
                            HttpUtils.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    getSTListFailure(Api.DATA_EMPTY);
                                }
                            });
                        }

                    } else {
                        HttpUtils.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                getSTListFailure(model == null ? Api.DATA_EMPTY : model.getMsg());
                            }
                        });
                    }
                } catch (final Exception e) {
                    // A body that fails to parse is printed and reported as a failure.
                    e.printStackTrace();
                    HttpUtils.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            getSTListFailure(e.getMessage());
                        }
                    });
                }

            }

        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // The page name here matches the one in onPause, so the analytics library can pair the
        // start and end of the page.
        MobclickAgent.onPageStart("HomeFragment");
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("HomeFragment");
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }
}
