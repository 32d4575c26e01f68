/*
 * Contract information operations: cancelling, setting the id status, drafting by template or
 * signer, fetching signers and contract info, submitting, and reading the input data and the
 * contract check.
 */
package unnamed;

import vnpt.it3.econtract.data.model.CheckContractExist;
import vnpt.it3.econtract.data.model.InputData;

public interface ContractInfoView extends Refreshable {
    void cancel();

    void updateIdStatus(String idSign);

    void renderDraft(String templateId, int position);

    void doDraftNoFile(String signerId, int position);

    void getSigners(String partyId);

    InputData getInputData();

    void submitContract();

    void getContractInfo();

    CheckContractExist getContractCheck();
}
