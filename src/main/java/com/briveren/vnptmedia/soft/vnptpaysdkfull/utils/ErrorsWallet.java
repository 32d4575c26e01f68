/*
 * Builds a lookup table from wallet response codes, held as strings, to user-facing Vietnamese
 * messages. The single static method fills a new HashMap on every call and returns it, with no
 * state shared between calls or with other code. Keys are matched by exact string equality, so
 * callers must pass the code in the same textual form used here, such as "05" rather than "5", and
 * "-2" with its sign. Entries cover successful outcomes and prompts as well as failures, so
 * finding a key does not by itself mean an error occurred.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.utils;

import java.util.HashMap;

/**
 * Exposes its table only through a static method, so callers reach it as ErrorsWallet.getErrors()
 * without creating an instance.
 */
public class ErrorsWallet {
    /**
     * Takes no input and keeps no cache: every invocation runs the full sequence of puts below.
     * Code that looks messages up repeatedly therefore rebuilds the whole table each time unless
     * it keeps the returned map.
     */
    public static HashMap<String, String> getErrors() {
        // Plain HashMap keyed by String, so get returns null for any code without an entry. A
        // second put with the same key replaces the earlier message, so only the last put for a
        // key survives. Iteration order is unspecified and does not follow the order of the puts.
        HashMap<String, String> errors = new HashMap<>();
        // Negative codes carry the minus sign in the key. String.valueOf(-4) yields "-4" and finds
        // this entry, so integer codes below zero convert directly.
        errors.put("-4", "Giao dịch không hợp lệ.");
        errors.put("-3", "Giao dịch không tồn tại.");
        errors.put("-2", "Hệ thống đang xử lý giao dịch. Bạn vui lòng chờ trong giây lát. Xin cảm ơn!");
        errors.put("-1", "Giao dịch không thành công. Bạn vui lòng thực hiện lại. Xin cảm ơn!");
        // Codes 00 to 09 are zero-padded two-character keys. A code parsed to an int and turned
        // back with String.valueOf loses the padding: 5 becomes "5", which has no entry, while
        // "05" returns the OTP message. Look the code up exactly as received, or pad single digits
        // to two places first. The "00" entry reports a successful payment, not a failure.
        errors.put("00", "Bạn đã thực hiện giao dịch thanh toán thành công. Cảm ơn bạn đã sử dụng dịch vụ của VNPT PAY!");
        errors.put("01", "Địa chỉ email này đã có người sử dụng. Bạn vui lòng nhập địa chỉ email khác.");
        errors.put("02", "Số điện thoại này đã có người sử dụng. Bạn vui lòng chọn số điện thoại khác.");
        errors.put("03", "Tài khoản này không tồn tại. Bạn vui lòng kiểm tra lại. Xin cảm ơn!");
        errors.put("04", "Tên đăng nhập hoặc mật khẩu không chính xác. Bạn vui lòng nhập lại thông tin.");
        errors.put("05", "Mã xác thực OTP không chính xác. Bạn vui lòng nhập lại.");
        errors.put("06", "Số dư tài khoản của bạn không đủ để thực hiện giao dịch. Bạn vui lòng nạp tiền vào tài khoản hoặc lựa chọn hình thức thanh toán khác. Xin cảm ơn!");
        errors.put("07", "Giao dịch chuyển tiền giữa các Ví không thành công. Bạn vui lòng thực hiện lại. Xin cảm ơn!");
        errors.put("08", "Giao dịch chuyển phí không thành công. Vui lòng thực hiện lại. Xin cảm ơn!");
        errors.put("09", "Giao dịch không thành công. Bạn vui lòng thực hiện lại. Xin cảm ơn!");
        // From 10 upward the keys are unpadded decimal strings, so String.valueOf on the integer
        // code matches them directly. Only the single-digit range needs padding.
        errors.put("10", "Mã ID này không tồn tại. Xin vui lòng kiểm tra lại.");
        errors.put("11", "Giao dịch khởi tạo Ví không thành công. Bạn vui lòng thực hiện lại. Xin cảm ơn!");
        errors.put("12", "Đăng nhập không thành công do tài khoản này đang bị khóa. ");
        errors.put("13", "Tài khoản này chưa kích hoạt. Mời bạn thực hiện đăng nhập để kích hoạt tài khoản. Xin cảm ơn!");
        errors.put("14", "Mã ID đã hết hiệu lực. Bạn vui lòng thực hiện đăng ký lại. Xin cảm ơn!");
        errors.put("15", "Mã OTP không tồn tại. Bạn vui lòng kiểm tra lại.");
        errors.put("16", "Mã OTP đã hết thời gian hiệu lực. Bạn vui lòng thực hiện lại. Xin cảm ơn!");
        errors.put("17", "Mã OTP đã được sử dụng. Bạn vui lòng thực hiện lại giao dịch.");
        errors.put("18", "Ví của bạn chưa thực hiện liên kết tài khoản ngân hàng. Xin vui lòng thực hiện liên kết tài khoản.");
        errors.put("19", "Tài khoản merchant không tồn tại. Bạn vui lòng kiểm tra lại. Xin cảm ơn!");
        // Codes 20 and 39 report a successfully started transaction, and 21 asks the user to enter
        // an OTP. A caller that treats every entry as a failure would misreport these outcomes.
        errors.put("20", "Bạn đã khởi tạo giao dịch thành công. Xin cảm ơn!");
        errors.put("21", "Mời bạn nhập mã xác thực OTP để chuyển tiền.");
        errors.put("22", "Cập nhật số dư chờ chuyển tiền không thành công. Bạn vui lòng thực hiện lại. Xin cảm ơn!");
        errors.put("23", "Cập nhật số dư chờ nhận chuyển tiền không thành công. Bạn vui lòng thực hiện lại. Xin cảm ơn!");
        errors.put("24", "Giao dịch chuyển tiền đến tài khoản nhận không thành công. Bạn vui lòng thực hiện lại. Xin cảm ơn!");
        errors.put("25", "Cập nhật phí giao dịch chuyển tiền không thành công, bạn vui lòng thực hiện lại. Xin cảm ơn!");
        // Codes 26 to 29 share one refund-failure message. Codes 30, 31 and 33 to 37 share a
        // generic failure text, and 41 to 44 use that same text. Each code keeps its own key so
        // every code resolves, and changing one entry's text does not change the others.
        errors.put("26", "Giao dịch hoàn tiền không thành công. Bạn vui lòng thử lại.");
        errors.put("27", "Giao dịch hoàn tiền không thành công. Bạn vui lòng thử lại.");
        errors.put("28", "Giao dịch hoàn tiền không thành công. Bạn vui lòng thử lại.");
        errors.put("29", "Giao dịch hoàn tiền không thành công. Bạn vui lòng thử lại.");
        errors.put("30", "Giao dịch không thành công. Bạn vui lòng thử lại.");
        errors.put("31", "Giao dịch không thành công. Bạn vui lòng thử lại.");
        errors.put("32", "Bạn không thể chuyển tiền cho chính mình. Bạn lòng thử lại.");
        errors.put("33", "Giao dịch không thành công. Bạn vui lòng thử lại.");
        errors.put("34", "Giao dịch không thành công. Bạn vui lòng thử lại.");
        errors.put("35", "Giao dịch không thành công. Bạn vui lòng thử lại.");
        errors.put("36", "Giao dịch không thành công. Bạn vui lòng thử lại.");
        errors.put("37", "Giao dịch không thành công. Bạn vui lòng thử lại.");
        errors.put("38", "Giao dịch không thành công do tài khoản nhận không tồn tại. Bạn vui lòng kiểm tra lại.");
        errors.put("39", "Bạn đã khởi tạo giao dịch thanh toán thành công. Xin cảm ơn!");
        errors.put("40", "Giao dịch trừ tiền tài khoản thất bại. Bạn vui lòng thực hiện lại giao dịch.");
        errors.put("41", "Giao dịch không thành công. Bạn vui lòng thử lại.");
        errors.put("42", "Giao dịch không thành công. Bạn vui lòng thử lại.");
        errors.put("43", "Giao dịch không thành công. Bạn vui lòng thử lại.");
        errors.put("44", "Giao dịch không thành công. Bạn vui lòng thử lại.");
        errors.put("45", "Tài khoản nhận không hợp lệ. Bạn vui lòng kiểm tra lại.");
        errors.put("46", "Chữ ký không hợp lệ. Bạn vui lòng thực hiện lại.");
        errors.put("47", "Tài khoản ví đã được liên kết với ngân hàng khác. Bạn phải Hủy Liên kết hiện tại, trước khi Liên kết với ngân hàng này.");
        // There is no entry for 48 or 50, nor for several later numbers in the sequence. Looking
        // them up returns null, so a caller needs a fallback message, for example through
        // getOrDefault, before showing text.
        errors.put("49", "Chưa có lịch sử giao dịch.");
        errors.put("51", "Giao dịch timeout hạch toán hoặc đang chờ xử lý.");
        errors.put("52", "Lỗi kết nối tới đối tác, bạn vui lòng thử lại sau.");
        errors.put("52", "Lỗi kết nối tới đối tác, bạn vui lòng thử lại sau.");
        errors.put("53", "Số tiền giao dịch nhỏ hơn giới hạn.");
        errors.put("54", "Số tiền giao dịch vượt quá giới hạn.");
        errors.put("55", "Tổng số tiền trong ngày vượt quá giới hạn.");
        errors.put("56", "Tổng số giao dịch trong ngày vượt quá giới hạn.");
        errors.put("57", "Chức năng này không được hỗ trợ bởi ngân hàng.");
        errors.put("58", "Số tiền còn lại trong tài khoản ngân hàng không đủ số dư tổi thiểu.");
        errors.put("59", "Tài khoản ngân hàng không đủ số dư để thanh toán.");
        errors.put("60", "Địa chỉ email này đã tồn tại. Bạn vui lòng chọn địa chỉ email khác.");
        // Codes 61, 63, 66 and 67 announce that an OTP was sent by email or to a phone number,
        // while 62 and 64 report that sending failed. Informational and failure codes sit side by
        // side in this range.
        errors.put("61", "Mã OTP đã được gửi đến email của bạn, vui lòng kiểm tra và nhập mã xác thực.");
        errors.put("62", "Không gửi được mã xác thực OTP. Bạn vui lòng thực hiện lại.");
        errors.put("63", "Mã OTP đã được gửi đến số điện thoại của bạn, vui lòng kiểm tra và nhập mã xác thực.");
        errors.put("64", "Không gửi được mã xác thực OTP. Bạn vui lòng thực hiện lại.");
        errors.put("65", "Số điện thoại này đã tồn tại. Bạn vui lòng chọn số điện thoại khác.");
        errors.put("66", "Mã OTP đã được gửi đến số điện thoại mới của bạn. Bạn vui lòng kiểm tra và nhập mã xác thực.");
        errors.put("67", "Mã OTP đã được gửi đến số điện thoại của bạn, bạn vui lòng kiểm tra và nhập mã xác thực.");
        errors.put("68", "Tài khoản ngân hàng không tồn tại. Bạn vui lòng kiểm tra lại.");
        errors.put("69", "Tài khoản ngân hàng không tồn tại. Bạn vui lòng kiểm tra lại.");
        errors.put("70", "Tài khoản ngân hàng này chưa được xác thực. Bạn vui lòng thực hiện xác thực tài khoản.");
        // Code 71 reports successful bank account verification, even though the neighbouring codes
        // are failures.
        errors.put("71", "Xác thực tài khoản ngân hàng thành công.");
        errors.put("72", "Thông tin thẻ/tài khoản không hợp lệ. Bạn vui lòng nhập lại.");
        errors.put("73", "Tài khoản của bạn hiện đang tạm khóa.");
        errors.put("74", "Tài khoản của bạn hiện đang tạm khóa.");
        errors.put("75", "Tài khoản này đã được đăng ký. Bạn vui lòng chọn tài khoản khác. Xin cảm ơn!");
        errors.put("76", "Không tìm thấy tài khoản này. Bạn vui lòng kiểm tra lại.");
        errors.put("77", "Không tìm thấy mã khách hàng này. Bạn vui lòng kiểm tra lại.");
        errors.put("78", "Thẻ của bạn không còn hiệu lực. Bạn vui lòng kiểm tra lại. Xin cảm ơn!");
        errors.put("79", "Tài khoản của bạn không đủ số dư để thực hiện giao dịch này. Bạn vui lòng nạp thêm tiền hoặc lựa chọn hình thức thanh toán khác. Xin cảm ơn!");
        errors.put("80", "Giao dịch không thành công. Bạn vui lòng thực hiện lại.");
        // From 80 to 87, failure and success codes alternate: even codes report failed payments or
        // refunds, and odd codes report successful ones.
        errors.put("81", "Giao dịch thực hiện thành công. Cảm ơn bạn đã sử dụng dịch vụ VNPT PAY.");
        errors.put("82", "Giao dịch không thành công. Bạn vui lòng thực hiện lại.");
        errors.put("83", "Giao dịch thực hiện thành công. Cảm ơn bạn đã sử dụng dịch vụ VNPT PAY.");
        errors.put("84", "Giao dịch hoàn tiền không thành công. Xin vui lòng thực hiện lại.");
        errors.put("85", "Giao dịch hoàn tiền thành công. Cảm ơn bạn đã sử dụng dịch vụ VNPT PAY.");
        errors.put("86", "Giao dịch hoàn tiền không thành công. Xin vui lòng thực hiện lại.");
        errors.put("87", "Giao dịch hoàn tiền thành công. Cảm ơn bạn đã sử dụng dịch vụ VNPT PAY.");
        errors.put("88", "Hiện dịch vụ chưa hỗ trợ thanh toán qua ngân hàng này. Bạn vui lòng chọn ngân hàng thanh toán khác.");
        errors.put("89", "Bạn chưa kích hoạt tài khoản ngân hàng. Bạn vui lòng kích hoạt để thực hiện giao dịch.");
        // Codes 90, 92, 93 and 95 to 99 all ask the user to retry later because the system is
        // busy. Code 91 reports incorrect input, and 94 reports maintenance.
        errors.put("90", "Hiện hệ thống đang bận. Bạn vui lòng thực hiện lại giao dịch sau ít phút.");
        errors.put("91", "Thông tin không chính xác. Bạn vui lòng thực hiện nhập lại.");
        errors.put("92", "Hiện hệ thống đang bận. Bạn vui lòng thực hiện lại giao dịch sau ít phút.");
        errors.put("93", "Hiện hệ thống đang bận. Bạn vui lòng thực hiện lại giao dịch sau ít phút.");
        errors.put("94", "Hệ thống hiện đang trong thời gian bảo trì. Bạn vui lòng quay lại sau.");
        errors.put("95", "Hiện hệ thống đang bận. Bạn vui lòng thực hiện lại giao dịch sau ít phút.");
        errors.put("96", "Hiện hệ thống đang bận. Bạn vui lòng thực hiện lại giao dịch sau ít phút.");
        errors.put("97", "Hiện hệ thống đang bận. Bạn vui lòng thực hiện lại giao dịch sau ít phút.");
        errors.put("98", "Hiện hệ thống đang bận. Bạn vui lòng thực hiện lại giao dịch sau ít phút.");
        errors.put("99", "Hiện hệ thống đang bận. Bạn vui lòng thực hiện lại giao dịch sau ít phút.");
        // Three-digit keys start here. Lookup is by string, not by number, so "101" matches only
        // that exact text; a padded form such as "0101" finds nothing.
        errors.put("101", "Mật khẩu cũ không chính xác.");
        errors.put("102", "Tài khoản ví đã được liên kết với ngân hàng khác. Bạn vui lòng Hủy liên kết ngân hàng hiện tại trước khi Liên kết với ngân hàng này.");
        errors.put("103", "Số điện thoại không chính xác.");
        errors.put("104", "Mật khẩu không chính xác.");
        // Codes 105 to 110 form an escalating series of wrong-password warnings, from a warning
        // after four failed attempts to a locked account after ten. The attempt counts and lock
        // duration exist only in the message text and are not enforced here.
        errors.put("105", "Bạn đã nhập sai mật khẩu 4 lần. Tài khoản của bạn sẽ bị khoá 10 phút nếu nhập sai 5 lần.");
        errors.put("106", "Bạn đã nhập sai mật khẩu 5 lần. Tài khoản của bạn tạm bị khoá 10 phút.");
        errors.put("107", "Bạn đã nhập sai mật khẩu quá 5 lần. Tài khoản của bạn tạm bị khoá 10 phút. Chi tiết xin vui lòng liên hệ tổng đài 18000000 (nhánh 6).");
        errors.put("108", "Bạn đã nhập sai mật khẩu 9 lần. Tài khoản của bạn sẽ bị khoá nếu nhập sai 10 lần.");
        errors.put("109", "Bạn đã nhập sai mật khẩu 10 lần. Tài khoản của bạn đã bị khóa. Chi tiết xin vui lòng liên hệ tổng đài 18000000 (nhánh 6).");
        errors.put("110", "Bạn đã nhập sai mật khẩu 10 lần. Tài khoản của bạn đã bị khóa. Chi tiết xin vui lòng liên hệ tổng đài 18000000 (nhánh 6).");
        // Codes 111 to 113 concern the session token: 111 and 112 tell the user to log in again,
        // and 113 reports a wrong token key.
        errors.put("111", "Token bị sai. Bạn vui lòng đăng nhập lại để tiếp tục sử dụng ứng dụng.");
        errors.put("112", "Bạn đã hết phiên làm việc, vui lòng đăng nhập lại để tiếp tục sử dụng ứng dụng.");
        errors.put("113", "Khóa token không chính xác.");
        errors.put("114", "Hệ thống đang được bảo trì.");
        errors.put("115", "Cập nhật số dư tài khoản ví thất bại.");
        errors.put("116", "Cập nhật số dư tài khoản ví thất bại.");
        errors.put("117", "Mã xác thực OTP không chính xác. Phiên OTP này đã hết hạn, vui lòng thực hiện lại giao dịch.");
        errors.put("118", "Tài khoản ví không tồn tại.");
        errors.put("119", "Tài khoản ví nhận không tồn tại.");
        errors.put("121", "Không lấy được thông tin chiết khấu và phí.");
        errors.put("122", "Bạn đã vượt quá số lần nhận OTP, vui lòng thực hiện lại giao dịch.");
        errors.put("123", "Giao dịch cần được kiểm tra phía đối tác hoặc đối soát.");
        errors.put("125", "Số tiền không hợp lệ.");
        errors.put("126", "Thông tin khách hàng không hợp lệ. Bạn vui lòng kiểm tra lại.");
        errors.put("128", "Số thẻ/tài khoản đã được liên kết. Bạn vui lòng kiểm tra lại.");
        errors.put("129", "Số thẻ/tài khoản không được hỗ trợ liên kết. Bạn vui lòng kiểm tra lại.");
        errors.put("130", "Số thẻ/tài khoản đã bị khóa. Bạn vui lòng kiểm tra lại.");
        errors.put("131", "Số thẻ/tài khoản chưa đăng ký giao dịch trực tuyến. Bạn vui lòng kiểm tra lại.");
        errors.put("133", "Lỗi kết nối với đối tác. Bạn vui lòng thử lại sau.");
        // Many of the codes from 143 upward name the bank side in their text, such as bank OTP
        // errors, bank system errors and bank-side validation of card, account or identity data.
        errors.put("143", "Lỗi OTP phía ngân hàng liên kết.");
        errors.put("144", "Mã xác thực không hợp lệ. Bạn vui lòng thử lại.");
        errors.put("147", "Số điện thoại khác số đăng ký tại ngân hàng.");
        errors.put("151", "Số thẻ/tài khoản không hợp lệ phía ngân hàng.");
        errors.put("152", "Số CMND/HC/CCCD không hợp lệ phía ngân hàng.");
        errors.put("162", "Lỗi hệ thống tại ngân hàng.");
        errors.put("163", "Liên kết không thành công tại ngân hàng.");
        errors.put("164", "Lỗi không xác định ở ngân hàng. Chi tiết xin vui lòng liên hệ tổng đài 18000000 (nhánh 6) ");
        // This message contains an embedded newline, so it shows on two lines in any view that
        // honours line breaks.
        errors.put("170", "Số CMND/HC/CCCD đã tồn tại\n trên hệ thống.");
        errors.put("171", "Thẻ/tài khoản ngân hàng chưa đăng ký hoặc bị khóa.");
        errors.put("172", "Thẻ/tài khoản ngân hàng chưa đăng ký.");
        errors.put("173", "Mã giao dịch đã tồn tại ở ngân hàng.");
        errors.put("174", "Thẻ/tài khoản ngân hàng chưa đăng ký số điện thoại.");
        errors.put("175", "MAC không hợp lệ ở ngân hàng.");
        errors.put("176", "Mã OTP đã được kiểm tra ở ngân hàng.");
        errors.put("177", "Thẻ/tài khoản ngân hàng đã bị khóa.");
        errors.put("178", "Giao dịch không thành công phía ngân hàng.");
        errors.put("179", "Mã xác thực OTP không chính xác ở ngân hàng.");
        errors.put("180", "Số dư tài khoản ngân hàng không đủ để thực hiện giao dịch.");
        errors.put("181", "Mã xác thực OTP hết hạn ở ngân hàng.");
        errors.put("182", "Lỗi chưa xác định khi kết nối tới ngân hàng.");
        errors.put("183", "Thông tin thẻ/tài khoản ngân hàng không hợp lệ.");
        errors.put("184", "Thẻ/tài khoản ngân hàng chưa kích hoạt.");
        errors.put("185", "Giao dịch không hợp lệ ở ngân hàng.");
        errors.put("186", "Thẻ/tài khoản ngân hàng hết hạn.");
        errors.put("187", "Tài khoản ngân hàng bị đóng hoặc không tồn tại.");
        errors.put("188", "MST/CMT không hợp lệ ở ngân hàng.");
        errors.put("189", "Số tiền giao dịch vượt quá giới hạn.");
        errors.put("190", "ProfileId không hợp lệ.");
        errors.put("191", "Tên khách hàng không hợp lệ phía ngân hàng.");
        errors.put("192", "Ngày mở thẻ/tài khoản không hợp lệ phía ngân hàng.");
        errors.put("193", "Số điện thoại đã chuyển đổi ở phía ngân hàng.");
        errors.put("194", "Số điện thoại cần chuyển đổi ở phía ngân hàng.");
        errors.put("195", "Mật khẩu Internet Banking phải thay đổi ở phía ngân hàng.");
        errors.put("197", "Tài khoản đảm bảo thanh toán không đủ số dư.");
        errors.put("198", "CMND đã được xác thực.");
        errors.put("199", "Trạng thái thẻ/tài khoản không hợp lệ phía ngân hàng.");
        // Code 200 is an error entry here, an email already in use, not a success status.
        errors.put("200", "Email đã tồn tại. Bạn vui lòng sử dụng email khác.");
        // Codes 202 to 208 cover gift-card states, and 205 and 206 share the expired text.
        errors.put("202", "Thẻ quà tặng không hợp lệ.");
        errors.put("203", "Thẻ quà tặng đã sử dụng.");
        errors.put("204", "Thẻ quà tặng chưa kích hoạt.");
        errors.put("205", "Thẻ quà tặng hết hạn sử dụng.");
        errors.put("206", "Thẻ quà tặng hết hạn sử dụng.");
        errors.put("207", "Thẻ quà tặng đã bị khóa.");
        errors.put("208", "Thẻ quà tặng đã bị hủy.");
        // Codes 209 and 210 refer to one promotional campaign: the first says it has not started
        // yet, and the second says it has ended.
        errors.put("209", "Chương trình đồng hành cùng Vietbank nhận khuyến mại 100K sẽ bắt đầu trong thời gian sớm nhất. Bạn vui lòng quay lại sau.");
        errors.put("210", "Chương trình đồng hành cùng Vietbank nhận khuyến mại 100K đã kết thúc.");
        errors.put("211", "MST/CMT không hợp lệ phía ngân hàng.");
        errors.put("212", "Tên khách hàng không hợp lệ phía ngân hàng.");
        errors.put("213", "Tài khoản ví nguồn phải liên kết với một tài khoản ngân hàng hoặc nạp tiền từ thẻ ATM/ Tài khoản ngân hàng nội địa để thực hiện giao dịch.");
        errors.put("214", "Tài khoản ví nhận phải liên kết với một tài khoản ngân hàng để thực hiện giao dịch.");
        errors.put("215", "Trùng số thẻ liết kết.");
        errors.put("217", "Đối tác thu hộ không hợp lệ.");
        errors.put("218", "Timeout ở phía ngân hàng.");
        errors.put("219", "Token hết hạn ở phía ngân hàng.");
        errors.put("220", "Chữ ký không hợp lệ ở phía ngân hàng.");
        errors.put("221", "Mã xác thực không hợp lệ ở phía ngân hàng.");
        errors.put("222", "Tài khoản ví nguồn phải liên kết với một tài khoản ngân hàng hoặc nạp tiền từ thẻ ATM/ Tài khoản ngân hàng nội địa để thực hiện giao dịch.");
        errors.put("223", "Vượt quá số lần sai OTP ở phía ngân hàng.");
        errors.put("224", "Số lượng OTP vượt quá giới hạn.");
        errors.put("225", "Địa chỉ email không hợp lệ.");
        errors.put("231", "Hệ thống đang trong quá trình xử lý dữ liệu, bạn vui lòng thử lại sau. Xin cảm ơn!");
        errors.put("232", "Tài khoản ví nhận phải được xác thực online hoặc liên kết với một tài khoản ngân hàng để thực hiện giao dịch.");
        errors.put("233", "Giao dịch hết hạn.");
        errors.put("235", "Thông tin ngân hàng kiểm tra không hợp lệ.");
        errors.put("238", "Thông tin từ mã kích hoạt không đúng.");
        errors.put("239", "Lỗi OTP ở phía ngân hàng.");
        errors.put("245", "Số dư tài khoản ví bằng 0.");
        errors.put("246", "Chưa kích hoạt Smart OTP ở ngân hàng.");
        errors.put("249", "Tài khoản ví nguồn phải được xác thực online hoặc liên kết với một tài khoản ngân hàng để thực hiện giao dịch.");
        errors.put("266", "Số thẻ không tồn tại hoặc chưa tham gia hệ thống chuyển tiền 24/7.");
        errors.put("269", "Tài khoản ví đích không được phép thực hiện giao dịch.");
        errors.put("270", "Tổng số tiền trong ngày vượt quá giới hạn ở ngân hàng");
        errors.put("271", "Số thẻ tài khoản thụ hưởng không hợp lệ vui lòng nhập lại");
        errors.put("272", "Ngân hàng thụ hưởng không cho phép chuyển đến số tài khoản/số thẻ");
        errors.put("273", "Tổng số tiền trong tháng vượt quá giới hạn ở ngân hàng");
        errors.put("291", "Thẻ Prepaid không tồn tại.");
        errors.put("292", "Tài khoản Prepaid ngân hàng đã tồn tại.");
        errors.put("293", "Tài khoản ví nguồn không được phép thực hiện giao dịch.");
        errors.put("294", "Tổng số tiền giao dịch trong tháng vượt quá giới hạn.");
        errors.put("295", "Tổng số giao dịch trong tháng vượt quá giới hạn.");
        errors.put("300", "Bạn không đủ điều kiện tham gia chương trình.");
        errors.put("301", "Mã của NGT không hợp lệ do NGT không đủ điều kiện tham gia chương trình.");
        // The 700 block describes account states, with separate codes for the sending and the
        // receiving account. Several codes share text; for example, 701 and 708 both report an
        // unactivated account, and 702 and 709 both report a locked account.
        errors.put("700", "Tài khoản gửi không tồn tại");
        errors.put("701", "Tài khoản chưa kích hoạt");
        errors.put("702", "Tài khoản đang bị khóa");
        errors.put("703", "Tài khoản gửi không hợp lệ");
        errors.put("704", "Tài khoản nhận không tồn tại");
        errors.put("705", "Tài khoản nhận chưa kích hoạt");
        errors.put("706", "Tài khoản nhận đang bị khóa");
        errors.put("707", "Loại tài khoản nhận không hợp lệ");
        errors.put("708", "Tài khoản chưa kích hoạt");
        errors.put("709", "Tài khoản đang bị khóa");
        errors.put("710", "Tài khoản không hợp lệ");
        // Code 711 states a limit of three accounts per identity card in its text. The limit
        // itself is not checked anywhere in this method.
        errors.put("711", "Một CMND chỉ được đăng ký tối đa 3 tài khoản VNPT PAY");
        errors.put("712", "Tài khoản đã bị khóa vĩnh viễn");
        errors.put("713", "Tài khoản nhận đang bị khóa");
        errors.put("714", "Tài khoản nhận chưa được đăng ký");
        errors.put("715", "Tài khoản nhận chưa kích hoạt");
        errors.put("716", "Tài khoản nhận đã bị khóa vĩnh viễn");
        errors.put("717", "Tài khoản nhận không hợp lệ");
        errors.put("718", "Tài khoản đã bị khóa vĩnh viễn");
        errors.put("719", "Tài khoản gửi đã bị khóa vĩnh viễn");
        errors.put("720", "Tài khoản nhận đã bị khóa vĩnh viễn");
        errors.put("721", "Tổng số tiền trong tháng của khách hàng vượt quá giới hạn");
        errors.put("722", "Kiểu số của khách hàng không được phép thay đổi thông tin");
        errors.put("723", "Sau 6 tiếng mới được phép thay đổi thông tin");
        errors.put("724", "Tài khoản khách hàng chưa được định danh");
        errors.put("725", "Tài khoản đã bị tạm dừng");
        errors.put("726", "Tài khoản nhận đã bị tạm dừng");
        // Code 900 reports a login from another device. Its text holds two embedded newlines, so
        // it renders on three lines.
        errors.put("900", "Ví điện tử của Bạn đã được đăng nhập trên thiết bị khác.\nVui lòng đổi mật khẩu và đăng nhập lại\nhoặc liên hệ tổng đài 18000000 (nhánh 6) để được hỗ trợ.");
        errors.put("932", "Tính năng ngừng hoạt động.");
        // The map is created inside this call and not stored anywhere else, so changes a caller
        // makes to it do not affect the map that another call returns.
        return errors;
    }
}
