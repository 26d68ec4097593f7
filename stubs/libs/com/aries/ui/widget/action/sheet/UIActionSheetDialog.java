// Stand-in for UIWidget's UIActionSheetDialog: a bottom sheet with a grid of items and a cancel row.
package com.aries.ui.widget.action.sheet;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.widget.*;

import com.aries.ui.widget.BasisDialog;

import java.util.ArrayList;
import java.util.List;

public class UIActionSheetDialog extends BasisDialog {
    public interface OnItemClickListener {
        void onClick(BasisDialog dialog, View view, int position);
    }

    public UIActionSheetDialog(Context context) { super(context); }

    public UIActionSheetDialog setDimAmount(float amount) { getWindow().setDimAmount(amount); return this; }

    /** Collects the items and looks; create() lays the items out numColumns to a row, image above text. */
    public static class GridBuilder {
        private final Context context;
        private final List<String> texts = new ArrayList<>();
        private final List<Integer> images = new ArrayList<>();
        private String title;
        private int cancelRes, itemsColorRes, cancelColorRes, cancelMarginTop, columns = 3, imageW = -2, imageH = -2;
        private float cancelSize = 16, itemsSize = 14;
        private boolean outsideCancels = true, clickBackground = true;
        private OnItemClickListener listener;

        public GridBuilder(Context context) { this.context = context; }

        public GridBuilder addItem(String text, int drawableRes) { texts.add(text); images.add(drawableRes); return this; }
        public GridBuilder setItemsTextColorResource(int colorRes) { itemsColorRes = colorRes; return this; }
        public GridBuilder setTitle(String title) { this.title = title; return this; }
        public GridBuilder setCancel(int stringRes) { cancelRes = stringRes; return this; }
        public GridBuilder setCanceledOnTouchOutside(boolean cancels) { outsideCancels = cancels; return this; }
        public GridBuilder setCancelTextColorResource(int colorRes) { cancelColorRes = colorRes; return this; }
        public GridBuilder setCancelTextSize(float sp) { cancelSize = sp; return this; }
        public GridBuilder setCancelMarginTop(int px) { cancelMarginTop = px; return this; }
        public GridBuilder setNumColumns(int n) { columns = n; return this; }
        public GridBuilder setItemsTextSize(float sp) { itemsSize = sp; return this; }
        public GridBuilder setItemsImageWidth(int px) { imageW = px; return this; }
        public GridBuilder setItemsImageHeight(int px) { imageH = px; return this; }
        public GridBuilder setItemsClickBackgroundEnable(boolean enable) { clickBackground = enable; return this; }
        public GridBuilder setOnItemClickListener(OnItemClickListener l) { listener = l; return this; }

        private TextView text(CharSequence s, int colorRes, float sp) {
            TextView t = new TextView(context);
            t.setText(s);
            t.setTextColor(colorRes == 0 ? Color.DKGRAY : context.getResources().getColor(colorRes));
            t.setTextSize(sp);
            t.setGravity(Gravity.CENTER);
            t.setPadding(0, 24, 0, 24);
            t.setBackgroundColor(Color.WHITE);
            return t;
        }

        public UIActionSheetDialog create() {
            final UIActionSheetDialog dialog = new UIActionSheetDialog(context);
            LinearLayout root = new LinearLayout(context), row = null;
            root.setOrientation(LinearLayout.VERTICAL);
            if (title != null && !title.isEmpty()) root.addView(text(title, 0, 14));
            for (int i = 0; i < texts.size(); i++) {
                if (i % columns == 0) {
                    root.addView(row = new LinearLayout(context));
                    row.setWeightSum(columns);
                    row.setBackgroundColor(Color.WHITE);
                }
                LinearLayout cell = new LinearLayout(context);
                cell.setOrientation(LinearLayout.VERTICAL);
                cell.setGravity(Gravity.CENTER);
                ImageView image = new ImageView(context);
                image.setImageResource(images.get(i));
                cell.addView(image, new LinearLayout.LayoutParams(imageW, imageH));
                cell.addView(text(texts.get(i), itemsColorRes, itemsSize));
                if (clickBackground) cell.setBackgroundResource(android.R.drawable.list_selector_background);
                final int position = i;
                cell.setOnClickListener(v -> {
                    if (listener != null) listener.onClick(dialog, v, position);
                    dialog.dismiss();
                });
                row.addView(cell, new LinearLayout.LayoutParams(0, -2, 1));
            }
            if (cancelRes != 0) {
                TextView cancel = text(context.getText(cancelRes), cancelColorRes, cancelSize);
                cancel.setOnClickListener(v -> dialog.dismiss());
                LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(-1, -2);
                lp.topMargin = cancelMarginTop;
                root.addView(cancel, lp);
            }
            dialog.setContentView(root);
            dialog.setCanceledOnTouchOutside(outsideCancels);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.LTGRAY));
            dialog.getWindow().setGravity(Gravity.BOTTOM);
            dialog.getWindow().setLayout(-1, -2);
            return dialog;
        }
    }
}
