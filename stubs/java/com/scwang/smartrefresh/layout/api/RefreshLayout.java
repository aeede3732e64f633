/*
 * STAND-IN for SmartRefreshLayout's RefreshLayout interface (the library is not served): the layout
 * handed to the refresh and load-more listeners.
 */
package com.scwang.smartrefresh.layout.api;

public interface RefreshLayout {
}
