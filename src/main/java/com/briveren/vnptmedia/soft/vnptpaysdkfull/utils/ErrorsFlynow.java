/*
 * Returns a new map on each call from response-code strings to Vietnamese messages for flight
 * booking results. A code with no entry looks up as null.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.utils;

import java.util.HashMap;

public class ErrorsFlynow {
	public static HashMap<String, String> getErrors() {
		
		HashMap<String, String> data = new HashMap<>();
		data.put("02", "Mã giao dịch đã tồn tại.");
		data.put("04", "Tài khoản đối tác không tồn tại.");
		data.put("07", "Đã có lỗi xảy ra. Vui lòng thử lại sau.");
		data.put("10", "Không tìm thấy dữ liệu.");
		data.put("98", "Lỗi kết nối.");
		data.put("99", "Lỗi không xác định.");
		data.put("100", "Không tìm thấy chuyến bay nào phù hợp. Xin bạn vui lòng thử lại.");
		// "101" is a success message even though it sits among the error codes.
		data.put("101", "Giao dịch thành công.");		
		data.put("102", "Số lượng hành khách vượt quá 9 người.");
		data.put("103", "Số lượng người lớn phải nhiều hơn số lượng trẻ em.");
		data.put("104", "Thời gian không đúng.");
		data.put("106", "Lỗi từ phía đối tác.");
		data.put("107", "Vé không thể đặt, vui lòng thử lại sau.");
		data.put("111", "Số dư tài khoản không đủ để thực hiện giao dịch.");
		// Contains an embedded newline, so the message shows on two lines wherever the text is
		// displayed as is.
		data.put("203", "Mã đặt chỗ đã hết hạn thanh toán.\nBạn vui lòng nhập mã khác hoặc đặt lại vé.");
			
		return data;
	}
}
