/*
 * Binds the views of the fragment_chi_tiet_bao_cao_clm layout to typed final fields, so callers
 * reach them without repeated lookups. Callers can inflate the layout through either inflate
 * overload, which both end in bind, or pass an already inflated root straight to bind. bind looks
 * up each required id under the root. If every id is found, it hands the views to the private
 * constructor; otherwise it throws a NullPointerException for the first id it cannot find. All
 * references are final, so the object reflects the view tree as it was at bind time.
 */
package com.ralrivo.myvinaphone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.ralrivo.myvinaphone.R;

public final class FragmentChiTietBaoCaoClmBinding implements ViewBinding {
  /**
   * Exposed only through getRoot. It is typed LinearLayout because bind casts the root to that
   * class, so a root of any other class can never be bound.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * The three radio buttons are looked up by id under the whole root, separately from
   * feedbackChoose, so bind does not check that they sit inside that group.
   */
  @NonNull
  public final RadioButton HaiLong;

  @NonNull
  public final RadioButton KhongHaiLong;

  @NonNull
  public final RadioButton YkienKhac;

  @NonNull
  public final Button btnConfirm;

  @NonNull
  public final CardView cardViewPhanHoi;

  @NonNull
  public final CardView cardViewService;

  @NonNull
  public final RadioGroup feedbackChoose;

  @NonNull
  public final LinearLayout flNews;

  @NonNull
  public final LinearLayout rltToolbar;

  @NonNull
  public final TextView tvChuThueBao;

  @NonNull
  public final TextView tvChuThueBaoContent;

  @NonNull
  public final TextView tvDiaDiem;

  @NonNull
  public final TextView tvDiaDiemContent;

  @NonNull
  public final TextView tvFeedback;

  @NonNull
  public final TextView tvNgayGui;

  @NonNull
  public final TextView tvNgayGuiContent;

  @NonNull
  public final TextView tvNoiDungPA;

  @NonNull
  public final TextView tvNoiDungPAContent;

  @NonNull
  public final TextView tvNoiDungTraLoi;

  @NonNull
  public final TextView tvSDTLienHe;

  @NonNull
  public final TextView tvSDTLienHeContent;

  @NonNull
  public final TextView tvSoThueBao;

  @NonNull
  public final TextView tvSoThueBaoContent;

  @NonNull
  public final TextView tvStatus;

  @NonNull
  public final TextView tvStatusContent;

  @NonNull
  public final RelativeLayout viewMyRate;

  @NonNull
  public final LinearLayout viewRate;

  /**
   * Private, so instances come only from bind, which guarantees that no argument is null. Many
   * parameters share a type, so a swapped argument in bind would compile and still wire the wrong
   * view to a field; the two lists must stay in the same order.
   */
  private FragmentChiTietBaoCaoClmBinding(@NonNull LinearLayout rootView,
      @NonNull RadioButton HaiLong, @NonNull RadioButton KhongHaiLong,
      @NonNull RadioButton YkienKhac, @NonNull Button btnConfirm,
      @NonNull CardView cardViewPhanHoi, @NonNull CardView cardViewService,
      @NonNull RadioGroup feedbackChoose, @NonNull LinearLayout flNews,
      @NonNull LinearLayout rltToolbar, @NonNull TextView tvChuThueBao,
      @NonNull TextView tvChuThueBaoContent, @NonNull TextView tvDiaDiem,
      @NonNull TextView tvDiaDiemContent, @NonNull TextView tvFeedback, @NonNull TextView tvNgayGui,
      @NonNull TextView tvNgayGuiContent, @NonNull TextView tvNoiDungPA,
      @NonNull TextView tvNoiDungPAContent, @NonNull TextView tvNoiDungTraLoi,
      @NonNull TextView tvSDTLienHe, @NonNull TextView tvSDTLienHeContent,
      @NonNull TextView tvSoThueBao, @NonNull TextView tvSoThueBaoContent,
      @NonNull TextView tvStatus, @NonNull TextView tvStatusContent,
      @NonNull RelativeLayout viewMyRate, @NonNull LinearLayout viewRate) {
    this.rootView = rootView;
    this.HaiLong = HaiLong;
    this.KhongHaiLong = KhongHaiLong;
    this.YkienKhac = YkienKhac;
    this.btnConfirm = btnConfirm;
    this.cardViewPhanHoi = cardViewPhanHoi;
    this.cardViewService = cardViewService;
    this.feedbackChoose = feedbackChoose;
    this.flNews = flNews;
    this.rltToolbar = rltToolbar;
    this.tvChuThueBao = tvChuThueBao;
    this.tvChuThueBaoContent = tvChuThueBaoContent;
    this.tvDiaDiem = tvDiaDiem;
    this.tvDiaDiemContent = tvDiaDiemContent;
    this.tvFeedback = tvFeedback;
    this.tvNgayGui = tvNgayGui;
    this.tvNgayGuiContent = tvNgayGuiContent;
    this.tvNoiDungPA = tvNoiDungPA;
    this.tvNoiDungPAContent = tvNoiDungPAContent;
    this.tvNoiDungTraLoi = tvNoiDungTraLoi;
    this.tvSDTLienHe = tvSDTLienHe;
    this.tvSDTLienHeContent = tvSDTLienHeContent;
    this.tvSoThueBao = tvSoThueBao;
    this.tvSoThueBaoContent = tvSoThueBaoContent;
    this.tvStatus = tvStatus;
    this.tvStatusContent = tvStatusContent;
    this.viewMyRate = viewMyRate;
    this.viewRate = viewRate;
  }

