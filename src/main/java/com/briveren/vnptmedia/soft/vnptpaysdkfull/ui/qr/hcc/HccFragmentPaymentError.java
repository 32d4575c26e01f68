/*
 * Shows a payment-failure screen whose message comes from an "errorCode" string in the fragment
 * arguments, looked up in Constants.ERRORS_WALLET. Codes 53, 54 and 189 also reveal a button that
 * goes back so the user can choose another funding source. The back arrow also goes back, while
 * the continue button restarts ActivityHome in a fresh task and finishes the host activity.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.qr.hcc;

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

public class HccFragmentPaymentError extends Fragment {
    private ImageView ivMain;
    private TextView tvState, tvTitle;
    private Button mContinue;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflates with the host activity's context instead of the supplied inflater. attachToRoot
        // is false because the fragment framework adds the returned view to the container itself.
        LayoutInflater mInflater = LayoutInflater.from(getActivity());
        View main = mInflater.inflate(R.layout.electric_fragment_payment_error, container, false);

        mContinue = (Button) main.findViewById(R.id.continue_button);
        mContinue.setClickable(true);
        View btnAnother = main.findViewById(R.id.btnAnother);
        View ivBack = main.findViewById(R.id.ivBack);
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().onBackPressed();
            }
        });
        ivMain = (ImageView) main.findViewById(R.id.ivMain);
        tvState = (TextView) main.findViewById(R.id.tvState);
        tvTitle = (TextView) main.findViewById(R.id.tvTitle);
        // The fragment must be created with an arguments Bundle, since getArguments() is
        // dereferenced directly. A missing key just gives null, which takes the generic-message
        // branch.
        String errorCode = getArguments().getString("errorCode");
        tvState.setText(R.string.pvi_text_error);
        tvState.setVisibility(View.VISIBLE);
        // With no code, btnAnother keeps the visibility set in the layout, because neither branch
        // below runs.
        if (TextUtils.isEmpty(errorCode)) {
            tvTitle.setText("Có lỗi xảy ra. Vui lòng kiểm tra lại hoặc chọn nguồn tiền khác.");
        } else {
            StringBuilder builder = new StringBuilder();
            // These three codes are treated as recoverable by switching funding source: the mapped
            // text is followed by the advice sentence and btnAnother is shown. The codes are
            // digits, so the case-insensitive match behaves as plain equality. For example, "54"
            // takes this branch and "55" goes to the else.
            if (errorCode.equalsIgnoreCase("53") || errorCode.equalsIgnoreCase("54")
                    || errorCode.equalsIgnoreCase("189")) {
                builder.append(Constants.ERRORS_WALLET.get(errorCode));
                builder.append("Vui lòng kiểm tra lại hoặc chọn nguồn tiền khác.");
                btnAnother.setVisibility(View.VISIBLE);
            } else {
                // Any other code shows its mapped message, or the generic advice when the map has
                // no entry, and hides btnAnother.
                builder.append(Constants.ERRORS_WALLET.get(errorCode) != null ?
                        Constants.ERRORS_WALLET.get(errorCode) : "Có lỗi xảy ra. Vui lòng kiểm tra lại hoặc chọn nguồn tiền khác.");
                btnAnother.setVisibility(View.GONE);
            }
            tvTitle.setText(builder.toString());
        }

        btnAnother.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().onBackPressed();
            }
        });

        mContinue.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent _inten = new Intent(getContext(), ActivityHome.class);
                // NEW_TASK combined with CLEAR_TASK wipes the existing back stack so home becomes
                // the only activity, and finish() then ends the host activity as well.
                _inten.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(_inten);
                getActivity().finish();
            }
        });
        return main;
    }
}
