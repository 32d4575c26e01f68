/*
 * Holds one contract record that Gson reads from JSON, each serialized name matching its field,
 * while Lombok's Data supplies accessors, equals and hashCode. Records order by their modified
 * time parsed from text, so sorting a list of them puts the oldest first.
 */
package vnpt.it3.econtract.data.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.Date;

import lombok.Data;
import unnamed.DateUtils2;

@Data
public class HopDongChoKy implements Serializable, Comparable<HopDongChoKy> {
    @Expose
    @SerializedName("contractId")
    public String contractId = "";
    @Expose
    @SerializedName("contractNumber")
    public String contractNumber = "";
    @Expose
    @SerializedName("title")
    public String title = "";
    @Expose
    @SerializedName("currentStage")
    public String currentStage = "";
    @Expose
    @SerializedName("created")
    public String created = "";
    @Expose
    @SerializedName("modified")
    public String modified = "";
    @Expose
    @SerializedName("url")
    public String url = "";
    @Expose
    @SerializedName("soGt")
    public String soGt = "";
    @Expose
    @SerializedName("loaiGtId")
    public String loaiGtId = "";

    /**
     * Has no Expose annotation, so Gson leaves it out whenever it is built to honour only exposed
     * fields.
     */
    public boolean isOne = false;

    private Date getDateTime() {
        return DateUtils2.parseDate("dd/MM/yyyy HH:mm:ss", modified);
    }

    /**
     * Lombok's equals calls this, so only HopDongChoKy instances can compare equal.
     */
    public boolean canEqual(Object o) {
        return o instanceof HopDongChoKy;
    }

    @Override
    public int compareTo(HopDongChoKy o) {
        // Both modified strings are parsed again on every comparison, so modified must follow the
        // day-first, 24-hour pattern above.
        return getDateTime().compareTo(o.getDateTime());
    }
}
