/*
 * Entry screen of the e-contract flow. It reads InputData as JSON from the launching intent and
 * hands it to a contract-status presenter, which saves it and checks the contract. The presenter
 * then leads to either the signing screen or the contract-info screen. When a child screen
 * returns, the activity reads the saved InputData back from the local store and builds an
 * EContractResult from it and the child's CLOSE and MESSAGE extras. It returns that result as JSON
 * to its own caller and finishes. Lifecycle callbacks recreate the presenter if it is missing,
 * reload it on resume and dispose it on destroy.
 */
package vnpt.it3.econtract.ui.main.econtract;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;

import unnamed.BaseEcontractActivity;
import unnamed.ContractStatusPresenter;
import unnamed.ContractStatusView;
import unnamed.ContractStatusPresenterImpl;

import vnpt.it3.econtract.R;
import vnpt.it3.econtract.data.Constants;
import vnpt.it3.econtract.data.model.CheckContractExist;
import vnpt.it3.econtract.data.model.EContractResult;
import vnpt.it3.econtract.data.model.InputData;
import vnpt.it3.econtract.data.service.core.ModuleServiceType;
import vnpt.it3.econtract.data.service.core.NetworkManager;
import vnpt.it3.econtract.data.source.InputDataDataSource;
import vnpt.it3.econtract.data.source.local.InputDataLocalDataSource;
import vnpt.it3.econtract.ui.main.hopdong.EcontractHopDongActivity;
import vnpt.it3.econtract.ui.main.thongtin.EcontractThongTinActivity;

public class EContractActivity extends BaseEcontractActivity implements ContractStatusView {
    /**
     * Set in setupViews, or in onResume and onDestroy when still null; attachPresenter can replace
     * it.
     */
    public ContractStatusPresenter presenter;
    /**
     * Static, so it is shared by all instances of this activity; true only between onStart and
     * onStop. isViewActive reports this instance's own state instead.
     */
    public static boolean started = false;
    /**
     * Instance-level counterpart of started, set in onStart and cleared in onStop.
     */
    private boolean viewStarted;

    @Override
    public void loadData() {

    }

    @Override
    public void setupViews() {
        String strInputData = this.getIntent().getStringExtra(Constants.Extra.INPUT_EXTRA);
        Gson gson = new Gson();
        // Gson returns null for a null or empty extra, which leads to the error branch; malformed
        // JSON is treated the same way.
        InputData inputData;
        try {
            inputData = gson.fromJson(strInputData, InputData.class);
        } catch (JsonParseException e) {
            inputData = null;
        }

        // Created before the branch, so the presenter exists whether or not the input parsed.
        presenter = new ContractStatusPresenterImpl(this);

        if(inputData != null){
            // Saving comes first, so the data is stored before the status check runs.
            presenter.saveInputData(inputData);
            presenter.checkContractStatus();
        }else{
            // Without usable input, no status check starts and only an error dialog is shown.
            this.showError(this.getString(R.string.chuaco_thongtin));
        }

        //tiền tải sẵn thông tin chứng chỉ
        NetworkManager.getInstance(this).initRetrofitModuleService(ModuleServiceType.TOKENKEYSERVICES);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_e_contract);
    }

    @Override
    public void onDestroy() {
        // Guarantees a presenter exists, so disposeAll can be called even if none was created
        // earlier.
        if (presenter == null) {
            presenter = new ContractStatusPresenterImpl(this);
        }
        presenter.disposeAll();
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Same fallback as onDestroy, so reload is never called on a null presenter.
        if (presenter == null) {
            presenter = new ContractStatusPresenterImpl(this);
        }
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
    public void attachPresenter(ContractStatusPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void showError(String messageError) {
        showErrorDialog(messageError);
    }

    @Override
    public boolean isViewActive() {
        return viewStarted;
    }

    @Override
    public void openNextStage() {
        Intent intent = new Intent(this, EcontractHopDongActivity.class);
        // Both child screens use the DEFAULT request code, so onActivityResult handles their
        // results the same way.
        startActivityForResult(intent, Constants.RequestCode.DEFAULT);
    }

    @Override
    public void showContractExist(CheckContractExist data) {
        Intent intent = new Intent(this, EcontractThongTinActivity.class);
        intent.putExtra(Constants.Extra.CHECKCONTRACTEXIST, data);
        startActivityForResult(intent, Constants.RequestCode.DEFAULT);

    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data)  {
        super.onActivityResult(requestCode, resultCode, data);

        // Only a non-cancelled result that carries an Intent produces a reply; in any other case
        // this activity stays open.
        if (resultCode == RESULT_CANCELED ) return;
        if (data == null) return;
        switch (requestCode){
            case Constants.RequestCode.DEFAULT:

                InputData inputData;
                // InputData comes from the local store here, not from the launching intent.
                InputDataDataSource dsInputData = InputDataLocalDataSource.getInstance(this);
                inputData = dsInputData.getInputData();
                boolean closeAll = data.getBooleanExtra(Constants.ActivityAction.CLOSE, false);
                String msgCode = data.getStringExtra(Constants.ActivityAction.MESSAGE);

                EContractResult eContractResult = new EContractResult();
                eContractResult.setContractId(inputData.getInput().getContractId());
                eContractResult.setSignId(inputData.getInput().getElectronicSign().getIdSign());
                eContractResult.setOrderId(inputData.getOrderId());

                // Example: CLOSE true gives success true with an empty message. CLOSE false with
                // no MESSAGE gives success true and a null message. CLOSE false with MESSAGE set
                // gives success false, carrying that message code.
                if(closeAll){
                    eContractResult.setSuccess(true);
                    eContractResult.setMessage("");

                }else{
                    if(TextUtils.isEmpty(msgCode)){
                        eContractResult.setSuccess(true);
                    }else{
                        eContractResult.setSuccess(false);
                    }
                    eContractResult.setMessage(msgCode);
                }
                Intent intent = new Intent();
                Gson gson = new Gson();
                // The result goes back as a JSON string under RESULT_EXTRA with RESULT_OK, and the
                // activity then finishes, so it answers only once.
                String econtract =  gson.toJson(eContractResult);
                intent.putExtra(Constants.Extra.RESULT_EXTRA, econtract);
                setResult(RESULT_OK, intent);
                finish();
                break;
            default:
                break;
        }
    }
}
