/*
 * A plan from the VIP list; both prices stay strings as the server sends them, and id is what the
 * pay request takes.
 */
package com.fenvorix.zgz.model;

/**
 * A VIP plan.
 */
public class VipInfo {
    private String id;
    private String name;
    private String price;
    private String oldPrice;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getPrice() {
        return price;
    }

    public String getOldPrice() {
        return oldPrice;
    }
}
