/*
 * Base of the pages: ties view binding and EventBus registration to the view's life, from
 * onCreateView to onDestroyView, and passes login checks and toasts to the host screen.
 */
package com.fenvorix.zgz.base;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import org.greenrobot.eventbus.EventBus;

/**
 * Base page: inflates the layout, binds ButterKnife and registers subscribing pages on EventBus
 * while its view lives.
 */
public abstract class BaseFragment extends Fragment {
    protected BaseActivity mActivity;
    private Unbinder unbinder;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host must be a BaseActivity; any other host fails this cast.
        mActivity = (BaseActivity) context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(getLayoutId(), container, false);
        unbinder = ButterKnife.bind(this, view);
        // Pairs with the unregister in onDestroyView, so a page whose view is rebuilt registers
        // again with each new view.
        if (BaseActivity.hasSubscriber(this)) {
            EventBus.getDefault().register(this);
        }
        // Runs after binding, so bound views are ready.
        initView();
        return view;
    }

    protected abstract int getLayoutId();

    protected abstract void initView();

    public boolean isLogin() {
        return mActivity.isLogin();
    }

    public void showToast(String msg) {
        mActivity.showToast(msg);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (BaseActivity.hasSubscriber(this)) {
            EventBus.getDefault().unregister(this);
        }
        unbinder.unbind();
    }
}
