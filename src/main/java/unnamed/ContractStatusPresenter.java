/*
 * Presenter contract for checking contract status, saving input data and disposing requests.
 */
package unnamed;

import vnpt.it3.econtract.data.model.InputData;

public interface ContractStatusPresenter extends Refreshable {
    void disposeAll();

    void saveInputData(InputData inputData);

    void checkContractStatus();
}
