/*
 * Grid adapter for linked applications: each cell shows the item's name and an image loaded from
 * the network. Tapping the image passes the item's Android package, web link and name to the
 * callback supplied by the owner, which decides what to open.
 */
package com.ralrivo.myvinaphone.activities.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralrivo.myvinaphone.R;
import com.ralrivo.myvinaphone.activities.models.ApplicationDataModels.ApplicationItemModel;
import com.ralrivo.myvinaphone.activities.utils.ImageUtils;

import java.util.ArrayList;

public class AdapterGridViewDichVuLienKet extends BaseAdapter {

    private Context context;
    private ArrayList<ApplicationItemModel> mModelApplicationList;
    /**
     * Receives taps on every cell image; it is fixed at construction.
     */
    clickLienKetCallBack callBack;

    public AdapterGridViewDichVuLienKet(Context context, ArrayList<ApplicationItemModel> mModelApplicationList, clickLienKetCallBack callBack) {
        this.mModelApplicationList = mModelApplicationList;
        this.callBack = callBack;
        this.context = context;
    }

    @Override
    public int getCount() {
        return mModelApplicationList.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ApplicationItemModel applicationItemModel = mModelApplicationList.get(position);
        LayoutInflater layoutInflater = (LayoutInflater) context.getApplicationContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        if (convertView == null) {
            convertView = layoutInflater.inflate(R.layout.grid_item_ungdunglienket, null);
        }

        ImageView imvImage = convertView.findViewById(R.id.imgGiaiTri);
        TextView tvText = convertView.findViewById(R.id.tvDescription);
        // Appending "" shows a null name as the text "null" instead of passing null to setText.
        tvText.setText(applicationItemModel.getName()+"");

        // The image is requested again on every bind, including for recycled cells.
        ImageUtils.loadImageFromNetFitCenter(context, applicationItemModel.getImage(), imvImage);

        // A new listener is set on each bind, so a recycled cell reports the item at its current
        // position rather than the item it showed before.
        imvImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                callBack.clickLienKet(applicationItemModel.getAndroidPackage(),applicationItemModel.getWebLink(), applicationItemModel.getName());
            }
        });

        return convertView;
    }

    /**
     * Implemented by the grid's owner, which receives the package name, URL and title of the
     * tapped item.
     */
    public interface clickLienKetCallBack {

        void clickLienKet(String namePackage, String url, String title);
    }
}
