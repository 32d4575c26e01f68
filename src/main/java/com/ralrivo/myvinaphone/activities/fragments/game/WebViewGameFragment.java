/*
 * Hosts a web game inside a WebView. newInstance packs the transaction id, best score and game
 * link into arguments; onViewCreated reads them back, and setLayoutView builds the query string,
 * configures the WebView and loads the page. If the MSISDN or the transaction id is missing, the
 * default GAME_URL is loaded without parameters. The close button asks the main activity to finish
 * the fragment, and onDestroyView then notifies the optional quit listener, so the caller learns
 * of the exit.
 */
package com.ralrivo.myvinaphone.activities.fragments.game;

import android.annotation.SuppressLint;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebViewClient;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ralrivo.myvinaphone.R;
import com.ralrivo.myvinaphone.activities.application.AppVNPT;
import com.ralrivo.myvinaphone.activities.base.BaseFragment;
import com.ralrivo.myvinaphone.databinding.FragmentGameWebviewBinding;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class WebViewGameFragment extends BaseFragment {
    public static final String TAG = "WebViewGameFragment";
    private static final String TRANS_ID = "transaction_id";
    private static final String BEST_SCORE = "best_score";
    private static final String LINK_GAME = "link_game";
    private FragmentGameWebviewBinding binding;
    private IQuitGameListener listener;

    /**
     * Starts as the fallback address; setLayoutView overwrites it only when both the MSISDN and a
     * transaction id are present.
     */
    private String GAME_URL = "https://game.example/minigame/superV/";

    public void setListener(IQuitGameListener listener) {
        this.listener = listener;
    }

    /**
     * Arguments go through a Bundle so they survive fragment re-creation, which constructor
     * parameters would not.
     */
    public static WebViewGameFragment newInstance(String transactionId, String bestScore, String linkGame) {
        WebViewGameFragment fragment = new WebViewGameFragment();
        Bundle args = new Bundle();
        args.putString(TRANS_ID, transactionId);
        args.putString(BEST_SCORE, bestScore);
        args.putString(LINK_GAME, linkGame);
        fragment.setArguments(args);
        return fragment;
    }


    @SuppressLint("SetJavaScriptEnabled")
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        binding = FragmentGameWebviewBinding.bind(view);

        // Without arguments the WebView is left unconfigured and no page is loaded.
        if (getArguments() != null) {
            setLayoutView(getArguments().getString(TRANS_ID), getArguments().getString(BEST_SCORE), getArguments().getString(LINK_GAME));
        }

        setOnClickListener();
    }

    private void setOnClickListener() {
        binding.ivClose.setOnClickListener(view -> {
            getMainActivity().finishFragment();
        });
    }

    @SuppressLint("SetJavaScriptEnabled")
    private void setLayoutView(String transactionId, String bestScore, String linkGame) {

        if (AppVNPT.API_MSISDN != null && transactionId != null) {
            // Example: link "L", MSISDN "84912", transaction "T1" and best score "50" give
            // "L?msisdn=84912&transid=T1&best_score=50&device_type=android". A null bestScore or
            // linkGame is concatenated as the text "null".
            GAME_URL = linkGame + "?msisdn=" + AppVNPT.API_MSISDN + "&transid=" + transactionId + "&best_score=" + bestScore + "&device_type=android";
        }
        // A plain WebViewClient keeps link navigation inside this WebView instead of handing it to
        // an external browser.
        binding.webView.setWebViewClient(new WebViewClient());
        binding.webView.loadUrl(GAME_URL);
        WebSettings webSettings = binding.webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setAllowFileAccess(true);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ECLAIR) {
            try {
                Log.d(TAG, "Enabling HTML5-Features");
                // The storage and cache setters are looked up by reflection, and all share one try
                // block, so the first setter that is absent or fails stops every setter after it.
                Method m1 = WebSettings.class.getMethod("setDomStorageEnabled", Boolean.TYPE);
                m1.invoke(webSettings, Boolean.TRUE);

                Method m2 = WebSettings.class.getMethod("setDatabaseEnabled", Boolean.TYPE);
                m2.invoke(webSettings, Boolean.TRUE);

                Method m3 = WebSettings.class.getMethod("setDatabasePath", String.class);
                // The database and cache paths point under the app's private data directory, built
                // from the package name; getActivity() must be non-null here, which holds while
                // the view is being created.
                m3.invoke(webSettings, "/data/data/" + getActivity().getPackageName() + "/databases/");

                Method m4 = WebSettings.class.getMethod("setAppCacheMaxSize", Long.TYPE);
                // 1024 * 1024 * 8 = 8,388,608 bytes, passed as the cache size limit.
                m4.invoke(webSettings, 1024 * 1024 * 8);

                Method m5 = WebSettings.class.getMethod("setAppCachePath", String.class);
                m5.invoke(webSettings, "/data/data/" + getActivity().getPackageName() + "/cache/");

                Method m6 = WebSettings.class.getMethod("setAppCacheEnabled", Boolean.TYPE);
                m6.invoke(webSettings, Boolean.TRUE);

                Log.d(TAG, "Enabled HTML5-Features");
            } catch (NoSuchMethodException e) {
                Log.e(TAG, "Reflection fail", e);
            } catch (InvocationTargetException e) {
                Log.e(TAG, "Reflection fail", e);
            } catch (IllegalAccessException e) {
                Log.e(TAG, "Reflection fail", e);
            }
        }
    }

    @Override
    protected void onInitData() {

    }

    @Override
    public int getFrameContainer() {
        return R.layout.fragment_game_webview;
    }

    @Override
    public boolean isShowBackButton() {
        return false;
    }

    @Override
    public void setupActionBar() {

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Runs on every view teardown, including the close-button path, so the listener hears that
        // the game ended however the fragment leaves.
        if (listener != null) {
            listener.onClick();
        }
    }

    /**
     * Callback the host sets through setListener to react once the game view is destroyed.
     */
    public interface IQuitGameListener {
        void onClick();
    }
}
