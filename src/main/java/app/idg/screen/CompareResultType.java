package app.idg.screen;

import android.app.Activity;

import com.google.gson.reflect.TypeToken;
import com.telviren.idg.sdk.model.BaseResultResponse;
import com.telviren.idg.sdk.model.CompareFaceObject;

/**
 * The subclass keeps BaseResultResponse<CompareFaceObject> visible to Gson at runtime. The activity
 * argument is ignored.
 */
public class CompareResultType extends TypeToken<BaseResultResponse<CompareFaceObject>> {
    public CompareResultType(Activity activity) {
    }
}
