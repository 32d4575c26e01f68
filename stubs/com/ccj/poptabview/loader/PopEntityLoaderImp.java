// Stand-in for PopTabView (com.github.ccj659:PopTabView), which no registry here serves.
package com.ccj.poptabview.loader;

import android.content.Context;
import android.graphics.Color;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.ccj.poptabview.base.BaseFilterTabBean;

import java.util.ArrayList;
import java.util.List;

/** A list of the choices' names, single- or multiple-choice. */
public class PopEntityLoaderImp implements PopEntityLoader {
    @Override
    public ListView getPopEntity(Context context, List<BaseFilterTabBean> data, int filterType, int singleOrMultiply) {
        List<String> names = new ArrayList<>();
        if (data != null) {
            for (BaseFilterTabBean bean : data) {
                names.add(bean.getTab_name());
            }
        }
        ListView list = new ListView(context);
        list.setBackgroundColor(Color.WHITE);
        boolean multiple = singleOrMultiply == 2;
        // This stub ignores filterType and always builds one plain name list; the library picks
        // the popup layout by filterType.
        list.setChoiceMode(multiple ? ListView.CHOICE_MODE_MULTIPLE : ListView.CHOICE_MODE_SINGLE);
        list.setAdapter(new ArrayAdapter<>(context,
                multiple ? android.R.layout.simple_list_item_multiple_choice : android.R.layout.simple_list_item_single_choice, names));
        return list;
    }
}
