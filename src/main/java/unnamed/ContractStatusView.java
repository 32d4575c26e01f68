/*
 * View callbacks used by the status presenter; isViewActive gates every result it delivers.
 */
package unnamed;

import vnpt.it3.econtract.data.model.CheckContractExist;

public interface ContractStatusView extends PresenterAttachable<ContractStatusPresenter> {
    void showError(String message);

    void showContractExist(CheckContractExist checkContractExist);

    boolean isViewActive();

    void openNextStage();
}
