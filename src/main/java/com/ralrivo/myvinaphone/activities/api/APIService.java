/*
 * Declares the app's HTTP endpoints as a Retrofit interface, and Retrofit builds the
 * implementation from the annotations. Every method is a POST. All but the upload method send one
 * serialized request object as the body, and each returns an unexecuted Call typed to the model
 * the reply is converted into. Paths that start with a slash resolve against the host of the
 * Retrofit base URL and drop any path segment the base URL has, while methods given a full URL
 * ignore the base URL entirely. No state is kept here, and each returned Call is independent of
 * the others. Several server paths are bound by more than one method with different body or reply
 * types, so one endpoint can be parsed into different models depending on which method the caller
 * invokes.
 */
package com.ralrivo.myvinaphone.activities.api;

import com.ralrivo.myvinaphone.activities.fragments.game.model.GameCodeRequest;
import com.ralrivo.myvinaphone.activities.fragments.game.model.GameCodeResponse;
import com.ralrivo.myvinaphone.activities.fragments.game.model.GameListRequest;
import com.ralrivo.myvinaphone.activities.fragments.game.model.GameListResponse;
import com.ralrivo.myvinaphone.activities.fragments.game.model.GameLixiHistoryModel;
import com.ralrivo.myvinaphone.activities.fragments.game.model.ResultGameResponse;
import com.ralrivo.myvinaphone.activities.fragments.game.model.RouletteRequest;
import com.ralrivo.myvinaphone.activities.fragments.game.model.RouletteResponse;
import com.ralrivo.myvinaphone.activities.fragments.vin.model.AuthenRequest;
import com.ralrivo.myvinaphone.activities.fragments.vin.model.AuthenResponse;
import com.ralrivo.myvinaphone.activities.fragments.vin.model.SimStatusRequest;
import com.ralrivo.myvinaphone.activities.fragments.vin.model.SimStatusResponse;
import com.ralrivo.myvinaphone.activities.fragments.vin.model.VinUploadResponse;
import com.ralrivo.myvinaphone.activities.fragments.vin.model.VinVerifyRequest;
import com.ralrivo.myvinaphone.activities.models.AboutModel;
import com.ralrivo.myvinaphone.activities.models.AboutResponse;
import com.ralrivo.myvinaphone.activities.models.AdvertisementModel;
import com.ralrivo.myvinaphone.activities.models.ApplicationDataModels;
import com.ralrivo.myvinaphone.activities.models.CCOSModel;
import com.ralrivo.myvinaphone.activities.models.CardCodeInfoModel;
import com.ralrivo.myvinaphone.activities.models.ChangePasswordModel;
import com.ralrivo.myvinaphone.activities.models.CheckAccountInfoHelpModel;
import com.ralrivo.myvinaphone.activities.models.CheckFamilyStatusModel;
import com.ralrivo.myvinaphone.activities.models.CheckFamilyStatusPostModel;
import com.ralrivo.myvinaphone.activities.models.CheckPhoneViDienTuResponse;
import com.ralrivo.myvinaphone.activities.models.CommonModel;
import com.ralrivo.myvinaphone.activities.models.CountryModel;
import com.ralrivo.myvinaphone.activities.models.CustNonMobileLichSuNoModel;
import com.ralrivo.myvinaphone.activities.models.DKTTCheckMsisdnModel;
import com.ralrivo.myvinaphone.activities.models.DKTTSendOTPModel;
import com.ralrivo.myvinaphone.activities.models.DangKyHuyIRRXModel;
import com.ralrivo.myvinaphone.activities.models.DanhSachSoDangGiuModel;
import com.ralrivo.myvinaphone.activities.models.DashboardAccountResponse;
import com.ralrivo.myvinaphone.activities.models.DashboardParamBody;
import com.ralrivo.myvinaphone.activities.models.DoiTuongModel;
import com.ralrivo.myvinaphone.activities.models.DuongPhoDangKy;
import com.ralrivo.myvinaphone.activities.models.EContract.CreateECResponse;
import com.ralrivo.myvinaphone.activities.models.EContract.ECDataInput;
import com.ralrivo.myvinaphone.activities.models.EContract.ECPhuongInput;
import com.ralrivo.myvinaphone.activities.models.EContract.ECProviderResponse;
import com.ralrivo.myvinaphone.activities.models.EContract.ECQuanInput;
import com.ralrivo.myvinaphone.activities.models.EContract.EContractInfo;
import com.ralrivo.myvinaphone.activities.models.EContract.EContractInputInfo;
import com.ralrivo.myvinaphone.activities.models.EContract.InputCCBS;
import com.ralrivo.myvinaphone.activities.models.EContract.InputCuaLong;
import com.ralrivo.myvinaphone.activities.models.EContract.ListDataResponse;
import com.ralrivo.myvinaphone.activities.models.EContract.PackInfo;
import com.ralrivo.myvinaphone.activities.models.EContract.SubInfoResponse;
import com.ralrivo.myvinaphone.activities.models.EContract.TBCuocInfo;
import com.ralrivo.myvinaphone.activities.models.EZComResponseModel;
import com.ralrivo.myvinaphone.activities.models.FAQModel;
import com.ralrivo.myvinaphone.activities.models.FAQResponse;
import com.ralrivo.myvinaphone.activities.models.FamilyMasterListMemberModel;
import com.ralrivo.myvinaphone.activities.models.FamilyMasterPackDetailModel;
import com.ralrivo.myvinaphone.activities.models.FamilyMemberDataRemainModel;
import com.ralrivo.myvinaphone.activities.models.FamilyMemberLeaveModel;
import com.ralrivo.myvinaphone.activities.models.FamilyMemberRequestDataModel;
import com.ralrivo.myvinaphone.activities.models.FeedbackResponse;
import com.ralrivo.myvinaphone.activities.models.FiberInformationDetailModel;
import com.ralrivo.myvinaphone.activities.models.FiberInformationModel;
import com.ralrivo.myvinaphone.activities.models.GNMSModel;
import com.ralrivo.myvinaphone.activities.models.GNMSThongTinWifiModel;
import com.ralrivo.myvinaphone.activities.models.GetIdPayModel;
import com.ralrivo.myvinaphone.activities.models.GetRecentNotificationModel;
import com.ralrivo.myvinaphone.activities.models.GiaiTriDataModel;
import com.ralrivo.myvinaphone.activities.models.GiaiTriDetailDataModel;
import com.ralrivo.myvinaphone.activities.models.GiayToModel;
import com.ralrivo.myvinaphone.activities.models.HelpFrequentlyErrorModel;
import com.ralrivo.myvinaphone.activities.models.HelpReportErrorModel;
import com.ralrivo.myvinaphone.activities.models.HistoryNapTheModel;
import com.ralrivo.myvinaphone.activities.models.HomeComboRemainInfoModel;
import com.ralrivo.myvinaphone.activities.models.HotbillModel;
import com.ralrivo.myvinaphone.activities.models.InvoiceModel;
import com.ralrivo.myvinaphone.activities.models.InvoiceModelNew;
import com.ralrivo.myvinaphone.activities.models.LichDoiSoModel;
import com.ralrivo.myvinaphone.activities.models.LichSuGiaoDichVNPTModel;
import com.ralrivo.myvinaphone.activities.models.LichSuGiaoDichViModel;
import com.ralrivo.myvinaphone.activities.models.LinkSocialModel;
import com.ralrivo.myvinaphone.activities.models.LinkSocialNewModel;
import com.ralrivo.myvinaphone.activities.models.ListApplicationModel;
import com.ralrivo.myvinaphone.activities.models.ListBankModel;
import com.ralrivo.myvinaphone.activities.models.ListSelfPackModel;
import com.ralrivo.myvinaphone.activities.models.LoaiDichVuDangKy;
import com.ralrivo.myvinaphone.activities.models.LoginFacebook;
import com.ralrivo.myvinaphone.activities.models.LoginMsisdn;
import com.ralrivo.myvinaphone.activities.models.MobileAddAccountModel;
import com.ralrivo.myvinaphone.activities.models.MobileBalanceInfoModel;
import com.ralrivo.myvinaphone.activities.models.MobileListCCOSModel;
import com.ralrivo.myvinaphone.activities.models.MobileServiceActivatedModel;
import com.ralrivo.myvinaphone.activities.models.MobileServiceActivatedVer2Model;
import com.ralrivo.myvinaphone.activities.models.ModemInfoModel;
import com.ralrivo.myvinaphone.activities.models.MultiSimQueryResponseModel;
import com.ralrivo.myvinaphone.activities.models.MyAskModel;
import com.ralrivo.myvinaphone.activities.models.NapTienDienThoaiCardNumberModel;
import com.ralrivo.myvinaphone.activities.models.NewsDetailModel;
import com.ralrivo.myvinaphone.activities.models.NewsModel;
import com.ralrivo.myvinaphone.activities.models.NotificationConfigurationModel;
import com.ralrivo.myvinaphone.activities.models.NotificationCountModel;
import com.ralrivo.myvinaphone.activities.models.NotificationSettingModel;
import com.ralrivo.myvinaphone.activities.models.PackageCCBSRespone;
import com.ralrivo.myvinaphone.activities.models.PersonalAccountResponse;
import com.ralrivo.myvinaphone.activities.models.PersonalParamRequest;
import com.ralrivo.myvinaphone.activities.models.PhoDangKy;
import com.ralrivo.myvinaphone.activities.models.PhuongXaDangKy;
import com.ralrivo.myvinaphone.activities.models.PhuongXaModel;
import com.ralrivo.myvinaphone.activities.models.PostLoginFacebook;
import com.ralrivo.myvinaphone.activities.models.PostLoginMsisdn;
import com.ralrivo.myvinaphone.activities.models.PostMobileHistoryModel;
import com.ralrivo.myvinaphone.activities.models.PostNewsModel;
import com.ralrivo.myvinaphone.activities.models.PostOTPVoiceSendModel;
import com.ralrivo.myvinaphone.activities.models.PrepaidMobileHistoryModel;
import com.ralrivo.myvinaphone.activities.models.PriceGoiTuTaoFormulaModel;
import com.ralrivo.myvinaphone.activities.models.PriceGoiTuTaoModel;
import com.ralrivo.myvinaphone.activities.models.Province1800Model;
import com.ralrivo.myvinaphone.activities.models.ProvincesModel;
import com.ralrivo.myvinaphone.activities.models.QuanHuyenDangKy;
import com.ralrivo.myvinaphone.activities.models.RankVinaphonePlusModel;
import com.ralrivo.myvinaphone.activities.models.RegisterModel;
import com.ralrivo.myvinaphone.activities.models.RegisterMsisdnResponse;
import com.ralrivo.myvinaphone.activities.models.RegisterResponse;
import com.ralrivo.myvinaphone.activities.models.RegisterServiceModel;
import com.ralrivo.myvinaphone.activities.models.RegisterViDienTuResponse;
import com.ralrivo.myvinaphone.activities.models.RemainDataRoamingModel;
import com.ralrivo.myvinaphone.activities.models.SIMInfoModel;
import com.ralrivo.myvinaphone.activities.models.SMSSProvince;
import com.ralrivo.myvinaphone.activities.models.SMSSQuanHuyen;
import com.ralrivo.myvinaphone.activities.models.SearchKhoGiuSoNguyenSimModel;
import com.ralrivo.myvinaphone.activities.models.SendFeedbackRequest;
import com.ralrivo.myvinaphone.activities.models.SendFeedbackResponse;
import com.ralrivo.myvinaphone.activities.models.SendOTPDoiSoResponse;
import com.ralrivo.myvinaphone.activities.models.SendOTPModel;
import com.ralrivo.myvinaphone.activities.models.SendOTPResponse;
import com.ralrivo.myvinaphone.activities.models.SentTroubleMessageModel;
import com.ralrivo.myvinaphone.activities.models.ServiceDangKyVung;
import com.ralrivo.myvinaphone.activities.models.ServiceDanhSachDonHang1800Model;
import com.ralrivo.myvinaphone.activities.models.ServiceDanhSachDonHangModel;
import com.ralrivo.myvinaphone.activities.models.ServiceDetailDataXListModel;
import com.ralrivo.myvinaphone.activities.models.ServiceDetailItemModel;
import com.ralrivo.myvinaphone.activities.models.ServiceDetailListModel;
import com.ralrivo.myvinaphone.activities.models.ServiceDetailPersonalModel;
import com.ralrivo.myvinaphone.activities.models.ShareDataMemberHomeBundleModel;
import com.ralrivo.myvinaphone.activities.models.SoSoHuuResponse;
import com.ralrivo.myvinaphone.activities.models.SpeedHNIModel;
import com.ralrivo.myvinaphone.activities.models.SpeedTinhModel;
import com.ralrivo.myvinaphone.activities.models.StaffCategoryModel;
import com.ralrivo.myvinaphone.activities.models.StoreParamRequest;
import com.ralrivo.myvinaphone.activities.models.StoreResponse;
import com.ralrivo.myvinaphone.activities.models.TenDichVuDangKy;
import com.ralrivo.myvinaphone.activities.models.TestRoamingValueModel;
import com.ralrivo.myvinaphone.activities.models.ThanhToanViPha01Model;
import com.ralrivo.myvinaphone.activities.models.ThanhToanViPha01PayBillModel;
import com.ralrivo.myvinaphone.activities.models.ThanhToanViPha02Model;
import com.ralrivo.myvinaphone.activities.models.TopicNotificationModel;
import com.ralrivo.myvinaphone.activities.models.TraCuuMyTVFiberModel;
import com.ralrivo.myvinaphone.activities.models.UnLinkMultiSimPostModel;
import com.ralrivo.myvinaphone.activities.models.UploadImagePostModel;
import com.ralrivo.myvinaphone.activities.models.VendorModel;
import com.ralrivo.myvinaphone.activities.models.VersionAppModel;
import com.ralrivo.myvinaphone.activities.models.VoteModel;
import com.ralrivo.myvinaphone.activities.models.WalletGetWebViewModel;
import com.ralrivo.myvinaphone.activities.models.WalletQueryBalanceModel;
import com.ralrivo.myvinaphone.activities.models.detail_service.ServiceDetailIPackageItemModel;
import com.ralrivo.myvinaphone.activities.models.game.GameGenerateTranIdResponse;
import com.ralrivo.myvinaphone.activities.models.game.GameHistoryResponse;
import com.ralrivo.myvinaphone.activities.models.game.GameRequest;
import com.ralrivo.myvinaphone.activities.models.game.GameResponse;
import com.ralrivo.myvinaphone.activities.models.game.GameRuleResponse;
import com.ralrivo.myvinaphone.activities.models.game.GameSuperVResponse;
import com.ralrivo.myvinaphone.activities.models.lantoa.LanToaRegisterPostModel;
import com.ralrivo.myvinaphone.activities.models.lantoa.LanToaRegisterResModel;
import com.ralrivo.myvinaphone.activities.models.lantoa.LanToaResultPostModel;
import com.ralrivo.myvinaphone.activities.models.lantoa.LanToaResultResModel;
import com.ralrivo.myvinaphone.activities.models.lantoa.LanToaSearchPostModel;
import com.ralrivo.myvinaphone.activities.models.lantoa.LanToaSearchResModel;
import com.ralrivo.myvinaphone.activities.models.napthev2.BasePostModel;
import com.ralrivo.myvinaphone.activities.models.napthev2.NapTheRemainV2Response;
import com.ralrivo.myvinaphone.activities.models.napthev2.NapTheV2PostModel;
import com.ralrivo.myvinaphone.activities.models.napthev2.NapTheV2Response;
import com.ralrivo.myvinaphone.activities.models.popup.PopUpPostModel;
import com.ralrivo.myvinaphone.activities.models.popup.PopUpReponseModel;
import com.ralrivo.myvinaphone.activities.models.popup.PostShowPopupAfterLogin;
import com.ralrivo.myvinaphone.activities.models.popup.ResponseShowPopupAfterLogin;
import com.ralrivo.myvinaphone.activities.models.post_model.ActiveDetailServicePostModel;
import com.ralrivo.myvinaphone.activities.models.post_model.AddAccountMyTvPostModel;
import com.ralrivo.myvinaphone.activities.models.post_model.AddMoreDataFamilyMemberPostModel;
import com.ralrivo.myvinaphone.activities.models.post_model.CCOSPostModel;
import com.ralrivo.myvinaphone.activities.models.post_model.CapNhatThongTinPostModel;
import com.ralrivo.myvinaphone.activities.models.post_model.CardCodeInfoPostModel;
import com.ralrivo.myvinaphone.activities.models.post_model.ChangeOverMsisdnTransactionPostModel;
import com.ralrivo.myvinaphone.activities.models.post_model.ChangePassModel;
import com.ralrivo.myvinaphone.activities.models.post_model.ChangePasswordPostModel;
import com.ralrivo.myvinaphone.activities.models.post_model.ChangeSIMEZcomPostModel;
import com.ralrivo.myvinaphone.activities.models.post_model.CheckAccountInfoHelp;
import com.ralrivo.myvinaphone.activities.models.post_model.CheckPhoneViDienTuPostModel;
import com.ralrivo.myvinaphone.activities.models.post_model.CommonPostCLMModel;
import com.ralrivo.myvinaphone.activities.models.post_model.CommonPostModel;
import com.ralrivo.myvinaphone.activities.models.post_model.CountryPostModel;
import com.ralrivo.myvinaphone.activities.models.post_model.CustNonMobileLichSuNoPostModel;
import com.ralrivo.myvinaphone.activities.models.post_model.DKTTSendOTPPostModel;
import com.ralrivo.myvinaphone.activities.models.post_model.DangKyDoiSimPostModel;
import com.ralrivo.myvinaphone.activities.models.post_model.DangKyHuyIRRXPostModel;
import com.ralrivo.myvinaphone.activities.models.post_model.DangKyMultiSimPostModel;
import com.ralrivo.myvinaphone.activities.models.post_model.DuongPhoPostModel;
import com.ralrivo.myvinaphone.activities.models.post_model.FamilyAddMemberPostModel;
import com.ralrivo.myvinaphone.activities.models.post_model.FamilyChangeMasterPostModel;
import com.ralrivo.myvinaphone.activities.models.post_model.FamilyMasterPackDetailPostModel;
import com.ralrivo.myvinaphone.activities.models.post_model.FamilyMemberDataRemainPostModel;
import com.ralrivo.myvinaphone.activities.models.post_model.GNMSPostModel;
import com.ralrivo.myvinaphone.activities.models.post_model.GNMSUpdateWifiPostModel;
import com.ralrivo.myvinaphone.activities.models.post_model.GameLixiResponse;
import com.ralrivo.myvinaphone.activities.models.post_model.GetFiberByAccountServicePostModel;
import com.ralrivo.myvinaphone.activities.models.post_model.GetFiberByPayCodeServicePostModel;
import com.ralrivo.myvinaphone.activities.models.post_model.GetLinkSocialPostModel;
import com.ralrivo.myvinaphone.activities.models.post_model.GetRecentNotificationPostModel;
import com.ralrivo.myvinaphone.activities.models.post_model.GiaiTriPostModel;
import com.ralrivo.myvinaphone.activities.models.post_model.HelpFrequentlyErrorPostModel;
import com.ralrivo.myvinaphone.activities.models.post_model.HelpReportErrorPostModel;
import com.ralrivo.myvinaphone.activities.models.post_model.HistoryNapThePostModel;
import com.ralrivo.myvinaphone.activities.models.post_model.HomeComboRemainInfoPostModel;
import com.ralrivo.myvinaphone.activities.models.post_model.InviteSMSPostModel;
import com.ralrivo.myvinaphone.activities.models.post_model.InvoicePostModel;
import com.ralrivo.myvinaphone.activities.models.post_model.KeepPhoneNumberPostModel;
import com.ralrivo.myvinaphone.activities.models.post_model.LichSuGiaoDichVNPTPostModel;
import com.ralrivo.myvinaphone.activities.models.post_model.LichSuGiaoDichViPostModel;
import com.ralrivo.myvinaphone.activities.models.post_model.LinkSocialNetworkPostModel;
import com.ralrivo.myvinaphone.activities.models.post_model.LogDoiDauSoPostModel;
import com.ralrivo.myvinaphone.activities.models.post_model.MarkReadNotificationModel;
import com.ralrivo.myvinaphone.activities.models.post_model.MarkReadNotificationPostModel;
import com.ralrivo.myvinaphone.activities.models.post_model.MobileAddAccountPostModel;
import com.ralrivo.myvinaphone.activities.models.post_model.MobileBalanceInfoPostModel;
import com.ralrivo.myvinaphone.activities.models.post_model.MobileHistoryPostModel;
import com.ralrivo.myvinaphone.activities.models.post_model.MobileListCCOSPostModel;
import com.ralrivo.myvinaphone.activities.models.post_model.MobileServiceActivatedPostModel;
import com.ralrivo.myvinaphone.activities.models.post_model.MyAskPostModel;
import com.ralrivo.myvinaphone.activities.models.post_model.NapTienDienThoaiCardPostModel;
import com.ralrivo.myvinaphone.activities.models.post_model.NewsDetailPostModel;
import com.ralrivo.myvinaphone.activities.models.post_model.NotificationConfigPostModel;
import com.ralrivo.myvinaphone.activities.models.post_model.NotificationCountPostModel;
import com.ralrivo.myvinaphone.activities.models.post_model.NotifySubscribeTopicPostModel;
import com.ralrivo.myvinaphone.activities.models.post_model.OTPFCMPostModel;
import com.ralrivo.myvinaphone.activities.models.post_model.PhoPostModel;
import com.ralrivo.myvinaphone.activities.models.post_model.PhuongXaPostModel;
import com.ralrivo.myvinaphone.activities.models.post_model.PostOTPMyTVPostModel;
import com.ralrivo.myvinaphone.activities.models.post_model.PostOTPVoiceModel;
import com.ralrivo.myvinaphone.activities.models.post_model.ProvincesPostModel;
import com.ralrivo.myvinaphone.activities.models.post_model.QuanHuyenPostModel;
import com.ralrivo.myvinaphone.activities.models.post_model.RatingPostModel;
import com.ralrivo.myvinaphone.activities.models.post_model.RegisterFamilyPostModel;
import com.ralrivo.myvinaphone.activities.models.post_model.RegisterHomeComboServicePostModel;
import com.ralrivo.myvinaphone.activities.models.post_model.RegisterMobileSelfPackPostModel;
import com.ralrivo.myvinaphone.activities.models.post_model.RegisterPostModel;
import com.ralrivo.myvinaphone.activities.models.post_model.RegisterServiceDataXPostModel;
import com.ralrivo.myvinaphone.activities.models.post_model.RegisterServiceMyTVAddOnPostModel;
import com.ralrivo.myvinaphone.activities.models.post_model.RegisterServicePostModel;
import com.ralrivo.myvinaphone.activities.models.post_model.RegisterViDienTuPostModel;
import com.ralrivo.myvinaphone.activities.models.post_model.RemainDataRoamingPostModel;
import com.ralrivo.myvinaphone.activities.models.post_model.RemoveAccountPostModel;
import com.ralrivo.myvinaphone.activities.models.post_model.RemoveAccountSocialPostModel;
import com.ralrivo.myvinaphone.activities.models.post_model.SIMInfoPostModel;
import com.ralrivo.myvinaphone.activities.models.post_model.SearchKhoGiuSoNguyenSimPostModel;
import com.ralrivo.myvinaphone.activities.models.post_model.SendOTPDoiSoModel;
import com.ralrivo.myvinaphone.activities.models.post_model.SendOTPLog3gPostModel;
import com.ralrivo.myvinaphone.activities.models.post_model.SendOTPPostModel;
import com.ralrivo.myvinaphone.activities.models.post_model.SentTroubleMessagePostModel;
import com.ralrivo.myvinaphone.activities.models.post_model.ServiceDangKyVungPostModel;
import com.ralrivo.myvinaphone.activities.models.post_model.ServiceDanhSachDonHangPostModel;
import com.ralrivo.myvinaphone.activities.models.post_model.ServiceDetailItemPostModel;
import com.ralrivo.myvinaphone.activities.models.post_model.ServiceDetailListPostModel;
import com.ralrivo.myvinaphone.activities.models.post_model.ShareDataMemberHomeBundlePostModel;
import com.ralrivo.myvinaphone.activities.models.post_model.SoSoHuuPostModel;
import com.ralrivo.myvinaphone.activities.models.post_model.SpeedHNIPostModel;
import com.ralrivo.myvinaphone.activities.models.post_model.SpeedTinhPostModel;
import com.ralrivo.myvinaphone.activities.models.post_model.StaffPostCCOSPostModel;
import com.ralrivo.myvinaphone.activities.models.post_model.TenDichvuPostModel;
import com.ralrivo.myvinaphone.activities.models.post_model.TestRoamingValuePostModel;
import com.ralrivo.myvinaphone.activities.models.post_model.ThanhToanViPha01PostModel;
import com.ralrivo.myvinaphone.activities.models.post_model.ThanhToanViPha02PostModel;
import com.ralrivo.myvinaphone.activities.models.post_model.TopicNotificationPostModel;
import com.ralrivo.myvinaphone.activities.models.post_model.TraCuuMyTVFiberPostModel;
import com.ralrivo.myvinaphone.activities.models.post_model.UnRegisterSelfPackPostModel;
import com.ralrivo.myvinaphone.activities.models.post_model.UpdateFCMTokenModel;
import com.ralrivo.myvinaphone.activities.models.post_model.VendorPostModel;
import com.ralrivo.myvinaphone.activities.models.post_model.WalletGetWebViewPostModel;
import com.ralrivo.myvinaphone.activities.models.post_model.WalletQueryBalancePostModel;
import com.ralrivo.myvinaphone.activities.models.register_merge.PostToRegisterMergeModel;
import com.ralrivo.myvinaphone.activities.models.search.SeachCommonModel;

