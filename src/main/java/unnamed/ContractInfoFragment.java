/*
 * Lets the user pick a signer and a contract template, asks the presenter of the host activity to
 * render a draft for that pair, shows the returned PDF and, on Next, creates the draft. The fields
 * rendered, requestedSigner and requestedTemplate tie these steps together. A render request
 * clears rendered and disables Next, showContractFile sets it, and a failure resets the requested
 * pair so the same choice can be sent again. hideLoading and onNextStep switch the host activity
 * to another page.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.github.barteksc.pdfviewer.PDFView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import vnpt.it3.econtract.R;
import vnpt.it3.econtract.data.Constants;
import vnpt.it3.econtract.data.model.SignerTemplateList;
import vnpt.it3.econtract.data.model.Signers;
import vnpt.it3.econtract.data.model.Template;
import vnpt.it3.econtract.ui.main.thongtin.EcontractThongTinActivity;

/**
 * Draft step: the signer of the provider and the contract template are chosen, the draft is
 * rendered and shown, and Next creates the draft on the server.
 */
public class ContractInfoFragment extends BaseLoadFragment implements SignerTemplateView, BaseEcontractActivity.StepListener, View.OnClickListener {

    /**
     * Set in setupViews from getActivity. Most methods below dereference it directly, so they need
     * setupViews to have run in a host of this type.
     */
    public EcontractThongTinActivity activity;
    public View rootView;
    public Spinner spNguoiKy;
    public Spinner spMauHopDong;
    public PDFView pdfView;
    public Button btnNext;

