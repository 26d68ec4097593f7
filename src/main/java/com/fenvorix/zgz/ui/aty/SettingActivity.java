/*
 * Shows the sign-out entry only to a signed-in user; pressing it wipes the stored login, posts an
 * empty user on EventBus and closes the screen.
 */
package com.fenvorix.zgz.ui.aty;

import android.os.Bundle;
import android.view.View;

import com.umeng.analytics.MobclickAgent;
import com.fenvorix.zgz.App;
import com.fenvorix.zgz.R;
import com.fenvorix.zgz.base.BaseActivity;
import com.fenvorix.zgz.model.UserEntity;
import com.fenvorix.zgz.utils.SPTool;

import org.greenrobot.eventbus.EventBus;

/**
 * 设置: signing out, shown only while signed in.
 */
public class SettingActivity extends BaseActivity {

    @Override
    protected int getLayout() {
        return R.layout.activity_setting;
    }

    @Override
    protected void setTitleBar() {
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        View logout = findViewById(R.id.tv_logout);
        // Visibility is decided once, when the view is built.
        logout.setVisibility(isLogin() ? View.VISIBLE : View.GONE);
        logout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The same steps as LoginActivity.initLoginAgain.
                SPTool.clearPreference(mContext, "LOGIN_ENTITY", null);
                // Runs after the "LOGIN_ENTITY" file is emptied (a null key clears the whole
                // file), when SPTool.getUserEntity already yields an empty UserEntity.
                App.setmUser();
                MobclickAgent.onProfileSignOff();
                // Posts an empty UserEntity, the same value SPTool.getUserEntity returns when
                // nothing is stored.
                EventBus.getDefault().post(new UserEntity());
                finish();
            }
        });
    }
}
