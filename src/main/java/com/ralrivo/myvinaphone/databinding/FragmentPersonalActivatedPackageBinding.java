/*
 * Binds the activated personal package layout, R.layout.fragment_personal_activated_package, to
 * typed fields that screen code reads and writes directly. Either inflate entry point builds the
 * view tree and hands its root to bind. bind resolves 33 child views by id in
 * constructor-parameter order and only then calls the private constructor with the FrameLayout
 * root. The instance holds nothing but these final references. If any id is absent, bind stops at
 * the first one and throws NullPointerException naming it, so no partly filled binding is
 * returned.
 */
package com.ralrivo.myvinaphone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;

import com.ralrivo.myvinaphone.R;

public final class FragmentPersonalActivatedPackageBinding implements ViewBinding {
  /**
   * Returned by getRoot; it is the view passed to bind, cast to FrameLayout, so it is the top of
   * the inflated layout rather than one of the child fields below.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView activatedPersonalPackageName;

  @NonNull
  public final TextView activatedPersonalPackagePeriod;

  /**
   * Typed as SwitchCompat, so the layout must place that class or a subclass under the autoRenewal
   * id; any other widget fails the implicit cast in bind with ClassCastException.
   */
  @NonNull
  public final SwitchCompat autoRenewal;

  @NonNull
  public final Button btnUnRegis;

  /**
   * Ten of the Button fields come in Giam and Tang pairs for call, sms and data. Each is resolved
   * and checked separately in bind, so removing one from the layout breaks binding of the whole
   * screen.
   */
  @NonNull
  public final Button callNgoaiMangGiam;

  @NonNull
  public final Button callNgoaiMangTang;

  @NonNull
  public final Button callNoiMangGiam;

  @NonNull
  public final Button callNoiMangTang;

  @NonNull
  public final Button dataGiam;

  @NonNull
  public final Button dataTang;

  @NonNull
  public final LinearLayout manageAccountFrag;

  /**
   * Five AppCompatSeekBar fields follow, one for each name suffix that the sum fields also use.
   * bind checks each one, so a layout without any of these seekbars cannot be bound.
   */
  @NonNull
  public final AppCompatSeekBar seekbarCallNgoaimang;

  @NonNull
  public final AppCompatSeekBar seekbarCallNoimang;

  @NonNull
  public final AppCompatSeekBar seekbarData;

  @NonNull
  public final AppCompatSeekBar seekbarSmsNgoaimang;

  @NonNull
  public final AppCompatSeekBar seekbarSmsNoimang;

  @NonNull
  public final Button smsNgoaiMangGiam;

  @NonNull
  public final Button smsNgoaiMangTang;

  @NonNull
  public final Button smsNoiMangGiam;

  @NonNull
  public final Button smsNoiMangTang;

  /**
   * The sum and sumMoney TextViews share suffixes with the seekbars. This class only stores
   * references, so any link between a seekbar and these texts has to be made by code that uses the
   * binding.
   */
  @NonNull
  public final TextView sumCallNgoaimang;

  @NonNull
  public final TextView sumCallNoimang;

  @NonNull
  public final TextView sumData;

  @NonNull
  public final TextView sumMoneyCallNgoaimang;

  @NonNull
  public final TextView sumMoneyCallNoimang;

  @NonNull
  public final TextView sumMoneyData;

  @NonNull
  public final TextView sumMoneySmsNgoaimang;

  @NonNull
  public final TextView sumMoneySmsNoimang;

  @NonNull
  public final TextView sumSmsNgoaimang;

  @NonNull
  public final TextView sumSmsNoimang;

  @NonNull
  public final LinearLayout titleActivated;

  /**
   * Resolved from R.id.toolbar_ with a trailing underscore, not from R.id.toolbar as in the
   * personal screen binding. Renaming that id in the layout means changing the lookup in bind.
   */
  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView totalOfMoney;

