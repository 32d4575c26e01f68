/*
 * Binds the user info layout, rooted at a NestedScrollView, to six child views, including a
 * CardView and a RecyclerView. The inflate overloads inflate the layout and call bind. bind
 * resolves each ID in order and throws naming the first one missing, so the constructor only
 * receives non-null views.
 */
package com.ralrivo.myvinaphone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.ralrivo.myvinaphone.R;

public final class FragmentVplusUserInfoBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  /**
   * Typed as plain View, so bind accepts whatever view class carries this ID. Callers needing a
   * specific type must cast it themselves.
   */
  @NonNull
  public final View clHeader;

  @NonNull
  public final CardView cvContent;

  @NonNull
  public final ImageView ivHeader;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView tvTitle;

  /**
   * Also a plain View with no cast in bind, so its type in the layout can change without breaking
   * binding.
   */
  @NonNull
  public final View vpBanner;

  private FragmentVplusUserInfoBinding(@NonNull NestedScrollView rootView, @NonNull View clHeader,
      @NonNull CardView cvContent, @NonNull ImageView ivHeader,
      @NonNull RecyclerView recyclerView, @NonNull TextView tvTitle, @NonNull View vpBanner) {
    this.rootView = rootView;
    this.clHeader = clHeader;
    this.cvContent = cvContent;
    this.ivHeader = ivHeader;
    this.recyclerView = recyclerView;
    this.tvTitle = tvTitle;
    this.vpBanner = vpBanner;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentVplusUserInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A null parent with attachToParent false is what the one-argument overload passes.
   */
  @NonNull
  public static FragmentVplusUserInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_vplus_user_info, parent, false);
    // A true attachToParent with a null parent throws NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentVplusUserInfoBinding bind(@NonNull View rootView) {
    int id;
    // Each null lookup breaks out of this block, so the constructor runs only when all six views
    // exist.
    missingId: {
      id = R.id.clHeader;
      // With no cast, this lookup can fail only by the view being absent, not by its type.
      View clHeader = rootView.findViewById(id);
      if (clHeader == null) {
        break missingId;
      }

      id = R.id.cvContent;
      CardView cvContent = (CardView) rootView.findViewById(id);
      if (cvContent == null) {
        break missingId;
      }

      id = R.id.ivHeader;
      ImageView ivHeader = (ImageView) rootView.findViewById(id);
      if (ivHeader == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = (RecyclerView) rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = (TextView) rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.vpBanner;
      View vpBanner = rootView.findViewById(id);
      if (vpBanner == null) {
        break missingId;
      }

      return new FragmentVplusUserInfoBinding((NestedScrollView) rootView, clHeader, cvContent,
          ivHeader, recyclerView, tvTitle, vpBanner);
    }
    // Example: if clHeader and cvContent are found but ivHeader is not, id holds R.id.ivHeader and
    // its resource name ends the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
