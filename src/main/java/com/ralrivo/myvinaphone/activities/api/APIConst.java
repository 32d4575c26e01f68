/*
 * Holds the endpoint addresses and a few fixed values that the app's network code uses to reach
 * its backends, as public static final constants in one class with no methods and no mutable
 * state. Entries come in two forms: full URLs with scheme and host, and host-less paths starting
 * with /mapi/services, /api/APIForAppMobile or /pay that only form a request once joined to one of
 * the base URLs declared near the end. Each .jsp wallet or payment entry ends with a sandbox query
 * parameter built from SANDBOX_TYPE. Every field is a compile-time constant expression, so javac
 * copies its value into each class that reads it, and an edit here reaches a caller only when that
 * caller is recompiled.
 */
package com.ralrivo.myvinaphone.activities.api;

public class APIConst {

    /**
     * Language codes are stored upper case, so a case-sensitive String.equals check against a
     * lower-case value such as "en" would not match.
     */
    public static final String BASE_LANGUAGE_EN = "EN";
    /**
     * The Vietnamese code is "VI" even though the field name ends in VN, so any code that builds
     * or tests a language value has to use this constant's value rather than the name's suffix.
     */
    public static final String BASE_LANGUAGE_VN = "VI";
    /**
     * RelaseType
     * release
     */
    public static final String SANDBOX_TYPE = "release";
    /**
     * URL EC HUYỆN
     */
    public static final String DANH_SACH_HUYEN_EC = "https://api.operator.example/mapi/services/ccbs_list_district";
    /**
     * URL EC Phường
     */
    public static final String DANH_SACH_PHUONG_EC = "https://api.operator.example/mapi/services/ccbs_list_precinct";
    /**
     * URL EC Nhà cung cấp dịch vụ
     */
    public static final String GET_EC_PROVIDER = "https://api.operator.example/mapi/services/ccbs_list_agent";

    /**
     * POST THÊM MỚI HỢP ĐỒNG
     */
    public static final String POST_INSERT_EC = "https://api.operator.example/mapi/services/econtract_insert";
    /**
     * GET THONG TIN HOP DONG
     */
    public static final String GET_ECONTRACT_INFO = "https://api.operator.example/mapi/services/econtract_get_order";
    /**
     * Cập nhật loại tài liệu SHK, CMT BACKUP
     */
    public static final String POST_UPLOAD_SHK = "https://api.operator.example/mapi/services/ccbs_upload_hk";

    /**
     * POST THÊM MỚI HỢP ĐỒNG ECOMMERCE
     */
    public static final String POST_INSERT_CCBS = "https://api.operator.example/mapi/services/ccbs_themmoi_hopdong";
    /**
     * GET_LIST_PACK
     */
    public static final String GET_LIST_PACK = "https://api.operator.example/mapi/services/ccbs_list_ds_goicuoc";
    /**
     * GET_TT_CUOC
     */
    public static final String GET_TT_CUOC = "https://api.operator.example/mapi/services/ccbs_list_hinhthuc_TT";
    /**
     * GET_TB_CUOC
     */
    public static final String GET_TB_CUOC = "https://api.operator.example/mapi/services/ccbs_list_hinhthuc_TBC";
    /**
     * ĐƯỜNG DẪN kiểm tra TEST 3G KQKD
     */
    public static final String POST_CHECK_TEST_3G = "/mapi/services/user01_test";
    /**
     * GET_GIOITHIEU and the other /api/APIForAppMobile entries carry no host. Each one begins with
     * the same segment as BASE_URL_CONST_VPLUS, so a base with a host must be joined to it before
     * a request can be made.
     */
    public static final String GET_GIOITHIEU = "/api/APIForAppMobile/Api_GioiThieuVer2";
    /**
     * The member-offer list and the gift list below differ only in their final path segment.
     */
    public static final String GET_HOIVIENLIST = "/api/APIForAppMobile/Api_DSChuongTrinhUuDaiUuDaiHoiVien";
    /**
     * The gift list sits beside the points-exchange list on the next entry. All three offer lists
     * share one prefix, so moving that prefix means editing each of them.
     */
    public static final String GET_GIFTLIST = "/api/APIForAppMobile/Api_DSChuongTrinhUuDaiQuaTang";

    /**
     * The points-exchange list is the last of the three offer lists that share the
     * /api/APIForAppMobile prefix.
     */
    public static final String GET_DOIDIEMLIST = "/api/APIForAppMobile/Api_DSChuongTrinhUuDaiDoiDiem";

    /**
     * URL DANH MUC DIA BAN
     */
    public static final String GET_dmdiaban = "/api/APIForAppMobile/Api_dmdiaban";
    /**
     * URL DU LIEU DANH MUC
     */
    public static final String GET_dulieudanhmuc = "/api/APIForAppMobile/Api_dulieudanhmuc";
    /**
     * ĐK HỘI VIÊN
     */
    public static final String POST_DangKyHoiVien = "/api/APIForAppMobile/Api_DangKyHoiVien";
    /**
     * The GET_ or POST_ prefix is part of the field name only. The string holds no HTTP method, so
     * the verb actually sent is chosen wherever the path is used. For example,
     * GET_LayThongTinHoiVien and POST_DangKyHoiVien are plain path strings alike.
     */
    public static final String GET_LayThongTinHoiVien = "/api/APIForAppMobile/Api_ThongTinHoiVien";

    /**
     * This history path uses the /api/APIForAppMobile prefix of the loyalty entries above. The
     * /mapi/services history paths further down, such as POST_HISTORY_NAP_THE, belong to the other
     * path family.
     */
    public static final String POST_HISTORY = "/api/APIForAppMobile/Api_LichSuSuDungUuDaiHoiVien";
    /**
     * POST_DVSUDUNG is a host-less path, so it needs a base like the other /api/APIForAppMobile
     * entries.
     */
    public static final String POST_DVSUDUNG = "/api/APIForAppMobile/Api_LayDanhSachDichVuSuDung";
    /**
     * CHI TIẾT CHƯƠNG TRINH ƯU ĐÃI
     */
    public static final String GET_ITEMDETAILS = "/api/APIForAppMobile/Api_XemThongTinChuongTrinhUuDai";
    /**
     * KIỂM TRA NHẬN ƯU ĐÃI
     */
    public static final String POST_KIEMTRADK = "/api/APIForAppMobile/api_KiemTraNhanUuDai";
    /**
     * NHẬN ƯU ĐÃI
     */
    public static final String POST_NHANUUDAI = "/api/APIForAppMobile/api_NhanUuDai";
    /**
     * LẤY ẢNH HÓA ĐƠN
     */
    public static final String POST_ANHHOADON = "/api/APIForAppMobile/DichVuSuDung/Api_GetAnhHoaDon";

