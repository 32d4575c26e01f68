/*
 * Shows a notice screen built from string resources. onCreate reads the signed-in user's details
 * from the session, and onCreateView then fills three text views, labels the first checkbox with
 * the phone number and applies a bundled font to all three checkboxes. Tapping the underlined
 * second text swaps in AgribankNoticeFragment1 in the same container and records a back-stack
 * entry. The back icon and the close button both hand off to the activity's back handling.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.bank;

import android.graphics.Paint;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.auth.SessionManager;

import java.text.DecimalFormat;

import fenbeno.vnptmedia.vnpt.com.fenbeno.R;

public class AgribankNoticeFragment extends Fragment {
    private TextView tvText1, tvText2, tvText3;
    private CheckBox cbPhoneNumber, cbPhoneNumber1, cbPhoneNumber2;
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
        // Session values are read once, when the fragment is created, so a phone number changed
        // later shows up only after the fragment is recreated.
        userName = SessionManager.getInstance(getActivity()).getUsername();
        userId = SessionManager.getInstance(getActivity()).getWalletUserId();
        email = SessionManager.getInstance(getActivity()).getEmail();
        phone = SessionManager.getInstance(getActivity()).getPhoneNumber();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.agribank_notice_fragment, container, false);
        // The font is loaded from assets each time the view is built, and Typeface.createFromAsset
        // throws if the file is missing from assets.
        Typeface font = Typeface.createFromAsset(getActivity().getAssets(), "OpenSans-Regular.ttf");

        ivBack = view.findViewById(R.id.ivBack);
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // When no transaction is on the back stack, the activity's back handling finishes
                // the hosting activity.
                getActivity().onBackPressed();
            }
        });

        tvText1 = view.findViewById(R.id.tvText1);
        tvText2 = view.findViewById(R.id.tvText2);
        tvText3 = view.findViewById(R.id.tvText3);

        // Html.fromHtml with a flags argument exists only from API 24, so older devices use the
        // one-argument form, and both branches render the same text. Only one argument is passed
        // to String.format, so the resource string may use at most one argument specifier.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
		// LinkMovementMethod makes any links in the rendered HTML respond to taps.
		tvText1.setMovementMethod(LinkMovementMethod.getInstance());
            tvText1.setText(Html.fromHtml(String.format(getResources().getString(R.string.tv_note_agribank), "<font color=#333333><b>chi nhánh hoặc phòng giao dịch</b></font>"), Html.FROM_HTML_MODE_LEGACY));
        } else {
		tvText1.setMovementMethod(LinkMovementMethod.getInstance());
            tvText1.setText(Html.fromHtml(String.format(getResources().getString(R.string.tv_note_agribank), "<font color=#333333><b>chi nhánh hoặc phòng giao dịch</b></font>")));
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
		tvText3.setMovementMethod(LinkMovementMethod.getInstance());
            tvText3.setText(Html.fromHtml(String.format(getResources().getString(R.string.tv_note_agribank1), "<font color=#333333><b>cần đáp ứng các điều kiện</b></font>"), Html.FROM_HTML_MODE_LEGACY));
        } else {
		tvText3.setMovementMethod(LinkMovementMethod.getInstance());
            tvText3.setText(Html.fromHtml(String.format(getResources().getString(R.string.tv_note_agribank1), "<font color=#333333><b>cần đáp ứng các điều kiện</b></font>")));
        }

        // The underline flag is OR-ed onto the existing paint flags so that flags already set,
        // such as anti-aliasing, are kept.
        tvText2.setPaintFlags(tvText2.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
        tvText2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Replacing with addToBackStack(null) lets Back undo the swap and return to this
                // notice. commitAllowingStateLoss avoids the exception thrown after state is
                // saved, but in that case the swap can be lost when the activity is restored.
                AgribankNoticeFragment1 fragment = new AgribankNoticeFragment1();
                getActivity().getSupportFragmentManager().beginTransaction()
                        .addToBackStack(null).replace(R.id.fragment, fragment).commitAllowingStateLoss();
            }
        });

        cbPhoneNumber = view.findViewById(R.id.cbPhoneNumber);
        cbPhoneNumber1 = view.findViewById(R.id.cbPhoneNumber1);
        cbPhoneNumber2 = view.findViewById(R.id.cbPhoneNumber2);

        // The phone number follows the label after one space, and if the session returned null,
        // string concatenation prints "null".
        cbPhoneNumber.setText(getResources().getString(R.string.tv_note_agribank2) + " " + phone);

        cbPhoneNumber.setTypeface(font);
        cbPhoneNumber1.setTypeface(font);
        cbPhoneNumber2.setTypeface(font);

        // The view with id closeButton is kept as mContinue and, like ivBack, only triggers the
        // activity's back handling.
        mContinue = view.findViewById(R.id.closeButton);

        mContinue.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().onBackPressed();
            }
        });

        return view;
    }

}
