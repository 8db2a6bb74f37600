/*
 * Shows the activity_play layout and nothing more: setTitleBar and initView are empty, so no views
 * are set up or loaded.
 */
package com.fenvorix.czk.ui.aty;

import android.os.Bundle;

import com.fenvorix.czk.R;
import com.fenvorix.czk.base.BaseActivity;

public class PlayActivity extends BaseActivity {

    @Override
    protected int getLayout() {
        return R.layout.activity_play;
    }

    @Override
    protected void setTitleBar() {

    }

    @Override
    protected void initView(Bundle savedInstanceState) {


    }
}
