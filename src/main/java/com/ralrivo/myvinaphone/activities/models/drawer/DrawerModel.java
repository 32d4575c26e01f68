/*
 * Holds one navigation-drawer entry: an icon resource id, a key title and a separate display
 * title, a dropdown flag with an optional child list, a tail kind, a child flag and a roaming
 * switch state. Entries nest through the list field, so a dropdown entry owns its children. The
 * class also declares fixed Vietnamese label strings as public constants beside the entry data.
 * itemTail and isChild can only be set through the six-argument constructor, while titles,
 * dropdown, list and roaming can change later.
 */
package com.ralrivo.myvinaphone.activities.models.drawer;

import java.util.List;

public class DrawerModel {
    //resIcon:
    public static int NO_IMAGE = -1;
    int resId;
    //title
    String title;

    String showTitle;
    /**
     * Allowed values for itemTail; the four-argument constructor always sets NONE, so ISLANG and
     * ISONOFFROAMING can only come from the six-argument constructor.
     */
    public static final int NONE = 0, ISLANG = 1, ISONOFFROAMING = 2;
    //Text not change
    public static final String DANGNHAP = "Đăng nhập";
    public static final String DANGXUAT = "Đăng xuất";
    public static final String LICHSUSUDUNG = "Lịch sử sử dụng";
    public static final String PHANANHCHATLUONGMANG = "Phản ánh chất lượng mạng";
    public static final String PHANANHKHIEUNAIKHAC = "Phản ánh, khiếu nại khác";
    public static final String CAIDATNGONNGU = "Cài đặt ngôn ngữ";
    public static final String DIEUKHOANSUDUNG = "Điều khoản sử dụng";
    public static final String HOIDAP = "Hỏi đáp";
    public static final String TINTUCKHUYENMAI = "Tin tức khuyến mãi";

    //nếu là drop down
    boolean isDropDown;
    //item tail is none, of language, of onroaming
    int itemTail;
    //isCHild
    boolean isChild;
    //is switch on off roaming
    boolean isOnRoaming = false;
    //list
    List<DrawerModel> list;

    public String getShowTitle() {
        return showTitle;
    }

    public void setShowTitle(String showTitle) {
        this.showTitle = showTitle;
    }

    /**
     * No constructor sets the child list, so it stays null until this is called; the list passed
     * in is stored as is, not copied.
     */
    public void setList(List<DrawerModel> list) {
        this.list = list;
    }

    public List<DrawerModel> getList() {
        return list;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public boolean isDropDown() {
        return isDropDown;
    }

    public void setDropDown(boolean dropDown) {
        isDropDown = dropDown;
    }

    public int getResId() {
        return resId;
    }

    /**
     * Builds a top-level entry with itemTail NONE, isChild false and roaming off; the child list
     * stays null.
     */
    public DrawerModel(int resId, String title, String showTitle, boolean isDropDown) {
        this.resId = resId;
        this.title = title;
        this.isDropDown = isDropDown;
        itemTail = NONE;
        this.showTitle = showTitle;
        this.isChild = false;
        isOnRoaming = false;
    }

    /**
     * The only way to set itemTail or isChild, since neither has a setter; itemTail is not
     * checked, so any int is stored.
     */
    public DrawerModel(int resId, String title, String showTitle, boolean isDropDown, int itemTail, boolean isChild) {
        this.resId = resId;
        this.title = title;
        this.showTitle = showTitle;
        this.isDropDown = isDropDown;
        this.itemTail = itemTail;
        this.isChild = isChild;
        isOnRoaming =false;

    }

    public int getItemTail() {
        return itemTail;
    }

    public boolean isChild() {
        return isChild;
    }

    /**
     * Only mutator of the roaming flag; both constructors start it at false.
     */
    public void setOnRoaming(boolean onRoaming) {
        isOnRoaming = onRoaming;
    }

    public boolean isOnRoaming() {
        return isOnRoaming;
    }

    /**
     * More fixed labels, declared after the methods but used the same way as the constants above.
     */
    public static final String PHANANHCUATOI = "Phản ánh của tôi";

    public static final String CHUYENDOISANGTRASAU = "Chuyển đổi trả trước sang trả sau";
    public static final String DOISIM4G = "Đăng ký đổi SIM 4G";
    public static final String DANGKYHUYCVQT = "Đăng ký/Hủy CVQT";
    public static final String DOIMATKHAU = "Đổi mật khẩu";

    public static final String KYHOPDONGDIENTU = "Ký hợp đồng điện tử";
    public static final String QUANLYTAIKHOAN = "Quản lý tài khoản";
    public static final String NAPTIEN = "Nạp tiền";
    public static final String THANHTOAN = "Thanh toán";
    public static final String LICHSUGIAODICH = "Lịch sử giao dịch";

    public static final String GOICANHANTUTAO = "Gói cá nhân tự tạo";
    public static final String QUANLYMULTISIM = "Quản lý MultiSim";
    public static final String QUETQRCODE = "Quét QR code";
    public static final String DOISIMEZCOM = "Đổi SIM EZCOM";

    public static final String GOICUOCROAMING = "Gói cước roaming";
    public static final String SMARTMYTV = "SmartTV hỗ trợ MyTV";
    public static final String TINHTHUCHUYENVUNGQUOCTE = "Tính thử chuyển vùng quốc tế";

    public static final String DIADIEMCUAHANG = "Địa điểm cửa hàng";
    public static final String LANTOA = "Lan Tỏa";

    public static final String VINAPHONEPLUS = "Vinaphone+";
    public static final String NHANTHONGBAO = "Nhận thông báo";
    public static final String VNPTHOME = "VNPT Home";
    public static final String THONGTINCANHAN = "Thông tin cá nhân";
}
