/*
 * Shows the VIP plans in a three-column grid, lets the user pick one, and starts a WeChat payment
 * for it. On start it puts one blank placeholder card in the grid, then asks the presenter for the
 * plan list; the success callback swaps in the real plans and enables the pay button. Tapping pay
 * sends the selected plan's id to the presenter, or opens login, and a successful order hands its
 * signed fields to the WeChat SDK. The payment result arrives as an EventBus WXPayResult; on
 * success the user profile is fetched again, stored, posted and the screen closes. selectPosition
 * is shared by the adapter, the click listener and the pay handler.
 */
package com.fenvorix.czk.ui.aty;

import android.graphics.Paint;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;
import com.fenvorix.czk.App;
import com.fenvorix.czk.R;
import com.fenvorix.czk.base.BaseModel;
import com.fenvorix.czk.base.BaseMvpActivity;
import com.fenvorix.czk.event.WXPayResult;
import com.fenvorix.czk.model.UserEntity;
import com.fenvorix.czk.model.VipInfo;
import com.fenvorix.czk.model.WxPayModel;
import com.fenvorix.czk.mvp.Api;
import com.fenvorix.czk.mvp.vip.VipPresenter;
import com.fenvorix.czk.mvp.vip.VipView;
import com.fenvorix.czk.utils.SPTool;
import com.fenvorix.czk.utils.SizeUtils;
import com.fenvorix.czk.widget.transform.GridSpacingItemDecoration;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class VipActivity extends BaseMvpActivity<VipPresenter> implements VipView {
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.tvPay)
    TextView tvPay;

    /**
     * Wraps vipList itself, so filling that list in place and calling notifyDataSetChanged redraws
     * the grid.
     */
    private CommonAdapter<VipInfo> vipAdapter;
    /**
     * Index into vipList of the highlighted card. It starts at 0, so the first card is selected by
     * default, and the pay button reads it.
     */
    private int selectPosition;
    /**
     * Created on the first payment, reused after that, and released in onDestroy.
     */
    private IWXAPI api;
    private List<VipInfo> vipList;

    @Override
    protected int getLayout() {
        return R.layout.activity_vip;
    }

    @Override
    protected void setTitleBar() {

    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        initPayState();
        initRecyclerList();

        // Runs after initRecyclerList, because getVipListSuccess fills vipList and notifies
        // vipAdapter, and both are null before that method runs.
        getMvpPresenter().getVipList();
    }

    private void initPayState() {
        // Only VIP users get the renewal label. Everyone else keeps the label set by the layout.
        if (App.getmUser().isVip()) {
            tvPay.setText("立即续期");
        }
    }

    private void initRecyclerList() {
        vipList = new ArrayList<>();
        // A blank card so the grid has something to show before the plans load. Its empty price
        // makes convert leave both price lines blank.
        vipList.add(new VipInfo());
        // Column count 3 and a spacing of 15dp converted to pixels.
        recyclerView.addItemDecoration(new GridSpacingItemDecoration(3, SizeUtils.dp2px(15), true));
        recyclerView.setHasFixedSize(true);

        vipAdapter = new CommonAdapter<VipInfo>(mContext, R.layout.r_item_vip, vipList) {
            @Override
            protected void convert(ViewHolder holder, VipInfo item, int position) {
                holder.setText(R.id.tv_vip_type, item.getName());
                // Both price lines depend on the current price. When it is empty, as for the
                // placeholder, both are blank; otherwise they read, for example, "30元" and
                // "原价￥50".
                holder.setText(R.id.tv_vip_price, TextUtils.isEmpty(item.getPrice()) ? "" : item.getPrice() + "元");
                holder.setText(R.id.tv_vip_old_price, TextUtils.isEmpty(item.getPrice()) ? "" : "原价￥" + item.getOldPrice());
                TextView tv = holder.getView(R.id.tv_vip_old_price);
                // ORing in the flag keeps the paint's other flags. It is applied on every bind
                // because holders are reused.
                tv.getPaint().setFlags(tv.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG); // 设置中间横线

                LinearLayout llVip = holder.getView(R.id.ll_vip);
                // Both branches set the background, the text colour and the vv colour, so a reused
                // holder never keeps a stale highlight.
                if (selectPosition == position) {
                    llVip.setBackground(getResources().getDrawable(R.drawable.vip_bg_select));
                    holder.setTextColor(R.id.tv_vip_type, getResources().getColor(R.color.color_l_y));
                    holder.setBackgroundColor(R.id.vv, getResources().getColor(R.color.color_l_y));
                } else {
                    llVip.setBackground(getResources().getDrawable(R.drawable.vip_bg));
                    holder.setTextColor(R.id.tv_vip_type, getResources().getColor(R.color.white));
                    holder.setBackgroundColor(R.id.vv, getResources().getColor(R.color.white));
                }
            }
        };

        vipAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // A full refresh is needed so the previously selected card loses its highlight.
                // Tapping the card that is already selected does nothing.
                if (selectPosition != position) {
                    selectPosition = position;
                    vipAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });

        recyclerView.setAdapter(vipAdapter);
    }

    @OnClick(R.id.tvPay)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tvPay:
                if (isLogin()) {
                    // Sends only the id of the plan at selectPosition. The result comes back in
                    // onPayVipSuccess or onPayVipFailure.
                    getMvpPresenter().onPay(vipList.get(selectPosition).getId());
                } else {
                    startActivity(LoginActivity.class);
                }
                break;
        }
    }

    @Override
    protected VipPresenter createPresenter() {
        return new VipPresenter(this);
    }

    @Override
    public void onPayVipSuccess(BaseModel<WxPayModel> data) {
        gotoWxPay(data.getData());
    }

    /**
     * Copies the order fields from the server response into a PayReq unchanged and passes it to
     * the WeChat app. The outcome comes back later as a WXPayResult event.
     */
    public void gotoWxPay(WxPayModel data) {
        if (api == null) {
            api = WXAPIFactory.createWXAPI(mContext, "YOUR_WX_APP_ID");
            api.registerApp("YOUR_WX_APP_ID");
        }
        PayReq req = new PayReq();
        req.appId = data.getAppid();
        req.partnerId = data.getPartnerid();
        req.prepayId = data.getPrepayid();
        req.sign = data.getSign();
        req.nonceStr = data.getNoncestr();
        req.timeStamp = data.getTimestamp();
        req.packageValue = data.getPackage();
        api.sendReq(req);
    }

    @Override
    public void onPayVipFailure(String error) {
        showToast(error);
    }

    /**
     * Reached after a successful payment. It stores the new profile, calls App.setmUser(), posts
     * the entity for other subscribers, then closes the screen.
     */
    @Override
    public void getUserInfoSuccess(BaseModel<UserEntity> data) {
        //保存用户信息，发送刷新操作
        SPTool.putUserEntity(mContext, data.getData());
        App.setmUser();
        EventBus.getDefault().post(data.getData());
        onBackPressed();
    }

    @Override
    public void getUserInfoFailure(String error) {
        showToast(error);
    }

    @Override
    public void getVipListSuccess(BaseModel<List<VipInfo>> data) {
        // Replaces the placeholder card with the server's plans.
        vipList.clear();
        vipList.addAll(data.getData());
        vipAdapter.notifyDataSetChanged();

        // The pay button turns active only once real plans are loaded.
        tvPay.setEnabled(true);
        tvPay.setBackground(getResources().getDrawable(R.drawable.shape_vip_btn));
    }

    @Override
    public void getVipListFailure(String error) {
        // The DATA_EMPTY code gets a fixed message; any other error text is shown as is.
        if (Api.DATA_EMPTY.equals(error)) {
            showToast("VIP信息无法获取");
        } else {
            showToast(error);
        }
    }

    @Subscribe
    public void onWXPayResult(WXPayResult result) {
        // getPayMsg holds a string resource id. Only errcode_success counts as paid; any other id
        // is shown to the user.
        if (result.getPayMsg() == R.string.errcode_success) {
            showToast("支付成功！");
            // Fetches the profile again so the new VIP state arrives through getUserInfoSuccess.
            getMvpPresenter().getUserInfo();
        } else {
            showToast(result.getPayMsg());
        }
    }

    @Subscribe
    public void onLoginEvent(UserEntity result) {
        // Closes only for a non-null user with a non-empty id who is VIP and whose getVip() equals
        // 2.
        if (result != null && !TextUtils.isEmpty(result.getId()) && result.isVip() && result.getVip() == 2) {
            onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistered and nulled here, so the SDK handle does not outlive the activity.
        if (api != null) {
            api.unregisterApp();
            api = null;
        }
    }
}
