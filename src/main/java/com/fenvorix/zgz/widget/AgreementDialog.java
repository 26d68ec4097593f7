/*
 * Builds a 300dp-wide dialog entirely in code: a title, a paragraph whose two bracketed titles are
 * clickable links, and a row with a disagree and an agree button. Link taps call the listener's
 * onClicked with 1 or 2, and the span itself does not dismiss the dialog. Either button calls
 * onKnow or onCancel and then dismisses. Every path calls the listener without a null check, so
 * one must be supplied.
 */
package com.fenvorix.zgz.widget;

import android.app.Dialog;
import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fenvorix.zgz.R;
import com.fenvorix.zgz.utils.SizeUtils;

/**
 * The user agreement and privacy policy, with links to both, agree and disagree.
 */
public class AgreementDialog extends Dialog implements View.OnClickListener {
    private OnDialogEventListener listener;
    private TextView agree;

    public AgreementDialog(Context context, int theme, OnDialogEventListener listener) {
        super(context, theme);
        this.listener = listener;
        int p = SizeUtils.dp2px(16);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(color(R.color.white));
        root.setPadding(p, p, p, p);
        text(root, "用户协议与隐私政策", R.color.colorTextBlack);
        SpannableString s = new SpannableString("欢迎使用！我们依据相关法律制定了《用户协议》和《隐私政策》，"
                + "请您在使用前仔细阅读并充分理解。点击“同意”即表示您已阅读并同意上述协议。");
        // Each link is placed at the first occurrence of its word, so the word must appear in s
        // exactly as given.
        link(s, "《用户协议》", 1);
        link(s, "《隐私政策》", 2);
        TextView content = text(root, null, R.color.color_6);
        content.setText(s);
        content.setGravity(Gravity.START);
        content.setLinkTextColor(color(R.color.appColor));
        // LinkMovementMethod is what routes taps to the ClickableSpans; without it the links are
        // drawn but never fire.
        content.setMovementMethod(LinkMovementMethod.getInstance());
        LinearLayout buttons = new LinearLayout(context);
        root.addView(buttons);
        text(buttons, "不同意", R.color.color_6).setOnClickListener(this);
        agree = text(buttons, "同意", R.color.white);
        agree.setBackgroundColor(color(R.color.appColor));
        agree.setOnClickListener(this);
        // -2 is WRAP_CONTENT, so the width is fixed at 300dp and the height follows the content.
        setContentView(root, new LinearLayout.LayoutParams(SizeUtils.dp2px(300), -2));
    }

    private int color(int id) {
        return getContext().getResources().getColor(id);
    }

    private TextView text(LinearLayout parent, String s, int colorId) {
        TextView tv = new TextView(getContext());
        tv.setText(s);
        tv.setTextSize(15);
        tv.setTextColor(color(colorId));
        tv.setGravity(Gravity.CENTER);
        int p = SizeUtils.dp2px(8);
        tv.setPadding(p, p, p, p);
        // -1 and -2 are MATCH_PARENT and WRAP_CONTENT with weight 1; the same params serve both
        // the vertical root and the horizontal button row.
        parent.addView(tv, new LinearLayout.LayoutParams(-1, -2, 1));
        return tv;
    }

    private void link(SpannableString s, String word, final int type) {
        // indexOf gives -1 for a missing word, and setSpan would then throw on the negative start.
        int start = s.toString().indexOf(word);
        s.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                listener.onClicked(type);
            }
        }, start, start + word.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    }

    @Override
    public void onClick(View v) {
        // Only the agree view is told apart; any other click source, here the disagree text,
        // counts as cancel, and both paths dismiss afterwards.
        if (v == agree) {
            listener.onKnow();
        } else {
            listener.onCancel();
        }
        dismiss();
    }

    /**
     * The user's answers: agree, disagree, or open document type 1 (agreement) / 2 (privacy).
     */
    public interface OnDialogEventListener {
        void onKnow();

        void onCancel();

        void onClicked(int type);
    }
}
