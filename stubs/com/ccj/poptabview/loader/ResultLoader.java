// Stand-in for PopTabView (com.github.ccj659:PopTabView), which no registry here serves.
package com.ccj.poptabview.loader;

import com.ccj.poptabview.base.BaseFilterTabBean;

import java.util.List;

/** Turns the chosen items of a tab into the result given to the OnPopTabSetListener. */
public interface ResultLoader<T> {
    T getResultParamsIds(List<BaseFilterTabBean> selectedList, int filterType);

    String getResultShowValues(List<BaseFilterTabBean> selectedList, int filterType);
}
