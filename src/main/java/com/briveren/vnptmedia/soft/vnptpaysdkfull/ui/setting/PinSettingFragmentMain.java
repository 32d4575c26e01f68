/*
 * Shows a switch that turns the app's PIN lock on or off, and keeps SessionManager's stored PIN
 * flag and the shared static isAppLockEnable in step with it. onCreateView sets the switch from
 * both flags. A user toggle that differs from the stored flag starts CustomPinActivity to enable
 * or disable the lock. onActivityResult writes the outcome back to both flags and resets the
 * switch, so cancelling the PIN screen leaves the old setting in place.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.setting;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;

import com.suke.widget.SwitchButton;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.auth.SessionManager;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.lollipin.CustomPinActivity;

import me.anwarshahriar.calligrapher.Calligrapher;

import fenbeno.vnptmedia.vnpt.com.fenbeno.R;

public class PinSettingFragmentMain extends Fragment {
    private SwitchButton sbPin;
    private LinearLayout lnPinSetting;

    /**
     * Static, so it is shared by every instance and outlives the fragment. In this file it is
     * written only in onActivityResult and read when the view is created.
     */
    public static boolean isAppLockEnable = false;

    private String[] arrAmountName = new String[]{"0đ", "300.000đ", "500.000đ"};
    private String[] arrPriceValues = new String[]{"0", "300000", "500000"};
    private String[] arrTypeName = new String[]{"Nhận OTP", "Vân tay"};
    private String[] arrTypeValues = new String[]{"0", "1"};

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {


        final View root = LayoutInflater.from(getActivity()).inflate(R.layout.setting_fragment_pin, container, false);

        final Calligrapher calligrapher = new Calligrapher(getActivity());
        calligrapher.setFont(root, "OpenSans-Regular.ttf");

        ImageView ivBack = (ImageView) root.findViewById(R.id.ivBack);
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().onBackPressed();
            }
        });

        lnPinSetting = (LinearLayout) root.findViewById(R.id.lnPinSetting);
        sbPin = (SwitchButton) root.findViewById(R.id.switch_button_pin);

        // The switch starts on only when both flags are true. For example, a stored PIN with
        // isAppLockEnable still false, as after a fresh process start, shows the switch off.
        if (isAppLockEnable && SessionManager.getInstance(getActivity()).isPin()) sbPin.setChecked(true);
        else sbPin.setChecked(false);
        // The extra PIN settings row is hidden here and again after each handled result.
        lnPinSetting.setVisibility(View.GONE);
        // The listener is attached after the initial setChecked, so setting the starting state
        // does not open a PIN screen.
        sbPin.setOnCheckedChangeListener(new SwitchButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(SwitchButton view, boolean isChecked) {
                // Switched on: a new PIN is set (request 11); switched off: the PIN is asked to turn it off (request 12).
                // A switch that already matches the stored setting starts nothing.
                if (isChecked != SessionManager.getInstance(getActivity()).isPin()) {
                    Intent intent = new Intent(getActivity(), CustomPinActivity.class);
                    intent.putExtra(CustomPinActivity.EXTRA_TYPE, isChecked ? CustomPinActivity.ENABLE_PINLOCK : CustomPinActivity.DISABLE_PINLOCK);
                    startActivityForResult(intent, isChecked ? 11 : 12);
                }
            }
        });

        SwitchButton swOpenApp = (SwitchButton) root.findViewById(R.id.switch_button_pin_open_app);
        SwitchButton swOpenProfile = (SwitchButton) root.findViewById(R.id.switch_button_pin_open_profile);
        SwitchButton swOpenSetting = (SwitchButton) root.findViewById(R.id.switch_button_pin_open_setting);

        return root;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        boolean isPin;
        // Only request codes 11 and 12 are handled; any other code changes nothing.
        switch (requestCode) {
            case 11:
                // Result code 0 is Activity.RESULT_CANCELED. For enabling, a cancel keeps the PIN
                // off (it was off, or the screen would not have opened), and any other result
                // turns it on.
                if (resultCode == 0) {
                    isPin = false;
                    SessionManager.getInstance(getActivity()).setPin(isPin);
                } else {
                    isPin = true;
                    SessionManager.getInstance(getActivity()).setPin(isPin);
                }
                isAppLockEnable = isPin;
                // If setChecked notifies the listener, the switch now equals the stored flag, so
                // no new PIN screen starts.
                sbPin.setChecked(isPin);
                lnPinSetting.setVisibility(View.GONE);
                break;
            case 12:
                // Disabling works the other way round: a cancel keeps the PIN on, and any other
                // result turns it off.
                if (resultCode == 0) {
                    isPin = true;
                    SessionManager.getInstance(getActivity()).setPin(isPin);
                } else {
                    isPin = false;
                    SessionManager.getInstance(getActivity()).setPin(isPin);
                }
                isAppLockEnable = isPin;
                sbPin.setChecked(isPin);
                lnPinSetting.setVisibility(View.GONE);
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}
