/*
 * Shows the contact details of the help section. The HelpItem passed in the arguments decides the
 * title, and the email and Facebook lines are built as HTML strings with tappable links.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.common;

import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;

import com.awesomedialog.blennersilva.awesomedialoglibrary.custom.CustomTextView;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.common.HelpItem;

import fenbeno.vnptmedia.vnpt.com.fenbeno.R;

public class ContactDetailFragment extends Fragment {
    private CustomTextView mTitle;
    private CustomTextView  mEmail, mFacebook;
    private HelpItem mHelpItem;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View layoutView = inflater.inflate(R.layout.contact_help_detail_fragment, container, false);

        ImageView back = layoutView.findViewById(R.id.ivBack);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().onBackPressed();

            }
        });

        // The argument is optional. Without it the title stays as the layout sets it.
        if(getArguments() != null)
            mHelpItem = (HelpItem) getArguments().getSerializable("helpItem");

        mTitle = layoutView.findViewById(R.id.title);

        mEmail = layoutView.findViewById(R.id.email);

        mFacebook = layoutView.findViewById(R.id.facebook);
        mFacebook.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
        if(mHelpItem != null){
            // The title is replaced only when the item's title matches the help_contact string,
            // the same check HelpDetailActivity uses to open this fragment.
            if(mHelpItem.getTitle() != null && mHelpItem.getTitle().equals(getResources().getString(R.string.help_contact)))
                mTitle.setText(getResources().getString(R.string.help_contact_detail));
        }
        // The email line is hidden even though its text is still filled in below.
        mEmail.setVisibility(View.GONE);
        // From API 24 on, Html.fromHtml needs a mode flag, and the legacy mode parses the markup
        // the way the one-argument form used by older versions does.
        if(android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.N){
            mEmail.setMovementMethod(LinkMovementMethod.getInstance());
            // String.format places the coloured markup into the placeholder of the string
            // resource. LinkMovementMethod, set just before, is what lets taps on the anchor in
            // the Facebook line open it.
            mEmail.setText(Html.fromHtml(String.format(getResources().getString(R.string.help_contact_email), "<font color=#057aff>" + "support@examplepay.example" +"</font>"), Html.FROM_HTML_MODE_LEGACY));
            mFacebook.setMovementMethod(LinkMovementMethod.getInstance());
            mFacebook.setText(Html.fromHtml(String.format(getResources().getString(R.string.help_contact_facebook), "<font color=#057aff>" + "<a href='examplepay://www.facebook.com/ExamplePay/" +"'>https://www.facebook.com/ExamplePay/</a>"+"</font>"), Html.FROM_HTML_MODE_LEGACY));
        }
        else {
            mEmail.setMovementMethod(LinkMovementMethod.getInstance());
            mEmail.setText(Html.fromHtml(String.format(getResources().getString(R.string.help_contact_email), "<font color=#057aff>" + "support@examplepay.example" +"</font>")));
            mFacebook.setMovementMethod(LinkMovementMethod.getInstance());
            mFacebook.setText(Html.fromHtml(String.format(getResources().getString(R.string.help_contact_facebook), "<font color=#057aff>" + "<a href='examplepay://www.facebook.com/ExamplePay/" +"'>https://www.facebook.com/ExamplePay/</a>"+"</font>")));
        }
        return layoutView;
    }

}
