/*
 * Gson TypeToken carrying the generic type BaseResultResponse<DriverLicense> for parsing JSON
 * replies; the constructor ignores its activity argument.
 */
package app.idg.screen;

import com.google.gson.reflect.TypeToken;
import com.telviren.idg.sdk.activity.VnptFrontActivity;
import com.telviren.idg.sdk.model.BaseResultResponse;
import com.telviren.idg.sdk.model.DriverLicense;

public class DriverLicenseResultType extends TypeToken<BaseResultResponse<DriverLicense>> {
    public DriverLicenseResultType(VnptFrontActivity activity) {
    }
}
