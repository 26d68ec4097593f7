// Stand-in for PagerBottomTabStrip's BaseTabItem: a tab view that shows a checked state.
package me.majiajie.pagerbottomtabstrip.item;

import android.content.Context;
import android.widget.FrameLayout;

public abstract class BaseTabItem extends FrameLayout {
    public BaseTabItem(Context context) { super(context); }

    public abstract void setChecked(boolean checked);
}
