/*
 * Shows a second notice page, opened from AgribankNoticeFragment's underlined text, where both the
 * back icon and the close button lead back through the activity's back handling.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.bank;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.auth.SessionManager;

import java.text.DecimalFormat;

import fenbeno.vnptmedia.vnpt.com.fenbeno.R;

public class AgribankNoticeFragment1 extends Fragment {
    private DecimalFormat nft = new DecimalFormat("###,###");
    private String userId = "";
    private String userName = "";
    private String email = "";
    private String phone = "";
    private ImageView ivBack;
    private Button mContinue;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        userName = SessionManager.getInstance(getActivity()).getUsername();
        userId = SessionManager.getInstance(getActivity()).getWalletUserId();
        email = SessionManager.getInstance(getActivity()).getEmail();
        phone = SessionManager.getInstance(getActivity()).getPhoneNumber();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager attaches the returned view to the
        // container.
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.agribank_notice_fragment_1, container, false);

        ivBack = view.findViewById(R.id.ivBack);
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The transaction that shows this page was added to the back stack, so Back
                // reverses that replace and restores the previous notice instead of closing the
                // activity.
                getActivity().onBackPressed();
            }
        });

        mContinue = view.findViewById(R.id.closeButton);

        mContinue.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The close button behaves exactly like the back icon.
                getActivity().onBackPressed();
            }
        });

        return view;
    }


}
