/*
 * Lets the user turn biometric login on or off with a single switch, backed by a keystore key
 * whose alias is tied to the current user. Turning it on checks that the device can authenticate
 * and creates a fresh encrypt cipher for the alias. It then runs a biometric prompt and asks for
 * the password, which goes to the presenter. When the presenter reports success, "user/password"
 * is encrypted with the authenticated cipher, stored with the alias, and a sticky
 * VnptIdMessageTouchId is posted. Turning it off asks for confirmation, then deletes the key and
 * clears the stored data. Presenter results arrive through the VnptIdBiometricTouchView callbacks,
 * and setCustomChecked moves the switch without re-triggering its listener.
 */
package com.briveren.egov.vnptid.sdk.inforpersonal.biometric;

import android.content.DialogInterface;
import android.os.Build;
import android.os.Bundle;
import android.text.InputType;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.SwitchCompat;
import androidx.biometric.BiometricManager;
import androidx.biometric.BiometricPrompt;
import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.google.android.material.snackbar.Snackbar;
import com.briveren.egov.vnptid.sdk.R;
import com.briveren.egov.vnptid.sdk.R2;
import com.briveren.egov.vnptid.sdk.VnptIdBaseApplication;
import com.briveren.egov.vnptid.sdk.VnptIdBiometricPromptHandler;
import com.briveren.egov.vnptid.sdk.inforpersonal.inforidentifi.VnptIdResponse;
import com.briveren.egov.vnptid.sdk.keystore.VnptIdCryptoHelper;
import com.briveren.egov.vnptid.sdk.login.VnptIdIntentObjectConfig;
import com.briveren.egov.vnptid.sdk.util.VnptIdValidateUtils;

