package com.fenvorix.zgz.model;

/**
 * A child node in the course list's selector.
 */
public class NjInfo {
    private String id;
    private String cname;

    public String getId() {
        return id;
    }

    public String getCname() {
        return cname;
    }
}
