/*
 * Builds the customer service dialog's content in code as a vertical column of four text rows: a
 * title, the QQ number, a QQ contact button and a cancel row. Both buttons first close the dialog
 * and then tell the listener set through setOnClickListener. With no listener set they only close
 * it.
 */
package com.fenvorix.zgz.utils;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fenvorix.zgz.R;
import com.flyco.dialog.widget.base.BaseDialog;

/**
 * Shows the customer service QQ number, with a button that starts a QQ chat and a cancel.
 */
public class CustomerServiceDialog extends BaseDialog<CustomerServiceDialog> {
    /**
     * Shown in the second row and passed to onCallQQ, so both use the same number.
     */
    private static final String QQ = "100000001";
    private OnClickListener listener;

    public CustomerServiceDialog(Context context) {
        super(context);
    }

    @Override
    public View onCreateView() {
        LinearLayout root = new LinearLayout(mContext);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setGravity(Gravity.CENTER);
        root.setBackgroundColor(color(R.color.white));
        text(root, "联系客服", R.color.colorTextBlack);
        text(root, "客服QQ：" + QQ, R.color.color_6);
        TextView call = text(root, "QQ联系客服", R.color.white);
        call.setBackgroundColor(color(R.color.appColor));
        call.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (listener != null) {
                    listener.onCallQQ(QQ);
                }
            }
        });
        text(root, "取消", R.color.color_6).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (listener != null) {
                    listener.onClickCancel();
                }
            }
        });
        return root;
    }

    private int color(int id) {
        return mContext.getResources().getColor(id);
    }

    /**
     * Each row gets 16sp text, 12dp padding and centring, full width (-1 is MATCH_PARENT) and its
     * own height (-2 is WRAP_CONTENT). The row is returned so callers can add a background or a
     * click handler.
     */
    private TextView text(LinearLayout root, String s, int colorId) {
        TextView tv = new TextView(mContext);
        tv.setText(s);
        tv.setTextSize(16);
        tv.setTextColor(color(colorId));
        tv.setGravity(Gravity.CENTER);
        int p = SizeUtils.dp2px(12);
        tv.setPadding(p, p, p, p);
        root.addView(tv, new LinearLayout.LayoutParams(-1, -2));
        return tv;
    }

    /**
     * No setup is needed before showing; all content comes from onCreateView.
     */
    @Override
    public void setUiBeforShow() {
    }

    public void setOnClickListener(OnClickListener listener) {
        this.listener = listener;
    }

    /**
     * The dialog's two choices.
     */
    public interface OnClickListener {
        void onCallQQ(String qq);

        void onClickCancel();
    }
}
