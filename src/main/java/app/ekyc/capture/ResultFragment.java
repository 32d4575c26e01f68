/*
 * Shows the result of a document check on one screen: the fields read from an identity or military
 * card, passport or driver licence, with a match icon per field, plus liveness and add-face status
 * and the captured front, rear and portrait images. onCreateView binds the views into public
 * fields and sets which sections are visible from the static SdkConfig flags, so it must run
 * before any show method. Callers pass server JSON to showCompareResult and showLivenessResult,
 * which post their work to the UI thread. showCompareResult stores the text in resultJson, where
 * the static bindResultField and apply*Icons helpers parse it again. Tapping an image opens a
 * full-screen review layer, and the exit button notifies an ExitListener before finishing the
 * activity.
 */
package app.ekyc.capture;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.makeramen.roundedimageview.RoundedImageView;
import com.telviren.idg.sdk.R;
import com.telviren.idg.sdk.model.BaseResultResponse;
import com.telviren.idg.sdk.model.DriverLicense;
import com.telviren.idg.sdk.model.IdentityCard;
import com.telviren.idg.sdk.model.LivenessResult;
import com.telviren.idg.sdk.model.Passport;
import com.telviren.idg.sdk.utils.SDKEnum;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.util.BitmapFileSaver;
import app.idg.api.IdgApi;
import app.idg.state.SdkConfig;
import app.idg.state.SdkUtils;

/**
 * Fields are public, and several helpers are static methods that take the fragment as a parameter,
 * so the same state is reached both through instance code and through those helpers. Every view
 * field stays null until onCreateView has run.
 */
public class ResultFragment extends BaseFragment2 {
    /**
     * Log tag used when a response is logged or a field can't be extracted.
     */
    private static final String TAG = "IDG_ResultFragment";

    /**
     * Inflated layout. bindResultField looks its text views up here by id, so it must be set
     * before any compare result is shown.
     */
    public View rootView;
    public RelativeLayout resultLayout;
    public RelativeLayout titleLayout;

    public LinearLayout identityLayout;
    public LinearLayout passportLayout;
    public LinearLayout driverLayout;

    /**
     * Status lines, one per document section, that show the overall compare outcome: green for
     * success, yellow for a server warning, red for an error code or a failed parse.
     */
    public TextView errorText;
    public TextView errorPassportText;
    public TextView errorDriverText;

    public TextView compareResultText;
    public TextView compareResultPassportText;
    public TextView compareResultDriverText;

    /**
     * Liveness lines. Every liveness update writes the same text and colour to all three, so
     * whichever section is visible shows it.
     */
    public TextView checkLiveIdText;
    public TextView checkLivePassportText;
    public TextView checkLiveDriverText;

    public TextView addFaceIdText;
    public TextView addFacePassportText;
    public TextView addFaceDriverText;

    public TextView versionSdkText;
    public TextView versionServerText;

    /**
     * Per-field icons that get a correct or not-correct image by comparing server probabilities
     * with SdkConfig.matchThreshold. idProb is set from per-character probabilities in
     * bindResultField; the others are set by the apply*Icons helpers.
     */
    public ImageView idProb;
    public ImageView nameProb;
    public ImageView birthDayProb;
    public ImageView recentLocationProb;
    public ImageView issueDateProb;
    public ImageView originLocationProb;

    public ImageView idPassportProb;
    public ImageView namePassportProb;
    public ImageView genderPassportProb;
    public ImageView birthDayPassportProb;
    public ImageView birthPlacePassportProb;
    public ImageView issueDatePassportProb;
    public ImageView validDatePassportProb;
    public ImageView originLocationPassportProb;

    public ImageView idDriverProb;
    public ImageView nameDriverProb;
    public ImageView genderDriverProb;
    public ImageView birthDayDriverProb;
    public ImageView birthPlaceDriverProb;
    public ImageView issueDateDriverProb;
    public ImageView validDateDriverProb;
    public ImageView originLocationDriverProb;
    public ImageView rankDriverProb;

    public LinearLayout compareIdLayout;
    public LinearLayout livenessIdLayout;
    public LinearLayout addFaceIdLayout;
    public LinearLayout tradeMarkLayout;

    public LinearLayout comparePassportLayout;
    public LinearLayout livenessPassportLayout;
    public LinearLayout addFacePassportLayout;

    public LinearLayout compareDriverLayout;
    public LinearLayout livenessDriverLayout;
    public LinearLayout addFaceDriverLayout;

    /**
     * Full-screen review layer. It replaces resultLayout when a result thumbnail is tapped, and
     * backButton swaps it back.
     */
    public RelativeLayout reviewLayout;
    public RoundedImageView frontReviewImage;
    public RoundedImageView rearReviewImage;
    public CircleImageView portraitReviewImage;

    /**
     * Thumbnails inside the review layer. Tapping one changes which preview is shown without
     * leaving review.
     */
    public RoundedImageView frontImage;
    public RoundedImageView rearImage;
    public CircleImageView portraitImage;

    /**
     * previewImage shows the front or rear bitmap and previewPortraitImage shows the portrait.
     * Each tap handler makes one of them visible and hides the other.
     */
    public RoundedImageView previewImage;
    public CircleImageView previewPortraitImage;

    public Button backButton;
    public Button exitButton;

    /**
     * Decoded once in onCreateView and kept so the click handler can reuse them. A bitmap is null
     * when its file is missing or can't be decoded, which leaves the image view empty.
     */
    public Bitmap frontPreviewBitmap;
    public Bitmap rearPreviewBitmap;
    public Bitmap portraitPreviewBitmap;

    /**
     * Shared parser for the typed liveness and compare responses.
     */
    public Gson gson = new Gson();
    /**
     * Placeholder for fields that are missing, empty or fail to parse. It stays empty until
     * onCreateView loads it from resources.
     */
    public String unknownText = "";
    /**
     * HTML for the id field, built one character at a time by bindResultField, with low-confidence
     * characters wrapped in a colour tag. It is reset to empty before each build.
     */
    public String idHtml = "";
    /**
     * Text of the last compare response, which the static helpers parse again. After an empty or
     * failed parse it holds the error_ocr_alert string instead of the response.
     */
    public String resultJson = "";
    /**
     * Notified when the exit button is tapped. It must be assigned before that tap, because the
     * handler calls it without a null check.
     */
    public ExitListener exitListener;