    /**
     * KIỂM TRA TRẠNG THÁI SIM ACTIVE CHƯA
     */
    public static final String POST_VERIFY_SIM = "https://api.operator.example/mapi/services/vin_kt_active";
    /**
     * POST_VIN_GET_SIM_STATUS and POST_VIN_GET_PROVINCES are full URLs, while POST_AUTHEN_SIM_INFO
     * two entries below is only a path. Code that accepts both kinds has to tell them apart, for
     * instance by whether the value starts with a scheme.
     */
    public static final String POST_VIN_GET_SIM_STATUS = "https://api.operator.example/mapi/services/vin_status_msisdn";
    public static final String POST_VIN_GET_PROVINCES = "https://api.operator.example/mapi/services/vin_list_city";
    /**
     * POST_AUTHEN_SIM_INFO has no host even though the SIM entries around it are absolute, so it
     * needs a base before use.
     */
    public static final String POST_AUTHEN_SIM_INFO = "/mapi/services/vin_check_ime";
    /**
     * POST_SUB_INFO, like the two upload entries after it, already includes scheme and host.
     */
    public static final String POST_SUB_INFO = "https://api.operator.example/mapi/services/get_sub_info";
    /**
     * POST_UPLOAD_FILE and POST_UPLOAD_AVARTAR are absolute URLs on the same host as BASE_URL.
     */
    public static final String POST_UPLOAD_FILE = "https://api.operator.example/mapi/services/vin_upload_img";
    public static final String POST_UPLOAD_AVARTAR = "https://api.operator.example/mapi/services/upload_avatar";
    //Hàm dùng để gửi ảnh CMND/CCCD lên server
    public static final String POST_IMAGE_CNTT = "/mapi/services/merge_image_sub_new";
    /**
     * POST_SUBMIT_DATA_CNTT is a relative path, like POST_IMAGE_CNTT above it, and shares the
     * /mapi/services prefix.
     */
    public static final String POST_SUBMIT_DATA_CNTT = "/mapi/services/update_subs_self";
    /**
     * The multi-SIM query path pairs with the multi-SIM register, unregister and unlink paths near
     * the end of the class.
     */
    public static final String POST_CHECK_MULTI_SIM = "/mapi/services/multisim_query";
    public static final String POST_CHECK_INFO_ACCOUNT_HELP = "/mapi/services/cust_get_subinfo";
    public static final String POST_ADD_MOBILE_ACCOUNT = "/mapi/services/mobile_add_account";
    /**
     * POST_ADD_PHONE_ACCOUNT holds the same path as POST_REGISTER_VNPT (phone_add_account). The
     * two are separate fields, so changing one leaves the other pointing at the old path.
     */
    public static final String POST_ADD_PHONE_ACCOUNT = "/mapi/services/phone_add_account";
    public static final String POST_ADD_FIBER_ACCOUNT = "/mapi/services/fiber_add_account";
    public static final String POST_ADD_MY_TV_ACCOUNT = "/mapi/services/mytv_add_account";
    public static final String POST_GET_WALLET_WEBVIEW = "https://api.operator.example/pay/wallet_get_webview.jsp?sandbox=" + SANDBOX_TYPE;
    /**
     * POST_CHECK_WALLET_PAY_EXIST has exactly the same value as
     * POST_CHECK_PHONE_VI_DIEN_TU_REGISTER in the payment section. Both resolve to
     * wallet_check_exist.jsp?sandbox=release.
     */
    public static final String POST_CHECK_WALLET_PAY_EXIST = "https://api.operator.example/pay/wallet_check_exist.jsp?sandbox=" + SANDBOX_TYPE;
    /**
     * The two remove paths differ only in their suffix: cust_remove_account versus
     * cust_remove_acc_mangement.
     */
    public static final String POST_REMOVE_ACCOUNT = "/mapi/services/cust_remove_account";
    public static final String POST_REMOVE_SUB_ACCOUNT = "/mapi/services/cust_remove_acc_mangement";
    /**
     * Register paths here end in _reg, and their unregister counterparts below end in _unreg, for
     * both the data and the vas service.
     */
    public static final String POST_REGISTER_SERVICE_MOBILE = "/mapi/services/mobile_service_data_reg";
    public static final String POST_REGISTER_GTGT = "/mapi/services/mobile_service_vas_reg";
    //Khởi tạo gói tự tạo
    public static final String POST_REACTIVE_SELF_PACK = "/mapi/services/mobile_selfpack_reactive";
    /**
     * POST_UN_REGISTER_SERVICE_MOBILE is the _unreg partner of POST_REGISTER_SERVICE_MOBILE. The
     * vas pair follows the same pattern on the next entry.
     */
    public static final String POST_UN_REGISTER_SERVICE_MOBILE = "/mapi/services/mobile_service_data_unreg";
    public static final String POST_UN_REGISTER_GTGT = "/mapi/services/mobile_service_vas_unreg";
    //Hủy gói tự tạo
    public static final String POST_UNREGISTER_SELF_PACK = "/mapi/services/mobile_selfpack_unregister";
    /**
     * POST_LIST_FOR_YOU and POST_LIST_MY_TV are host-less listing paths under /mapi/services.
     */
    public static final String POST_LIST_FOR_YOU = "/mapi/services/mobile_service_for_you";
    public static final String POST_LIST_MY_TV = "/mapi/services/mytv_service_list";
    /**
     * Gói bổ sung MyTV
     */
    public static final String POST_MYTV_ADD_ON_LIST = "/mapi/services/mytv_service_ext_list";
    /**
     * The MyTV add-on list, register and unregister paths all share the mytv_service_ext_ stem,
     * differing only in list, reg and unreg.
     */
    public static final String POST_REGISTER_MYTV_ADD_ON = "/mapi/services/mytv_service_ext_reg";
    public static final String POST_UN_REGISTER_MYTV_ADD_ON = "/mapi/services/mytv_service_ext_unreg";
    /**
     * The hot-package list, fixed-line list and vas list are separate relative paths.
     * POST_PACKAGE_HOT further down is a different, absolute hot-list URL.
     */
    public static final String POST_LIST_GOI_CUOC_HOT = "/mapi/services/mobile_service_hot_list";
    /**
     * POST_LIST_CO_DINH lists phone_service entries, unlike the mobile_ listing paths around it.
     */
    public static final String POST_LIST_CO_DINH = "/mapi/services/phone_service_list";
    /**
     * POST_LIST_GTGT is the listing counterpart of the vas register and unregister paths above.
     */
    public static final String POST_LIST_GTGT = "/mapi/services/mobile_service_vas_list";
    /**
     * Lấy danh sách gói cước di động
     */
    public static final String POST_LIST_GOI_CUOC_DI_DONG = "/mapi/services/mobile_service_data_list";
    /**
     * Lấy danh sách gói cước di động Combo 4G
     */
    public static final String POST_LIST_4G_DI_DONG = "/mapi/services/mobile_service_data_4g_list";

    /**
     * lấy chi tiết gói 4G
     */
    public static final String POST_DETAIL_GOI_CUOC_DI_DONG = "/mapi/services/mobile_service_data_detail";

    /**
     * Di động tích hợp
     */
    public static final String POST_LIST_DI_DONG_TICH_HOP = "/mapi/services/mobile_service_kmcb_list";
    /**
     * The kmcb detail, register and unregister paths share the mobile_service_kmcb_ stem with the
     * kmcb list path above them.
     */
    public static final String POST_DETAIL_DI_DONG_TICH_HOP = "/mapi/services/mobile_service_kmcb_detail";
    /**
     * POST_DANG_KY_KMCB ends in _reg; its partner on the next entry ends in _unreg.
     */
    public static final String POST_DANG_KY_KMCB = "/mapi/services/mobile_service_kmcb_reg";
    public static final String POST_HUY_DANG_KY_KMCB = "/mapi/services/mobile_service_kmcb_unreg";

