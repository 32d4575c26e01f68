/*
 * Shows the result of an insurance payment from the isSuccess and errorCode fragment arguments,
 * choosing the error text from Constants.ERRORS_WALLET with a generic fallback. The back arrow
 * relaunches PVIActivity in a cleared task with CALL_FROM_PAYMENT and CALL_FROM_SUCCESS set. That
 * screen then uses its payment back path but shows no result dialog. The continue button clears
 * the task and opens ActivityHome, so both exits leave no earlier screens behind.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.pvi;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;

import com.awesomedialog.blennersilva.awesomedialoglibrary.custom.CustomTextView;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.home.ActivityHome;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.utils.Constants;

import fenbeno.vnptmedia.vnpt.com.fenbeno.R;

public class PviFragmentPaymentSuccess extends Fragment {
    private CustomTextView tvState, tvTitle;
    private ImageView ivMain;
    private Button mContinue;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
        // Inflates through the host activity's inflater and attaches to the container later, so
        // the host activity must exist when the view is created.
        View view= LayoutInflater.from(getActivity()).inflate(R.layout.pvi_fragment_payment_success,container,false);
        mContinue = view.findViewById(R.id.continue_button);
        mContinue.setClickable(true);

        view.findViewById(R.id.ivBack).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getContext(), PVIActivity.class);
                // NEW_TASK with CLEAR_TASK removes every activity in the task first, so back from
                // the relaunched menu cannot return to this result screen.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                intent.putExtra("CALL_FROM_PAYMENT", true);
                intent.putExtra("CALL_FROM_SUCCESS", true);
                startActivity(intent);
                getActivity().finish();
            }
        });

        ivMain = view.findViewById(R.id.ivMain);
        tvState = view.findViewById(R.id.tvState);
        tvTitle = view.findViewById(R.id.tvTitle);

        // The host must set arguments before the view is created; a missing isSuccess reads as
        // false and leads to the error layout.
        boolean isSuccess = getArguments().getBoolean("isSuccess");
        String errorCode = getArguments().getString("errorCode");

        if (isSuccess) {
            tvState.setText(R.string.text_success);
            tvTitle.setText(R.string.pvi_text_success);
        } else {
            tvState.setText(R.string.pvi_text_error);
            // The state text is made visible explicitly only on failure.
            tvState.setVisibility(View.VISIBLE);
            // Chooses the message in order: a null or empty errorCode gives the generic text, a
            // code with no entry in ERRORS_WALLET also gives it, and a mapped code such as one
            // found in the table shows that table's message.
            tvTitle.setText(TextUtils.isEmpty(errorCode) ? "Có lỗi xảy ra. Vui lòng kiểm tra lại hoặc chọn nguồn tiền khác." :
                    Constants.ERRORS_WALLET.get(errorCode) == null ? "Có lỗi xảy ra. Vui lòng kiểm tra lại hoặc chọn nguồn tiền khác." :
                            Constants.ERRORS_WALLET.get(errorCode));
        }

        mContinue.setOnClickListener(new View.OnClickListener() {
            @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(getContext(), ActivityHome.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        startActivity(intent);
                        // Finishing the host activity ends this fragment together with its host.
                        getActivity().finish();
                    }
                });

        return view;
    }
}
