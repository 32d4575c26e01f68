/*
 * A bottom sheet that shows a guide image and text for the service named by the "service"
 * argument. onCreateView inflates the sheet, and one switch on that key picks the drawable and
 * fills the tv_guide_service format string with a display name. Each case also hides or shows
 * views as it needs. With no arguments, or a key that no case lists, the layout is returned as
 * inflated. For "WATER" the image comes from the optional "waterCompany" argument and is loaded
 * with Glide.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.prudential;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.awesomedialog.blennersilva.awesomedialoglibrary.custom.CustomTextView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.water.WaterCompany;

import fenbeno.vnptmedia.vnpt.com.fenbeno.R;

public class GuideFragment extends BottomSheetDialogFragment {
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView;
        rootView = inflater.inflate(R.layout.bottom_sheet_content, container, false);
        CustomTextView textContent = rootView.findViewById(R.id.guideText);
        CustomTextView titleTv = rootView.findViewById(R.id.guideTitle);
        ImageView guideImage = rootView.findViewById(R.id.guideImage);

        // This checks only that arguments exist. A switch on a String throws NullPointerException
        // when the value is null, so callers must supply "service".
        if (getArguments() != null) {
            String service = getArguments().getString("service");
            WaterCompany waterCompany = (WaterCompany) getArguments().getSerializable("waterCompany");
            // Several branches take two keys, a short one and a longer escaped label, and both
            // lead to the same image and text.
            switch (service) {
                case "MYDATA":
                    // Only this case hides the image, left-aligns the long text and shows the
                    // title view. Every other case leaves the title as the layout defines it.
                    guideImage.setVisibility(View.GONE);
                    textContent.setText(getString(R.string.tv_guide_data));
                    textContent.setGravity(Gravity.LEFT);
                    titleTv.setVisibility(View.VISIBLE);
                    titleTv.setText("Điều khoản sử dụng dịch vụ MyData");
                    break;
                case "Truy\u1ec1n h\u00ecnh VTVCab":
                case "VTVCab":
                    guideImage.setImageDrawable(getResources().getDrawable(R.drawable.vtvcab_guide));
                    // getString returns the tv_guide_service pattern, and String.format puts the
                    // service's display name into it.
                    textContent.setText(String.format(getString(R.string.tv_guide_service), "VTVCab"));
                    break;
                case "K+":
                case "Truy\u1ec1n h\u00ecnh K+": {
                    guideImage.setImageDrawable(getResources().getDrawable(R.drawable.kplus_guide));
                    textContent.setText(String.format(getString(R.string.tv_guide_service), "K+"));
                    break;
                }
                case "Truy\u1ec1n h\u00ecnh MyTV Net":
                case "MyTV Net":
                {
                    guideImage.setImageDrawable(getResources().getDrawable(R.drawable.mytv_guide));
                    textContent.setText(String.format(getString(R.string.tv_guide_service), "MyTV Net"));
                    break;
                }
                case "Shinhan Finance": {
                    guideImage.setImageDrawable(getResources().getDrawable(R.drawable.prudential_guide));
                    textContent.setText(String.format(getString(R.string.tv_guide_service), "Shinhan Finance"));
                    break;
                }
                case "EVN": {
                    guideImage.setImageDrawable(getResources().getDrawable(R.drawable.evn_id_guide_2));
                    textContent.setText(String.format(getString(R.string.tv_guide_service), "EVN"));
                    break;
                }
                case "WATER": {
                    // When there is no company object nothing is set, so the sheet keeps the
                    // layout's default image and text.
                    if (waterCompany != null) {
                        // Loads the company's bill image with disk caching turned off and shows
                        // bill_viwaco until the load completes.
                        Glide.with(getActivity()).load(waterCompany.getCompanyBill()).placeholder(R.drawable.bill_viwaco).centerCrop().fitCenter().diskCacheStrategy(DiskCacheStrategy.NONE).into(guideImage);
                        textContent.setText(String.format(getString(R.string.tv_guide_service), waterCompany.getCompanyCode()));
                        // The text is filled in but then hidden, so only the bill image is
                        // visible.
                        textContent.setVisibility(View.GONE);
                    }
                    break;
                }
                case "BILLVNPT": {
                    guideImage.setImageDrawable(getResources().getDrawable(R.drawable.icon_bill_example));
                    textContent.setText(String.format(getString(R.string.tv_guide_service), "Hóa đơn VNPT"));
                    // As in the water case, the text is set but hidden, so only the example bill
                    // image shows.
                    textContent.setVisibility(View.GONE);
                    break;
                }
            }
        }
        return rootView;
    }
}
