/*
 * Base for the app's screens. onCreate wraps each subclass layout in a shared frame that holds a
 * title bar, then runs the subclass hooks in a fixed order: beforeSetView, getLayout, setTitleBar
 * and initView. The class also offers EventBus registration used by itself and BaseFragment, a
 * login check against App's user, toasts, one reusable progress dialog and shortcuts for starting
 * activities. onDestroy undoes the dialog, EventBus and ButterKnife work.
 */
package com.fenvorix.czk.base;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.fenvorix.czk.App;
import com.fenvorix.czk.R;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.EventBusException;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * Base screen: a title bar (back control and the activity's label) above the content of getLayout(),
 * ButterKnife binding, EventBus for subclasses with @Subscribe methods, toasts and a progress dialog.
 */
public abstract class BaseActivity extends RxAppCompatActivity {

    protected View titleBar;
    protected Context mContext;
    private Unbinder unbinder;
    private ProgressDialog progressDialog;

    protected abstract int getLayout();

    protected abstract void setTitleBar();

    protected abstract void initView(Bundle savedInstanceState);

    /** Runs before the layout is set, e.g. to read the intent's extras. */
    protected void beforeSetView() {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        beforeSetView();
        setContentView(R.layout.activity_base);
        titleBar = findViewById(R.id.title_bar);
        ((TextView) findViewById(R.id.tv_title_bar)).setText(getTitle());
        findViewById(R.id.iv_back).setOnClickListener(v -> onBackPressed());
        // The subclass layout is added inside fl_content of the frame, so the ButterKnife bind
        // below reaches views in both the frame and that layout.
        getLayoutInflater().inflate(getLayout(), (ViewGroup) findViewById(R.id.fl_content));
        unbinder = ButterKnife.bind(this);
        // setTitleBar runs after binding, so it can use titleBar and the bound views. initView
        // runs last, with views bound and the screen registered.
        setTitleBar();
        register(this);
        initView(savedInstanceState);
    }

    /** Registers a subscriber on EventBus unless it has no @Subscribe methods. */
    static void register(Object subscriber) {
        // The isRegistered check keeps a second register from reaching EventBus, which rejects
        // repeat registration with an exception.
        try {
            if (!EventBus.getDefault().isRegistered(subscriber)) {
                EventBus.getDefault().register(subscriber);
            }
        } catch (EventBusException e) {
            // no @Subscribe methods
        }
    }

    static void unregister(Object subscriber) {
        if (EventBus.getDefault().isRegistered(subscriber)) {
            EventBus.getDefault().unregister(subscriber);
        }
    }

    public boolean isLogin() {
        // Signed in means the cached user has a non-empty id. App's empty placeholder user has no
        // id, so it reads as signed out.
        return App.getmUser() != null && !TextUtils.isEmpty(App.getmUser().getId());
    }

    public void showToast(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }

    public void showToast(int resId) {
        Toast.makeText(this, resId, Toast.LENGTH_SHORT).show();
    }

    public void showWarning(String msg) {
        showToast(msg);
    }

    public void showLoading(String msg) {
        // One dialog per screen is created lazily and reused, so repeated showLoading calls update
        // its message instead of stacking dialogs.
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(this);
            progressDialog.setCanceledOnTouchOutside(false);
        }
        progressDialog.setMessage(TextUtils.isEmpty(msg) ? "加载中..." : msg);
        // Showing a dialog on a finishing screen can fail with a window error, so it is skipped
        // then.
        if (!isFinishing()) {
            progressDialog.show();
        }
    }

    /** Closes the progress dialog; a non-empty msg is then shown as a toast. */
    public void hide(int type, String msg) {
        // Does nothing to a dialog that was never created or is already closed, so it can be
        // called at any time, as onDestroy does.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        if (!TextUtils.isEmpty(msg)) {
            showToast(msg);
        }
    }

    public void startActivity(Class<?> cls) {
        startActivity(cls, null);
    }

    public void startActivity(Class<?> cls, Bundle bundle) {
        Intent intent = new Intent(this, cls);
        // Extras are added only for a non-null bundle, so startActivity(cls) starts the screen
        // with none.
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivity(intent);
    }

    @Override
    protected void onDestroy() {
        // Closes the dialog before the screen goes, so it does not outlive its window. The null
        // msg means no toast is shown.
        hide(-1, null);
        unregister(this);
        if (unbinder != null) {
            unbinder.unbind();
        }
        super.onDestroy();
    }
}