  private FragmentPersonalActivatedPackageBinding(@NonNull FrameLayout rootView,
      @NonNull TextView activatedPersonalPackageName,
      @NonNull TextView activatedPersonalPackagePeriod, @NonNull SwitchCompat autoRenewal,
      @NonNull Button btnUnRegis, @NonNull Button callNgoaiMangGiam,
      @NonNull Button callNgoaiMangTang, @NonNull Button callNoiMangGiam,
      @NonNull Button callNoiMangTang, @NonNull Button dataGiam, @NonNull Button dataTang,
      @NonNull LinearLayout manageAccountFrag, @NonNull AppCompatSeekBar seekbarCallNgoaimang,
      @NonNull AppCompatSeekBar seekbarCallNoimang, @NonNull AppCompatSeekBar seekbarData,
      @NonNull AppCompatSeekBar seekbarSmsNgoaimang,
      @NonNull AppCompatSeekBar seekbarSmsNoimang, @NonNull Button smsNgoaiMangGiam,
      @NonNull Button smsNgoaiMangTang, @NonNull Button smsNoiMangGiam,
      @NonNull Button smsNoiMangTang, @NonNull TextView sumCallNgoaimang,
      @NonNull TextView sumCallNoimang, @NonNull TextView sumData,
      @NonNull TextView sumMoneyCallNgoaimang, @NonNull TextView sumMoneyCallNoimang,
      @NonNull TextView sumMoneyData, @NonNull TextView sumMoneySmsNgoaimang,
      @NonNull TextView sumMoneySmsNoimang, @NonNull TextView sumSmsNgoaimang,
      @NonNull TextView sumSmsNoimang, @NonNull LinearLayout titleActivated,
      @NonNull Toolbar toolbar, @NonNull TextView totalOfMoney) {
    this.rootView = rootView;
    this.activatedPersonalPackageName = activatedPersonalPackageName;
    this.activatedPersonalPackagePeriod = activatedPersonalPackagePeriod;
    this.autoRenewal = autoRenewal;
    this.btnUnRegis = btnUnRegis;
    this.callNgoaiMangGiam = callNgoaiMangGiam;
    this.callNgoaiMangTang = callNgoaiMangTang;
    this.callNoiMangGiam = callNoiMangGiam;
    this.callNoiMangTang = callNoiMangTang;
    this.dataGiam = dataGiam;
    this.dataTang = dataTang;
    this.manageAccountFrag = manageAccountFrag;
    this.seekbarCallNgoaimang = seekbarCallNgoaimang;
    this.seekbarCallNoimang = seekbarCallNoimang;
    this.seekbarData = seekbarData;
    this.seekbarSmsNgoaimang = seekbarSmsNgoaimang;
    this.seekbarSmsNoimang = seekbarSmsNoimang;
    this.smsNgoaiMangGiam = smsNgoaiMangGiam;
    this.smsNgoaiMangTang = smsNgoaiMangTang;
    this.smsNoiMangGiam = smsNoiMangGiam;
    this.smsNoiMangTang = smsNoiMangTang;
    this.sumCallNgoaimang = sumCallNgoaimang;
    this.sumCallNoimang = sumCallNoimang;
    this.sumData = sumData;
    this.sumMoneyCallNgoaimang = sumMoneyCallNgoaimang;
    this.sumMoneyCallNoimang = sumMoneyCallNoimang;
    this.sumMoneyData = sumMoneyData;
    this.sumMoneySmsNgoaimang = sumMoneySmsNgoaimang;
    this.sumMoneySmsNoimang = sumMoneySmsNoimang;
    this.sumSmsNgoaimang = sumSmsNgoaimang;
    this.sumSmsNoimang = sumSmsNoimang;
    this.titleActivated = titleActivated;
    this.toolbar = toolbar;
    this.totalOfMoney = totalOfMoney;
  }

