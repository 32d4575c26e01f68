/*
 * Holds image strings, a comparison string, two int codes starting at 1 and a nested
 * JsonInfoResponse. Every field has a non-null default, and Lombok @Data supplies accessors and
 * equality.
 */
package vnpt.it3.econtract.data.model;

import java.io.Serializable;

import lombok.Data;

@Data
public class ThongTinGiayTo implements Serializable {
    public boolean newData = false;
    public String imageFont = "";
    public String imageRear = "";
    public String imageUser = "";
    public String strDataCompare = "";
    public String url_hddt = "";
    public int typeId = 1;
    public int dinhdanhThatBaiId = 1;
    /**
     * Starts as a fresh instance, so callers can read it without a null check.
     */
    public JsonInfoResponse infoData = new JsonInfoResponse();

    public boolean canEqual(Object o) {
        return o instanceof ThongTinGiayTo;
    }
}
