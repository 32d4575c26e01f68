/*
 * Stores a single InputData object in preferences as JSON under the key in nameInputData, in the
 * same way the token store does. saveInputData removes the old entry and then writes, getInputData
 * parses it back with Gson, and deleteInputData removes it. A shared instance is created lazily on
 * the first getInstance call.
 */
package vnpt.it3.econtract.data.source.local;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.Gson;

import unnamed.PrefsStore;

import vnpt.it3.econtract.data.model.InputData;
import vnpt.it3.econtract.data.source.InputDataDataSource;

public class InputDataLocalDataSource implements InputDataDataSource {
    public  PrefsStore prefManager;
    public String nameInputData ="inputdata";
    public static volatile InputDataLocalDataSource INSTANCE;

    public InputDataLocalDataSource(Context contexts) {
        prefManager = new PrefsStore(contexts);
    }

    public static InputDataLocalDataSource getInstance(Context context) {
        if (INSTANCE == null) {
            // The lock is taken on AuthLocalDataSource.class, not on this class, so creation here
            // shares one monitor with that class's getInstance. Only the first Context passed in
            // is kept.
            synchronized (AuthLocalDataSource.class) {
                if (INSTANCE == null) {
                    INSTANCE = new InputDataLocalDataSource(context);
                }
            }
        }
        return INSTANCE;
    }

    @Override
    public void saveInputData(InputData inputData) {
        if (prefManager == null) {
            return;
        }

        // Deleting before writing leaves exactly one stored value under the key.
        deleteInputData();
        Gson gson = new Gson();
        String strData  = gson.toJson(inputData);
        prefManager.save(nameInputData, strData);
    }

    @Override
    public InputData getInputData() {
        if (prefManager == null) {
            return null;
        }

        String strData = prefManager.load(nameInputData);

        // Nothing stored, whether null or empty, yields null without parsing.
        if (TextUtils.isEmpty(strData)) {
            return null;
        }
        Gson gson = new Gson();
        InputData inputData = gson.fromJson(strData, InputData.class);

        return inputData;
    }

    @Override
    public void deleteInputData() {
        if (prefManager != null) {
            prefManager.remove2(nameInputData);
        }
    }
}
