/*
 * Spinner adapter for gift codes. Both the collapsed view and the dropdown rows come from
 * getCustomView, which inflates a fresh row showing the code and a tick icon. The collapsed view
 * always shows the tick, while dropdown rows show it only for codes whose check flag is set, so
 * the open list marks the chosen code.
 */
package com.ralrivo.myvinaphone.activities.fragments.game.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import androidx.annotation.NonNull;

import com.ralrivo.myvinaphone.R;
import com.ralrivo.myvinaphone.activities.fragments.game.model.GameCode;
import com.ralrivo.myvinaphone.databinding.ItemGameRouletteCodeSpinnerBinding;

import java.util.ArrayList;
import java.util.List;

public class GameCodeSpinnerAdapter extends ArrayAdapter<GameCode> {
    /**
     * This is the same list handed to the ArrayAdapter superclass, so the positions the spinner
     * passes in index it directly.
     */
    private List<GameCode> mData;
    private Context mContext;

    public GameCodeSpinnerAdapter(@NonNull Context context, int resource, ArrayList<GameCode> data) {
        super(context, resource, data);
        mContext = context;
        mData = data;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        return getCustomView(position, convertView, parent, false);
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        return getCustomView(position, convertView, parent, true);
    }

    private View getCustomView(int position, View convertView, ViewGroup parent, boolean isDropDown) {
        LayoutInflater inflater = ((LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE));
        // convertView is ignored, and a new row is inflated on every call.
        View row = inflater.inflate(R.layout.item_game_roulette_code_spinner, parent, false);
        ItemGameRouletteCodeSpinnerBinding binding = ItemGameRouletteCodeSpinnerBinding.bind(row);
        binding.tvCode.setText(mData.get(position).getGiftCode());
        if(!isDropDown){
            binding.ivTick.setVisibility(View.VISIBLE);
        } else {
            if (mData.get(position).isCheck()){
                binding.ivTick.setVisibility(View.VISIBLE);
            } else{
                // INVISIBLE rather than GONE keeps the tick's space, so unchecked codes stay
                // aligned with checked ones.
                binding.ivTick.setVisibility(View.INVISIBLE);
            }
        }
        return row;
    }
}
