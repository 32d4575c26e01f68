/*
 * Displays one image in a zoomable view, taking its location from the "image_path" argument, and
 * goes back when the image is tapped.
 */
package com.ralrivo.myvinaphone.activities.fragments;

import android.os.Bundle;
import android.view.View;

import butterknife.BindView;

import com.ralrivo.myvinaphone.R;
import com.ralrivo.myvinaphone.activities.base.BaseFragment;
import com.ralrivo.myvinaphone.activities.utils.ImageUtils;
import com.ralrivo.myvinaphone.activities.widgets.ZoomImageView;

public class ShowChoosenPhotoFragment extends BaseFragment implements View.OnClickListener{
    @BindView(R.id.imgDisplay)
    ZoomImageView imgZoom;

    public String path;

    @Override
    public int getFrameContainer() {
        return R.layout.fragment_show_chosen_photo;
    }

    @Override
    public boolean isShowBackButton() {
        return false;
    }

    @Override
    protected void onInitData() {
        Bundle b= getArguments();
        // When no arguments were set, the getString call throws, the exception is caught and path
        // stays null.
        try {
            path = b.getString("image_path", "");
        }catch (Exception e){
            e.printStackTrace();
        }
        // A null or empty path skips loading and leaves the view blank.
        if(path!=null&&!path.equals("")) {
            ImageUtils.loadImageFromNet(getMainActivity(),path,imgZoom);
        }

        // Any tap on the image closes the screen through the activity's back handling.
        imgZoom.setOnClickListener(this);
    }

    @Override
    public void onClick(View view){
        getMainActivity().onBackPressed();
    }

    @Override
    public void setupActionBar() {
    }


}