    /**
     * Creates the fragment with an empty arguments bundle. All configuration is read from
     * SdkConfig when the view is created, not from arguments.
     */
    public static ResultFragment newInstance() {
        Bundle bundle = new Bundle();
        ResultFragment fragment = new ResultFragment();
        fragment.setArguments(bundle);

        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false so the container adds the view itself. The returned root is kept
        // for the later findViewById lookups in bindResultField.
        rootView = inflater.inflate(R.layout.fragment_ekyc_result, container, false);
        // Records in the uiState field of the base class that the result screen is active.
        uiState = SDKEnum.UIFragmentEnum.RESULT.getValue();

        resultLayout = rootView.findViewById(R.id.resultLayout);
        exitButton = rootView.findViewById(R.id.btnExit);

        titleLayout = (RelativeLayout) rootView.findViewById(R.id.rlTitleResult);

        // The title bar is hidden whenever showValidation is set.
        if (SdkConfig.showValidation) titleLayout.setVisibility(View.GONE);
        else titleLayout.setVisibility(View.VISIBLE);

        // The three document sections share one layout and only one of them is made visible below.
        // The views of the hidden sections are still bound, so the show methods can write to all
        // three at once.
        identityLayout = rootView.findViewById(R.id.viewIndentity);

        // for id
        LinearLayout errorLayout = rootView.findViewById(R.id.viewError);
        errorText = rootView.findViewById(R.id.tvError);

        TextView idTvId = rootView.findViewById(R.id.tv_id);
        TextView idTvName = rootView.findViewById(R.id.tv_name);
        TextView idTvBirthDay = rootView.findViewById(R.id.tv_birth_day);
        TextView idTvRecentLocation = rootView.findViewById(R.id.tv_recent_location);
        TextView idTvGender = rootView.findViewById(R.id.tv_gender);
        TextView idTvIssueDate = rootView.findViewById(R.id.tv_issue_date);
        TextView idTvIssuePlace = rootView.findViewById(R.id.tv_issue_place);

        // for compare
        compareResultText = rootView.findViewById(R.id.tv_compare_result);

        // for liveness
        checkLiveIdText = rootView.findViewById(R.id.tv_check_live_id);

        // for add face
        addFaceIdText = rootView.findViewById(R.id.tv_add_face_id);

        // for probs
        idProb = rootView.findViewById(R.id.img_id_prob);
        nameProb = rootView.findViewById(R.id.img_name_prob);
        birthDayProb = rootView.findViewById(R.id.img_birth_day_prob);
        recentLocationProb = rootView.findViewById(R.id.img_recent_location);
        issueDateProb = rootView.findViewById(R.id.img_issue_date_prob);
        originLocationProb = rootView.findViewById(R.id.img_origin_location);

        addFaceIdLayout = rootView.findViewById(R.id.llAddFaceId);
        livenessIdLayout = rootView.findViewById(R.id.llLivenessId);
        compareIdLayout = rootView.findViewById(R.id.llCompareId);

        versionSdkText = rootView.findViewById(R.id.tv_version_sdk);
        versionServerText = rootView.findViewById(R.id.tv_version_server);
        // end for id card

        // for passport
        passportLayout = rootView.findViewById(R.id.viewPassport);
        // error
        LinearLayout errorLayoutPassport = rootView.findViewById(R.id.viewErrorPassport);
        errorPassportText = rootView.findViewById(R.id.tvErrorPassport);
        // content
        TextView passportTvId = rootView.findViewById(R.id.tv_id_passport);
        TextView passportTvName = rootView.findViewById(R.id.tv_name_passport);
        TextView passportTvGender = rootView.findViewById(R.id.tv_gender_passport);
        TextView passportTvBirthDay = rootView.findViewById(R.id.tv_birth_day_passport);
        TextView passportTvBirthPlace = rootView.findViewById(R.id.tv_birth_place_passport);
        TextView passportTvIssueDate = rootView.findViewById(R.id.tv_issue_date_passport);
        TextView passportTvValidDate = rootView.findViewById(R.id.tv_valid_date_passport);
        TextView passportTvIssuePlace = rootView.findViewById(R.id.tv_issue_place_passport);
        // compare
        compareResultPassportText = rootView.findViewById(R.id.tv_compare_result_passport);
        // liveness
        checkLivePassportText = rootView.findViewById(R.id.tv_check_live_passport);
        // add face
        addFacePassportText = rootView.findViewById(R.id.tv_add_face_passport);
        // prob
        idPassportProb = rootView.findViewById(R.id.img_id_passport_prob);
        namePassportProb = rootView.findViewById(R.id.img_name_passport_prob);
        genderPassportProb = rootView.findViewById(R.id.img_gender_passport_prob);
        birthDayPassportProb = rootView.findViewById(R.id.img_birth_day_passport_prob);
        birthPlacePassportProb = rootView.findViewById(R.id.img_birth_place_passport_prob);
        issueDatePassportProb = rootView.findViewById(R.id.img_issue_date_passport_prob);
        originLocationPassportProb = rootView.findViewById(R.id.img_origin_location_passport_prob);
        validDatePassportProb = rootView.findViewById(R.id.img_valid_date_passport_prob);

        livenessPassportLayout = rootView.findViewById(R.id.llLivenessPassport);
        addFacePassportLayout = rootView.findViewById(R.id.llAddFacePassport);
        comparePassportLayout = rootView.findViewById(R.id.llComparePassport);
        // end for passport

        // for driver
        driverLayout = rootView.findViewById(R.id.viewDriver);

        // error
        LinearLayout errorLayoutDriver = rootView.findViewById(R.id.viewErrorDriver);
        errorDriverText = rootView.findViewById(R.id.tvErrorDriver);
        // content
        TextView driverTvId = rootView.findViewById(R.id.tv_id_driver);
        TextView driverTvName = rootView.findViewById(R.id.tv_name_driver);
        TextView driverTvGender = rootView.findViewById(R.id.tv_gender_driver);
        TextView driverTvBirthDay = rootView.findViewById(R.id.tv_birth_day_driver);
        TextView driverTvBirthPlace = rootView.findViewById(R.id.tv_birth_place_driver);
        TextView driverTvIssueDate = rootView.findViewById(R.id.tv_issue_date_driver);
        TextView driverTvValidDate = rootView.findViewById(R.id.tv_valid_date_driver);
        TextView driverTvIssuePlace = rootView.findViewById(R.id.tv_issue_place_driver);
        TextView driverTvRank = rootView.findViewById(R.id.tv_rank_driver);
        // compare
        compareResultDriverText = rootView.findViewById(R.id.tv_compare_result_driver);
        // liveness
        checkLiveDriverText = rootView.findViewById(R.id.tv_check_live_driver);
        // add face
        addFaceDriverText = rootView.findViewById(R.id.tv_add_face_driver);
        // prob
        idDriverProb = rootView.findViewById(R.id.img_id_driver_prob);
        nameDriverProb = rootView.findViewById(R.id.img_name_driver_prob);
        genderDriverProb = rootView.findViewById(R.id.img_gender_driver_prob);
        birthDayDriverProb = rootView.findViewById(R.id.img_birth_day_driver_prob);
        birthPlaceDriverProb = rootView.findViewById(R.id.img_birth_place_driver_prob);
        issueDateDriverProb = rootView.findViewById(R.id.img_issue_date_driver_prob);
        originLocationDriverProb = rootView.findViewById(R.id.img_origin_location_driver_prob);
        validDateDriverProb = rootView.findViewById(R.id.img_valid_date_driver_prob);
        rankDriverProb = rootView.findViewById(R.id.img_rank_driver_prob);

        livenessDriverLayout = rootView.findViewById(R.id.llLivenessDriver);
        addFaceDriverLayout = rootView.findViewById(R.id.llAddFaceDriver);
        compareDriverLayout = rootView.findViewById(R.id.llCompareDriver);
        // end for driver

        // for front review image view
        frontReviewImage = rootView.findViewById(R.id.imgFrontReview);
        // for rear review image view
        rearReviewImage = rootView.findViewById(R.id.imgRearReview);
        // for portrait review image view
        portraitReviewImage = rootView.findViewById(R.id.imgPortraitReview);
        tradeMarkLayout = rootView.findViewById(R.id.llTradeMark);

        // review layout
        reviewLayout = rootView.findViewById(R.id.reviewLayout);
        backButton = rootView.findViewById(R.id.btnBack);
        previewPortraitImage = rootView.findViewById(R.id.imgPreviewPortrait);
        previewImage = rootView.findViewById(R.id.imgPreview);

        rearImage = rootView.findViewById(R.id.imgRear);
        frontImage = rootView.findViewById(R.id.imgFront);
        portraitImage = rootView.findViewById(R.id.imgPortrait);

        // The trademark shows unless hideTradeMark is set. Its custom background and dp size apply
        // only when changeTheme is set and logo is non-empty. Layout params changed here take
        // effect at the first layout pass, since the view is not yet attached.
        if (!SdkConfig.hideTradeMark) {
            tradeMarkLayout.setVisibility(View.VISIBLE);
            if (SdkConfig.changeTheme && !SdkUtils.isEmpty(SdkConfig.logo)) {
                SdkUtils.setBackgroundImage(tradeMarkLayout, getActivity(), SdkConfig.logo);
                tradeMarkLayout.getLayoutParams().width = SdkUtils.dpToPx(SdkConfig.logoWidth);
                tradeMarkLayout.getLayoutParams().height = SdkUtils.dpToPx(SdkConfig.logoHeight);
            }
        } else tradeMarkLayout.setVisibility(View.INVISIBLE);

        // One shared listener handles every tappable view and tells them apart by view id.
        exitButton.setOnClickListener(clickListener);

        // Both sets of thumbnails use the same listener. The result thumbnails open the review
        // layer; the review thumbnails only switch its preview.
        frontReviewImage.setOnClickListener(clickListener);
        rearReviewImage.setOnClickListener(clickListener);
        portraitReviewImage.setOnClickListener(clickListener);

        rearImage.setOnClickListener(clickListener);
        frontImage.setOnClickListener(clickListener);
        portraitImage.setOnClickListener(clickListener);

        backButton.setOnClickListener(clickListener);

        // documentType is compared through intValue(), and identity and military cards share the
        // identity section. A value that matches none of the four types leaves the visibility set
        // in the layout unchanged.
        if (SdkConfig.documentType.intValue() == SDKEnum.DocumentTypeEnum.IDENTITY_CARD.getValue()
                || SdkConfig.documentType.intValue() == SDKEnum.DocumentTypeEnum.MILITARY_CARD.getValue()) {
            identityLayout.setVisibility(View.VISIBLE);
            passportLayout.setVisibility(View.GONE);
            driverLayout.setVisibility(View.GONE);

        } else if (SdkConfig.documentType.intValue() == SDKEnum.DocumentTypeEnum.PASSPORT.getValue()) {
            identityLayout.setVisibility(View.GONE);
            passportLayout.setVisibility(View.VISIBLE);
            driverLayout.setVisibility(View.GONE);

        } else if (SdkConfig.documentType.intValue() == SDKEnum.DocumentTypeEnum.DRIVER_LICENSE.getValue()) {
            identityLayout.setVisibility(View.GONE);
            passportLayout.setVisibility(View.GONE);
            driverLayout.setVisibility(View.VISIBLE);
        }

        // Liveness rows depend on the SDK tier: STANDARD follows livenessEnabled and ADVANCED
        // follows livenessAdvanced. This block leaves other tiers untouched, and the later check
        // hides their rows.
        if (SdkConfig.sdkVersion == SDKEnum.VersionSDKEnum.STANDARD.getValue()) {
            if (SdkConfig.livenessEnabled) {
                livenessIdLayout.setVisibility(View.VISIBLE);
                livenessPassportLayout.setVisibility(View.VISIBLE);
                livenessDriverLayout.setVisibility(View.VISIBLE);
            } else {
                livenessIdLayout.setVisibility(View.GONE);
                livenessPassportLayout.setVisibility(View.GONE);
                livenessDriverLayout.setVisibility(View.GONE);
            }

        } else if (SdkConfig.sdkVersion == SDKEnum.VersionSDKEnum.ADVANCED.getValue()) {
            if (SdkConfig.livenessAdvanced) {
                livenessIdLayout.setVisibility(View.VISIBLE);
                livenessPassportLayout.setVisibility(View.VISIBLE);
                livenessDriverLayout.setVisibility(View.VISIBLE);
            } else {
                livenessIdLayout.setVisibility(View.GONE);
                livenessPassportLayout.setVisibility(View.GONE);
                livenessDriverLayout.setVisibility(View.GONE);
            }
        }

        // Add-face rows are shown only when callAddFace is set.
        if (!SdkConfig.callAddFace) {
            addFaceIdLayout.setVisibility(View.GONE);
            addFacePassportLayout.setVisibility(View.GONE);
            addFaceDriverLayout.setVisibility(View.GONE);
        } else {
            addFaceIdLayout.setVisibility(View.VISIBLE);
            addFacePassportLayout.setVisibility(View.VISIBLE);
            addFaceDriverLayout.setVisibility(View.VISIBLE);
        }

        // Any tier other than STANDARD or ADVANCED never shows liveness rows, whatever the
        // liveness flags say.
        if (SdkConfig.sdkVersion != SDKEnum.VersionSDKEnum.STANDARD.getValue()
                && SdkConfig.sdkVersion != SDKEnum.VersionSDKEnum.ADVANCED.getValue()) {
            livenessIdLayout.setVisibility(View.GONE);
            livenessPassportLayout.setVisibility(View.GONE);
            livenessDriverLayout.setVisibility(View.GONE);
        }

        // Previews are read back from files saved under these names through BitmapFileSaver.
        // decodeFile returns null for a missing or unreadable file rather than throwing.
        Bitmap frontBitmap = BitmapFactory.decodeFile(BitmapFileSaver.getFilePath(getContext(), "front_preview"));
        Bitmap rearBitmap = BitmapFactory.decodeFile(BitmapFileSaver.getFilePath(getContext(), "rear_preview"));
        Bitmap portraitBitmap = BitmapFactory.decodeFile(BitmapFileSaver.getFilePath(getContext(), "portrait_preview"));

        frontPreviewBitmap = frontBitmap;
        rearPreviewBitmap = rearBitmap;
        portraitPreviewBitmap = portraitBitmap;

        // The same bitmap objects fill the result thumbnails, the review thumbnails and the
        // portrait preview, so each file is decoded only once.
        frontReviewImage.setImageBitmap(frontBitmap);
        rearReviewImage.setImageBitmap(rearBitmap);

        rearImage.setImageBitmap(rearBitmap);

        // Only cards show a rear side in the result and review strips. Passports and driver
        // licences hide both rear views.
        if (SdkConfig.documentType.intValue() == SDKEnum.DocumentTypeEnum.IDENTITY_CARD.getValue()
                || SdkConfig.documentType.intValue() == SDKEnum.DocumentTypeEnum.MILITARY_CARD.getValue()) {
            rearReviewImage.setVisibility(View.VISIBLE);
            rearImage.setVisibility(View.VISIBLE);

        } else if (SdkConfig.documentType.intValue() == SDKEnum.DocumentTypeEnum.PASSPORT.getValue()
                || SdkConfig.documentType.intValue() == SDKEnum.DocumentTypeEnum.DRIVER_LICENSE.getValue()) {
            rearReviewImage.setVisibility(View.GONE);
            rearImage.setVisibility(View.GONE);
        }

        portraitReviewImage.setImageBitmap(portraitBitmap);

        frontImage.setImageBitmap(frontBitmap);
        portraitImage.setImageBitmap(portraitBitmap);

        previewPortraitImage.setImageBitmap(portraitBitmap);

        // Loaded last. bindResultField falls back to this text, so compare results must not be
        // shown before this view has been created.
        unknownText = getString(R.string.unknown_msg);

        return rootView;
    }

