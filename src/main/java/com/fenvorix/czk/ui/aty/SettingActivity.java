/*
 * Lets a user read and clear the cache size, check for app updates, pick an app market to open
 * this app's page in, open the service and privacy agreement pages, and log out or delete the
 * account. initView sizes the cache and starts the update check, and onViewClicked sends each
 * row's tap to a dialog or page. Disk work runs through RxJava on the io scheduler, and its
 * results come back on the main thread. Logout and account deletion go to SettingPresenter and
 * return through the SettingView callbacks. Those callbacks and onLoginEvent show the login-only
 * rows while isLogin() holds and hide them otherwise.
 */
package com.fenvorix.czk.ui.aty;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.aries.ui.view.radius.RadiusTextView;
import com.flyco.animation.ZoomEnter.ZoomInEnter;
import com.flyco.animation.ZoomExit.ZoomOutExit;
import com.flyco.dialog.entity.DialogMenuItem;
import com.flyco.dialog.listener.OnBtnClickL;
import com.flyco.dialog.listener.OnOperItemClickL;
import com.flyco.dialog.widget.ActionSheetDialog;
import com.flyco.dialog.widget.MaterialDialog;
import com.flyco.dialog.widget.NormalListDialog;
import com.umeng.analytics.MobclickAgent;
import com.vector.update_app.utils.AppUpdateUtils;
import com.fenvorix.czk.App;
import com.fenvorix.czk.R;
import com.fenvorix.czk.base.BaseModel;
import com.fenvorix.czk.base.BaseMvpActivity;
import com.fenvorix.czk.model.AppMarketInfo;
import com.fenvorix.czk.model.UserEntity;
import com.fenvorix.czk.mvp.setting.SettingPresenter;
import com.fenvorix.czk.mvp.setting.SettingView;
import com.fenvorix.czk.utils.AppMarketUtils;
import com.fenvorix.czk.utils.BundleBuilder;
import com.fenvorix.czk.utils.CacheUtil;
import com.fenvorix.czk.utils.SPTool;
import com.fenvorix.czk.utils.UpdataAppUtils;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.observers.DefaultObserver;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 设置
 */
public class SettingActivity extends BaseMvpActivity<SettingPresenter> implements SettingView{


    @BindView(R.id.tv_cache_size)
    TextView tvCacheSize;
    @BindView(R.id.tv_version)
    TextView tvVersion;
    @BindView(R.id.tv_privacy)
    TextView tvPrivacy;
    @BindView(R.id.tv_agreement)
    TextView tvAgreement;
    @BindView(R.id.tv_cancel)
    TextView tvCancel;
    @BindView(R.id.rtv_out_login)
    RadiusTextView rtvOutLogin;


    /**
     * Update checker, created once by initCheckNewApp and reused on later calls. onDestroy
     * releases it and sets it back to null.
     */
    private UpdataAppUtils mUp;

    @Override
    protected int getLayout() {
        return R.layout.activity_setting;
    }


    @Override
    protected SettingPresenter createPresenter() {
        return new SettingPresenter(this);
    }

    @Override
    protected void setTitleBar() {
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // The account-deletion and logout rows appear only for a logged-in user, and onLoginEvent
        // repeats this check when the login state changes.
        tvCancel.setVisibility(!isLogin() ? View.GONE : View.VISIBLE);
        rtvOutLogin.setVisibility(!isLogin() ? View.GONE : View.VISIBLE);
        // Both calls start asynchronous work, so the cache label and the version label fill in
        // later.
        getCacheSize();
        initCheckNewApp();
    }


    @OnClick({R.id.tv_privacy,R.id.tv_agreement,R.id.tv_cancel,
            R.id.tv_clear, R.id.tv_version,
            R.id.rtv_out_login})
    public void onViewClicked(View view) {
        // Each case id must also be listed in the @OnClick ids, since the view binding only
        // attaches listeners to those views.
        switch (view.getId()) {
            case R.id.rtv_out_login:
                actionSheetDialog();
                break;
            case R.id.tv_agreement:
                //服务协议
                    startActivity(WebActivity.class, new BundleBuilder()
                            .putString("url","http://docs.example/appManage/app/article/u/protocolInfo?protocolId=d12475db93c8487e98a859642a7c46af")
                            .create());
                break;
            case R.id.tv_cancel:
                //注销
                onCancelLinkDialog();
                break;
            case R.id.tv_clear:
                openCleanCacheDialog();
                break;
            case R.id.tv_privacy:
                //隐私协议
                startActivity(WebActivity.class, new BundleBuilder()
                            .putString("url","http://docs.example/appManage/app/article/u/protocolInfo?protocolId=51dfd117da214d21bd31568398702575")
                            .create());

                break;
            // After noNew disables tvVersion, Android no longer delivers clicks for it, so the
            // market picker opens only before the check answers or when a new version is reported.
            case R.id.tv_version:
                //跳转应用市场app
                initMarketList();
                break;
        }
    }

