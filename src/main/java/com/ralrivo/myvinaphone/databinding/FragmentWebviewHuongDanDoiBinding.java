/*
 * Binds the fragment_webview_huong_dan_doi layout, a LinearLayout root holding an AppBarLayout, a
 * CardView, a TextView and a CustomWebView, to final fields. Either inflate overload ends in bind.
 * bind checks the four ids in order and builds the instance only when all of them resolve, so
 * every field is non-null once construction succeeds.
 */
package com.ralrivo.myvinaphone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.ralrivo.myvinaphone.R;
import com.ralrivo.myvinaphone.R;
import com.ralrivo.myvinaphone.activities.widgets.CustomWebView;

public final class FragmentWebviewHuongDanDoiBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final CardView cardViewService;

  @NonNull
  public final TextView tvTimKiemSo;

  @NonNull
  public final CustomWebView webView;

  private FragmentWebviewHuongDanDoiBinding(@NonNull LinearLayout rootView,
      @NonNull AppBarLayout appBarLayout, @NonNull CardView cardViewService,
      @NonNull TextView tvTimKiemSo, @NonNull CustomWebView webView) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.cardViewService = cardViewService;
    this.tvTimKiemSo = tvTimKiemSo;
    this.webView = webView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentWebviewHuongDanDoiBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentWebviewHuongDanDoiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false. When attachToParent is true the root is added with addView, which
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_webview_huong_dan_doi, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentWebviewHuongDanDoiBinding bind(@NonNull View rootView) {
    // Tracks the id currently being looked up, so a break leaves the id of the first missing view
    // for the message below.
    int id;
    missingId: {
      id = R.id.appBarLayout;
      AppBarLayout appBarLayout = rootView.findViewById(id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.cardViewService;
      CardView cardViewService = rootView.findViewById(id);
      if (cardViewService == null) {
        break missingId;
      }

      id = R.id.tvTimKiemSo;
      TextView tvTimKiemSo = rootView.findViewById(id);
      if (tvTimKiemSo == null) {
        break missingId;
      }

      id = R.id.webView;
      CustomWebView webView = rootView.findViewById(id);
      if (webView == null) {
        break missingId;
      }

      // The cast to LinearLayout comes last, so a wrong root type is only noticed after all four
      // children have been found.
      return new FragmentWebviewHuongDanDoiBinding((LinearLayout) rootView, appBarLayout,
          cardViewService, tvTimKiemSo, webView);
    }
    // Converts the numeric id into its resource name so the NullPointerException says which view
    // the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
