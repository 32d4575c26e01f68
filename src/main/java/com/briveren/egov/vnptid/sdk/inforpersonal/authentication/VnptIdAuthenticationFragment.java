/*
 * Shows the user's authentication methods as a sectioned list plus a biometric row, and sends
 * edit, set-default and delete actions to an injected presenter. onCreate injects the presenter
 * and onCreateView binds the views and builds the adapter. onActivityCreated then sets this
 * fragment as the presenter's view and requests the authenticator list and the login data. Replies
 * arrive through showAuthenticator, getDataLogin, updateAuthenticator and loadingFailed. Row
 * clicks are resolved back to items through mapAuthen. Biometric state depends on whether the
 * keystore holds a per-user key alias, and it also changes on sticky EventBus events received
 * between onStart and onStop.
 */
package com.briveren.egov.vnptid.sdk.inforpersonal.authentication;

import android.app.KeyguardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.google.android.material.snackbar.Snackbar;
import com.briveren.egov.vnptid.sdk.R;
import com.briveren.egov.vnptid.sdk.R2;
import com.briveren.egov.vnptid.sdk.VnptIdBaseApplication;
import com.briveren.egov.vnptid.sdk.inforpersonal.authentication.newpassword.VnptIdNewPasswordActivity;
import com.briveren.egov.vnptid.sdk.inforpersonal.authentication.newphone.ReloadAuthenticationEvent;
import com.briveren.egov.vnptid.sdk.inforpersonal.authentication.newphone.VnptIdNewPhoneActivity;
import com.briveren.egov.vnptid.sdk.inforpersonal.authentication.newuser.VnptIdNewUsernameActivity;
import com.briveren.egov.vnptid.sdk.inforpersonal.biometric.VnptIdBiometricTouchActivity;
import com.briveren.egov.vnptid.sdk.inforpersonal.biometric.VnptIdMessageTouchId;
import com.briveren.egov.vnptid.sdk.inforpersonal.inforidentifi.VnptIdResponse;
import com.briveren.egov.vnptid.sdk.keystore.VnptIdCryptoHelper;
import com.briveren.egov.vnptid.sdk.sectionedadapter.VnptIdSectionedRecyclerViewAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class VnptIdAuthenticationFragment extends Fragment implements VnptIdAuthenticationView,
        VnptIdAuthenticatorSection.ClickListener {
    @Inject VnptIdAuthenticationPresenter authenPresenter;
    private Unbinder unbinder;
    private AlertDialog dialogAddAuthent;
    private String dataUser;
    @BindView(R2.id.recycler_authent) RecyclerView recyclerAuthent;
    @BindView(R2.id.tv_authent) TextView tvAuthent;
    @BindView(R2.id.iv_edit) ImageView ivEdit;
    @BindView(R2.id.ll_biometric_authen) LinearLayout llBiometricAuthen;

    @BindView(R2.id.view_loa1) View viewLoa1;
    @BindView(R2.id.view_loa2) View viewLoa2;
    @BindView(R2.id.view_loa3) View viewLoa3;
    @BindView(R2.id.view_loa4) View viewLoa4;

    @BindView(R2.id.iv_con_authen) ImageView ivConAuthen;
    @BindView(R2.id.ll_accout_authen) LinearLayout llAccoutAuthen;

    @BindView(R2.id.ll_setting_biometric) LinearLayout llSettingBiometric;
    @BindView(R2.id.ll_backgroud_authentication) CardView llBackgroudAuthentication;

    private VnptIdCryptoHelper cryptoHelper;
    private String keyAlias;

    private VnptIdSectionedRecyclerViewAdapter sectionedAdapter;
    /**
     * Rebuilt on every loadAuthenticator call. The click callbacks look items up by header name
     * and then by position within the section, so this map must match the adapter's current
     * sections.
     */
    Map<String, List<VnptIdAuthenticatorItem>> mapAuthen;//Key=item name, Value=List<Authen>

    public static VnptIdAuthenticationFragment newInstance() {
        return new VnptIdAuthenticationFragment();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Registering in onStart means sticky events posted while another screen was in front
        // (biometric setup, reload requests) are delivered on return. onStop unregisters to keep
        // the pair balanced.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);

        ((VnptIdBaseApplication) getActivity().getApplication()).createAuthenticationComponent().inject(this);
    }

    @Override
    public View onCreateView(
            LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.vnptid_fragment_authentication, container, false);

        unbinder = ButterKnife.bind(this, view);
        // initViews sets keyAlias and the adapter before any presenter reply can arrive.
        // registerTouchId and loadAuthenticator depend on both.
        initViews();

        return view;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        // Only the add action is handled. super is still called, so its return value is what the
        // menu system receives.
        if (menuItem.getItemId() == R.id.vnptid_action_add) {
            showDialogAuthent();
        }
        return super.onOptionsItemSelected(menuItem);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The view is attached before the two requests so their replies have a target.
        authenPresenter.setView(this);
        authenPresenter.getAuthenticator();
        authenPresenter.getDataLogin();
    }

    @Override
    public void loadingFailed(String errorMsg) {
        // The message is always the fixed connection-error string and stays on screen until it is
        // dismissed or replaced.
        Snackbar.make(llBackgroudAuthentication, R.string.vnptid_str_error_connect_server, Snackbar.LENGTH_INDEFINITE)
                .show();
    }

    @Override
    public void showAuthenticator(List<VnptIdAuthenticatorItem> listAuthenticator) {
        // addAuthentication appends a fixed account/password row, so the list handed on contains
        // at least that row.
        List<VnptIdAuthenticatorItem> unzipData = addAuthentication(listAuthenticator);
        if (unzipData != null && unzipData.size() > 0) {
            llAccoutAuthen.setVisibility(View.VISIBLE);
            loadAuthenticator(unzipData);
        } else {
            llBiometricAuthen.setVisibility(View.GONE);
        }
    }

    @Override
    public void updateAuthenticator(VnptIdResponse vnptIdResponse) {
        updateAuthenticators(vnptIdResponse);
    }

    @Override
    public void getDataLogin(String userData) {
        this.dataUser = userData;
        // If a usable key exists for this user, the registered biometric row is shown. Otherwise
        // the setup entry is shown instead.
        if (registerTouchId(dataUser)) {
            addBiometricAuthen();
        } else {
            setttingBiometricAuthen();
        }
    }

    @Override
    public void onStop() {
        EventBus.getDefault().unregister(this);
        super.onStop();
    }

    private void initViews() {
        // The alias gets a per-user suffix, so each user has a separate keystore entry.
        // Registration checks and deletion both use this same alias.
        this.keyAlias = "VnptIdSDKAlias"
                + ((VnptIdBaseApplication) getActivity().getApplication()).getUserVariable();
        this.cryptoHelper = new VnptIdCryptoHelper();
        recyclerAuthent.setLayoutManager(new LinearLayoutManager(getContext()));
        sectionedAdapter = new VnptIdSectionedRecyclerViewAdapter();
    }

    private void loadAuthenticator(List<VnptIdAuthenticatorItem> listAuthenticator) {
        // Clears the old sections so a reload does not duplicate groups.
        if (sectionedAdapter != null) sectionedAdapter.removeAllSections();

        mapAuthen = new HashMap<String, List<VnptIdAuthenticatorItem>>();
        for (VnptIdAuthenticatorItem item : listAuthenticator) {
            String itemID = item.getName();
            // Items whose name equals this escaped literal get no section.
            if (itemID.equals("X\u00e1c th\u1ef1c b\u1eb1ng m\u1eadt kh\u1ea9u")) continue;
            // Groups items by name. For example, items A and B named "X" and item C named "Y" give
            // two sections: X with [A, B] and Y with [C]. Section order follows HashMap iteration,
            // not input order.
            if (mapAuthen.containsKey(itemID)) {
                List<VnptIdAuthenticatorItem> itemsByID = mapAuthen.get(itemID);
                itemsByID.add(item);
            } else {
                List<VnptIdAuthenticatorItem> itemsAdd = new ArrayList<VnptIdAuthenticatorItem>();
                itemsAdd.add(item);
                mapAuthen.put(itemID, itemsAdd);
            }
        }
        for (Map.Entry<String, List<VnptIdAuthenticatorItem>> entry : mapAuthen.entrySet()) {
            if (entry.getValue().size() > 0) {
                sectionedAdapter.addSection(new VnptIdAuthenticatorSection(entry.getKey(), entry.getValue(),
                        this, getActivity()));
            }
        }
        // Setting the adapter again after repopulating makes the RecyclerView redraw from the new
        // sections.
        recyclerAuthent.setAdapter(sectionedAdapter);
    }

    @Override
    public void onItemEditClicked(String headerID, int itemPosition) {
        //get current authen
        VnptIdAuthenticatorItem item = mapAuthen.get(headerID).get(sectionedAdapter.getPositionInSection(itemPosition));
        // The status is compared, ignoring case, with two escaped labels that open the username or
        // password screens. Otherwise only items of type SMS open the change-phone screen, and
        // other types do nothing.
        if (item.getStatus().toString().equalsIgnoreCase("\u0110\u1ed5i t\u00ean t\u00e0i kho\u1ea3n")) {
            gotoChangeUser();
        } else if (item.getStatus().toString().equalsIgnoreCase("\u0110\u1ed5i m\u1eadt kh\u1ea9u")) {
            gotoChangePass();
        } else {
            if (item.getType().equalsIgnoreCase("SMS")) {
                gotoChangePhone();
            }
        }
    }

    @Override
    public void onItemDefautAuthenClicked(String headerID, int itemPosition) {
        VnptIdAuthenticatorItem item = mapAuthen.get(headerID).get(sectionedAdapter.getPositionInSection(itemPosition));
        authenPresenter.setDefautAuthent(item.getId());
    }

    @Override
    public void onItemDeleteClicked(String headerID, int itemPosition) {
        VnptIdAuthenticatorItem item = mapAuthen.get(headerID).get(sectionedAdapter.getPositionInSection(itemPosition));
        showDialogDeleteAuthen(item.getId());
    }

    @Override
    public void onHeaderDeleteClicked(VnptIdAuthenticatorSection section) {
        // The last remaining group cannot be deleted, so only a notice is shown. Otherwise the
        // first item's type is used as the group id sent to the presenter.
        if (mapAuthen.size() > 1) {
            VnptIdAuthenticatorItem itemDelete = section.getListItem().get(0);
            showDialogDeleteGroupAuthen(itemDelete.getType());
        } else {
            showDialogNotification();
        }
    }

    private void showDialogAuthent() {
        Button btAuthenTouch;
        Button btAuthenSms;
        Button btAuthenSim;
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setTitle(R.string.vnptid_str_chon_phuong_thuc_xac_thuc);

        View viewDialogAuthen = getLayoutInflater().inflate(R.layout.vnptid_dialog_add_authenticator, null);
        builder.setView(viewDialogAuthen);

        btAuthenTouch = viewDialogAuthen.findViewById(R.id.btn_authen_touch);
        btAuthenSms = viewDialogAuthen.findViewById(R.id.btn_authen_sms);
        btAuthenSim = viewDialogAuthen.findViewById(R.id.btn_authen_sim);

        KeyguardManager keyguardManager = (KeyguardManager) getActivity().getSystemService(Context.KEYGUARD_SERVICE);

        // dataUser stays null until getDataLogin has run. Until then the biometric option is
        // hidden, and afterwards it is offered only when no key is registered.
        if (dataUser != null) {
            boolean isAuthentBiometric = registerTouchId(dataUser);
            if (isAuthentBiometric == false) {
                btAuthenTouch.setVisibility(View.VISIBLE);
                btAuthenTouch.setOnClickListener(touchClick);
            } else {
                btAuthenTouch.setVisibility(View.GONE);
            }
        } else {
            btAuthenTouch.setVisibility(View.GONE);
        }

        btAuthenSms.setOnClickListener(smsClick);
        btAuthenSim.setOnClickListener(simClick);

        // Kept in a field so the button listeners can dismiss it.
        dialogAddAuthent = builder.create();
        dialogAddAuthent.show();
    }

    /**
     * Opens the biometric setup screen. Its outcome comes back as a sticky VnptIdMessageTouchId
     * event handled by onBiometricEvent.
     */
    private View.OnClickListener touchClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            dialogAddAuthent.dismiss();
            Intent intent = new Intent(getActivity(), VnptIdBiometricTouchActivity.class);
            startActivity(intent);
        }
    };

    private View.OnClickListener smsClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            dialogAddAuthent.dismiss();
        }
    };

    private View.OnClickListener simClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            dialogAddAuthent.dismiss();
        }
    };

    private void updateAuthenticators(VnptIdResponse vnptIdResponse) {
        // A SUCCESS status shows the delete-success message. Any other status shows the server's
        // message, or the connection-error string when the response is null.
        if (vnptIdResponse != null
                && vnptIdResponse.getStatus().equals("SUCCESS")) {
            Snackbar.make(llBackgroudAuthentication,
                    R.string.vnptid_str_delete_success,
                    Snackbar.LENGTH_LONG)
                    .show();
        } else {
            Snackbar.make(llBackgroudAuthentication,
                    vnptIdResponse != null ? vnptIdResponse.getMessage() : getString(R.string.vnptid_str_error_connect_server),
                    Snackbar.LENGTH_LONG)
                    .show();
        }
        // The list is reloaded after every response, successful or not, so the screen reflects the
        // server's state.
        authenPresenter.getAuthenticator();
    }

    private void showDialogDeleteAuthen(final int idAuthen) {
        new AlertDialog.Builder(getActivity())
                .setTitle(R.string.vnptid_str_thong_bao)
                .setMessage(R.string.vnptid_str_xoa_xac_thuc_phone_number)
                .setPositiveButton(R.string.vnptid_str_xac_nhan, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton) {
                        // The delete request is sent only on confirm; cancel just closes the
                        // dialog.
                        authenPresenter.deleteAuthById(idAuthen);
                    }
                })
                .setNegativeButton(R.string.vnptid_str_huy, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton) {
                    }
                }).show();
    }

    private void showDialogDeleteBioMetric() {
        new AlertDialog.Builder(getActivity())
                .setTitle(R.string.vnptid_str_thong_bao)
                .setMessage(R.string.vnptid_str_xoa_xac_thuc_biometric)
                .setPositiveButton(R.string.vnptid_str_xac_nhan, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton) {
                        // The UI switches to the setup state first. Any exception from deleting
                        // the key is printed and not rethrown.
                        setttingBiometricAuthen();
                        try {
                            VnptIdCryptoHelper.deleteKey(keyAlias);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                })
                .setNegativeButton(R.string.vnptid_str_huy, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton) {
                    }
                }).show();
    }

    private void showDialogDeleteGroupAuthen(final String idGroup) {
        new AlertDialog.Builder(getActivity())
                .setTitle(R.string.vnptid_str_thong_bao)
                .setMessage(R.string.vnptid_str_xoa_group_xac_thuc)
                .setPositiveButton(R.string.vnptid_str_xac_nhan, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton) {
                        // idGroup is the type string taken from the section's first item in
                        // onHeaderDeleteClicked.
                        authenPresenter.deleteGroupAuthById(idGroup);
                    }
                })
                .setNegativeButton(R.string.vnptid_str_huy, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton) {

                    }
                }).show();
    }

    private void showDialogNotification() {
        // Informational only: it explains why the single remaining group cannot be deleted.
        new AlertDialog.Builder(getActivity())
                .setTitle(R.string.vnptid_str_thong_bao)
                .setMessage(R.string.vnptid_str_cancel_xoa_group_xac_thuc)
                .setPositiveButton(R.string.vnptid_str_xac_nhan, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton) {

                    }
                }).show();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removing the sticky biometric event stops a later instance from replaying stale state.
        // The component created in onCreate is then released.
        EventBus.getDefault().removeStickyEvent(VnptIdMessageTouchId.class);
        ((VnptIdBaseApplication) getActivity().getApplication()).releaseAuthenticationComponent();
    }

    /**
     * Because this is sticky, an event posted before registration is still received when onStart
     * registers. It runs on the main thread because it changes views.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onBiometricEvent(VnptIdMessageTouchId msgFingerEvent) {
        if (msgFingerEvent != null) {
            if (msgFingerEvent.isOpenTouch()) {
                addBiometricAuthen();
            } else {
                setttingBiometricAuthen();
            }
        }
    }

    /**
     * From Android M on, the alias must exist and a decrypt cipher must be obtainable for
     * dataUser. Before M, the alias existing is enough. Any exception counts as not registered.
     */
    private boolean registerTouchId(String dataUser) {
        boolean isRegister = false;
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                if (VnptIdCryptoHelper.isKeystoreContainAlias(keyAlias)) {
                    VnptIdCryptoHelper.getDecodeCipher(keyAlias, dataUser);
                    isRegister = true;
                } else {
                    isRegister = false;
                }
            } else {
                isRegister = VnptIdCryptoHelper.isKeystoreContainAlias(keyAlias);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
            isRegister = false;
        }
        return isRegister;
    }

    /**
     * Shows the registered biometric row with a delete icon that opens the confirm dialog. The
     * first level indicator is highlighted and the other three are reset to normal.
     */
    private void addBiometricAuthen() {
        llBiometricAuthen.setVisibility(View.VISIBLE);
        llSettingBiometric.setVisibility(View.GONE);

        tvAuthent.setText(getResources().getString(R.string.vnptid_str_xac_thuc_van_tay));
        ivEdit.setImageResource(R.drawable.vnptid_ic_delete);
        ivEdit.setVisibility(View.VISIBLE);
        ivConAuthen.setVisibility(View.VISIBLE);
        ivEdit.setOnClickListener(deleteBiometric);

        viewLoa1.setBackgroundResource(R.drawable.vnptid_loa_leve123);
        viewLoa2.setBackgroundResource(R.drawable.vnptid_loa_leve_normal);
        viewLoa3.setBackgroundResource(R.drawable.vnptid_loa_leve_normal);
        viewLoa4.setBackgroundResource(R.drawable.vnptid_loa_leve_normal);
    }

    /**
     * Hides the biometric row and makes the setup entry open the biometric setup screen.
     */
    private void setttingBiometricAuthen() {
        llBiometricAuthen.setVisibility(View.GONE);
        llSettingBiometric.setVisibility(View.VISIBLE);
        llSettingBiometric.setOnClickListener(setingBiometric);
    }

    private View.OnClickListener deleteBiometric = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            showDialogDeleteBioMetric();
        }
    };

    private View.OnClickListener setingBiometric = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            Intent intent = new Intent(getActivity(), VnptIdBiometricTouchActivity.class);
            startActivity(intent);
        }
    };

    /**
     * A null list is replaced with a new one; a non-null list from the caller is changed in place.
     * The fixed change-password row is appended to it.
     */
    private List<VnptIdAuthenticatorItem> addAuthentication(List<VnptIdAuthenticatorItem> unzipData) {
        if (unzipData == null) {
            unzipData = new ArrayList<VnptIdAuthenticatorItem>();
        }
        VnptIdAuthenticatorItem viewChangePass = new VnptIdAuthenticatorItem("ACCOUNT_PASS",
                "X\u00e1c th\u1ef1c b\u1eb1ng t\u00e0i kho\u1ea3n, m\u1eadt kh\u1ea9u", "1",
                "\u0110\u1ed5i m\u1eadt kh\u1ea9u");
        VnptIdAuthenticatorItem viewChangeUser = new VnptIdAuthenticatorItem("ACCOUNT_PASS",
                "X\u00e1c th\u1ef1c b\u1eb1ng t\u00e0i kho\u1ea3n, m\u1eadt kh\u1ea9u", "1",
                "\u0110\u1ed5i t\u00ean t\u00e0i kho\u1ea3n");
        unzipData.add(viewChangePass);

        return unzipData;
    }

    private void gotoChangeUser() {
        Intent intent = new Intent(getActivity(), VnptIdNewUsernameActivity.class);
        startActivity(intent);
    }

    private void gotoChangePass() {
        Intent intent = new Intent(getActivity(), VnptIdNewPasswordActivity.class);
        startActivity(intent);
    }

    private void gotoChangePhone() {
        Intent intent = new Intent(getActivity(), VnptIdNewPhoneActivity.class);
        startActivity(intent);
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEvent(ReloadAuthenticationEvent event) {
        // Both the list and the login data are reloaded only when the flag is set. The sticky
        // event is removed either way, so each event is handled only once.
        if (event != null && event.isLoad()) {
            authenPresenter.getAuthenticator();
            authenPresenter.getDataLogin();
        }
        EventBus.getDefault().removeStickyEvent(ReloadAuthenticationEvent.class);
    }
}
