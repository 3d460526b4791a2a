// Stand-in for the com.cjj MaterialRefreshLayout library: what a pull (refresh) or a push at the list's end (load more) calls.
package com.cjj;

public abstract class MaterialRefreshListener {

    public abstract void onRefresh(MaterialRefreshLayout materialRefreshLayout);

    public void onRefreshLoadMore(MaterialRefreshLayout materialRefreshLayout) {
    }
}
