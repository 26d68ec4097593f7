package com.fenvorix.zgz.model;

import java.util.List;

/**
 * A category node: series, grade or subject.
 */
public class NjBean {
    private String id;
    private String name;
    private String parentId;
    private List<NjBean> childList;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getParentId() {
        return parentId;
    }

    public List<NjBean> getChildList() {
        return childList;
    }
}