    /**
     * Đổi SIM
     */
    public static final String POST_CHECK_SIM_4G = "/mapi/services/mobile_change_sim_req_check";
    /**
     * The SIM-change entries fall into two groups: one named by the req_check and accepted steps,
     * and one named ezsim and ezcom.
     */
    public static final String POST_DANG_KY_DOI_SIM_4G = "/mapi/services/mobile_change_sim_accepted";
    /**
     * The ezsim check path and the ezcom change path use different stems even though they form a
     * pair.
     */
    public static final String POST_CHECK_SIM_EZCOM = "/mapi/services/mobile_check_ezsim";
    public static final String POST_CHANGE_SIM_EZCOM = "/mapi/services/mobile_change_sim_ezcom";
    /**
     * Fiber speed lookup has two separate paths: a province one ending in "visas" and a Hanoi one
     * keyed by a code in its name. Which one applies is not decided in this class.
     */
    public static final String POST_TOC_DO_FIBER_TINH = "/mapi/services/visas";
    public static final String POST_TOC_DO_FIBER_HANOI = "/mapi/services/fiber_hni_info_by_mencode";
    /**
     * POST_GNMS is a bare service name under /mapi/services.
     */
    public static final String POST_GNMS = "/mapi/services/gnms";

    /**
     * Danh sach AI
     */
    public static final String POST_AI_SERVICE_TYPE = "http://ai.partner.example:8080/type";
    /**
     * The AI entries use plain http, port 8080 and a host other than BASE_URL.
     */
    public static final String POST_AI_SERVICE_COMPARE = "http://ai.partner.example:8080/compare";
    /**
     * Each of the three AI entries equals BASE_URL_AI plus one final word, for example BASE_URL_AI
     * + "ocr".
     */
    public static final String POST_AI_SERVICE_OCR = "http://ai.partner.example:8080/ocr";
    /**
     * BASE_URL_AI ends with a slash, so a relative word such as "compare" appended to it yields
     * POST_AI_SERVICE_COMPARE.
     */
    public static final String BASE_URL_AI = "http://ai.partner.example:8080/";

    /**
     * Gói cước data
     */
    public static final String POST_DETAIL_PACKAGE = "https://api.operator.example/mapi/services/package_detail";

    /**
     * POST_PACKAGE_HOT is absolute, while the four package paths that follow are host-less.
     */
    public static final String POST_PACKAGE_HOT = "https://api.operator.example/mapi/services/mobile_service_package_hot_list";
    /**
     * The combo register path and the combo package list path share the mobile_home_combo_ prefix.
     */
    public static final String POST_REGISTER_PACKAGE = "/mapi/services/mobile_home_combo_ccbs_reg";
    public static final String POST_PACKAGES_CCBS = "/mapi/services/mobile_home_combo_package_ccbs_list";
    /**
     * POST_PACKAGES_SUGGESTION and MOBILE_PACKAGE_BENEFIT are relative paths without the POST_
     * prefix convention applying to the second.
     */
    public static final String POST_PACKAGES_SUGGESTION = "/mapi/services/package_suggestions";
    public static final String MOBILE_PACKAGE_BENEFIT = "/mapi/services/mobile_package_benefit";
    /**
     * Gói cước Digilife
     */
    public static final String POST_LIST_DIGILIFE = "https://api.operator.example/mapi/services/mobile_service_digilife_list";
    /**
     * Đổi số giữ SIM
     */
    public static final String POST_LIST_SO_DANG_GIU = "/mapi/services/msisdn_changeover_list_keep_num";
    /**
     * The number-change entries share the msisdn_changeover_ stem, except the schedule path here
     * and the logging path at the end of the group.
     */
    public static final String POST_LICH_DOI_SO = "/mapi/services/help_change_prefix_msisdn_schedule";
    /**
     * POST_SEND_OTP_DOI_SO is separate from the general POST_SEND_OTP path and from the DKTT OTP
     * path.
     */
    public static final String POST_SEND_OTP_DOI_SO = "/mapi/services/msisdn_changeover_get_otp";
    public static final String POST_DOI_SO_GIU_SIM = "/mapi/services/msisdn_changeover_transaction";
    public static final String POST_SEARCH_DOI_SO_GIU_SIM = "/mapi/services/msisdn_changeover_search_isdn";
    /**
     * Keep and unkeep form a pair: msisdn_changeover_keep_isdn_hours and
     * msisdn_changeover_unkeep_isdn.
     */
    public static final String POST_KEEP_PHONE_NUMBER_HOUR = "/mapi/services/msisdn_changeover_keep_isdn_hours";
    public static final String POST_UN_KEEP_PHONE_NUMBER_HOUR = "/mapi/services/msisdn_changeover_unkeep_isdn";
    /**
     * POST_CHECK_TRUOC_DOI_SO is the precheck path of the number-change group.
     */
    public static final String POST_CHECK_TRUOC_DOI_SO = "/mapi/services/msisdn_changeover_precheck";
    /**
     * POST_LOG_DOI_SO points to a generic ux_logging path whose name holds no number-change term.
     */
    public static final String POST_LOG_DOI_SO = "/mapi/services/ux_logging";

    //----------------------------SELF-----------------------------------
    public static final String POST_LIST_FIBER = "/mapi/services/home_internet_service_list";
    /**
     * The fiber search path and the search-by-invoice path below are both relative.
     */
    public static final String POST_FIBER_INFORMATION = "/mapi/services/fiber_search_info";
    /**
     * POST_FIBER_INFORMATION_BY_PAYMENT_CODE has the same value as POST_TRA_CUU_MY_TV_FIBER in the
     * MyTV block. Both use cust_get_subscribers_by_invoice, so editing one does not move the
     * other.
     */
    public static final String POST_FIBER_INFORMATION_BY_PAYMENT_CODE = "/mapi/services/cust_get_subscribers_by_invoice";
    public static final String POST_LIST_MYTV_NET = "/mapi/services/mobile_get_mytv_net_list";
    public static final String POST_LIST_HOME_TV = "/mapi/services/home_tv_service_list";
    public static final String POST_LIST_HOME_BUNDLE = "/mapi/services/mobile_service_home_bundle_list";
    /**
     * GET_INVOICE_BY_SUB is a POST-style /mapi/services path despite its GET_ prefix.
     */
    public static final String GET_INVOICE_BY_SUB = "/mapi/services/cust_get_invoice_by_sub";
    /**
     * The four *_SERVICE_USING paths differ only in their leading service word (mobile, fiber,
     * mytv, phone) before _service_activated_full_detail.
     */
    public static final String MOBILE_SERVICE_USING = "/mapi/services/mobile_service_activated_full_detail";
    public static final String FIBER_SERVICE_USING = "/mapi/services/fiber_service_activated_full_detail";
    public static final String MYTV_SERVICE_USING = "/mapi/services/mytv_service_activated_full_detail";
    public static final String PHONE_SERVICE_USING = "/mapi/services/phone_service_activated_full_detail";

    /**
     * MyTV
     */
    public static final String POST_TRA_CUU_MY_TV_FIBER = "/mapi/services/cust_get_subscribers_by_invoice";
    //----------------------------END SELF-----------------------------------

    //---------------------ĐIỂM THƯỞNG QUAY SỐ------------------
    public static final String POST_PLAY_ROULETTE = "/mapi/services/myvnpt_quay_thuong";

