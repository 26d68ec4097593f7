/*
 * Play screen that only supplies the activity_play layout to BaseActivity; its title bar hook and
 * its view setup hook are left empty.
 */
package com.fenvorix.zgz.ui.aty;

import android.os.Bundle;

import com.fenvorix.zgz.R;
import com.fenvorix.zgz.base.BaseActivity;

/**
 * 播放页
 * */
public class PlayActivity extends BaseActivity {
    @Override
    protected void setTitleBar() {

    }

    @Override
    protected int getLayout() {
        return R.layout.activity_play;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {


    }
}