import java.util.List;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Header;
import retrofit2.http.Headers;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;

public interface APIService {

    /**
     * Posts to authen_miss_password with no Content-Type annotation, so the request carries
     * whatever media type the converter assigns to ChangePassModel. The reply is parsed into
     * RegisterMsisdnResponse, the same model postToRegisterByMsisdn returns, so a change to that
     * class affects both calls.
     */
    @POST("/mapi/services/authen_miss_password")
    Call<RegisterMsisdnResponse> changePassMsisdn(@Body ChangePassModel body);

    /**
     * The fixed Content-Type header replaces the media type the converter would give the body, so
     * this group always declares application/json. The help_get_provinces path is also bound by
     * postProvinceList with a ProvincesPostModel body and a ProvincesModel reply. Which parse
     * applies depends only on the method the caller invokes.
     */
    @Headers("Content-Type: application/json")
    @POST("/mapi/services/help_get_provinces")
    Call<StoreResponse.StoreGetProvinceResponse> getAllProvinces(@Body StoreParamRequest.StoreGetAllProvince paramss);

    /**
     * Store lookups pair a nested request type from StoreParamRequest with a nested reply type
     * from StoreResponse, one pair per endpoint. This one posts to the lnglat endpoint and the
     * next one to the province endpoint, so their bodies and results are not interchangeable even
     * though both return store data.
     */
    @Headers("Content-Type: application/json")
    @POST("/mapi/services/help_get_stores_by_lnglat")
    Call<StoreResponse.GetStoreByLatLngResponse> getStoreByLatLngId(@Body StoreParamRequest.GetStoreByLatLng paramss);

