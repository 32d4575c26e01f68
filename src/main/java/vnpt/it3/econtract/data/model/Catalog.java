/*
 * Serializable id-and-name pair mapped from JSON by Gson; toString returns only the name.
 */
package vnpt.it3.econtract.data.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

@AllArgsConstructor
@NoArgsConstructor
@Data
public class Catalog implements Serializable {

    @Expose
    @SerializedName("id")
    public String id = "";

    @Expose
    @SerializedName("name")
    public String name = "";

    /**
     * Views that render items through toString show the name, and the id stays hidden.
     */
    @Override
    public String toString() {
        return name;
    }
}
