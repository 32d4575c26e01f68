/*
 * Shows the outcome of an identity check as one page of a multi-page contract-signing flow hosted
 * by EcontractHopDongActivity, and from there signs the contract or moves the activity to another
 * page. setupViews binds the views, reads a pass mark and a warning mark from the local input
 * data, and takes the presenter from the activity. Each onResume calls setData, which fills the
 * fields from the presenter's ThongTinGiayTo, marks each one with a check, warning or cancel icon
 * by comparing its score to the two marks, and spends one of the presenter's OTP retries. Page
 * changes always set activity.currentPage and then call showCurrentPage.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;

import java.io.File;
import java.text.DecimalFormat;
import java.util.Objects;

import vnpt.it3.econtract.R;
import vnpt.it3.econtract.data.Constants;
import vnpt.it3.econtract.data.model.ThongTinGiayTo;
import vnpt.it3.econtract.data.source.local.InputDataLocalDataSource;
import vnpt.it3.econtract.ui.main.hopdong.EcontractHopDongActivity;

/**
 * The fields hold views bound in setUpLayout, so they are null until setupViews has run.
 */
public class PersonalInfoFragment2  extends BaseLoadFragment implements OtpView2, BaseEcontractActivity.StepListener, View.OnClickListener {

    public View rootView;


    public EditText edtTrangThaiGiayTo;
    public EditText edtSoCMND;
    public EditText edtHoVaTen;
    public EditText edtNgaySinh;
    public EditText edtNoiDK;
    public EditText edtNoiCap;
    public EditText edtNgayCap;
    public EditText edtNgayHetHan;
    public EditText edtSoSanh;
    public EditText edtXacThuc;

    public TextView tvSoCMND;
    public TextView tvNoiDK;

    public EditText edtGioiTinh;

    public LinearLayout layoutGioiTinh;
    public LinearLayout layoutNgayHH;

    public ImageView ivCMNDMatTruoc;
    public ImageView ivCMNDMatSau;
    public ImageView ivAvatar;

    public Button btnNext;
    public Button btnClose;

    /**
     * Scores below failProb get the cancel icon, scores from failProb up to just below successProb
     * get the warning icon, and scores at or above successProb get the check icon. For example,
     * with marks of 0.8 and 0.5, a score of 0.9 gets check, 0.6 gets warning and 0.3 gets cancel.
     */
    public float successProb;
    public float failProb;

    public EcontractHopDongActivity activity;
    public SignContractActions presenter;

    @Override
    public void onNextStep() {

    }

