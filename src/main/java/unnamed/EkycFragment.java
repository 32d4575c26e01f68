/*
 * Runs the customer identification step of the signing activity. setupViews fills the shared step
 * layout with identification texts; the start button launches the eKYC SDK activity for a result,
 * and the close icon asks for confirmation before finishing the host with a close flag.
 * onActivityResult parses the SDK's JSON results with Gson into the presenter's shared
 * ThongTinGiayTo, then switches the host activity to its sixth page. The result and close paths
 * use the host stored in activity by setupViews, so they only work after the views were set up.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.google.gson.Gson;
import com.telviren.idg.sdk.utils.KeyIntentConstants;
import com.telviren.idg.sdk.utils.KeyResultConstants;

import java.util.Objects;

import vnpt.it3.econtract.R;
import vnpt.it3.econtract.data.Constants;
import vnpt.it3.econtract.data.model.InputData;
import vnpt.it3.econtract.data.model.JsonData;
import vnpt.it3.econtract.data.model.JsonInfoResponse;
import vnpt.it3.econtract.data.model.ThongTinGiayTo;
import vnpt.it3.econtract.data.source.local.AuthLocalDataSource;
import vnpt.it3.econtract.data.source.local.InputDataLocalDataSource;
import vnpt.it3.econtract.ui.main.hopdong.EcontractHopDongActivity;

/**
 * Identifies the customer with the eKYC SDK (identity document and face). Its OCR, face compare
 * and liveness results go into the presenter's ThongTinGiayTo, then the personal-info step shows
 * them.
 */
public class EkycFragment extends BaseLoadFragment implements BaseEcontractActivity.StepListener, View.OnClickListener {
    /**
     * Full identification flow of the eKYC SDK (document capture, OCR, portrait, compare).
     */
    public static final String EKYC_ACTIVITY = "com.telviren.idg.sdk.activity.VnptIdentityActivity";