    /**
     * POST_LUOT_MO_LIXI uses a mobile_service_ path, while the three lixi entries after it use the
     * myvnpt_lixi_ stem.
     */
    public static final String POST_LUOT_MO_LIXI = "/mapi/services/mobile_service_get_turn";
    /**
     * The help, history and turn paths for lixi differ only in their last word.
     */
    public static final String POST_LIXI_HELP = "/mapi/services/myvnpt_lixi_hd";
    public static final String POST_LIXI_HISTORY = "/mapi/services/myvnpt_lixi_hist";
    public static final String POST_LIXI_TURN = "/mapi/services/myvnpt_lixi_turn";

    /**
     * Service-type lists for the 1800 flow and the lantoa flow use different help_get_ paths.
     */
    public static final String POST_DANH_SACH_LOAI_DICH_VU_1800 = "/mapi/services/help_get_product_1800";
    public static final String POST_DANH_SACH_LOAI_DICH_VU_LANTOA = "/mapi/services/help_get_dv_services";
    /**
     * POST_DANH_SACH_TOPIC has the same value as POST_NOTIFY_GET_TOPIC in the notification
     * section.
     */
    public static final String POST_DANH_SACH_TOPIC = "/mapi/services/notify_get_topic";
    /**
     * The contract-profile get and submit paths share the custservice_ prefix; the 1800 variants
     * below add a _1800 suffix.
     */
    public static final String POST_DANH_SACH_DON_HANG = "/mapi/services/custservice_get_contract_profile";
    public static final String POST_DANG_KY_VUNG = "/mapi/services/custservice_submit_contract_profile";
    /**
     * The 1800 order list, product names, submit, result, search and invite paths each end in
     * _1800.
     */
    public static final String POST_LIST_DON_HANG_1800 = "/mapi/services/custservice_get_order_list_1800";
    public static final String POST_TEN_LOAI_DICH_VU_1800 = "/mapi/services/help_get_product_package_1800";
    public static final String POST_SUBMIT_ORDER_1800 = "/mapi/services/custservice_submit_contract_profile_1800";
    public static final String POST_RESULT_LANTOA_1800 = "/mapi/services/result_submit_contract_profile_1800";
    public static final String POST_SEARCH_LANTOA_1800 = "/mapi/services/search_submit_contract_profile_1800";
    public static final String POST_LANTOA_INVITE_1800 = "/mapi/services/custservice_invite_contract_profile_1800";
    /**
     * Province lists differ by flow: help_get_provinces_lantoa here, help_get_provinces_1800 next,
     * and plain help_get_provinces in the store section.
     */
    public static final String DANH_SACH_TINH_LANTOA = "/mapi/services/help_get_provinces_lantoa";
    public static final String DANH_SACH_TINH_1800 = "/mapi/services/help_get_provinces_1800";
    public static final String DANH_SACH_HUYEN_1800 = "/mapi/services/help_get_districts_1800";
    /**
     * DANH_SACH_PHUONG is a relative 1800 path, distinct from the absolute DANH_SACH_PHUONG_EC
     * near the top.
     */
    public static final String DANH_SACH_PHUONG = "/mapi/services/help_get_precinct_1800";
    /**
     * DANH_SACH_PHO and DANH_SACH_DUONG_PHO hold the identical path help_get_street_1800.
     */
    public static final String DANH_SACH_PHO = "/mapi/services/help_get_street_1800";
    public static final String DANH_SACH_DUONG_PHO = "/mapi/services/help_get_street_1800";
    /**
     * The area, incubation and khu_pho_ap lists continue the help_get_*_1800 naming of the address
     * lookups above.
     */
    public static final String DANH_SACH_KHU = "/mapi/services/help_get_area_1800";
    public static final String DANH_SACH_AP = "/mapi/services/help_get_incubation_1800";
    public static final String DANH_SACH_KHU_PHO_APP = "/mapi/services/help_get_khu_pho_ap_1800";

    //----------- Quận huyện đăng ký ----------------
    public static final String POST_QUAN_HUYEN_DANG_KY = "/mapi/services/help_get_district_1800";
    //----------- END Quận huyện đăng ký ----------------

    //----------- ĐKTT_KHAI BÁO TẠM TRÚ ----------------
    public static final String POST_TINH_THANH = "/mapi/services/list_province_dktt_smcs";
    /**
     * The DKTT lookups share the _dktt suffix; all but the document-type list also end in _smcs.
     */
    public static final String POST_DOI_TUONG = "/mapi/services/list_customer_use_dktt_smcs";
    public static final String POST_QUAN_HUYEN = "/mapi/services/list_district_dktt_smcs";
    public static final String POST_PHUONG_XA = "/mapi/services/list_village_dktt_smcs";
    /**
     * POST_LOAI_GIAY_TO ends in _dktt without the _smcs part carried by the three lists before it.
     */
    public static final String POST_LOAI_GIAY_TO = "/mapi/services/list_loaigiayto_dktt";

    /**
     * OTP thuê bao
     */
    public static final String POST_SEND_OTP = "/mapi/services/otp_send";
    /**
     * POST_OTP_VOICE is a separate otp_voice_send path beside the text POST_SEND_OTP path.
     */
    public static final String POST_OTP_VOICE = "/mapi/services/otp_voice_send";

    /**
     * POST_REGISTER_MSISDN uses myvnpt_authen_register, which differs from POST_ACC_REGISTER
     * (authen_register) further down.
     */
    public static final String POST_REGISTER_MSISDN = "/mapi/services/myvnpt_authen_register";
    /**
     * POST_REGISTER_VNPT equals POST_ADD_PHONE_ACCOUNT, so both names send to phone_add_account.
     */
    public static final String POST_REGISTER_VNPT = "/mapi/services/phone_add_account";

    /**
     * OTP ĐKTT
     */
    public static final String POST_DKTT_SEND_OTP = "/mapi/services/send_otp_dktt";
    /**
     * The DKTT check path and the DKTT OTP path above use different stems (query_info_dktt versus
     * send_otp_dktt).
     */
    public static final String POST_DKTT_CHECK_MSISDN = "/mapi/services/query_info_dktt";
    //----------- END ĐKTT----------------

    /**
     * List tỉnh thành
     */
    public static final String POST_LIST_PROVINCE = "/mapi/services/help_get_provinces";

    /**
     * Cửa hàng
     */
    public static final String STORE_GET_PROVINCE = "/mapi/services/help_get_provinces";
    /**
     * STORE_GET_PROVINCE holds the same help_get_provinces path as POST_LIST_PROVINCE. The store
     * lookups by province id and by coordinates follow as separate paths.
     */
    public static final String STORE_GET_BY_PROVINCE_ID = "/mapi/services/help_get_stores_by_province";
    /**
     * STORE_GET_BY_LAT_LNG names lnglat in its path, with longitude first in the word.
     */
    public static final String STORE_GET_BY_LAT_LNG = "/mapi/services/help_get_stores_by_lnglat";

    /**
     * Gửi sự cố
     */
    public static final String POST_ERROR = "/mapi/services/custservice_send_trouble";

    /**
     * List sự cố đã gửi
     */
    public static final String POST_LIST_REPORTED = "/mapi/services/custservice_get_sent_trouble";

    /**
     * List yêu cầu liên quan đến mạng
     */
    public static final String POST_LIST_CCOS = "/mapi/services/mobile_staff_list_ccos";