  /**
   * Narrows the ViewBinding return type to FrameLayout, so callers can use the root as a
   * FrameLayout without casting.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Without a parent the inflater has nothing to build layout params from, so the root's layout_
   * attributes are dropped. Use the three-argument form when the view will go into a known
   * container.
   */
  @NonNull
  public static FragmentPersonalActivatedPackageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passes attachToRoot false to the inflater even when attaching, so the parent only supplies
   * layout params and the explicit addView does the attaching. With attachToParent true the parent
   * must be non-null, because addView is called on it directly.
   */
  @NonNull
  public static FragmentPersonalActivatedPackageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_personal_activated_package, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPersonalActivatedPackageBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id first and breaks out of this labeled block on a null result. That skips
    // the return, so control falls to the throw with id still holding the failing id.
    missingId: {
      // findViewById searches rootView and its descendants, so a view with one of these ids is
      // accepted anywhere in the tree, not only as a direct child.
      id = R.id.activated_personal_package_name;
      TextView activatedPersonalPackageName = rootView.findViewById(id);
      if (activatedPersonalPackageName == null) {
        break missingId;
      }

      id = R.id.activated_personal_package_period;
      TextView activatedPersonalPackagePeriod = rootView.findViewById(id);
      if (activatedPersonalPackagePeriod == null) {
        break missingId;
      }

      id = R.id.autoRenewal;
      SwitchCompat autoRenewal = rootView.findViewById(id);
      if (autoRenewal == null) {
        break missingId;
      }

      id = R.id.btnUnRegis;
      Button btnUnRegis = rootView.findViewById(id);
      if (btnUnRegis == null) {
        break missingId;
      }

      id = R.id.callNgoaiMangGiam;
      Button callNgoaiMangGiam = rootView.findViewById(id);
      if (callNgoaiMangGiam == null) {
        break missingId;
      }

      id = R.id.callNgoaiMangTang;
      Button callNgoaiMangTang = rootView.findViewById(id);
      if (callNgoaiMangTang == null) {
        break missingId;
      }

      id = R.id.callNoiMangGiam;
      Button callNoiMangGiam = rootView.findViewById(id);
      if (callNoiMangGiam == null) {
        break missingId;
      }

      id = R.id.callNoiMangTang;
      Button callNoiMangTang = rootView.findViewById(id);
      if (callNoiMangTang == null) {
        break missingId;
      }

      id = R.id.dataGiam;
      Button dataGiam = rootView.findViewById(id);
      if (dataGiam == null) {
        break missingId;
      }

      id = R.id.dataTang;
      Button dataTang = rootView.findViewById(id);
      if (dataTang == null) {
        break missingId;
      }

      id = R.id.manage_account_frag;
      LinearLayout manageAccountFrag = rootView.findViewById(id);
      if (manageAccountFrag == null) {
        break missingId;
      }

      id = R.id.seekbar_call_ngoaimang;
      AppCompatSeekBar seekbarCallNgoaimang = rootView.findViewById(id);
      if (seekbarCallNgoaimang == null) {
        break missingId;
      }

      id = R.id.seekbar_call_noimang;
      AppCompatSeekBar seekbarCallNoimang = rootView.findViewById(id);
      if (seekbarCallNoimang == null) {
        break missingId;
      }

      id = R.id.seekbar_data;
      AppCompatSeekBar seekbarData = rootView.findViewById(id);
      if (seekbarData == null) {
        break missingId;
      }

      id = R.id.seekbar_sms_ngoaimang;
      AppCompatSeekBar seekbarSmsNgoaimang = rootView.findViewById(id);
      if (seekbarSmsNgoaimang == null) {
        break missingId;
      }

      id = R.id.seekbar_sms_noimang;
      AppCompatSeekBar seekbarSmsNoimang = rootView.findViewById(id);
      if (seekbarSmsNoimang == null) {
        break missingId;
      }

      id = R.id.smsNgoaiMangGiam;
      Button smsNgoaiMangGiam = rootView.findViewById(id);
      if (smsNgoaiMangGiam == null) {
        break missingId;
      }

      id = R.id.smsNgoaiMangTang;
      Button smsNgoaiMangTang = rootView.findViewById(id);
      if (smsNgoaiMangTang == null) {
        break missingId;
      }

      id = R.id.smsNoiMangGiam;
      Button smsNoiMangGiam = rootView.findViewById(id);
      if (smsNoiMangGiam == null) {
        break missingId;
      }

      id = R.id.smsNoiMangTang;
      Button smsNoiMangTang = rootView.findViewById(id);
      if (smsNoiMangTang == null) {
        break missingId;
      }

      id = R.id.sum_call_ngoaimang;
      TextView sumCallNgoaimang = rootView.findViewById(id);
      if (sumCallNgoaimang == null) {
        break missingId;
      }

      id = R.id.sum_call_noimang;
      TextView sumCallNoimang = rootView.findViewById(id);
      if (sumCallNoimang == null) {
        break missingId;
      }

      id = R.id.sum_data;
      TextView sumData = rootView.findViewById(id);
      if (sumData == null) {
        break missingId;
      }

      id = R.id.sum_money_call_ngoaimang;
      TextView sumMoneyCallNgoaimang = rootView.findViewById(id);
      if (sumMoneyCallNgoaimang == null) {
        break missingId;
      }

      id = R.id.sum_money_call_noimang;
      TextView sumMoneyCallNoimang = rootView.findViewById(id);
      if (sumMoneyCallNoimang == null) {
        break missingId;
      }

      id = R.id.sum_money_data;
      TextView sumMoneyData = rootView.findViewById(id);
      if (sumMoneyData == null) {
        break missingId;
      }

      id = R.id.sum_money_sms_ngoaimang;
      TextView sumMoneySmsNgoaimang = rootView.findViewById(id);
      if (sumMoneySmsNgoaimang == null) {
        break missingId;
      }

      id = R.id.sum_money_sms_noimang;
      TextView sumMoneySmsNoimang = rootView.findViewById(id);
      if (sumMoneySmsNoimang == null) {
        break missingId;
      }

      id = R.id.sum_sms_ngoaimang;
      TextView sumSmsNgoaimang = rootView.findViewById(id);
      if (sumSmsNgoaimang == null) {
        break missingId;
      }

      id = R.id.sum_sms_noimang;
      TextView sumSmsNoimang = rootView.findViewById(id);
      if (sumSmsNoimang == null) {
        break missingId;
      }

      id = R.id.title_activated;
      LinearLayout titleActivated = rootView.findViewById(id);
      if (titleActivated == null) {
        break missingId;
      }

      id = R.id.toolbar_;
      Toolbar toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.total_of_money;
      TextView totalOfMoney = rootView.findViewById(id);
      if (totalOfMoney == null) {
        break missingId;
      }

      // Reached only when all lookups succeeded; the cast assumes the layout's top view is a
      // FrameLayout and throws ClassCastException otherwise.
      return new FragmentPersonalActivatedPackageBinding((FrameLayout) rootView,
          activatedPersonalPackageName, activatedPersonalPackagePeriod, autoRenewal, btnUnRegis,
          callNgoaiMangGiam, callNgoaiMangTang, callNoiMangGiam, callNoiMangTang, dataGiam,
          dataTang, manageAccountFrag, seekbarCallNgoaimang, seekbarCallNoimang, seekbarData,
          seekbarSmsNgoaimang, seekbarSmsNoimang, smsNgoaiMangGiam, smsNgoaiMangTang,
          smsNoiMangGiam, smsNoiMangTang, sumCallNgoaimang, sumCallNoimang, sumData,
          sumMoneyCallNgoaimang, sumMoneyCallNoimang, sumMoneyData, sumMoneySmsNgoaimang,
          sumMoneySmsNoimang, sumSmsNgoaimang, sumSmsNoimang, titleActivated, toolbar,
          totalOfMoney);
    }
    // Example: if seekbar_data is absent, id equals R.id.seekbar_data at the break, and
    // getResourceName turns it into its package:type/entry name for the message. Views after it,
    // such as sum_data, are never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
