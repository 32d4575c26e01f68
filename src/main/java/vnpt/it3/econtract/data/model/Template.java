/*
 * Maps one template record to and from JSON through Gson, with each field bound to the key in its
 * @SerializedName. Lombok's @Data generates the accessors, equals, hashCode and toString.
 */
package vnpt.it3.econtract.data.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

import lombok.Data;

@Data
public class Template implements Serializable {
    /**
     * Gson keeps these initial values when a key is missing from the JSON.
     */
    @SerializedName("customerType")
    @Expose
    public String customerType = "";
    @SerializedName("id")
    @Expose
    public String id = "";
    @SerializedName("name")
    @Expose
    public String name = "";
    @SerializedName("title")
    @Expose
    public String title = "";
    @SerializedName("typeId")
    @Expose
    public ArrayList<String> typeId = new ArrayList<>();
    @SerializedName("isDefault")
    @Expose
    public boolean isDefault = false;

    /**
     * Lombok's equals calls canEqual on the other object, so a subclass overriding it keeps
     * equality symmetric.
     */
    public boolean canEqual(Object o) {
        return o instanceof Template;
    }
}
