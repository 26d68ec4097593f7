/*
 * Binds a list of banner entries to a carousel view inside a list row. setData passes the list to
 * initBanner. When the list is null or empty, initBanner hides the carousel and stops there.
 * Otherwise it installs an adapter that loads each entry's image from a URL with Glide, a click
 * delegate, and the data, and turns on autoplay only when there are two or more entries.
 */
package com.fenvorix.zgz.holder;

import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;

import cn.bingoogolapple.bgabanner.BGABanner;

import com.bumptech.glide.Glide;
import com.fenvorix.zgz.R;
import com.fenvorix.zgz.adapter.VBaseHolder;
import com.fenvorix.zgz.model.BannerInfo;
import com.fenvorix.zgz.utils.StringSplitUtil;

import java.util.List;

public class BannerHolder extends VBaseHolder<List<BannerInfo>> {

    @BindView(R.id.bga_banner)
    BGABanner mBanner;

    public BannerHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void setData(int position, List<BannerInfo> bannerBeans) {
        super.setData(position, bannerBeans);
        initBanner(bannerBeans);
    }


    /**
     * 初始化轮播图
     */
    private void initBanner(List<BannerInfo> bannerBeans) {
        // INVISIBLE rather than GONE keeps the row's space reserved, so an empty list leaves a
        // blank area of the carousel's size.
        if (bannerBeans == null || bannerBeans.size() < 1) {
            mBanner.setVisibility(View.INVISIBLE);
            return;
        } else {
            mBanner.setVisibility(View.VISIBLE);
        }
        mBanner.setAdapter(new BGABanner.Adapter<ImageView, BannerInfo>() {
            @Override
            public void fillBannerItem(BGABanner banner, ImageView itemView, BannerInfo bannerBean, int position) {
                // The background color serves as both placeholder and error image, so a failed
                // load shows a plain tile, and dontAnimate shows the image without a fade.
                Glide.with(mContext)
                        .load(StringSplitUtil.getUrl(bannerBean.getShowImg()))
                        .centerCrop()
                        .error(R.color.colorBackground)
                        .placeholder(R.color.colorBackground)
                        .dontAnimate()
                        .into(itemView);
            }
        });
        mBanner.setDelegate(new BGABanner.Delegate<View, BannerInfo>() {
            @Override
            public void onBannerItemClick(BGABanner banner, View itemView, BannerInfo bannerBean, int position) {

            }
        });
        mBanner.setData(bannerBeans, null);
        // A single entry is not auto-played, so a one-image banner stays still; for example, one
        // entry gives false and three entries give true.
        if (bannerBeans != null && bannerBeans.size() <= 1) {
            mBanner.setAutoPlayAble(false);
        } else {
            mBanner.setAutoPlayAble(true);
        }
        mBanner.setFocusableInTouchMode(true);
        mBanner.requestFocus();
    }
}
