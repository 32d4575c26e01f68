/*
 * Subclassing TypeToken keeps BaseResultResponse<Passport> readable by Gson at runtime, despite
 * type erasure.
 */
package app.idg.screen;

import android.app.Activity;

import com.google.gson.reflect.TypeToken;
import com.telviren.idg.sdk.model.BaseResultResponse;
import com.telviren.idg.sdk.model.Passport;

public class PassportInfoType extends TypeToken<BaseResultResponse<Passport>> {
    /**
     * The activity argument goes unused.
     */
    public PassportInfoType(Activity activity) {
    }
}
