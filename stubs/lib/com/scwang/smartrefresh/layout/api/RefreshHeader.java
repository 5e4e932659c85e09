// Stand-in for SmartRefreshLayout 1.x (not served): a header; implementations are Views shown above the content.
package com.scwang.smartrefresh.layout.api;

public interface RefreshHeader {
}
