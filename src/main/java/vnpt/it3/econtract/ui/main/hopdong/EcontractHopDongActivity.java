/*
 * Hosts the multi-step signing flow as ten fragments shown one at a time in R.id.container. The
 * presenter drives the screen through the SignContractView callbacks. Each callback scans every
 * fragment attached to the fragment manager and forwards the call to each one that implements the
 * matching interface, so several fragments, or none, may react. Pages change through currentPage
 * and showCurrentPage, and each such transaction goes on the back stack. A back press finishes
 * with a CLOSE result when no fragment is attached; otherwise it goes to the first visible step
 * fragment.
 */
package vnpt.it3.econtract.ui.main.hopdong;

import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import unnamed.BaseEcontractActivity;
import unnamed.DinhDanhQuaGioiHanFragment;
import unnamed.DinhDanhThatBaiFragment;
import unnamed.DownloadView;
import unnamed.EkycFragment;
import unnamed.ContractListCallback;
import unnamed.ContractReviewFragment;
import unnamed.LimitExceededFragment;
import unnamed.LoadingView2;
import unnamed.OtpFragment;
import unnamed.OtpView2;
import unnamed.PdfDisplayView2;
import unnamed.PdfViewFragment;
import unnamed.PersonalInfoFragment2;
import unnamed.PhoneVerifyFragment;
import unnamed.ProgressView;
import unnamed.SignContractActions;
import unnamed.SignContractPresenter;
import unnamed.SignContractView;
import unnamed.SigningListFragment;

import vnpt.it3.econtract.R;
import vnpt.it3.econtract.data.Constants;
import vnpt.it3.econtract.data.model.HopDongChoKy;

