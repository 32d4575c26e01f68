package com.briveren.egov.vnptid.sdk.util;

import android.content.Context;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Base64;
import android.util.Patterns;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Spinner;
import android.widget.TextView;

import com.briveren.egov.vnptid.sdk.R;
import com.briveren.egov.vnptid.sdk.VnptIdConstants;
import com.briveren.egov.vnptid.sdk.account.VnptIdUserInforResponse;
import com.google.android.material.snackbar.Snackbar;
import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonDataException;
import com.squareup.moshi.Moshi;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.regex.Pattern;

/**
 * Input checks, connectivity checks and small UI helpers shared by the SDK screens.
 */
public final class VnptIdValidateUtils {
    /** 0xxxxxxxxx, 84xxxxxxxxx or +84xxxxxxxxx with a 9-digit subscriber part. */
    private static final Pattern PHONE_PATTERN = Pattern.compile("^(0|84|\\+84)[1-9][0-9]{8}$");
    /** 8 to 32 characters, at least one letter and one digit, no spaces. */
    private static final Pattern PASSWORD_PATTERN = Pattern.compile("^(?=.*[A-Za-z])(?=.*[0-9])\\S{8,32}$");
    /** 6 to 30 letters, digits, dots or underscores, starting with a letter. */
    private static final Pattern USERNAME_PATTERN = Pattern.compile("^[A-Za-z][A-Za-z0-9._]{5,29}$");

    private VnptIdValidateUtils() {
    }

    public static boolean checkInternet(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm == null) return false;
        NetworkInfo info = cm.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    /**
     * True only when the active connection is the mobile network, which the 3G/4G login needs.
     */
    public static boolean is3G4GConnected(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm == null) return false;
        NetworkInfo info = cm.getActiveNetworkInfo();
        return info != null && info.isConnected() && info.getType() == ConnectivityManager.TYPE_MOBILE;
    }

    public static boolean isStringValid(String value) {
        return value != null && !value.isEmpty();
    }

    /** True when the text is missing or blank: the identity screen's checks show their error then. */
    public static boolean isTextValid(String value) {
        return value == null || value.trim().isEmpty();
    }

    public static boolean isEmailValid(String value) {
        return value != null && Patterns.EMAIL_ADDRESS.matcher(value.trim()).matches();
    }

    public static boolean isValidPhoneNumber(String value) {
        return value != null && PHONE_PATTERN.matcher(value.trim()).matches();
    }

    public static boolean isValidPassword(String value) {
        return value != null && PASSWORD_PATTERN.matcher(value).matches();
    }

    public static boolean isValidUserName(String value) {
        return value != null && USERNAME_PATTERN.matcher(value).matches();
    }

    public static boolean isJSONValid(String value) {
        if (value == null) return false;
        try {
            new JSONObject(value);
        } catch (JSONException ex) {
            try {
                new JSONArray(value);
            } catch (JSONException ex1) {
                return false;
            }
        }
        return true;
    }

    /**
     * CLIENT_INFO is "clientId:clientSecret", optionally followed by ":appName". Without a name
     * the SDK's own name is shown.
     */
    public static String getAppName(String clientInfo) {
        if (clientInfo != null) {
            String[] parts = clientInfo.split(VnptIdConstants.SPACE_CLIENT);
            if (parts.length > 2 && !parts[2].trim().isEmpty()) {
                return parts[2].trim();
            }
        }
        return VnptIdConstants.APP_NAME_SDK_DEFAUT;
    }

    /**
     * Reads the claims (payload part) of a JWT such as the ID token. The signature is not checked.
     */
    public static VnptIdUserInforResponse convertJson(String jwtToken) throws IOException {
        String[] parts = jwtToken.split("\\.");
        if (parts.length < 2) {
            throw new IOException("Not a JWT");
        }
        String payload;
        try {
            payload = new String(Base64.decode(parts[1], Base64.URL_SAFE | Base64.NO_PADDING | Base64.NO_WRAP),
                    StandardCharsets.UTF_8);
        } catch (IllegalArgumentException ex) {
            throw new IOException(ex);
        }
        JsonAdapter<VnptIdUserInforResponse> adapter = new Moshi.Builder().build().adapter(VnptIdUserInforResponse.class);
        VnptIdUserInforResponse claims;
        try {
            claims = adapter.lenient().fromJson(payload);
        } catch (JsonDataException ex) {
            // A claim whose type differs from the field (e.g. an array) makes the token unreadable.
            throw new IOException(ex);
        }
        if (claims == null) {
            throw new IOException("Empty JWT payload");
        }
        return claims;
    }

    /**
     * Clears the error mark that compareValidateDataSpin put on the spinner's selected view.
     */
    public static void customErrorResetSpin(Spinner spinner) {
        View selected = spinner.getSelectedView();
        if (selected instanceof TextView) {
            ((TextView) selected).setError(null);
        }
    }

    /**
     * State, district and ward must each be chosen (position 0 is the hint). Every spinner left on
     * the hint is marked with an error.
     */
    public static boolean compareValidateDataSpin(Spinner spinState, Spinner spinDistrict, Spinner spinWard) {
        boolean valid = true;
        for (Spinner spinner : new Spinner[]{spinState, spinDistrict, spinWard}) {
            if (spinner.getSelectedItemPosition() <= 0) {
                View selected = spinner.getSelectedView();
                if (selected instanceof TextView) {
                    ((TextView) selected).setError(spinner.getContext().getString(R.string.vnptid_str_select_province_error));
                }
                valid = false;
            }
        }
        return valid;
    }

    /**
     * Indefinite snackbar with the SDK's custom layout; its confirm button dismisses it.
     */
    public static void customSnackbar(View view, String message) {
        final Snackbar snackbar = Snackbar.make(view, message == null ? "" : message, Snackbar.LENGTH_INDEFINITE);
        Snackbar.SnackbarLayout layout = (Snackbar.SnackbarLayout) snackbar.getView();
        TextView textView = layout.findViewById(com.google.android.material.R.id.snackbar_text);
        textView.setVisibility(View.INVISIBLE);
        View mySnackbarView = LayoutInflater.from(view.getContext()).inflate(R.layout.vnptid_my_custom_snackbar, null);
        TextView txtContent = mySnackbarView.findViewById(R.id.txt_content);
        txtContent.setText(message);
        txtContent.setTextColor(Color.WHITE);
        TextView btnConfirm = mySnackbarView.findViewById(R.id.btnConfirm);
        btnConfirm.setOnClickListener(v -> snackbar.dismiss());
        layout.setPadding(0, 0, 0, 0);
        layout.addView(mySnackbarView, 0);
        snackbar.show();
    }
}
