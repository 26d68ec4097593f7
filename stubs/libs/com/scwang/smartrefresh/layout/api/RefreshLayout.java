// Stand-in for SmartRefresh's RefreshLayout: the handle listeners receive.
package com.scwang.smartrefresh.layout.api;

public interface RefreshLayout {
}