    /**
     * Database FAQ
     */
    public static final String POST_LIST_STAFF_CATEGORY = "/mapi/services/mobile_staff_list_category";
    /**
     * The feedback sent-list and feedback send paths share the help_feedback_ prefix.
     */
    public static final String POST_LIST_FEEDBACK = "/mapi/services/help_feedback_get_sent";
    public static final String POST_FAQ_FEEDBACK = "/mapi/services/help_feedback_send";
    /**
     * POST_FAQ_LIST holds the same help_get_faq path as POST_ABOUT_LIST near the login entries.
     */
    public static final String POST_FAQ_LIST = "/mapi/services/help_get_faq";
    /**
     * The frequent-errors path and its _all variant differ only in that suffix.
     */
    public static final String POST_LIST_FREQUENTLY_ERROR = "/mapi/services/custservice_get_frequently_errors";
    public static final String POST_FREQUENTLY_ALL = "/mapi/services/custservice_get_frequently_errors_all";
    /**
     * POST_STAFF_POST_CCOS pairs with the POST_LIST_CCOS listing path above.
     */
    public static final String POST_STAFF_POST_CCOS = "/mapi/services/mobile_staff_post_ccos";
    public static final String POST_THONG_TIN_XY_LY_KN = "/mapi/services/mobile_staff_notify_his";
    /**
     * POST_STAFF_UPDATE_VOTE is absolute, unlike the relative staff paths around it.
     */
    public static final String POST_STAFF_UPDATE_VOTE = "https://api.operator.example/mapi/services/mobile_staff_update_vote";

    /**
     * Account Mobile
     */
    public static final String ACC_SUBSCRIBER = "/mapi/services/cust_get_info";

    /**
     * The account entries use ACC_ names but hold the same kind of relative /mapi/services paths
     * as the POST_ entries.
     */
    public static final String ACC_BALANCES = "/mapi/services/mobile_IN_balances";
    public static final String ACC_NONE_MOBILE_DASHBOARD = "/mapi/services/cust_non_mobile_dashboard";
    public static final String ACC_VNPT_INFO = "/mapi/services/phone_get_info";
    public static final String ACC_INFORMATION = "/mapi/services/mobile_get_info";
    public static final String ACC_FIBER_INFO = "/mapi/services/fiber_get_info";
    public static final String ACC_MYTV_INFO = "/mapi/services/mytv_get_info";
    /**
     * ACC_BUNDLE_REMAMIN and ACC_DATA_REMAIN both report remaining amounts through different
     * paths.
     */
    public static final String ACC_BUNDLE_REMAMIN = "/mapi/services/mobile_bundle_remain_amount";
    public static final String ACC_DATA_REMAIN = "/mapi/services/mobile_data_get_high_bandwidth";

    /**
     * MOBILE_BALANCE_INFO_DETAIL is a separate path from ACC_BALANCES.
     */
    public static final String MOBILE_BALANCE_INFO_DETAIL = "/mapi/services/mobile_balance_info";
    /**
     * Wallet registration appears three ways. SEND_REGISTER_VNPT_PAY is an absolute path ending in
     * register_notp. POST_ACC_VI_DIEN_TU_REGISTER is a relative path.
     * POST_ACC_VI_DIEN_TU_REGISTER_ACTIVITY is a .jsp URL with the sandbox parameter.
     */
    public static final String SEND_REGISTER_VNPT_PAY = "https://api.operator.example/mapi/services/payment_wallet_register_notp";
    public static final String POST_ACC_VI_DIEN_TU_REGISTER = "/mapi/services/payment_wallet_register";
    public static final String POST_ACC_VI_DIEN_TU_REGISTER_ACTIVITY = "https://api.operator.example/pay/wallet_register.jsp?sandbox=" + SANDBOX_TYPE;
    public static final String POST_CHECK_VALID_QR = "https://api.operator.example/pay/pay_check_qr.jsp?sandbox=" + SANDBOX_TYPE;

    //VPLUS
    public static final String POST_AUTHEN_VPLUS = "https://loyalty.partner.example/api/APIMyVNPT/APIXacThuc_MyVNPT";
    /**
     * AUTHEN_VPLUS sits on the operator host, while POST_AUTHEN_VPLUS on the line above sits on
     * the loyalty host. They are different endpoints.
     */
    public static final String AUTHEN_VPLUS = "https://api.operator.example/mapi/services/media_vplus_authen";
    /**
     * BASE_URL_CONST_VPLUS has no trailing slash. For example, BASE_URL_CONST_VPLUS +
     * "/Api_GioiThieuVer2" equals GET_GIOITHIEU.
     */
    public static final String BASE_URL_CONST_VPLUS = "/api/APIForAppMobile";

    /**
     * POST_ADD_DATA_X lists extra packs (family_master_list_extra_pack), and
     * POST_BUY_X_DATA_FAMILY in the family section buys one.
     */
    public static final String POST_ADD_DATA_X = "/mapi/services/family_master_list_extra_pack";
    public static final String POST_DATA_FOR_MEMBER_HOME_BUNDLE = "/mapi/services/family_set_volume_for_sub";
    /**
     * POST_REGISTER_DIGILIFE is absolute and pairs with the absolute SENT_OTP_DIGILIFE and
     * POST_LIST_DIGILIFE.
     */
    public static final String POST_REGISTER_DIGILIFE = "https://api.operator.example/mapi/services/de_package_register";
    public static final String POST_CHECK_FAMILY_STATUS = "/mapi/services/family_check_family_status";
    /**
     * The postpaid billing history and the prepaid refill history below are separate paths.
     */
    public static final String POST_HISTORY_NAP_THE_TRA_SAU = "/mapi/services/mobile_post_billing_history";
    public static final String POST_NEWS_DETAIL = "/mapi/services/help_news_detail";
    public static final String POST_NEWS = "/mapi/services/help_news_group";
    public static final String POST_HISTORY_NAP_THE = "/mapi/services/mobile_prepaid_refill_history";
    /**
     * The self-pack entries share the mobile_selfpack_ stem: gift, static price, register, price
     * formula and list. Reactivate and unregister sit further up.
     */
    public static final String POST_TANG_QUA_GOI_TU_TAO = "/mapi/services/mobile_selfpack_gift";
    public static final String POST_SELF_PACK_PRICE = "/mapi/services/mobile_selfpack_static_price";
    public static final String POST_REGISTER_SELF_PACK = "/mapi/services/mobile_selfpack_register";
    public static final String POST_SELF_PACK_FORMULA = "/mapi/services/mobile_selfpack_price_formula";
    public static final String POST_MOBILE_SELF_PACK_LIST = "/mapi/services/mobile_selfpack_list";
    /**
     * POST_MOBILE_SERVICE_ACTIVATED is the short form of the *_service_activated_full_detail paths
     * in the SELF block.
     */
    public static final String POST_MOBILE_SERVICE_ACTIVATED = "/mapi/services/mobile_service_activated";
    /**
     * The active-list and service-detail paths use mobile_get_ names rather than mobile_service_.
     */
    public static final String POST_CHECK_ACTIVE_SERVICE_PACKAGE = "/mapi/services/mobile_get_service_active_list";
    public static final String POST_GET_ACTIVE_DETAIL_SERVICE = "/mapi/services/mobile_get_service_detail";

