package com.fenvorix.czk.ui.aty;

import android.os.Bundle;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.weavey.loading.lib.LoadingLayout;
import com.fenvorix.czk.R;
import com.fenvorix.czk.base.BaseActivity;

/**
 * Shows the page of the "url" extra (agreements, privacy) in a WebView; pulling down reloads it.
 */
public class WebActivity extends BaseActivity {
    @BindView(R.id.loadingLayout)
    LoadingLayout loadingLayout;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.ll_web_container)
    LinearLayout mLinearLayout;

    @Override
    protected int getLayout() {
        return R.layout.activity_web;
    }

    @Override
    protected void setTitleBar() {
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Created in code so the page lives in the container; links open inside it.
        final WebView webView = new WebView(this);
        webView.setWebViewClient(new WebViewClient());
        webView.getSettings().setJavaScriptEnabled(true);
        mLinearLayout.addView(webView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        refreshLayout.setEnableLoadmore(false);
        refreshLayout.setOnRefreshListener(layout -> {
            webView.reload();
            refreshLayout.finishRefresh();
        });
        webView.loadUrl(getIntent().getStringExtra("url"));
    }
}
