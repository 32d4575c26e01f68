/*
 * Callbacks for contract information results: dialogs, signer lists, contract and signed files,
 * toasts, the loading state and signing. It receives a ContractInfoView through attachPresenter.
 */
package unnamed;

import java.io.File;

import vnpt.it3.econtract.data.model.SignerTemplateList;

public interface ContractInfoPresenter extends PresenterAttachable<ContractInfoView> {
    void showDialog(String message);

    void showSigners(SignerTemplateList signerTemplateList);

    void showContractFile(File file);

    boolean isViewActive();

    void showSignedFile(File file);

    void hideLoading();

    void showToast(String message);

    void showInfo(final String form);

    void onSigned();
}