    /**
     * Game Follow API
     */
    public static final int NEWS_GROUP_ID = 4;
    /**
     * NEWS_GROUP_ID and PROMO_GROUP_ID are the only int constants in the class. Being constant
     * expressions, their values are inlined into callers just like the strings.
     */
    public static final int PROMO_GROUP_ID = 1;
    public static final String URL_GAME_API = "  https://api.operator.example/mapi/services/";
    /**
     * PATH_GAME_API has no leading slash and ends with one, unlike the /mapi/services paths. Under
     * standard URL reference resolution, a path without a leading slash is appended after the
     * base's last slash, while one with a leading slash replaces the base's whole path.
     */
    public static final String PATH_GAME_API = "mapi/services/";
    public static final String BASE_GAME_API = "  https://api.operator.example/";
    public static final String POST_RECORD_GAME = "  https://api.operator.example/mapi/services/media_record_game";
    public static final String POST_CATE_API = "  https://api.operator.example/mapi/services/media_get_game_cate_lists";
    public static final String POST_GAME_BANNER = "  https://api.operator.example/mapi/services/media_get_banner";
    public static final String POST_GAME_LIST = "  https://api.operator.example/mapi/services/media_get_game_lists";
    /**
     * The gameservice_ paths here are relative and need a base. The media_ game entries around
     * them already carry a host.
     */
    public static final String POST_GET_GAME_LIST = "/mapi/services/mobile_service_game_list";
    public static final String POST_GAME_HISTORY = "  https://api.operator.example/mapi/services/media_get_lucky_game_history";
    /**
     * The player history, regulations, transaction-id, prize and take-prize paths share the
     * gameservice_ stem.
     */
    public static final String POST_GAME_HISTORY_SUPERV = "/mapi/services/gameservice_list_player_history";
    public static final String POST_GAME_RULE = "/mapi/services/gameservice_get_regulations";
    /**
     * POST_GAME_GENERATE_TRANSID returns to the gameservice_gen_transid endpoint; nothing in this
     * class ties it to the other game calls.
     */
    public static final String POST_GAME_GENERATE_TRANSID = "/mapi/services/gameservice_gen_transid";
    public static final String POST_LUCKY_TURN = "  https://api.operator.example/mapi/services/media_get_lucky_turn";
    public static final String POST_LUCKY_RUN = "  https://api.operator.example/mapi/services/media_run_lucky_wheel";
    public static final String POST_LUCKY_REWARD = "  https://api.operator.example/mapi/services/media_get_lucky_game_reward";
    /**
     * POST_GAME_PRIZE and POST_GAME_TAKE_PRIZE form a list and claim pair under gameservice_.
     */
    public static final String POST_GAME_PRIZE = "/mapi/services/gameservice_list_player_prize";
    public static final String POST_GAME_TAKE_PRIZE = "/mapi/services/gameservice_recieve_priz";
    public static final String POST_GIFT_LIST = "  https://api.operator.example/mapi/services/media_get_lucky_gift_lists";

    /**
     * BASE_URL_VPLUS ends with a slash and points at the loyalty host used by POST_AUTHEN_VPLUS.
     */
    public static final String BASE_URL_VPLUS = "https://loyalty.partner.example/";
    /**
     * BASE_URL_CONST has no trailing slash and is the shared prefix of the relative paths. For
     * example, BASE_URL_CONST + "/otp_send" equals POST_SEND_OTP.
     */
    public static final String BASE_URL_CONST = "/mapi/services";
    public static final String BASE_URL = "https://api.operator.example/";
    public static final String BASE_URL_VI = "https://api.operator.example/" + "pay/";

    /**
     * BASE_URL_NORMAL_HTTP matches BASE_URL_NORMAL except that it uses http instead of https.
     */
    public static final String BASE_URL_NORMAL_HTTP = "http://api.operator.example/";
    public static final String BASE_URL_NORMAL = "https://api.operator.example/";
    public static final String BASE_URL_NEW = "https://api.operator.example/";
    /**
     * GET_MA_TINH carries its own /pay segment and sandbox query. It evaluates to
     * "/pay/get_ma_tinh.jsp?sandbox=release", so joining it to a plain host base already reaches
     * the pay area.
     */
    public static final String GET_MA_TINH = "/pay/get_ma_tinh.jsp?sandbox=" + SANDBOX_TYPE;
    /**
     * POST_UPDATE_FCM_TOKEN is the authen_ path for the push token, separate from the notification
     * topic paths.
     */
    public static final String POST_UPDATE_FCM_TOKEN = "/mapi/services/authen_update_fcm";

    //CHANGE PASSWORD
    public static final String POST_CHANGE_PASSWORD = "/mapi/services/authen_change_pass";
    /**
     * The two password paths share the authen_ prefix: authen_change_pass and
     * authen_miss_password.
     */
    public static final String CHANGE_PASS_MSISDN = "/mapi/services/authen_miss_password";

    //HELP
    public static final String LIST_VNPT_APPLICATION = "/mapi/services/help_list_vnpt_app";
    /**
     * The help rank list and the mobile rank lookup use different paths (help_get_careplus_ranks
     * versus mobile_careplus_get_rank).
     */
    public static final String HELP_MOBILE_RANK_CAREPLUS = "/mapi/services/help_get_careplus_ranks";
    public static final String MOBILE_RANK_CAREPLUS = "/mapi/services/mobile_careplus_get_rank";

    //----------------------Thanh toán-------------------------
    public static final String POST_LIST_BANK = "https://api.operator.example/pay/banks.jsp?sandbox=" + SANDBOX_TYPE;
    /**
     * POST_CHECK_ID_PAY is an absolute /mapi/services URL among the .jsp payment entries.
     */
    public static final String POST_CHECK_ID_PAY = "https://api.operator.example/mapi/services/mobile_check_sub_info";
    /**
     * Top-up and bill payment each have a PHA_01 URL and a PHA_02 URL. Their .jsp names mark an
     * init step and a confirm step respectively.
     */
    public static final String POST_KHOI_TAO_PHA_01 = "https://api.operator.example/pay/wallet_topup_init_v2.jsp?sandbox=" + SANDBOX_TYPE;
    public static final String POST_KHOI_TAO_PHA_02 = "https://api.operator.example/pay/wallet_topup_confirm_v2.jsp?sandbox=" + SANDBOX_TYPE;
    /**
     * The bill-payment pair uses wallet_paybill_init and wallet_paybill_confirm, without the _v2
     * suffix of the top-up pair.
     */
    public static final String POST_KHOI_TAO_PHA_01_HOA_DON = "https://api.operator.example/pay/wallet_paybill_init.jsp?sandbox=" + SANDBOX_TYPE;
    public static final String POST_KHOI_TAO_PHA_02_HOA_DON = "https://api.operator.example/pay/wallet_paybill_confirm.jsp?sandbox=" + SANDBOX_TYPE;
    /**
     * Wallet history is a .jsp URL with the sandbox parameter, while POST_LICH_SU_GIAO_DICH_VNPT
     * on the next entry is a relative /mapi/services path.
     */
    public static final String POST_LICH_SU_GIAO_DICH_VI = "https://api.operator.example/pay/wallet_history.jsp?sandbox=" + SANDBOX_TYPE;
    public static final String POST_LICH_SU_GIAO_DICH_VNPT = "/mapi/services/payment_transaction_history";
    /**
     * Card recharge exists as the relative mobile_payment_recharge path and as the absolute _v2
     * URL on the next entry.
     */
    public static final String POST_NAP_TIEN_THE_CAO = "/mapi/services/mobile_payment_recharge";
    public static final String POST_NAPTHE_NEW = "https://api.operator.example/mapi/services/mobile_payment_recharge_v2";
    /**
     * POST_OTP_REMAIN is an absolute recharge_check_remain URL beside the recharge paths.
     */
    public static final String POST_OTP_REMAIN = "https://api.operator.example/mapi/services/mobile_payment_recharge_check_remain";

