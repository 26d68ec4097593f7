// Stand-in for PagerBottomTabStrip's NavigationController: keeps the selected tab, its pager and listeners in step.
package me.majiajie.pagerbottomtabstrip;

import android.support.v4.view.ViewPager;

import java.util.ArrayList;
import java.util.List;

import me.majiajie.pagerbottomtabstrip.item.BaseTabItem;
import me.majiajie.pagerbottomtabstrip.listener.OnTabItemSelectedListener;

public class NavigationController {
    private final List<BaseTabItem> items;
    private final List<OnTabItemSelectedListener> listeners = new ArrayList<>();
    private ViewPager pager;
    private int selected;

    NavigationController(List<BaseTabItem> items) {
        this.items = items;
        for (int i = 0; i < items.size(); i++) {
            final int index = i;
            items.get(i).setChecked(i == 0);
            items.get(i).setOnClickListener(v -> setSelect(index));
        }
    }

    public void setupWithViewPager(ViewPager viewPager) {
        pager = viewPager;
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) { if (position != selected) setSelect(position); }
        });
    }

    public void addTabItemSelectedListener(OnTabItemSelectedListener listener) { listeners.add(listener); }

    /** Selects a tab: a new one updates the items and pager and reports onSelected, the same one onRepeat. */
    public void setSelect(int index) {
        int old = selected;
        if (index == old) {
            for (OnTabItemSelectedListener l : listeners) l.onRepeat(index);
            return;
        }
        selected = index;
        items.get(old).setChecked(false);
        items.get(index).setChecked(true);
        if (pager != null) pager.setCurrentItem(index);
        for (OnTabItemSelectedListener l : listeners) l.onSelected(index, old);
    }

    public int getSelected() { return selected; }
}
