/*
 * Subclassing TypeToken keeps the generic type BaseResultResponse<DriverLicense> readable by Gson
 * at runtime, despite type erasure.
 */
package app.idg.screen;

import android.app.Activity;

import com.google.gson.reflect.TypeToken;
import com.telviren.idg.sdk.model.BaseResultResponse;
import com.telviren.idg.sdk.model.DriverLicense;

public class DriverLicenseInfoType extends TypeToken<BaseResultResponse<DriverLicense>> {
    /**
     * The activity argument is ignored.
     */
    public DriverLicenseInfoType(Activity activity) {
    }
}
