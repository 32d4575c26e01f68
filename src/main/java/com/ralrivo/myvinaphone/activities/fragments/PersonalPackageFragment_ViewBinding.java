/*
 * Connects a PersonalPackageFragment to its layout with ButterKnife. The constructor finds each
 * required view under the source root, type-checks it into a fragment field and, for the twelve
 * clickable views, also installs a debouncing listener that calls the matching fragment method.
 * Views such as the seek bars, text views, the switch, the two EditTexts, link_package and
 * btnSendGift are only stored. unbind undoes both parts and succeeds once; the target reference
 * and the twelve saved click views are the state the two methods share.
 */
package com.ralrivo.myvinaphone.activities.fragments;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralrivo.myvinaphone.R;

public class PersonalPackageFragment_ViewBinding implements Unbinder {
  /**
   * The fragment whose fields are filled. It is null after unbind, which is how a repeated unbind
   * is detected.
   */
  private PersonalPackageFragment target;

  /**
   * Each ...ClickView field keeps the exact View a listener was set on. This is needed because the
   * local variable view is reused for every lookup and unbind nulls the target's fields before it
   * removes the listeners.
   */
  private View smsNoiMangGiamClickView;

  private View smsNoiMangTangClickView;

  private View smsNgoaiMangTangClickView;

  private View smsNgoaiMangGiamClickView;

  private View callNoiMangTangClickView;

  private View callNoiMangGiamClickView;

  private View callNgoaiMangGiamClickView;

  private View callNgoaiMangTangClickView;

  private View dataGiamClickView;

  private View dataTangClickView;

  private View linkContactClickView;

  private View btnRegisClickView;

