/*
 * Sends authenticated HTTPS POST requests to a face and file service for three tasks: adding a
 * face from customer information, uploading a bitmap to get its image hash back, and searching for
 * a face by an image passed as a string. Every request uses a freshly built OkHttpClient with the
 * same certificate pin set and timeouts. Every request carries the same token headers plus a
 * device header, and the method blocks on execute until the response arrives. The unit and
 * platform values come from the shared SdkConfig statics, so changing them before a call changes
 * what is sent. The add and search methods return the raw response text, while the upload method
 * extracts only the hash.
 */
package app.idg.api;

import android.content.Context;
import android.graphics.Bitmap;
import android.provider.Settings;
import android.util.Log;

import app.util.BitmapFileSaver;

import app.idg.state.SdkConfig;

import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okhttp3.CertificatePinner;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Call;
import okhttp3.Request;

import com.telviren.idg.sdk.model.CustomerInformation;

import java.io.File;
import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.TimeUnit;

import org.json.JSONException;
import org.json.JSONObject;

public class FaceApiService {
    /**
     * Content type for the JSON bodies built by addFace and searchFace; getImageHash sends a
     * multipart form instead.
     */
    public static final MediaType JSON_MEDIA_TYPE =
            MediaType.parse("application/json; charset=utf-8");

    /**
     * Posts the customer information with the configured unit and a client session, and returns
     * the response body as text, or an empty string when the response has no body. Network
     * failures surface as IOException and JSON building failures as JSONException. The HTTP status
     * is not checked, so an error body is returned like any other.
     */
    public static String addFace(
            Context context,
            CustomerInformation info,
            String token,
            String tokenId,
            String tokenKey
    ) throws IOException, JSONException {

        long startTime = System.currentTimeMillis();
        // The header named mac-address carries SdkConfig.platform, a hyphen and the device's
        // Settings.Secure Android ID; with the default platform it reads ANDROID- followed by that
        // ID.
        String macAddress =
                SdkConfig.platform + "-" +
                        Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);

        // Certificate Pinning
        CertificatePinner.Builder pinBuilders = new CertificatePinner.Builder();
        // OkHttp accepts a connection to the host named in add below if any one hash in this array
        // matches its certificate chain, so extra entries widen the accepted set.
        String[] pins = new String[]{
                "sha256/AxKqc1KojuWgLiQX2SMep8hASsxhL/2mrMBcEtvbk1Q="
        };
        for (String pin : pins) {
            pinBuilders.add("api.service.example", pin);
        }
        CertificatePinner certificatePinner =
                pinBuilders.build();

        // Timeout
        OkHttpClient.Builder builder = new OkHttpClient().newBuilder()
                .certificatePinner(certificatePinner)
                .callTimeout(40000, TimeUnit.MILLISECONDS)
                .connectTimeout(30000, TimeUnit.MILLISECONDS)
                .readTimeout(30000, TimeUnit.MILLISECONDS)
                .writeTimeout(30000, TimeUnit.MILLISECONDS);

        // The 40 s call timeout caps the whole request, so even though connect, read and write
        // each allow 30 s, a call whose phases together run past 40 s is cancelled.
        OkHttpClient client = builder.build();

        URL urlAddFace =
                new URL("https://explorer.service.example/face-service/face/add");

        JSONObject json = new JSONObject();
        json.put("bbox", null);
        json.put("landmark", null);
        // info must be non-null, since toJSON is called on it directly.
        json.put("customer_information", info.toJSON());
        json.put("unit", SdkConfig.unit);
        json.put("client_session", IdgApi.buildClientSession());

        RequestBody body =
                RequestBody.create(JSON_MEDIA_TYPE, json.toString());

        // Authorization carries token exactly as passed, with no scheme prefix added here, so
        // callers must supply the full header value.
        Request request = new Request.Builder()
                .addHeader("Content-Type", "application/json")
                .addHeader("Authorization", token)
                .addHeader("Token-id", tokenId)
                .addHeader("Token-key", tokenKey)
                .addHeader("mac-address", macAddress)
                .url(urlAddFace)
                .method("POST", body)
                .build();

        // execute is synchronous and blocks the calling thread until a response arrives or a
        // timeout fires, so this method must not run on the Android main thread.
        ResponseBody responseBody =
                client.newCall(request).execute().body();

        // string() reads the whole body into memory and can be consumed only once; a missing body
        // yields an empty string, never null.
        String result = responseBody != null ?
                responseBody.string() : "";

        Log.d("IDG_ServiceUtils", "result add face: " + result);
        // Elapsed time is in milliseconds since startTime, e.g. a start at 1000 and an end at 1850
        // logs 850.
        Log.d("IDG_ServiceUtils",
                "time add face: " + (System.currentTimeMillis() - startTime));