    /**
     * Replaced in showSigners. Spinner positions index straight into these lists, so their order
     * must match the adapters.
     */
    public List<Signers> signers = new ArrayList<>();
    public List<Template> templates = new ArrayList<>();
    /**
     * True once the current choice has been rendered; Next needs it, because the draft is created
     * for the rendered contract.
     */
    public boolean rendered = false;
    /**
     * The signer and template of the last render request, so the spinners' own first selection
     * does not render the same draft again.
     */
    public int requestedSigner = -1;
    public int requestedTemplate = -1;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_econtract_thong_tin_hop_dong_state1, container, false);
        return rootView;
    }

    @Override
    public void setupViews() {
        ImageView ivBack = rootView.findViewById(R.id.ivBack);
        ImageView ivClose = rootView.findViewById(R.id.ivClose);
        TextView tvTitle = rootView.findViewById(R.id.tvTitle);
        spNguoiKy = rootView.findViewById(R.id.spNguoiKy);
        spMauHopDong = rootView.findViewById(R.id.spMauHopDong);
        pdfView = rootView.findViewById(R.id.pdfView);
        btnNext = rootView.findViewById(R.id.btnNext);

        tvTitle.setText(getString(R.string.thongtin_hopdong));
        btnNext.setText(getString(R.string.tao_hopdong));
        ivClose.setVisibility(View.VISIBLE);
        ivBack.setOnClickListener(this);
        ivClose.setOnClickListener(this);
        btnNext.setOnClickListener(this);
        // Next stays disabled until a draft has been rendered.
        btnNext.setEnabled(false);

        // The cast throws ClassCastException if the host is another activity type.
        activity = (EcontractThongTinActivity) getActivity();
        if (activity != null) {
            // Back leads to the existing contract; without one there is nothing before this step.
            ivBack.setVisibility(hasContract() ? View.VISIBLE : View.GONE);
            showLoadMessage(getString(R.string.dang_tai_du_lieu), btnNext);
            // Asks for signers by the value of getTinhId from the presenter's input data, with
            // btnNext locked meanwhile.
            activity.getPresenter().getSigners(activity.getPresenter().getInputData().getTinhId());
        }
    }

    /**
     * Boolean.TRUE.equals makes a null getContractExist count as no contract, and the first check
     * covers a null getContractCheck. activity must already be set.
     */
    public final boolean hasContract() {
        return activity.getPresenter().getContractCheck() != null
                && Boolean.TRUE.equals(activity.getPresenter().getContractCheck().getContractExist());
    }

    @Override
    public void showSigners(SignerTemplateList data) {
        showLoadResult(Constants.LoadingType.SUCCESS, btnNext);
        // Null lists become empty ones, so the loops and the isEmpty check below do not throw.
        signers = data.getSigners() == null ? new ArrayList<>() : data.getSigners();
        templates = data.getTemplates() == null ? new ArrayList<>() : data.getTemplates();

        List<String> signerNames = new ArrayList<>();
        int defaultSigner = 0;
        for (int i = 0; i < signers.size(); i++) {
            Signers signer = signers.get(i);
            // The label is the name alone when getChucVu is empty; otherwise it is the name, " -
            // ", then getChucVu.
            signerNames.add(signer.getChucVu().isEmpty() ? signer.getTen() : signer.getTen() + " - " + signer.getChucVu());
            // The last default wins: with defaults at 1 and 3, position 3 is selected, and with
            // none, position 0 is used.
            if (signer.isDefault()) defaultSigner = i;
        }
        List<String> templateTitles = new ArrayList<>();
        int defaultTemplate = 0;
        for (int i = 0; i < templates.size(); i++) {
            templateTitles.add(templates.get(i).getTitle());
            if (templates.get(i).isDefault()) defaultTemplate = i;
        }
        spNguoiKy.setAdapter(createAdapter(signerNames));
        spMauHopDong.setAdapter(createAdapter(templateTitles));
        // Selections are set before the listener is attached, yet the spinner may still report
        // them once laid out. renderDraft skips that repeat.
        spNguoiKy.setSelection(defaultSigner);
        spMauHopDong.setSelection(defaultTemplate);

        // Every new choice renders the draft again.
        AdapterView.OnItemSelectedListener listener = new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                renderDraft();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        };
        spNguoiKy.setOnItemSelectedListener(listener);
        spMauHopDong.setOnItemSelectedListener(listener);
        // With either list empty, an error dialog shows, nothing is rendered and Next stays
        // disabled.
        if (signers.isEmpty() || templates.isEmpty()) {
            showErrorDialog(getString(R.string.khongco_mau_hopdong));
        } else {
            renderDraft();
        }
    }

    private ArrayAdapter<String> createAdapter(List<String> items) {
        // Each spinner uses the platform's simple item and dropdown layouts.
        ArrayAdapter<String> adapter = new ArrayAdapter<>(requireContext(), android.R.layout.simple_spinner_item, items);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        return adapter;
    }

    public final void renderDraft() {
        int signerPosition = spNguoiKy.getSelectedItemPosition();
        int templatePosition = spMauHopDong.getSelectedItemPosition();
        // Returns when a spinner has no selection (position -1) or points past its list.
        if (signerPosition < 0 || templatePosition < 0 || signerPosition >= signers.size() || templatePosition >= templates.size()) {
            return;
        }
        // Example: after signer 0 with template 2 is requested, a later report of 0 and 2 returns
        // here.
        if (signerPosition == requestedSigner && templatePosition == requestedTemplate) {
            return;
        }
        requestedSigner = signerPosition;
        requestedTemplate = templatePosition;
        rendered = false;
        btnNext.setEnabled(false);
        showLoadMessage(getString(R.string.dang_tai_du_lieu), btnNext);
        // The template goes by its id, but the signer by its list position.
        activity.getPresenter().renderDraft(templates.get(templatePosition).getId(), signerPosition);
    }

    @Override
    public void showContractFile(File file) {
        showLoadResult(Constants.LoadingType.SUCCESS, btnNext);
        rendered = true;
        // Next is enabled only once a PDF file has come back. The PDF view loads it with
        // annotations and double-tap zoom.
        btnNext.setEnabled(true);
        pdfView.fromFile(file)
                .enableAnnotationRendering(true)
                .enableDoubletap(true)
                .load();
    }

    /**
     * The draft was created: on to the step that sends it to the customer.
     */
    @Override
    public void hideLoading() {
        showLoadResult(Constants.LoadingType.SUCCESS, btnNext);
        activity.currentPage = activity.templatePage;
        activity.showCurrentPage();
    }

    @Override
    public void showError(String error) {
        // a failed render may be requested again
        requestedSigner = -1;
        requestedTemplate = -1;
        showLoadResult(Constants.LoadingType.ERROR, btnNext);
        showErrorDialog(error);
    }

    @Override
    public void onNextStep() {
        // Without an existing contract this does nothing, which matches ivBack being hidden in
        // that case.
        if (activity != null && hasContract()) {
            activity.currentPage = activity.signPage;
            activity.showCurrentPage();
        }
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.btnNext) {
            // Clicks before a render completes are ignored. Every new choice clears rendered, so
            // the positions read here are those of the rendered draft.
            if (rendered) {
                int signerPosition = spNguoiKy.getSelectedItemPosition();
                showLoadMessage(getString(R.string.dang_tai_du_lieu), btnNext);
                // This call gets the signer's user id and the template position, the reverse of
                // what renderDraft sends.
                activity.getPresenter().doDraftNoFile(signers.get(signerPosition).getUserId(), spMauHopDong.getSelectedItemPosition());
            }
        } else if (id == R.id.ivBack) {
            onNextStep();
        } else if (id == R.id.ivClose) {
            AlertDialog.Builder builder = new AlertDialog.Builder(requireContext());
            View dialogView = LayoutInflater.from(requireContext()).inflate(R.layout.dialog_econtract_ket_thuc_ky_dien_tu, null);
            Button btnCancle = dialogView.findViewById(R.id.btnCancle);
            Button btnAgree = dialogView.findViewById(R.id.btnAgree);
            builder.setView(dialogView);
            final AlertDialog dialog = builder.show();
            // Only the two buttons close the confirmation; back and outside touches do not.
            dialog.setCancelable(false);
            Objects.requireNonNull(dialog.getWindow()).setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            if (btnCancle != null) {
                btnCancle.setOnClickListener(v -> dialog.dismiss());
            }
            if (btnAgree != null) {
                btnAgree.setOnClickListener(v -> {
                    dialog.dismiss();
                    closeActivity(v);
                });
            }
        }
    }

    private void closeActivity(View view) {
        activity.getPresenter().updateIdStatus("");
        Intent intent = new Intent();
        // The caller receives RESULT_OK carrying true under the CLOSE key, then the host finishes.
        intent.putExtra(Constants.ActivityAction.CLOSE, true);
        activity.setResult(Activity.RESULT_OK, intent);
        activity.finish();
    }
}
