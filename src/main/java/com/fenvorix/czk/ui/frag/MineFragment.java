/*
 * Shows the signed-in user's header on the profile screen (name, round avatar and a VIP status
 * line) and sends taps on its entries to other screens, a share sheet or a customer-service
 * dialog. initUserData reads everything from App.getmUser(). It runs from initView and again
 * whenever an UserEntity event arrives, so the header follows login changes. The share sheet is
 * built on first use, kept in shareDialog and dropped in onDestroyView. onResume and onPause
 * bracket the page for MobclickAgent page statistics.
 */
package com.fenvorix.czk.ui.frag;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.aries.ui.widget.BasisDialog;
import com.aries.ui.widget.action.sheet.UIActionSheetDialog;
import com.bumptech.glide.Glide;
import com.flyco.animation.ZoomEnter.ZoomInEnter;
import com.umeng.analytics.MobclickAgent;
import com.fenvorix.czk.App;
import com.fenvorix.czk.R;
import com.fenvorix.czk.base.BaseFragment;
import com.fenvorix.czk.model.UserEntity;
import com.fenvorix.czk.ui.aty.CollectionActivity;
import com.fenvorix.czk.ui.aty.LoginActivity;
import com.fenvorix.czk.ui.aty.SettingActivity;
import com.fenvorix.czk.ui.aty.VipActivity;
import com.fenvorix.czk.utils.BitmapUtil;
import com.fenvorix.czk.utils.CustomerServiceDialog;
import com.fenvorix.czk.utils.SizeUtils;
import com.fenvorix.czk.utils.WeiXinShareUtil;
import com.fenvorix.czk.widget.transform.GlideCircleTransform;

import org.greenrobot.eventbus.Subscribe;

public class MineFragment extends BaseFragment {

    @BindView(R.id.iv_mine_user_img)
    ImageView ivMineUserImg;
    @BindView(R.id.tv_user_name)
    TextView tvUserName;
    @BindView(R.id.tvDesc)
    TextView tvDesc;
    /**
     * Opens VipActivity when tapped; initUserData hides it for permanent members and makes it
     * visible only in its logged-out branch.
     */
    @BindView(R.id.iv_to_vip)
    ImageView ivToVip;

    @Override
    protected int getLayoutId() {
        return R.layout.frag_mine;
    }

    @Override
    protected void initView() {
        initUserData();
    }

