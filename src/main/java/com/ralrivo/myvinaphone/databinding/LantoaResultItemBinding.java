/*
 * Keeps references to the four text views of the lantoa_result_item layout under its CardView
 * root. Callers get an instance through inflate, which inflates the layout and attaches it if
 * asked before delegating, or by calling bind on a view tree they already have. In both cases bind
 * resolves every id and only then builds the binding.
 */
package com.ralrivo.myvinaphone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.ralrivo.myvinaphone.R;

public final class LantoaResultItemBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final TextView lantoaHoaHongs;

  @NonNull
  public final TextView lantoaNames;

  @NonNull
  public final TextView lantoaResultDiachi;

  @NonNull
  public final TextView lantoaSdts;

  /**
   * Private, so instances only come from bind, which ensures none of the fields is null.
   */
  private LantoaResultItemBinding(@NonNull CardView rootView, @NonNull TextView lantoaHoaHongs,
      @NonNull TextView lantoaNames, @NonNull TextView lantoaResultDiachi,
      @NonNull TextView lantoaSdts) {
    this.rootView = rootView;
    this.lantoaHoaHongs = lantoaHoaHongs;
    this.lantoaNames = lantoaNames;
    this.lantoaResultDiachi = lantoaResultDiachi;
    this.lantoaSdts = lantoaSdts;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static LantoaResultItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LantoaResultItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // R.layout.lantoa_result_item must have a CardView root, or the cast in bind fails.
    View root = inflater.inflate(R.layout.lantoa_result_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LantoaResultItemBinding bind(@NonNull View rootView) {
    // A missing view leaves the block with its id for the error below.
    int id;
    missingId: {
      id = R.id.lantoa_hoa_hongs;
      TextView lantoaHoaHongs = rootView.findViewById(id);
      if (lantoaHoaHongs == null) {
        break missingId;
      }

      id = R.id.lantoa_names;
      TextView lantoaNames = rootView.findViewById(id);
      if (lantoaNames == null) {
        break missingId;
      }

      // A lookup that returns null skips the remaining ones, so later ids are not searched at all.
      id = R.id.lantoa_result_diachi;
      TextView lantoaResultDiachi = rootView.findViewById(id);
      if (lantoaResultDiachi == null) {
        break missingId;
      }

      id = R.id.lantoa_sdts;
      TextView lantoaSdts = rootView.findViewById(id);
      if (lantoaSdts == null) {
        break missingId;
      }

      return new LantoaResultItemBinding((CardView) rootView, lantoaHoaHongs, lantoaNames,
          lantoaResultDiachi, lantoaSdts);
    }
    // getResourceName throws Resources.NotFoundException if the id has no name in these resources,
    // and that exception then replaces the NullPointerException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