    @Headers("Content-Type: application/json")
    @POST("/mapi/services/help_get_stores_by_province")
    Call<StoreResponse.GetStoreByProvinceIdResponse> getStoreByProvinceId(@Body StoreParamRequest.GetStoreByProvinceId paramss);

    /**
     * Each dashboard call takes its own nested body from DashboardParamBody and returns its own
     * nested DashboardAccountResponse type. No method here combines them, and none takes another's
     * reply type as input, so the calls can be issued independently and in any order.
     */
    @Headers("Content-Type: application/json")
    @POST("/mapi/services/cust_get_info")
    Call<DashboardAccountResponse.DataAccountSubscriberResponse> getAccountSubscriber(@Body DashboardParamBody.AccountSubscriberBody paramss);

    @Headers("Content-Type: application/json")
    @POST("/mapi/services/mobile_get_info")
    Call<DashboardAccountResponse.DataAccountInfoResponse> getAccountInformation(@Body DashboardParamBody.AccountInfoBody paramss);

    /**
     * Both balance methods post the same AccountBalancesBody to mobile_IN_balances, so the request
     * on the wire is identical. Only the target model differs: DataBalancesResponse here and
     * DataBalancesPostpaidResponse in the next method. The caller picks the method whose model
     * matches the reply shape it expects.
     */
    @Headers("Content-Type: application/json")
    @POST("/mapi/services/mobile_IN_balances")
    Call<DashboardAccountResponse.DataBalancesResponse> getAccountBalances(@Body DashboardParamBody.AccountBalancesBody paramss);

    @Headers("Content-Type: application/json")
    @POST("/mapi/services/mobile_IN_balances")
    Call<DashboardAccountResponse.DataBalancesPostpaidResponse> getAccountBalancesPostpaid(@Body DashboardParamBody.AccountBalancesBody paramss);

    /**
     * Bundle remains and high-bandwidth data remains are separate endpoints, each with its own
     * body and reply type. A screen showing both needs two calls.
     */
    @Headers("Content-Type: application/json")
    @POST("/mapi/services/mobile_bundle_remain_amount")
    Call<DashboardAccountResponse.DataBundleResponse> getAccountBundleRemain(@Body DashboardParamBody.AccountBundleBody paramss);

    @Headers("Content-Type: application/json")
    @POST("/mapi/services/mobile_data_get_high_bandwidth")
    Call<DashboardAccountResponse.DataRemainResponse> getAccountDataRemain(@Body DashboardParamBody.AccountDataRemainBody paramss);

    /**
     * The non-mobile dashboard has its own body and reply nested in the same DashboardParamBody
     * and DashboardAccountResponse containers as the mobile calls. Invoices come separately
     * through getInvoiceBySubMobile with an InvoiceBySub body.
     */
    @Headers("Content-Type: application/json")
    @POST("/mapi/services/cust_non_mobile_dashboard")
    Call<DashboardAccountResponse.AccountNoneMobileResponse> getAccountNoneMobile(@Body DashboardParamBody.AccountNoneMobileBody paramss);

    @Headers("Content-Type: application/json")
    @POST("/mapi/services/cust_get_invoice_by_sub")
    Call<DashboardAccountResponse.InvoiceBySubMobileResponse> getInvoiceBySubMobile(@Body DashboardParamBody.InvoiceBySub paramss);

    /**
     * The four *_service_activated_full_detail endpoints follow one pattern per service line: a
     * dedicated PersonalParamRequest body and a dedicated PersonalAccountResponse reply. Adding
     * another service line here means adding a matching nested pair plus a method.
     */
    @Headers("Content-Type: application/json")
    @POST("/mapi/services/mobile_service_activated_full_detail")
    Call<PersonalAccountResponse.MobileServiceUsingResponse> getMobileServiceUsing(@Body PersonalParamRequest.MobileServiceUsing paramss);

    @Headers("Content-Type: application/json")
    @POST("/mapi/services/fiber_service_activated_full_detail")
    Call<PersonalAccountResponse.FiberServiceUsingResponse> getFiberServiceUsing(@Body PersonalParamRequest.FiberServiceUsing paramss);

    @Headers("Content-Type: application/json")
    @POST("/mapi/services/phone_service_activated_full_detail")
    Call<PersonalAccountResponse.PhoneServiceUsingResponse> getPhoneServiceUsing(@Body PersonalParamRequest.PhoneServiceUsing paramss);

    @Headers("Content-Type: application/json")
    @POST("/mapi/services/mytv_service_activated_full_detail")
    Call<PersonalAccountResponse.MyTvServiceUsingResponse> getMyTVServiceUsing(@Body PersonalParamRequest.MyTVServiceUsing paramss);

    /**
     * The *_get_info calls mirror the activated-service calls above, one per service line, each
     * with dedicated nested body and reply types. None depends on another's reply at the type
     * level.
     */
    @Headers("Content-Type: application/json")
    @POST("/mapi/services/fiber_get_info")
    Call<PersonalAccountResponse.FiberAccountResponse> getFiberInformation(@Body PersonalParamRequest.FiberInformation paramss);

    @Headers("Content-Type: application/json")
    @POST("/mapi/services/mytv_get_info")
    Call<PersonalAccountResponse.MyTVAccountResponse> getMytvInformation(@Body PersonalParamRequest.MyTvInformation paramss);

    @Headers("Content-Type: application/json")
    @POST("/mapi/services/phone_get_info")
    Call<PersonalAccountResponse.PhoneAccountResponse> getPhoneInformation(@Body PersonalParamRequest.PhoneInformation paramss);

    /**
     * mobile_careplus_get_rank and help_get_careplus_ranks are separate calls with separate nested
     * request and response classes, so fetching the subscriber's rank and the rank list takes two
     * requests.
     */
    @Headers("Content-Type: application/json")
    @POST("/mapi/services/mobile_careplus_get_rank")
    Call<PersonalAccountResponse.MobileCarePlusRankResponse> getMobileCarePlusRank(@Body PersonalParamRequest.MobileCarePlusRank paramss);

    @Headers("Content-Type: application/json")
    @POST("/mapi/services/help_get_careplus_ranks")
    Call<PersonalAccountResponse.MobileHelpCarePlusRankResponse> getMobileHelpCarePlusRank(@Body PersonalParamRequest.MobileHelpCarePlusRank paramss);

    @Headers("Content-Type: application/json")
    @POST("/mapi/services/mobile_package_benefit")
    Call<PersonalAccountResponse.MobilePackageBenefitResponse> getMobilePackageBenefit(@Body PersonalParamRequest.MobilePackageBenefit paramss);

    @POST("/mapi/services/help_list_vnpt_app")
    @Headers("Content-Type: application/json")
    Call<ListApplicationModel.ListApplicationResponse> getListApplicationResponseCall(@Body ListApplicationModel.ListApplicationRequestParam paramss);

    /**
     * From here on most methods carry no Content-Type annotation. The media type of each body then
     * comes from the converter configured on the Retrofit instance.
     */
    @POST("/mapi/services/mobile_get_service_detail")
    Call<ServiceDetailPersonalModel> postActiveDetailService(@Body ActiveDetailServicePostModel paramBody);

    /**
     * CommonPostModel is the body shared by many endpoints in this interface, including ads,
     * logout, 1800 provinces, hotbill, roaming rx, multisim, self pack and several pay calls.
     * Adding or renaming a field in it changes the JSON sent to all of them at once.
     */
    @POST("/mapi/services/mobile_get_advertising_photo")
    Call<AdvertisementModel> postAds(@Body CommonPostModel paramBody);

    /**
     * Logout replies with CommonModel, the generic reply type also returned by many other write
     * endpoints in this interface that return no specific data.
     */
    @POST("/mapi/services/authen_logout")
    Call<CommonModel> postLogOutSession(@Body CommonPostModel paramBody);

    /**
     * help_get_incubation_1800 here, help_get_area_1800 in postKhu and help_get_street_1800 in
     * postDuongPho all take DuongPhoPostModel and return DuongPhoDangKy. One body class is
     * serialized for three different address lookups.
     */
    @POST("/mapi/services/help_get_incubation_1800")
    Call<DuongPhoDangKy> postAp(@Body DuongPhoPostModel body);


    /*-----Add family member----*/
    @POST("/mapi/services/family_check_subs_status")
    Call<FamilyMasterPackDetailModel> postFamilyMasterPackageDetail(@Body FamilyMasterPackDetailPostModel paramBody);

    /**
     * This status check uses its own CheckFamilyStatusPostModel. FamilyMasterPackDetailPostModel
     * is the body for family_check_subs_status, family_master_list_members and
     * family_member_leave, so a field change there reaches all three paths.
     */
    @POST("/mapi/services/family_check_family_status")
    Call<CheckFamilyStatusModel> postCheckFamilyStatus(@Body CheckFamilyStatusPostModel paramBody);

