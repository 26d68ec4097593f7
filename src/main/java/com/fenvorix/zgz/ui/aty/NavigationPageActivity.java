/*
 * Shows a full-screen guide of images in a ViewPager and then opens MainActivity. initData builds
 * one image view for each entry of pics. The page listener records the selected page in mPosition
 * and shows the open button only on the last page. From the last page, either a tap on that button
 * or any touch on the pager starts MainActivity with a slide animation and finishes this activity.
 */
package com.fenvorix.zgz.ui.aty;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;
import android.widget.LinearLayout;

import com.aries.ui.view.radius.RadiusTextView;
import com.fenvorix.zgz.R;
import com.fenvorix.zgz.adapter.ViewPagerAdapter;
import com.fenvorix.zgz.utils.SPTool;

import java.util.ArrayList;

/**
 * 导航页
 * */

public class NavigationPageActivity extends AppCompatActivity{

    /**
     * The array length sets the page count, and pics.length - 1 marks the final page in both
     * listeners.
     */
    private static final int[] pics = {R.drawable.ic_guide1,
            R.drawable.ic_guide2, R.drawable.ic_guide3};
    private RadiusTextView rtv_open;
    private ArrayList<View> views;
    private ViewPagerAdapter vpAdapter;
    private ViewPager viewPager;
    /**
     * Set on the first qualifying touch, so the stream of events from one gesture starts
     * MainActivity only once.
     */
    private boolean isIn = false;
    /**
     * Starts at 0 to match the pager's first page, and only onPageSelected changes it.
     */
    private int mPosition = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_navigation_page);
        rtv_open = findViewById(R.id.rtv_open);
        // The flag is saved as soon as the guide opens, before the user reaches the end.
        SPTool.saveFirstLogin(this,false);
        initView();
    }


    private void initView() {

        views = new ArrayList<>();
        //初始化引导页视图列表
        initData();

        viewPager = findViewById(R.id.viewpager);
        // 初始化Adapter
        vpAdapter = new ViewPagerAdapter(views);
        viewPager.setAdapter(vpAdapter);
        // 绑定回调
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrollStateChanged(int state) {

            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                mPosition = position;
                // With three pictures the button is visible only at position 2; swiping back to 0
                // or 1 hides it again.
                if (mPosition == pics.length - 1) {
                    rtv_open.setVisibility(View.VISIBLE);
                } else {
                    rtv_open.setVisibility(View.GONE);
                }
            }

        });
        viewPager.setOnTouchListener(new View.OnTouchListener() {

            @SuppressLint("ClickableViewAccessibility")
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Any touch counts here, including the start of a swipe back from the last page.
                if (mPosition == pics.length - 1 && !isIn) {
                    isIn = true;
                    //加载正片页面
                    Intent intent = new Intent(NavigationPageActivity.this, MainActivity.class);
                    startActivity(intent);
                    overridePendingTransition(R.anim.slide_in_from_right, R.anim.slide_out_to_left);
                    finish();
                    // Returning false leaves the event to the pager's own handling.
                    return false;

                }
                return false;
            }
        });

        rtv_open.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(NavigationPageActivity.this, MainActivity.class);
                startActivity(intent);
                overridePendingTransition(R.anim.slide_in_from_right, R.anim.slide_out_to_left);
                finish();

            }
        });

    }


    private void initData() {
        // All pages share one params object; each image fills the pager and FIT_XY stretches it to
        // those bounds.
        LinearLayout.LayoutParams mParams = new LinearLayout.LayoutParams(
                LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);

        for (int i = 0; i < pics.length; i++) {
            ImageView iv = new ImageView(this);
            iv.setLayoutParams(mParams);
            iv.setScaleType(ScaleType.FIT_XY);
            iv.setImageResource(pics[i]);
            views.add(iv);
        }
    }

}
