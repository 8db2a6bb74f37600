package com.fenvorix.czk.ui.aty;

import android.os.Bundle;

import com.weavey.loading.lib.LoadingLayout;
import com.fenvorix.czk.R;
import com.fenvorix.czk.base.BaseActivity;

/**
 * My collection: nothing in the app collects yet, so it shows its empty state.
 */
public class CollectionActivity extends BaseActivity {

    @Override
    protected int getLayout() {
        return R.layout.activity_collection;
    }

    @Override
    protected void setTitleBar() {
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        LoadingLayout loadingLayout = findViewById(R.id.loadingLayout);
        loadingLayout.setStatus(LoadingLayout.Empty);
        loadingLayout.setEmptyText("暂无收藏");
    }
}