    /**
     * Routes taps by view id. Result thumbnails open the review layer, review thumbnails only
     * change the preview, and btnBack closes review.
     */
    public View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            int viewId = view.getId();
            if (viewId == R.id.btnExit) {
                // The listener is notified before finish(), so it still sees a live activity.
                // finish() is skipped when the fragment is detached.
                exitListener.onExit();
                if (getActivity() != null) getActivity().finish();

            } else if (viewId == R.id.imgFrontReview) {
                // Front and rear both reuse previewImage with the stored bitmap. The portrait
                // preview is hidden, so only one image is on screen.
                previewPortraitImage.setVisibility(View.GONE);
                previewImage.setImageBitmap(frontPreviewBitmap);
                previewImage.setVisibility(View.VISIBLE);

                resultLayout.setVisibility(View.GONE);
                reviewLayout.setVisibility(View.VISIBLE);

            } else if (viewId == R.id.imgRearReview) {
                previewPortraitImage.setVisibility(View.GONE);
                previewImage.setImageBitmap(rearPreviewBitmap);
                previewImage.setVisibility(View.VISIBLE);

                resultLayout.setVisibility(View.GONE);
                reviewLayout.setVisibility(View.VISIBLE);

            } else if (viewId == R.id.imgPortraitReview) {
                // The portrait preview already holds the portrait bitmap from onCreateView, so
                // only visibility changes here.
                previewImage.setVisibility(View.GONE);
                previewPortraitImage.setVisibility(View.VISIBLE);

                resultLayout.setVisibility(View.GONE);
                reviewLayout.setVisibility(View.VISIBLE);

            } else if (viewId == R.id.btnBack) {
                // Only the two layers are toggled, so the preview left on screen is kept for the
                // next time review opens.
                resultLayout.setVisibility(View.VISIBLE);
                reviewLayout.setVisibility(View.GONE);

            } else if (viewId == R.id.imgFront) {
                // Inside review these taps change the preview but keep resultLayout hidden.
                previewImage.setImageBitmap(frontPreviewBitmap);

                previewImage.setVisibility(View.VISIBLE);
                previewPortraitImage.setVisibility(View.GONE);

            } else if (viewId == R.id.imgRear) {
                previewImage.setImageBitmap(rearPreviewBitmap);

                previewImage.setVisibility(View.VISIBLE);
                previewPortraitImage.setVisibility(View.GONE);

            } else if (viewId == R.id.imgPortrait) {
                previewImage.setImageBitmap(portraitPreviewBitmap);

                previewImage.setVisibility(View.GONE);
                previewPortraitImage.setVisibility(View.VISIBLE);
            }
        }
    };

    /**
     * Parses resultJson again and sets each identity icon to correct when its probability is at
     * least matchThreshold, so a value equal to the threshold passes. With a threshold of 0.8, a
     * name_prob of 0.8 shows correct and 0.79 shows not correct. The id icon is not set here,
     * because bindResultField sets it from id_probs.
     */
    public static void applyIdentityIcons(ResultFragment model) {
        try {
            JSONObject result = new JSONObject(model.resultJson);
            // getJSONObject throws when "object" is absent, and getDouble throws for a missing or
            // non-numeric key. The catch then ends the method, so icons after the failing key keep
            // their previous image.
            if (result.getJSONObject("object") != null) {

                if (result.getJSONObject("object").getDouble("name_prob") >= SdkConfig.matchThreshold)
                    model.nameProb.setImageResource(R.mipmap.ic_correct);
                else model.nameProb.setImageResource(R.mipmap.ic_not_correct);

                if (result.getJSONObject("object").getDouble("issue_place_prob") >= SdkConfig.matchThreshold)
                    model.originLocationProb.setImageResource(R.mipmap.ic_correct);
                else model.originLocationProb.setImageResource(R.mipmap.ic_not_correct);

                // The issue date has a list of probabilities rather than one value, so it goes
                // through the shared check that requires every entry to pass.
                model.applyIssueDateIcon(result, model.issueDateProb);

                if (result.getJSONObject("object").getDouble("recent_location_prob") >= SdkConfig.matchThreshold)
                    model.recentLocationProb.setImageResource(R.mipmap.ic_correct);
                else model.recentLocationProb.setImageResource(R.mipmap.ic_not_correct);

                if (result.getJSONObject("object").getDouble("birth_day_prob") >= SdkConfig.matchThreshold)
                    model.birthDayProb.setImageResource(R.mipmap.ic_correct);
                else model.birthDayProb.setImageResource(R.mipmap.ic_not_correct);
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Uses the same threshold rule as the identity icons, over the passport keys. Here id_prob
     * sets the id icon directly, and issue_place_prob sets originLocationPassportProb. Icons are
     * set in order, so a missing key stops the rest.
     */
    public static void applyPassportIcons(ResultFragment model) {
        try {
            JSONObject result = new JSONObject(model.resultJson);
            if (result.getJSONObject("object") != null) {

                if (result.getJSONObject("object").getDouble("id_prob") >= SdkConfig.matchThreshold)
                    model.idPassportProb.setImageResource(R.mipmap.ic_correct);
                else model.idPassportProb.setImageResource(R.mipmap.ic_not_correct);

                if (result.getJSONObject("object").getDouble("name_prob") >= SdkConfig.matchThreshold)
                    model.namePassportProb.setImageResource(R.mipmap.ic_correct);
                else model.namePassportProb.setImageResource(R.mipmap.ic_not_correct);

                if (result.getJSONObject("object").getDouble("gender_prob") >= SdkConfig.matchThreshold)
                    model.genderPassportProb.setImageResource(R.mipmap.ic_correct);
                else model.genderPassportProb.setImageResource(R.mipmap.ic_not_correct);

                if (result.getJSONObject("object").getDouble("birth_day_prob") >= SdkConfig.matchThreshold)
                    model.birthDayPassportProb.setImageResource(R.mipmap.ic_correct);
                else model.birthDayPassportProb.setImageResource(R.mipmap.ic_not_correct);

                if (result.getJSONObject("object").getDouble("birth_place_prob") >= SdkConfig.matchThreshold)
                    model.birthPlacePassportProb.setImageResource(R.mipmap.ic_correct);
                else model.birthPlacePassportProb.setImageResource(R.mipmap.ic_not_correct);

                model.applyIssueDateIcon(result, model.issueDatePassportProb);

                if (result.getJSONObject("object").getDouble("valid_date_prob") >= SdkConfig.matchThreshold)
                    model.validDatePassportProb.setImageResource(R.mipmap.ic_correct);
                else model.validDatePassportProb.setImageResource(R.mipmap.ic_not_correct);

                if (result.getJSONObject("object").getDouble("issue_place_prob") >= SdkConfig.matchThreshold)
                    model.originLocationPassportProb.setImageResource(R.mipmap.ic_correct);
                else model.originLocationPassportProb.setImageResource(R.mipmap.ic_not_correct);
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Driver licence version, which adds rank_prob. Keys are checked in the order below, and the
     * first missing or non-numeric key ends the method through the catch.
     */
    public static void applyDriverIcons(ResultFragment model) {
        try {
            JSONObject result = new JSONObject(model.resultJson);
            if (result.getJSONObject("object") != null) {

                if (result.getJSONObject("object").getDouble("id_prob") >= SdkConfig.matchThreshold)
                    model.idDriverProb.setImageResource(R.mipmap.ic_correct);
                else model.idDriverProb.setImageResource(R.mipmap.ic_not_correct);

                if (result.getJSONObject("object").getDouble("name_prob") >= SdkConfig.matchThreshold)
                    model.nameDriverProb.setImageResource(R.mipmap.ic_correct);
                else model.nameDriverProb.setImageResource(R.mipmap.ic_not_correct);

                if (result.getJSONObject("object").getDouble("gender_prob") >= SdkConfig.matchThreshold)
                    model.genderDriverProb.setImageResource(R.mipmap.ic_correct);
                else model.genderDriverProb.setImageResource(R.mipmap.ic_not_correct);

                if (result.getJSONObject("object").getDouble("birth_day_prob") >= SdkConfig.matchThreshold)
                    model.birthDayDriverProb.setImageResource(R.mipmap.ic_correct);
                else model.birthDayDriverProb.setImageResource(R.mipmap.ic_not_correct);

                model.applyIssueDateIcon(result, model.issueDateDriverProb);

                if (result.getJSONObject("object").getDouble("valid_date_prob") >= SdkConfig.matchThreshold)
                    model.validDateDriverProb.setImageResource(R.mipmap.ic_correct);
                else model.validDateDriverProb.setImageResource(R.mipmap.ic_not_correct);

                if (result.getJSONObject("object").getDouble("issue_place_prob") >= SdkConfig.matchThreshold)
                    model.originLocationDriverProb.setImageResource(R.mipmap.ic_correct);
                else model.originLocationDriverProb.setImageResource(R.mipmap.ic_not_correct);

                if (result.getJSONObject("object").getDouble("birth_place_prob") >= SdkConfig.matchThreshold)
                    model.birthPlaceDriverProb.setImageResource(R.mipmap.ic_correct);
                else model.birthPlaceDriverProb.setImageResource(R.mipmap.ic_not_correct);

                if (result.getJSONObject("object").getDouble("rank_prob") >= SdkConfig.matchThreshold)
                    model.rankDriverProb.setImageResource(R.mipmap.ic_correct);
                else model.rankDriverProb.setImageResource(R.mipmap.ic_not_correct);
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Marks the issue date correct only if every entry of issue_date_probs reaches matchThreshold,
     * and stops at the first entry below it. For [0.95, 0.7, 0.9] with a threshold of 0.8, the
     * loop breaks at index 1 and the icon shows not correct. An empty array leaves the flag true
     * and shows correct. A missing key leaves the icon untouched.
     */
    public final void applyIssueDateIcon(JSONObject result, ImageView issueDateProb) {
        try {
            JSONArray issueDateProbs;
            boolean checkIssueDate = true;
            if (result.getJSONObject("object").has("issue_date_probs")) {
                issueDateProbs = result.getJSONObject("object").getJSONArray("issue_date_probs");

                int length = issueDateProbs.length();

                for (int i = 0; i < length; i++) {
                    // Each entry goes through String.valueOf and then parseDouble, so both numbers
                    // and numeric strings are accepted. Anything else throws, and the broad catch
                    // leaves the icon unchanged.
                    double temVal = Double.parseDouble(String.valueOf(issueDateProbs.get(i)));
                    if (temVal < SdkConfig.matchThreshold) {
                        checkIssueDate = false;
                        break;
                    }
                }

                if (checkIssueDate) issueDateProb.setImageResource(R.mipmap.ic_correct);
                else issueDateProb.setImageResource(R.mipmap.ic_not_correct);
                // Logs the pass or fail outcome at debug level.
                Log.d(TAG, "check issue date: " + checkIssueDate);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Turns a liveness response into one message and a pass or fail colour, applied to the
     * liveness line of all three sections. The work is posted to the UI thread through the host
     * activity, and nothing happens when there is no host. runOnUiThread runs the block at once if
     * the caller is already on that thread.
     */
    public void showLivenessResult(final String data) {
        if (getHostActivity() != null) {
            getHostActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    String liveMsg = data;

                    // Starts false, so every path that doesn't reach an explicit success shows
                    // red.
                    boolean liveness = false;
                    try {
                        String liveName;
                        // Gson returns null for empty input and throws for malformed JSON. Both
                        // cases end with the cannot-connect message.
                        BaseResultResponse<LivenessResult> resultResponse = gson.fromJson(liveMsg, new TypeToken<BaseResultResponse<LivenessResult>>() {
                        }.getType());

                        if (resultResponse != null) {
                            // IDG-00000000 is treated as the success code. The server's liveness
                            // message is shown, and the check passes only when the liveness field
                            // is exactly "success".
                            if (resultResponse.getMessage() != null && resultResponse.getMessage().equals("IDG-00000000")) {
                                try {
                                    liveMsg = resultResponse.getObject().getLiveness_msg();
                                    liveName = resultResponse.getObject().getLiveness();
                                    if (liveName != null && liveName.equals("success")) liveness = true;

                                } catch (Exception e) {
                                    e.printStackTrace();
                                    // If the object is null or a getter throws, even the success
                                    // code ends with the cannot-connect message in red.
                                    liveMsg = getResources().getString(R.string.cannot_connect_server);
                                }

                            } else if (resultResponse.getMessage() != null) {
                                try {
                                    liveMsg = resultResponse.getObject().getLiveness_msg();
                                } catch (Exception e) {
                                    e.printStackTrace();
                                    liveMsg = IdgApi.getErrorMessage(getHostActivity(), resultResponse.getMessage());
                                }
                            }

                        } else liveMsg = getResources().getString(R.string.cannot_connect_server);

                    } catch (Exception e) {
                        e.printStackTrace();
                        liveMsg = getResources().getString(R.string.cannot_connect_server);

                    } finally {
                        // The finally block runs on every path, including after a caught
                        // exception, so the three lines always get the final text and colour.
                        if (liveness) {
                            checkLiveIdText.setTextColor(getResources().getColor(R.color.md_green_600));
                            checkLivePassportText.setTextColor(getResources().getColor(R.color.md_green_600));
                            checkLiveDriverText.setTextColor(getResources().getColor(R.color.md_green_600));
                        } else {
                            checkLiveIdText.setTextColor(getResources().getColor(R.color.md_red_600));
                            checkLivePassportText.setTextColor(getResources().getColor(R.color.md_red_600));
                            checkLiveDriverText.setTextColor(getResources().getColor(R.color.md_red_600));
                        }

                        checkLiveIdText.setText(liveMsg);
                        checkLivePassportText.setText(liveMsg);
                        checkLiveDriverText.setText(liveMsg);
                    }
                }
            });
        }
    }

    /**
     * Stores the compare response in resultJson first, because the static field and icon helpers
     * parse that field again. It then parses the response as the model for the configured document
     * type, shows a status line, and fills the fields and icons. If documentType matches none of
     * the four types, the response is only stored.
     */
    public void showCompareResult(final String data) {
        if (getHostActivity() != null) {
            getHostActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    resultJson = data;
                    if (SdkConfig.documentType.intValue() == SDKEnum.DocumentTypeEnum.IDENTITY_CARD.getValue()
                            || SdkConfig.documentType.intValue() == SDKEnum.DocumentTypeEnum.MILITARY_CARD.getValue()) {
                        // Success code. The three branches below follow the same flow and differ
                        // only in the model type, the status view and the list of fields.
                        final String success = "IDG-00000000";

                        try {
                            BaseResultResponse<IdentityCard> response = gson.fromJson(resultJson, new TypeToken<BaseResultResponse<IdentityCard>>() {
                            }.getType());

                            if (response != null) {
                                String msg = null, warningMsg = null;

                                try {
                                    msg = response.getMessage();

                                } catch (Exception e) {
                                    Log.e(TAG, "Cannot extract msg -> " + e);
                                }

                                // Only the first warning is shown. A null object or an empty list
                                // throws, is caught and leaves warningMsg null, so the success
                                // text is shown instead.
                                try {
                                    if (response.getObject().getWarning_msg() != null) {
                                        warningMsg = response.getObject().getWarning_msg().get(0);
                                    }

                                } catch (Exception e) {
                                    Log.d(TAG, "Cannot extract warning msg");
                                }

                                // The same error-code text is used for both failure paths below.
                                String errorCode = getResources().getString(R.string.str_errorCode);

                                // A non-success code shows the generic error-code text in red and
                                // returns before any field is filled. The test for IDG-00000090
                                // trims the message first, and that code also opens an error
                                // dialog with the str_expert_token text.
                                if (msg != null && !msg.equals(success)) {
                                    try {
                                        if (response.getMessage().trim().equals("IDG-00000090"))
                                            showErrorDialog(getResources().getString(R.string.str_expert_token));
                                    } catch (Exception ex) {
                                        ex.printStackTrace();
                                    }

                                    // The static accessor returns the same errorText field, so
                                    // these writes reach the card status line.
                                    getErrorText(ResultFragment.this).setText(errorCode);
                                    getErrorText(ResultFragment.this).setTextColor(getResources().getColor(R.color.md_red_600));
                                    return;
                                }

                                // A response without a message is handled like an error code: red
                                // error text and no fields filled.
                                if (msg == null) {
                                    getErrorText(ResultFragment.this).setText(errorCode);
                                    getErrorText(ResultFragment.this).setTextColor(getResources().getColor(R.color.md_red_600));
                                    return;
                                }

                                // A warning shows in yellow in place of the green success text.
                                // The fields are filled in both cases.
                                try {
                                    if (warningMsg != null && !warningMsg.isEmpty()) {
                                        getErrorText(ResultFragment.this).setText(warningMsg);
                                        getErrorText(ResultFragment.this).setTextColor(getResources().getColor(R.color.md_yellow_600));
                                    } else {
                                        getErrorText(ResultFragment.this).setText(getResources().getString(R.string.str_hop_le));
                                        getErrorText(ResultFragment.this).setTextColor(getResources().getColor(R.color.md_green_600));
                                    }

                                } catch (Exception e) {
                                    e.printStackTrace();
                                }

                                // Each call parses resultJson again and writes one text view. The
                                // "id" call also rebuilds idHtml and sets idProb from the
                                // per-character probabilities.
                                bindResultField(ResultFragment.this, R.id.tv_id, "id");
                                bindResultField(ResultFragment.this, R.id.tv_name, "name");
                                bindResultField(ResultFragment.this, R.id.tv_birth_day, "birth_day");
                                bindResultField(ResultFragment.this, R.id.tv_recent_location, "recent_location");
                                bindResultField(ResultFragment.this, R.id.tv_gender, "gender");
                                bindResultField(ResultFragment.this, R.id.tv_issue_date, "issue_date");
                                bindResultField(ResultFragment.this, R.id.tv_issue_place, "issue_place");

                                // Icons are set after the fields, from the same stored JSON.
                                applyIdentityIcons(ResultFragment.this);

                            } else {
                                // A null parse comes from empty input. The status line shows the
                                // cannot-connect text in red, and resultJson is replaced by the
                                // error_ocr_alert string.
                                errorText.setText(getResources().getString(R.string.cannot_connect_server));
                                getErrorText(ResultFragment.this).setTextColor(getResources().getColor(R.color.md_red_600));
                                setResultJson(ResultFragment.this, getResources().getString(R.string.error_ocr_alert));
                            }

                        } catch (Exception e) {
                            // Malformed JSON, or any later step that throws, ends here. It gets
                            // the same status text and the same resultJson replacement as the null
                            // case.
                            e.printStackTrace();
                            errorText.setText(getResources().getString(R.string.cannot_connect_server));
                            getErrorText(ResultFragment.this).setTextColor(getResources().getColor(R.color.md_red_600));
                            resultJson = getResources().getString(R.string.error_ocr_alert);
                            Log.e(TAG, "Cannot extract info -> " + e);
                        }
                    } else if (SdkConfig.documentType.intValue() == SDKEnum.DocumentTypeEnum.PASSPORT.getValue()) {
                        final String success = "IDG-00000000";

                        try {
                            BaseResultResponse<Passport> response = gson.fromJson(resultJson, new TypeToken<BaseResultResponse<Passport>>() {
                            }.getType());
                            // Logs the whole response text at debug level before handling it.
                            Log.d(TAG, "RESULT" + resultJson);

                            if (response != null) {
                                String msg = null, warningMsg = null;

                                try {
                                    msg = response.getMessage();

                                } catch (Exception e) {
                                    Log.e(TAG, "Cannot extract msg -> " + e);
                                }

                                try {
                                    if (response.getObject().getWarning_msg() != null) {
                                        warningMsg = response.getObject().getWarning_msg().get(0);
                                    }

                                } catch (Exception e) {
                                    Log.d(TAG, "Cannot extract warning msg");
                                }

                                String errorCode = getString(R.string.str_errorCode);
                                if (msg != null && !msg.equals(success)) {
                                    try {
                                        if (response.getMessage().trim().equals("IDG-00000090"))
                                            showErrorDialog(getResources().getString(R.string.str_expert_token));
                                    } catch (Exception ex) {
                                        ex.printStackTrace();
                                    }

                                    getErrorPassportText(ResultFragment.this).setText(errorCode);
                                    getErrorPassportText(ResultFragment.this).setTextColor(getResources().getColor(R.color.md_red_600));
                                    return;
                                }

                                if (msg == null) {
                                    getErrorPassportText(ResultFragment.this).setText(errorCode);
                                    getErrorPassportText(ResultFragment.this).setTextColor(getResources().getColor(R.color.md_red_600));
                                    return;
                                }

                                try {
                                    if (warningMsg != null && !warningMsg.isEmpty()) {
                                        getErrorPassportText(ResultFragment.this).setText(warningMsg);
                                        getErrorPassportText(ResultFragment.this).setTextColor(getResources().getColor(R.color.md_yellow_600));
                                    } else {
                                        getErrorPassportText(ResultFragment.this).setText(getResources().getString(R.string.str_hop_le));
                                        getErrorPassportText(ResultFragment.this).setTextColor(getResources().getColor(R.color.md_green_600));
                                    }

                                } catch (Exception e) {
                                    e.printStackTrace();
                                }

                                // For the passport, the "id" key still runs the per-character
                                // branch of bindResultField, which sets the identity section's
                                // idProb. The passport id icon is set from id_prob in
                                // applyPassportIcons.
                                bindResultField(ResultFragment.this, R.id.tv_id_passport, "id");
                                bindResultField(ResultFragment.this, R.id.tv_name_passport, "name");
                                bindResultField(ResultFragment.this, R.id.tv_gender_passport, "gender");
                                bindResultField(ResultFragment.this, R.id.tv_birth_day_passport, "birth_day");
                                bindResultField(ResultFragment.this, R.id.tv_birth_place_passport, "birth_place");
                                bindResultField(ResultFragment.this, R.id.tv_issue_date_passport, "issue_date");
                                bindResultField(ResultFragment.this, R.id.tv_valid_date_passport, "valid_date");
                                bindResultField(ResultFragment.this, R.id.tv_issue_place_passport, "issue_place");

                                applyPassportIcons(ResultFragment.this);

                            } else {
                                errorPassportText.setText(getResources().getString(R.string.cannot_connect_server));
                                getErrorPassportText(ResultFragment.this).setTextColor(getResources().getColor(R.color.md_red_600));
                                setResultJson(ResultFragment.this, getResources().getString(R.string.error_ocr_alert));
                            }

                        } catch (Exception e) {
                            errorPassportText.setText(getResources().getString(R.string.cannot_connect_server));
                            getErrorPassportText(ResultFragment.this).setTextColor(getResources().getColor(R.color.md_red_600));
                            resultJson = getResources().getString(R.string.error_ocr_alert);
                            Log.e(TAG, "Cannot extract info -> " + e);
                        }
                    } else if (SdkConfig.documentType.intValue() == SDKEnum.DocumentTypeEnum.DRIVER_LICENSE.getValue()) {
                        final String success = "IDG-00000000";

                        try {
                            BaseResultResponse<DriverLicense> response = gson.fromJson(resultJson, new TypeToken<BaseResultResponse<DriverLicense>>() {
                            }.getType());
                            // Logged through the static accessor, which reads the same resultJson
                            // field.
                            Log.d(TAG, "RESULT" + getResultJson(ResultFragment.this));

                            if (response != null) {
                                String msg = null, warningMsg = null;

                                try {
                                    msg = response.getMessage();

                                } catch (Exception e) {
                                    Log.e(TAG, "Cannot extract msg -> " + e);
                                }

                                try {
                                    if (response.getObject().getWarning_msg() != null) {
                                        warningMsg = response.getObject().getWarning_msg().get(0);
                                    }

                                } catch (Exception e) {
                                    Log.d(TAG, "Cannot extract warning msg");
                                }

                                String errorCode = getString(R.string.str_errorCode);
                                if (msg != null && !msg.equals(success)) {
                                    try {
                                        if (response.getMessage().trim().equals("IDG-00000090"))
                                            showErrorDialog(getResources().getString(R.string.str_expert_token));
                                    } catch (Exception ex) {
                                        ex.printStackTrace();
                                    }

                                    getErrorDriverText(ResultFragment.this).setText(errorCode);
                                    getErrorDriverText(ResultFragment.this).setTextColor(getResources().getColor(R.color.md_red_600));
                                    return;
                                }

                                if (msg == null) {
                                    getErrorDriverText(ResultFragment.this).setText(errorCode);
                                    getErrorDriverText(ResultFragment.this).setTextColor(getResources().getColor(R.color.md_red_600));
                                    return;
                                }

                                try {
                                    if (warningMsg != null && !warningMsg.isEmpty()) {
                                        getErrorDriverText(ResultFragment.this).setText(warningMsg);
                                        getErrorDriverText(ResultFragment.this).setTextColor(getResources().getColor(R.color.md_yellow_600));
                                    } else {
                                        getErrorDriverText(ResultFragment.this).setText(getResources().getString(R.string.str_hop_le));
                                        getErrorDriverText(ResultFragment.this).setTextColor(getResources().getColor(R.color.md_green_600));
                                    }

                                } catch (Exception e) {
                                    e.printStackTrace();
                                }

                                // Driver fields add rank. As with the passport, the driver id icon
                                // is set from id_prob by applyDriverIcons.
                                bindResultField(ResultFragment.this, R.id.tv_id_driver, "id");
                                bindResultField(ResultFragment.this, R.id.tv_name_driver, "name");
                                bindResultField(ResultFragment.this, R.id.tv_gender_driver, "gender");
                                bindResultField(ResultFragment.this, R.id.tv_birth_day_driver, "birth_day");
                                bindResultField(ResultFragment.this, R.id.tv_birth_place_driver, "birth_place");
                                bindResultField(ResultFragment.this, R.id.tv_issue_date_driver, "issue_date");
                                bindResultField(ResultFragment.this, R.id.tv_valid_date_driver, "valid_date");
                                bindResultField(ResultFragment.this, R.id.tv_issue_place_driver, "issue_place");
                                bindResultField(ResultFragment.this, R.id.tv_rank_driver, "rank");

                                applyDriverIcons(ResultFragment.this);

                            } else {
                                errorDriverText.setText(getResources().getString(R.string.cannot_connect_server));
                                getErrorDriverText(ResultFragment.this).setTextColor(getResources().getColor(R.color.md_red_600));
                                setResultJson(ResultFragment.this, getResources().getString(R.string.error_ocr_alert));
                            }

                        } catch (Exception e) {
                            errorDriverText.setText(getResources().getString(R.string.cannot_connect_server));
                            getErrorDriverText(ResultFragment.this).setTextColor(getResources().getColor(R.color.md_red_600));
                            resultJson = getResources().getString(R.string.error_ocr_alert);
                            Log.e(TAG, "Cannot extract info -> " + e);
                        }
                    }
                }
            });
        }
    }

    /**
     * Reads one key from "object" in resultJson and writes it to the text view with the given id.
     * It falls back to unknownText when the value is empty or any step throws. The "id" key also
     * needs id_probs: if that key is missing, the field falls back to unknownText even though the
     * id itself was read.
     */
    public static void bindResultField(final ResultFragment model, int fieldId, String jsonKey) {
        String id;
        try {
            JSONObject result = new JSONObject(model.resultJson);
            id = result.getJSONObject("object").getString(jsonKey);
            if (jsonKey.equals("id")) {
                double idProbThreshold = SdkConfig.matchThreshold;
                // getString turns the array into its JSON text, such as "[0.99,0.5,0.97]". The
                // substring drops the first and last characters, the brackets, and the rest is
                // split on commas.
                String idProbs = result.getJSONObject("object").getString("id_probs");

                idProbs = idProbs.substring(1, idProbs.length() - 1);
                // Splitting on an empty pattern gives one element per character. A leading empty
                // element, which some Java versions produce, is dropped so that ids[i] lines up
                // with probs[i].
                String[] ids = id.split("");
                String[] probs = idProbs.split(",");

                if (ids[0].trim().equals("")) ids = Arrays.copyOfRange(ids, 1, ids.length);

                List<String> idProbList = new ArrayList<>();

                // Example with a threshold of 0.8: the id "0123" with id_probs
                // [0.99,0.5,0.97,0.96] gives idHtml 0<font color="#ff3d00">1</font>23 and a
                // not-correct idProb. If the id has more characters than probabilities, probs[i]
                // throws and the catch shows unknownText.
                if (probs.length > 0) {
                    // Clears the HTML left by any earlier call, so characters don't build up
                    // across results.
                    idHtml(model, "");

                    // characters whose confidence is below the threshold are shown in red
                    for (int i = 0; i < ids.length; i++) {
                        idProbList.add(probs[i]);

                        // Probabilities are parsed per character. A non-numeric entry throws, and
                        // the outer catch falls back to unknownText.
                        if (Double.parseDouble(idProbList.get(i)) < idProbThreshold)
                            ids[i] = "<font color=\"#ff3d00\">" + ids[i] + "</font>";
                        model.idHtml += ids[i];
                    }

                    // The icon starts as correct and flips at the first probability below the
                    // threshold. Only the first ids.length probabilities were collected, so any
                    // extra ones are ignored.
                    try {
                        model.idProb.setImageResource(R.mipmap.ic_correct);

                        for (int i = 0; i < idProbList.size(); i++) {
                            if (Double.parseDouble(idProbList.get(i)) < idProbThreshold) {
                                model.idProb.setImageResource(R.mipmap.ic_not_correct);
                                break;
                            }
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }

            // An empty value is shown as unknownText, which also stops the HTML from replacing it
            // below.
            if (id.equals("")) id = model.unknownText;

        } catch (Exception e) {
            Log.e(TAG, "Cannot extract " + jsonKey + " -> " + e);
            id = model.unknownText;
        }

        // Every field first gets the plain value. Only tv_id holding a read value is then overwritten
        // with the coloured HTML, so the other fields, including other "id" fields, keep plain text.
        try {
            ((TextView) model.rootView.findViewById(fieldId)).setText(id);
            if (fieldId == R.id.tv_id && !id.equals(model.unknownText)) {
                // The Html.fromHtml form that takes a mode flag exists from API 24 (N). Older
                // devices use the single-argument form.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N)
                    ((TextView) model.rootView.findViewById(fieldId)).setText(Html.fromHtml(model.idHtml, Html.FROM_HTML_MODE_COMPACT));
                else ((TextView) model.rootView.findViewById(fieldId)).setText(Html.fromHtml(model.idHtml));
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Replaces the built-up id HTML with the given value.
     */
    private static void idHtml(ResultFragment model, String value) {
        model.idHtml = value;
    }

    /**
     * Hides the compare, liveness and add-face rows of all three sections, and both portrait
     * thumbnails. It changes views directly without posting to the UI thread, so it must be called
     * on that thread after onCreateView.
     */
    public void hideResultSections() {
        compareIdLayout.setVisibility(View.GONE);
        comparePassportLayout.setVisibility(View.GONE);
        compareDriverLayout.setVisibility(View.GONE);

        livenessIdLayout.setVisibility(View.GONE);
        livenessPassportLayout.setVisibility(View.GONE);
        livenessDriverLayout.setVisibility(View.GONE);

        addFaceIdLayout.setVisibility(View.GONE);
        addFacePassportLayout.setVisibility(View.GONE);
        addFaceDriverLayout.setVisibility(View.GONE);

        portraitReviewImage.setVisibility(View.GONE);
        portraitImage.setVisibility(View.GONE);
    }

    /**
     * Shows the generic error code in red in all three status lines when unknownError is false.
     * When it is true, nothing changes. Like the other show methods, it is posted to the UI
     * thread.
     */
    public void showErrors(final boolean unknownError) {
        if (getHostActivity() != null) {
            getHostActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (!unknownError) {
                        String errorCode = getResources().getString(R.string.str_errorCode);

                        errorText.setText(errorCode);
                        errorText.setTextColor(getResources().getColor(R.color.md_red_600));

                        errorPassportText.setText(getString(R.string.str_errorCode));
                        errorPassportText.setTextColor(getResources().getColor(R.color.md_red_600));

                        errorDriverText.setText(getString(R.string.str_errorCode));
                        errorDriverText.setTextColor(getResources().getColor(R.color.md_red_600));
                    }
                }
            });
        }
    }

    /**
     * Marks add-face as failed, in red, in all three sections, so the visible one shows it.
     */
    public void showAddFaceFailed() {
        if (getHostActivity() != null) {
            getHostActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    addFaceIdText.setText(getResources().getString(R.string.ekyc_add_face_fail));
                    addFaceIdText.setTextColor(getResources().getColor(R.color.md_red_600));

                    addFacePassportText.setText(getResources().getString(R.string.ekyc_add_face_fail));
                    addFacePassportText.setTextColor(getResources().getColor(R.color.md_red_600));

                    addFaceDriverText.setText(getResources().getString(R.string.ekyc_add_face_fail));
                    addFaceDriverText.setTextColor(getResources().getColor(R.color.md_red_600));
                }
            });
        }
    }

    /**
     * Shows liveness as failed in all three sections, in red with the liveness_fail_mark string,
     * without reading any response.
     */
    public void showLivenessFailed() {
        if (getHostActivity() != null) {
            getHostActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    checkLiveIdText.setTextColor(getResources().getColor(R.color.md_red_600));
                    checkLivePassportText.setTextColor(getResources().getColor(R.color.md_red_600));
                    checkLiveDriverText.setTextColor(getResources().getColor(R.color.md_red_600));

                    checkLiveIdText.setText(getResources().getString(R.string.liveness_fail_mark));
                    checkLivePassportText.setText(getResources().getString(R.string.liveness_fail_mark));
                    checkLiveDriverText.setText(getResources().getString(R.string.liveness_fail_mark));
                }
            });
        }
    }

    /**
     * Static accessors used inside the runnables. They read and write the same fields as direct
     * access.
     */
    public static String getResultJson(ResultFragment fragment) {
        return fragment.resultJson;
    }

    public static TextView getErrorDriverText(ResultFragment fragment) {
        return fragment.errorDriverText;
    }

    public static TextView getErrorPassportText(ResultFragment fragment) {
        return fragment.errorPassportText;
    }

    /**
     * Returns its argument, so a call can also be used as an expression.
     */
    public static String setResultJson(ResultFragment fragment, String resultJson) {
        fragment.resultJson = resultJson;
        return resultJson;
    }

    public static TextView getErrorText(ResultFragment fragment) {
        return fragment.errorText;
    }

    /**
     * Callback for the exit button. onExit runs before the host activity is finished.
     */
    public interface ExitListener {
        void onExit();
    }
}
