/*
 * Shows the payment result page. It reads an OlalaPaymentSuccess from the "olalaSuccess" argument
 * and loads the address its getOPTIONS returns into a WebView with JavaScript and DOM storage on.
 * The continue button starts ActivityHome with NEW_TASK and CLEAR_TASK, which clears the whole
 * task, this flow included, so back cannot return to this screen.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.olala;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.fragment.app.Fragment;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.olala.OlalaPaymentSuccess;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.home.ActivityHome;

import fenbeno.vnptmedia.vnpt.com.fenbeno.R;

public class OlalaFragmentSuccess extends Fragment {

    WebView browser;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.olala_fragment_success, container, false);
        view.findViewById(R.id.continue_button).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), ActivityHome.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent);
            }
        });

        browser = view.findViewById(R.id.webView);
        browser.setWebChromeClient(new WebChromeClient());
        browser.getSettings().setDomStorageEnabled(true);
        browser.setScrollBarStyle(WebView.SCROLLBARS_OUTSIDE_OVERLAY);
        browser.getSettings().setJavaScriptEnabled(true);
        // The empty MyWebViewClient keeps default behaviour, loading links inside this WebView;
        // the second setWebChromeClient call below replaces the first.
        browser.setWebViewClient(new MyWebViewClient());
        browser.setWebChromeClient(new WebChromeClient());
        Bundle bundle = getArguments();
        OlalaPaymentSuccess data = (OlalaPaymentSuccess) bundle.getSerializable("olalaSuccess");
        browser.loadUrl(data.getOPTIONS());

        return view;
    }

    private class MyWebViewClient extends WebViewClient {
    }

}
