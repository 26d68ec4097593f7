package com.fenvorix.zgz.model;

/**
 * A course in lists, records and favourites.
 */
public class KbInfo {
    private String id;
    private String name;
    private String img;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getImg() {
        return img;
    }
}