import javax.crypto.Cipher;
import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class VnptIdBiometricTouchFragment extends Fragment implements VnptIdBiometricPromptHandler.FingerprintListener, VnptIdBiometricTouchView {

    /**
     * Set by the component injection in onCreate, so it is ready before onActivityCreated calls
     * setView on it.
     */
    @Inject
    VnptIdBiometricTouchPresenter bioPresenter;
    @BindView(R2.id.ll_touch_id)
    CardView llTouchId;
    @BindView(R2.id.switch_touch)
    SwitchCompat switchTouch;
    @BindView(R2.id.ll_progressbar)
    LinearLayout llProgressbar;

    private Unbinder unbinder;
    /**
     * Fixed prefix plus the current user variable, so each user has a separate keystore entry; for
     * example user "u1" gives "VnptIdSDKAliasu1".
     */
    private String keyAlias;
    /**
     * Alias the presenter reports as previously saved. After a successful registration, its key is
     * deleted if it differs from keyAlias.
     */
    private String keyOldAlias = "";
    /**
     * Kept from the password dialog until openTouchId receives the server result, then encrypted
     * together with the user name.
     */
    private String passWord;
    /**
     * Encrypt cipher handed to the prompt, replaced in onUpdate by the authenticated one that
     * openTouchId uses to encrypt the login data.
     */
    private Cipher cipher;
    /**
     * Filled from the sticky config event; while it is null, the prompt title uses a fixed
     * fallback name.
     */
    private VnptIdIntentObjectConfig intentConfig;

    VnptIdCryptoHelper cryptoHelper;

    public static VnptIdBiometricTouchFragment newInstance() {
        return new VnptIdBiometricTouchFragment();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Registering here delivers any sticky VnptIdIntentObjectConfig at once; it is paired with
        // the unregister in onStop.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ((VnptIdBaseApplication) getActivity().getApplication()).createBiometricTouchComponent().inject(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.vnptid_fragment_biometric, container, false);
        // Binding must come before initReferences, which attaches the listener to switchTouch.
        unbinder = ButterKnife.bind(this, view);
        initReferences();
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The view is set before the two requests so that their results can reach this fragment
        // through getOldKeyStore and getDataLogin.
        bioPresenter.setView(this);
        bioPresenter.getOldKeyStore();
        bioPresenter.getDataLogin();
    }

    private void initReferences() {
        keyAlias = "VnptIdSDKAlias" + ((VnptIdBaseApplication) getActivity().getApplication()).getUserVariable();
        cryptoHelper = new VnptIdCryptoHelper();
        switchTouch.setOnCheckedChangeListener(switchListener);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Hidden while the views are still bound; after unbind nulls them, openTouchId and
        // loadingFailed return early on the null progress bar.
        llProgressbar.setVisibility(View.GONE);
        unbinder.unbind();
    }

    /**
     * On: starts enrolment; off: opens the delete confirmation. It reacts only to user taps,
     * because setCustomChecked detaches it while changing the switch.
     */
    CompoundButton.OnCheckedChangeListener switchListener = new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            if (isChecked) {
                // Below API 23, or when checkLockScreen fails, the switch is put back off;
                // isChecked is true here, so !isChecked is false.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    if (checkLockScreen()) {
                        try {
                            // prompt for biometric authentication
                            VnptIdBiometricPromptHandler promptHandle = new VnptIdBiometricPromptHandler(getActivity(), VnptIdBiometricTouchFragment.this);

                            BiometricPrompt.PromptInfo promptInfo = new BiometricPrompt.PromptInfo.Builder()
                                    .setTitle(String.format(getString(R.string.vnptid_str_user_biometric_for_login), intentConfig != null ? VnptIdValidateUtils.getAppName(intentConfig.getClientInfo()) : "VNPT ID"))
                                    .setDescription(getString(R.string.vnptid_str_input_user_biometric_login))
                                    .setNegativeButtonText(getString(R.string.vnptid_str_huy))
                                    .build();

                            //create key cipher
                            cryptoHelper.deleteKey(keyAlias);
                            cipher = cryptoHelper.getEncodeCipher(keyAlias, true);
                            BiometricPrompt.CryptoObject crypto = new BiometricPrompt.CryptoObject(cipher);

                            // The outcome comes back asynchronously through onUpdate.
                            promptHandle.startAuth(getActivity(), promptInfo, crypto);
                        } catch (Exception e) {
                            setCustomChecked(!isChecked);
                            e.printStackTrace();
                        }
                    } else {
                        setCustomChecked(!isChecked);
                    }
                } else {
                    setCustomChecked(!isChecked);
                }
            } else {
                // The switch already shows off when the dialog opens; the dialog itself sets it
                // back on or leaves it off.
                showDialogDeleteBioMetric();
            }
        }
    };

    /**
     * Returns true only for BIOMETRIC_SUCCESS. The three listed errors show a snackbar, and any
     * other status returns false with no message.
     */
    private boolean checkLockScreen() {
        BiometricManager biometricManager = BiometricManager.from(getActivity());
        switch (biometricManager.canAuthenticate()) {
            case BiometricManager.BIOMETRIC_SUCCESS:
                return true;
            case BiometricManager.BIOMETRIC_ERROR_NO_HARDWARE:
                Snackbar.make(llTouchId, R.string.vnptid_str_not_have_fingerprint_sensor, Snackbar.LENGTH_SHORT).show();
                return false;
            case BiometricManager.BIOMETRIC_ERROR_HW_UNAVAILABLE:
                Snackbar.make(llTouchId, R.string.vnptid_str_not_lock_screen_fingerprint_sensor, Snackbar.LENGTH_SHORT).show();
                return false;
            case BiometricManager.BIOMETRIC_ERROR_NONE_ENROLLED:
                Snackbar.make(llTouchId, R.string.vnptid_str_not_register_fingerprint_sensor, Snackbar.LENGTH_SHORT).show();
                return false;
        }
        return false;
    }

    @Override
    public void onUpdate(Cipher cipher, Boolean status, String messageError) {
        if (status) {
            this.cipher = cipher;
            showDialogInput();
        } else {
            try {
                if (!messageError.isEmpty()) {
                    cryptoHelper.deleteKey(keyAlias);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            setCustomChecked(false);
            if (!messageError.isEmpty() && !messageError.equals("Hủy")) {
                Snackbar.make(llTouchId, messageError, Snackbar.LENGTH_LONG).show();
            }
        }
    }

    @Override
    public void openTouchId(VnptIdResponse response) {
        if (llProgressbar == null) {
            return;
        }
        llProgressbar.setVisibility(View.GONE);
        if (response.getStatus().equals("SUCCESS")) {
            setCustomChecked(true);

            String data_login = ((VnptIdBaseApplication) getActivity().getApplication()).getUserVariable() + "/" + passWord;
            String data = cryptoHelper.doEncryptDataCipher(cipher, data_login);

            try {
                // A previous alias that differs, ignoring case, belongs to an earlier registration
                // and its key is removed. The same alias is kept, since its key was just used.
                if (!keyAlias.equalsIgnoreCase(keyOldAlias)) {
                    cryptoHelper.deleteKey(keyOldAlias);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            // The encrypted login data is saved first, then the alias that getOldKeyStore will
            // later report.
            bioPresenter.saveDataLogin(data);
            bioPresenter.saveKeyStore(keyAlias);
            EventBus.getDefault().postSticky(new VnptIdMessageTouchId(true));

            Snackbar.make(llTouchId, R.string.vnptid_str_register_touch_succes, Snackbar.LENGTH_SHORT).show();
        } else {
            // The key created for this attempt is removed so that no key is left without stored
            // login data.
            try {
                cryptoHelper.deleteKey(keyAlias);
            } catch (Exception e) {
                e.printStackTrace();
            }

            Snackbar.make(llTouchId, response.getMessage(), Snackbar.LENGTH_SHORT).show();
            EventBus.getDefault().postSticky(new VnptIdMessageTouchId(false));
            setCustomChecked(false);
        }
    }

    @Override
    public void closeTouchId(VnptIdResponse response) {
        if (response.getStatus().equals("SUCCESS")) {
            EventBus.getDefault().postSticky(new VnptIdMessageTouchId(false));
            setCustomChecked(false);

            try {
                cryptoHelper.deleteKey(keyAlias);
            } catch (Exception e) {
                setCustomChecked(true);
                e.printStackTrace();
            }
        } else {
            setCustomChecked(true);
        }
    }

    @Override
    public void getOldKeyStore(String keyAlias) {
        // Only recorded here; it is read by openTouchId after a successful registration.
        keyOldAlias = keyAlias;
    }

    @Override
    public void getDataLogin(String dataLogin) {
        if (dataLogin != null && !dataLogin.isEmpty()) {
            if (registerTouchId(dataLogin)) {
                setCustomChecked(true);
            } else {
                setCustomChecked(false);
            }
        } else {
            setCustomChecked(false);
        }
    }

    @Override
    public void loadingFailed(String message) {
        if (llProgressbar == null) {
            return;
        }
        llProgressbar.setVisibility(View.GONE);
        Snackbar.make(llTouchId, R.string.vnptid_str_error_connect_server, Snackbar.LENGTH_INDEFINITE).show();
        try {
            cryptoHelper.deleteKey(keyAlias);
        } catch (Exception e) {
            e.printStackTrace();
        }
        EventBus.getDefault().postSticky(new VnptIdMessageTouchId(false));
        setCustomChecked(false);
    }

    /**
     * The switch already shows off when this dialog opens, and Cancel sets it back to on. The
     * dialog is not cancelable, so one of the two buttons must be pressed. Confirm deletes the
     * local key and the stored login data.
     */
    private void showDialogDeleteBioMetric() {
        new AlertDialog.Builder(getActivity())
                .setTitle(R.string.vnptid_str_thong_bao)
                .setMessage(R.string.vnptid_str_xoa_xac_thuc_biometric)
                .setPositiveButton(R.string.vnptid_str_xac_nhan, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        try {
                            // The switch is set off inside the try, so it still goes off when
                            // deleteKey throws.
                            setCustomChecked(false);
                            cryptoHelper.deleteKey(keyAlias);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        // The empty string clears the stored login data, so a later getDataLogin
                        // turns the switch off; the saved alias is left as it is.
                        bioPresenter.saveDataLogin("");
                        EventBus.getDefault().postSticky(new VnptIdMessageTouchId(false));
                    }
                }).setNegativeButton(R.string.vnptid_str_huy, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                setCustomChecked(true);
            }
        }).setCancelable(false).show();
    }

    /**
     * Shows a disabled field holding the current user name above a password field. The dialog
     * cannot be dismissed by touching outside it, so one of its buttons must be pressed.
     */
    private void showDialogInput() {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setTitle(R.string.vnptid_str_input_password);

        LinearLayout layout = new LinearLayout(getActivity());
        layout.setOrientation(LinearLayout.VERTICAL);
        final EditText input = new EditText(getActivity());

        final EditText userName = new EditText(getActivity());
        userName.setText(((VnptIdBaseApplication) getActivity().getApplication()).getUserVariable());
        userName.setEnabled(false);

        input.setHint(R.string.vnptid_str_input_password_hint);
        input.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);

        layout.addView(userName);
        layout.addView(input);
        builder.setView(layout);

        builder.setPositiveButton(R.string.vnptid_str_xac_nhan, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // The progress bar stays visible until openTouchId or loadingFailed hides it.
                llProgressbar.setVisibility(View.VISIBLE);
                passWord = input.getText().toString();
                bioPresenter.openTouchId(passWord);
            }
        });
        builder.setNegativeButton(R.string.vnptid_str_huy, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Cancelling removes the key created for the prompt, so an abandoned enrolment
                // leaves no key.
                try {
                    cryptoHelper.deleteKey(keyAlias);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                setCustomChecked(false);
                dialog.cancel();
            }
        });

        builder.setCancelable(false);
        builder.show();
    }

    @Override
    public void onStop() {
        super.onStop();
        // Pairs with the register in onStart, so events arrive only while the fragment is started.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        ((VnptIdBaseApplication) getActivity().getApplication()).releaseBiometricTouchComponent();
    }

    /**
     * Being sticky, this receives the last posted config even if it was posted before onStart
     * registered the fragment. A null config is ignored, and the previous value is kept.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onIntentEvent(VnptIdIntentObjectConfig intentConfig) {
        if (intentConfig != null) {
            this.intentConfig = intentConfig;
        }
    }

    /**
     * On API 23 and up with the alias present, success means a decrypt cipher could be built from
     * the stored data. Otherwise it returns whether the alias exists, and any exception gives
     * false.
     */
    private boolean registerTouchId(String data) {
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && cryptoHelper.isKeystoreContainAlias(keyAlias)) {
                cryptoHelper.getDecodeCipher(keyAlias, data);
                return true;
            }
            return cryptoHelper.isKeystoreContainAlias(keyAlias);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return false;
    }

    /**
     * Detaching the listener stops programmatic changes from starting enrolment or the delete
     * dialog; it is reattached right after.
     */
    private void setCustomChecked(boolean value) {
        switchTouch.setOnCheckedChangeListener(null);
        switchTouch.setChecked(value);
        switchTouch.setOnCheckedChangeListener(switchListener);
    }
}
