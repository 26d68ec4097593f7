/*
 * Loads the address from the "url" extra into a WebView created in code and placed in a container,
 * with a loading panel and pull-to-refresh around it. Every load goes through onLoad, whether it
 * is the first, a press of the panel's reload button or a pull. The WebViewClient callbacks then
 * set the panel to success or error, and mError carries the current load's outcome between them.
 */
package com.fenvorix.zgz.ui.aty;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.weavey.loading.lib.LoadingLayout;
import com.fenvorix.zgz.R;
import com.fenvorix.zgz.base.BaseActivity;

/**
 * 网页: shows the page of the "url" extra.
 */
public class WebActivity extends BaseActivity {

    @BindView(R.id.loadingLayout)
    LoadingLayout loadingLayout;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.ll_web_container)
    LinearLayout mLinearLayout;

    private String mUrl;
    private WebView mWebView;
    /**
     * Set by onReceivedError and reset by onLoad, so an error is remembered for one load only.
     */
    private boolean mError;

    @Override
    protected void beforeSetView() {
        mUrl = getIntent().getStringExtra("url");
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_web;
    }

    @Override
    protected void setTitleBar() {
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        mWebView = new WebView(mContext);
        mWebView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
        mLinearLayout.addView(mWebView);
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                // loadingLayout is null after the bindings are cleared; a late callback then does
                // nothing.
                if (loadingLayout == null) return;
                refreshLayout.finishRefresh();
                // An error reported during this load keeps the error panel.
                if (!mError) loadingLayout.setStatus(LoadingLayout.Success);
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                if (loadingLayout == null) return;
                mError = true;
                loadingLayout.setStatus(LoadingLayout.Error);
                // The WebView's own error description is shown on the error panel.
                loadingLayout.setErrorText(description);
            }
        });
        loadingLayout.setOnReloadListener(new LoadingLayout.OnReloadListener() {
            @Override
            public void onReload(View v) {
                onLoad();
            }
        });
        // Only pull-to-refresh is wired; load-more stays off.
        refreshLayout.setEnableLoadmore(false);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                onLoad();
            }
        });
        onLoad();
    }

    private void onLoad() {
        mError = false;
        loadingLayout.setStatus(LoadingLayout.Loading);
        mWebView.loadUrl(mUrl);
    }

    @Override
    protected void onDestroy() {
        // Removes the WebView from its parent before destroying it, both ahead of the base
        // onDestroy.
        mLinearLayout.removeView(mWebView);
        mWebView.destroy();
        super.onDestroy();
    }
}
