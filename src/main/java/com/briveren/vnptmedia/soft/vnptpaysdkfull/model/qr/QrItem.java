/*
 * One QR entry of a request, made of a qrInfor string, a quantity and a note, all strings with
 * Gson key annotations. The example above shows the JSON shape of the item array.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.model.qr;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/*Example
"item": [{"qrInfor": "AAAAAAT", "quantity": "1", "note": ""}]
 */
public class QrItem implements Serializable {

    @Expose
    @SerializedName("qrInfor")
    private String qrInfor;

    @Expose
    @SerializedName("quantity")
    private String quantity;

    @Expose
    @SerializedName("note")
    private String note;

    /**
     * Leaves all three fields null, for Gson or the setters to fill.
     */
    public QrItem() {
    }

    /**
     * The quantity is kept as given, but checkQrCodeHcc sends "1" for every item in place of it.
     */
    public QrItem(String qrInfor, String quantity, String note) {
        this.qrInfor = qrInfor;
        this.quantity = quantity;
        this.note = note;
    }

    public String getNote() {
        return note;
    }

    public String getQrInfor() {
        return qrInfor;
    }

    public String getQuantity() {
        return quantity;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public void setQrInfor(String qrInfor) {
        this.qrInfor = qrInfor;
    }

    public void setQuantity(String quantity) {
        this.quantity = quantity;
    }
}
