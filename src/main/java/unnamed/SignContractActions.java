package unnamed;

import java.io.File;

import vnpt.it3.econtract.data.model.HopDongChoKy;
import vnpt.it3.econtract.data.model.ThongTinGiayTo;

/**
 * Actions of the signing steps: customer login, contract choice and review, OTP, eKYC data and
 * signing. disposeAll cancels every pending request.
 */
public interface SignContractActions extends Refreshable {
    void disposeAll();

    void confirmPhoneNumber(String phone, String code);

    void getContractList();

    HopDongChoKy getContract();

    void setContract(HopDongChoKy contract);

    boolean isContractChanged();

    void setContractChanged(boolean contractChanged);

    void downloadContractPdf();

    void setSignId(String idSign);

    void resendOtp();

    void sendOtp();

    void confirmOtp(String otp);

    int getSignRetries();

    void setSignRetries(int signRetries);

    int getOtpRetries();

    void setOtpRetries(int otpRetries);

    ThongTinGiayTo getContractInfo();

    void signContract(String code, File frontFile, File rearFile, File faceFile);

    void downloadSignedPdf();
}
