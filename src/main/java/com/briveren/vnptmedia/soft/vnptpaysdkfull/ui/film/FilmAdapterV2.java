/*
 * Adapts a list of films to adapter-view cells: each cell shows the poster loaded by Glide, the
 * IMDb score as text and the average score on a rating bar. A tap on a cell's card passes the film
 * at that position to the ItemGridClick listener.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.film;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import androidx.cardview.widget.CardView;

import com.awesomedialog.blennersilva.awesomedialoglibrary.custom.CustomTextView;
import com.bumptech.glide.Glide;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.film.Film;

import java.util.List;

import me.zhanghai.android.materialratingbar.MaterialRatingBar;

import fenbeno.vnptmedia.vnpt.com.fenbeno.R;

public class FilmAdapterV2 extends BaseAdapter {

    private Context mContext;
    private List<Film> mList;
    private ItemGridClick mListener;

    public FilmAdapterV2(Context context, List<Film> list, ItemGridClick listener) {
        mContext = context;
        mList = list;
        mListener = listener;
    }

    @Override
    public int getCount() {
        // A null list counts as empty.
        if (mList != null) {
            return mList.size();
        }
        return 0;
    }

    @Override
    public Film getItem(int position) {
        // Out-of-range positions return null instead of throwing; the instanceof check holds for
        // any non-null element.
        if (mList != null && position < mList.size() && position >= 0 && mList.get(position) instanceof Film) {
            return mList.get(position);
        }
        return null;
    }

    @Override
    public long getItemId(int position) {
        // The position itself serves as the id.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // A fresh view is inflated on every call and convertView is not reused.
        View v = LayoutInflater.from(mContext).inflate(R.layout.film_item_layout_v2, null);
        ImageView ivImage = v.findViewById(R.id.filmBackground);
        CustomTextView tvRating = v.findViewById(R.id.filmRatingText);
        MaterialRatingBar rbRating = v.findViewById(R.id.filmRatingBar);
        CardView cvHolderItem = v.findViewById(R.id.card_view);
        cvHolderItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    // The click handler reads the film from mList by the captured position at the
                    // time of the tap.
                    mListener.onItemClick(mList.get(position));
                }
            }
        });
        Glide.with(mContext).load(mList.get(position).getFilmPoster()).into(ivImage);
        // Concatenating with an empty string turns the score into a String for setText.
        tvRating.setText("" + mList.get(position).getImdbPoint());
        rbRating.setRating(mList.get(position).getAvgPoint());

        return v;
    }

    /**
     * Receives the tapped film; when no listener is given, taps are ignored.
     */
    public interface ItemGridClick {
        void onItemClick(Film film);
    }

}
