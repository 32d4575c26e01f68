/*
 * Gson TypeToken carrying the generic type BaseResultResponse<Passport> for parsing JSON replies;
 * the constructor ignores its activity argument.
 */
package app.idg.screen;

import com.google.gson.reflect.TypeToken;
import com.telviren.idg.sdk.activity.VnptFrontActivity;
import com.telviren.idg.sdk.model.BaseResultResponse;
import com.telviren.idg.sdk.model.Passport;

public class PassportResultType extends TypeToken<BaseResultResponse<Passport>> {
    public PassportResultType(VnptFrontActivity activity) {
    }
}