    public View rootView;
    public Button btnNext;
    /**
     * Set in setupViews by casting getActivity(); a host of any other type makes that cast throw
     * ClassCastException.
     */
    public EcontractHopDongActivity activity;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without attaching, because the fragment machinery adds the returned view to the
        // container itself.
        rootView = inflater.inflate(R.layout.fragment_econtract_ekyc, container, false);
        return rootView;
    }

    @Override
    public void setupViews() {
        activity = (EcontractHopDongActivity) getActivity();
        ImageView ivBack = rootView.findViewById(R.id.ivBack);
        ImageView ivClose = rootView.findViewById(R.id.ivClose);
        TextView tvTitle = rootView.findViewById(R.id.tvTitle);
        TextView tvContent = rootView.findViewById(R.id.tvContent);
        btnNext = rootView.findViewById(R.id.btnNext);

        tvTitle.setText(getString(R.string.dinhdanh_khachhang));
        tvContent.setText(getString(R.string.huongdan_dinhdanh));
        btnNext.setText(getString(R.string.batdau_dinhdanh));
        // This step shows no back arrow, so the close icon is the way out besides starting
        // identification.
        ivBack.setVisibility(View.GONE);
        ivClose.setVisibility(View.VISIBLE);

        btnNext.setOnClickListener(this);
        ivClose.setOnClickListener(this);
    }

    /**
     * Nothing happens here; this step moves on only through onActivityResult after the SDK
     * returns.
     */
    @Override
    public void onNextStep() {
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.btnNext) {
            startEkyc();
        } else if (view.getId() == R.id.ivClose) {
            AlertDialog.Builder builder = new AlertDialog.Builder(requireContext());
            View dialogView = LayoutInflater.from(requireContext()).inflate(R.layout.dialog_econtract_ket_thuc_ky_dien_tu, null);
            Button btnCancle = dialogView.findViewById(R.id.btnCancle);
            Button btnAgree = dialogView.findViewById(R.id.btnAgree);
            builder.setView(dialogView);
            final AlertDialog dialog = builder.show();
            // Back presses and outside taps cannot dismiss the dialog, so it closes only through
            // its own buttons.
            dialog.setCancelable(false);
            // The window exists once show() has run; requireNonNull turns an absent window into an
            // immediate NullPointerException. The dialog is stretched to full width.
            Objects.requireNonNull(dialog.getWindow()).setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            // Each button is wired only when the dialog layout contains it.
            if (btnCancle != null) {
                btnCancle.setOnClickListener(v -> dialog.dismiss());
            }
            if (btnAgree != null) {
                btnAgree.setOnClickListener(v -> {
                    dialog.dismiss();
                    // Dismissed first, so the dialog is not left attached to a finishing activity.
                    closeActivity(v);
                });
            }
        }
    }

    /**
     * Opens the eKYC SDK with the caller's token id and key and the customer's access token.
     */
    public final void startEkyc() {
        // Token id and key come from the input data stored by the module, not from the login
        // token.
        InputData inputData = InputDataLocalDataSource.getInstance(context).getInputData();
        Intent intent = new Intent();
        // Resolves the SDK activity by class name within this app's package, taken from the
        // context.
        intent.setClassName(requireContext(), EKYC_ACTIVITY);
        // The customer's access token is passed with the Bearer scheme prefix.
        intent.putExtra(KeyIntentConstants.ACCESS_TOKEN, "Bearer " + AuthLocalDataSource.getInstance(context).getAccessToken());
        intent.putExtra(KeyIntentConstants.TOKEN_ID, inputData.getTokenId());
        intent.putExtra(KeyIntentConstants.TOKEN_KEY, inputData.getTokenKey());
        intent.putExtra(KeyIntentConstants.SELECT_DOCUMENT, true);
        intent.putExtra(KeyIntentConstants.LIVENESS_STANDARD, true);
        // The SDK's own result screen is off, so its results come straight back to
        // onActivityResult.
        intent.putExtra(KeyIntentConstants.SHOW_RESULT, false);
        startActivityForResult(intent, Constants.RequestCode.SELECT_EKYC_AI);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled run, another request code or a missing intent leaves gt untouched and the
        // page unchanged.
        if (requestCode != Constants.RequestCode.SELECT_EKYC_AI || resultCode != Activity.RESULT_OK || data == null) {
            return;
        }
        Gson gson = new Gson();
        // gt is the presenter's single instance, so everything set below is what the later steps
        // read.
        ThongTinGiayTo gt = activity.getPresenter().getContractInfo();

        String info = data.getStringExtra(KeyResultConstants.INFO_RESULT);
        // A missing or empty info result still yields an empty JsonInfoResponse, so the compare
        // and liveness values below always have a holder and setInfoData never gets null.
        JsonInfoResponse infoData = TextUtils.isEmpty(info) ? null : gson.fromJson(info, JsonInfoResponse.class);
        if (infoData == null) {
            infoData = new JsonInfoResponse();
        }
        // face compared with the document photo
        String compare = data.getStringExtra(KeyResultConstants.COMPARE_RESULT);
        JsonData compareData = TextUtils.isEmpty(compare) ? null : gson.fromJson(compare, JsonData.class);
        // Compare and liveness results are optional; each contributes only when it parses to an
        // object with a non-null inner object.
        if (compareData != null && compareData.getObject() != null) {
            infoData.setFaceProb(compareData.getObject().getProb());
            infoData.setStrDataCompare(compareData.getObject().getMsg());
        }
        // portrait liveness
        String liveness = data.getStringExtra(KeyResultConstants.LIVENESS_RESULT);
        JsonData livenessData = TextUtils.isEmpty(liveness) ? null : gson.fromJson(liveness, JsonData.class);
        if (livenessData != null && livenessData.getObject() != null) {
            infoData.setLiveness(livenessData.getObject().getLiveness());
            infoData.setStrLiveCompare(livenessData.getObject().getLivenessMsg());
        }

        gt.setInfoData(infoData);
        // Without a document type extra the document counts as an identity card.
        gt.setTypeId(data.getIntExtra(KeyResultConstants.DOCUMENT_TYPE, Constants.DocumentType.IDENTITY_CARD));
        gt.setImageFont(data.getStringExtra(KeyResultConstants.FRONT_IMAGE));
        // a passport has no rear side
        String rear = data.getStringExtra(KeyResultConstants.REAR_IMAGE);
        // A missing rear image is stored as empty text, never null.
        gt.setImageRear(rear == null ? "" : rear);
        gt.setImageUser(data.getStringExtra(KeyResultConstants.PORTRAIT_IMAGE));
        gt.setNewData(true);

        // Jumps straight to sixthPage, skipping whatever pages lie between, and shows it.
        activity.currentPage = activity.sixthPage;
        activity.showCurrentPage();
    }

    private void closeActivity(View view) {
        // Clears the stored sign id; setSignId writes only when the input data holds an electronic
        // sign.
        activity.getPresenter().setSignId("");
        Intent intent = new Intent();
        // CLOSE true tells the caller the customer quit, unlike the finish path, which sends
        // false.
        intent.putExtra(Constants.ActivityAction.CLOSE, true);
        activity.setResult(Activity.RESULT_OK, intent);
        activity.finish();
    }
}
