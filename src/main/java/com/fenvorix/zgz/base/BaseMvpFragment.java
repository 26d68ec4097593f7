package com.fenvorix.zgz.base;

import android.os.Bundle;

/**
 * A page with a presenter, created before its view.
 */
public abstract class BaseMvpFragment<P> extends BaseFragment {
    private P mvpPresenter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mvpPresenter = createPresenter();
    }

    protected abstract P createPresenter();

    public P getMvpPresenter() {
        return mvpPresenter;
    }
}
