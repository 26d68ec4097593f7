/*
 * Hosts the app's three main pages in a pager driven by a bottom tab strip. initView first builds
 * the fragment list and then the tabs, and the tab order must match the list: home at 0, the
 * NjChooseFragment at 1 and the mine page at 2. A tab change shows or hides the title bar. A
 * RecordEvent or a call to onToStudy selects a tab from outside. The back key first returns to tab
 * 0, and after that a second press within two seconds finishes the activity.
 */
package com.fenvorix.zgz.ui.aty;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;
import android.view.View;

import butterknife.BindView;

import com.umeng.analytics.MobclickAgent;
import com.fenvorix.zgz.App;
import com.fenvorix.zgz.R;
import com.fenvorix.zgz.adapter.FragmentViewPagerAdapter;
import com.fenvorix.zgz.base.BaseActivity;
import com.fenvorix.zgz.event.RecordEvent;
import com.fenvorix.zgz.ui.frag.HomeFragment;
import com.fenvorix.zgz.ui.frag.MineFragment;
import com.fenvorix.zgz.ui.frag.NjChooseFragment;
import com.fenvorix.zgz.widget.NoTouchViewPager;

import java.util.ArrayList;
import java.util.List;

import me.majiajie.pagerbottomtabstrip.NavigationController;
import me.majiajie.pagerbottomtabstrip.PageNavigationView;
import me.majiajie.pagerbottomtabstrip.item.BaseTabItem;
import me.majiajie.pagerbottomtabstrip.item.NormalItemView;
import me.majiajie.pagerbottomtabstrip.listener.OnTabItemSelectedListener;

import org.greenrobot.eventbus.Subscribe;

public class MainActivity extends BaseActivity {


    @BindView(R.id.main_pager)
    NoTouchViewPager mainPager;
    @BindView(R.id.main_bottom_tab)
    PageNavigationView mainBottomTab;
    /**
     * Filled once by initAddFragment; its index order is the tab order that setSelect(0) and
     * setSelect(1) rely on below.
     */
    private List<Fragment> fragmentList = new ArrayList<>();
    /**
     * Kept so that onToStudy can reach this fragment; it is null until initAddFragment has run.
     */
    private NjChooseFragment njChooseFragment;

    @Override
    protected int getLayout() {
        return R.layout.activity_main;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        initAddFragment();
        initBottomTab();
    }

    public void initAddFragment() {
        fragmentList.add(new HomeFragment());
        fragmentList.add(njChooseFragment = new NjChooseFragment());
        fragmentList.add(new MineFragment());
        // When a user is logged in, their id is reported to Umeng analytics as the signed-in
        // profile.
        if (isLogin()){
            MobclickAgent.onProfileSignIn(App.getmUser().getId());
        }
        // The limit equals the page count (3), which covers the two neighbours any page can have,
        // so the pager keeps every fragment alive instead of rebuilding it.
        mainPager.setOffscreenPageLimit(fragmentList.size());
    }


    private NavigationController navigationController;

    /**
     * 初始化底部
     */
    private void initBottomTab() {
        navigationController = mainBottomTab.custom()
                .addItem(newItem(R.drawable.icon_home, R.drawable.icon_home_press
                        , getResources().getString(R.string.home_page), getResources().getColor(R.color.colorTextBlack)))
                .addItem(newItem(R.drawable.icon_record, R.drawable.icon_record_press
                        , getResources().getString(R.string.fl_page), getResources().getColor(R.color.colorTextBlack)))
                .addItem(newItem(R.drawable.icon_my, R.drawable.icon_my_press
                        , getResources().getString(R.string.mine_page), getResources().getColor(R.color.colorTextBlack)))
                .build();
        // fragmentList must already be filled at this point, which is why initView calls
        // initAddFragment before this method.
        mainPager.setAdapter(new FragmentViewPagerAdapter(getSupportFragmentManager(), fragmentList));
        navigationController.setupWithViewPager(mainPager);

        //监听页面切换
        navigationController.addTabItemSelectedListener(new OnTabItemSelectedListener() {
            @Override
            public void onSelected(int index, int old) {
                // Only the first tab shows the title bar; for example, switching from index 0 to 2
                // hides it, and going back to 0 shows it again.
                if (index != 0) {
                    titleBar.setVisibility(View.GONE);
                } else {
                    titleBar.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onRepeat(int index) {

            }
        });
    }

    @Subscribe
    public void onRecordEvent(RecordEvent event) {
        // The controller is built in initBottomTab, so an event that arrives before then is
        // ignored instead of throwing.
        if (navigationController != null) {
            navigationController.setSelect(0);
        }

    }

    /**
     * Switches to the second tab and then asks that fragment to show the series for type; the
     * fragment call expects initAddFragment to have run.
     */
    public void onToStudy(String type) {
        if (navigationController != null) {
            navigationController.setSelect(1);
        }
        njChooseFragment.switchToSeries(type);
    }

    /**
     * 底部子Item设置
     */
    private BaseTabItem newItem(int drawable, int checkedDrawable, String text, int checkedColor) {
        NormalItemView normalItemView = new NormalItemView(this);
        normalItemView.initialize(drawable, checkedDrawable, text);
        // The unselected color is always colorTextBlack, and every caller passes colorTextBlack as
        // the selected color too.
        normalItemView.setTextDefaultColor(getResources().getColor(R.color.colorTextBlack));
        normalItemView.setTextCheckedColor(checkedColor);
        return normalItemView;
    }


    @Override
    protected void setTitleBar() {
    }


    private long exitTime = 0;

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // This is checked before the key code, so any key pressed while another tab is selected
        // returns to tab 0 and the event is consumed.
        if (navigationController.getSelected() != 0) {
            navigationController.setSelect(0);
            return true;
        }
        if ((keyCode == KeyEvent.KEYCODE_BACK) && (event.getAction() == KeyEvent.ACTION_DOWN)) {
            // Example: exitTime starts at 0, so the first back press always shows the hint and
            // stores time t; a press at t+1500 ms finishes the activity, while one at t+2500 ms
            // shows the hint again and restarts the window.
            if ((System.currentTimeMillis() - exitTime) > 2000) {
                showToast("再按一次将退出");
                exitTime = System.currentTimeMillis();
            } else {
                finish();
            }
            return true;
        }
        // Other keys, and back-key events that are not ACTION_DOWN, fall through to the default
        // handling.
        return super.onKeyDown(keyCode, event);
    }

}
