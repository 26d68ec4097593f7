package com.fenvorix.zgz.ui.aty;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.fenvorix.zgz.utils.SPTool;

/**
 * 启动页: the guide on the first start, the main screen afterwards.
 */
public class SplashActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        startActivity(new Intent(this, SPTool.isFirstLogin(this) ? NavigationPageActivity.class : MainActivity.class));
        finish();
    }
}
