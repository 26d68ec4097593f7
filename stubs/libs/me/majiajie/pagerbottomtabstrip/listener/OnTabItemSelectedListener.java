// Stand-in for PagerBottomTabStrip's OnTabItemSelectedListener: told of tab changes and repeat taps.
package me.majiajie.pagerbottomtabstrip.listener;

public interface OnTabItemSelectedListener {
    void onSelected(int index, int old);

    void onRepeat(int index);
}
