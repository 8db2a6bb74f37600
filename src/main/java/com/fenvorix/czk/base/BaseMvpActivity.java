package com.fenvorix.czk.base;

/**
 * Base screen with a presenter, created on first use so it exists before initView.
 */
public abstract class BaseMvpActivity<P> extends BaseActivity {

    private P mPresenter;

    protected abstract P createPresenter();

    public P getMvpPresenter() {
        if (mPresenter == null) {
            mPresenter = createPresenter();
        }
        return mPresenter;
    }
}
