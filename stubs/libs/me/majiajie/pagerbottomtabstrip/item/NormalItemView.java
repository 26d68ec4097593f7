// Stand-in for PagerBottomTabStrip's NormalItemView: an icon above a title, both switching when checked.
package me.majiajie.pagerbottomtabstrip.item;

import android.content.Context;
import android.view.Gravity;
import android.widget.*;

public class NormalItemView extends BaseTabItem {
    private final ImageView icon;
    private final TextView title;
    private int drawable, checkedDrawable, defaultColor = 0xFF888888, checkedColor = 0xFF009688;
    private boolean checked;

    public NormalItemView(Context context) {
        super(context);
        LinearLayout box = new LinearLayout(context);
        box.setOrientation(LinearLayout.VERTICAL);
        box.setGravity(Gravity.CENTER);
        icon = new ImageView(context);
        title = new TextView(context);
        title.setTextSize(12);
        title.setGravity(Gravity.CENTER);
        int size = (int) (24 * getResources().getDisplayMetrics().density);
        box.addView(icon, new LinearLayout.LayoutParams(size, size));
        box.addView(title);
        addView(box, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void initialize(int drawableRes, int checkedDrawableRes, String text) {
        drawable = drawableRes;
        checkedDrawable = checkedDrawableRes;
        title.setText(text);
        setChecked(checked);
    }

    public void setTextDefaultColor(int color) { defaultColor = color; setChecked(checked); }

    public void setTextCheckedColor(int color) { checkedColor = color; setChecked(checked); }

    @Override
    public void setChecked(boolean checked) {
        this.checked = checked;
        icon.setImageResource(checked ? checkedDrawable : drawable);
        title.setTextColor(checked ? checkedColor : defaultColor);
    }
}
