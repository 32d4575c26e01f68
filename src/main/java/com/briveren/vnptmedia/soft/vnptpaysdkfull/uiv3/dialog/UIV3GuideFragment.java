/*
 * Shows a full-screen help dialog that explains where to find a bill or service code, choosing
 * picture and text from the "service" argument. onCreate applies the dialog style, onCreateView
 * inflates the guide layout and fills it per service, and onStart sizes the dialog window. The
 * close row dismisses the fragment.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;

import androidx.fragment.app.DialogFragment;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.water.WaterCompany;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.UIV3TextView;

import fenbeno.vnptmedia.vnpt.com.fenbeno.R;
import fenbeno.vnptmedia.vnpt.com.fenbeno.R;

public class UIV3GuideFragment extends DialogFragment {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The style has to be set here, before the dialog is created, for DialogFragment to apply
        // it.
        setStyle(STYLE_NORMAL, R.style.CardDetailsDialogStyle);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.guide_fragment_content, container, false);
        UIV3TextView guideText = view.findViewById(R.id.guideText);
        UIV3TextView guideTitle = view.findViewById(R.id.guideTitle);
        ImageView guideImage = view.findViewById(R.id.guideImage);
        if (getArguments() != null) {
            String title = getArguments().getString("service");
            // Only the WATER case reads this company, so for other services it may be absent and
            // stay null.
            WaterCompany waterCompany = (WaterCompany) getArguments().getSerializable("waterCompany");
            // Switching on a null String throws NullPointerException, so any arguments bundle must
            // carry a "service" value; unknown values reach default and leave the layout as
            // inflated.
            switch (title) {
                case "Truyền hình K+":
                    guideImage.setImageDrawable(getResources().getDrawable(R.drawable.kplus_guide));
                    break;
                case "MYDATA":
                    // MyData shows terms text instead of a picture: the image is removed, the text
                    // is left-aligned, and the title, made visible only in this case, names the
                    // terms.
                    guideImage.setVisibility(View.GONE);
                    guideText.setText(getString(R.string.tv_guide_data));
                    guideText.setGravity(Gravity.LEFT);

                    guideTitle.setVisibility(View.VISIBLE);
                    guideTitle.setText("Điều khoản sử dụng dịch vụ MyData");
                    break;
                case "Shinhan Finance":
                    guideImage.setImageDrawable(getResources().getDrawable(R.drawable.prudential_guide));
                    // tv_guide_service is formatted with the service name; here that is the title
                    // itself, while the MyTV case passes the shorter "MyTV Net" instead of its
                    // full title.
                    guideText.setText(String.format(getString(R.string.tv_guide_service), title));
                    break;
                case "EVN":
                    Glide.with(getContext())
                            .load(Integer.valueOf(R.drawable.evn_guide_v3))
                            .into(guideImage);
                    guideText.setText(String.format(getString(R.string.tv_guide_service), title));
                    // The text is filled in and then hidden, leaving only the bill image; WATER
                    // and BILLVNPT do the same.
                    guideText.setVisibility(View.GONE);
                    break;
                case "Truyền hình MyTV Net":
                    guideImage.setImageDrawable(getResources().getDrawable(R.drawable.bill_code_mytv));
                    guideText.setText(String.format(getString(R.string.tv_guide_service), "MyTV Net"));
                    break;
                case "Truyền hình VTVCab":
                    guideImage.setImageDrawable(getResources().getDrawable(R.drawable.vtvcab_guide));
                    break;
                case "WATER":
                    if (waterCompany != null) {
                        // The bill image comes from getCompanyBill with a bundled placeholder
                        // until it loads, and disk caching is off so it is fetched again each
                        // time; with no company, image and text keep their layout defaults.
                        Glide.with(getActivity())
                                .load(waterCompany.getCompanyBill())
                                .placeholder(R.drawable.bill_viwaco)
                                .centerCrop()
                                .fitCenter()
                                .diskCacheStrategy(DiskCacheStrategy.NONE)
                                .into(guideImage);

                        guideText.setText(String.format(getString(R.string.tv_guide_service), waterCompany.getCompanyCode()));
                        guideText.setVisibility(View.GONE);
                    }
                    break;
                case "BILLVNPT":
                    guideImage.setImageDrawable(getResources().getDrawable(R.drawable.icon_bill_example));
                    guideText.setText(String.format(getString(R.string.tv_guide_service), "Hóa đơn VNPT"));
                    guideText.setVisibility(View.GONE);
                    break;
                default:
                    break;
            }
        }
        view.findViewById(R.id.llClose).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                UIV3GuideFragment.this.dismiss();
            }
        });

        return view;
    }

    @Override
    public void onStart() {
        super.onStart();

        Dialog dialog = getDialog();
        if (dialog != null) {
            // Clearing the translucent status flag and stretching the window to match the parent
            // both need the dialog's window, which exists by onStart.
            getDialog().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        }
    }
}