    /**
     * The name falls back from nickname to the masked account when the nickname is null or empty.
     * Any NullPointerException here, for example from a null user or account, is caught and
     * printed, and views already set before it keep their new values.
     */
    private void initUserData() {
        try {
            if (isLogin()) {
                tvUserName.setText(TextUtils.isEmpty(App.getmUser().getNickname()) ? setPhoneShow(App.getmUser().getAccount()) : App.getmUser().getNickname());
                // The same default picture serves as the placeholder while loading and as the
                // fallback on error, and GlideCircleTransform crops the avatar to a circle.
                Glide.with(mActivity).load(App.getmUser().getAvatar()).transform(new GlideCircleTransform(mActivity)).placeholder(R.mipmap.pic_morentouxiang).error(R.mipmap.pic_morentouxiang).into(ivMineUserImg);
                tvDesc.setVisibility(View.VISIBLE);
                if (App.getmUser() != null) {
                    // All three login-type branches (2, 1 and any other value) apply the same text
                    // rules: a VIP sees the expiry time and a non-VIP sees the upgrade prompt.
                    if (App.getmUser().getLoginType() == 2) {
                        if (App.getmUser().isVip()) {
                            // Set first and then overwritten below when getVip() is 2, so
                            // permanent members never keep the expiry line.
                            tvDesc.setText("VIP到期时间:" + App.getmUser().getVipEndTime());
                            //2表示永久会员
                            if (App.getmUser().getVip() == 2) {
                                tvDesc.setText("最尊贵VIP永久免费使用");
                                ivToVip.setVisibility(View.GONE);
                            }
                        } else {
                            tvDesc.setText("VIP会员能享受更多特权");
                        }
                    } else if (App.getmUser().getLoginType() == 1) {
                        if (App.getmUser().isVip()) {
                            tvDesc.setText("VIP到期时间:" + App.getmUser().getVipEndTime());
                            if (App.getmUser().getVip() == 2) {
                                tvDesc.setText("最尊贵VIP永久免费使用");
                                ivToVip.setVisibility(View.GONE);
                            }
                        } else {
                            tvDesc.setText("VIP会员能享受更多特权");
                        }
                    } else {
                        if (App.getmUser().isVip()) {
                            tvDesc.setText("VIP到期时间:" + App.getmUser().getVipEndTime());
                            if (App.getmUser().getVip() == 2) {
                                tvDesc.setText("最尊贵VIP永久免费使用");
                                ivToVip.setVisibility(View.GONE);
                            }
                        } else {
                            tvDesc.setText("VIP会员能享受更多特权");
                        }
                    }
                }
            } else {
                tvUserName.setText("登录");
                tvDesc.setVisibility(View.GONE);
                ivToVip.setVisibility(View.VISIBLE);
                Glide.with(mActivity).load("").transform(new GlideCircleTransform(mActivity)).placeholder(R.mipmap.pic_morentouxiang).error(R.mipmap.pic_morentouxiang).into(ivMineUserImg);
            }
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
    }


    /**
     * Masks an 11-character account by keeping the first 3 and last 4 characters, so 13812345678
     * becomes 138****5678. Any other length is returned unchanged; a null account throws
     * NullPointerException, which initUserData catches.
     */
    private String setPhoneShow(String account) {
        if (account.length() == 11) {
            return account.substring(0, 3) + "****" + account.substring(7);
        } else {
            return account;
        }
    }

    /**
     * One handler for all six clickable entries, dispatched on the clicked view's id;
     * MineFragment_ViewBinding attaches it to each id.
     */
    @OnClick({R.id.iv_to_vip, R.id.ll_head_name, R.id.ll_share, R.id.ll_collection, R.id.ll_setting, R.id.ll_server})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_to_vip:
                mActivity.startActivity(VipActivity.class);
                break;
            //头部登录项
            case R.id.ll_head_name:
                // The header opens login only while logged out; when logged in a tap does nothing.
                if (!isLogin()) {
                    mActivity.startActivity(LoginActivity.class);
                }
                break;
            //分享
            case R.id.ll_share:
                onShare();
                break;

            //我的收藏
            case R.id.ll_collection:
                mActivity.startActivity(CollectionActivity.class);
                break;

            //更多设置
            case R.id.ll_setting:
                mActivity.startActivity(SettingActivity.class);
                break;
            //客服
            case R.id.ll_server:
                showCusSerDialog();
                break;
        }
    }

    /**
     * Null until the first share, reused afterwards, and null again after onDestroyView.
     */
    private UIActionSheetDialog shareDialog;

    private void onShare() {
        if (shareDialog == null) {
            initShareDialog();
        }
        shareDialog.show();
    }

    private void initShareDialog() {
        // A two-column grid with two items; taps outside are ignored, so the cancel button closes
        // it.
        UIActionSheetDialog.GridBuilder builder = new UIActionSheetDialog.GridBuilder(getContext())
                .addItem("微信好友", R.mipmap.icon_shanre_wechat)
                .addItem("朋友圈", R.mipmap.icon_shanre_friend)
                .setItemsTextColorResource(R.color.colorActionSheetNormalItemText)
                .setTitle("")
                .setCancel(R.string.cancel)
                .setCanceledOnTouchOutside(false)
                .setCancelTextColorResource(R.color.colorBlack)
                .setCancelTextSize(17)
                .setCancelMarginTop(SizeUtils.dp2px(1))
                .setNumColumns(2)
                .setItemsTextSize(14)
                .setItemsImageWidth(SizeUtils.dp2px(45))
                .setItemsImageHeight(SizeUtils.dp2px(45))
                .setItemsClickBackgroundEnable(false)
                .setOnItemClickListener(new UIActionSheetDialog.OnItemClickListener() {
                    @Override
                    public void onClick(BasisDialog dialog, View itemView, int position) {
                        try {
                            WeiXinShareUtil.share2WX("http://share.example/", "初中同步学习", "初中同步学习，全方位掌握课本同步教学，让你随时随地学习", BitmapUtil.getDrawableBitmap(getResources(), R.mipmap.ic_launcher), position);
                        } catch (Exception e) {
                            showToast("分享失败，请重试");
                        }
                    }
                });
        shareDialog = (UIActionSheetDialog) builder.create().setDimAmount(0.6f);
    }

    /**
     * 咨询客服
     */
    private void showCusSerDialog() {
        // A new dialog is built on every tap, unlike the cached share sheet; it zooms in at 0.83
        // of the width and 0.7 of the height.
        CustomerServiceDialog dialog = new CustomerServiceDialog(mActivity);
        dialog.showAnim(new ZoomInEnter()).widthScale(0.83f).heightScale(0.7f).show();
        dialog.setOnClickListener(new CustomerServiceDialog.OnClickListener() {
            @Override
            public void onCallQQ(String qqNum) {
                try {
                    // Opens a chat through a custom URI scheme; if no installed app handles it,
                    // startActivity throws ActivityNotFoundException and the install prompt is
                    // shown instead.
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("mqqwpa://im/chat?chat_type=wpa&uin=123456789")));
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

    @Subscribe
    public void onLoginEvent(UserEntity user) {
        initUserData();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Start and end use the same page name so the analytics library can pair them into one
        // visit.
        MobclickAgent.onPageStart("MineFragment");
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("MineFragment");
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cancelling closes a sheet left open, and clearing the field makes the next onShare build
        // a fresh one.
        if (shareDialog != null) {
            shareDialog.cancel();
            shareDialog = null;
        }
    }
}
