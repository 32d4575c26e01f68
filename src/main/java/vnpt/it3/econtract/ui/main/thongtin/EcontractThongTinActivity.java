/*
 * Hosts a four-page contract flow in one container and acts as the view side of a presenter,
 * passing each presenter callback on to whichever attached fragments implement the matching view
 * interface. setupViews reads a contract-status extra from the launching intent to choose the
 * starting page, builds the presenter and the page fragments, and shows that page; showCurrentPage
 * later swaps pages by index. Lifecycle hooks keep the started flags in step and call the
 * presenter's reload and cancel. Results from a child activity, and back presses with no fragment
 * left, become this activity's own result before it finishes.
 */
package vnpt.it3.econtract.ui.main.thongtin;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import unnamed.BaseEcontractActivity;
import unnamed.ContractInfoFragment;
import unnamed.ContractInfoFragment2;
import unnamed.ContractInfoPresenter;
import unnamed.ContractInfoView;
import unnamed.ContractSignFragment;
import unnamed.DraftContractPresenter;
import unnamed.PdfDisplayView;
import unnamed.SignerTemplateView;
import unnamed.StatusView;
import unnamed.XuLyHopDongFragment;

import vnpt.it3.econtract.R;
import vnpt.it3.econtract.data.Constants;
import vnpt.it3.econtract.data.model.CheckContractExist;
import vnpt.it3.econtract.data.model.SignerTemplateList;

public class EcontractThongTinActivity extends BaseEcontractActivity implements ContractInfoPresenter {
    /**
     * This is static, so all instances share it. It is true between onStart and onStop.
     * isViewActive reports this instance's own state instead.
     */
    public static boolean started;
    private boolean viewStarted;
    /**
     * Index into fragments for the page on screen; the four page fields below are the values it
     * may take, matching the order in which setupViews adds the fragments.
     */
    public int currentPage = 0;
    public int signPage = 0;
    public int uploadPage = 1;
    public int templatePage = 2;
    public int finishPage = 3;

    //region presenter

    public ContractInfoView presenter;

    public List<Fragment> fragments;
    public FragmentManager fragmentManager;

    @Override
    public void attachPresenter(ContractInfoView presenter) {
        this.presenter = presenter;
    }

    @Override
    public void showContractFile(File file) {
        // Each fan-out method below walks the fragments currently added to the manager and calls
        // every one of the given interface type; when none is added the call does nothing.
        for (Fragment fragment : getSupportFragmentManager().getFragments()) {
            if (fragment instanceof SignerTemplateView) {
                ((SignerTemplateView) fragment).showContractFile(file);
            }
        }
    }

    @Override
    public void showSigners(SignerTemplateList signerList) {
        for (Fragment fragment : getSupportFragmentManager().getFragments()) {
            if (fragment instanceof SignerTemplateView) {
                ((SignerTemplateView) fragment).showSigners(signerList);
            }
        }
    }

    @Override
    public boolean isViewActive() {
        return viewStarted;
    }

    @Override
    public void showSignedFile(File file) {
        // The page transaction is run at once, so the loop below reaches the newly shown fragment.
        currentPage = signPage;
        showCurrentPage();
        fragmentManager.executePendingTransactions();
        setLoadState(Constants.LoadingType.SUCCESS, null);
        for (Fragment fragment : getSupportFragmentManager().getFragments()) {
            if (fragment instanceof PdfDisplayView) {
                ((PdfDisplayView) fragment).showPdf(file);
            }
        }
    }

    @Override
    public void hideLoading() {
        for (Fragment fragment : getSupportFragmentManager().getFragments()) {
            if (fragment instanceof SignerTemplateView) {
                ((SignerTemplateView) fragment).hideLoading();
            }
        }
    }

    @Override
    public void onSigned() {
        for (Fragment fragment : getSupportFragmentManager().getFragments()) {
            if (fragment instanceof StatusView) {
                ((StatusView) fragment).onConfirmed();
            }
        }
    }

    @Override
    public void showInfo(String message) {
        for (Fragment fragment : getSupportFragmentManager().getFragments()) {
            if (fragment instanceof PdfDisplayView) {
                ((PdfDisplayView) fragment).showError(message);
            }
        }
    }

    @Override
    public void showToast(String message) {
        for (Fragment fragment : getSupportFragmentManager().getFragments()) {
            if (fragment instanceof SignerTemplateView) {
                ((SignerTemplateView) fragment).showError(message);
            }
        }
    }

    @Override
    public void showDialog(String message) {
        for (Fragment fragment : getSupportFragmentManager().getFragments()) {
            if (fragment instanceof StatusView) {
                ((StatusView) fragment).showError(message);
            }
        }
    }

