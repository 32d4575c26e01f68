/*
 * Displays the results of the capture checks: onCreateView inflates the layout, binds each result
 * row, and shows or hides the trademark and front/rear rows from SdkConfig. The show methods take
 * check outcomes, possibly off the UI thread, and post their view updates through the host
 * activity, so they rely on onCreateView having bound the views first. Each row that turns green
 * adds one to the shared SdkConfig.passedCheckCount, so calling a show method again counts its
 * passing checks again.
 */
package app.ekyc.capture;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.telviren.idg.sdk.R;
import com.telviren.idg.sdk.model.BaseResultResponse;
import com.telviren.idg.sdk.model.LivenessResult;
import com.telviren.idg.sdk.utils.SDKEnum;

import app.idg.api.IdgApi;
import app.idg.state.SdkConfig;
import app.idg.state.SdkUtils;

/**
 * Shows the outcome of each capture check. A passing check turns its row green and increments
 * SdkConfig.passedCheckCount once. A failing check turns its row red and leaves the counter
 * unchanged.
 */
public class ValidationFragment extends BaseFragment2 {
    public View rootView;
    public LinearLayout tradeMarkLayout;
    /**
     * Row holding the front/rear match result; removed for single-sided document types.
     */
    public LinearLayout frontRearLayout;

    public enum ValidationState {GOOD, BAD, NONE}

    public TextView errorText;
    /**
     * Written by the same-type updater runnable; null until onCreateView binds it.
     */
    public TextView frontRearCardText;
    public TextView blurredCardText;
    public TextView qualityIdCardText;
    public TextView qualityIssueDateText;
    public TextView expireCardText;
    /**
     * Written by the card authenticity updater runnable.
     */
    public TextView validCardText;
    public TextView validCardNumberText;

    /**
     * Face result rows written by showMaskedFaceResult and showLivenessResult; each stays null
     * until onCreateView binds it.
     */
    public TextView livenessFaceText;
    public TextView maskedFaceText;
    public TextView eyeOpenText;
    public TextView blurFaceText;

    /**
     * Shared parser for the liveness JSON response.
     */
    public Gson gson = new Gson();

    /**
     * Creates the fragment with an empty arguments bundle; the fragment reads its settings from
     * SdkConfig instead.
     */
    public static ValidationFragment newInstance() {
        Bundle args = new Bundle();
        ValidationFragment fragment = new ValidationFragment();
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        rootView = inflater.inflate(R.layout.fragment_ekyc_validation, container, false);
        errorText = rootView.findViewById(R.id.tvError);
        frontRearCardText = rootView.findViewById(R.id.tv_front_rear_card);
        blurredCardText = rootView.findViewById(R.id.tv_mo_nhoe);
        qualityIdCardText = rootView.findViewById(R.id.tv_quality_id_card);
        qualityIssueDateText = rootView.findViewById(R.id.tv_quality_issue_date);
        expireCardText = rootView.findViewById(R.id.tv_expire_card);
        validCardText = rootView.findViewById(R.id.tv_valid_card);
        validCardNumberText = rootView.findViewById(R.id.tv_valid_card_number);

        livenessFaceText = rootView.findViewById(R.id.tv_liveness_face);
        maskedFaceText = rootView.findViewById(R.id.tv_masked_face);
        eyeOpenText = rootView.findViewById(R.id.tv_eye_open);
        blurFaceText = rootView.findViewById(R.id.tv_blur_face);

        tradeMarkLayout = rootView.findViewById(R.id.llTradeMark);
        frontRearLayout = rootView.findViewById(R.id.llFrontRearCard);

        // The trademark row is shown only while hideTradeMark is off. INVISIBLE rather than GONE
        // keeps its space in the layout.
        if (!SdkConfig.hideTradeMark) {
            tradeMarkLayout.setVisibility(LinearLayout.VISIBLE);
            // The custom trademark and its size apply only when changeTheme is on and logo
            // is non-empty; otherwise the layout's default stays.
            if (SdkConfig.changeTheme && !SdkUtils.isNullOrEmpty(SdkConfig.logo)) {
                SdkUtils.loadTradeMark(tradeMarkLayout, getActivity(), SdkConfig.logo);
                // Width and height come from SdkConfig in dp and are converted to pixels before
                // being set.
                tradeMarkLayout.getLayoutParams().width = SdkUtils.dpToPx(SdkConfig.logoWidth);
                tradeMarkLayout.getLayoutParams().height = SdkUtils.dpToPx(SdkConfig.logoHeight);
            }
        } else {
            tradeMarkLayout.setVisibility(LinearLayout.INVISIBLE);
        }

        // Passports and driver licences have a single side, so the front/rear row is removed;
        // identity and military cards show it, and any other type keeps the layout's own
        // visibility.
        if (SdkConfig.documentType == SDKEnum.DocumentTypeEnum.PASSPORT.getValue()
                || SdkConfig.documentType == SDKEnum.DocumentTypeEnum.DRIVER_LICENSE.getValue()) {
            frontRearLayout.setVisibility(LinearLayout.GONE);
        } else if (SdkConfig.documentType == SDKEnum.DocumentTypeEnum.IDENTITY_CARD.getValue()
                || SdkConfig.documentType == SDKEnum.DocumentTypeEnum.MILITARY_CARD.getValue()) {
            frontRearLayout.setVisibility(LinearLayout.VISIBLE);
        }
        return rootView;
    }

