package com.fenvorix.czk.base;

/**
 * Base page with a presenter, created on first use so it exists before initView.
 */
public abstract class BaseMvpFragment<P> extends BaseFragment {

    private P mPresenter;

    protected abstract P createPresenter();

    public P getMvpPresenter() {
        if (mPresenter == null) {
            mPresenter = createPresenter();
        }
        return mPresenter;
    }
}
