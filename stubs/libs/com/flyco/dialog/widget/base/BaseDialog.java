// Stand-in for FlycoDialog's BaseDialog: a screen-scaled dialog with enter/exit animations.
package com.flyco.dialog.widget.base;

import android.animation.AnimatorListenerAdapter;
import android.animation.Animator;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.Window;

import com.flyco.animation.BaseAnimatorSet;

/** widthScale/heightScale are fractions of the screen; a height of 0 wraps the content. */
@SuppressWarnings("unchecked")
public abstract class BaseDialog<T extends BaseDialog<T>> extends Dialog {
    protected Context mContext;
    private View view;
    private float widthScale = 0.88f, heightScale;
    private BaseAnimatorSet showAnim, dismissAnim;

    public BaseDialog(Context context) {
        super(context);
        mContext = context;
        requestWindowFeature(Window.FEATURE_NO_TITLE);
    }

    public abstract View onCreateView();

    public abstract void setUiBeforShow();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        view = onCreateView();
        setContentView(view);
        DisplayMetrics dm = mContext.getResources().getDisplayMetrics();
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        getWindow().setLayout((int) (dm.widthPixels * widthScale), heightScale > 0 ? (int) (dm.heightPixels * heightScale) : -2);
    }

    @Override
    protected void onStart() {
        super.onStart();
        setUiBeforShow();
        if (showAnim != null) showAnim.start(view, null);
    }

    /** Plays the exit animation first when one is set. */
    @Override
    public void dismiss() {
        if (dismissAnim == null || !isShowing()) {
            super.dismiss();
        } else {
            dismissAnim.start(view, new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) { BaseDialog.super.dismiss(); }
            });
        }
    }

    public T showAnim(BaseAnimatorSet anim) { showAnim = anim; return (T) this; }

    public T dismissAnim(BaseAnimatorSet anim) { dismissAnim = anim; return (T) this; }

    public T widthScale(float scale) { widthScale = scale; return (T) this; }

    public T heightScale(float scale) { heightScale = scale; return (T) this; }
}
