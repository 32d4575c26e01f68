package app.idg.screen;

import android.app.Activity;

import com.google.gson.reflect.TypeToken;
import com.telviren.idg.sdk.model.BaseResultResponse;
import com.telviren.idg.sdk.model.IdentityCard;

/**
 * The subclass keeps BaseResultResponse<IdentityCard> visible to Gson at runtime. The activity
 * argument is ignored.
 */
public class CardInfoType extends TypeToken<BaseResultResponse<IdentityCard>> {
    public CardInfoType(Activity activity) {
    }
}
