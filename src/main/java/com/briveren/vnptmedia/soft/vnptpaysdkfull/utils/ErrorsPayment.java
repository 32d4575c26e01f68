/*
 * Builds a table from payment response codes, held as strings, to Vietnamese message text. Callers
 * get the whole table from the static getErrors and look a code up in it themselves.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.utils;

import java.util.HashMap;

/**
 * Holds no state; the public constructor is needed only if a caller wants an instance, since the
 * table comes from a static method.
 */
public class ErrorsPayment {

    public ErrorsPayment() {
    }

    // Maps payment response codes to user-facing messages
    public static HashMap<String, String> getErrors() {

        // A fresh map is built on every call, so a caller that edits its copy does not change what
        // later calls return.
        HashMap<String, String> errors = new HashMap<>();

        // Keys are matched as exact strings, so the leading zero matters: a lookup with "0" finds
        // nothing, while "00" finds the success message.
        errors.put("00","Bạn đã thực hiện giao dịch thanh toán thành công. Cảm ơn Bạn đã sử dụng dịch vụ của VNPT Pay!");
        errors.put("01","Giao dịch thực hiện không thành công.");
        errors.put("02","Thông tin không hợp lệ.");
        errors.put("03","Mã Giao dịch/Mã Đơn hàng đã được thực hiện. Bạn vui lòng thử lại.");
        errors.put("04","Quá thời gian thực hiện cho phép. Bạn vui lòng thao tác lại.");
        errors.put("05","Hóa đơn đã được thanh toán. Bạn vui lòng chọn Hóa đơn khác.");
        errors.put("06","Hệ thống đang bị gián đoạn. Bạn vui lòng thực hiện lại sau.");
        errors.put("07","Hệ thống chưa xử lý được giao dịch. Bạn vui lòng thực hiện lại.");
        errors.put("08","Dịch vụ hiện đang được xử lý. Bạn vui lòng đợi cập nhật.");
        errors.put("09","Không tìm thấy thông tin dịch vụ.");
        errors.put("10","Hệ thống hiện tại chưa hỗ trợ. Bạn vui lòng thử lại sau.");
        errors.put("17","Thông tin khách hàng không hợp lệ. Bạn vui lòng nhập lại.");
        errors.put("18","Tài khoản bị đóng hoặc không tồn tại.");
        errors.put("20","Tài khoản ngân hàng của bạn không đủ số dư.");
        errors.put("22","Mã xác thực không chính xác.");
        errors.put("23","Thông tin thẻ không hợp lệ.");
        errors.put("24","Thông tin thẻ không còn hiệu lực.");
        errors.put("25","Bạn chưa đăng ký Dịch vụ Internetbanking của Ngân hàng.");
        errors.put("26","Thông tin Khách hàng không hợp lệ.");
        errors.put("27","Thông tin thẻ không tồn tại.");
        // This message carries an embedded newline, so it shows on two lines wherever the text is
        // rendered as is.
        errors.put("28","Mã thanh toán không đúng.\nBạn vui lòng kiểm tra lại.");
        errors.put("73","Tài khoản đã bị khóa.");
        errors.put("74","Tài khoản không còn hiệu lực.");
        errors.put("79","Tài khoản của bạn không đủ số dư để thực hiện giao dịch này. Vui lòng nạp thêm tiền hoặc lựa chọn hình thức thanh toán khác. Xin cảm ơn!");
        errors.put("94","Hệ thống hiện đang trong thời gian bảo trì. Mời bạn quay lại sau.");
        errors.put("95","Hệ thống đang bận. Bạn vui lòng thử lại sau.");
        errors.put("96","Hệ thống đang được nâng cấp. Bạn vui lòng thực hiện lại sau.");
        errors.put("99","Lỗi hệ thống chưa được xác định. Bạn vui lòng thực hiện lại.");
        // Insertion order has no effect on a HashMap, so these later-added codes behave like the
        // earlier ones.
        errors.put("81","Số tiền thanh toán vượt hạn mức/giao dịch");
        errors.put("47","Mã xác thực đã hết hiệu lực");
        errors.put("48","Bạn vui lòng nhập mã xác thực");
        errors.put("49","Mã xác thực chỉ được nhập tối đa 3 lần");
        // Codes are not all two digits; four-digit keys such as this sit in the same map.
        errors.put("2201","Chưa đăng ký số điện thoại nhận mã xác thực");
        errors.put("2202","Khởi tạo mã xác thực không thành công");
        errors.put("2203","Mã xác thực không đúng");
        errors.put("2204","Khởi tạo mã xác thực không thành công");
        errors.put("2205","Dịch vụ chưa hỗ trợ thanh toán qua thẻ/ngân hàng này.");
        errors.put("100","Bạn có giao dịch đang chờ xử lý.");
        errors.put("121","Không lấy được thông tin chiết khấu và phí.");

        // A code with no entry gives null from get, so callers must handle that case.
        return errors;
    }
}
