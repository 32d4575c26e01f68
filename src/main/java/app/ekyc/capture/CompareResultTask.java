/*
 * Turns a raw JSON reply from the face comparison service into one message and a pass or fail
 * colour, then writes both to the result fragment's three result text views. All state comes from
 * the host fragment: its Gson instance, resources, host activity and text views. Because run
 * changes views, it has to be posted to the UI thread.
 */
package app.ekyc.capture;

import java.lang.reflect.Type;

import app.idg.api.IdgApi;
import com.google.gson.reflect.TypeToken;
import com.telviren.idg.sdk.R;
import com.telviren.idg.sdk.model.BaseResultResponse;
import com.telviren.idg.sdk.model.CompareFaceObject;

public class CompareResultTask implements Runnable {
    /**
     * Fragment that supplies the Gson parser, string and colour resources, the host activity for
     * error lookups, and the three text views written at the end.
     */
    public final ResultFragment host;
    /**
     * Raw JSON response body to parse.
     */
    public final String message;

    public CompareResultTask(ResultFragment host, String message) {
        this.host = host;
        this.message = message;
    }

    // Parses the face comparison response and shows its text in green on a match, in red otherwise.
    @Override public void run() {
        String displayMessage = this.message;
        boolean valid = false;
        try {
            // The anonymous TypeToken subclass keeps the generic argument, so Gson builds a
            // CompareFaceObject for the object field instead of a generic map.
            Type type = new TypeToken<BaseResultResponse<CompareFaceObject>>() {
            }.getType();
            // Malformed JSON throws here and falls to the outer catch, which shows the
            // cannot-connect text; a null message gives a null response.
            BaseResultResponse<CompareFaceObject> response = host.gson.fromJson(displayMessage, type);
            if (response != null) {
                // Only this exact code reaches the branch that can set valid to true.
                if (response.getMessage() != null && response.getMessage().equals("IDG-00000000")) {
                    try {
                        displayMessage = response.getObject().getResult();
                        // Upper-casing makes the test case-insensitive, so "match" and "Match"
                        // both pass; a null object or msg throws NullPointerException and lands in
                        // the catch below with the generic compare error.
                        valid = response.getObject().getMsg().toUpperCase().equals("MATCH");
                    } catch (Exception e) {
                        e.printStackTrace();
                        displayMessage = host.getResources().getString(R.string.other_errors_compare);
                        valid = false;
                    }
                } else if (response.getMessage() != null) {
                    // For any other code, the server's result text is shown if present, else a
                    // text looked up by the code; a missing object also falls back to that lookup.
                    try {
                        displayMessage = response.getObject().getResult();
                        if (displayMessage == null) {
                            displayMessage = IdgApi.getCompareErrorMessage(
                                    host.getHostActivity(), response.getMessage());
                        }
                        valid = false;
                    } catch (Exception e) {
                        e.printStackTrace();
                        displayMessage = IdgApi.getCompareErrorMessage(
                                host.getHostActivity(), response.getMessage());
                        valid = false;
                    }
                } else {
                    // With no message code at all, the generic compare error is shown.
                    displayMessage = host.getResources().getString(R.string.other_errors_compare);
                    valid = false;
                }
            } else {
                // A null response, for example from a null message, is shown as a connection
                // failure.
                displayMessage = host.getResources().getString(R.string.cannot_connect_server);
                valid = false;
            }
        } catch (Exception ex) {
            ex.printStackTrace();
            displayMessage = host.getResources().getString(R.string.cannot_connect_server);
        } finally {
            // The finally block runs on every path, including exceptions, so all three views
            // always get the same text; only the colour depends on valid.
            if (valid) {
                host.compareResultText.setTextColor(host.getResources().getColor(R.color.md_green_600));
                host.compareResultPassportText.setTextColor(host.getResources().getColor(R.color.md_green_600));
                host.compareResultDriverText.setTextColor(host.getResources().getColor(R.color.md_green_600));
                host.compareResultText.setText(displayMessage);
                host.compareResultPassportText.setText(displayMessage);
                host.compareResultDriverText.setText(displayMessage);
            } else {
                host.compareResultText.setTextColor(host.getResources().getColor(R.color.md_red_600));
                host.compareResultPassportText.setTextColor(host.getResources().getColor(R.color.md_red_600));
                host.compareResultDriverText.setTextColor(host.getResources().getColor(R.color.md_red_600));
                host.compareResultText.setText(displayMessage);
                host.compareResultPassportText.setText(displayMessage);
                host.compareResultDriverText.setText(displayMessage);
            }
        }
    }
}
