/*
 * Shows the document-type picker screen: it inflates the layout, applies the configured title,
 * subtitle and logo from the shared SDK config, and gives each document row a click listener. The
 * four document listeners report their type value through the listener field, and a click does
 * nothing while that field is null, so the owner must set it for a choice to arrive. Configuration
 * is read only in onCreateView, so a later change to SdkConfig appears only when the view is
 * created again.
 */
package app.ekyc.capture;

import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.idg.state.SdkConfig;
import app.idg.state.SdkUtils;
import com.telviren.idg.sdk.R;

public class SelectDocumentFragment2 extends BaseFragment2 {

    public TextView titleView, subtitleView;
    public LinearLayout identityCardLayout, passportLayout, militaryCardLayout;
    public LinearLayout driverLicenseLayout;
    public ImageView tradeMarkImage, exitImage;
    /**
     * Inflated layout, kept and also returned from onCreateView.
     */
    public View rootView;

    /**
     * Callback the owner implements to receive the picked type as an SDKEnum.DocumentTypeEnum
     * value.
     */
    public interface DocumentTypeListener {

        void onDocumentSelected(int documentType);
    }

    /**
     * Set by the owner; while it is null, every document click is ignored.
     */
    public DocumentTypeListener listener;

    /**
     * Android recreates fragments through a public no-argument constructor, so this one must stay
     * public and empty.
     */
    public SelectDocumentFragment2() {
        // Required empty public constructor
    }

    /**
     * Creates a new instance of this fragment with empty arguments.
     */
    public static SelectDocumentFragment2 newInstance() {
        SelectDocumentFragment2 fragment = new SelectDocumentFragment2();
        // An empty bundle is attached anyway, so getArguments returns non-null for instances made
        // here.
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment framework adds the returned view to the
        // container itself.
        rootView = inflater.inflate(R.layout.fragment_ekyc_select, container, false);
        RelativeLayout selectDocumentLayout = rootView.findViewById(R.id.rlSelectDocument);
        titleView = rootView.findViewById(R.id.txtTitleSelect);
        subtitleView = rootView.findViewById(R.id.txtSubTitleSelect);
        identityCardLayout = rootView.findViewById(R.id.llSelectIdentityCard);
        passportLayout = rootView.findViewById(R.id.llSelectPassport);
        militaryCardLayout = rootView.findViewById(R.id.llSelectMilitaryCard);
        driverLicenseLayout = rootView.findViewById(R.id.llSelectDriverLicense);
        tradeMarkImage = rootView.findViewById(R.id.imgTradeMark);
        exitImage = rootView.findViewById(R.id.btnExitSelectDocument);

        // An empty configured subtitle leaves the layout's own text in place.
        if (!SdkConfig.selectSubtitle.isEmpty()) {
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.N) {
                // for 24 api and more
                subtitleView.setText(
                        Html.fromHtml(SdkConfig.selectSubtitle, Html.FROM_HTML_MODE_COMPACT));
            } else {
                // or for older api
                subtitleView.setText(Html.fromHtml(SdkConfig.selectSubtitle));
            }
        }

        // The title is trimmed before HTML parsing; the subtitle is passed as it is.
        if (!SdkConfig.selectTitle.isEmpty()) {
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.N) {
                // for 24 api and more
                titleView.setText(
                        Html.fromHtml(SdkConfig.selectTitle.trim(), Html.FROM_HTML_MODE_COMPACT));
            } else {
                // or for older api
                titleView.setText(Html.fromHtml(SdkConfig.selectTitle.trim()));
            }
        }

        // With changeTheme off or no logo set, the image stays visible with the layout's own
        // picture and size.
        if (!SdkConfig.hideTradeMark) {
            tradeMarkImage.setVisibility(View.VISIBLE);
            if (SdkConfig.changeTheme && !SdkUtils.isEmpty(SdkConfig.logo)) {
                SdkUtils.loadImage(tradeMarkImage, getActivity(), SdkConfig.logo);
                // Width and height come from the config in dp and are converted to pixels for the
                // layout params.
                tradeMarkImage.getLayoutParams().width
                        = SdkUtils.dpToPx(SdkConfig.logoWidth);
                tradeMarkImage.getLayoutParams().height
                        = SdkUtils.dpToPx(SdkConfig.logoHeight);
            }
        } else {
            // INVISIBLE hides the logo but keeps its space, so the rest of the layout does not
            // shift.
            tradeMarkImage.setVisibility(View.INVISIBLE);
        }

        // Each document row gets its own listener that holds this fragment and forwards one fixed
        // type value.
        identityCardLayout.setOnClickListener(
                new SelectIdentityCardClickListener(this));

        passportLayout.setOnClickListener(
                new SelectDocumentFragmentPassportClickListener(this));

        militaryCardLayout.setOnClickListener(
                new SelectMilitaryCardClickListener(this));

        driverLicenseLayout.setOnClickListener(
                new SelectDriverLicenseClickListener(this));

        exitImage.setOnClickListener(new SelectDocumentFragmentExitClickListener(this));

        return rootView;
    }
}
