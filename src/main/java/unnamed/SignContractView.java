package unnamed;

import java.io.File;
import java.util.ArrayList;

import vnpt.it3.econtract.data.model.HopDongChoKy;

/**
 * Signing screen driven by SignContractPresenter. isActive gates every callback.
 */
public interface SignContractView extends PresenterAttachable<SignContractActions> {
    boolean isActive();

    // phone verification (customer token)
    void onTokenReceived();

    void showErrorMessage(String message);

    // contracts waiting for signature
    void showContractList(ArrayList<HopDongChoKy> contracts);

    void showContractsError(String message);

    // contract review and first OTP
    void showSignedFile(File file);

    void showRequestError(String message);

    void onSigned();

    // OTP
    void onOtpSent();

    void showOtpError(String message);

    void onOtpConfirmed();

    void showInvalidOtp(String message);

    void showGeneralError(String message);

    // signing with the eKYC result
    void onUrlReceived();

    void showTokenError(String message);

    // signed contract
    void showPdf(File file);

    void showDownloadError(String message);
}
