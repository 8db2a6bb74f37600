/*
 * Base for pages hosted in a BaseActivity. onCreateView inflates getLayoutId without attaching it,
 * binds ButterKnife, registers on EventBus and then calls initView. onDestroyView reverses the
 * registration and the binding. Toasts, the dialog and the login check all go through the host
 * activity.
 */
package com.fenvorix.czk.base;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * Base page: inflates getLayoutId(), binds ButterKnife, registers EventBus while the view exists
 * and delegates toasts and the progress dialog to its BaseActivity.
 */
public abstract class BaseFragment extends Fragment {

    protected BaseActivity mActivity;
    private Unbinder unbinder;

    protected abstract int getLayoutId();

    protected void initView() {
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The cast throws ClassCastException if the host is not a BaseActivity. mActivity stays
        // set after the view is gone.
        mActivity = (BaseActivity) getActivity();
        View view = inflater.inflate(getLayoutId(), container, false);
        unbinder = ButterKnife.bind(this, view);
        BaseActivity.register(this);
        initView();
        return view;
    }

    @Override
    public void onDestroyView() {
        BaseActivity.unregister(this);
        if (unbinder != null) {
            unbinder.unbind();
            // Cleared so that a later onDestroyView, without a new view in between, does not
            // unbind the same binding twice.
            unbinder = null;
        }
        super.onDestroyView();
    }

    public boolean isLogin() {
        return mActivity.isLogin();
    }

    public void showToast(String msg) {
        mActivity.showToast(msg);
    }

    public void showWarning(String msg) {
        mActivity.showWarning(msg);
    }

    public void showLoading(String msg) {
        mActivity.showLoading(msg);
    }

    public void hide(int type, String msg) {
        mActivity.hide(type, msg);
    }
}
