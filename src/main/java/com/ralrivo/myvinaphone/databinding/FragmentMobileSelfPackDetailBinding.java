/*
 * Holds typed references to the views of one layout, a LinearLayout root with twenty-two
 * TextViews, so callers can read and set them without looking each one up. Either inflate overload
 * builds the view tree from the layout resource and hands it to bind. bind looks up every required
 * view by ID in a fixed order and builds the instance only when all of them are found. If any ID
 * finds nothing, bind turns the first such ID into its resource name and throws a
 * NullPointerException. A layout that drops or renames one of these views therefore fails at bind
 * time, not later at first use.
 */
package com.ralrivo.myvinaphone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ralrivo.myvinaphone.R;

/**
 * Implements ViewBinding so that generic code can reach the root through getRoot. Every field is
 * final and is set once in the private constructor, so an instance keeps pointing at the one tree
 * it was bound to.
 */
public final class FragmentMobileSelfPackDetailBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, which returns it with its concrete LinearLayout
   * type.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * The TextView fields come in pairs: a name, and the same name with Content added. Each field is
   * non-null once bind has returned.
   */
  @NonNull
  public final TextView tvChuKy;

  @NonNull
  public final TextView tvChuKyContent;

  @NonNull
  public final TextView tvData;

  @NonNull
  public final TextView tvDataContent;

  @NonNull
  public final TextView tvGiaHan;

  @NonNull
  public final TextView tvGiaHanContent;

  @NonNull
  public final TextView tvNgayDangKy;

  @NonNull
  public final TextView tvNgayDangKyContent;

  @NonNull
  public final TextView tvPrice;

  @NonNull
  public final TextView tvPriceContent;

  @NonNull
  public final TextView tvTenGoi;

  @NonNull
  public final TextView tvTenGoiContent;

  @NonNull
  public final TextView tvThoaiNgoaiMang;

  @NonNull
  public final TextView tvThoaiNgoaiMangContent;

  @NonNull
  public final TextView tvThoaiNoiMang;

  @NonNull
  public final TextView tvThoaiNoiMangContent;

  @NonNull
  public final TextView tvTinNhanNgoaiMang;

  @NonNull
  public final TextView tvTinNhanNgoaiMangContent;

  @NonNull
  public final TextView tvTinNhanNoiMang;

  @NonNull
  public final TextView tvTinNhanNoiMangContent;

  @NonNull
  public final TextView tvTrangThai;

  @NonNull
  public final TextView tvTrangThaiContent;

  /**
   * Private, so instances come only from bind, which has already checked every view. All
   * twenty-two arguments are TextViews, so swapping two in bind's call would still compile but
   * would wire fields to the wrong views; the order must match field for field.
   */
  private FragmentMobileSelfPackDetailBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvChuKy, @NonNull TextView tvChuKyContent, @NonNull TextView tvData,
      @NonNull TextView tvDataContent, @NonNull TextView tvGiaHan,
      @NonNull TextView tvGiaHanContent, @NonNull TextView tvNgayDangKy,
      @NonNull TextView tvNgayDangKyContent, @NonNull TextView tvPrice,
      @NonNull TextView tvPriceContent, @NonNull TextView tvTenGoi,
      @NonNull TextView tvTenGoiContent, @NonNull TextView tvThoaiNgoaiMang,
      @NonNull TextView tvThoaiNgoaiMangContent, @NonNull TextView tvThoaiNoiMang,
      @NonNull TextView tvThoaiNoiMangContent, @NonNull TextView tvTinNhanNgoaiMang,
      @NonNull TextView tvTinNhanNgoaiMangContent, @NonNull TextView tvTinNhanNoiMang,
      @NonNull TextView tvTinNhanNoiMangContent, @NonNull TextView tvTrangThai,
      @NonNull TextView tvTrangThaiContent) {
    this.rootView = rootView;
    this.tvChuKy = tvChuKy;
    this.tvChuKyContent = tvChuKyContent;
    this.tvData = tvData;
    this.tvDataContent = tvDataContent;
    this.tvGiaHan = tvGiaHan;
    this.tvGiaHanContent = tvGiaHanContent;
    this.tvNgayDangKy = tvNgayDangKy;
    this.tvNgayDangKyContent = tvNgayDangKyContent;
    this.tvPrice = tvPrice;
    this.tvPriceContent = tvPriceContent;
    this.tvTenGoi = tvTenGoi;
    this.tvTenGoiContent = tvTenGoiContent;
    this.tvThoaiNgoaiMang = tvThoaiNgoaiMang;
    this.tvThoaiNgoaiMangContent = tvThoaiNgoaiMangContent;
    this.tvThoaiNoiMang = tvThoaiNoiMang;
    this.tvThoaiNoiMangContent = tvThoaiNoiMangContent;
    this.tvTinNhanNgoaiMang = tvTinNhanNgoaiMang;
    this.tvTinNhanNgoaiMangContent = tvTinNhanNgoaiMangContent;
    this.tvTinNhanNoiMang = tvTinNhanNoiMang;
    this.tvTinNhanNoiMangContent = tvTinNhanNoiMangContent;
    this.tvTrangThai = tvTrangThai;
    this.tvTrangThaiContent = tvTrangThaiContent;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent and false, so the root gets no LayoutParams from a parent and is not
   * attached; the caller adds it wherever it is shown.
   */
  @NonNull
  public static FragmentMobileSelfPackDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMobileSelfPackDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with false so the inflater can build the root's LayoutParams from it.
    // With false it returns the inflated root rather than the parent, and attaching is done on the
    // next lines.
    View root = inflater.inflate(R.layout.fragment_mobile_self_pack_detail_, parent, false);
    // With attachToParent true, parent has to be non-null, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    // Lookups in bind search only the root and its descendants, so attaching first does not change
    // which views are found.
    return bind(root);
  }

  @NonNull
  public static FragmentMobileSelfPackDetailBinding bind(@NonNull View rootView) {
    // Declared outside the labelled block so that, after a break, it still holds the ID whose
    // lookup failed.
    int id;
    // The block always ends in the return below, so the code after it is reached only through a
    // break.
    missingId: {
      // Lookups run in field order and stop at the first miss. If both tvData and tvPrice were
      // absent, the break at tvData leaves id equal to R.id.tvData, and only that view is named in
      // the message.
      id = R.id.tvChuKy;
      TextView tvChuKy = rootView.findViewById(id);
      if (tvChuKy == null) {
        break missingId;
      }

      id = R.id.tvChuKyContent;
      TextView tvChuKyContent = rootView.findViewById(id);
      if (tvChuKyContent == null) {
        break missingId;
      }

      id = R.id.tvData;
      TextView tvData = rootView.findViewById(id);
      if (tvData == null) {
        break missingId;
      }

      id = R.id.tvDataContent;
      TextView tvDataContent = rootView.findViewById(id);
      if (tvDataContent == null) {
        break missingId;
      }

      id = R.id.tvGiaHan;
      TextView tvGiaHan = rootView.findViewById(id);
      if (tvGiaHan == null) {
        break missingId;
      }

      id = R.id.tvGiaHanContent;
      TextView tvGiaHanContent = rootView.findViewById(id);
      if (tvGiaHanContent == null) {
        break missingId;
      }

      id = R.id.tvNgayDangKy;
      TextView tvNgayDangKy = rootView.findViewById(id);
      if (tvNgayDangKy == null) {
        break missingId;
      }

      id = R.id.tvNgayDangKyContent;
      TextView tvNgayDangKyContent = rootView.findViewById(id);
      if (tvNgayDangKyContent == null) {
        break missingId;
      }

      id = R.id.tvPrice;
      TextView tvPrice = rootView.findViewById(id);
      if (tvPrice == null) {
        break missingId;
      }

      id = R.id.tvPriceContent;
      TextView tvPriceContent = rootView.findViewById(id);
      if (tvPriceContent == null) {
        break missingId;
      }

      id = R.id.tvTenGoi;
      TextView tvTenGoi = rootView.findViewById(id);
      if (tvTenGoi == null) {
        break missingId;
      }

      id = R.id.tvTenGoiContent;
      TextView tvTenGoiContent = rootView.findViewById(id);
      if (tvTenGoiContent == null) {
        break missingId;
      }

      id = R.id.tvThoaiNgoaiMang;
      TextView tvThoaiNgoaiMang = rootView.findViewById(id);
      if (tvThoaiNgoaiMang == null) {
        break missingId;
      }

      id = R.id.tvThoaiNgoaiMangContent;
      TextView tvThoaiNgoaiMangContent = rootView.findViewById(id);
      if (tvThoaiNgoaiMangContent == null) {
        break missingId;
      }

      id = R.id.tvThoaiNoiMang;
      TextView tvThoaiNoiMang = rootView.findViewById(id);
      if (tvThoaiNoiMang == null) {
        break missingId;
      }

      id = R.id.tvThoaiNoiMangContent;
      TextView tvThoaiNoiMangContent = rootView.findViewById(id);
      if (tvThoaiNoiMangContent == null) {
        break missingId;
      }

      id = R.id.tvTinNhanNgoaiMang;
      TextView tvTinNhanNgoaiMang = rootView.findViewById(id);
      if (tvTinNhanNgoaiMang == null) {
        break missingId;
      }

      id = R.id.tvTinNhanNgoaiMangContent;
      TextView tvTinNhanNgoaiMangContent = rootView.findViewById(id);
      if (tvTinNhanNgoaiMangContent == null) {
        break missingId;
      }

      id = R.id.tvTinNhanNoiMang;
      TextView tvTinNhanNoiMang = rootView.findViewById(id);
      if (tvTinNhanNoiMang == null) {
        break missingId;
      }

      id = R.id.tvTinNhanNoiMangContent;
      TextView tvTinNhanNoiMangContent = rootView.findViewById(id);
      if (tvTinNhanNoiMangContent == null) {
        break missingId;
      }

      id = R.id.tvTrangThai;
      TextView tvTrangThai = rootView.findViewById(id);
      if (tvTrangThai == null) {
        break missingId;
      }

      id = R.id.tvTrangThaiContent;
      TextView tvTrangThaiContent = rootView.findViewById(id);
      if (tvTrangThaiContent == null) {
        break missingId;
      }

      // The cast requires the root to be a LinearLayout; a root of any other type throws
      // ClassCastException here even when every child was found.
      return new FragmentMobileSelfPackDetailBinding((LinearLayout) rootView, tvChuKy,
          tvChuKyContent, tvData, tvDataContent, tvGiaHan, tvGiaHanContent, tvNgayDangKy,
          tvNgayDangKyContent, tvPrice, tvPriceContent, tvTenGoi, tvTenGoiContent, tvThoaiNgoaiMang,
          tvThoaiNgoaiMangContent, tvThoaiNoiMang, tvThoaiNoiMangContent, tvTinNhanNgoaiMang,
          tvTinNhanNgoaiMangContent, tvTinNhanNoiMang, tvTinNhanNoiMangContent, tvTrangThai,
          tvTrangThaiContent);
    }
    // getResources().getResourceName turns the integer ID into its full package:type/entry name
    // for the message. It throws Resources.NotFoundException if the ID is unknown to the
    // resources.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view is reported as a NullPointerException, so callers that catch only other
    // exception types will not see it.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