  /**
   * Any failed lookup throws an IllegalStateException whose message includes the quoted field and
   * method description, so a layout missing, say, R.id.dataGiam fails naming both dataGiam and
   * setDataGiam.
   */
  public PersonalPackageFragment_ViewBinding(final PersonalPackageFragment target, View source) {
    this.target = target;

    target.toolbar_ = Utils.findRequiredViewAsType(source, R.id.toolbar_, "field 'toolbar_'", Toolbar.class);
    // spinnerPeriod is only stored; no selection listener is set here.
    target.spinnerPeriod = Utils.findRequiredViewAsType(source, R.id.spinnerPeriod, "field 'spinnerPeriod'", AppCompatSpinner.class);
    // view is reused for each clickable widget: find it, cast it into the field, save it in its
    // ClickView field, then attach the listener.
    View view;
    // findRequiredView checks only that the id is present; castView then checks the Button type
    // for the same id, so a wrong widget type in the layout fails during binding rather than on a
    // later click.
    view = Utils.findRequiredView(source, R.id.smsNoiMangGiam, "field 'smsNoiMangGiam' and method 'setSmsNoiMangGiam'");
    target.smsNoiMangGiam = Utils.castView(view, R.id.smsNoiMangGiam, "field 'smsNoiMangGiam'", Button.class);
    smsNoiMangGiamClickView = view;
    // The debouncing listener drops a tap that comes before the re-enable posted after the
    // previous click, so a quick double tap calls setSmsNoiMangGiam once. The anonymous class
    // captures target, which links the view to the fragment until unbind clears it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.setSmsNoiMangGiam();
      }
    });
    view = Utils.findRequiredView(source, R.id.smsNoiMangTang, "field 'smsNoiMangTang' and method 'setSmsNoiMangTang'");
    target.smsNoiMangTang = Utils.castView(view, R.id.smsNoiMangTang, "field 'smsNoiMangTang'", Button.class);
    smsNoiMangTangClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.setSmsNoiMangTang();
      }
    });
    // This group's seek bar and its two text views are bound with no listener here.
    target.seekbar_sms_noimang = Utils.findRequiredViewAsType(source, R.id.seekbar_sms_noimang, "field 'seekbar_sms_noimang'", AppCompatSeekBar.class);
    target.sum_sms_noimang = Utils.findRequiredViewAsType(source, R.id.sum_sms_noimang, "field 'sum_sms_noimang'", TextView.class);
    target.sum_money_sms_noimang = Utils.findRequiredViewAsType(source, R.id.sum_money_sms_noimang, "field 'sum_money_sms_noimang'", TextView.class);
    view = Utils.findRequiredView(source, R.id.smsNgoaiMangTang, "field 'smsNgoaiMangTang' and method 'setSmsNgoaiMangTang'");
    target.smsNgoaiMangTang = Utils.castView(view, R.id.smsNgoaiMangTang, "field 'smsNgoaiMangTang'", Button.class);
    smsNgoaiMangTangClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.setSmsNgoaiMangTang();
      }
    });
    view = Utils.findRequiredView(source, R.id.smsNgoaiMangGiam, "field 'smsNgoaiMangGiam' and method 'setSmsNgoaiMangGiam'");
    target.smsNgoaiMangGiam = Utils.castView(view, R.id.smsNgoaiMangGiam, "field 'smsNgoaiMangGiam'", Button.class);
    smsNgoaiMangGiamClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.setSmsNgoaiMangGiam();
      }
    });
    target.seekbar_sms_ngoaimang = Utils.findRequiredViewAsType(source, R.id.seekbar_sms_ngoaimang, "field 'seekbar_sms_ngoaimang'", AppCompatSeekBar.class);
    target.sum_sms_ngoaimang = Utils.findRequiredViewAsType(source, R.id.sum_sms_ngoaimang, "field 'sum_sms_ngoaimang'", TextView.class);
    target.sum_money_sms_ngoaimang = Utils.findRequiredViewAsType(source, R.id.sum_money_sms_ngoaimang, "field 'sum_money_sms_ngoaimang'", TextView.class);
    // The call groups repeat the SMS pattern of two clickable buttons followed by a seek bar and
    // two text views.
    view = Utils.findRequiredView(source, R.id.callNoiMangTang, "field 'callNoiMangTang' and method 'setCallNoiMangTang'");
    target.callNoiMangTang = Utils.castView(view, R.id.callNoiMangTang, "field 'callNoiMangTang'", Button.class);
    callNoiMangTangClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.setCallNoiMangTang();
      }
    });
    view = Utils.findRequiredView(source, R.id.callNoiMangGiam, "field 'callNoiMangGiam' and method 'setCallNoiMangGiam'");
    target.callNoiMangGiam = Utils.castView(view, R.id.callNoiMangGiam, "field 'callNoiMangGiam'", Button.class);
    callNoiMangGiamClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.setCallNoiMangGiam();
      }
    });
    target.seekbar_call_noimang = Utils.findRequiredViewAsType(source, R.id.seekbar_call_noimang, "field 'seekbar_call_noimang'", AppCompatSeekBar.class);
    target.sum_call_noimang = Utils.findRequiredViewAsType(source, R.id.sum_call_noimang, "field 'sum_call_noimang'", TextView.class);
    target.sum_money_call_noimang = Utils.findRequiredViewAsType(source, R.id.sum_money_call_noimang, "field 'sum_money_call_noimang'", TextView.class);
    // callNgoaiMangGiam is looked up before callNgoaiMangTang, the reverse of the callNoiMang
    // pair. This changes only the lookup order, and therefore which missing view is reported
    // first.
    view = Utils.findRequiredView(source, R.id.callNgoaiMangGiam, "field 'callNgoaiMangGiam' and method 'setCallNgoaiMangGiam'");
    target.callNgoaiMangGiam = Utils.castView(view, R.id.callNgoaiMangGiam, "field 'callNgoaiMangGiam'", Button.class);
    callNgoaiMangGiamClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.setCallNgoaiMangGiam();
      }
    });
    view = Utils.findRequiredView(source, R.id.callNgoaiMangTang, "field 'callNgoaiMangTang' and method 'setCallNgoaiMangTang'");
    target.callNgoaiMangTang = Utils.castView(view, R.id.callNgoaiMangTang, "field 'callNgoaiMangTang'", Button.class);
    callNgoaiMangTangClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.setCallNgoaiMangTang();
      }
    });
    target.seekbar_call_ngoaimang = Utils.findRequiredViewAsType(source, R.id.seekbar_call_ngoaimang, "field 'seekbar_call_ngoaimang'", AppCompatSeekBar.class);
    target.sum_call_ngoaimang = Utils.findRequiredViewAsType(source, R.id.sum_call_ngoaimang, "field 'sum_call_ngoaimang'", TextView.class);
    target.sum_money_call_ngoaimang = Utils.findRequiredViewAsType(source, R.id.sum_money_call_ngoaimang, "field 'sum_money_call_ngoaimang'", TextView.class);
    view = Utils.findRequiredView(source, R.id.dataGiam, "field 'dataGiam' and method 'setDataGiam'");
    target.dataGiam = Utils.castView(view, R.id.dataGiam, "field 'dataGiam'", Button.class);
    dataGiamClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.setDataGiam();
      }
    });
    view = Utils.findRequiredView(source, R.id.dataTang, "field 'dataTang' and method 'setDataTang'");
    target.dataTang = Utils.castView(view, R.id.dataTang, "field 'dataTang'", Button.class);
    dataTangClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.setDataTang();
      }
    });
    target.seekbar_data = Utils.findRequiredViewAsType(source, R.id.seekbar_data, "field 'seekbar_data'", AppCompatSeekBar.class);
    target.sum_data = Utils.findRequiredViewAsType(source, R.id.sum_data, "field 'sum_data'", TextView.class);
    target.sum_money_data = Utils.findRequiredViewAsType(source, R.id.sum_money_data, "field 'sum_money_data'", TextView.class);
    // From total_of_money through phoneFromContact, the views are stored without listeners: a text
    // view, the regisService switch and two EditTexts.
    target.total_of_money = Utils.findRequiredViewAsType(source, R.id.total_of_money, "field 'total_of_money'", TextView.class);
    target.regisService = Utils.findRequiredViewAsType(source, R.id.regisService, "field 'regisService'", SwitchCompat.class);
    target.packageName = Utils.findRequiredViewAsType(source, R.id.packageName, "field 'packageName'", EditText.class);
    target.phoneFromContact = Utils.findRequiredViewAsType(source, R.id.phoneFromContact, "field 'phoneFromContact'", EditText.class);
    // link_contact is cast to ImageButton rather than Button, and its clicks call linkContact.
    view = Utils.findRequiredView(source, R.id.link_contact, "field 'link_contact' and method 'linkContact'");
    target.link_contact = Utils.castView(view, R.id.link_contact, "field 'link_contact'", ImageButton.class);
    linkContactClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.linkContact();
      }
    });
    // link_package and btnSendGift are bound as fields only; this binding attaches no click
    // handler to either of them.
    target.link_package = Utils.findRequiredViewAsType(source, R.id.link_package, "field 'link_package'", ImageButton.class);
    target.btnSendGift = Utils.findRequiredViewAsType(source, R.id.btnSendGift, "field 'btnSendGift'", Button.class);
    // Here the field, the id and the handler all use the name btnRegis, unlike the
    // activated-package binding, where the field btnRegis sits on the btnUnRegis view.
    view = Utils.findRequiredView(source, R.id.btnRegis, "field 'btnRegis' and method 'btnRegis'");
    target.btnRegis = Utils.castView(view, R.id.btnRegis, "field 'btnRegis'", Button.class);
    btnRegisClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.btnRegis();
      }
    });
  }

  @Override
  public void unbind() {
    PersonalPackageFragment target = this.target;
    // Copying target to a local and nulling this.target first means a second unbind throws here
    // instead of repeating the cleanup.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing every field the constructor set, including the twelve clickable ones, stops the
    // fragment from keeping the old views reachable through them.
    target.toolbar_ = null;
    target.spinnerPeriod = null;
    target.smsNoiMangGiam = null;
    target.smsNoiMangTang = null;
    target.seekbar_sms_noimang = null;
    target.sum_sms_noimang = null;
    target.sum_money_sms_noimang = null;
    target.smsNgoaiMangTang = null;
    target.smsNgoaiMangGiam = null;
    target.seekbar_sms_ngoaimang = null;
    target.sum_sms_ngoaimang = null;
    target.sum_money_sms_ngoaimang = null;
    target.callNoiMangTang = null;
    target.callNoiMangGiam = null;
    target.seekbar_call_noimang = null;
    target.sum_call_noimang = null;
    target.sum_money_call_noimang = null;
    target.callNgoaiMangGiam = null;
    target.callNgoaiMangTang = null;
    target.seekbar_call_ngoaimang = null;
    target.sum_call_ngoaimang = null;
    target.sum_money_call_ngoaimang = null;
    target.dataGiam = null;
    target.dataTang = null;
    target.seekbar_data = null;
    target.sum_data = null;
    target.sum_money_data = null;
    target.total_of_money = null;
    target.regisService = null;
    target.packageName = null;
    target.phoneFromContact = null;
    target.link_contact = null;
    target.link_package = null;
    target.btnSendGift = null;
    target.btnRegis = null;

    // Listeners come off through the saved ClickView references because the fragment fields are
    // already null. Each removal drops a captured target, so the views no longer reference the
    // fragment. The order follows the order of binding.
    smsNoiMangGiamClickView.setOnClickListener(null);
    smsNoiMangGiamClickView = null;
    smsNoiMangTangClickView.setOnClickListener(null);
    smsNoiMangTangClickView = null;
    smsNgoaiMangTangClickView.setOnClickListener(null);
    smsNgoaiMangTangClickView = null;
    smsNgoaiMangGiamClickView.setOnClickListener(null);
    smsNgoaiMangGiamClickView = null;
    callNoiMangTangClickView.setOnClickListener(null);
    callNoiMangTangClickView = null;
    callNoiMangGiamClickView.setOnClickListener(null);
    callNoiMangGiamClickView = null;
    callNgoaiMangGiamClickView.setOnClickListener(null);
    callNgoaiMangGiamClickView = null;
    callNgoaiMangTangClickView.setOnClickListener(null);
    callNgoaiMangTangClickView = null;
    dataGiamClickView.setOnClickListener(null);
    dataGiamClickView = null;
    dataTangClickView.setOnClickListener(null);
    dataTangClickView = null;
    linkContactClickView.setOnClickListener(null);
    linkContactClickView = null;
    btnRegisClickView.setOnClickListener(null);
    btnRegisClickView = null;
  }
}
