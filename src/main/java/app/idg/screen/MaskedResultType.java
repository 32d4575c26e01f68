package app.idg.screen;

import android.app.Activity;

import com.google.gson.reflect.TypeToken;
import com.telviren.idg.sdk.model.BaseResultResponse;
import com.telviren.idg.sdk.model.MaskedObject;

/**
 * The subclass keeps BaseResultResponse<MaskedObject> visible to Gson at runtime. The activity
 * argument is ignored.
 */
public class MaskedResultType extends TypeToken<BaseResultResponse<MaskedObject>> {
    public MaskedResultType(Activity activity) {
    }
}