    @POST("/mapi/services/family_master_list_members")
    Call<FamilyMasterListMemberModel> postFamilyListMember(@Body FamilyMasterPackDetailPostModel paramBody);

    /**
     * Leave, add member, delete member and both volume changes all return FamilyMemberLeaveModel,
     * the shared result shape for the family write operations here. postChangeMaster returns
     * CommonModel instead.
     */
    @POST("/mapi/services/family_member_leave")
    Call<FamilyMemberLeaveModel> postFamilyLeave(@Body FamilyMasterPackDetailPostModel paramBody);

    @POST("/mapi/services/family_change_master")
    Call<CommonModel> postChangeMaster(@Body FamilyChangeMasterPostModel paramBody);

    /**
     * Add and delete post the same FamilyAddMemberPostModel to different paths. Only the path
     * decides whether the member is added or removed.
     */
    @POST("/mapi/services/family_master_add_member")
    Call<FamilyMemberLeaveModel> postAddFamilyMember(@Body FamilyAddMemberPostModel paramBody);

    @POST("/mapi/services/family_master_del_member")
    Call<FamilyMemberLeaveModel> postDeleteFamilyMember(@Body FamilyAddMemberPostModel paramBody);

    /**
     * A member's remaining data and a member's data request share FamilyMemberDataRemainPostModel
     * but parse different reply models.
     */
    @POST("/mapi/services/family_member_data_remain")
    Call<FamilyMemberDataRemainModel> postFamilyMemberDataRemain(@Body FamilyMemberDataRemainPostModel paramBody);

    @POST("/mapi/services/family_member_request_data")
    Call<FamilyMemberRequestDataModel> postMemberRequestDataModel(@Body FamilyMemberDataRemainPostModel paramBody);

    /**
     * Raising and lowering a member's volume send the same AddMoreDataFamilyMemberPostModel. The
     * direction comes only from the path, add_volume_member or down_volume_member.
     */
    @POST("/mapi/services/family_master_add_volume_member")
    Call<FamilyMemberLeaveModel> postAddMoreDataFamilyMember(@Body AddMoreDataFamilyMemberPostModel paramBody);

    @POST("/mapi/services/family_master_down_volume_member")
    Call<FamilyMemberLeaveModel> postLowDownDataFamilyMember(@Body AddMoreDataFamilyMemberPostModel paramBody);
    /*-----End::Add family member----*/


    @POST("/mapi/services/help_get_khu_pho_ap_1800")
    Call<PhoDangKy> postDuongPhoAp(@Body PhoPostModel body);

    /**
     * Sends the same ServiceDangKyVungPostModel as postDangKyVung, but to the _1800 submit path.
     * Both parse ServiceDangKyVung.
     */
    @POST("/mapi/services/custservice_submit_contract_profile_1800")
    Call<ServiceDangKyVung> postDangKyDichVu1800(@Body ServiceDangKyVungPostModel body);

    @POST("/mapi/services/help_get_area_1800")
    Call<DuongPhoDangKy> postKhu(@Body DuongPhoPostModel body);

    /**
     * help_get_street_1800 is bound twice. postPho sends PhoPostModel and parses PhoDangKy, while
     * postDuongPho sends DuongPhoPostModel and parses DuongPhoDangKy. The two differ only in the
     * JSON fields each body class carries and in which model the reply is mapped onto.
     */
    @POST("/mapi/services/help_get_street_1800")
    Call<PhoDangKy> postPho(@Body PhoPostModel body);

    @POST("/mapi/services/help_get_street_1800")
    Call<DuongPhoDangKy> postDuongPho(@Body DuongPhoPostModel body);

    /**
     * The contract profile list and the _1800 order list take the same
     * ServiceDanhSachDonHangPostModel but map their replies onto different models.
     */
    @POST("/mapi/services/custservice_get_contract_profile")
    Call<ServiceDanhSachDonHangModel> postDanhSachDonHang(@Body ServiceDanhSachDonHangPostModel body);

    @POST("/mapi/services/custservice_get_order_list_1800")
    Call<ServiceDanhSachDonHang1800Model> postDanhSachDonHang1800(@Body ServiceDanhSachDonHangPostModel body);

    @POST("/mapi/services/custservice_submit_contract_profile")
    Call<ServiceDangKyVung> postDangKyVung(@Body ServiceDangKyVungPostModel body);


    /**
     * Postpaid billing history and prepaid refill history take the same HistoryNapThePostModel and
     * both parse into HistoryNapTheModel. Only the path differs between them.
     */
    @POST("/mapi/services/mobile_post_billing_history")
    Call<HistoryNapTheModel> postHistoryNapTheTraSau(@Body HistoryNapThePostModel body);

    @POST("/mapi/services/mobile_prepaid_refill_history")
    Call<HistoryNapTheModel> postHistoryNapThe(@Body HistoryNapThePostModel body);

    /**
     * Each level of the 1800 address lookups has its own body class: provinces take
     * CommonPostModel, districts QuanHuyenPostModel and precincts PhuongXaPostModel. Each level
     * has its own reply model.
     */
    @POST("/mapi/services/help_get_provinces_1800")
    Call<Province1800Model> postProvince1800(@Body CommonPostModel body);

    /**
     * postPhuongXa is overloaded. This one takes PhuongXaPostModel for help_get_precinct_1800, and
     * the other takes CommonPostModel for list_village_dktt_smcs. Java picks the overload from the
     * argument's declared type at compile time, so the type of the body object alone decides which
     * endpoint is reached. A bare null argument would not compile because it matches both.
     */
    @POST("/mapi/services/help_get_precinct_1800")
    Call<PhuongXaDangKy> postPhuongXa(@Body PhuongXaPostModel body);

    @POST("/mapi/services/help_get_districts_1800")
    Call<QuanHuyenDangKy> postQuanHuyenDangKy(@Body QuanHuyenPostModel body);


    /**
     * rate_post returns the generic CommonModel, while the trouble report and frequent-error
     * lookups that follow return their own models.
     */
    @POST("/mapi/services/rate_post")
    Call<CommonModel> postRating(@Body RatingPostModel body);

    @POST("/mapi/services/custservice_send_trouble")
    Call<HelpReportErrorModel> postError(@Body HelpReportErrorPostModel body);

    /**
     * This _all variant and postFrequentError further down share HelpFrequentlyErrorPostModel and
     * HelpFrequentlyErrorModel. Only the path differs.
     */
    @POST("/mapi/services/custservice_get_frequently_errors_all")
    Call<HelpFrequentlyErrorModel> postFrequentErrorAll(@Body HelpFrequentlyErrorPostModel body);

    @POST("/mapi/services/help_news_detail")
    Call<NewsDetailModel> postLayThongTinBaiViet(@Body NewsDetailPostModel body);

    /**
     * package_suggestions returns the same ServiceDetailListModel as the package list endpoints
     * below, so suggested packages go through the same reply parsing as the lists.
     */
    @POST("/mapi/services/package_suggestions")
    Call<ServiceDetailListModel> postPackageSuggestion(@Body ServiceDetailListPostModel body);


    /**
     * cust_nonmobile_lichsu_no has a body and reply pair that no other method here uses.
     */
    @POST("/mapi/services/cust_nonmobile_lichsu_no")
    Call<CustNonMobileLichSuNoModel> postNonMobileLichSuNo(@Body CustNonMobileLichSuNoPostModel body);
    /********************************************************************************************
     *
     *
     *  DATA API
     *
     *********************************************************************************************/
    @POST("/mapi/services/mobile_service_data_list")
    Call<ServiceDetailListModel> postGoiCuocDiDong(@Body ServiceDetailListPostModel paramBody);

    /**
     * Most package list endpoints in this section share ServiceDetailListPostModel and
     * ServiceDetailListModel and differ only by path. Switching one list for another changes the
     * URL but not the body or the parsing.
     */
    @POST("/mapi/services/family_list_package")
    Call<ServiceDetailListModel> postGoiCuocFamily(@Body ServiceDetailListPostModel paramBody);

    @POST("/mapi/services/family_master_list_advanced_pack")
    Call<ServiceDetailListModel> postListFamilyDoiGoi(@Body ServiceDetailListPostModel paramBody);

    /**
     * family_master_upgrade_pack is bound twice with the same RegisterFamilyPostModel body. This
     * method parses RegisterServiceModel and postRegisterDoiGoiFamilyBundle parses
     * ServiceDetailListModel, so the reply is read into whichever model the caller chose.
     */
    @POST("/mapi/services/family_master_upgrade_pack")
    Call<RegisterServiceModel> postRegisterDoiGoiFamily(@Body RegisterFamilyPostModel body);

    @POST("/mapi/services/family_master_upgrade_pack")
    Call<ServiceDetailListModel> postRegisterDoiGoiFamilyBundle(@Body RegisterFamilyPostModel body);

    @POST("/mapi/services/mobile_service_kmcb_list")
    Call<ServiceDetailListModel> postGoiCuocTichHop(@Body ServiceDetailListPostModel paramBody);

    @POST("/mapi/services/phone_service_list")
    Call<ServiceDetailListModel> postGoiCuocCoDinh(@Body ServiceDetailListPostModel paramBody);

    @POST("/mapi/services/mobile_service_hot_list")
    Call<ServiceDetailListModel> postListGoiCuocHot(@Body ServiceDetailListPostModel paramBody);

    @POST("/mapi/services/mobile_service_vas_list")
    Call<ServiceDetailListModel> postGoiGTGT(@Body ServiceDetailListPostModel paramBody);

    /**
     * VAS register and unregister send the same RegisterServicePostModel, as do the data and kmcb
     * reg/unreg pairs further down. All of them reply with RegisterServiceModel, and only the path
     * decides the action.
     */
    @POST("/mapi/services/mobile_service_vas_reg")
    Call<RegisterServiceModel> postRegisterGTGT(@Body RegisterServicePostModel body);

    @POST("/mapi/services/mobile_service_vas_unreg")
    Call<RegisterServiceModel> postUnRegisterGTGT(@Body RegisterServicePostModel body);

    @POST("/mapi/services/mobile_get_mytv_net_list")
    Call<ServiceDetailListModel> postGoiCuocMyTvNet(@Body ServiceDetailListPostModel paramBody);

    /**
     * A full URL overrides the Retrofit base URL. This method and every other absolute-URL method
     * keep their own host even if the base URL changes, and changing the base URL never redirects
     * them.
     */
    @POST("https://api.carrier.example/mapi/services/mobile_service_package_hot_list")
    Call<ServiceDetailListModel> getPackageHot(@Body ServiceDetailListPostModel paramBody);

    /**
     * GiaiTriPostModel is the body for the free-service list, its detail and the app link list,
     * each parsed into a different model.
     */
    @POST("https://api.carrier.example/mapi/services/media_get_free_service_lists")
    Call<GiaiTriDataModel> postListGiaiTri(@Body GiaiTriPostModel body);

    @POST("https://api.carrier.example/mapi/services/media_get_free_service_detail")
    Call<GiaiTriDetailDataModel> postDetailGiaiTri(@Body GiaiTriPostModel body);

    @POST("https://api.carrier.example/mapi/services/media_get_app_link_lists")
    Call<ApplicationDataModels> postListApplication(@Body GiaiTriPostModel body);

    /**
     * The Data X list parses ServiceDetailDataXListModel rather than the common list model, as
     * family_master_list_extra_pack does. Registering these packs uses
     * RegisterServiceDataXPostModel instead of RegisterServicePostModel.
     */
    @POST("/mapi/services/mobile_service_data_x_list")
    Call<ServiceDetailDataXListModel> postGoiCuocDataX(@Body ServiceDetailListPostModel paramBody);

    /**
     * The detail of one data package takes ServiceDetailItemPostModel and returns
     * ServiceDetailItemModel, the same pair postDetailTichHop uses for kmcb detail.
     * postDetailPackage takes the same body but parses ServiceDetailIPackageItemModel from an
     * absolute URL.
     */
    @POST("/mapi/services/mobile_service_data_detail")
    Call<ServiceDetailItemModel> postDetailDoiDiDong(@Body ServiceDetailItemPostModel paramBody);

    @POST("/mapi/services/mobile_service_data_reg")
    Call<RegisterServiceModel> postRegisterMobile(@Body RegisterServicePostModel body);

