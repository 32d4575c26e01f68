// Stand-in for PopTabView (com.github.ccj659:PopTabView), which no registry here serves.
package com.ccj.poptabview.loader;

import com.ccj.poptabview.base.BaseFilterTabBean;

import java.util.List;

/** The ids and the names of the chosen items, each joined with commas; null when nothing is chosen. */
public class ResultLoaderImp implements ResultLoader<String> {
    @Override
    public String getResultParamsIds(List<BaseFilterTabBean> selectedList, int filterType) {
        if (selectedList == null || selectedList.isEmpty()) {
            return null;
        }
        StringBuilder ids = new StringBuilder();
        for (BaseFilterTabBean bean : selectedList) {
            if (ids.length() > 0) {
                ids.append(',');
            }
            ids.append(bean.getTab_id());
        }
        return ids.toString();
    }

    @Override
    public String getResultShowValues(List<BaseFilterTabBean> selectedList, int filterType) {
        if (selectedList == null || selectedList.isEmpty()) {
            return null;
        }
        StringBuilder names = new StringBuilder();
        for (BaseFilterTabBean bean : selectedList) {
            if (names.length() > 0) {
                names.append(',');
            }
            names.append(bean.getTab_name());
        }
        return names.toString();
    }
}
