/*
 * Collects the buyer's name, email and phone for a film booking and checks them on every edit. On
 * Continue it packs them with the booking data from this fragment's arguments and hands everything
 * to FilmInfoFragment. onCreate reads the account details from SessionManager. onCreateView
 * unpacks the arguments, wires the text and focus listeners, and then pre-fills the fields for a
 * logged-in user. Pre-filling fires the text watchers, and these call setButtonContinue. So the
 * pre-fill must run after all three fields and mContinue have been looked up.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.film;

import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.awesomedialog.blennersilva.awesomedialoglibrary.AwesomeProgressDialog;
import com.awesomedialog.blennersilva.awesomedialoglibrary.AwesomeWarningDialog;
import com.awesomedialog.blennersilva.awesomedialoglibrary.interfaces.Closure;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.internal.tool.Utility;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.film.ContactInfoFilm;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.film.Film;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.film.SeatFilm;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.film.SessionResult;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.film.holder.SecondLevelTreeHolder;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.auth.SessionManager;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.utils.Util;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

import fenbeno.vnptmedia.vnpt.com.fenbeno.R;

public class FilmAddInfoFragment extends Fragment implements View.OnClickListener {
    private String userId = "0";
    private String userName = "";
    private String email = "";
    private String phone = "";
    private String active_balance = "";
    private int walletId = 0;
    private AwesomeProgressDialog mDialog = null;
    private String filmId = "";
    private String seatId = "";
    private String userSessionId = "";
    /**
     * Shown by onClick when validation fails; setButtonContinue overwrites it with the message for
     * the first failing check.
     */
    private String msgError = "Vui lòng điền đầy đủ thông tin!";
    private static ArrayList<String> codeSeat = new ArrayList<>();
    private static ArrayList<String> seats = new ArrayList<>();
    private DecimalFormat nft = new DecimalFormat("###,###");
    private SessionManager sessionManager;
    private Button mContinue;
    private TextView invalidNameError;
    private TextView invalidPhoneError;
    private TextView invalidEmailError;
    // dữ liệu session
    private SessionResult sessionResult;
    // Dữ liệu ghế
    private LinkedHashMap<String, SeatFilm> mSeatFilmList = new LinkedHashMap<>();
    // Dữ liệu phim
    private Film mFilm;
    /**
     * Held per instance. It holds the amount read from this instance's arguments, and that value
     * is forwarded on Continue.
     */
    private long amount;
    private TextView tvName;
    private TextView tvEmail;
    private TextView tvPhoneNumber;
    private SecondLevelTreeHolder.IconTreeItem mItem;
    /**
     * Set by setButtonContinue to the first invalid field, so onClick can move focus there after
     * warning; it stays null until a check fails.
     */
    private View focusView = null;

    /*Kiểm tra thông tin người dùng*/
    private boolean setButtonContinue() {
        boolean isValid = false;
        if (TextUtils.isEmpty(tvName.getText().toString().trim())) {
            isValid = false;
            focusView = tvName;
            msgError = "Vui lòng điền họ tên.";
        } else if (TextUtils.isEmpty(tvEmail.getText().toString().trim())) {
            isValid = false;
            focusView = tvEmail;
            msgError = "Vui lòng điền email.";
        } else if (!Utility.isValidEmail(tvEmail.getText().toString().trim())) {
            isValid = false;
            focusView = tvEmail;
            msgError = "Email không đúng định dạng.";
        } else if (TextUtils.isEmpty(tvPhoneNumber.getText().toString().trim())) {
            isValid = false;
            focusView = tvPhoneNumber;
            msgError = "Vui lòng điền số điện thoại.";
        } else if (tvPhoneNumber.getText().toString().trim().length() < 10 || tvPhoneNumber.getText().toString().trim().length() > 13 || "".equalsIgnoreCase(Util.buildMobileOperator(tvPhoneNumber.getText().toString().trim()))) {
            isValid = false;
            focusView = tvPhoneNumber;
            msgError = "Số Điện thoại nhập không hợp lệ. Vui lòng nhập lại";
        } else {
            isValid = true;
        }
        mContinue.setBackground(getResources().getDrawable(isValid ? R.drawable.ripple_effect_button_share : R.drawable.ripple_effect_button_disable));
        return isValid;
    }

    @Override
    public void onClick(View view) {
        /*THIẾT LẬP NÚT TIẾP TỤC*/
        if (view.getId() == R.id.continue_button) {
            // Validity is worked out again on click instead of relying on the button's clickable
            // state, so a tap with bad input gets a warning dialog naming the field.
            if (!setButtonContinue()) {
                new AwesomeWarningDialog(getActivity())
                        .setTitle(R.string.app_name)
                        .setMessage(msgError)
                        .setWarningButtonClick(new Closure() {
                            @Override
                            public void exec() {
                            }
                        })
                        .setButtonText(getString(fenbeno.vnptmedia.vnpt.com.fenbeno.R.string.dialog_ok_button))
                        .show();
                // focusView was just set by the failed check above, so focus lands on the field
                // the message refers to.
                focusView.requestFocus();
            } else {
                // Name, phone and email are trimmed here just as in validation, so the values sent
                // on are the ones that passed the checks.
                ContactInfoFilm contactInfoFilm = new ContactInfoFilm(tvName.getText().toString().trim(),
                        tvPhoneNumber.getText().toString().trim(), tvEmail.getText().toString().trim());
                // These keys match the ones this fragment reads from its own arguments in
                // onCreateView, plus the new contact details.
                Bundle bundle = new Bundle();
                bundle.putSerializable("sessionResult", sessionResult);
                bundle.putSerializable("mFilm", mFilm);
                bundle.putSerializable("item", mItem);
                bundle.putSerializable("mSeatFilmList", mSeatFilmList);
                bundle.putSerializable("contactInfoFilm", contactInfoFilm);
                bundle.putLong("amount", amount);
                bundle.putString("userSessionId", userSessionId);
                Fragment fragment = new FilmInfoFragment();
                fragment.setArguments(bundle);
                // addToBackStack lets the back button return to this form. commitAllowingStateLoss
                // commits even after the activity has saved its state, but then the transaction
                // can be lost if the activity is later restored.
                getFragmentManager().beginTransaction().addToBackStack(null).replace(R.id.fragment, fragment).commitAllowingStateLoss();
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        sessionManager = SessionManager.getInstance(getActivity());
        userName = sessionManager.getUsername();
        if (sessionManager.isLoggedIn()) {
            // userId keeps its default "0" for a guest; the other account fields are read whether
            // or not the user is logged in.
            userId = sessionManager.getWalletUserId();
        }
        email = sessionManager.getEmail();
        phone = sessionManager.getPhoneNumber();
        active_balance = sessionManager.getBalance();
        walletId = sessionManager.getWalletId();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View view = inflater.inflate(R.layout.film_add_info_fragment, container, false);
        mContinue = view.findViewById(R.id.continue_button);
        // Calling setOnClickListener on the next line makes a View clickable again, so clicks
        // still reach onClick, and onClick validates them.
        mContinue.setClickable(false);
        mContinue.setOnClickListener(this);
        ImageView ivBack = view.findViewById(R.id.ivBack);
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().onBackPressed();
            }
        });
        // A failed cast or read is swallowed, so any field not yet assigned keeps its default (for
        // example amount 0, mSeatFilmList empty).
        if (getArguments() != null) {
            try {
                sessionResult = (SessionResult) getArguments().getSerializable("sessionResult");
                mFilm = (Film) getArguments().getSerializable("mFilm");
                mItem = (SecondLevelTreeHolder.IconTreeItem) getArguments().getSerializable("item");
                Map<String, SeatFilm> seatMap = (Map<String, SeatFilm>) getArguments().getSerializable("mSeatFilmList");
                // The seat map is copied into a new LinkedHashMap so the field keeps its declared
                // type whatever Map came back; a missing map leaves the field null.
                mSeatFilmList = seatMap == null ? null : new LinkedHashMap<>(seatMap);
                amount = getArguments().getLong("amount");
                userSessionId = getArguments().getString("userSessionId");
            } catch (Exception e) {
            }
        }

        invalidNameError = view.findViewById(R.id.invalid_name_error);
        invalidPhoneError = view.findViewById(R.id.invalid_phone_error);
        invalidEmailError = view.findViewById(R.id.invalid_email_error);
        tvName = view.findViewById(R.id.nameInput);
        // AllCaps turns typed letters into upper case, which matches the upper-cased name
        // pre-filled from the session below.
        tvName.setFilters(new InputFilter[]{new InputFilter.AllCaps()});
        tvName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Re-validates after every name edit and switches both the button's look and
                // whether it is clickable.
                if (!setButtonContinue()) {
                    mContinue.setBackground(getResources().getDrawable(R.drawable.ripple_effect_button_disable));
                    mContinue.setClickable(false);
                } else {
                    mContinue.setBackground(getResources().getDrawable(R.drawable.ripple_effect_button_share));
                    mContinue.setClickable(true);
                }
            }
        });
        final LinearLayout nameInputLayout = (LinearLayout) view.findViewById(R.id.nameInputLayout);
        tvName.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {

                // The enclosing row shows the blue background while its field has focus and the
                // main background otherwise; the email and phone rows below do the same.
                nameInputLayout.setBackground(hasFocus ? (getResources().getDrawable(R.drawable.custom_bg_blue)) : (getResources().getDrawable(R.drawable.custom_bg_main)));
            }
        });
        tvEmail = view.findViewById(R.id.emailInput);
        tvEmail.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The email watcher validates in onTextChanged, not afterTextChanged, but it still
                // runs once per edit with the new text.
                if (!setButtonContinue()) {
                    mContinue.setBackground(getResources().getDrawable(R.drawable.ripple_effect_button_disable));
                    mContinue.setClickable(false);
                } else {
                    mContinue.setBackground(getResources().getDrawable(R.drawable.ripple_effect_button_share));
                    mContinue.setClickable(true);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        final LinearLayout emailInputLayout = (LinearLayout) view.findViewById(R.id.emailInputLayout);
        tvEmail.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {

                emailInputLayout.setBackground(hasFocus ? (getResources().getDrawable(R.drawable.custom_bg_blue)) : (getResources().getDrawable(R.drawable.custom_bg_main)));
            }
        });
        tvPhoneNumber = view.findViewById(R.id.phoneInput);
        tvPhoneNumber.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                if (!setButtonContinue()) {
                    mContinue.setBackground(getResources().getDrawable(R.drawable.ripple_effect_button_disable));
                    mContinue.setClickable(false);
                } else {
                    mContinue.setBackground(getResources().getDrawable(R.drawable.ripple_effect_button_share));
                    mContinue.setClickable(true);
                }
            }
        });
        final LinearLayout phoneInputLayout = (LinearLayout) view.findViewById(R.id.phoneInputLayout);
        tvPhoneNumber.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {

                phoneInputLayout.setBackground(hasFocus ? (getResources().getDrawable(R.drawable.custom_bg_blue)) : (getResources().getDrawable(R.drawable.custom_bg_main)));
            }
        });
        // Pre-fills only the non-empty session values. Each setText fires its field's watcher,
        // which runs setButtonContinue, so a fully valid profile leaves Continue enabled straight
        // away.
        if (SessionManager.getInstance(getActivity()).isLoggedIn()) {
            if (!SessionManager.getInstance(getActivity()).getUsername().equals(""))
                tvName.setText(SessionManager.getInstance(getActivity()).getUsername().toUpperCase());
            if (!SessionManager.getInstance(getActivity()).getPhoneNumber().equals(""))
                tvPhoneNumber.setText(SessionManager.getInstance(getActivity()).getPhoneNumber());
            if (!SessionManager.getInstance(getActivity()).getEmail().equals(""))
                tvEmail.setText(SessionManager.getInstance(getActivity()).getEmail());
        }
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
