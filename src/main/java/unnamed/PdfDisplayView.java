package unnamed;

import java.io.File;

/**
 * Giao diện để hiển thị nội dung PDF và các thông báo lỗi
 */
public interface PdfDisplayView {

    /**
     * Hiển thị file PDF
     * @param pdf
     */
    void showPdf(File pdf);

    /**
     * Hiển thị thông báo lỗi cho người dùng
     * @param errorMessage - Thông báo lỗi
     */
    void showError(String errorMessage);
}
