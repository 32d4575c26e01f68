package unnamed;

import vnpt.it3.econtract.data.model.CheckContractExist;
import vnpt.it3.econtract.data.model.InputData;

/**
 * Contract info actions: input data, validation, submission and step navigation.
 */
public interface ContractInfoView extends Refreshable {
    void onCancel();

    void updateStatus(String data);

    void navigateTo(String tag, int status);

    void updateStep(String tag, int status);

    void validateInput(String code);

    InputData getInputData();

    void submitInfo();

    void getPresenter();

    CheckContractExist getContractExist();
}