    @POST("/mapi/services/mobile_service_data_unreg")
    Call<RegisterServiceModel> postUnRegisterMobile(@Body RegisterServicePostModel body);

    @POST("/mapi/services/mobile_service_data_x_reg")
    Call<RegisterServiceModel> postRegisterDataX(@Body RegisterServiceDataXPostModel body);

    @POST("/mapi/services/mobile_service_data_x_unreg")
    Call<RegisterServiceModel> postUnRegisterDataX(@Body RegisterServiceDataXPostModel body);

    /**
     * The add-on list reuses the common list body and model, while its reg and unreg calls use the
     * dedicated RegisterServiceMyTVAddOnPostModel.
     */
    @POST("/mapi/services/mytv_service_ext_list")
    Call<ServiceDetailListModel> postMyTVAddOnnList(@Body ServiceDetailListPostModel body);

    @POST("/mapi/services/mytv_service_ext_reg")
    Call<RegisterServiceModel> postRegisterServiceAddOn(@Body RegisterServiceMyTVAddOnPostModel body);

    @POST("/mapi/services/mytv_service_ext_unreg")
    Call<RegisterServiceModel> postUnRegisterServiceAddOn(@Body RegisterServiceMyTVAddOnPostModel body);

    /*--------------Home bundle-------------*/
    @POST("/mapi/services/mobile_service_home_bundle_list")
    Call<ServiceDetailListModel> postGoiHomeBundle(@Body ServiceDetailListPostModel paramBody);

    /**
     * The home combo remains call uses a body and reply pair that no other method here uses.
     */
    @POST("/mapi/services/home_combo_get_remain_info")
    Call<HomeComboRemainInfoModel> postHomeComboRemainInfo(@Body HomeComboRemainInfoPostModel body);

    /**
     * Buying an extra family pack reuses RegisterServiceDataXPostModel, the body of
     * postRegisterDataX, but posts to the family path.
     */
    @POST("/mapi/services/family_master_buy_extra_pack")
    Call<RegisterServiceModel> postBuyXDataFamily(@Body RegisterServiceDataXPostModel body);

    @POST("/mapi/services/family_master_list_extra_pack")
    Call<ServiceDetailDataXListModel> postGoiCuocDataXFamily(@Body ServiceDetailListPostModel paramBody);

    /**
     * family_set_volume_for_sub has its own body and reply pair. Family volume changes for a
     * member go through the add_volume and down_volume calls above instead.
     */
    @POST("/mapi/services/family_set_volume_for_sub")
    Call<ShareDataMemberHomeBundleModel> postShareDataMemberHomeBundle(@Body ShareDataMemberHomeBundlePostModel body);
    /*--------------End::Home bundle-------------*/




    /*--------------Loyalty---------------*/

    @POST("/mapi/services/get_rank_vnp_plus")
    Call<RankVinaphonePlusModel> postRankVNPPlus(@Body CommonPostModel body);

    /*-----------Start::About--------------*/
    @POST("/mapi/services/mobile_check_vnpt_staff")
    Call<AboutResponse> postCheckStaffVNPT(@Body CommonPostModel body);

    /**
     * help_get_faq is bound twice: here with AboutModel parsed as AboutResponse, and in
     * postFAQList with FAQModel parsed as FAQResponse. Both set a JSON content type. AboutResponse
     * is also the reply of postCheckStaffVNPT and postStaffPostCCOS.
     */
    @Headers("Content-Type: application/json")
    @POST("/mapi/services/help_get_faq")
    Call<AboutResponse> postAboutList(@Body AboutModel body);

    /**
     * help_app_config takes the same AboutModel body as postAboutList but parses VersionAppModel
     * and sets no explicit content type.
     */
    @POST("/mapi/services/help_app_config")
    Call<VersionAppModel> postVersionApp(@Body AboutModel body);
    /*--------------End::About-----------------*/
    ////////////////////////////////////////////////////////////////


    @Headers("Content-Type: application/json")
    @POST("/mapi/services/authen_register")
    Call<RegisterResponse> postRegisterAccount(@Body RegisterModel body);

    /**
     * postSendOTP is overloaded on otp_send. This variant takes SendOTPModel with an explicit JSON
     * content type, and the next takes SendOTPPostModel without one. The overload is resolved from
     * the argument's declared type at compile time, and a bare null argument would not compile.
     */
    @Headers("Content-Type: application/json")
    @POST("/mapi/services/otp_send")
    Call<SendOTPResponse> postSendOTP(@Body SendOTPModel body);

    @POST("/mapi/services/otp_send")
    Call<SendOTPResponse> postSendOTP(@Body SendOTPPostModel body);

    /**
     * Listing sent feedback and sending new feedback use separate body and reply types. Only the
     * send call forces a JSON content type.
     */
    @POST("/mapi/services/help_feedback_get_sent")
    Call<MyAskModel> postListFeedBack(@Body MyAskPostModel body);

    @Headers("Content-Type: application/json")
    @POST("/mapi/services/help_feedback_send")
    Call<SendFeedbackResponse> postSendFeedback(@Body SendFeedbackRequest body);

    /*------------------Mobile-----------------*/
    @POST("/mapi/services/mobile_service_activated")
    Call<MobileServiceActivatedModel> postMobileServiceActivated(@Body MobileServiceActivatedPostModel body);

    /**
     * The Ver2 call posts the same MobileServiceActivatedPostModel as postMobileServiceActivated,
     * but to mobile_get_service_active_list and with a different reply model.
     */
    @POST("/mapi/services/mobile_get_service_active_list")
    Call<MobileServiceActivatedVer2Model> postMobileServiceActivatedVer2(@Body MobileServiceActivatedPostModel body);

    /**
     * The mobile_ir_* calls each take their own body except hotbill, which takes CommonPostModel.
     */
    @POST("/mapi/services/mobile_get_ir_partner")
    Call<VendorModel> postVendor(@Body VendorPostModel body);

    @POST("/mapi/services/mobile_ir_test_charge")
    Call<TestRoamingValueModel> postTestRoaming(@Body TestRoamingValuePostModel body);

    @POST("/mapi/services/mobile_ir_hotbill")
    Call<HotbillModel> postHotbill(@Body CommonPostModel body);

    @POST("/mapi/services/mobile_ir_country_list")
    Call<CountryModel> postCountry(@Body CountryPostModel body);

    /**
     * Prepaid and postpaid detail histories share MobileHistoryPostModel but parse different
     * models. Only the path chooses between them.
     */
    @POST("/mapi/services/mobile_prepaid_hist_detail")
    Call<PrepaidMobileHistoryModel> postPrepaidMobileHistory(@Body MobileHistoryPostModel body);
    @POST("/mapi/services/mobile_post_hist_detail")
    Call<PostMobileHistoryModel> postPostMobileHistory(@Body MobileHistoryPostModel body);

    /**
     * cust_get_subscribers_by_invoice is bound twice with different bodies and reply models. The
     * serialized body decides what the server receives, and the chosen method decides how the
     * reply is parsed.
     */
    @POST("/mapi/services/cust_get_subscribers_by_invoice")
    Call<FiberInformationModel> postFiberByPaymentCode(@Body GetFiberByPayCodeServicePostModel paramBody);

    @POST("/mapi/services/cust_get_subscribers_by_invoice")
    Call<TraCuuMyTVFiberModel> postTraCuuMyTVFiber(@Body TraCuuMyTVFiberPostModel paramBody);

    @POST("/mapi/services/fiber_search_info")
    Call<FiberInformationDetailModel> postFiberInforByAcount(@Body GetFiberByAccountServicePostModel paramBody);

    /**
     * notify_get_recent takes GetRecentNotificationPostModel. Unread counts come from
     * postCountNotification near the end.
     */
    @POST("/mapi/services/notify_get_recent")
    Call<GetRecentNotificationModel> postListNotification(@Body GetRecentNotificationPostModel body);
    /*------------------Mobile-----------------*/


    ////////////////////////////////////////////////////////////////
    @POST("/mapi/services/otp_fcm")
    Call<CommonModel> postOTPFCM(@Body OTPFCMPostModel paramBody);

    /**
     * The token update and the otp_fcm call both reply with CommonModel.
     */
    @POST("/mapi/services/authen_update_fcm")
    Call<CommonModel> postUpdateFCMToken(@Body UpdateFCMTokenModel paramBody);

    /**
     * Reading, linking and unlinking social accounts use three different body classes. Linking and
     * unlinking both parse LinkSocialNewModel, while reading parses LinkSocialModel.
     */
    @POST("/mapi/services/authen_get_linked_social_network")
    Call<LinkSocialModel> postGetLinkSocialNetwork(@Body GetLinkSocialPostModel body);

    @POST("/mapi/services/authen_link_social_network")
    Call<LinkSocialNewModel> postLinkSocialNetwork(@Body LinkSocialNetworkPostModel body);

    @POST("/mapi/services/authen_unlink_social_network")
    Call<LinkSocialNewModel> postRemoveSocialNetwork(@Body RemoveAccountSocialPostModel body);

    /**
     * authen_change_pass is separate from the authen_miss_password path used by changePassMsisdn,
     * and each has its own body and reply type.
     */
    @POST("/mapi/services/authen_change_pass")
    Call<ChangePasswordModel> postChangePassword(@Body ChangePasswordPostModel body);
    ////////////////////////////////////////////////////////////////

    @Headers("Content-Type: application/json")
    @POST("/mapi/services/help_get_faq")
    Call<FAQResponse> postFAQList(@Body FAQModel body);

    /**
     * phone_add_account is bound twice: postAddVNPTAccount sends MobileAddAccountPostModel and
     * postAddPhoneAccount sends AddAccountMyTvPostModel. Every add-account call parses
     * MobileAddAccountModel.
     */
    @POST("/mapi/services/phone_add_account")
    Call<MobileAddAccountModel> postAddVNPTAccount(@Body MobileAddAccountPostModel body);

    @POST("/mapi/services/mobile_add_account")
    Call<MobileAddAccountModel> postAddMobileAccount(@Body MobileAddAccountPostModel body);

    /**
     * The fiber and mytv add calls and the second phone_add_account binding share
     * AddAccountMyTvPostModel.
     */
    @POST("/mapi/services/fiber_add_account")
    Call<MobileAddAccountModel> postAddFiberAccount(@Body AddAccountMyTvPostModel body);

    @POST("/mapi/services/mytv_add_account")
    Call<MobileAddAccountModel> postAddMyTVAccount(@Body AddAccountMyTvPostModel body);

    @POST("/mapi/services/phone_add_account")
    Call<MobileAddAccountModel> postAddPhoneAccount(@Body AddAccountMyTvPostModel body);

    /**
     * Removing an account and removing a managed sub-account send the same RemoveAccountPostModel
     * and both parse FeedbackResponse.
     */
    @POST("/mapi/services/cust_remove_account")
    Call<FeedbackResponse> postRemoveAccount(@Body RemoveAccountPostModel body);

    @POST("/mapi/services/cust_remove_acc_mangement")
    Call<FeedbackResponse> postRemoveSubAccount(@Body RemoveAccountPostModel body);

    /**
     * authen_msisdn is bound twice with identical signatures, here and in postToLoginByMsisdn, so
     * both methods build the same request.
     */
    @POST("/mapi/services/authen_msisdn")
    Call<LoginMsisdn> postToLoginByMsisdn3G(@Body PostLoginMsisdn body);

    /**
     * Setting app configuration parses MarkReadNotificationModel, the same reply as mark read and
     * mark delete. Reading it parses NotificationConfigurationModel.
     */
    @POST("/mapi/services/cust_set_app_configuration")
    Call<MarkReadNotificationModel> postSetNotifyConfiguration(@Body NotificationConfigPostModel body);

    @POST("/mapi/services/cust_get_app_configuration")
    Call<NotificationConfigurationModel> postNotifyConfiguration(@Body TopicNotificationPostModel body);

    /**
     * notify_get_topic is also bound by postGetNotifyTopic with the same
     * TopicNotificationPostModel body but NotificationSettingModel as the reply.
     */
    @POST("/mapi/services/notify_get_topic")
    Call<TopicNotificationModel> postListTopic(@Body TopicNotificationPostModel body);

