// Stand-in for weavey's LoadingLayout: shows its content, an empty text, an error with reload, or a spinner.
package com.weavey.loading.lib;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.*;

public class LoadingLayout extends FrameLayout {
    /**
     * Weavey's LoadingLayout also has a No_Network state with its own page. This stub has no such
     * state, so only these four exist.
     */
    public static final int Success = 0, Empty = 1, Error = 2, Loading = 3;
    private final TextView emptyView, errorText;
    private final LinearLayout errorView;
    private final ProgressBar loadingView;
    private View content;
    private OnReloadListener listener;

    public interface OnReloadListener {
        void onReload(View v);
    }

    public LoadingLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        emptyView = new TextView(context);
        errorText = new TextView(context);
        Button reload = new Button(context);
        reload.setText("重新加载");
        reload.setOnClickListener(v -> {
            if (listener != null) listener.onReload(v);
        });
        errorView = new LinearLayout(context);
        errorView.setOrientation(LinearLayout.VERTICAL);
        errorView.setGravity(Gravity.CENTER);
        errorView.addView(errorText);
        errorView.addView(reload);
        loadingView = new ProgressBar(context);
    }

    /** The XML child is the content; the state views go on top of it, centred. */
    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        content = getChildAt(0);
        for (View v : new View[]{emptyView, errorView, loadingView}) addView(v, new LayoutParams(-2, -2, Gravity.CENTER));
        setStatus(Success);
    }

    public void setStatus(int status) {
        content.setVisibility(status == Success ? VISIBLE : GONE);
        emptyView.setVisibility(status == Empty ? VISIBLE : GONE);
        errorView.setVisibility(status == Error ? VISIBLE : GONE);
        loadingView.setVisibility(status == Loading ? VISIBLE : GONE);
    }

    public void setEmptyText(String text) { emptyView.setText(text); }

    public void setErrorText(String text) { errorText.setText(text); }

    public void setOnReloadListener(OnReloadListener listener) { this.listener = listener; }
}