  /**
   * Returns the view passed to bind, not the parent given to inflate, even when attachToParent was
   * true.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the caller must place the returned root into a container itself.
   */
  @NonNull
  public static FragmentChiTietBaoCaoClmBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentChiTietBaoCaoClmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that LayoutInflater returns the inflated root rather than
    // parent. When parent is present, it still supplies the layout parameters for that root, and
    // the attach is done separately below.
    View root = inflater.inflate(R.layout.fragment_chi_tiet_bao_cao_clm, parent, false);
    // Passing true requires a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after the optional attach, so if it throws for a missing id, the root has already
    // been added to parent.
    return bind(root);
  }

  /**
   * findViewById checks the view itself and then its subtree, so any root whose tree holds all 27
   * ids can be bound. Each found view is also cast to its field type, so an id used on a view of
   * another class raises ClassCastException rather than the missing-view error.
   */
  @NonNull
  public static FragmentChiTietBaoCaoClmBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; id then holds that view's resource id.
    int id;
    // The labeled block is the only path to the throw below: each failed lookup breaks out of it,
    // and when every lookup succeeds the method returns from inside it.
    missingId: {
      // The lookup order decides which id is reported: a layout missing both HaiLong and viewRate
      // breaks here at the first lookup and reports HaiLong.
      id = R.id.HaiLong;
      RadioButton HaiLong = (RadioButton) rootView.findViewById(id);
      if (HaiLong == null) {
        break missingId;
      }

      id = R.id.KhongHaiLong;
      RadioButton KhongHaiLong = (RadioButton) rootView.findViewById(id);
      if (KhongHaiLong == null) {
        break missingId;
      }

      id = R.id.YkienKhac;
      RadioButton YkienKhac = (RadioButton) rootView.findViewById(id);
      if (YkienKhac == null) {
        break missingId;
      }

      id = R.id.btnConfirm;
      Button btnConfirm = (Button) rootView.findViewById(id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.cardViewPhanHoi;
      CardView cardViewPhanHoi = (CardView) rootView.findViewById(id);
      if (cardViewPhanHoi == null) {
        break missingId;
      }

      id = R.id.cardViewService;
      CardView cardViewService = (CardView) rootView.findViewById(id);
      if (cardViewService == null) {
        break missingId;
      }

      id = R.id.feedbackChoose;
      RadioGroup feedbackChoose = (RadioGroup) rootView.findViewById(id);
      if (feedbackChoose == null) {
        break missingId;
      }

      id = R.id.flNews;
      LinearLayout flNews = (LinearLayout) rootView.findViewById(id);
      if (flNews == null) {
        break missingId;
      }

      id = R.id.rltToolbar;
      LinearLayout rltToolbar = (LinearLayout) rootView.findViewById(id);
      if (rltToolbar == null) {
        break missingId;
      }

      id = R.id.tvChuThueBao;
      TextView tvChuThueBao = (TextView) rootView.findViewById(id);
      if (tvChuThueBao == null) {
        break missingId;
      }

      id = R.id.tvChuThueBaoContent;
      TextView tvChuThueBaoContent = (TextView) rootView.findViewById(id);
      if (tvChuThueBaoContent == null) {
        break missingId;
      }

      id = R.id.tvDiaDiem;
      TextView tvDiaDiem = (TextView) rootView.findViewById(id);
      if (tvDiaDiem == null) {
        break missingId;
      }

      id = R.id.tvDiaDiemContent;
      TextView tvDiaDiemContent = (TextView) rootView.findViewById(id);
      if (tvDiaDiemContent == null) {
        break missingId;
      }

      id = R.id.tvFeedback;
      TextView tvFeedback = (TextView) rootView.findViewById(id);
      if (tvFeedback == null) {
        break missingId;
      }

      id = R.id.tvNgayGui;
      TextView tvNgayGui = (TextView) rootView.findViewById(id);
      if (tvNgayGui == null) {
        break missingId;
      }

      id = R.id.tvNgayGuiContent;
      TextView tvNgayGuiContent = (TextView) rootView.findViewById(id);
      if (tvNgayGuiContent == null) {
        break missingId;
      }

      id = R.id.tvNoiDungPA;
      TextView tvNoiDungPA = (TextView) rootView.findViewById(id);
      if (tvNoiDungPA == null) {
        break missingId;
      }

      id = R.id.tvNoiDungPAContent;
      TextView tvNoiDungPAContent = (TextView) rootView.findViewById(id);
      if (tvNoiDungPAContent == null) {
        break missingId;
      }

      id = R.id.tvNoiDungTraLoi;
      TextView tvNoiDungTraLoi = (TextView) rootView.findViewById(id);
      if (tvNoiDungTraLoi == null) {
        break missingId;
      }

      id = R.id.tvSDTLienHe;
      TextView tvSDTLienHe = (TextView) rootView.findViewById(id);
      if (tvSDTLienHe == null) {
        break missingId;
      }

      id = R.id.tvSDTLienHeContent;
      TextView tvSDTLienHeContent = (TextView) rootView.findViewById(id);
      if (tvSDTLienHeContent == null) {
        break missingId;
      }

      id = R.id.tvSoThueBao;
      TextView tvSoThueBao = (TextView) rootView.findViewById(id);
      if (tvSoThueBao == null) {
        break missingId;
      }

      id = R.id.tvSoThueBaoContent;
      TextView tvSoThueBaoContent = (TextView) rootView.findViewById(id);
      if (tvSoThueBaoContent == null) {
        break missingId;
      }

      id = R.id.tvStatus;
      TextView tvStatus = (TextView) rootView.findViewById(id);
      if (tvStatus == null) {
        break missingId;
      }

      id = R.id.tvStatusContent;
      TextView tvStatusContent = (TextView) rootView.findViewById(id);
      if (tvStatusContent == null) {
        break missingId;
      }

      id = R.id.viewMyRate;
      RelativeLayout viewMyRate = (RelativeLayout) rootView.findViewById(id);
      if (viewMyRate == null) {
        break missingId;
      }

      id = R.id.viewRate;
      LinearLayout viewRate = (LinearLayout) rootView.findViewById(id);
      if (viewRate == null) {
        break missingId;
      }

      // rootView is cast to LinearLayout only after all 27 lookups pass, so a missing id is
      // reported before a root of the wrong class can fail the cast.
      return new FragmentChiTietBaoCaoClmBinding((LinearLayout) rootView, HaiLong, KhongHaiLong,
          YkienKhac, btnConfirm, cardViewPhanHoi, cardViewService, feedbackChoose, flNews,
          rltToolbar, tvChuThueBao, tvChuThueBaoContent, tvDiaDiem, tvDiaDiemContent, tvFeedback,
          tvNgayGui, tvNgayGuiContent, tvNoiDungPA, tvNoiDungPAContent, tvNoiDungTraLoi,
          tvSDTLienHe, tvSDTLienHeContent, tvSoThueBao, tvSoThueBaoContent, tvStatus,
          tvStatusContent, viewMyRate, viewRate);
    }
    // Turns the numeric id into a readable name such as com.ralrivo.myvinaphone:id/tvStatus. Only the
    // first missing view is named, even when several are absent.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means callers of bind and inflate never receive a partly
    // filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
