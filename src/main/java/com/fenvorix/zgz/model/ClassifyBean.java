/*
 * Holds an id, a name and an int icon, set only in the constructor; with no setters, an instance
 * never changes afterwards.
 */
package com.fenvorix.zgz.model;

/**
 * A home category shortcut, built in code.
 */
public class ClassifyBean {
    private String id;
    private String name;
    private int icon;

    public ClassifyBean(String id, String name, int icon) {
        this.id = id;
        this.name = name;
        this.icon = icon;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public int getIcon() {
        return icon;
    }
}
