/*
 * View callbacks for signer template results: errors, signer lists, contract files and hiding
 * loading.
 */
package unnamed;

import java.io.File;

import vnpt.it3.econtract.data.model.SignerTemplateList;

public interface SignerTemplateView {
    void showError(String error);

    void showSigners(final SignerTemplateList data);

    void showContractFile(final File data);

    void hideLoading();
}