    /**
     * Mark read and mark delete send the same MarkReadNotificationPostModel, and only the path
     * chooses the action.
     */
    @POST("/mapi/services/notify_mark_read")
    Call<MarkReadNotificationModel> postMarkReadNotification(@Body MarkReadNotificationPostModel body);

    @POST("/mapi/services/notify_mark_delete")
    Call<MarkReadNotificationModel> postMarkDeleteNotification(@Body MarkReadNotificationPostModel body);

    //////////////////// start:: login by msisdn
    @POST("/mapi/services/authen_msisdn")
    Call<LoginMsisdn> postToLoginByMsisdn(@Body PostLoginMsisdn body);

    /**
     * merge_image_sub_new and update_subs_self both reply with CommonModel, each with its own body
     * class.
     */
    @POST("/mapi/services/merge_image_sub_new")
    Call<CommonModel> postImageCNTT(@Body UploadImagePostModel body);

    @POST("/mapi/services/update_subs_self")
    Call<CommonModel> postSubmitData(@Body CapNhatThongTinPostModel body);
    //////////////////// END:: login by msisdn

    //////////////////// GNMS API
    @POST("/mapi/services/gnms")
    Call<GNMSModel> postGNMS(@Body GNMSPostModel body);

    /**
     * The gnms path is bound four times. This variant expects a top-level JSON array, so its reply
     * type is List<GNMSThongTinWifiModel> rather than an object. postGNMS and postThongTinModem
     * send the same GNMSPostModel but parse an object.
     */
    @POST("/mapi/services/gnms")
    Call<List<GNMSThongTinWifiModel>> postGNMSThongTinWifi(@Body GNMSPostModel body);

    /**
     * The wifi update posts GNMSUpdateWifiPostModel to the same gnms path and parses the same
     * GNMSModel as postGNMS. The body content, not the path, tells these gnms calls apart on the
     * server.
     */
    @POST("/mapi/services/gnms")
    Call<GNMSModel> postUpdateWifi(@Body GNMSUpdateWifiPostModel body);

    @POST("/mapi/services/gnms")
    Call<ModemInfoModel> postThongTinModem(@Body GNMSPostModel body);
    //////////////////// END:: GNMS API

    @POST("/mapi/services/help_get_product_package_1800")
    Call<TenDichVuDangKy> postTenDichVuDangKy(@Body TenDichvuPostModel body);

    /**
     * help_get_product_1800 takes QuanHuyenPostModel, the district body, and parses
     * LoaiDichVuDangKy, as does help_get_dv_services in postLoaiDichVuDangKyLanToa.
     */
    @POST("/mapi/services/help_get_product_1800")
    Call<LoaiDichVuDangKy> postLoaiDichVuDangKy(@Body QuanHuyenPostModel body);

    /**
     * help_get_provinces is the same path getAllProvinces uses with StoreGetAllProvince and a JSON
     * content type. Here it posts ProvincesPostModel and parses ProvincesModel.
     */
    @POST("/mapi/services/help_get_provinces")
    Call<ProvincesModel> postProvinceList(@Body ProvincesPostModel body);

    /**
     * The dktt_smcs and dktt list lookups all post CommonPostModel, and each parses its own list
     * model.
     */
    @POST("/mapi/services/list_province_dktt_smcs")
    Call<SMSSProvince> postTinhThanh(@Body CommonPostModel body);

    @POST("/mapi/services/list_district_dktt_smcs")
    Call<SMSSQuanHuyen> postQuanHuyen(@Body CommonPostModel body);

    @POST("/mapi/services/list_village_dktt_smcs")
    Call<PhuongXaModel> postPhuongXa(@Body CommonPostModel body);

    @POST("/mapi/services/list_customer_use_dktt_smcs")
    Call<DoiTuongModel> postDoiTuong(@Body CommonPostModel body);

    @POST("/mapi/services/list_loaigiayto_dktt")
    Call<GiayToModel> postLoaiGiayTo(@Body CommonPostModel body);

    /**
     * Checking a number and sending its OTP share DKTTSendOTPPostModel but parse different
     * replies.
     */
    @POST("/mapi/services/query_info_dktt")
    Call<DKTTCheckMsisdnModel> postDKTTCheckMsisdn(@Body DKTTSendOTPPostModel body);

    @POST("/mapi/services/send_otp_dktt")
    Call<DKTTSendOTPModel> postDKTTSendOTP(@Body DKTTSendOTPPostModel body);

    @POST("/mapi/services/custservice_get_sent_trouble")
    Call<SentTroubleMessageModel> postGetListReported(@Body SentTroubleMessagePostModel body);

    /**
     * cust_get_subinfo takes CheckAccountInfoHelp and parses CheckAccountInfoHelpModel.
     */
    @POST("/mapi/services/cust_get_subinfo")
    Call<CheckAccountInfoHelpModel> postCheckAccountHelp(@Body CheckAccountInfoHelp body);

    @POST("/mapi/services/custservice_get_frequently_errors")
    Call<HelpFrequentlyErrorModel> postFrequentError(@Body HelpFrequentlyErrorPostModel body);

    /////////// LichDoiSo ////////////
    @POST("/mapi/services/help_change_prefix_msisdn_schedule")
    Call<LichDoiSoModel> postLichDoiSo(@Body CommonPostModel body);

    /**
     * ux_logging is reached through postLogDoiSo with LogDoiDauSoPostModel and a CommonModel
     * reply.
     */
    @POST("/mapi/services/ux_logging")
    Call<CommonModel> postLogDoiSo(@Body LogDoiDauSoPostModel body);

    /////////// END::LichDoiSo ////////////

    /////////// DoiSoGiuSim ////////////
    @POST("/mapi/services/msisdn_changeover_precheck")
    Call<CommonModel> postCheckTruocDoiSo(@Body CommonPostModel body);

    /**
     * In the msisdn_changeover_* calls, the precheck and the kept-number list post
     * CommonPostModel, the OTP and search calls have their own bodies, and the transaction takes
     * ChangeOverMsisdnTransactionPostModel.
     */
    @POST("/mapi/services/msisdn_changeover_get_otp")
    Call<SendOTPDoiSoResponse> postSendOTPDoiSo(@Body SendOTPDoiSoModel body);

    @POST("/mapi/services/msisdn_changeover_search_isdn")
    Call<SearchKhoGiuSoNguyenSimModel> postSearchDoiSoGiuSim(@Body SearchKhoGiuSoNguyenSimPostModel body);

    @POST("/mapi/services/msisdn_changeover_list_keep_num")
    Call<DanhSachSoDangGiuModel> postListSoDangGiu(@Body CommonPostModel body);

    @POST("/mapi/services/msisdn_changeover_transaction")
    Call<CommonModel> postDoiSoGiuSim(@Body ChangeOverMsisdnTransactionPostModel body);

    /**
     * Keeping a number for hours and releasing it send the same KeepPhoneNumberPostModel, and only
     * the path chooses the action.
     */
    @POST("/mapi/services/msisdn_changeover_keep_isdn_hours")
    Call<CommonModel> postKeepPhoneNumberHour(@Body KeepPhoneNumberPostModel body);

    @POST("/mapi/services/msisdn_changeover_unkeep_isdn")
    Call<CommonModel> postUnKeepPhoneNumberHour(@Body KeepPhoneNumberPostModel body);

    /////////// END::DoiSoGiuSim ////////////


    ////////////TraTruoc-TraSau/////////////
    @POST("/mapi/services/mobile_balance_info")
    Call<MobileBalanceInfoModel> postMobileBalanceInfo(@Body MobileBalanceInfoPostModel body);

    /**
     * The SIM and voucher lookups each have a body and reply pair of their own.
     */
    @POST("/mapi/services/mobile_inv_sim_info")
    Call<SIMInfoModel> postSimInfoQRCode(@Body SIMInfoPostModel body);

    @POST("/mapi/services/mobile_inv_voucher_info")
    Call<CardCodeInfoModel> postCardCodeQRCode(@Body CardCodeInfoPostModel body);
    /////////// End::TraTruoc-TraSau /////////////

    @POST("/mapi/services/cust_get_current_debt_by_invoice")
    Call<InvoiceModel> postInvoice(@Body InvoicePostModel body);

    /**
     * cust_get_current_debt_by_invoice is bound twice with the same InvoicePostModel body. This
     * one parses InvoiceModelNew and postInvoice parses InvoiceModel.
     */
    @POST("/mapi/services/cust_get_current_debt_by_invoice")
    Call<InvoiceModelNew> postCurrentDebtInvoiceNew(@Body InvoicePostModel body);

    @POST("/mapi/services/mobile_payment_recharge")
    Call<NapTienDienThoaiCardNumberModel> postNapTienTheCao(@Body NapTienDienThoaiCardPostModel body);

    @POST("/mapi/services/help_get_dv_services")
    Call<LoaiDichVuDangKy> postLoaiDichVuDangKyLanToa(@Body QuanHuyenPostModel body);

    @POST("/mapi/services/help_get_provinces_lantoa")
    Call<Province1800Model> postProvinceLanToa(@Body CommonPostModel body);

    /**
     * The lan toa register, search and result calls each use a dedicated pair of post and response
     * models from the lantoa package.
     */
    @POST("/mapi/services/custservice_invite_contract_profile_1800")
    Call<LanToaRegisterResModel> postDangKyLanToa(@Body LanToaRegisterPostModel body);

    @POST("/mapi/services/search_submit_contract_profile_1800")
    Call<LanToaSearchResModel> postSearchLanToa(@Body LanToaSearchPostModel body);

    @POST("/mapi/services/result_submit_contract_profile_1800")
    Call<LanToaResultResModel> postResultLanToa(@Body LanToaResultPostModel body);

    /**
     * This absolute URL carries a fixed query string, which Retrofit keeps on every request. The
     * reply is a top-level JSON array mapped to List<ListBankModel>.
     */
    @POST("https://api.carrier.example/pay/banks.jsp?sandbox=release")
    Call<List<ListBankModel>> postListBank(@Body CommonPostModel body);

    /**
     * The lixi help, turn and history calls take BasePostModel. Help shares GameRuleResponse with
     * getRule. History uses the generic ResultGameResponse with GameLixiHistoryModel, and Retrofit
     * hands that full parameterized type to the converter.
     */
    @POST("/mapi/services/myvnpt_lixi_hd")
    Call<GameRuleResponse> postLixiHelp(@Body BasePostModel body);

    @POST("/mapi/services/myvnpt_lixi_turn")
    Call<GameLixiResponse> postLixiTurn(@Body BasePostModel body);

    @POST("/mapi/services/myvnpt_lixi_hist")
    Call<ResultGameResponse<GameLixiHistoryModel>> postLixiHistory(@Body BasePostModel body);

    /*-------------Dang ky data------------*/
    @POST("https://api.carrier.example/mapi/services/de_package_register")
    Call<RegisterServiceModel> postDangKyDigiLife(@Body RegisterServicePostModel body);

    /**
     * The de_* and digilife calls use absolute URLs. The digilife registration reuses
     * RegisterServicePostModel and the list reuses ServiceDetailListPostModel.
     */
    @POST("https://api.carrier.example/mapi/services/mobile_service_digilife_list")
    Call<ServiceDetailListModel> postListDigilife(@Body ServiceDetailListPostModel paramBody);

    @POST("https://api.carrier.example/pay/wallet_get_webview.jsp?sandbox=release")
    Call<WalletGetWebViewModel> postGetWalletWebView(@Body WalletGetWebViewPostModel body);

    /**
     * de_send_otp takes SendOTPPostModel, the same body as the second postSendOTP and
     * postSendRegisterFenbeNo, and replies with CommonModel.
     */
    @POST("https://api.carrier.example/mapi/services/de_send_otp")
    Call<CommonModel> postSendOTPDigiLife(@Body SendOTPPostModel body);

    @POST("/mapi/services/mobile_service_for_you")
    Call<ServiceDetailListModel> postGoiCuocForYou(@Body ServiceDetailListPostModel paramBody);

