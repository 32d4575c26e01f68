// Stand-in for PopTabView (com.github.ccj659:PopTabView), which no registry here serves.
package com.ccj.poptabview;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.ccj.poptabview.base.BaseFilterTabBean;
import com.ccj.poptabview.listener.OnPopTabSetListener;
import com.ccj.poptabview.loader.PopEntityLoader;
import com.ccj.poptabview.loader.PopEntityLoaderImp;
import com.ccj.poptabview.loader.ResultLoader;
import com.ccj.poptabview.loader.ResultLoaderImp;

import java.util.ArrayList;
import java.util.List;

/**
 * A row of filter tabs. Tapping a tab drops down the list of its choices; picking one (single
 * choice) or closing the list (multiple choice) shows the chosen names on the tab and tells the
 * OnPopTabSetListener.
 */
@SuppressWarnings({"rawtypes", "unchecked"})
public class PopTabView extends LinearLayout {
    private OnPopTabSetListener onPopTabSetListener;
    private PopEntityLoader popEntityLoader = new PopEntityLoaderImp();
    private ResultLoader resultLoader = new ResultLoaderImp();
    private final List<Tab> tabs = new ArrayList<>();

    private static class Tab {
        String title;
        List<BaseFilterTabBean> data;
        int filterType;
        int singleOrMultiply;
        TextView view;
        final List<Integer> selected = new ArrayList<>();
    }

    public PopTabView(Context context) {
        this(context, null);
    }

    public PopTabView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    public PopTabView setOnPopTabSetListener(OnPopTabSetListener listener) {
        this.onPopTabSetListener = listener;
        return this;
    }

    public PopTabView setPopEntityLoader(PopEntityLoader loader) {
        this.popEntityLoader = loader;
        return this;
    }

    public PopTabView setResultLoader(ResultLoader loader) {
        this.resultLoader = loader;
        return this;
    }

    /** Adds a tab titled title with these choices; singleOrMultiply is 1 for single choice, 2 for multiple. */
    public PopTabView addFilterItem(String title, List<BaseFilterTabBean> data, int filterType, int singleOrMultiply) {
        final Tab tab = new Tab();
        tab.title = title;
        tab.data = data == null ? new ArrayList<BaseFilterTabBean>() : data;
        tab.filterType = filterType;
        tab.singleOrMultiply = singleOrMultiply;
        int pad = Math.round(10 * getResources().getDisplayMetrics().density);
        tab.view = new TextView(getContext());
        tab.view.setText(title);
        tab.view.setGravity(Gravity.CENTER);
        tab.view.setPadding(pad, pad, pad, pad);
        tab.view.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                showPopup(tab);
            }
        });
        tabs.add(tab);
        addView(tab.view, new LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        return this;
    }

    /** Picks choice position of tab index, as a tap would. */
    public void setClickedItem(int index, int position) {
        Tab tab = tabs.get(index);
        if (position < 0 || position >= tab.data.size()) {
            throw new IndexOutOfBoundsException("No item " + position + " in tab " + index);
        }
        tab.selected.clear();
        tab.selected.add(position);
        report(tab);
    }

    private void showPopup(final Tab tab) {
        final ListView list = popEntityLoader.getPopEntity(getContext(), tab.data, tab.filterType, tab.singleOrMultiply);
        for (int i : tab.selected) {
            list.setItemChecked(i, true);
        }
        final PopupWindow popup = new PopupWindow(list, getWidth() > 0 ? getWidth() : ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popup.setBackgroundDrawable(new ColorDrawable(Color.WHITE));
        popup.setOutsideTouchable(true);
        final boolean multiple = tab.singleOrMultiply == 2;
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (!multiple) {
                    tab.selected.clear();
                    tab.selected.add(position);
                    popup.dismiss();
                    report(tab);
                }
            }
        });
        if (multiple) {
            popup.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    tab.selected.clear();
                    for (int i = 0; i < tab.data.size(); i++) {
                        if (list.isItemChecked(i)) {
                            tab.selected.add(i);
                        }
                    }
                    report(tab);
                }
            });
        }
        popup.showAsDropDown(this);
    }

    private void report(Tab tab) {
        List<BaseFilterTabBean> chosen = new ArrayList<>();
        for (int i : tab.selected) {
            chosen.add(tab.data.get(i));
        }
        Object params = resultLoader.getResultParamsIds(chosen, tab.filterType);
        String value = resultLoader.getResultShowValues(chosen, tab.filterType);
        tab.view.setText(value != null ? value : tab.title);
        if (onPopTabSetListener != null) {
            onPopTabSetListener.onPopTabSet(tabs.indexOf(tab), tab.title, params, value);
        }
    }
}
