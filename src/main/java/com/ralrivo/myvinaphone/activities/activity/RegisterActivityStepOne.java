/*
 * First registration step: it reads a phone number, adds the country code with
 * CommonUtils.addCountryCode and passes the result to RegisterActivityStepTwo under the
 * "phoneNumber" extra. The home button instead resets the session and returns to MainActivity.
 */
package com.ralrivo.myvinaphone.activities.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralrivo.myvinaphone.R;
import com.ralrivo.myvinaphone.activities.MainActivity;
import com.ralrivo.myvinaphone.activities.application.AppVNPT;
import com.ralrivo.myvinaphone.activities.utils.CommonUtils;
import com.ralrivo.myvinaphone.activities.utils.SharePref.SharePref;

public class RegisterActivityStepOne extends BaseActivity {
    public static final String TAG = "RegisterActivityStepOne";

    @BindView(R.id.relHome)
    RelativeLayout mIcHome;
    @BindView(R.id.btNext)
    Button btNext;
    @BindView(R.id.etPhoneNumber)
    EditText etPhoneNumber;

    /**
     * Last accepted number in country-code form; it is set only when the input passes the check
     * below.
     */
    String msisdn = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_register_one);
        SharePref.init(this);
        ButterKnife.bind(this);
        btNext.setOnClickListener(view -> {

            // Accepts only text longer than nine characters: "0912345678" (10) goes through, while
            // "091234567" (9) shows the toast. The length is counted as typed, before the country
            // code is added.
            if (etPhoneNumber.getText().toString() != null && !etPhoneNumber.getText().toString().equals("") && etPhoneNumber.getText().toString().length() > 9) {
                msisdn = etPhoneNumber.getText().toString();
                msisdn = CommonUtils.addCountryCode(msisdn);
                Intent moveActivity = new Intent(RegisterActivityStepOne.this, RegisterActivityStepTwo.class);
                Bundle mBundle = new Bundle();
                mBundle.putString("phoneNumber", msisdn);
                moveActivity.putExtras(mBundle);
                // finish() is not called, so this screen stays on the back stack beneath step two.
                startActivity(moveActivity);

            } else {
                Toast.makeText(getBaseContext(), R.string.tv_nhap_so_vina, Toast.LENGTH_LONG).show();
            }
        });


        mIcHome.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The session is reset before the new MainActivity starts, and finish() closes
                // this screen so Back does not return to it.
                AppVNPT.logoutResetSession();
                finish();
                Intent intent = new Intent(RegisterActivityStepOne.this, MainActivity.class);
                startActivity(intent);
            }
        });
    }
}