    @Override
    public void loadData() {

    }

    @Override
    public void setupViews() {
        CheckContractExist checkContractExist = (CheckContractExist) getIntent().getSerializableExtra(Constants.Extra.CHECKCONTRACTEXIST);
        // A missing extra leaves currentPage at 0 and passes null to the presenter.
        if (checkContractExist != null) {
            // Trace: a contract that does not exist sets page 1, ContractInfoFragment; an existing
            // unsigned contract with a URL sets page 0, XuLyHopDongFragment; an existing signed
            // contract keeps the default 0.
            if (checkContractExist.getContractExist()) {
                if (!checkContractExist.getIsSigned()) {
                    if (TextUtils.isEmpty(checkContractExist.getUrl())) {
                        // An empty URL only shows the dialog; currentPage keeps its value and
                        // setupViews still builds and shows that page.
                        showErrorDialog("Không tồn tại file hợp đồng");
                    } else {
                        currentPage = signPage;
                    }
                }
            } else {
                currentPage = uploadPage;
            }
        }

        presenter = new DraftContractPresenter(this, checkContractExist);
        // Insertion order must match signPage through finishPage, since both setupViews and
        // showCurrentPage look fragments up by index.
        fragments = new ArrayList<>();
        Fragment xuLyHopDongFragment = new XuLyHopDongFragment();
        Fragment contractInfoFragment = new ContractInfoFragment();
        Fragment contractInfoFragment2 = new ContractInfoFragment2();
        Fragment contractSignFragment = new ContractSignFragment();
        fragments.add(xuLyHopDongFragment);
        fragments.add(contractInfoFragment);
        fragments.add(contractInfoFragment2);
        fragments.add(contractSignFragment);

        fragmentManager = getSupportFragmentManager();
        // Each page swap is added to the back stack; onBackPressed below does not call super, so
        // the back key does not pop these entries through it.
        fragmentManager.beginTransaction()
                .replace(R.id.container, fragments.get(currentPage))
                .addToBackStack(null)
                .commit();
    }

    public ContractInfoView getPresenter() {
        return presenter;
    }

    public void showCurrentPage() {
        // Out-of-range indices are ignored, so with four fragments a currentPage of 4 or -1 leaves
        // the shown page unchanged.
        if (currentPage >= 0 && currentPage < fragments.size()) {
            fragmentManager.beginTransaction()
                    .replace(R.id.container, fragments.get(currentPage))
                    .addToBackStack(null)
                    .commit();
        }
    }

    //endregion

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Canceled results and results without data are dropped, and this activity stays open.
        if (resultCode == RESULT_CANCELED) {
            return;
        }

        if (data == null) {
            return;
        }

        // Only DEFAULT is handled: the child's CLOSE flag (false when absent) and MESSAGE are
        // copied into a new OK result, and this activity finishes, which passes them on to its own
        // caller. Other request codes are ignored.
        switch (requestCode) {
            case Constants.RequestCode.DEFAULT:
                boolean close = data.getBooleanExtra(Constants.ActivityAction.CLOSE, false);
                String message = data.getStringExtra(Constants.ActivityAction.MESSAGE);
                Intent intent = new Intent();
                intent.putExtra(Constants.ActivityAction.CLOSE, close);
                intent.putExtra(Constants.ActivityAction.MESSAGE, message);
                setResult(RESULT_OK, intent);
                finish();
                break;
        }
    }


    @Override
    public void onBackPressed() {
        // With no fragment added, the back key closes the activity with an OK result whose CLOSE
        // flag asks the caller to close too.
        if (getSupportFragmentManager().getFragments().size() == 0) {
            Intent intent = new Intent();
            intent.putExtra(Constants.ActivityAction.CLOSE, true);
            setResult(RESULT_OK, intent);
            finish();
            return;
        }

        // Otherwise the first visible fragment that is a StepListener gets onNextStep and the loop
        // stops there; if none matches, the press is consumed with no effect.
        for (Fragment fragment : getSupportFragmentManager().getFragments()) {
            if (fragment instanceof BaseEcontractActivity.StepListener && fragment.isVisible()) {
                ((BaseEcontractActivity.StepListener) fragment).onNextStep();
                break;
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_econtract_thong_tin);
    }

    @Override
    public void onDestroy() {
        // The presenter is cancelled before the superclass tears the activity down.
        presenter.cancel();
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reload runs on every resume, including the first one after the activity starts.
        presenter.reload();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Both flags are set after super.onStart and cleared after super.onStop, so they are true
        // only while the activity is started.
        started = true;
        viewStarted = true;
    }

    @Override
    public void onStop() {
        super.onStop();
        started = false;
        viewStarted = false;
    }
}
