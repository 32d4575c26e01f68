package com.ralrivo.myvinaphone.activities.tkrefreshlayout;

/**
 * Callbacks of a TwinklingRefreshLayout; override the ones needed. Each call must be answered
 * with finishRefreshing or finishLoadmore on the layout.
 */
public abstract class RefreshListenerAdapter {

    /** The user pulled the content down past the header and released it. */
    public void onRefresh(TwinklingRefreshLayout refreshLayout) {
    }

    /** The user pulled the end of the content up past the footer and released it. */
    public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
    }
}
