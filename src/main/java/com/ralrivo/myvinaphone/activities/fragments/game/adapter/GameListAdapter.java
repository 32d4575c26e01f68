/*
 * Adapter for the list of available games. convert loads each game's avatar with Glide and wires a
 * click on the item container to the listener, passing the bound Game. setListener must be called
 * before the user can tap an item, because the click handler calls the listener without a null
 * check.
 */
package com.ralrivo.myvinaphone.activities.fragments.game.adapter;

import android.view.View;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ralrivo.myvinaphone.R;
import com.ralrivo.myvinaphone.activities.fragments.game.model.Game;
import com.ralrivo.myvinaphone.databinding.ItemGameListBinding;

import java.util.List;

public class GameListAdapter extends BaseQuickAdapter<Game, BaseViewHolder> {
    private IClickItemListener listener;

    public void setListener(IClickItemListener listener) {
        this.listener = listener;
    }

    public GameListAdapter(List<Game> list) {
        super(R.layout.item_game_list, list);
    }

    @Override
    protected void convert(BaseViewHolder holder, Game item) {
        // The binding is rebuilt from the holder's existing item view on each bind; the base
        // adapter inflates item_game_list itself.
        ItemGameListBinding itemBinding = ItemGameListBinding.bind(holder.itemView);
        Glide.with(mContext).load(item.getGameAvatar()).into(itemBinding.ivGame);
        itemBinding.clItem.setOnClickListener(view -> {
            listener.onClick(item);
        });
    }

    public interface IClickItemListener {
        void onClick(Game item);
    }
}
