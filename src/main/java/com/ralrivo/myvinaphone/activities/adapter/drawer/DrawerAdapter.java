/*
 * Renders navigation drawer rows. A row with a child list holds its own nested DrawerAdapter in an
 * inner RecyclerView, and that list is shown only while the row is expanded. Row taps and
 * language-flag taps go to two listeners set by the owner. Nested adapters forward their events to
 * the parent's listeners, so one pair of callbacks serves every level. Model flags set the row's
 * look: expansion, child status, icon, and a tail that picks language flags or a roaming switch.
 */
package com.ralrivo.myvinaphone.activities.adapter.drawer;

import android.content.Context;
import android.graphics.PorterDuff;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ralrivo.myvinaphone.R;
import com.ralrivo.myvinaphone.activities.models.drawer.DrawerModel;
import com.ralrivo.myvinaphone.databinding.ItemMenuDrawerBinding;

import java.util.ArrayList;
import java.util.List;

public class DrawerAdapter extends BaseQuickAdapter<DrawerModel, BaseViewHolder> {

    private static final String TAG = DrawerAdapter.class.getSimpleName();

    /**
     * Receives the tapped model and its adapter position within the list that holds it, which for
     * a child row is its position in the nested list.
     */
    public interface DrawerAdapterListener {
        void onClick(DrawerModel model, int pos);
    }

    /**
     * Receives "EN" or "VI" from the language flag icons.
     */
    public interface DrawerChangeLang {
        void onChange(String lang);
    }

    private Context mContext;
    private DrawerAdapterListener listener;
    private DrawerChangeLang langListerner;

    public void setListener(DrawerAdapterListener listener) {
        this.listener = listener;
    }

    public void setLangListerner(DrawerChangeLang langListerner) {
        this.langListerner = langListerner;
    }

    /**
     * Scans the list and returns the first item whose title equals the argument, or null when none
     * matches; the argument must not be null because equals is called on it.
     */
    public DrawerModel getItem(String title) {
        for (DrawerModel model : mData) {
            if (title.equals(model.getTitle()))
                return model;
        }
        return null;
    }

    public DrawerAdapter(List<DrawerModel> data, Context context) {
        super(R.layout.item_menu_drawer, data);
        mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, DrawerModel item) {

        ItemMenuDrawerBinding binding = ItemMenuDrawerBinding.bind(helper.itemView);

        binding.tvItem.setText(item.getShowTitle());

        if (item.getList() != null) {
            binding.ivItemDropDown.setVisibility(View.VISIBLE);

            // Nested adapter for the child items, forwarding its events to this adapter's listeners
            DrawerAdapter adapter = new DrawerAdapter(new ArrayList<>(), mContext);
            binding.recyclerView.setLayoutManager(new LinearLayoutManager(mContext, RecyclerView.VERTICAL, false));
            binding.recyclerView.setAdapter(adapter);

            // A new nested adapter is made on every bind of this row, so its children always come
            // from the current model's list.
            adapter.setNewData(item.getList());
            adapter.setListener((model, pos) -> {
                listener.onClick(model, pos);
            });

            adapter.setLangListerner(lang -> {
                langListerner.onChange(lang);
            });

        } else
            binding.ivItemDropDown.setVisibility(View.GONE);

        // Expanded rows flip the arrow 180 degrees, show the child list and tint the text and icon
        // dark blue. Collapsed rows reset all four, because recycled views keep whatever state
        // they were last given.
        if (item.isDropDown()) {
            binding.ivItemDropDown.setRotation(180);
            binding.recyclerView.setVisibility(View.VISIBLE);
            binding.tvItem.setTextColor(mContext.getResources().getColor(R.color.dark_blue_100));
            binding.ivItem.setColorFilter(mContext.getResources().getColor(R.color.dark_blue_100), android.graphics.PorterDuff.Mode.SRC_ATOP);
        } else {
            binding.ivItemDropDown.setRotation(0);
            binding.recyclerView.setVisibility(View.GONE);
            binding.tvItem.setTextColor(mContext.getResources().getColor(R.color.menu_text_new));
            binding.ivItem.setColorFilter(mContext.getResources().getColor(R.color.menu_text_new), android.graphics.PorterDuff.Mode.SRC_ATOP);
        }

        // Runs after the expansion block so a child row keeps the dark blue text even when
        // collapsed.
        if (item.isChild()) {
            binding.tvItem.setTextColor(mContext.getResources().getColor(R.color.dark_blue_100));
        }

        // Items marked NO_IMAGE leave the icon untouched, so the view keeps whatever drawable it
        // already shows.
        if (item.getResId() != DrawerModel.NO_IMAGE) {
            binding.ivItem.setImageDrawable(mContext.getResources().getDrawable(item.getResId()));
        }

        // Tail 1: language flags, tail 2: roaming switch
        if (item.getItemTail() == 1) {
            binding.ivLangVi.setVisibility(View.VISIBLE);
            binding.ivLangEn.setVisibility(View.VISIBLE);
            binding.switchCVQT.setVisibility(View.GONE);
        } else if (item.getItemTail() == 2) {
            binding.ivLangVi.setVisibility(View.GONE);
            binding.ivLangEn.setVisibility(View.GONE);
            binding.switchCVQT.setVisibility(View.VISIBLE);
        } else {
            binding.ivLangVi.setVisibility(View.GONE);
            binding.ivLangEn.setVisibility(View.GONE);
            binding.switchCVQT.setVisibility(View.GONE);
        }

        // The language-settings entry reacts to its flags instead of the whole row
        if (!"C\u00e0i \u0111\u1eb7t ng\u00f4n ng\u1eef".equals(item.getTitle())) {
            binding.clItem.setOnClickListener(view -> {
                listener.onClick(item, helper.getAdapterPosition());
            });
        } else {
            binding.ivLangEn.setOnClickListener(view -> langListerner.onChange("EN"));
            binding.ivLangVi.setOnClickListener(view -> langListerner.onChange("VI"));
        }

        // Only mirrors the model's roaming state; this adapter attaches no change listener to the
        // switch.
        binding.switchCVQT.setChecked(item.isOnRoaming());
    }
}