    /**
     * package_detail is absolute and parses ServiceDetailIPackageItemModel from the same
     * ServiceDetailItemPostModel body the relative detail calls use.
     */
    @POST("https://api.carrier.example/mapi/services/package_detail")
    Call<ServiceDetailIPackageItemModel> postDetailPackage(@Body ServiceDetailItemPostModel paramBody);
    /*-----------end::Dang ky data------------*/




    /*-------------Game Super V------------*/
    @POST("/mapi/services/myvnpt_quay_thuong")
    Call<RouletteResponse> playRoulette(@Body RouletteRequest body);

    /**
     * The game list uses GameListRequest, the gameservice_* calls share GameRequest, and
     * myvnpt_lich_su_quay uses GameCodeRequest. Each reply has its own model.
     */
    @POST("/mapi/services/mobile_service_game_list")
    Call<GameListResponse> getListGame(@Body GameListRequest paramBody);

    @POST("/mapi/services/gameservice_list_player_history")
    Call<GameHistoryResponse> getGameHistory(@Body GameRequest body);

    /**
     * gameservice_gen_transid parses GameGenerateTranIdResponse from the same GameRequest body as
     * the other gameservice_* calls.
     */
    @POST("/mapi/services/gameservice_gen_transid")
    Call<GameGenerateTranIdResponse> getTransIdGame(@Body GameRequest body);

    @POST("/mapi/services/gameservice_get_regulations")
    Call<GameRuleResponse> getRule(@Body GameRequest body);

    @POST("/mapi/services/gameservice_list_player_prize")
    Call<GameSuperVResponse> getPrizeGameSuperV(@Body GameRequest paramBody);

    @POST("/mapi/services/gameservice_recieve_priz")
    Call<GameResponse> takePrizeGame(@Body GameRequest paramBody);

    @POST("/mapi/services/myvnpt_lich_su_quay")
    Call<GameCodeResponse> getListGameCode(@Body GameCodeRequest paramBody);

    /*--------------end::game super v-----------*/


    /* ------- Register vi dien tu---------*/
    @POST("/mapi/services/payment_wallet_register")
    Call<RegisterViDienTuResponse> postRegisterViDienTuAccount(@Body RegisterViDienTuPostModel paramBody);

    /**
     * payment_wallet_register_notp uses an absolute URL and takes SendOTPPostModel, while
     * payment_wallet_register above is relative and has its own body and reply.
     */
    @POST("https://api.carrier.example/mapi/services/payment_wallet_register_notp")
    Call<CommonModel> postSendRegisterFenbeNo(@Body SendOTPPostModel paramBody);

    /**
     * myvnpt_authen_register parses RegisterMsisdnResponse, the same reply model changePassMsisdn
     * uses.
     */
    @POST("/mapi/services/myvnpt_authen_register")
    Call<RegisterMsisdnResponse> postToRegisterByMsisdn(@Body RegisterPostModel body);

    /**
     * wallet_check_exist.jsp is bound twice: here with CheckPhoneViDienTuPostModel parsed as
     * CheckPhoneViDienTuResponse, and in postCheckWalletExist with CommonPostModel parsed as
     * ThanhToanViPha01Model.
     */
    @POST("https://api.carrier.example/pay/wallet_check_exist.jsp?sandbox=release")
    Call<CheckPhoneViDienTuResponse> postCheckPhoneViDienTuAccount(@Body CheckPhoneViDienTuPostModel paramBody);
    /*---------end register vi dien tu -------------*/



    @POST("/mapi/services/sync_ggfb_register_merge")
    Call<ResponseShowPopupAfterLogin> postToRegisterMerge(@Body PostToRegisterMergeModel body);

    /**
     * The sync_ggfb merge, msisdn check and show-popup calls all parse
     * ResponseShowPopupAfterLogin. Merge and check also share PostToRegisterMergeModel, so they
     * differ only by path.
     */
    @POST("/mapi/services/sync_ggfb_check_msisdn")
    Call<ResponseShowPopupAfterLogin> postToCheckMsisdn(@Body PostToRegisterMergeModel body);

    /**
     * The news group call and news search both parse NewsModel. Search uses an absolute URL and
     * takes SeachCommonModel, which package_search also takes.
     */
    @POST("/mapi/services/help_news_group")
    Call<NewsModel> postToGetNews(@Body PostNewsModel body);

    @POST("/mapi/services/sync_ggfb_check_show_popup")
    Call<ResponseShowPopupAfterLogin> postToCheckToShowPopup(@Body PostShowPopupAfterLogin body);

    @POST("https://api.carrier.example/mapi/services/news_search")
    Call<NewsModel> postToGetSearchNews(@Body SeachCommonModel body);

    @POST("https://api.carrier.example/mapi/services/package_search")
    Call<ServiceDetailListModel> postToGetSearchData(@Body SeachCommonModel body);

    @POST("/mapi/services/mobile_service_get_turn")
    Call<CommonModel> postLuotMoLixi(@Body BasePostModel post);
    /**
     * myvnpt_popup uses an absolute URL and a popup-specific body and reply pair.
     */
    @POST("https://api.carrier.example/mapi/services/myvnpt_popup")
    Call<PopUpReponseModel> postShowPopUp(@Body PopUpPostModel post);

    /**
     * sms_invite and sms_u2u send the same InviteSMSPostModel and reply with CommonModel.
     */
    @POST("/mapi/services/sms_invite")
    Call<CommonModel> postSMSInvite(@Body InviteSMSPostModel body);

    @POST("/mapi/services/sms_u2u")
    Call<CommonModel> postSMSU2U(@Body InviteSMSPostModel body);

    /*--------------Register Merge---------------*/

    @POST("/mapi/services/authen_facebook")
    Call<LoginFacebook> postToLoginByFecabook(@Body PostLoginFacebook body);

    /**
     * Both social login endpoints share PostLoginFacebook and LoginFacebook, and only the path
     * picks the provider.
     */
    @POST("/mapi/services/authen_google")
    Call<LoginFacebook> postToLoginByGoogle(@Body PostLoginFacebook body);
    /*------------end::Register Merge---------------*/


    /**********BEGIN::HNI***********/
    @POST("/mapi/services/fiber_hni_info_by_mencode")
    Call<SpeedHNIModel> postTocDoFiberHaNoi(@Body SpeedHNIPostModel body);

    /**
     * The fiber speed lookups use different bodies and replies: SpeedHNIPostModel for
     * fiber_hni_info_by_mencode and SpeedTinhPostModel for the visas path.
     */
    @POST("/mapi/services/visas")
    Call<SpeedTinhModel> postTocDoFiberTinh(@Body SpeedTinhPostModel body);
    /***************END::HNI **************/


    @POST("/mapi/services/mobile_get_subs_by_idnumber")
    Call<SoSoHuuResponse> postSoSoHuu(@Body SoSoHuuPostModel body);

    /**
     * Roaming rx register and unregister take CommonPostModel. The rx list call also takes
     * CommonPostModel, though it parses ServiceDetailListModel like the list endpoints that take
     * ServiceDetailListPostModel.
     */
    @POST("/mapi/services/mobile_service_rx_register")
    Call<RegisterServiceModel> postReigsterRoaming(@Body CommonPostModel body);

    @POST("/mapi/services/mobile_service_rx_unregister")
    Call<RegisterServiceModel> postUnRegisterRoaming(@Body CommonPostModel body);

    @POST("/mapi/services/mobile_service_rx_data_remain")
    Call<RemainDataRoamingModel> postRemainDataRoaming(@Body RemainDataRoamingPostModel body);

    @POST("/mapi/services/mobile_service_rx_list")
    Call<ServiceDetailListModel> postListRoaming(@Body CommonPostModel body);

    /**
     * mobile_service_irrx_provisioning takes DangKyHuyIRRXPostModel and parses DangKyHuyIRRXModel.
     */
    @POST("/mapi/services/mobile_service_irrx_provisioning")
    Call<DangKyHuyIRRXModel> postDangKyHuyIRRX(@Body DangKyHuyIRRXPostModel body);

    /**
     * kmcb unregister and register send RegisterServicePostModel and parse RegisterServiceModel.
     * Only the path decides the action.
     */
    @POST("/mapi/services/mobile_service_kmcb_unreg")
    Call<RegisterServiceModel> postHuyDangKyKMCB(@Body RegisterServicePostModel body);

    @POST("/mapi/services/mobile_service_kmcb_reg")
    Call<RegisterServiceModel> postDangKyKMCB(@Body RegisterServicePostModel body);

    @POST("/mapi/services/mobile_service_kmcb_detail")
    Call<ServiceDetailItemModel> postDetailTichHop(@Body ServiceDetailItemPostModel body);

    /**
     * For multisim, register and unlink have their own bodies, while unregister and query use
     * CommonPostModel. All but the query reply with CommonModel.
     */
    @POST("/mapi/services/multisim_reg")
    Call<CommonModel> postDangKyMultiSim(@Body DangKyMultiSimPostModel body);

    @POST("/mapi/services/multisim_unreg")
    Call<CommonModel> postUnRegMultiSim(@Body CommonPostModel body);

    @POST("/mapi/services/multisim_unlink")
    Call<CommonModel> postUnLinkMultiSim(@Body UnLinkMultiSimPostModel body);

    @POST("/mapi/services/multisim_query")
    Call<MultiSimQueryResponseModel> postCheckMultiSim(@Body CommonPostModel body);

    /**
     * The sim change check posts CommonPostModel and the acceptance posts DangKyDoiSimPostModel,
     * and both return CommonModel.
     */
    @POST("/mapi/services/mobile_change_sim_req_check")
    Call<CommonModel> postCheckSim4G(@Body CommonPostModel body);

    @POST("/mapi/services/mobile_change_sim_accepted")
    Call<CommonModel> postDangKyDoiSim4G(@Body DangKyDoiSimPostModel body);

    /**
     * The ezsim check replies with CommonModel, while the change replies with EZComResponseModel.
     */
    @POST("/mapi/services/mobile_check_ezsim")
    Call<CommonModel> postCheckSimEZCom(@Body CommonPostModel body);

    @POST("/mapi/services/mobile_change_sim_ezcom")
    Call<EZComResponseModel> postChangeSimEZCom(@Body ChangeSIMEZcomPostModel body);



    /*********** nap tien vi dien tu ********/
    @POST("https://api.carrier.example/pay/wallet_check_exist.jsp?sandbox=release")
    Call<ThanhToanViPha01Model> postCheckWalletExist(@Body CommonPostModel body);

    @POST("https://api.carrier.example/pay/pay_check_qr.jsp?sandbox=release")
    Call<ThanhToanViPha01PayBillModel> postCheckValidQrMyTv(@Body CommonPostModel body);

    /**
     * wallet_check_id.jsp takes CommonPostModel and parses ThanhToanViPha01Model, the same reply
     * type as the existence check and the topup init.
     */
    @POST("https://api.carrier.example/pay/wallet_check_id.jsp?sandbox=release")
    Call<ThanhToanViPha01Model> postCheckPeopleIdPay(@Body CommonPostModel body);

    /**
     * wallet_query_balance.jsp has a dedicated body and reply pair.
     */
    @POST("https://api.carrier.example/pay/wallet_query_balance.jsp?sandbox=release")
    Call<WalletQueryBalanceModel> postCheckSoDuTKVi(@Body WalletQueryBalancePostModel body);

    @POST("https://api.carrier.example/pay/wallet_topup_init_v2.jsp?sandbox=release")
    Call<ThanhToanViPha01Model> postKhoiTaoViPha01(@Body ThanhToanViPha01PostModel body);

    @POST("https://api.carrier.example/pay/wallet_paybill_init.jsp?sandbox=release")
    Call<ThanhToanViPha01PayBillModel> postKhoiTaoViPha01HoaDon(@Body ThanhToanViPha01PostModel body);

    @POST("https://api.carrier.example/pay/wallet_topup_confirm_v2.jsp?sandbox=release")
    Call<ThanhToanViPha02Model> postKhoiTaoViPha02(@Body ThanhToanViPha02PostModel body);

    @POST("https://api.carrier.example/pay/wallet_paybill_confirm.jsp?sandbox=release")
    Call<ThanhToanViPha02Model> postKhoiTaoViPha02HoaDon(@Body ThanhToanViPha02PostModel body);

