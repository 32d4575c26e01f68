package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * String values of the e-contract module in one private preferences file.
 */
public class PrefsStore {
    public static final String PREFS_NAME = "econtract_prefs";

    public SharedPreferences preferences;

    public PrefsStore(Context context) {
        preferences = context.getApplicationContext().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    public void save(String key, String value) {
        preferences.edit().putString(key, value).commit();
    }

    /**
     * Returns "" when nothing is stored under the key.
     */
    public String load(String key) {
        return preferences.getString(key, "");
    }

    public void remove2(String key) {
        preferences.edit().remove(key).commit();
    }
}
