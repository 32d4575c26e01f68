/*
 * Binds the fragment_personal_package layout to typed references. inflate builds the view tree and
 * passes it to bind, which looks up each required child by id. bind then either returns an
 * instance holding all of them or throws, naming the first one that is absent. The instance keeps
 * no other state: its public final fields are set once by the private constructor, and because
 * bind checks every lookup, none of them is null. Callers show the layout through getRoot, which
 * returns the top FrameLayout.
 */
package com.ralrivo.myvinaphone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;

import com.ralrivo.myvinaphone.R;

public final class FragmentPersonalPackageBinding implements ViewBinding {
  /**
   * Top of the inflated tree. bind casts the view it was given to FrameLayout, so this is that
   * same object, not a child found by id.
   */
  @NonNull
  private final FrameLayout rootView;

  /**
   * Each public widget field below matches one id in the layout, with underscores turned into
   * camel case: link_contact becomes linkContact and manage_account_frag becomes
   * manageAccountFrag. toolbar is the exception, since bind reads it from the id toolbar_.
   */
  @NonNull
  public final Button btnRegis;

  @NonNull
  public final Button btnSendGift;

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
  public final ImageButton linkContact;

  @NonNull
  public final ImageButton linkPackage;

  @NonNull
  public final LinearLayout manageAccountFrag;

  @NonNull
  public final EditText packageName;

  @NonNull
  public final EditText phoneFromContact;

  @NonNull
  public final SwitchCompat regisService;

  /**
   * The five seek bars share one type and differ only in the id bind reads for each, so swapping
   * two ids in bind would swap the widgets these fields point at without any error.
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

  @NonNull
  public final AppCompatSpinner spinnerPeriod;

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
  public final Toolbar toolbar;

  @NonNull
  public final TextView totalOfMoney;

  /**
   * Private, so instances come only from bind after every lookup has returned a non-null view. The
   * arguments follow the same order as the field declarations and the lookups in bind.
   */
  private FragmentPersonalPackageBinding(@NonNull FrameLayout rootView, @NonNull Button btnRegis,
      @NonNull Button btnSendGift, @NonNull Button callNgoaiMangGiam,
      @NonNull Button callNgoaiMangTang, @NonNull Button callNoiMangGiam,
      @NonNull Button callNoiMangTang, @NonNull Button dataGiam, @NonNull Button dataTang,
      @NonNull ImageButton linkContact, @NonNull ImageButton linkPackage,
      @NonNull LinearLayout manageAccountFrag, @NonNull EditText packageName,
      @NonNull EditText phoneFromContact, @NonNull SwitchCompat regisService,
      @NonNull AppCompatSeekBar seekbarCallNgoaimang, @NonNull AppCompatSeekBar seekbarCallNoimang,
      @NonNull AppCompatSeekBar seekbarData, @NonNull AppCompatSeekBar seekbarSmsNgoaimang,
      @NonNull AppCompatSeekBar seekbarSmsNoimang, @NonNull Button smsNgoaiMangGiam,
      @NonNull Button smsNgoaiMangTang, @NonNull Button smsNoiMangGiam,
      @NonNull Button smsNoiMangTang, @NonNull AppCompatSpinner spinnerPeriod,
      @NonNull TextView sumCallNgoaimang, @NonNull TextView sumCallNoimang,
      @NonNull TextView sumData, @NonNull TextView sumMoneyCallNgoaimang,
      @NonNull TextView sumMoneyCallNoimang, @NonNull TextView sumMoneyData,
      @NonNull TextView sumMoneySmsNgoaimang, @NonNull TextView sumMoneySmsNoimang,
      @NonNull TextView sumSmsNgoaimang, @NonNull TextView sumSmsNoimang, @NonNull Toolbar toolbar,
      @NonNull TextView totalOfMoney) {
    this.rootView = rootView;
    this.btnRegis = btnRegis;
    this.btnSendGift = btnSendGift;
    this.callNgoaiMangGiam = callNgoaiMangGiam;
    this.callNgoaiMangTang = callNgoaiMangTang;
    this.callNoiMangGiam = callNoiMangGiam;
    this.callNoiMangTang = callNoiMangTang;
    this.dataGiam = dataGiam;
    this.dataTang = dataTang;
    this.linkContact = linkContact;
    this.linkPackage = linkPackage;
    this.manageAccountFrag = manageAccountFrag;
    this.packageName = packageName;
    this.phoneFromContact = phoneFromContact;
    this.regisService = regisService;
    this.seekbarCallNgoaimang = seekbarCallNgoaimang;
    this.seekbarCallNoimang = seekbarCallNoimang;
    this.seekbarData = seekbarData;
    this.seekbarSmsNgoaimang = seekbarSmsNgoaimang;
    this.seekbarSmsNoimang = seekbarSmsNoimang;
    this.smsNgoaiMangGiam = smsNgoaiMangGiam;
    this.smsNgoaiMangTang = smsNgoaiMangTang;
    this.smsNoiMangGiam = smsNoiMangGiam;
    this.smsNoiMangTang = smsNoiMangTang;
    this.spinnerPeriod = spinnerPeriod;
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
    this.toolbar = toolbar;
    this.totalOfMoney = totalOfMoney;
  }