    /**
     * payment_transaction_history is relative, while wallet_history.jsp is absolute, and they use
     * separate body and reply pairs.
     */
    @POST("/mapi/services/payment_transaction_history")
    Call<LichSuGiaoDichVNPTModel> postLichSuGiaoDichVNPT(@Body LichSuGiaoDichVNPTPostModel body);

    @POST("https://api.carrier.example/pay/wallet_history.jsp?sandbox=release")
    Call<LichSuGiaoDichViModel> postLichSuGiaoDichVi(@Body LichSuGiaoDichViPostModel body);

    /**
     * Recharge v2 and its remain check use absolute URLs. The remain check takes BasePostModel,
     * the same body the lixi calls use.
     */
    @POST("https://api.carrier.example/mapi/services/mobile_payment_recharge_v2")
    Call<NapTheV2Response> postNaptheV2(@Body NapTheV2PostModel body);

    @POST("https://api.carrier.example/mapi/services/mobile_payment_recharge_check_remain")
    Call<NapTheRemainV2Response> postNaptheV2Remain(@Body BasePostModel basePostModel);

    @POST("https://api.carrier.example/mapi/services/mobile_check_sub_info")
    Call<GetIdPayModel> postCheckIdPay(@Body CommonPostModel body);

    /**
     * Subscribing to a topic and reading topics both parse NotificationSettingModel.
     */
    @POST("/mapi/services/notify_subscribe_topic")
    Call<NotificationSettingModel> postNotifySubscribe(@Body NotifySubscribeTopicPostModel paramBody);

    @POST("/mapi/services/notify_get_topic")
    Call<NotificationSettingModel> postGetNotifyTopic(@Body TopicNotificationPostModel paramBody);

    /**
     * notify_get_unread takes NotificationCountPostModel and parses NotificationCountModel.
     */
    @POST("/mapi/services/notify_get_unread")
    Call<NotificationCountModel> postCountNotification(@Body NotificationCountPostModel body);

    /**
     * These list endpoints again share ServiceDetailListPostModel and ServiceDetailListModel and
     * differ only by path.
     */
    @POST("/mapi/services/mobile_service_data_4g_list")
    Call<ServiceDetailListModel> postList4gDiDong(@Body ServiceDetailListPostModel paramBody);

    @POST("/mapi/services/home_tv_service_list")
    Call<ServiceDetailListModel> postListHomeTV(@Body ServiceDetailListPostModel paramBody);

    @POST("/mapi/services/home_internet_service_list")
    Call<ServiceDetailListModel> postListFiber(@Body ServiceDetailListPostModel paramBody);

    @POST("/mapi/services/mytv_service_list")
    Call<ServiceDetailListModel> postListMyTV(@Body ServiceDetailListPostModel paramBody);

    /**
     * The CCBS calls use absolute URLs with a JSON content type and mostly take InputCuaLong. List
     * replies come wrapped in the generic ListDataResponse, whose type argument Retrofit hands to
     * the converter.
     */
    @Headers("Content-Type: application/json")
    @POST("https://api.carrier.example/mapi/services/ccbs_list_agent")
    Call<ECProviderResponse> getProvider(@Body InputCuaLong inputCuaLong);

    @Headers("Content-Type: application/json")
    @POST("https://api.carrier.example/mapi/services/ccbs_list_ds_goicuoc")
    Call<ListDataResponse<PackInfo>> getListPack(@Body InputCuaLong inputCuaLong);

    /**
     * Both hinhthuc lists parse ListDataResponse<TBCuocInfo>, so the same item type serves the TT
     * and TBC paths.
     */
    @Headers("Content-Type: application/json")
    @POST("https://api.carrier.example/mapi/services/ccbs_list_hinhthuc_TT")
    Call<ListDataResponse<TBCuocInfo>> getTTCuoc(@Body InputCuaLong inputCuaLong);

    @Headers("Content-Type: application/json")
    @POST("https://api.carrier.example/mapi/services/ccbs_list_hinhthuc_TBC")
    Call<ListDataResponse<TBCuocInfo>> getTBCuoc(@Body InputCuaLong inputCuaLong);

    /**
     * The parameter named inputCuaLong is an EContractInputInfo here, not an InputCuaLong.
     */
    @Headers("Content-Type: application/json")
    @POST("https://api.carrier.example/mapi/services/econtract_get_order")
    Call<ListDataResponse<EContractInfo>> getEContract(@Body EContractInputInfo inputCuaLong);

    /**
     * vin_list_city takes InputCuaLong and parses ECProviderResponse, the same pair as
     * getProvider, but without the JSON content-type annotation.
     */
    @POST("https://api.carrier.example/mapi/services/vin_list_city")
    Call<ECProviderResponse> getVinProvinces(@Body InputCuaLong inputCuaLong);

    /**
     * vin_status_msisdn takes SimStatusRequest and parses SimStatusResponse from an absolute URL.
     */
    @POST("https://api.carrier.example/mapi/services/vin_status_msisdn")
    Call<SimStatusResponse> getVinSimStatus(@Body SimStatusRequest request);

    /**
     * Inserting an e-contract and inserting a CCBS contract both parse CreateECResponse, each from
     * its own input class.
     */
    @Headers("Content-Type: application/json")
    @POST("https://api.carrier.example/mapi/services/econtract_insert")
    Call<CreateECResponse> postECInsert(@Body ECDataInput ecDataInput);

    /**
     * The EC precinct and district lookups reuse the PhuongXaDangKy and QuanHuyenDangKy reply
     * models of the 1800 lookups, with their own input classes.
     */
    @POST("https://api.carrier.example/mapi/services/ccbs_list_precinct")
    Call<PhuongXaDangKy> postPhuongXaEC(@Body ECPhuongInput phuongInput);

    @POST("https://api.carrier.example/mapi/services/ccbs_list_district")
    Call<QuanHuyenDangKy> postQuanHuyenEC(@Body ECQuanInput quanInput);

    @Headers("Content-Type: application/json")
    @POST("https://api.carrier.example/mapi/services/ccbs_themmoi_hopdong")
    Call<CreateECResponse> postCCBSInsert(@Body InputCCBS inputCCBS);

    /**
     * The home combo CCBS list takes CommonPostModel, and its registration takes
     * RegisterHomeComboServicePostModel and replies with CommonModel.
     */
    @POST("/mapi/services/mobile_home_combo_package_ccbs_list")
    Call<PackageCCBSRespone> postPackageCCBS(@Body CommonPostModel commonPostModel);

    @POST("/mapi/services/mobile_home_combo_ccbs_reg")
    Call<CommonModel> postRegisterPackageCCBS(@Body RegisterHomeComboServicePostModel registerHomeComboServicePostModel);

    /*-------------Self pack------------*/
    @POST("/mapi/services/mobile_selfpack_list")
    Call<ListSelfPackModel> postMobileSelfPackList(@Body CommonPostModel body);

    /**
     * Self pack list, reactivate, static price and price formula post CommonPostModel. Register
     * and gift share RegisterMobileSelfPackPostModel, and unregister has its own body.
     */
    @POST("/mapi/services/mobile_selfpack_register")
    Call<CommonModel> postRegisterMobileSelfPack(@Body RegisterMobileSelfPackPostModel body);

    @POST("/mapi/services/mobile_selfpack_unregister")
    Call<CommonModel> postUnRegisterMobileSelfPack(@Body UnRegisterSelfPackPostModel body);

    @POST("/mapi/services/mobile_selfpack_reactive")
    Call<CommonModel> postReactiveSelfPack(@Body CommonPostModel body);

    @POST("/mapi/services/mobile_selfpack_gift")
    Call<CommonModel> postTangQuagoiTuTao(@Body RegisterMobileSelfPackPostModel body);

    @POST("/mapi/services/mobile_selfpack_static_price")
    Call<PriceGoiTuTaoModel> postSelfPackPrice(@Body CommonPostModel body);

    @POST("/mapi/services/mobile_selfpack_price_formula")
    Call<PriceGoiTuTaoFormulaModel> postSelfPackPriceFormula(@Body CommonPostModel body);
    /*-----------end::Self pack------------*/

    /*-------------Staff------------*/
    @POST("/mapi/services/mobile_staff_notify_his")
    Call<CCOSModel> postCCOS(@Body CCOSPostModel body);

    /**
     * Each staff call has its own body. Posting a CCOS replies with AboutResponse, and the vote
     * update uses an absolute URL.
     */
    @POST("/mapi/services/mobile_staff_list_ccos")
    Call<MobileListCCOSModel> postMobileListCCOS(@Body MobileListCCOSPostModel body);

    @POST("/mapi/services/mobile_staff_list_category")
    Call<StaffCategoryModel> postListStaffCategory(@Body CommonPostCLMModel body);

    @POST("/mapi/services/mobile_staff_post_ccos")
    Call<AboutResponse> postStaffPostCCOS(@Body StaffPostCCOSPostModel body);

    @POST("https://api.carrier.example/mapi/services/mobile_staff_update_vote")
    Call<CommonModel> postUpdateVote(@Body VoteModel body);
    /*-----------end::Staff------------*/

    @POST("/mapi/services/otp_voice_send")
    Call<PostOTPVoiceSendModel> postOTPVoice(@Body PostOTPVoiceModel body);

    /**
     * Voice OTP and smart OTP both parse PostOTPVoiceSendModel, each from its own body class.
     */
    @POST("/mapi/services/otp_smart")
    Call<PostOTPVoiceSendModel> postOTPMyTV(@Body PostOTPMyTVPostModel body);

    /**
     * dev_test takes SendOTPLog3gPostModel and replies with CommonModel.
     */
    @POST("/mapi/services/dev_test")
    Call<CommonModel> postCheckHV(@Body SendOTPLog3gPostModel body);

    /**
     * The body here is LoginMsisdn, the reply type of authen_msisdn, so a login reply object can
     * be posted back as it is, with an explicit JSON content type.
     */
    @Headers("Content-Type: application/json")
    @POST("https://api.carrier.example/mapi/services/get_sub_info")
    Call<SubInfoResponse> getSubInfo(@Body LoginMsisdn body);

    /**
     * Multipart upload. Each unnamed MultipartBody.Part carries its own name and filename in its
     * headers, while each named RequestBody part becomes a form field under the annotation name.
     * The server therefore sees imei from the parameter imer and tttb_noicap_gt from pid_date. A
     * null part is left out of the body rather than sent empty. The boolean is sent as an upload
     * header with the text true or false.
     */
    @Multipart
    @POST("https://api.carrier.example/mapi/services/vin_upload_img")
    Call<VinUploadResponse> uploadCreadential(@Header("upload") boolean upload,
                                              @Part MultipartBody.Part file1,
                                              @Part MultipartBody.Part file2,
                                              @Part MultipartBody.Part file3,
                                              @Part MultipartBody.Part file4,
                                              @Part("msisdn") RequestBody msisdn,
                                              @Part("imsi") RequestBody imsi,
                                              @Part("imei") RequestBody imer,
                                              @Part("service_class") RequestBody service_class,
                                              @Part("tttb_tinh_thanhpho") RequestBody provinceId,
                                              @Part("tttb_solienhe") RequestBody phone,
                                              @Part("tttb_gioitinh") RequestBody sex,
                                              @Part("tttb_loai_gt") RequestBody pid_type,
                                              @Part("tttb_noicap_gt") RequestBody pid_date,
                                              @Part("ekyc_data") RequestBody ekyc,
                                              @Part("ekyc_sign") RequestBody ekyc_sign,
                                              @Part("authen") RequestBody authen,
                                              @Part("ekyc_fake_data") RequestBody ekyc_fake_data,
                                              @Part("ekyc_face_data") RequestBody ekyc_face_data,
                                              @Part("active_type") RequestBody activeType
    );

    /**
     * vin_kt_active takes VinVerifyRequest and parses the same VinUploadResponse as the upload
     * call.
     */
    @POST("https://api.carrier.example/mapi/services/vin_kt_active")
    Call<VinUploadResponse> verifySim(@Body VinVerifyRequest request);

    /**
     * vin_check_ime is a relative path, unlike the other vin_* calls, so it follows the base URL's
     * host.
     */
    @POST("/mapi/services/vin_check_ime")
    Call<AuthenResponse> authenSimInfo(@Body AuthenRequest authenRequest);
}
