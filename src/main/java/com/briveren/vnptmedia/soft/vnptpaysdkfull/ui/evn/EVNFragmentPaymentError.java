/*
 * Shows a failed-payment screen whose message depends on the "errorCode" argument. Codes 53, 54
 * and 189 get their wallet error text plus advice to check or pick another funding source, and
 * they reveal a button that goes back. Other codes use their mapped text or a generic message and
 * hide that button. Continue starts the home screen on a cleared task and closes this activity.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.evn;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.home.ActivityHome;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.utils.Constants;

import fenbeno.vnptmedia.vnpt.com.fenbeno.R;

public class EVNFragmentPaymentError extends Fragment {

    private ImageView ivMain;
    private TextView tvState, tvTitle;
    private Button mContinue;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View mainView = LayoutInflater.from(getActivity()).inflate(R.layout.electric_fragment_payment_error, container, false);

        mContinue = (Button) mainView.findViewById(R.id.continue_button);
        mContinue.setClickable(true);
        View btnAnother = mainView.findViewById(R.id.btnAnother);

        mainView.findViewById(R.id.ivBack).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getActivity().onBackPressed();
            }
        });
        ivMain = (ImageView) mainView.findViewById(R.id.ivMain);
        tvState = (TextView) mainView.findViewById(R.id.tvState);
        tvTitle = (TextView) mainView.findViewById(R.id.tvTitle);
        // The arguments bundle must be set before this view is created; a null bundle fails here.
        String error = getArguments().getString("errorCode");

        tvState.setText(R.string.pvi_text_error);
        tvState.setVisibility(View.VISIBLE);

        // With no code the generic message is shown, and the alternative button keeps whatever
        // visibility the layout gives it.
        if (TextUtils.isEmpty(error)) {
            tvTitle.setText("Có lỗi xảy ra. Vui lòng kiểm tra lại hoặc chọn nguồn tiền khác.");
        } else {
            StringBuilder sb = new StringBuilder();
            // These three codes are matched ignoring case. For example, "54" shows ERRORS_WALLET's
            // text for 54 followed by the advice sentence.
            if (error.equalsIgnoreCase("53") ||
                    error.equalsIgnoreCase("54") ||
                    error.equalsIgnoreCase("189")) {
                sb.append(Constants.ERRORS_WALLET.get(error));
                sb.append("Vui lòng kiểm tra lại hoặc chọn nguồn tiền khác.");
                btnAnother.setVisibility(View.VISIBLE);
            } else {
                // A code missing from the map, such as "999", falls back to the generic message.
                sb.append((Constants.ERRORS_WALLET.get(error) != null
                        ? Constants.ERRORS_WALLET.get(error)
                        : "Có lỗi xảy ra. Vui lòng kiểm tra lại hoặc chọn nguồn tiền khác."));
                btnAnother.setVisibility(View.GONE);
            }
            tvTitle.setText(sb.toString());
        }

        // This button and the top back icon both just trigger the activity's back handling.
        btnAnother.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getActivity().onBackPressed();
            }
        });
        mContinue.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getContext(), ActivityHome.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent);
                getActivity().finish();
            }
        });

        return mainView;
    }
}
