// Stand-in for SmartRefreshLayout: pull down at the top to refresh, pull up at the bottom to load more.
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.*;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

/** The spinner shows at the top while refreshing and at the bottom while loading more. */
public class SmartRefreshLayout extends FrameLayout implements RefreshLayout {
    private final ProgressBar spinner;
    private final int slop;
    private View content;
    private boolean enableRefresh = true, enableLoadmore = true, refreshing, loading;
    private float downY;
    private int dir; // 1 pulling down, -1 pulling up, 0 not pulling
    private OnRefreshListener refreshListener;
    private OnLoadmoreListener loadmoreListener;

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        slop = ViewConfiguration.get(context).getScaledTouchSlop();
        spinner = new ProgressBar(context);
        spinner.setVisibility(GONE);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        content = getChildAt(0);
        content.setLayoutParams(new LayoutParams(-1, -1));
        addView(spinner, new LayoutParams(-2, -2));
    }

    /** True if the view or one inside it (e.g. a WebView in a LinearLayout) can still scroll that way. */
    private static boolean canScroll(View v, int direction) {
        if (v.canScrollVertically(direction)) return true;
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            if (canScroll(((ViewGroup) v).getChildAt(i), direction)) return true;
        }
        return false;
    }

    /** Follows a drag; true once it is a pull this layout takes over from the content. */
    private boolean track(MotionEvent e) {
        float dy = e.getY() - downY;
        switch (e.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = e.getY();
                dir = 0;
                break;
            case MotionEvent.ACTION_MOVE:
                if (dir == 0 && !refreshing && !loading) {
                    dir = dy > slop && enableRefresh && !canScroll(content, -1) ? 1
                            : dy < -slop && enableLoadmore && !canScroll(content, 1) ? -1 : 0;
                }
                if (dir != 0) content.setTranslationY((dir > 0 ? Math.max(dy, 0) : Math.min(dy, 0)) / 2);
                break;
            case MotionEvent.ACTION_UP:
                if (dir * dy > slop) {
                    if (dir > 0) autoRefresh();
                    else startLoad();
                }
                // fall through
            case MotionEvent.ACTION_CANCEL:
                content.setTranslationY(0);
                dir = 0;
        }
        return dir != 0;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent e) { return track(e); }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        track(e);
        return true;
    }

    private void spin() {
        spinner.setVisibility(refreshing || loading ? VISIBLE : GONE);
        ((LayoutParams) spinner.getLayoutParams()).gravity = Gravity.CENTER_HORIZONTAL | (loading ? Gravity.BOTTOM : Gravity.TOP);
        spinner.requestLayout();
    }

    /** Starts a refresh at once and tells the listener. */
    public void autoRefresh() {
        if (refreshing) return;
        refreshing = true;
        spin();
        if (refreshListener != null) refreshListener.onRefresh(this);
    }

    private void startLoad() {
        loading = true;
        spin();
        if (loadmoreListener != null) loadmoreListener.onLoadmore(this);
    }

    public void finishRefresh() { refreshing = false; spin(); }

    public void finishLoadmore() { loading = false; spin(); }

    /** Ends the load-more whether the page came (true) or failed (false). */
    public void finishLoadmore(boolean success) { finishLoadmore(); }

    public boolean isRefreshing() { return refreshing; }

    public boolean isLoading() { return loading; }

    public void setEnableRefresh(boolean enable) { enableRefresh = enable; }

    public void setEnableLoadmore(boolean enable) { enableLoadmore = enable; }

    public void setOnRefreshListener(OnRefreshListener listener) { refreshListener = listener; }

    public void setOnLoadmoreListener(OnLoadmoreListener listener) { loadmoreListener = listener; }
}
