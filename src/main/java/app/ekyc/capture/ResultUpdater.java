/*
 * Turns a server's JSON reply into on-screen quality labels on a ValidationFragment. The run
 * method first reduces the reply to four GOOD/BAD/NONE states: ID card, issue date, corner and
 * blur. A finally block then paints the labels from those states, even when parsing throws. For
 * each label that passes, it raises the shared SdkConfig.passedCheckCount. It sets text and colors
 * on the fragment's views, so it must run on the Android main thread, for example through a
 * Handler or runOnUiThread.
 */
package app.ekyc.capture;

import com.telviren.idg.sdk.R;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import app.idg.state.SdkConfig;
import app.idg.state.SdkUtils;

public class ResultUpdater implements Runnable {
    /**
     * Fragment whose quality, blur and error text views are written in the finally block.
     */
    public final ValidationFragment fragment;
    /**
     * Raw JSON text of the reply; it is only parsed inside run, so a malformed string shows up as
     * an exception there, not at construction.
     */
    public final String response;

    @Override
    public void run() {
        // All four states start at NONE. If parsing throws before any assignment, the finally
        // block sees NONE, leaves the per-check labels untouched and only shows the error text.
        ValidationFragment.ValidationState idCardState = ValidationFragment.ValidationState.NONE;
        ValidationFragment.ValidationState issueDateState = ValidationFragment.ValidationState.NONE;
        ValidationFragment.ValidationState cornerState = ValidationFragment.ValidationState.NONE;
        ValidationFragment.ValidationState blurState = ValidationFragment.ValidationState.NONE;
        try {
            JSONObject resp = new JSONObject(response);
            // Only this exact message code leads to evaluation. Any other code, or a missing
            // "message" key (which throws), leaves every state at NONE.
            if (resp.getString("message").equals("IDG-00000000")) {
                if (resp.has("object")) {
                    if (resp.getJSONObject("object") != null) {
                        JSONObject object = resp.getJSONObject("object");
                        // A missing or empty "warning" array is read as every check passing. This
                        // differs from a missing "object", which gives NONE.
                        if (object.has("warning")) {
                            if (object.getJSONArray("warning") != null) {
                                if (object.getJSONArray("warning").length() > 0) {
                                    JSONArray warning = object.getJSONArray("warning");
                                    List<String> warnings = new ArrayList<>();
                                    int jSize = warning.length();
                                    // Each entry is turned into text with String.valueOf, so
                                    // non-string values are compared as their text form. Entries
                                    // that SdkUtils.isEmpty reports are dropped. Duplicates have
                                    // no effect, because only contains is used below.
                                    for (int j = 0; j < jSize; j++) {
                                        String w = String.valueOf(warning.get(j));
                                        if (!SdkUtils.isEmpty(w))
                                        {
                                            warnings.add(w);
                                        }
                                    }
                                    // Each of the four tokens marks exactly one state BAD, and any
                                    // other tokens are ignored. For example,
                                    // ["anh_dau_vao_mo_nhoe", "x"] gives ID GOOD, issue date GOOD,
                                    // corner GOOD and blur BAD.
                                    if (warnings.contains("id_mo_nhoe")) {
                                        idCardState = ValidationFragment.ValidationState.BAD;
                                    } else {
                                        idCardState = ValidationFragment.ValidationState.GOOD;
                                    }
                                    if (warnings.contains("ngay_cap_mo_nhoe")) {
                                        issueDateState = ValidationFragment.ValidationState.BAD;
                                    } else {
                                        issueDateState = ValidationFragment.ValidationState.GOOD;
                                    }
                                    if (warnings.contains("anh_dau_vao_mat_goc")) {
                                        cornerState = ValidationFragment.ValidationState.BAD;
                                    } else {
                                        cornerState = ValidationFragment.ValidationState.GOOD;
                                    }
                                    if (warnings.contains("anh_dau_vao_mo_nhoe")) {
                                        blurState = ValidationFragment.ValidationState.BAD;
                                    } else {
                                        blurState = ValidationFragment.ValidationState.GOOD;
                                    }
                                } else {
                                    idCardState = ValidationFragment.ValidationState.GOOD;
                                    issueDateState = ValidationFragment.ValidationState.GOOD;
                                    cornerState = ValidationFragment.ValidationState.GOOD;
                                    blurState = ValidationFragment.ValidationState.GOOD;
                                }
                            } else {
                                idCardState = ValidationFragment.ValidationState.GOOD;
                                issueDateState = ValidationFragment.ValidationState.GOOD;
                                cornerState = ValidationFragment.ValidationState.GOOD;
                                blurState = ValidationFragment.ValidationState.GOOD;
                            }
                        } else {
                            idCardState = ValidationFragment.ValidationState.GOOD;
                            issueDateState = ValidationFragment.ValidationState.GOOD;
                            cornerState = ValidationFragment.ValidationState.GOOD;
                            blurState = ValidationFragment.ValidationState.GOOD;
                        }
                    } else {
                        // A present but unusable "object" falls back to NONE for all four states,
                        // the same as a wrong message code.
                        idCardState = ValidationFragment.ValidationState.NONE;
                        issueDateState = ValidationFragment.ValidationState.NONE;
                        cornerState = ValidationFragment.ValidationState.NONE;
                        blurState = ValidationFragment.ValidationState.NONE;
                    }
                } else {
                    idCardState = ValidationFragment.ValidationState.NONE;
                    issueDateState = ValidationFragment.ValidationState.NONE;
                    cornerState = ValidationFragment.ValidationState.NONE;
                    blurState = ValidationFragment.ValidationState.NONE;
                }
            } else {
                idCardState = ValidationFragment.ValidationState.NONE;
                issueDateState = ValidationFragment.ValidationState.NONE;
                cornerState = ValidationFragment.ValidationState.NONE;
                blurState = ValidationFragment.ValidationState.NONE;
            }
        } catch (Exception e) {
            // The exception is only logged. The finally block still applies whatever states were
            // reached, which at that point are all NONE.
            e.printStackTrace();
        } finally {
            // A NONE state leaves the ID label's text and color as they were, so a failed or
            // unsuccessful reply does not overwrite an earlier result.
            if (idCardState == ValidationFragment.ValidationState.GOOD) {
                // SdkConfig.passedCheckCount rises once for each passing label here and below. A
                // response with no warnings adds 4: ID, issue date, corner/blur and overall.
                SdkConfig.passedCheckCount++;
                fragment.qualityIdCardText.setText(fragment.getString(R.string.rs_quality_good));
                fragment.qualityIdCardText.setTextColor(fragment.getResources().getColor(R.color.md_green_600));
            } else if (idCardState == ValidationFragment.ValidationState.BAD) {
                fragment.qualityIdCardText.setText(fragment.getString(R.string.rs_quality_mo_nhoe));
                fragment.qualityIdCardText.setTextColor(fragment.getResources().getColor(R.color.md_red_600));
            }

            // Follows the same GOOD/BAD/NONE rule as the ID label, passing resource ids straight
            // to setText.
            if (issueDateState == ValidationFragment.ValidationState.GOOD) {
                SdkConfig.passedCheckCount++;
                fragment.qualityIssueDateText.setText(R.string.rs_quality_good);
                fragment.qualityIssueDateText.setTextColor(fragment.getResources().getColor(R.color.md_green_600));
            } else if (issueDateState == ValidationFragment.ValidationState.BAD) {
                fragment.qualityIssueDateText.setText(R.string.rs_quality_mo_nhoe);
                fragment.qualityIssueDateText.setTextColor(fragment.getResources().getColor(R.color.md_red_600));
            }

            // Corner and blur share one label. It is green only when both are GOOD, red when
            // either is BAD, and left alone when both are NONE.
            if (cornerState == ValidationFragment.ValidationState.GOOD && blurState == ValidationFragment.ValidationState.GOOD) {
                SdkConfig.passedCheckCount++;
                fragment.blurredCardText.setText(R.string.ekyc_rs_no);
                fragment.blurredCardText.setTextColor(fragment.getResources().getColor(R.color.md_green_600));
            } else {
                if (cornerState == ValidationFragment.ValidationState.BAD || blurState == ValidationFragment.ValidationState.BAD) {
                    fragment.blurredCardText.setText(R.string.ekyc_rs_yes);
                    fragment.blurredCardText.setTextColor(fragment.getResources().getColor(R.color.md_red_600));
                }
            }

            // The overall verdict needs all four states GOOD, and errorText is the only view
            // written in every case. With the blur-only warning above, ID and issue date add 2 to
            // passedCheckCount, and errorText shows the error string in red.
            if (idCardState == ValidationFragment.ValidationState.GOOD && issueDateState == ValidationFragment.ValidationState.GOOD && cornerState == ValidationFragment.ValidationState.GOOD && blurState == ValidationFragment.ValidationState.GOOD) {
                SdkConfig.passedCheckCount++;
                fragment.errorText.setText(fragment.getResources().getString(R.string.str_hop_le));
                fragment.errorText.setTextColor(fragment.getResources().getColor(R.color.md_green_600));
            } else {
                // This branch also covers the all-NONE outcome, so a wrong message code or a parse
                // failure still shows the error text.
                fragment.errorText.setText(fragment.getResources().getString(R.string.str_errorCode));
                fragment.errorText.setTextColor(fragment.getResources().getColor(R.color.md_red_600));
            }
        }
    }

    public ResultUpdater(ValidationFragment fragment, String response) {
        this.fragment = fragment;
        this.response = response;
    }
}
