// Stand-in for FlycoDialog's MaterialDialog: a message with a row of text buttons.
package com.flyco.dialog.widget;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.flyco.dialog.listener.OnBtnClickL;
import com.flyco.dialog.widget.base.BaseDialog;

/** Button i runs listener i given to setOnBtnClickL, or dismisses when it has none. */
public class MaterialDialog extends BaseDialog<MaterialDialog> {
    private String content = "";
    private String[] btnTexts = {"取消", "确定"};
    private OnBtnClickL[] listeners = {};
    private TextView contentView;
    private LinearLayout buttons;

    public MaterialDialog(Context context) { super(context); }

    public MaterialDialog content(String text) { content = text; return this; }

    /**
     * FlycoDialog throws IllegalStateException unless btnText or setOnBtnClickL gets one to three
     * values. This stub takes any count, and it shows no title, where the library shows one by
     * default.
     */
    public MaterialDialog btnText(String... texts) { btnTexts = texts; return this; }

    public void setOnBtnClickL(OnBtnClickL... l) { listeners = l; }

    @Override
    public View onCreateView() {
        LinearLayout root = new LinearLayout(mContext);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        root.setPadding(48, 48, 24, 24);
        root.addView(contentView = new TextView(mContext));
        root.addView(buttons = new LinearLayout(mContext));
        buttons.setGravity(Gravity.END);
        return root;
    }

    @Override
    public void setUiBeforShow() {
        contentView.setText(content);
        buttons.removeAllViews();
        for (int i = 0; i < btnTexts.length; i++) {
            final int index = i;
            TextView b = new TextView(mContext);
            b.setText(btnTexts[i]);
            b.setTextColor(0xFF1E88E5);
            b.setPadding(36, 36, 36, 12);
            b.setOnClickListener(v -> {
                if (index < listeners.length && listeners[index] != null) listeners[index].onBtnClick();
                else dismiss();
            });
            buttons.addView(b);
        }
    }
}
