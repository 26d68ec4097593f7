package com.fenvorix.zgz.model;

/**
 * A banner image on the home page.
 */
public class BannerInfo {
    private String showImg;

    public String getShowImg() {
        return showImg;
    }
}