    /**
     * The wording is inverted: result true means no mask was found, so the row reads no in green
     * and counts as passed, while false reads yes in red. Without a host activity the result is
     * dropped.
     */
    public void showMaskedFaceResult(final boolean result) {
        if (getHostActivity() != null) {
            getHostActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (!result) {
                        maskedFaceText.setText(R.string.ekyc_rs_yes);
                        maskedFaceText.setTextColor(getResources().getColor(R.color.md_red_600));
                    } else {
                        SdkConfig.passedCheckCount++;
                        maskedFaceText.setText(R.string.ekyc_rs_no);
                        maskedFaceText.setTextColor(getResources().getColor(R.color.md_green_600));
                    }
                }
            });
        }
    }

    /**
     * Parses the liveness JSON and colours three rows: liveness, eyes open and blurred face.
     * signedLiveness true forces the liveness row to red whatever the response says.
     */
    public void showLivenessResult(final String livenessData, final boolean signedLiveness) {
        if (getHostActivity() != null) {
            getHostActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Defaults used on every error path: liveness and eyes count as failed, while
                    // blur counts as not blurred, so its row turns green and adds to the counter
                    // even when parsing fails.
                    boolean livenessResult = false;
                    boolean blurImage = false;
                    boolean eyeGazeResult = false;
                    String text_liveness = "";
                    String text_eye_open = "";
                    String text_blur = "";
                    try {
                        // The TypeToken keeps the generic parameter that erasure would otherwise
                        // drop, so the nested object is parsed as LivenessResult.
                        BaseResultResponse<LivenessResult> livenessResultResponse = gson.fromJson(livenessData, new TypeToken<BaseResultResponse<LivenessResult>>() {
                        }.getType());
                        if (livenessResultResponse != null) {
                            // Only this exact message string is treated as success; getObject is
                            // then assumed non-null, and a null object throws into the outer
                            // catch.
                            if (livenessResultResponse.getMessage() != null && livenessResultResponse.getMessage().equals("IDG-00000000")) {
                                text_liveness = livenessResultResponse.getObject().getLiveness_msg();
                                String liveness = livenessResultResponse.getObject().getLiveness();
                                // Only the exact lowercase string success passes; null or any
                                // other value fails.
                                livenessResult = liveness != null && liveness.equals("success");
                                // Eye and blur verdicts read only yes or no; any other value, or
                                // null, keeps the false default and leaves the text empty.
                                if (livenessResultResponse.getObject().getIs_eye_open() != null && livenessResultResponse.getObject().getIs_eye_open().equals("yes")) {
                                    eyeGazeResult = true;
                                    text_eye_open = getString(R.string.text_eye_open);
                                } else if (livenessResultResponse.getObject().getIs_eye_open() != null && livenessResultResponse.getObject().getIs_eye_open().equals("no")) {
                                    eyeGazeResult = false;
                                    text_eye_open = getString(R.string.text_eye_close);
                                }
                                if (livenessResultResponse.getObject().getBlur_face() != null && livenessResultResponse.getObject().getBlur_face().equals("yes")) {
                                    blurImage = true;
                                    text_blur = getString(R.string.text_eye_open);
                                } else if (livenessResultResponse.getObject().getBlur_face() != null && livenessResultResponse.getObject().getBlur_face().equals("no")) {
                                    blurImage = false;
                                    text_blur = getString(R.string.text_eye_close);
                                }
                            } else if (livenessResultResponse.getMessage() != null) {
                                // Fall back to the server error message when the result carries no object
                                try {
                                    // This reads the object's message for all three texts; if the
                                    // object is null the call throws, and the catch maps the
                                    // message code through IdgApi instead.
                                    text_liveness = livenessResultResponse.getObject().getLiveness_msg();
                                    text_eye_open = livenessResultResponse.getObject().getLiveness_msg();
                                    text_blur = livenessResultResponse.getObject().getLiveness_msg();
                                } catch (Exception e) {
                                    e.printStackTrace();
                                    text_liveness = IdgApi.getErrorMessage(getHostActivity(), livenessResultResponse.getMessage());
                                    text_eye_open = text_liveness;
                                    text_blur = text_liveness;
                                }
                            }
                        } else {
                            // Gson returns null for empty input, which is reported as a connection
                            // failure.
                            text_liveness = getResources().getString(R.string.cannot_connect_server);
                        }
                    } catch (Exception e) {
                        // Parse errors and a null object in the success branch land here and put
                        // the connection message on the eye and blur rows.
                        e.printStackTrace();
                        text_liveness = getResources().getString(R.string.cannot_connect_server);
                        text_eye_open = getResources().getString(R.string.cannot_connect_server);
                        text_blur = getResources().getString(R.string.cannot_connect_server);
                    } finally {
                        // The finally block always colours the rows from the flags left by the
                        // branches above. Example: liveness success, eyes yes, blur no and
                        // signedLiveness false give three green rows and raise passedCheckCount by
                        // 3; with signedLiveness true the liveness row turns red and the rise is
                        // 2.
                        if (!livenessResult || signedLiveness) {
                            livenessFaceText.setTextColor(getResources().getColor(R.color.md_red_600));
                            livenessFaceText.setText(getResources().getString(R.string.str_errorCode));
                        } else {
                            livenessFaceText.setTextColor(getResources().getColor(R.color.md_green_600));
                            SdkConfig.passedCheckCount++;
                            livenessFaceText.setText(R.string.str_hop_le);
                        }
                        if (eyeGazeResult) {
                            eyeOpenText.setTextColor(getResources().getColor(R.color.md_green_600));
                            SdkConfig.passedCheckCount++;
                        } else {
                            eyeOpenText.setTextColor(getResources().getColor(R.color.md_red_600));
                        }

                        // Blur is inverted: a blurred face is the failure, so only false turns the
                        // row green.
                        if (blurImage) {
                            blurFaceText.setTextColor(getResources().getColor(R.color.md_red_600));
                        } else {
                            blurFaceText.setTextColor(getResources().getColor(R.color.md_green_600));
                            SdkConfig.passedCheckCount++;
                        }

                        // The eye and blur rows take their texts even when empty, clearing any
                        // earlier text.
                        eyeOpenText.setText(text_eye_open);
                        blurFaceText.setText(text_blur);
                    }
                }
            });
        }
    }
}
