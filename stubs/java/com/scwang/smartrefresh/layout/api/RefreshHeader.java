/* Stand-in for com.scwang.smartrefresh.layout.api.RefreshHeader (SmartRefreshLayout is not served here). */
package com.scwang.smartrefresh.layout.api;

public interface RefreshHeader {
}
