/*
 * Builds a lookup from three-letter airport codes to Vietnamese city names. Each call to
 * getAirports allocates and fills a new map, so one caller can edit its map without affecting
 * another caller's.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.utils;

import java.util.LinkedHashMap;

public class AirportsCode {
    public static LinkedHashMap<String, String> getAirports() {
        // LinkedHashMap keeps insertion order, so iteration yields the codes as listed here, from
        // CAH first to VTG last. A repeated put of an existing code would replace the name but
        // keep that code's original position.
        LinkedHashMap<String, String> _AIRPORTS = new LinkedHashMap<>();
        _AIRPORTS.put("CAH", "Cà Mau");
        _AIRPORTS.put("VCA", "Cần Thơ");
        _AIRPORTS.put("VCS", "Côn Đảo");
        _AIRPORTS.put("DLI", "Đà Lạt");
        _AIRPORTS.put("DAD", "Đà Nẵng");
        _AIRPORTS.put("DIN", "Điện Biên Phủ");
        _AIRPORTS.put("VDH", "Đồng Hới");
        _AIRPORTS.put("HAN", "Hà Nội");
        _AIRPORTS.put("HPH", "Hải Phòng");
        _AIRPORTS.put("SGN", "Hồ Chí Minh");
        _AIRPORTS.put("HUI", "Huế");
        _AIRPORTS.put("KON", "Kontum");
        _AIRPORTS.put("XLO", "Long Xuyên");
        _AIRPORTS.put("CXR", "Nha Trang");
        _AIRPORTS.put("PHA", "Phan Rang");
        _AIRPORTS.put("PHH", "Phan Thiết");
        _AIRPORTS.put("HBN", "Phú Bổn");
        _AIRPORTS.put("PQC", "Phú Quốc");
        _AIRPORTS.put("PHU", "Phu Vinh");
        _AIRPORTS.put("VSO", "Phước long");
        _AIRPORTS.put("PXU", "Pleiku");
        _AIRPORTS.put("HOO", "Quanduc");
        _AIRPORTS.put("XNG", "Quảng Ngãi");
        _AIRPORTS.put("UIH", "Qui Nhơn");
        _AIRPORTS.put("VKG", "Rạch Giá");
        _AIRPORTS.put("SOA", "Sóc Trăng");
        _AIRPORTS.put("SQH", "Sơn La");
        _AIRPORTS.put("VCL", "Tam Ky - Chu Lai");
        _AIRPORTS.put("THD", "Thanh Hóa");
        _AIRPORTS.put("TBB", "Tuy Hòa");
        _AIRPORTS.put("VII", "Vinh City");
        _AIRPORTS.put("XVL", "Vĩnh Long");
        _AIRPORTS.put("VTG", "Vũng Tàu");

        return _AIRPORTS;
    }
}
