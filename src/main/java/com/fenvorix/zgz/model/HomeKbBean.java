/*
 * Filled from the home answer; one type serves both levels, a section whose chilCourseList holds
 * its courses, and a course inside it.
 */
package com.fenvorix.zgz.model;

import java.util.List;

/**
 * A home section (cname) holding its courses, or one course.
 */
public class HomeKbBean {
    private String id;
    private String name;
    private String cname;
    private String img;
    /**
     * Elements are HomeKbBean too, with the same fields.
     */
    private List<HomeKbBean> chilCourseList;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getCname() {
        return cname;
    }

    public String getImg() {
        return img;
    }

    public List<HomeKbBean> getChilCourseList() {
        return chilCourseList;
    }
}
