// Stand-in for PopTabView (com.github.ccj659:PopTabView), which no registry here serves.
package com.ccj.poptabview.base;

/** One choice of a filter tab: the id reported when it is picked and the name shown. */
public abstract class BaseFilterTabBean {
    public abstract String getTab_id();

    public abstract String getTab_name();
}
