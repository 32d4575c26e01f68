/*
 * Interprets a face-add server reply for a ResultFragment and updates its labels. run parses the
 * JSON with the fragment's Gson and treats only one exact result code as success. Anything else,
 * including a parse exception, is reported through showAddFaceFailed in the finally block. On
 * success the ID, passport and driver labels get the success text in green. It changes TextViews,
 * so it has to run on the UI thread.
 */
package app.ekyc.capture;

import com.google.gson.reflect.TypeToken;
import com.telviren.idg.sdk.R;
import com.telviren.idg.sdk.model.BaseResultResponse;

public class FaceAddResponseTask implements Runnable {

    public final ResultFragment owner;
    public final String json;

    public FaceAddResponseTask(ResultFragment owner, String json) {
        this.owner = owner;
        this.json = json;
    }

    @Override
    public void run() {
        boolean success = false;
        try {
            TypeToken<BaseResultResponse> resultToken = new TypeToken<BaseResultResponse>() {
            };
            BaseResultResponse response = owner.gson.fromJson(this.json, resultToken.getType());
            // The null and empty checks come before equals, so a reply without a message counts as
            // failure instead of throwing.
            success = response != null && response.getMessage() != null && !response.getMessage().isEmpty() && response.getMessage().equals("IDG-00000000");
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // Any outcome other than a confirmed success reports the failure
            if (!success) {
                owner.showAddFaceFailed();
            }
        }
        if (success) {
            owner.addFaceIdText.setText(owner.getResources().getString(R.string.ekyc_add_face_success));
            owner.addFaceIdText.setTextColor(owner.getResources().getColor(R.color.md_green_600));
            owner.addFacePassportText.setText(owner.getResources().getString(R.string.ekyc_add_face_success));
            owner.addFacePassportText.setTextColor(owner.getResources().getColor(R.color.md_green_600));
            owner.addFaceDriverText.setText(owner.getResources().getString(R.string.ekyc_add_face_success));
            owner.addFaceDriverText.setTextColor(owner.getResources().getColor(R.color.md_green_600));
        }
    }
}
