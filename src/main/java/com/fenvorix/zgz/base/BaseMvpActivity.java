package com.fenvorix.zgz.base;

import android.os.Bundle;

/**
 * A screen with a presenter, created before the views are set up.
 */
public abstract class BaseMvpActivity<P> extends BaseActivity {
    private P mvpPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        mvpPresenter = createPresenter();
        super.onCreate(savedInstanceState);
    }

    protected abstract P createPresenter();

    public P getMvpPresenter() {
        return mvpPresenter;
    }
}