    public static final String POST_CHECK_TAI_KHOAN_VI = "https://api.operator.example/pay/wallet_query_balance.jsp?sandbox=" + SANDBOX_TYPE;
    /**
     * POST_CHECK_PHONE_VI_DIEN_TU_REGISTER has the same value as POST_CHECK_WALLET_PAY_EXIST near
     * the top.
     */
    public static final String POST_CHECK_PHONE_VI_DIEN_TU_REGISTER = "https://api.operator.example/pay/wallet_check_exist.jsp?sandbox=" + SANDBOX_TYPE;
    /**
     * POST_CHECK_PEOPLE_ID_PAY is the last .jsp entry of the payment group and also carries
     * ?sandbox= plus SANDBOX_TYPE.
     */
    public static final String POST_CHECK_PEOPLE_ID_PAY = "https://api.operator.example/pay/wallet_check_id.jsp?sandbox=" + SANDBOX_TYPE;
    //----------MYTV MOBILE--------
    public static final String POST_OTP_MYTV = "/mapi/services/otp_smart";

    //----------------------END---------------------------------

    //----------Add more data----------------------
    public static final String POST_ADD_MORE_DATA_FAMILY_MEMBER = "/mapi/services/family_master_add_volume_member";
    /**
     * POST_LOW_FALIMY_MEMBER_DATA (down_volume_member) is the reverse of
     * POST_ADD_MORE_DATA_FAMILY_MEMBER (add_volume_member).
     */
    public static final String POST_LOW_FALIMY_MEMBER_DATA = "/mapi/services/family_master_down_volume_member";

    //----------END Add more data----------------------

    //---------- List notification----------------------
    public static final String POST_COUNT_NOTIFICATION = "/mapi/services/notify_get_unread";
    /**
     * The unread-count path above and the recent-list path here both use the notify_ prefix.
     */
    public static final String POST_LIST_NOTIFICATION = "/mapi/services/notify_get_recent";
    /**
     * Configuration is read through cust_get_app_configuration and written through
     * cust_set_app_configuration, three entries below.
     */
    public static final String POST_LIST_NOTIFICATION_CONFIGURATION = "/mapi/services/cust_get_app_configuration";
    /**
     * POST_CHI_TIET_HOA_DON and POST_CURRENT_DEBT_INVOICE_NEW hold the same
     * cust_get_current_debt_by_invoice path.
     */
    public static final String POST_CHI_TIET_HOA_DON = "/mapi/services/cust_get_current_debt_by_invoice";
    public static final String POST_CURRENT_DEBT_INVOICE_NEW = "/mapi/services/cust_get_current_debt_by_invoice";
    public static final String POST_NOTIFICATION_CONFIGURATION = "/mapi/services/cust_set_app_configuration";
    /**
     * POST_NOTIFY_GET_TOPIC equals POST_DANH_SACH_TOPIC. POST_SUBSCRIBE_TOPIC on the next entry is
     * its subscribe counterpart.
     */
    public static final String POST_NOTIFY_GET_TOPIC = "/mapi/services/notify_get_topic";
    public static final String POST_SUBSCRIBE_TOPIC = "/mapi/services/notify_subscribe_topic";
    //----------END notification----------------------

    public static final String POST_MARK_READ_NOTIFICATION = "/mapi/services/notify_mark_read";
    /**
     * Marking a notification read and marking it deleted use separate notify_mark_ paths.
     */
    public static final String POST_MARK_DELETE_NOTIFICATION = "/mapi/services/notify_mark_delete";
    public static final String POST_RATING = "/mapi/services/rate_post";

    /**
     * The sync_ggfb_ paths cover the check, merge and show-popup steps of linking a social login
     * to a number. POST_SHOW_POPUP three entries below is a different, absolute myvnpt_popup URL.
     */
    public static final String REGISTER_CHECK = "/mapi/services/sync_ggfb_check_msisdn";
    public static final String REGISTER_MERGE = "/mapi/services/sync_ggfb_register_merge";
    public static final String CHECK_SHOW_POPUP = "/mapi/services/sync_ggfb_check_show_popup";
    public static final String POST_SHOW_POPUP = "https://api.operator.example/mapi/services/myvnpt_popup";
    /**
     * Each login path is an authen_ endpoint: google, facebook and msisdn.
     */
    public static final String LOGIN_GOOGLE_PLUS = "/mapi/services/authen_google";
    public static final String LOGIN_FACEBOOK = "/mapi/services/authen_facebook";
    /**
     * LOGIN_MSISDN and LOGIN_3G hold the same authen_msisdn path.
     */
    public static final String LOGIN_MSISDN = "/mapi/services/authen_msisdn";
    public static final String LOGIN_3G = "/mapi/services/authen_msisdn";
    public static final String POST_LOG_OUT_SESSION = "/mapi/services/authen_logout";
    /**
     * Get, link and unlink of social networks share the authen_ prefix and differ only in their
     * verb.
     */
    public static final String POST_GET_LINK_SOCIAL = "/mapi/services/authen_get_linked_social_network";
    public static final String POST_LINK_SOCIAL = "/mapi/services/authen_link_social_network";
    public static final String POST_REMOVE_SOCIAL = "/mapi/services/authen_unlink_social_network";
    /**
     * POST_ABOUT_LIST has the same value as POST_FAQ_LIST.
     */
    public static final String POST_ABOUT_LIST = "/mapi/services/help_get_faq";