        return result;
    }

    /**
     * Returns an empty string without any network call when the bitmap is null or recycled. It
     * also returns an empty string when the response has no body or lacks an object with a hash.
     */
    public static String getImageHash(Context context, Bitmap bitmap, String accessToken, String tokenId, String tokenKey) throws IOException {
        long startTime = System.currentTimeMillis();
        String macAddress = SdkConfig.platform+"-"+Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        final String FILE_NAME_TEMP = "img_temp";
        String filePath;
        File file;
        String imgHash = "";
        // A recycled bitmap can no longer be read, so it is treated like a missing one.
        if (bitmap!=null && !bitmap.isRecycled()){
            // The bitmap is first written to storage by BitmapFileSaver under the img_temp name,
            // and the file at the returned path is what gets uploaded.
            filePath = BitmapFileSaver.saveBitmap(context, bitmap, FILE_NAME_TEMP);
            file = new File(filePath);
            //region Config SSL Pinning
            CertificatePinner.Builder pinBuilders = new CertificatePinner.Builder();
            String[] pins = new String[]{
                    "sha256/AxKqc1KojuWgLiQX2SMep8hASsxhL/2mrMBcEtvbk1Q="
            };
            for (String pin : pins) {
                pinBuilders.add("api.service.example", pin);
            }
            CertificatePinner certificatePinner =
                    pinBuilders.build();
            //endregion

            OkHttpClient.Builder builder = new OkHttpClient().newBuilder()
                    .certificatePinner(certificatePinner)
                    .callTimeout(40000, TimeUnit.MILLISECONDS)
                    .connectTimeout(30000, TimeUnit.MILLISECONDS)
                    .readTimeout(30000, TimeUnit.MILLISECONDS)
                    .writeTimeout(30000, TimeUnit.MILLISECONDS);

            OkHttpClient client = builder.build();
            // A random UUID as the multipart boundary makes it very unlikely to appear inside the
            // image bytes.
            String boundary = UUID.randomUUID().toString();
            MultipartBody.Builder formBuilder = new MultipartBody.Builder(boundary)
                        .setType(MultipartBody.FORM);
                String filenameAdd = FILE_NAME_TEMP+".jpg";
                MediaType MEDIA_TYPE = MediaType.parse("image/jpg");
                // The file goes up as form field file, named img_temp.jpg with type image/jpg,
                // alongside fixed title and description text fields.
                MultipartBody.Part part = MultipartBody.Part.createFormData(
                        "file", filenameAdd, RequestBody.create(MEDIA_TYPE, file)
                );

                formBuilder.addPart(part);
            MultipartBody requestBody = formBuilder
                    .addFormDataPart("title", "ocr front")
                    .addFormDataPart("description", "ocr front old type")
                    .build();
            URL urlAddFile = new URL("https://explorer.service.example/file-service/v1/addFile");
            Request request = new Request.Builder()
                    .addHeader("Content-Type", "application/json")
                    .addHeader("Authorization", accessToken)
                    .addHeader("Token-id", tokenId)
                    .addHeader("Token-key", tokenKey)
                    .addHeader("mac-address", macAddress)
                    .url(urlAddFile)
                    .method("POST", requestBody)
                    .build();
            Call call = client.newCall(request);
            // Like the other requests this blocks, and an IOException from it propagates to the
            // caller, unlike the JSON errors caught below.
            Response httpResponse = call.execute();
            try {
                if (httpResponse.body() != null) {
                    String result = httpResponse.body().string();
                    Log.d("IDG_ServiceUtils", "Check Log " + result);
                    // A non-JSON body makes this constructor throw JSONException, and
                    // getJSONObject or getString throws it when object or hash is missing. The
                    // catch below absorbs all three cases, so imgHash stays empty.
                    JSONObject jsonResult = new JSONObject(result);

                    if (jsonResult.getJSONObject("object") != null && jsonResult.getJSONObject("object").getString("hash") != null) {
                        imgHash = jsonResult.getJSONObject("object").getString("hash");
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            Log.d("IDG_ServiceUtils", "hash img_temp : "+imgHash);
            long finishTime = System.currentTimeMillis();
            // Timing is logged only when an upload was attempted; the early empty return skips it.
            Log.d("IDG_ServiceUtils", "time get hash : " + (finishTime - startTime));
        }
        return imgHash;
    }
    /**
     * Same request shape, headers and return rule as addFace, but the image string goes under img
     * in place of customer information.
     */
    public static String searchFace(
            Context context,
            String imgFace,
            String token,
            String tokenId,
            String tokenKey
    ) throws IOException, JSONException {

        long startTime = System.currentTimeMillis();
        String macAddress =
                SdkConfig.platform + "-" +
                        Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);

        // Certificate Pinning
        CertificatePinner.Builder pinBuilders = new CertificatePinner.Builder();
        String[] pins = new String[]{
                "sha256/AxKqc1KojuWgLiQX2SMep8hASsxhL/2mrMBcEtvbk1Q="
        };
        for (String pin : pins) {
            pinBuilders.add("api.service.example", pin);
        }
        CertificatePinner certificatePinner =
                pinBuilders.build();

        // Timeout
        OkHttpClient.Builder builder = new OkHttpClient().newBuilder()
                .certificatePinner(certificatePinner)
                .callTimeout(40000, TimeUnit.MILLISECONDS)
                .connectTimeout(30000, TimeUnit.MILLISECONDS)
                .readTimeout(30000, TimeUnit.MILLISECONDS)
                .writeTimeout(30000, TimeUnit.MILLISECONDS);

        OkHttpClient client = builder.build();

        URL urlSearchFace =
                new URL("https://explorer.service.example/face-service/face/search");

        JSONObject json = new JSONObject();
        json.put("bbox", null);
        json.put("landmark", null);
        json.put("img", imgFace);
        json.put("unit", SdkConfig.unit);
        json.put("client_session", IdgApi.buildClientSession());

        RequestBody body =
                RequestBody.create(JSON_MEDIA_TYPE, json.toString());

        Request request = new Request.Builder()
                .addHeader("Content-Type", "application/json")
                .addHeader("Authorization", token)
                .addHeader("Token-id", tokenId)
                .addHeader("Token-key", tokenKey)
                .addHeader("mac-address", macAddress)
                .url(urlSearchFace)
                .method("POST", body)
                .build();

        // Blocks the calling thread just as in addFace, so it must also run off the main thread.
        ResponseBody responseBody =
                client.newCall(request).execute().body();

        String result = responseBody != null ?
                responseBody.string() : "";

        Log.d("IDG_ServiceUtils", "result search face: " + result);
        Log.d("IDG_ServiceUtils",
                "time search face: " + (System.currentTimeMillis() - startTime));

        return result;
    }

}
