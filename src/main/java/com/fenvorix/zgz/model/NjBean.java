package com.fenvorix.zgz.model;

import java.util.Collections;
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

    /** Empty, never null, for a node that the server sends without children. */
    public List<NjBean> getChildList() {
        return childList == null ? Collections.<NjBean>emptyList() : childList;
    }
}