    //----------FAMILY Member----------------------------------
    public static final String POST_FAMILY_MASTER_PACKAGE_DETAIL = "/mapi/services/family_check_subs_status";
    /**
     * The family paths split by role: family_master_ names act on the group, and family_member_
     * names act for one member.
     */
    public static final String POST_LIST_FAMILY = "/mapi/services/family_list_package";
    public static final String POST_OTP_FCM = "/mapi/services/otp_fcm";
    public static final String POST_FAMILY_ADD_MEMBER = "/mapi/services/family_master_add_member";
    /**
     * POST_LIST_MEMBER_FAMILY pairs with the add and delete member paths next to it.
     */
    public static final String POST_LIST_MEMBER_FAMILY = "/mapi/services/family_master_list_members";
    public static final String POST_DELETE_FAMILY_MEMBER = "/mapi/services/family_master_del_member";
    public static final String POST_FAMILY_LEAVE = "/mapi/services/family_member_leave";
    /**
     * The advanced-pack list and the upgrade-pack path form the list and apply pair for a family
     * plan change.
     */
    public static final String POST_LIST_FAMILY_DOI_GOI = "/mapi/services/family_master_list_advanced_pack";
    public static final String POST_REGISTER_DOI_GOI_FAMILY = "/mapi/services/family_master_upgrade_pack";
    //MEMBER INFORMATION AND DATA REMAIN
    public static final String POST_MASTER_REMAIN_INFO = "/mapi/services/home_combo_get_remain_info";
    /**
     * Remain-info for the master and data-remain for a member are separate paths.
     */
    public static final String POST_FAMILY_MEMBER_DATA_REMAIN = "/mapi/services/family_member_data_remain";
    public static final String POST_FAMILY_MEMBER_REQUEST_DATA = "/mapi/services/family_member_request_data";
    public static final String POST_LIST_DATA_X = "/mapi/services/mobile_service_data_x_list";
    /**
     * POST_REGISTER_DATA_X and POST_UNREGISTER_DATA_X are the _reg and _unreg partners of
     * POST_LIST_DATA_X.
     */
    public static final String POST_REGISTER_DATA_X = "/mapi/services/mobile_service_data_x_reg";
    public static final String POST_UNREGISTER_DATA_X = "/mapi/services/mobile_service_data_x_unreg";
    public static final String POST_CHANGE_MASTER = "/mapi/services/family_change_master";
    /**
     * POST_BUY_X_DATA_FAMILY buys an extra pack, while POST_ADD_DATA_X lists them.
     */
    public static final String POST_BUY_X_DATA_FAMILY = "/mapi/services/family_master_buy_extra_pack";
    //----------END FAMILY Member------------------------------
    public static final String REMAIN_DATA_ROAMING = "/mapi/services/mobile_service_rx_data_remain";
    /**
     * POST_VERSION_APP points at help_app_config rather than a version-specific path.
     */
    public static final String POST_VERSION_APP = "/mapi/services/help_app_config";
    /**
     * SENT_OTP_DIGILIFE is absolute, unlike the relative SMS paths that follow.
     */
    public static final String SENT_OTP_DIGILIFE = "https://api.operator.example/mapi/services/de_send_otp";
    public static final String POST_SMS_U2U = "/mapi/services/sms_u2u";
    public static final String POST_SMS_INVITE = "/mapi/services/sms_invite";
    public static final String POST_ROAMING_QUOC_GIA = "/mapi/services/mobile_ir_country_list";
    public static final String POST_SEARCH_NEW = BASE_URL_NEW + "mapi/services/news_search";
    public static final String POST_SEARCH_UNGDUNG = BASE_URL_NEW + "mapi/services/package_search";

    //----------KHAI BÁO CNTT------------------------------
    public static final String POST_CHECK_STAFF_VNPT = "/mapi/services/mobile_check_vnpt_staff";
    //----------END CNTT------------------------------
    //-----------MULTI SIMS------------------
    public static final String POST_UNREG_MULTI_SIM = "/mapi/services/multisim_unreg";
    /**
     * The multi-SIM unlink, register and unregister paths share the multisim_ stem with
     * POST_CHECK_MULTI_SIM.
     */
    public static final String POST_UNLINK_MULTI_SIM = "/mapi/services/multisim_unlink";
    public static final String POST_DANG_KY_MULTI_SIM = "/mapi/services/multisim_reg";

    /**
     * POST_ACC_REGISTER uses authen_register, which differs from POST_REGISTER_MSISDN
     * (myvnpt_authen_register).
     */
    public static final String POST_ACC_REGISTER = "/mapi/services/authen_register";

    //--------Thu cuoc GTGT sub----------------
    public static final String POST_NON_MOBILE_LICH_SU = "/mapi/services/cust_nonmobile_lichsu_no";
    /**
     * Post-paid and prepaid history details use mobile_post_ and mobile_prepaid_ paths; the
     * non-mobile debt history sits on the entry above.
     */
    public static final String POST_POST_MOBILE_HISTORY = "/mapi/services/mobile_post_hist_detail";
    public static final String POST_PREPAID_MOBILE_HISTORY = "/mapi/services/mobile_prepaid_hist_detail";
    //-------END Thu cuoc GTGT sub----------------
    //----------ROAMING SERVICES----------------
    public static final String POST_LIST_ROAMING = "/mapi/services/mobile_service_rx_list";
    /**
     * Roaming register and unregister use mobile_service_rx_ paths. POST_DANG_KY_HUY_IR_RX is one
     * provisioning path whose name covers both register and cancel.
     */
    public static final String POST_REGISTER_ROAMING = "/mapi/services/mobile_service_rx_register";
    public static final String POST_SO_SO_HUU = "/mapi/services/mobile_get_subs_by_idnumber";
    /**
     * POST_ROAMING_VENDOR and POST_SO_SO_HUU use mobile_get_ names, unlike the mobile_service_rx_
     * roaming paths.
     */
    public static final String POST_ROAMING_VENDOR = "/mapi/services/mobile_get_ir_partner";
    public static final String POST_UNREGISTER_ROAMING = "/mapi/services/mobile_service_rx_unregister";
    public static final String POST_DANG_KY_HUY_IR_RX = "/mapi/services/mobile_service_irrx_provisioning";
    /**
     * The roaming test-charge and hot-bill paths use the mobile_ir_ stem.
     */
    public static final String POST_TEST_ROAMING_MONEY = "/mapi/services/mobile_ir_test_charge";
    public static final String POST_HOT_BILL = "/mapi/services/mobile_ir_hotbill";

    //----------ROAMING SERVICES END----------------

    //----------QR----------------------------------
    public static final String POST_QR_CARD_INFO = "/mapi/services/mobile_inv_voucher_info";
    /**
     * POST_QR_SIM_INFO and POST_QR_CARD_INFO share the mobile_inv_ stem.
     */
    public static final String POST_QR_SIM_INFO = "/mapi/services/mobile_inv_sim_info";

    //----------BANNER TOP----------------------------------
    public static final String GET_BANNER = "https://api.operator.example/mapi/services/media_get_banner";
    /**
     * POST_QUANG_CAO is a relative path. GET_BANNER on the line above is an absolute
     * media_get_banner URL.
     */
    public static final String POST_QUANG_CAO = "/mapi/services/mobile_get_advertising_photo";

    //----------GIẢI TRÍ----------------------------------
    public static final String POST_LIST_GIAITRI = "https://api.operator.example/mapi/services/media_get_free_service_lists";
    /**
     * The entertainment list, detail and app-link entries are all absolute URLs on the operator
     * host.
     */
    public static final String POST_DETAIL_GIAITRI = "https://api.operator.example/mapi/services/media_get_free_service_detail";
    public static final String POST_LIST_APPLICATION = "https://api.operator.example/mapi/services/media_get_app_link_lists";
    /**
     * POST_SEARCH_INVOICE is a relative payment_bill_get_info path placed among the absolute
     * entertainment entries.
     */
    public static final String POST_SEARCH_INVOICE = "/mapi/services/payment_bill_get_info";

    /**
     * POST_GET_GAME_CODE uses the myvnpt_ stem shared with POST_PLAY_ROULETTE.
     */
    public static final String POST_GET_GAME_CODE = "/mapi/services/myvnpt_lich_su_quay";

    /**
     * POST_RANK_VNP_PLUS is a relative path separate from the careplus rank paths.
     */
    public static final String POST_RANK_VNP_PLUS = "/mapi/services/get_rank_vnp_plus";

    /**
     * PLAY_STORE_URL ends with "id=", so it only forms a store link once a package name is
     * appended after it.
     */
    public static final String PLAY_STORE_URL = "https://play.google.com/store/apps/details?id=";
}
