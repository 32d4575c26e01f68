/*
 * Builds a new map from response-code strings to Vietnamese user messages about payment results on
 * each call. Because each call makes its own map, a caller can change its copy without affecting
 * later calls.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.utils;

import java.util.HashMap;

public class ErrorsCollection {

    public static HashMap<String, String> getErrors() {
        HashMap<String, String> data = new HashMap<>();
        // The map holds more than errors: "00" is the success message shown after a completed
        // payment.
        data.put("00", "Bạn đã thực hiện giao dịch thanh toán thành công. Cảm ơn Bạn đã sử dụng dịch vụ của VNPT Pay!");
        data.put("02", "Mã Giao dịch đã được thực hiện. Bạn vui lòng thử lại.");
        data.put("03", "Thông tin không hợp lệ.");
        data.put("04", "Không tìm thấy thông tin nhà cung cấp dịch vụ. Bạn vui lòng kiểm tra lại.");
        // Lookups match exact strings, so "04" and "4" are separate keys with the same text. Code
        // "21" shares that text as well.
        data.put("4", "Không tìm thấy thông tin nhà cung cấp dịch vụ. Bạn vui lòng kiểm tra lại.");
        data.put("05", "Thông tin nhà cung cấp dịch vụ hiện đang tạm khóa. Bạn vui lòng thực hiện lại sau.");
        data.put("06", "Hệ thống chưa xử lý được giao dịch. Bạn vui lòng thực hiện lại.");
        data.put("07", "Hệ thống đang bận. Bạn vui lòng thực hiện lại sau.");
        data.put("08", "Hóa đơn đã được thanh toán. Bạn vui lòng chọn Hóa đơn khác.");
        data.put("09", "Thông tin Khách hàng không tồn tại.");
        data.put("10", "Giao dịch bị lặp. Vui lòng kiểm tra lại.");
        data.put("15", "Giao dịch không thành công. Vui lòng thực hiện lại.");
        data.put("16", "Thông tin không chính xác. Vui lòng kiểm tra lại.");
        data.put("17", "Mã khách hàng đã hết hạn thanh toán.");
        data.put("18", "Mã khách hàng đã được thanh toán trước đó.");
        data.put("19", "Khách hàng không tồn tại hoặc hết nợ");
        data.put("20", "Hiện tại, dịch vụ chưa hỗ trợ!");
        data.put("21", "Không tìm thấy thông tin nhà cung cấp dịch vụ. Bạn vui lòng kiểm tra lại.");
        data.put("22", "Không tìm thấy thông tin dịch vụ. Bạn vui lòng thử lại.");
        data.put("95", "Hệ thống đang bận. Bạn vui lòng thử lại sau.");
        data.put("96", "Hệ thống đang được nâng cấp. Bạn vui lòng thực hiện lại sau.");
        data.put("99", "Lỗi hệ thống chưa được xác định. Bạn vui lòng thực hiện lại.");
        data.put("100", "Giữ chỗ không thành công. Bạn vui lòng thử lại");
        // A code with no entry, such as "01", makes HashMap.get return null, so callers need their
        // own fallback.
        return data;
    }
}
