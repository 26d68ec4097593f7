/*
 * Base of the screens: onCreate runs its steps in a fixed order (pre-layout hook, layout, view
 * binding, title bar lookup and setup, EventBus registration, then initView), and onDestroy undoes
 * the registration and binding. It also offers a login check, toasts and activity starts.
 */
package com.fenvorix.zgz.base;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.fenvorix.zgz.App;
import com.fenvorix.zgz.R;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.lang.reflect.Method;

/**
 * Base screen: sets the layout, binds ButterKnife, finds the title bar and registers on EventBus
 * the screens that have @Subscribe methods.
 */
public abstract class BaseActivity extends AppCompatActivity {
    protected Context mContext;
    protected View titleBar;
    private Unbinder unbinder;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        // For setup that must happen before the layout is set.
        beforeSetView();
        setContentView(getLayout());
        // Binding needs the content view, so it must follow setContentView.
        unbinder = ButterKnife.bind(this);
        // Null when the layout has no view with this id; setTitleBar runs next and must cope with
        // that.
        titleBar = findViewById(R.id.title_bar);
        setTitleBar();
        // EventBus rejects registering an object with no @Subscribe methods, so only subscribing
        // screens register.
        if (hasSubscriber(this)) {
            EventBus.getDefault().register(this);
        }
        initView(savedInstanceState);
    }

    static boolean hasSubscriber(Object o) {
        // getMethods lists only public methods, inherited ones included, so a non-public
        // subscriber is not found.
        for (Method m : o.getClass().getMethods()) {
            if (m.isAnnotationPresent(Subscribe.class)) {
                return true;
            }
        }
        return false;
    }

    protected void beforeSetView() {
    }

    protected abstract int getLayout();

    protected abstract void initView(Bundle savedInstanceState);

    protected abstract void setTitleBar();

    public boolean isLogin() {
        // With no user loaded, getmUser returns a new UserEntity whose id is null, so this is
        // false.
        return !TextUtils.isEmpty(App.getmUser().getId());
    }

    public void showToast(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }

    public void showToast(int resId) {
        Toast.makeText(this, resId, Toast.LENGTH_SHORT).show();
    }

    public void startActivity(Class<?> cls) {
        startActivity(new Intent(this, cls));
    }

    public void startActivity(Class<?> cls, Bundle bundle) {
        startActivity(new Intent(this, cls).putExtras(bundle));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (hasSubscriber(this)) {
            EventBus.getDefault().unregister(this);
        }
        unbinder.unbind();
    }
}