    /**
     * 选择应用市场
     */
    private void initMarketList() {
        // The order of this list is the order of the dialog rows, and openTypeListDialog uses a
        // row's position as an index back into this list.
        List<AppMarketInfo> mList = new ArrayList<>();
        mList.add(new AppMarketInfo(R.mipmap.ic_launcher, "应用宝", "com.tencent.android.qqdownloader"));
        mList.add(new AppMarketInfo(R.mipmap.ic_launcher, "360", "com.qihoo.appstore"));
        mList.add(new AppMarketInfo(R.mipmap.ic_launcher, "百度", "com.baidu.appsearch"));
        // This entry is added only if its package is installed. The rest are always listed, and
        // their install check waits until the user taps a row.
        if (AppMarketUtils.isAvilible(mContext, "com.xiaomi.market")) {
            mList.add(new AppMarketInfo(R.mipmap.ic_launcher, "小米", "com.xiaomi.market"));
        }

        mList.add(new AppMarketInfo(R.mipmap.ic_launcher, "豌豆荚", "com.wandoujia.phoenix2"));
        mList.add(new AppMarketInfo(R.mipmap.ic_launcher, "华为", "com.huawei.appmarket"));
        mList.add(new AppMarketInfo(R.mipmap.ic_launcher, "oppo", "com.oppo.market"));
        mList.add(new AppMarketInfo(R.mipmap.ic_launcher, "vivo", "com.bbk.appstore"));

        openTypeListDialog(mList);
    }

    /**
     * 选择应用市场，跳转
     */
    private void openTypeListDialog(List<AppMarketInfo> mList) {
        // The menu items come from the same mList, so a tapped position matches the same element
        // of mList.
        final NormalListDialog dialog = new NormalListDialog(mContext, getTypeMenuList(mList));
        dialog.title("请选择应用市场")//
                .titleTextSize_SP(18)//
                .titleBgColor(getResources().getColor(R.color.appColor))
                .itemPressColor(getResources().getColor(R.color.colorBackground))
                .itemTextColor(getResources().getColor(R.color.colorTextBlackLight))
                .itemTextSize(15)
                .cornerRadius(5f)
                .layoutAnimation(null)
                .widthScale(0.8f)
                .showAnim(null)
                .dismissAnim(null)
                .show();
        dialog.setOnOperItemClickL(new OnOperItemClickL() {
            @Override
            public void onOperItemClick(AdapterView<?> parent, View view, int position, long id) {
                dialog.dismiss();
                // If the chosen market is installed, it opens this app's own detail page, found
                // through getPackageName(). Otherwise a toast names the missing market.
                if (AppMarketUtils.isAvilible(mContext, mList.get(position).getPackageName())) {
                    AppMarketUtils.launchAppDetail(mContext, getPackageName(), mList.get(position).getPackageName());
                } else {
                    showToast("您还没有安装" + mList.get(position).getName() + "应用市场");
                }
            }
        });
    }

    /**
     * Makes one DialogMenuItem per market in the same order, using only its name. The second
     * argument is 0, not the AppMarketInfo icon.
     */
    private ArrayList<DialogMenuItem> getTypeMenuList(List<AppMarketInfo> mList) {
        ArrayList<DialogMenuItem> list = new ArrayList<>();
        for (AppMarketInfo entity : mList) {
            list.add(new DialogMenuItem(entity.getName(), 0));
        }

        return list;
    }

