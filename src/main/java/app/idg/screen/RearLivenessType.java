package app.idg.screen;

import android.app.Activity;

import com.google.gson.reflect.TypeToken;
import com.telviren.idg.sdk.model.BaseResultResponse;
import com.telviren.idg.sdk.model.LivenessResult;

/**
 * The subclass keeps BaseResultResponse<LivenessResult> visible to Gson at runtime. The activity
 * argument is ignored.
 */
public class RearLivenessType extends TypeToken<BaseResultResponse<LivenessResult>> {
    public RearLivenessType(Activity activity) {
    }
}