  /**
   * Returns the view that was passed to bind, so adding or removing it moves the whole layout
   * along with every bound child.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attach, so the root gets no layout parameters from a container;
   * use the three-argument form when the parent is known.
   */
  @NonNull
  public static FragmentPersonalPackageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPersonalPackageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater build layout parameters from parent without
    // adding the view, so the add below is the only one.
    View root = inflater.inflate(R.layout.fragment_personal_package, parent, false);
    // When attachToParent is true, parent must not be null, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any add, so if an id is missing the exception is thrown with the root
    // already inside parent.
    return bind(root);
  }

  /**
   * Checks the ids one at a time in a fixed order and stops at the first absent view, so only that
   * one is reported even when several are missing. findViewById also matches rootView itself if it
   * carries the id.
   */
  @NonNull
  public static FragmentPersonalPackageBinding bind(@NonNull View rootView) {
    // Keeps the id of the first view not found, for the error message below.
    int id;
    // Each break jumps past the return to the throw below and skips the remaining lookups;
    // reaching the end of the block means every view was found.
    missingId: {
      // id is written before each lookup rather than after, so on a break it still holds the id
      // that failed.
      id = R.id.btnRegis;
      Button btnRegis = rootView.findViewById(id);
      if (btnRegis == null) {
        break missingId;
      }

      // Example: if btnRegis is found and btnSendGift is not, id equals R.id.btnSendGift at the
      // break, and the exception message names that entry.
      id = R.id.btnSendGift;
      Button btnSendGift = rootView.findViewById(id);
      if (btnSendGift == null) {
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

      id = R.id.link_contact;
      ImageButton linkContact = rootView.findViewById(id);
      if (linkContact == null) {
        break missingId;
      }

      id = R.id.link_package;
      ImageButton linkPackage = rootView.findViewById(id);
      if (linkPackage == null) {
        break missingId;
      }

      id = R.id.manage_account_frag;
      LinearLayout manageAccountFrag = rootView.findViewById(id);
      if (manageAccountFrag == null) {
        break missingId;
      }

      id = R.id.packageName;
      EditText packageName = rootView.findViewById(id);
      if (packageName == null) {
        break missingId;
      }

      id = R.id.phoneFromContact;
      EditText phoneFromContact = rootView.findViewById(id);
      if (phoneFromContact == null) {
        break missingId;
      }

      id = R.id.regisService;
      SwitchCompat regisService = rootView.findViewById(id);
      if (regisService == null) {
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

      id = R.id.spinnerPeriod;
      AppCompatSpinner spinnerPeriod = rootView.findViewById(id);
      if (spinnerPeriod == null) {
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

      // The id ends in an underscore while the field does not, so the field is tied to the layout
      // only through this lookup.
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

      // The cast runs only after all views are found; a root of any other type then fails with
      // ClassCastException instead of the missing-view error.
      return new FragmentPersonalPackageBinding((FrameLayout) rootView, btnRegis, btnSendGift,
          callNgoaiMangGiam, callNgoaiMangTang, callNoiMangGiam, callNoiMangTang, dataGiam, dataTang,
          linkContact, linkPackage, manageAccountFrag, packageName, phoneFromContact, regisService,
          seekbarCallNgoaimang, seekbarCallNoimang, seekbarData, seekbarSmsNgoaimang,
          seekbarSmsNoimang, smsNgoaiMangGiam, smsNgoaiMangTang, smsNoiMangGiam, smsNoiMangTang,
          spinnerPeriod, sumCallNgoaimang, sumCallNoimang, sumData, sumMoneyCallNgoaimang,
          sumMoneyCallNoimang, sumMoneyData, sumMoneySmsNgoaimang, sumMoneySmsNoimang,
          sumSmsNgoaimang, sumSmsNoimang, toolbar, totalOfMoney);
    }
    // getResourceName returns the full package:type/entry name, for example one ending in
    // id/btnSendGift. An id these resources do not know throws Resources.NotFoundException
    // instead.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view surfaces here as a NullPointerException carrying the resource name, never as
    // a null field in a returned binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