    /**
     * 安装应用市场App
     */
    private void anzAPPDialog(String msg, final String url) {
        ZoomInEnter zoomInEnter = new ZoomInEnter();
        ZoomOutExit zoomOutExit = new ZoomOutExit();
        final MaterialDialog dialog = new MaterialDialog(mContext);
        dialog.content("您还没有安装" + msg + "应用市场，是否去安装？")//
                .btnText("取消", "确定")//
                .showAnim(zoomInEnter)//
                .dismissAnim(zoomOutExit)//
                .show();
        // The first listener is the cancel button and only closes the dialog. The second closes it
        // and hands url to AppMarketUtils.anzApp.
        dialog.setOnBtnClickL(new OnBtnClickL() {
            @Override
            public void onBtnClick() {
                dialog.dismiss();
            }
        }, new OnBtnClickL() {
            @Override
            public void onBtnClick() {
                dialog.dismiss();
                AppMarketUtils.anzApp(mContext, url);
            }
        });

    }


    /**
     * 清除缓存 提示
     */
    private void openCleanCacheDialog() {
        ZoomInEnter zoomInEnter = new ZoomInEnter();
        ZoomOutExit zoomOutExit = new ZoomOutExit();
        final MaterialDialog dialog = new MaterialDialog(mContext);
        dialog.content("你确定要清除缓存？")//
                .btnText("取消", "确定")//
                .showAnim(zoomInEnter)//
                .dismissAnim(zoomOutExit)//
                .show();
        // The cancel listener only closes the dialog. The confirm listener closes it and starts
        // clearCache, which does the deleting off the main thread.
        dialog.setOnBtnClickL(new OnBtnClickL() {
            @Override
            public void onBtnClick() {
                dialog.dismiss();
            }
        }, new OnBtnClickL() {
            @Override
            public void onBtnClick() {
                dialog.dismiss();
                clearCache();
            }
        });
    }
    /**
     * 获取缓存大小
     **/
    private void getCacheSize() {
        // CacheUtil.getCacheSize runs on the io scheduler. The text comes back on the main thread,
        // and bindToLifecycle ties the subscription to this activity's lifecycle.
        Observable.create(new ObservableOnSubscribe<String>() {
            @Override
            public void subscribe(@NonNull ObservableEmitter<String> emitter) throws Exception {
                emitter.onNext(CacheUtil.getCacheSize(mContext));
            }
        }).subscribeOn(Schedulers.io())
                .compose(this.<String>bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultObserver<Object>() {
                    @Override
                    protected void onStart() {
                        super.onStart();
                    }

                    @Override
                    public void onNext(@NonNull Object o) {
                        tvCacheSize.setText(o.toString());
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        // If the size can't be computed, the label falls back to showing 0B.
                        tvCacheSize.setText("0B");
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    /**
     * 清除缓存
     **/
    private void clearCache() {
        Observable.create(new ObservableOnSubscribe<String>() {
            @Override
            public void subscribe(@NonNull ObservableEmitter<String> emitter) throws Exception {
                // The cache is cleared through the application context, so the io-thread work does
                // not need the activity itself.
                CacheUtil.cleanCache(mContext.getApplicationContext());
                // The empty string only signals that cleaning is done, and onNext ignores the
                // value.
                emitter.onNext("");
            }
        }).subscribeOn(Schedulers.io())
                .compose(this.<String>bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultObserver<Object>() {

                    @Override
                    protected void onStart() {
                        super.onStart();
                        // onStart runs when subscribe is called, before the io work starts, so the
                        // loading indicator covers the whole clean-up.
                        showLoading("正在清除缓存...");
                    }

                    @Override
                    public void onNext(@NonNull Object o) {
                        // The null check is there because the view field may already be cleared by
                        // unbinding when this result comes back.
                        if (tvCacheSize != null) {
                            tvCacheSize.setText("0B");
                        }
                        // Both onNext and onError hide the loading indicator, so it is dismissed
                        // whether cleaning succeeds or fails.
                        hide(-1, "");
                        showToast("清除成功！");
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        hide(-1, "");
                        showToast("清除失败！");
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }


    /**
     * 检查更新
     */
    private void initCheckNewApp() {
        if (mUp == null) {
            // The callbacks may fire after the views are unbound, so each one checks tvVersion for
            // null before touching it.
            mUp = new UpdataAppUtils(this, new UpdataAppUtils.Callback() {
                @Override
                public void noNew() {
                    if (tvVersion != null) {
                        // When no update exists, the row is disabled and shows the installed
                        // version name in black.
                        tvVersion.setEnabled(false);
                        tvVersion.setText("当前已是最新版本(v" + AppUpdateUtils.getVersionName(SettingActivity.this) + ")");
                        tvVersion.setTextColor(getResources().getColor(R.color.colorBlack));
                    }

                }

                @Override
                public void onNew(String version) {
                    if (tvVersion != null) {
                        // When an update exists, the row stays clickable and shows the new version
                        // in red.
                        tvVersion.setEnabled(true);
                        tvVersion.setText("检测到新版本(v" + version + ")");
                        tvVersion.setTextColor(getResources().getColor(R.color.red));
                    }
                }

                @Override
                public void onFinishClose() {

                }
            }, false);
        }

        // Runs on every call, even when mUp already exists, so each call starts a new check with
        // the same callback.
        mUp.initManager();
    }


    /*退出登录的dialog*/
    private void actionSheetDialog() {
        final String[] stringItems = {"确定退出"};
        // There is only one item, so any item click means the user confirmed.
        final ActionSheetDialog dialog = new ActionSheetDialog(mContext, stringItems, null);
        dialog.title("是否确定退出登录？").titleTextColor(getResources().getColor(R.color.color_6)).titleTextSize_SP(14f)//
                .itemTextSize(16)//
                .itemTextColor(getResources().getColor(R.color.red))//
                .cancelText(getResources().getColor(R.color.black))//
                .layoutAnimation(null)
                .show();

        dialog.setOnOperItemClickL(new OnOperItemClickL() {
            @Override
            public void onOperItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The result comes back through onLogoutSuccess or onLogoutFailure.
                getMvpPresenter().logout();
                dialog.dismiss();
            }
        });
    }


    /*注销的dialog*/
    private void onCancelLinkDialog() {
        final String[] stringItems = {"确定注销"};
        final ActionSheetDialog dialog = new ActionSheetDialog(mContext, stringItems, null);
        dialog.title("是否确定注销账户？").titleTextColor(getResources().getColor(R.color.color_6)).titleTextSize_SP(14f)//
                .itemTextSize(16)//
                .itemTextColor(getResources().getColor(R.color.red))//
                .cancelText(getResources().getColor(R.color.black))//
                .layoutAnimation(null)
                .show();

        dialog.setOnOperItemClickL(new OnOperItemClickL() {
            @Override
            public void onOperItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The result comes back through onCancelLinkSuccess or onCancelLinkFailure.
                getMvpPresenter().cancelLink();
                dialog.dismiss();
            }
        });
    }


    /**
     * 退出登录成功
     */
    @Override
    public void onLogoutSuccess(BaseModel<String> model) {
        // Clears the stored login entity and resets App's user. It then ends the analytics profile
        // and posts an empty UserEntity so subscribers such as onLoginEvent refresh, and finally
        // leaves the screen.
        SPTool.clearPreference(mContext, "LOGIN_ENTITY", null);
        App.setmUser();
        MobclickAgent.onProfileSignOff();
        EventBus.getDefault().post(new UserEntity());
        onBackPressed();
    }

    /**
     * 退出登录失败
     */
    @Override
    public void onLogoutFailure(String message) {
        showWarning(message);
    }



    /**
     * 注销账号成功
     */
    @Override
    public void onCancelLinkSuccess(BaseModel<String> model) {
        // Same local sign-out steps as onLogoutSuccess, since a deleted account also leaves the
        // user logged out.
        SPTool.clearPreference(mContext, "LOGIN_ENTITY", null);
        App.setmUser();
        MobclickAgent.onProfileSignOff();
        EventBus.getDefault().post(new UserEntity());
        onBackPressed();
    }

    /**
     * 注销账号失败
     */
    @Override
    public void onCancelLinkFailure(String message) {
        showWarning(message);
    }

    /**
     * 登录状态变化，刷新按钮显示
     */
    @Subscribe
    public void onLoginEvent(UserEntity entity) {
        // isLogin() is checked again here, not read from the event, so the rows match whatever
        // login state is current when the event arrives.
        rtvOutLogin.setVisibility(!isLogin() ? View.GONE : View.VISIBLE);
        tvCancel.setVisibility(!isLogin() ? View.GONE : View.VISIBLE);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the update checker and clears the field, so a late callback can't be reached
        // through mUp.
        if (mUp != null) {
            mUp.onDestroy();
            mUp = null;
        }
    }
}