    @Override
    public void setupViews() {
        // Views must be bound before clearFields writes to them.
        setUpLayout();
        clearFields();
        successProb = InputDataLocalDataSource.getInstance(getContext()).getInputData().getCheckStage().getEkycPassMark();
        failProb = InputDataLocalDataSource.getInstance(getContext()).getInputData().getCheckStage().getEkycWarningMark();

        btnNext.setText(getResources().getString(R.string.hoanthanh_ky_dt));
        activity = (EcontractHopDongActivity) getActivity();
        // presenter stays null when the fragment has no activity, and the later handlers use
        // presenter and activity without checking for null.
        if (activity != null) presenter = activity.getPresenter();

    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.btnNext) {

            // Signing goes ahead only when the contract's document number equals the id read from
            // the document. Otherwise the failure id is set to 2 rather than the 1 used in
            // handleRetry, so the failure page gets a different value for a mismatch than for
            // running out of retries.
            if (presenter.getContract().getSoGt().equals(presenter.getContractInfo().getInfoData().getObject().getId())) {
                // The loading state started on btnNext is ended by onSuccess or showTitle when the
                // presenter reports back.
                showLoadMessage(getString(R.string.ky_hopdong_dientu_), btnNext);
                // The rear image is optional, and a blank rear path is passed as null instead of
                // as a File.
                presenter.signContract("",new File(presenter.getContractInfo().getImageFont()), !DateUtils2.isBlank(presenter.getContractInfo().getImageRear()) ? new File(presenter.getContractInfo().getImageRear()) : null,new File(presenter.getContractInfo().getImageUser()));
            } else {
                presenter.getContractInfo().setDinhdanhThatBaiId(2);
                activity.currentPage = activity.seventhPage;
                activity.showCurrentPage();
            }
        } else if (view.getId() == R.id.btnClose) {
            // setData has already used up a retry, so this reads the count that is left: with any
            // left the flow returns to fifthPage, otherwise it goes to ninthPage.
            if (presenter.getOtpRetries() > 0) {
                activity.currentPage = activity.fifthPage;
            } else {
                activity.currentPage = activity.ninthPage;
            }
            activity.showCurrentPage();
        } else if (view.getId() == R.id.ivClose) {
            AlertDialog.Builder builder = new AlertDialog.Builder(requireContext());
            View dialogView = LayoutInflater.from(requireContext()).inflate(R.layout.dialog_econtract_ket_thuc_ky_dien_tu, null);
            Button btnCancle = dialogView.findViewById(R.id.btnCancle);
            Button btnAgree = dialogView.findViewById(R.id.btnAgree);
            builder.setView(dialogView);
            final AlertDialog dialog = builder.show();
            dialog.setCancelable(false);
            // Stretches the dialog to full width. requireNonNull throws if the dialog has no
            // window.
            Objects.requireNonNull(dialog.getWindow()).setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            // findViewById returns null when the inflated layout has no view with that id, so each
            // button is wired only if it exists.
            if (btnCancle != null) {
                btnCancle.setOnClickListener(v -> dialog.dismiss());
            }
            if (btnAgree != null) {
                btnAgree.setOnClickListener(v -> {
                    dialog.dismiss();
                    exitWithResult(v);
                });
            }
        }
    }

    /**
     * Clears the presenter's sign id, then finishes the activity with RESULT_OK and an intent
     * whose CLOSE extra is true, so the caller can tell the user chose to leave.
     */
    private void exitWithResult(View view) {
        activity.getPresenter().setSignId("");
        Intent result = new Intent();
        result.putExtra(Constants.ActivityAction.CLOSE, true);
        activity.setResult(Activity.RESULT_OK, result);
        activity.finish();
    }

    /**
     * Failure callback for signing: ends the loading state on btnNext as an error and shows the
     * message in a dialog.
     */
    @Override
    public void showTitle(String message) {
        showLoadResult(Constants.LoadingType.ERROR, btnNext);
        showErrorDialog(message);
    }

    /**
     * Success callback for signing: moves to eighthPage and ends the loading state on btnNext as a
     * success.
     */
    @Override
    public void onSuccess() {
        activity.currentPage = activity.eighthPage;
        activity.showCurrentPage();
        showLoadResult(Constants.LoadingType.SUCCESS, btnNext);
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_econtract_thong_tin_ca_nhan, container, false);
        return rootView;
    }

    /**
     * setData runs on every resume, but its isNewData guard means each result is shown, and each
     * retry spent, only once.
     */
    @Override
    public void onResume() {
        super.onResume();
        setData();
    }

    public final void setData() {
        ThongTinGiayTo gt = presenter.getContractInfo();
        // With no new data the method does nothing, so views keep whatever the last call wrote.
        if (gt != null && gt.isNewData()) {
            showDocumentType(gt);
            if (gt.getInfoData().getObject() != null) {
                // Null values from the result are shown as empty text.
                edtSoCMND.setText(gt.getInfoData().getObject().getId() == null ? "" : gt.getInfoData().getObject().getId());
                // The id scores come as one bracketed string and are checked as a group by
                // setValuesIcon.
                setValuesIcon(edtSoCMND,splitIdProbs(gt.getInfoData().getObject().getIdProbs()));
                edtHoVaTen.setText(gt.getInfoData().getObject().getName() == null ? "" : gt.getInfoData().getObject().getName());
                setScoreIcon(edtHoVaTen, gt.getInfoData().getObject().getNameProb());
                edtNgaySinh.setText(gt.getInfoData().getObject().getBirthDay() == null ? "" : gt.getInfoData().getObject().getBirthDay());
                setScoreIcon(edtNgaySinh, gt.getInfoData().getObject().getBirthDayProb());
                edtNgayCap.setText(gt.getInfoData().getObject().getIssueDate() == null ? "" : gt.getInfoData().getObject().getIssueDate());
                setScoreIcon(edtNgayCap, gt.getInfoData().getObject().getIssueDateProb());
                edtNoiCap.setText(gt.getInfoData().getObject().getIssuePlace() == null ? "" : gt.getInfoData().getObject().getIssuePlace());
                setScoreIcon(edtNoiCap, gt.getInfoData().getObject().getIssuePlaceProb());
                // Type 1 shows the recent location in edtNoiDK. Any other type shows the birth
                // place there and also fills gender and valid date.
                if (gt.getTypeId() == 1) {
                    edtNoiDK.setText(gt.getInfoData().getObject().getRecentLocation() == null ? "" : gt.getInfoData().getObject().getRecentLocation());
                    setScoreIcon(edtNoiDK, gt.getInfoData().getObject().getRecentLocationProb());
                } else {
                    edtNoiDK.setText(gt.getInfoData().getObject().getBirthPlace() == null ? "" : gt.getInfoData().getObject().getBirthPlace());
                    setScoreIcon(edtNoiDK, gt.getInfoData().getObject().getBirthPlaceProb());
                    edtGioiTinh.setText(gt.getInfoData().getObject().getGender() == null ? "" : gt.getInfoData().getObject().getGender());
                    setScoreIcon(edtGioiTinh, gt.getInfoData().getObject().getGenderProb());
                    edtNgayHetHan.setText(gt.getInfoData().getObject().getValidDate() == null ? "" : gt.getInfoData().getObject().getValidDate());
                    setScoreIcon(edtNgayHetHan, gt.getInfoData().getObject().getValidDateProb());
                }

                // A retry is spent on both outcomes: here it is decremented directly, and on the
                // invalid path it is spent inside handleRetry. For example, 3 retries leave 2 in
                // the btnClose label.
                if (isAllValid(gt)) {
                    setTextWithIcon(edtTrangThaiGiayTo, R.drawable.ic_check_24px, getResources().getString(R.string.hop_le));
                    enableNext();
                    int restOTP = presenter.getOtpRetries() - 1;
                    presenter.setOtpRetries(restOTP);
                    btnClose.setText(getString(R.string.dinhdanh_lai_solan, String.valueOf(restOTP)));
                } else {
                    setTextWithIcon(edtTrangThaiGiayTo, R.drawable.ic_cancel_24px, getResources().getString(R.string.khong_hop_le));
                    handleRetry();
                }

            } else {
                // With no object read from the document, every field is cleared and marked failed.
                // A null array gives the cancel icon, and a score of 0 gets cancel whenever
                // failProb is above 0.
                clearFields();
                setTextWithIcon(edtTrangThaiGiayTo, R.drawable.ic_cancel_24px, getResources().getString(R.string.khong_hop_le));
                setValuesIcon(edtSoCMND,null);
                setScoreIcon(edtHoVaTen,String.valueOf(0));
                setScoreIcon(edtGioiTinh,String.valueOf(0));
                setScoreIcon(edtNgaySinh,String.valueOf(0));
                setScoreIcon(edtNoiDK,String.valueOf(0));
                setScoreIcon(edtNoiCap,String.valueOf(0));
                setScoreIcon(edtNgayCap,String.valueOf(0));
                setScoreIcon(edtNgayHetHan,String.valueOf(0));
                handleRetry();
            }
            // Builds the face-match text from faceProb, a fraction shown as a percentage with at
            // most two decimals. strDataCompare loses its digits, '%' and '.' so only its wording
            // is kept. For example, 0.87654 with "Match 90%." becomes "Match 87.65%.".
            String a = new DecimalFormat("#.##").format(gt.getInfoData().getFaceProb() * 100);
            a += "%.";
            String empty = gt.getInfoData().getStrDataCompare().replaceAll("[0-9%.]", "");
            a = empty + a;
            edtSoSanh.setText(a);
            setScoreIcon(edtSoSanh, String.valueOf(gt.getInfoData().getFaceProb()));
            // The text always comes from strLiveCompare, and only the icon depends on liveness
            // equalling "success".
            if (gt.getInfoData().getLiveness().equals("success")) {
                setTextWithIcon(edtXacThuc, R.drawable.ic_check_24px, gt.getInfoData().getStrLiveCompare());
            } else {
                setTextWithIcon(edtXacThuc, R.drawable.ic_cancel_24px, gt.getInfoData().getStrLiveCompare());
            }


            // Disk and memory caching are both turned off so that a new capture written to the
            // same file path is loaded fresh.
            Glide.with(context)
                    .load(new File(gt.getImageUser()))
                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                    .skipMemoryCache(true)
                    .apply(new RequestOptions().circleCrop())
                    .into(ivAvatar);

            Glide.with(context)
                    .load(new File(gt.getImageFont()))
                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                    .skipMemoryCache(true)
                    .into(ivCMNDMatTruoc);
            // The rear image view is shown only for type 1 (see showDocumentType), and a blank
            // path loads null.
            Glide.with(context)
                    .load(!DateUtils2.isBlank(gt.getImageRear()) ? new File(gt.getImageRear()) : null)
                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                    .skipMemoryCache(true)
                    .into(ivCMNDMatSau);
            // Clearing the flag stops later resumes from redrawing and spending another retry.
            gt.setNewData(false);
        }
    }

    /**
     * Puts the icon at the right side of the field. A resource id of 0 in the other positions
     * means no drawable there.
     */
    public final void setTextWithIcon(EditText textView, int idIconAfter, String message) {
        textView.setText(message);
        textView.setCompoundDrawablesWithIntrinsicBounds(0, 0, idIconAfter, 0);
    }

    /**
     * Checks a whole group of scores. A null or empty array, or any value below failProb, gives
     * cancel; all values at or above successProb give check; anything else gives warning. For
     * example, [0.9, 0.6] with marks 0.8 and 0.5 gives warning.
     */
    public final void setValuesIcon(EditText textView, String[] values) {
        Integer idIcon;
        if (values == null || values.length == 0 || anyBelowWarning(values)) {
            idIcon = R.drawable.ic_cancel_24px;
        } else {
            if (allAbovePass(values)) {
                idIcon = R.drawable.ic_check_24px;
            } else {
                idIcon = R.drawable.ic_warning_24px;
            }
        }
        textView.setCompoundDrawablesWithIntrinsicBounds(0, 0, idIcon, 0);
    }

    /**
     * An empty array counts as failing and returns true.
     */
    public final boolean anyBelowWarning(String[] values) {
        if (values.length > 0) {
            for (String value: values){
                if (NumberParser.parseFloat(value) < failProb) return true;
            }
            return false;
        } else return true;
    }

    /**
     * An empty array counts as not passing and returns false.
     */
    public final boolean allAbovePass(String[] values) {
        if (values.length > 0) {
            for (String value: values){
                if (NumberParser.parseFloat(value) < successProb) return false;
            }
            return true;
        } else return false;
    }

    /**
     * A score exactly equal to failProb gets warning, and one exactly equal to successProb gets
     * check.
     */
    public final void setScoreIcon(EditText textView, String score) {
        float num = NumberParser.parseFloat(score);
        Integer idIcon;
        if (num < failProb) idIcon = R.drawable.ic_cancel_24px;
        else if (num < successProb)  idIcon = R.drawable.ic_warning_24px;
        else idIcon = R.drawable.ic_check_24px;
        textView.setCompoundDrawablesWithIntrinsicBounds(0, 0, idIcon, 0);
    }

    /**
     * Always disables Next. With no retries left it records failure id 1 and jumps to seventhPage.
     * Otherwise it spends one retry and shows the remaining count on btnClose, for example 2
     * becomes 1.
     */
    public final void handleRetry() {
        disableNext();
        int restOTP = presenter.getOtpRetries();
        if (restOTP <= 0) {
            presenter.getContractInfo().setDinhdanhThatBaiId(1);
            activity.currentPage = activity.seventhPage;
            activity.showCurrentPage();
        } else {
            restOTP--;
            presenter.setOtpRetries(restOTP);
            btnClose.setText(getString(R.string.dinhdanh_lai_solan, String.valueOf(restOTP)));
        }
    }

    /**
     * The checks short-circuit from left to right, so the image null check runs before the other
     * checks. Face score, name, birthday, issue place and every id score must reach successProb.
     * Issue date, and recent location for object type "0", and valid date, gender and birth place
     * for type "2", need only reach failProb. Liveness must equal "success".
     */
    public final boolean isAllValid(ThongTinGiayTo gt) {

         return gt.getImageUser() != null && gt.getInfoData().getFaceProb() >= successProb
                //check info giay to
                && NumberParser.parseFloat(gt.getInfoData().getObject().getNameProb()) >= successProb
                && NumberParser.parseFloat(gt.getInfoData().getObject().getBirthDayProb()) >= successProb
                && NumberParser.parseFloat(gt.getInfoData().getObject().getIssuePlaceProb()) >= successProb
                && allAbovePass(splitIdProbs(gt.getInfoData().getObject().getIdProbs()))
                && (!gt.getInfoData().getObject().getTypeId().equals("0")
                    || NumberParser.parseFloat(gt.getInfoData().getObject().getRecentLocationProb()) >= failProb)
                && NumberParser.parseFloat(gt.getInfoData().getObject().getIssueDateProb()) >= failProb
                && (!gt.getInfoData().getObject().getTypeId().equals("2")
                    || NumberParser.parseFloat(gt.getInfoData().getObject().getValidDateProb()) >= failProb)
                && (!gt.getInfoData().getObject().getTypeId().equals("2")
                    || NumberParser.parseFloat(gt.getInfoData().getObject().getGenderProb()) >= failProb)
                && (!gt.getInfoData().getObject().getTypeId().equals("2")
                    || NumberParser.parseFloat(gt.getInfoData().getObject().getBirthPlaceProb()) >= failProb)
                //check live and compare
                && gt.getInfoData().getLiveness().equals("success");
    }

    /**
     * Drops the first and last characters (the brackets) and splits on commas, so "[0.9,0.8]"
     * gives ["0.9", "0.8"]. "[]" gives one empty string, and a null or one-character input throws.
     */
    public final String[] splitIdProbs(String idProbs) {
        String processed = idProbs.substring(1, idProbs.length() - 1);
        return processed.split(",");
    }

    /**
     * Resets only the text: icons set earlier stay on the fields.
     */
    public final void clearFields() {
        edtTrangThaiGiayTo.setText("");
        edtSoCMND.setText("");
        edtHoVaTen.setText("");
        edtGioiTinh.setText("");
        edtNgaySinh.setText("");
        edtNoiDK.setText("");
        edtNoiCap.setText("");
        edtNgayCap.setText("");
        edtNgayHetHan.setText("");
        edtSoSanh.setText("");
        edtXacThuc.setText("");
    }

    /**
     * The grey color marks the button as disabled; enableNext restores the primary color.
     */
    public final void disableNext() {
        btnNext.setEnabled(false);
        btnNext.setBackgroundColor(getResources().getColor(R.color.enable_false_button_eContract));
    }

    public final void enableNext() {
        btnNext.setEnabled(true);
        btnNext.setBackgroundColor(getResources().getColor(R.color.colorPrimary_eContract));
    }

    /**
     * Type 1 uses the so_cmnd label, hides the gender and valid-date rows, and shows the rear
     * image. Every other type uses the so_ho_chieu and noi_sinh labels, shows those rows, and
     * hides the rear image.
     */
    public final void showDocumentType(ThongTinGiayTo gt) {
        if (gt.getTypeId() == 1) {
            tvSoCMND.setText(getResources().getString(R.string.so_cmnd));
            tvNoiDK.setText(getResources().getString(R.string.noi_dk_hokhau_thuongtru));
            edtNoiDK.setHint(getResources().getString(R.string.noi_dk_hokhau_thuongtru));
            layoutGioiTinh.setVisibility(View.GONE);
            layoutNgayHH.setVisibility(View.GONE);
            ivCMNDMatSau.setVisibility(View.VISIBLE);
        } else {
            tvSoCMND.setText(getResources().getString(R.string.so_ho_chieu));
            tvNoiDK.setText(getResources().getString(R.string.noi_sinh));
            edtNoiDK.setHint(getResources().getString(R.string.noi_sinh));
            layoutGioiTinh.setVisibility(View.VISIBLE);
            layoutNgayHH.setVisibility(View.VISIBLE);
            ivCMNDMatSau.setVisibility(View.GONE);
        }
    }

    /**
     * Needs rootView from onCreateView. Only btnNext, btnClose and ivClose get click listeners,
     * which is why onClick handles only those ids; ivBack is hidden and has none.
     */
    public final void setUpLayout() {


        TextView tvTitle = rootView.findViewById(R.id.tvTitle);
        edtTrangThaiGiayTo = rootView.findViewById(R.id.edtTrangThaiGiayTo);
        edtSoCMND = rootView.findViewById(R.id.edtSoCMND);
        edtHoVaTen = rootView.findViewById(R.id.edtHoVaTen);
        edtNgaySinh = rootView.findViewById(R.id.edtNgaySinh);
        edtNoiDK = rootView.findViewById(R.id.edtNoiDK);
        edtNoiCap = rootView.findViewById(R.id.edtNoiCap);
        edtNgayCap = rootView.findViewById(R.id.edtNgayCap);
        edtNgayHetHan = rootView.findViewById(R.id.edtNgayHetHan);
        edtSoSanh = rootView.findViewById(R.id.edtSoSanh);
        edtXacThuc = rootView.findViewById(R.id.edtXacThuc);

        tvSoCMND = rootView.findViewById(R.id.tvSoCMND);
        tvNoiDK = rootView.findViewById(R.id.tvNoiDK);
        edtGioiTinh = rootView.findViewById(R.id.edtGioiTinh);

        layoutGioiTinh = rootView.findViewById(R.id.layoutGioiTinh);
        layoutNgayHH = rootView.findViewById(R.id.layoutNgayHH);

        ivCMNDMatTruoc = rootView.findViewById(R.id.ivCMNDMatTruoc);
        ivCMNDMatSau = rootView.findViewById(R.id.ivCMNDMatSau);
        ivAvatar = rootView.findViewById(R.id.ivAvatar);

        ImageView ivBack = rootView.findViewById(R.id.ivBack);
        ImageView ivClose = rootView.findViewById(R.id.ivClose);
        btnNext = rootView.findViewById(R.id.btnNext);
        btnClose = rootView.findViewById(R.id.btnClose);


        btnNext.setOnClickListener(this);
        btnClose.setOnClickListener(this);
        ivClose.setOnClickListener(this);


        tvTitle.setText(getString(R.string.thongtin_canhan));
        ivBack.setVisibility(View.GONE);
        ivClose.setVisibility(View.VISIBLE);


    }


}
