/*
 * Pager adapter that builds one wallet detail view per entry. The page count comes from the map,
 * and the content for each position is looked up through the types list. Position i reads
 * types.get(i) and uses that value as the key into the map, so the list must hold at least as many
 * keys as the map has entries.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.profile;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.UIV3WalletDetailView;

import java.util.List;
import java.util.Map;

public class WalletDetailNewAdapter extends PagerAdapter {

    private Map<Integer, Boolean> maps;
    private Context context;

    private List<Integer> types;

    public WalletDetailNewAdapter(Context context, Map<Integer, Boolean> maps, List<Integer> types) {
        this.context = context;
        this.maps = maps;
        this.types = types;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }

    @Override
    public int getCount() {
        return maps.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    /**
     * Returns page width as a fraction of the pager width. A single page fills the pager and two
     * pages both get 0.97. With three or more, the end pages get 0.97 and the inner ones 0.95; for
     * example, size 4 gives 0.97, 0.95, 0.95, 0.97. The super fallback in the two-page branch is
     * reached only for positions other than 0 and 1.
     */
    @Override
    public float getPageWidth(int position) {
        if (maps.size() == 1) {
            return 1f;
        } else if (maps.size() == 2) {
            if (position == 0) {
                return 0.97f;
            } else if (position == 1) {
                return 0.97f;
            }
            return super.getPageWidth(position);
        } else {
            if (position == 0) {
                return 0.97f;
            } else if (position == maps.size() - 1) {
                return 0.97f;
            }
            return 0.95f;
        }
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        UIV3WalletDetailView uiv3WalletDetailView = new UIV3WalletDetailView(context);
        // The view receives the type and the boolean stored under that type, for example type 1
        // with the session-status flag.
        uiv3WalletDetailView.updateData(types.get(position), maps.get(types.get(position)));
        container.addView(uiv3WalletDetailView);
        return uiv3WalletDetailView;
    }

}
