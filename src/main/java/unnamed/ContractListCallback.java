package unnamed;

import java.util.ArrayList;

import vnpt.it3.econtract.data.model.HopDongChoKy;

/**
 * Screen that lists the contracts waiting for the customer's signature.
 */
public interface ContractListCallback {
    void showContracts(ArrayList<HopDongChoKy> contracts);

    void showError(String message);
}
