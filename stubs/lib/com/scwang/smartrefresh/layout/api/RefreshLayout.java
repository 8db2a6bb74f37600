package com.scwang.smartrefresh.layout.api;

/** Stand-in for SmartRefreshLayout 1.0 (not served): the layout type handed to the refresh listeners. */
public interface RefreshLayout {
}
