// Stand-in for PopTabView (com.github.ccj659:PopTabView), which no registry here serves.
package com.ccj.poptabview.loader;

import android.content.Context;
import android.widget.ListView;

import com.ccj.poptabview.base.BaseFilterTabBean;

import java.util.List;

/** Makes the list that drops down under a tab to show its choices. */
public interface PopEntityLoader {
    ListView getPopEntity(Context context, List<BaseFilterTabBean> data, int filterType, int singleOrMultiply);
}
