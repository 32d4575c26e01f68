/*
 * Shows the password-creation step of sign-up and passes the chosen password on to the
 * confirmation step. The view is built once and reused, and the identity values it reads from its
 * arguments are held in fields. Each keystroke in the password input calls setTextWraning, which
 * sets two rule indicators, the text colour and the continue button. That method also binds the
 * button's click handler, which puts the saved values and the trimmed password into a new bundle
 * and swaps in UIV3FragmentPasswordConfirm.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.loginfragment;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.Fragment;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.internal.tool.Utility;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.UIV3NavigationBar;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.UIV3PasswordInputView;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.UIV3TextView;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.UIV3TextViewCheckPassWord;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.button.UIV3Button;

import fenbeno.vnptmedia.vnpt.com.fenbeno.R;

public class UIV3FragmentCreatePassword extends Fragment {
    /**
     * Cached so that returning to this fragment reuses the same view, keeping the typed text and
     * indicator states rather than inflating afresh.
     */
    private View mView;
    private String mPhoneNumber="";
    private String mFullName="";
    private String mIdNumber="";
    private String mOtpId="";
    private String mUserTempId="";
    private UIV3NavigationBar uiv3NavigationBar;
    private UIV3Button buttonContinue;
    private UIV3PasswordInputView passwordInputView;
    private boolean fromEkyc;
    private UIV3TextViewCheckPassWord check8Character,checkNumberAndText;
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable final ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Everything below runs only on first creation, so arguments are read once; getArguments()
        // must be non-null here or the first call throws.
        if (mView == null) {
            mView = inflater.inflate(R.layout.activity_sign_up_create_password, container, false);
            // Missing string arguments become empty strings, so the values later put into the
            // bundle are never null.
            mPhoneNumber=getArguments().getString("phoneNumber")==null?"":getArguments().getString("phoneNumber");
            mFullName=getArguments().getString("fullName")==null?"":getArguments().getString("fullName");
            mIdNumber=getArguments().getString("idNumber")==null?"":getArguments().getString("idNumber");
            // getBoolean gives false when the key is absent, which selects the four-step layout
            // below.
            fromEkyc=getArguments().getBoolean("fromEkyc");
            mUserTempId=getArguments().getString("userTempId")!=null?getArguments().getString("userTempId"):"";

            uiv3NavigationBar = mView.findViewById(R.id.navigation);
            uiv3NavigationBar.setTittle("Tạo Mật Khẩu");
            uiv3NavigationBar.onBackClick(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    getActivity().onBackPressed();
                }
            });
            buttonContinue = mView.findViewById(R.id.button_continue);

            // Starts disabled, and because no click listener is set until the first non-empty
            // change, tapping before typing does nothing.
            buttonContinue.setButtonState(false,false);
            passwordInputView =mView.findViewById(R.id.input_password);
            check8Character =mView.findViewById(R.id.text_check_password_8_character);
            checkNumberAndText =mView.findViewById(R.id.text_check_password_ditgit_and_character);
            check8Character.setText("Tối thiểu 8 ký tự");
            check8Character.setState(UIV3TextViewCheckPassWord.TextState.DEACTIVE);
            checkNumberAndText.setText("Bao gồm cả chữ và số");
            checkNumberAndText.setState(UIV3TextViewCheckPassWord.TextState.DEACTIVE);
            passwordInputView.setOnTextChangeListenner(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    // Resets the colour on each change; setTextWraning may then switch it to the
                    // warning colour.
                    passwordInputView.setTextColor(R.color.uiv3_text_main_black);
                    setTextWraning(s.toString());
                }

                @Override
                public void afterTextChanged(Editable s) {

                }
            });
            ProgressBar progressBar =mView.findViewById(R.id.progress);
            AppCompatTextView textStep=(UIV3TextView) mView.findViewById(R.id.text_step);
            // The progress bar and label show one step fewer in the eKYC path: progress 2 of 3
            // there, otherwise 3 of 4.
            if (fromEkyc){
                progressBar.setMax(3);
                progressBar.setProgress(2);
                textStep.setText("Bước 2/3");
            }else{
                progressBar.setMax(4);
                progressBar.setProgress(3);
                textStep.setText("Bước 3/4");
            }
        }
        return mView;
    }

    /**
     * Empty or null text resets both indicators to neutral and disables the button.
     */
    public void setTextWraning(String text){
        if (text==null || text.isEmpty()){
            check8Character.setState(UIV3TextViewCheckPassWord.TextState.DEACTIVE);
            checkNumberAndText.setState(UIV3TextViewCheckPassWord.TextState.DEACTIVE);
            buttonContinue.setButtonState(false,false);
        }else{
            // Length counts trimmed text, so "  abc1234  " has 7 characters after trimming and
            // fails this rule.
            if (text.trim().length()>=8){
                check8Character.setState(UIV3TextViewCheckPassWord.TextState.ACTIVE);
                passwordInputView.setTextColor(R.color.uiv3_text_main_black);
            }else{
                check8Character.setState(UIV3TextViewCheckPassWord.TextState.ERROR);
                passwordInputView.setTextColor(R.color.uiv3_text_warning);
            }
            // The colour set here overrides the one set by the length check, so the final text
            // colour follows only this second rule; for example, a short text that passes this
            // check ends up in the normal colour.
            if (Utility.isValidPassword(text)){
                checkNumberAndText.setState(UIV3TextViewCheckPassWord.TextState.ACTIVE);
                passwordInputView.setTextColor(R.color.uiv3_text_main_black);
            }else{
                checkNumberAndText.setState(UIV3TextViewCheckPassWord.TextState.ERROR);
                passwordInputView.setTextColor(R.color.uiv3_text_warning);
            }
            // The button is enabled only when both rules pass, using setButtonStateSuperApp for
            // the enabled look and setButtonState for the disabled one.
            if (text.trim().length()>=8 && Utility.isValidPassword(text)){
                buttonContinue.setButtonStateSuperApp(true,true);
            }else{
                buttonContinue.setButtonState(false,false);
            }
            // Replaced on every non-empty change. The length rule counts the trimmed text, which
            // is the password passed on.
            buttonContinue.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // A fresh confirmation fragment and bundle are built on each click, so they
                    // carry the password as it is at that moment.
                    Fragment fragment = new UIV3FragmentPasswordConfirm();
                    Bundle bundle = new Bundle();
                    bundle.putString("phoneNumber",mPhoneNumber);
                    bundle.putString("phoneNumber",mPhoneNumber);
                    bundle.putString("fullName",mFullName);
                    bundle.putString("idNumber",mIdNumber);
                    bundle.putBoolean("fromEkyc",fromEkyc);
                    bundle.putString("userTempId",mUserTempId);
                    bundle.putString("password",passwordInputView.getText().trim());
                    fragment.setArguments(bundle);
                    // addToBackStack lets the back button return to this screen with its cached
                    // view; commitAllowingStateLoss lets the commit go ahead even after the
                    // activity has saved its state.
                    getActivity().getSupportFragmentManager().beginTransaction().addToBackStack(null).replace(R.id.fragment,fragment).commitAllowingStateLoss();
                }
            });
        }
    }
}
