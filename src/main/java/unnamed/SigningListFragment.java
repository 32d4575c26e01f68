/*
 * Shows the customer's contracts waiting for signature and hands the chosen one to the host
 * activity's presenter, which then shows the activity's third page. setupViews looks up the views,
 * starts an empty adapter and asks the presenter for the list. The presenter answers through
 * showContracts or showError, and a list of exactly one contract is opened without any pick. The
 * Next button opens the adapter's selected contract. The close icon asks for confirmation, then
 * clears the sign id and finishes the activity with a CLOSE result.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Objects;

import vnpt.it3.econtract.R;
import vnpt.it3.econtract.data.Constants;
import vnpt.it3.econtract.data.model.HopDongChoKy;
import vnpt.it3.econtract.ui.main.hopdong.EcontractHopDongActivity;

/**
 * Lists the customer's contracts waiting for signature. A single contract is taken at once;
 * otherwise the chosen one goes to the review step.
 */
public class SigningListFragment extends BaseLoadFragment implements ContractListCallback, BaseEcontractActivity.StepListener, View.OnClickListener {

    /**
     * Set in onCreateView; setupViews finds every other view inside it, so it has to run after
     * onCreateView.
     */
    public View rootView;
    public RecyclerView rvHopDong;
    public TextView tvEmpty;
    public Button btnNext;
    public HopDongChoKyAdapter adapter;
    /**
     * Filled by a cast in setupViews, so hosting this fragment in any other activity type throws
     * ClassCastException there; it stays null only when the fragment has no activity.
     */
    public EcontractHopDongActivity activity;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_econtract_ds_hop_dong_cho_ky, container, false);
        return rootView;
    }

    @Override
    public void setupViews() {
        activity = (EcontractHopDongActivity) getActivity();
        ImageView ivBack = rootView.findViewById(R.id.ivBack);
        ImageView ivClose = rootView.findViewById(R.id.ivClose);
        TextView tvTitle = rootView.findViewById(R.id.tvTitle);
        rvHopDong = rootView.findViewById(R.id.rvHopDong);
        tvEmpty = rootView.findViewById(R.id.tvEmpty);
        btnNext = rootView.findViewById(R.id.btnNext);

        tvTitle.setText(getString(R.string.ds_hopdong_cho_ky));
        btnNext.setText(getString(R.string.tieptuc));
        ivBack.setVisibility(View.GONE);
        ivClose.setVisibility(View.VISIBLE);
        tvEmpty.setVisibility(View.GONE);

        // The list starts empty and is only filled by showContracts, so the RecyclerView shows
        // nothing until the presenter answers.
        adapter = new HopDongChoKyAdapter(new ArrayList<>(), requireContext(), null);
        rvHopDong.setLayoutManager(new LinearLayoutManager(requireContext()));
        rvHopDong.setAdapter(adapter);

        btnNext.setOnClickListener(this);
        ivClose.setOnClickListener(this);

        // Without a host activity, no loading state is shown and no request is made, so neither
        // showContracts nor showError is expected.
        if (activity != null) {
            // The loading state opened here against btnNext is closed by showLoadResult in
            // showContracts (SUCCESS) or showError (ERROR).
            showLoadMessage(getString(R.string.dang_tai_du_lieu), btnNext);
            activity.getPresenter().getContractList();
        }
    }

    /**
     * The load ends as SUCCESS, then the adapter, the empty text and the button follow the list
     * size: 0 contracts shows tvEmpty and disables Next, 1 contract opens it at once, 2 or more
     * wait for a pick and Next.
     */
    @Override
    public void showContracts(ArrayList<HopDongChoKy> contracts) {
        showLoadResult(Constants.LoadingType.SUCCESS, btnNext);
        adapter.setContracts(contracts);
        tvEmpty.setVisibility(contracts.isEmpty() ? View.VISIBLE : View.GONE);
        btnNext.setEnabled(!contracts.isEmpty());
        if (contracts.size() == 1) {
            openContract(contracts.get(0));
        }
    }

    /**
     * The load ends as ERROR and the message is shown in a dialog; the adapter keeps whatever it
     * held.
     */
    @Override
    public void showError(String message) {
        showLoadResult(Constants.LoadingType.ERROR, btnNext);
        showErrorDialog(message);
    }

    /**
     * The presenter gets the contract before the page changes, so the third page already finds the
     * contract set when showCurrentPage shows it.
     */
    public final void openContract(HopDongChoKy contract) {
        activity.getPresenter().setContract(contract);
        activity.currentPage = activity.thirdPage;
        activity.showCurrentPage();
    }

    @Override
    public void onNextStep() {
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.btnNext) {
            // A null selection means the user picked nothing: only an error dialog is shown and
            // the page stays.
            HopDongChoKy contract = adapter.getSelectedContract();
            if (contract == null) {
                showErrorDialog(getString(R.string.chua_chon_hopdong));
            } else {
                openContract(contract);
            }
        } else if (view.getId() == R.id.ivClose) {
            // Close asks first through a custom dialog instead of leaving at once.
            AlertDialog.Builder builder = new AlertDialog.Builder(requireContext());
            View dialogView = LayoutInflater.from(requireContext()).inflate(R.layout.dialog_econtract_ket_thuc_ky_dien_tu, null);
            Button btnCancle = dialogView.findViewById(R.id.btnCancle);
            Button btnAgree = dialogView.findViewById(R.id.btnAgree);
            builder.setView(dialogView);
            // show() is called before the window is sized, because the dialog window is only
            // available once the dialog exists; requireNonNull makes a missing window fail here.
            final AlertDialog dialog = builder.show();
            // Not cancelable, so only the dialog's two buttons can close it.
            dialog.setCancelable(false);
            Objects.requireNonNull(dialog.getWindow()).setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            // Each button is wired only when the inflated layout has it, so a layout without one
            // leaves that button unwired instead of throwing.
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

    /**
     * Resets the presenter's sign id to an empty string, then returns RESULT_OK with the CLOSE
     * extra set to true so the caller can tell that the user quit, and finishes the activity.
     */
    private void closeActivity(View view) {
        activity.getPresenter().setSignId("");
        Intent intent = new Intent();
        intent.putExtra(Constants.ActivityAction.CLOSE, true);
        activity.setResult(Activity.RESULT_OK, intent);
        activity.finish();
    }
}