public class EcontractHopDongActivity extends BaseEcontractActivity
        implements SignContractView
{
    /**
     * Created in setupViews; onResume and onDestroy call it without a null check, so setupViews
     * must have run first.
     */
    public SignContractActions presenter;
    public FragmentManager fragmentManager;
    /**
     * Static, so shared by every instance; true only between onStart and onStop. isActive reports
     * this instance's own state instead.
     */
    public static boolean started = false;
    /**
     * Instance-level flag returned by isActive, set in onStart and cleared in onStop.
     */
    private boolean viewStarted;

    /**
     * Index into fragments that showCurrentPage displays; the page fields below hold the indices 0
     * to 9.
     */
    public int currentPage = 0;
    public int firstPage = 0;
    public int secondPage = 1;
    public int thirdPage = 2;
    public int fourthPage = 3;
    public int fifthPage = 4;
    public int sixthPage = 5;
    public int seventhPage = 6;
    public int eighthPage = 7;
    public int ninthPage = 8;
    public int tenthPage = 9;
    /**
     * Filled once in setupViews, and the same fragment instances are reused whenever a page is
     * shown again.
     */
    public List<Fragment> fragments;

    public SignContractActions getPresenter() {
        return presenter;
    }

    @Override
    public boolean isActive() {
        return viewStarted;
    }

    @Override
    public void loadData() {

    }

    @Override
    public void showTokenError(String message) {
        // Each attached OtpView2 shows the message as its title; if none is attached, the message
        // has no effect.
        for (final Fragment uncastFragment
                : getSupportFragmentManager().getFragments()) {
            if ((uncastFragment instanceof OtpView2)) {
                final OtpView2 mView = (OtpView2) uncastFragment;
                mView.showTitle(message);
            }
        }
    }

    @Override
    public void setupViews() {

        // Created before any fragment is shown, so fragments calling getPresenter find it set.
        presenter = new SignContractPresenter(this);
        fragments = new ArrayList<>();
        PhoneVerifyFragment phoneVerifyFragment = new PhoneVerifyFragment();
        SigningListFragment signingListFragment = new SigningListFragment();
        ContractReviewFragment contractReview = new ContractReviewFragment();
        EkycFragment ekycFragment = new EkycFragment();
        PersonalInfoFragment2 personalInfoFragment = new PersonalInfoFragment2();
        OtpFragment otpFragment = new OtpFragment();
        DinhDanhThatBaiFragment dinhDanhThatBaiFragment = new DinhDanhThatBaiFragment();
        PdfViewFragment pdfViewFragment = new PdfViewFragment();
        DinhDanhQuaGioiHanFragment dinhDanhQuaGioiHanFragment = new DinhDanhQuaGioiHanFragment();
        LimitExceededFragment limitExceededFragment = new LimitExceededFragment();
        // Insertion order sets the page indices: 0 PhoneVerifyFragment, 1 SigningListFragment, 2
        // ContractReviewFragment, 3 OtpFragment, 4 EkycFragment, 5 PersonalInfoFragment2, 6
        // DinhDanhThatBaiFragment, 7 PdfViewFragment, 8 DinhDanhQuaGioiHanFragment, 9
        // LimitExceededFragment. This differs from the creation order above, where the eKYC
        // fragment comes before the OTP one.
        fragments.add(phoneVerifyFragment);
        fragments.add(signingListFragment);
        fragments.add(contractReview);
        fragments.add(otpFragment);
        fragments.add(ekycFragment);
        fragments.add(personalInfoFragment);
        fragments.add(dinhDanhThatBaiFragment);
        fragments.add(pdfViewFragment);
        fragments.add(dinhDanhQuaGioiHanFragment);
        fragments.add(limitExceededFragment);

        fragmentManager = this.getSupportFragmentManager();
        // Shows page 0 directly rather than through showCurrentPage, whose test excludes index 0;
        // this first transaction also goes on the back stack.
        fragmentManager.beginTransaction().
                replace(R.id.container, fragments.get(firstPage)).
                addToBackStack(null).
                commit();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_econtract_hop_dong);
    }

    @Override
    public void onDestroy() {
        presenter.disposeAll();
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        presenter.reload();
    }

    @Override
    public void onStart() {
        super.onStart();
        started = true;
        viewStarted = true;
    }

    @Override
    public void onStop() {
        super.onStop();
        started = false;
        viewStarted = false;
    }

    @Override
    public void attachPresenter(SignContractActions presenter) {
        this.presenter = presenter;
    }

    @Override
    public void showContractsError(String message) {
        // Every attached ContractListCallback gets the error, so a list fragment must be attached
        // for it to appear.
        for (final Fragment uncastFragment : getSupportFragmentManager().getFragments()) {
            if ((uncastFragment instanceof ContractListCallback)) {
                final ContractListCallback mView = (ContractListCallback) uncastFragment;
                mView.showError(message);
            }
        }
    }

    @Override
    public void showContractList(ArrayList<HopDongChoKy> hopDongChoKies) {
        // The same list is handed to each attached ContractListCallback.
        for (final Fragment uncastFragment : getSupportFragmentManager().getFragments()) {
            if ((uncastFragment instanceof ContractListCallback)) {
                final ContractListCallback mView = (ContractListCallback) uncastFragment;
                mView.showContracts(hopDongChoKies);
            }
        }
    }

    @Override
    public void showPdf(File file) {
        for (final Fragment uncastFragment
                : getSupportFragmentManager().getFragments()) {
            // Only attached PdfDisplayView2 fragments receive the file, so it is shown only if
            // such a page is attached.
            if ((uncastFragment instanceof PdfDisplayView2)) {
                final PdfDisplayView2 mView = (PdfDisplayView2) uncastFragment;
                mView.displayPdf(file);
            }
        }
    }

    @Override
    public void showDownloadError(String message) {
        for (final Fragment uncastFragment
                : getSupportFragmentManager().getFragments()) {
            if ((uncastFragment instanceof PdfDisplayView2)) {
                final PdfDisplayView2 mView = (PdfDisplayView2) uncastFragment;
                mView.showError("Tải hợp đồng thất bại");
            }
        }
    }

    @Override
    public void showGeneralError(String messageId) {
        for (final Fragment uncastFragment : getSupportFragmentManager().getFragments()) {
            // Routed to showNotice on each attached ProgressView; a fragment that implements
            // several of these interfaces receives each matching call.
            if ((uncastFragment instanceof ProgressView)) {
                final ProgressView mView = (ProgressView) uncastFragment;
                mView.showNotice(messageId);
            }
        }
    }

    @Override
    public void showErrorMessage(String messageId) {
        for (final Fragment uncastFragment : getSupportFragmentManager().getFragments()) {
            if ((uncastFragment instanceof LoadingView2)) {
                final LoadingView2 mView = (LoadingView2) uncastFragment;
                mView.showError(messageId);
            }
        }
    }

    @Override
    public void showInvalidOtp(String s) {
        for (final Fragment uncastFragment : getSupportFragmentManager().getFragments()) {
            // An invalid OTP goes to ProgressView.showMessage in each attached fragment that
            // implements it.
            if ((uncastFragment instanceof ProgressView)) {
                final ProgressView mView = (ProgressView) uncastFragment;
                mView.showMessage(s);
            }
        }
    }

    @Override
    public void onOtpSent() {
        for (final Fragment uncastFragment : getSupportFragmentManager().getFragments()) {
            // Sending the OTP hides progress, and confirming it shows progress, on every attached
            // ProgressView.
            if ((uncastFragment instanceof ProgressView)) {
                final ProgressView mView = (ProgressView) uncastFragment;
                mView.hideProgress();
            }
        }
    }

    @Override
    public void onOtpConfirmed() {
        for (final Fragment uncastFragment : getSupportFragmentManager().getFragments()) {
            if ((uncastFragment instanceof ProgressView)) {
                final ProgressView mView = (ProgressView) uncastFragment;
                mView.showProgress();
            }
        }
    }

    @Override
    public void showOtpError(String messageId) {
        for (final Fragment uncastFragment : getSupportFragmentManager().getFragments()) {
            // OTP errors reach ProgressView fragments as warnings.
            if ((uncastFragment instanceof ProgressView)) {
                final ProgressView mView = (ProgressView) uncastFragment;
                mView.showWarning(messageId);
            }
        }
    }

    @Override
    public void showRequestError(String requestId) {
        for (final Fragment uncastFragment : getSupportFragmentManager().getFragments()) {
            // The request id is passed to DownloadView.showFileName in each attached fragment.
            if ((uncastFragment instanceof DownloadView)) {
                final DownloadView mView = (DownloadView) uncastFragment;
                mView.showFileName(requestId);
            }
        }
    }

    @Override
    public void onSigned() {
        for (final Fragment uncastFragment : getSupportFragmentManager().getFragments()) {
            // Signing completion is reported to DownloadView fragments as onDownloadComplete.
            if ((uncastFragment instanceof DownloadView)) {
                final DownloadView mView = (DownloadView) uncastFragment;
                mView.onDownloadComplete();
            }
        }
    }

    @Override
    public void showSignedFile(File file) {
        for (final Fragment uncastFragment : getSupportFragmentManager().getFragments()) {
            if ((uncastFragment instanceof DownloadView)) {
                final DownloadView mView = (DownloadView) uncastFragment;
                mView.openFile(file);
            }
        }
    }

    @Override
    public void onUrlReceived() {
        for (final Fragment uncastFragment : getSupportFragmentManager().getFragments()) {
            // Receiving the URL calls onSuccess on every attached OtpView2.
            if ((uncastFragment instanceof OtpView2)) {
                final OtpView2 mView = (OtpView2) uncastFragment;
                mView.onSuccess();
            }
        }
    }

    @Override
    public void onTokenReceived() {
        for (final Fragment uncastFragment : getSupportFragmentManager().getFragments()) {
            // Receiving the token calls showLoading on every attached LoadingView2.
            if ((uncastFragment instanceof LoadingView2)) {
                final LoadingView2 mView = (LoadingView2) uncastFragment;
                mView.showLoading();
            }
        }
    }

    public void showCurrentPage() {
        // Only indices 1 to 9 pass, so index 0 or anything out of range does nothing. Example:
        // currentPage 3 replaces the container with OtpFragment and records the step on the back
        // stack.
        if (currentPage > 0 && currentPage < fragments.size()) {
            fragmentManager.beginTransaction().replace(R.id.container, fragments.get(currentPage)).addToBackStack(null).
                    commit();
        }
    }

    @Override
    public void onBackPressed() {
        // Counts the fragments attached to the manager, not the back-stack depth.
        int count = getSupportFragmentManager().getFragments().size();
        // With nothing attached, the activity returns RESULT_OK with CLOSE true, which
        // EContractActivity turns into a success with an empty message.
        if (count == 0) {
            Intent intent = new Intent();
            intent.putExtra(Constants.ActivityAction.CLOSE, true);
            setResult(RESULT_OK, intent);
            finish();
            return;
        }

        // the first visible fragment handles the back press
        final List<Fragment> fragments = getSupportFragmentManager().getFragments();
        // Only a fragment that is a StepListener and is visible qualifies, and the first in the
        // manager's list gets onNextStep. If none qualifies, the press is ignored and the activity
        // stays open.
        for (final Fragment uncastFragment : fragments)
        {
            if (uncastFragment instanceof StepListener && uncastFragment.isVisible())
            {
                StepListener listener
                        = (StepListener) uncastFragment;
                listener.onNextStep();
                return;
            }
        }
    }
}
