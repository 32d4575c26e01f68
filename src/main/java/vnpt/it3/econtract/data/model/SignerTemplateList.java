/*
 * Groups signers, templates and a Party from one JSON payload. No field has an initializer, so
 * each is null when its key is absent; check before iterating.
 */
package vnpt.it3.econtract.data.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

import lombok.Data;

@Data
public class SignerTemplateList implements Serializable {
    @Expose
    @SerializedName("signers")
    public ArrayList<Signers> signers;
    @Expose
    @SerializedName("templates")
    public ArrayList<Template> templates;
    @Expose
    @SerializedName("party")
    public Party party;

    public boolean canEqual(Object o) {
        return o instanceof SignerTemplateList;
    }
}
