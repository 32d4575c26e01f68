/*
 * Runs an identity-check flow against a remote service by uploading captured bitmaps, keeping the
 * hashes the server returns, and sending those hashes to OCR, face-comparison, liveness,
 * face-verification, postcode and face-mask endpoints. All state is held in public static fields:
 * the three image hashes, the pin string and a cached session string that each request places in
 * its body. A capture normally starts with the front image, because that call clears every stored
 * hash and the session. Later recognition and face calls read whatever hashes are set at that
 * moment. Each request method builds its own pinned OkHttp client, runs a blocking POST and
 * returns the raw response text.
 */
package app.idg.api;

import app.idg.state.ApiEndpoints;
import app.idg.state.SdkConfig;
import app.idg.state.SdkUtils;
import app.idg.screen.BaseCaptureActivity;
import app.util.BitmapFileSaver;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.os.Build;

import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okhttp3.CertificatePinner;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Call;
import okhttp3.Request;

import com.telviren.idg.sdk.R;
import com.telviren.idg.sdk.model.CustomerInformation;
import com.telviren.idg.sdk.utils.SDKEnum;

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

public class IdgApi {

    /**
     * Server-side hash for the uploaded front image, or "" when nothing was uploaded or parsing
     * failed. It is shared by every call in the process, and request methods read it when they
     * build their body.
     */
    public static String frontImageHash = "";
    public static String rearImageHash = "";
    public static String portraitImageHash = "";
    /**
     * The pin string for the service host. A new CertificatePinner is built from it on every
     * request, so changing this field affects all later calls.
     */
    public static String certificatePin = "sha256/AxKqc1KojuWgLiQX2SMep8hASsxhL/2mrMBcEtvbk1Q=";
    /**
     * Cached session identifier built by buildClientSession. An empty value means the next call
     * builds a new one, and clearImages resets it to empty.
     */
    public static String clientSession = "";

    /**
     * Declares UTF-8 for the JSON bodies, so RequestBody.create encodes the serialized JSONObject
     * as UTF-8 bytes.
     */
    public static final MediaType JSON_MEDIA_TYPE = MediaType.parse("application/json; charset=utf-8");

    /**
     * Uploads the front image through saveImage and returns the stored hash. That is "" when the
     * bitmap is null or recycled, or when the response had no usable hash. Any IOException from
     * saving or uploading propagates.
     */
    public static String captureFrontImage(Context context, Bitmap bitmap) throws IOException {
        // Clears first so that rear and portrait hashes from an earlier capture, and the old
        // session string, are not mixed into the new flow. This also means calling it after the
        // rear or portrait capture wipes those hashes.
        clearImages();
        frontImageHash = saveImage(context, bitmap, "front");
        // The upload still happens, but when isTestAuto is set and frontHashAuto is not empty, the
        // stored value is frontHashAuto instead of the hash.
        if (SdkConfig.isTestAuto && !SdkUtils.isEmpty(SdkConfig.frontHashAuto)) {
            frontImageHash = SdkConfig.frontHashAuto;
        }
        return frontImageHash;
    }

    /**
     * Uploads the rear image and stores its hash without clearing anything. It expects
     * captureFrontImage to have started the flow.
     */
    public static String captureRearImage(Context context, Bitmap bitmap) throws IOException {
        rearImageHash = saveImage(context, bitmap, "rear");
        // Same rule as the front image, with rearHashAuto in place of the upload hash.
        if (SdkConfig.isTestAuto && !SdkUtils.isEmpty(SdkConfig.rearHashAuto)) {
            rearImageHash = SdkConfig.rearHashAuto;
        }
        return rearImageHash;
    }

    /**
     * Uploads the face photo. Its hash is what compareFaces, verifyFace and checkLiveness send as
     * the face image.
     */
    public static String capturePortraitImage(Context context, Bitmap bitmap) throws IOException {
        portraitImageHash = saveImage(context, bitmap, "portrait");
        // Same rule as the front image, with portraitHashAuto in place of the upload hash.
        if (SdkConfig.isTestAuto && !SdkUtils.isEmpty(SdkConfig.portraitHashAuto)) {
            portraitImageHash = SdkConfig.portraitHashAuto;
        }
        return portraitImageHash;
    }

    /**
     * Runs OCR on the front side only, sending cardId unchanged as "type" together with the stored
     * front hash. It returns the response body as text, or "" when there is no body.
     */
    public static String recognizeFront(int cardId) throws IOException, JSONException {
        // Each phase (connect, read, write) may take up to 30 s. The 40 s call timeout bounds the
        // whole call, so a slow connect followed by a slow read still fails at 40 s.
        int connectTimeout = 30000;
        int readTimeout = 30000;
        int writeTimeout = 30000;
        int callTimeout = 40000;

        // One pin for one host name. OkHttp checks pins only for connections to the host name they
        // were added under.
        CertificatePinner.Builder configPins = new CertificatePinner.Builder();
        for (String p : new String[]{certificatePin}) {
            configPins.add("api.identity.example", p);
        }

        CertificatePinner certificatePinner = configPins.build();

        // A fresh client is built on every call with the same settings. No connection pool is
        // shared between methods.
        OkHttpClient client = new OkHttpClient();
        OkHttpClient.Builder clientBuilder = client.newBuilder()
                .certificatePinner(certificatePinner)
                .callTimeout(callTimeout, TimeUnit.MILLISECONDS)
                .connectTimeout(connectTimeout, TimeUnit.MILLISECONDS)
                .readTimeout(readTimeout, TimeUnit.MILLISECONDS)
                .writeTimeout(writeTimeout, TimeUnit.MILLISECONDS);
        client = clientBuilder.build();

        // The default URL has no query yet, so the branch below adds the "?" itself, unlike the
        // other methods whose base URLs already end in "challenge_code=".
        String token = "YOUR_TOKEN", urlPath = "https://api.identity.example/ai/v1/ocr/id/front";

        // The override is used only when useDifferentServer is set and the endpoint is non-empty.
        // Otherwise the built-in URL is used. For a challenge code of abc, the result is the
        // chosen base followed by "?challenge_code=abc". The code is not URL-encoded.
        if (SdkConfig.useDifferentServer && !SdkUtils.isEmpty(ApiEndpoints.OCR_ID_FRONT)) {
            urlPath = ApiEndpoints.OCR_ID_FRONT + "?challenge_code=" + SdkConfig.challengeCode;
        } else {
            urlPath = urlPath + "?challenge_code=" + SdkConfig.challengeCode;
        }

        // A bad override string fails here with MalformedURLException, which is an IOException and
        // is thrown to the caller.
        URL url = new URL(urlPath);
        JSONObject postdata = new JSONObject();
        // frontImageHash may be "" when the upload failed, and it is still sent.
        postdata.put("type", cardId);
        postdata.put("img_front", frontImageHash);
        postdata.put("client_session", buildClientSession());
        // Add token
        postdata.put("token", token);
        RequestBody body = RequestBody.create(JSON_MEDIA_TYPE, postdata.toString());
        Request request = new Request.Builder()
                .addHeader("Content-Type", "application/json")
                .addHeader("Authorization", SdkConfig.accessToken)
                .addHeader("Token-id", SdkConfig.tokenId)
                .addHeader("Token-key", SdkConfig.secretKey)
                .addHeader("mac-address", SdkConfig.androidId)
                .url(url)
                .method("POST", body)
                .build();
        Call call = client.newCall(request);
        // execute() blocks the calling thread until the response or a timeout. The HTTP status is
        // not checked, so an error response's body is returned the same way as a success.
        ResponseBody response = call.execute().body();
        String responseString = response != null ? response.string() : "";
        return responseString;
    }

    /**
     * Runs OCR on the whole document using the stored front hash, plus the rear hash when there is
     * one. The numeric "type" is derived from SdkConfig.documentType.
     */
    public static String recognizeId() throws IOException, JSONException {
        int connectTimeout = 30000;
        int readTimeout = 30000;
        int writeTimeout = 30000;
        int callTimeout = 40000;

        CertificatePinner.Builder configPins = new CertificatePinner.Builder();
        for (String p : new String[]{certificatePin}) {
            configPins.add("api.identity.example", p);
        }

        CertificatePinner certificatePinner = configPins.build();

        OkHttpClient client = new OkHttpClient();
        OkHttpClient.Builder clientBuilder = client.newBuilder()
                .certificatePinner(certificatePinner)
                .callTimeout(callTimeout, TimeUnit.MILLISECONDS)
                .connectTimeout(connectTimeout, TimeUnit.MILLISECONDS)
                .readTimeout(readTimeout, TimeUnit.MILLISECONDS)
                .writeTimeout(writeTimeout, TimeUnit.MILLISECONDS);
        client = clientBuilder.build();

        // The base URL already ends with "challenge_code=", so the fallback branch appends only
        // the code.
        String urlPath = "https://api.identity.example/ai/v1/ocr/id?challenge_code=";

        if (SdkConfig.useDifferentServer && !SdkUtils.isEmpty(ApiEndpoints.OCR_ID)) {
            urlPath = ApiEndpoints.OCR_ID + "?challenge_code=" + SdkConfig.challengeCode;
        } else {
            urlPath = urlPath + SdkConfig.challengeCode;
        }

        URL url = new URL(urlPath);

        JSONObject postdata = new JSONObject();
        // Passport maps to 5, driver license to 6 and military card to 7. Any other documentType
        // sends no "type" key at all.
        if (SdkConfig.documentType == SDKEnum.DocumentTypeEnum.PASSPORT.getValue()) {
            postdata.put("type", 5);
        } else if (SdkConfig.documentType == SDKEnum.DocumentTypeEnum.DRIVER_LICENSE.getValue()) {
            postdata.put("type", 6);
        } else if (SdkConfig.documentType == SDKEnum.DocumentTypeEnum.MILITARY_CARD.getValue()) {
            postdata.put("type", 7);
        }
        postdata.put("img_front", frontImageHash);
        // Leaving out img_back lets front-only documents go through the same endpoint.
        if (!rearImageHash.equals("")) {
            postdata.put("img_back", rearImageHash);
        }

        /*Check Auto rotate*/
        if (SdkConfig.autoRotate) {
            // Joins the first two entries of cropParam with a comma, for example 12.5 and 3.0
            // become "12.5,3.0". Without autoRotate, the key is still sent, with an empty value.
            postdata.put("crop_param", BaseCaptureActivity.cropParam[0] + "," + BaseCaptureActivity.cropParam[1]);
        } else {
            postdata.put("crop_param", "");
        }

        // Passes the configured flag through, and the server decides whether to check the
        // postcode.
        postdata.put("validate_postcode", SdkConfig.validatePostcode);
        postdata.put("client_session", buildClientSession());
        // Add token
        postdata.put("token", "YOUR_TOKEN");
        RequestBody body = RequestBody.create(JSON_MEDIA_TYPE, postdata.toString());
        Request request = new Request.Builder()
                .addHeader("Content-Type", "application/json")
                .addHeader("Authorization", SdkConfig.accessToken)
                .addHeader("Token-id", SdkConfig.tokenId)
                .addHeader("Token-key", SdkConfig.secretKey)
                .addHeader("mac-address", SdkConfig.androidId)
                .url(url)
                .method("POST", body)
                .build();
        Call call = client.newCall(request);
        ResponseBody response = call.execute().body();
        String responseString = response != null ? response.string() : "";
        return responseString;
    }

    /**
     * Compares the front document image with the face photo using the two stored hashes. It
     * returns the raw response text.
     */
    public static String compareFaces() throws IOException, JSONException {
        long start = System.currentTimeMillis();

        int connectTimeout = 30000;
        int readTimeout = 30000;
        int writeTimeout = 30000;
        int callTimeout = 40000;

        CertificatePinner.Builder configPins = new CertificatePinner.Builder();
        String[] lPins =  {certificatePin};

        for (String p : lPins) {
            configPins.add("api.identity.example", p);
        }

        CertificatePinner certificatePinner = configPins.build();

        OkHttpClient client = new OkHttpClient();
        OkHttpClient.Builder clientBuilder = client.newBuilder()
                .certificatePinner(certificatePinner)
                .callTimeout(callTimeout, TimeUnit.MILLISECONDS)
                .connectTimeout(connectTimeout, TimeUnit.MILLISECONDS)
                .readTimeout(readTimeout, TimeUnit.MILLISECONDS)
                .writeTimeout(writeTimeout, TimeUnit.MILLISECONDS);
        client = clientBuilder.build();

       String urlPath = "https://api.identity.example/ai/v1/face/compare?challenge_code=";

        if (SdkConfig.useDifferentServer && !SdkUtils.isEmpty(ApiEndpoints.COMPARE)) {
            urlPath = ApiEndpoints.COMPARE + "?challenge_code=" + SdkConfig.challengeCode;
        } else {
            urlPath = urlPath + SdkConfig.challengeCode;
        }

        URL url = new URL(urlPath);

        JSONObject postdata = new JSONObject();

        // Defaults to the OCR front hash, so a front capture must have happened unless
        // compareImageHash is set.
        String imgFront = frontImageHash;
        // A non-empty compareImageHash replaces the front image hash as the comparison source.
        if (!SdkUtils.isEmpty(SdkConfig.compareImageHash)) {
            imgFront = SdkConfig.compareImageHash;
        }

        postdata.put("img_front", imgFront);
        // An empty portrait hash is still sent when no portrait was captured.
        postdata.put("img_face", portraitImageHash);
        postdata.put("client_session", buildClientSession());

        // Add Token
        String token = "YOUR_TOKEN";
        postdata.put("token", token);

        RequestBody body = RequestBody.create(JSON_MEDIA_TYPE, postdata.toString());
        Request request = new Request.Builder()
                .addHeader("Content-Type", "application/json")
                .addHeader("Authorization", SdkConfig.accessToken)
                .addHeader("Token-id", SdkConfig.tokenId)
                .addHeader("Token-key", SdkConfig.secretKey)
                .addHeader("mac-address", SdkConfig.androidId)
                .url(url)
                .method("POST", body)
                .build();
        Call call = client.newCall(request);
        ResponseBody response = call.execute().body();
        String responseString = response != null ? response.string() : "";
        long end = System.currentTimeMillis();

        return responseString;
    }

    /**
     * Sends a free-text address for postcode matching. It uses none of the stored image hashes,
     * only the shared session string.
     */
    public static String matchPostcode(String address) throws IOException, JSONException {
        int connectTimeout = 30000;
        int readTimeout = 30000;
        int writeTimeout = 30000;
        int callTimeout = 40000;

        CertificatePinner.Builder configPins = new CertificatePinner.Builder();
        String[] lPins =  {certificatePin};

        for (String p : lPins) {
            configPins.add("api.identity.example", p);
        }

        CertificatePinner certificatePinner = configPins.build();

        OkHttpClient client = new OkHttpClient();
        OkHttpClient.Builder clientBuilder = client.newBuilder()
                .certificatePinner(certificatePinner)
                .callTimeout(callTimeout, TimeUnit.MILLISECONDS)
                .connectTimeout(connectTimeout, TimeUnit.MILLISECONDS)
                .readTimeout(readTimeout, TimeUnit.MILLISECONDS)
                .writeTimeout(writeTimeout, TimeUnit.MILLISECONDS);
        client = clientBuilder.build();

        String urlPath = "https://api.identity.example/ai/v1/postcode/matching?challenge_code=";

        if (SdkConfig.useDifferentServer && !SdkUtils.isEmpty(ApiEndpoints.POSTCODE_MATCHING)) {
            urlPath = ApiEndpoints.POSTCODE_MATCHING + "?challenge_code=" + SdkConfig.challengeCode;
        } else {
            urlPath = urlPath + SdkConfig.challengeCode;
        }

        URL url = new URL(urlPath);
        JSONObject postdata = new JSONObject();

        // A null address is put as null. Android's org.json then leaves the "addr" key out.
        postdata.put("addr", address);
        postdata.put("client_session", buildClientSession());

        // Add token
        String token = "YOUR_TOKEN";
        postdata.put("token", token);

        RequestBody body = RequestBody.create(JSON_MEDIA_TYPE, postdata.toString());
        Request request = new Request.Builder()
                .addHeader("Content-Type", "application/json")
                .addHeader("Authorization", SdkConfig.accessToken)
                .addHeader("Token-id", SdkConfig.tokenId)
                .addHeader("Token-key", SdkConfig.secretKey)
                .addHeader("mac-address", SdkConfig.androidId)
                .url(url)
                .method("POST", body)
                .build();
        Call call = client.newCall(request);
        ResponseBody response = call.execute().body();
        String responseString = response != null ? response.string() : "";

        return responseString;
    }

    /**
     * Verifies the portrait against SdkConfig.verifyId, sent as "id_card". Unlike most calls
     * here, the body has no "token" field.
     */
    public static String verifyFace() throws IOException, JSONException {
        long start = System.currentTimeMillis();

        int connectTimeout = 30000;
        int readTimeout = 30000;
        int writeTimeout = 30000;
        int callTimeout = 40000;

        CertificatePinner.Builder configPins = new CertificatePinner.Builder();
        String[] lPins =  {certificatePin};

        for (String p : lPins) {
            configPins.add("api.identity.example", p);
        }

        CertificatePinner certificatePinner = configPins.build();

        OkHttpClient client = new OkHttpClient();
        OkHttpClient.Builder clientBuilder = client.newBuilder()
                .certificatePinner(certificatePinner)
                .callTimeout(callTimeout, TimeUnit.MILLISECONDS)
                .connectTimeout(connectTimeout, TimeUnit.MILLISECONDS)
                .readTimeout(readTimeout, TimeUnit.MILLISECONDS)
                .writeTimeout(writeTimeout, TimeUnit.MILLISECONDS);
        client = clientBuilder.build();

        String urlPath = "https://api.identity.example/face-service/face/verify?challenge_code=";

        if (SdkConfig.useDifferentServer && !SdkUtils.isEmpty(ApiEndpoints.VERIFY)) {
            urlPath = ApiEndpoints.VERIFY + "?challenge_code=" + SdkConfig.challengeCode;
        } else {
            urlPath = urlPath + SdkConfig.challengeCode;
        }

        URL url = new URL(urlPath);
        JSONObject postdata = new JSONObject();

        // Uses the stored portrait hash, so capturePortraitImage must run first for a meaningful
        // check.
        postdata.put("img", portraitImageHash);
        postdata.put("id_card", SdkConfig.verifyId);
        postdata.put("client_session", buildClientSession());
        // id_type and unit come straight from SdkConfig without checking.
        postdata.put("id_type", SdkConfig.idType);
        postdata.put("unit", SdkConfig.unit);

        RequestBody body = RequestBody.create(JSON_MEDIA_TYPE, postdata.toString());
        Request request = new Request.Builder()
                .addHeader("Content-Type", "application/json")
                .addHeader("Authorization", SdkConfig.accessToken)
                .addHeader("Token-id", SdkConfig.tokenId)
                .addHeader("Token-key", SdkConfig.secretKey)
                .addHeader("mac-address", SdkConfig.androidId)
                .url(url)
                .method("POST", body)
                .build();
        Call call = client.newCall(request);
        ResponseBody response = call.execute().body();
        String responseString = response != null ? response.string() : "";
        long end = System.currentTimeMillis();
        return responseString;
    }

    /**
     * Checks liveness of the stored portrait hash and returns the raw response text.
     */
    public static String checkLiveness() throws IOException, JSONException {
        long start = System.currentTimeMillis();

        int connectTimeout = 30000;
        int readTimeout = 30000;
        int writeTimeout = 30000;
        int callTimeout = 40000;

        CertificatePinner.Builder configPins = new CertificatePinner.Builder();
        String[] lPins =  {certificatePin};

        for (String p : lPins) {
            configPins.add("api.identity.example", p);
        }

        CertificatePinner certificatePinner = configPins.build();

        OkHttpClient client = new OkHttpClient();
        OkHttpClient.Builder clientBuilder = client.newBuilder()
                .certificatePinner(certificatePinner)
                .callTimeout(callTimeout, TimeUnit.MILLISECONDS)
                .connectTimeout(connectTimeout, TimeUnit.MILLISECONDS)
                .readTimeout(readTimeout, TimeUnit.MILLISECONDS)
                .writeTimeout(writeTimeout, TimeUnit.MILLISECONDS);
        client = clientBuilder.build();

        String urlPath = "https://api.identity.example/ai/v1/face/liveness?challenge_code=";

        if (SdkConfig.useDifferentServer && !SdkUtils.isEmpty(ApiEndpoints.LIVENESS)) {
            urlPath = ApiEndpoints.LIVENESS + "?challenge_code=" + SdkConfig.challengeCode;
        } else {
            urlPath = urlPath + SdkConfig.challengeCode;
        }

        URL url = new URL(urlPath);
        JSONObject postdata = new JSONObject();
        // The same portrait hash used by compareFaces and verifyFace.
        postdata.put("img", portraitImageHash);

        String token = "YOUR_TOKEN";
        postdata.put("token", token);
        postdata.put("client_session", buildClientSession());
        RequestBody body = RequestBody.create(JSON_MEDIA_TYPE, postdata.toString());
        Request request = new Request.Builder()
                .addHeader("Content-Type", "application/json")
                .addHeader("Authorization", SdkConfig.accessToken)
                .addHeader("Token-id", SdkConfig.tokenId)
                .addHeader("Token-key", SdkConfig.secretKey)
                .addHeader("mac-address", SdkConfig.androidId)
                .url(url)
                .method("POST", body)
                .build();
        Call call = client.newCall(request);
        ResponseBody response = call.execute().body();
        String responseString = response != null ? response.string() : "";
        long end = System.currentTimeMillis();
        return responseString;
    }

    /**
     * Checks liveness of a card image whose hash or data is given by the caller, not taken from
     * the stored fields. The type mapping and crop rule match recognizeId.
     */
    public static String checkCardLiveness(String imgCardFront) throws IOException, JSONException {
        long start = System.currentTimeMillis();

        int connectTimeout = 30000;
        int readTimeout = 30000;
        int writeTimeout = 30000;
        int callTimeout = 40000;

        CertificatePinner.Builder configPins = new CertificatePinner.Builder();
        for (String p : new String[]{certificatePin}) {
            configPins.add("api.identity.example", p);
        }

        CertificatePinner certificatePinner = configPins.build();

        OkHttpClient client = new OkHttpClient();
        OkHttpClient.Builder clientBuilder = client.newBuilder()
                .certificatePinner(certificatePinner)
                .callTimeout(callTimeout, TimeUnit.MILLISECONDS)
                .connectTimeout(connectTimeout, TimeUnit.MILLISECONDS)
                .readTimeout(readTimeout, TimeUnit.MILLISECONDS)
                .writeTimeout(writeTimeout, TimeUnit.MILLISECONDS);
        client = clientBuilder.build();

        String urlPath = "https://api.identity.example/ai/v1/card/liveness?challenge_code=";

        if (SdkConfig.useDifferentServer && !SdkUtils.isEmpty(ApiEndpoints.CARD_LIVENESS)) {
            urlPath = ApiEndpoints.CARD_LIVENESS + "?challenge_code=" + SdkConfig.challengeCode;
        } else {
            urlPath = urlPath + SdkConfig.challengeCode;
        }

        URL url = new URL(urlPath);
        JSONObject postdata = new JSONObject();
        // Any value passes through as given, and there is no check for empty input.
        postdata.put("img", imgCardFront);

        /*Thêm tham số loại giấy tờ check Passport*/
        if (SdkConfig.documentType == SDKEnum.DocumentTypeEnum.PASSPORT.getValue()) {
            postdata.put("type", 5);
        } else if (SdkConfig.documentType == SDKEnum.DocumentTypeEnum.DRIVER_LICENSE.getValue()) {
            postdata.put("type", 6);
        } else if (SdkConfig.documentType == SDKEnum.DocumentTypeEnum.MILITARY_CARD.getValue()) {
            postdata.put("type", 7);
        }

        postdata.put("client_session", buildClientSession());

        // Reads only indexes 0 and 1 of cropParam, so that array must hold at least two entries
        // when autoRotate is on.
        if (SdkConfig.autoRotate) {
            postdata.put("crop_param", BaseCaptureActivity.cropParam[0] + "," + BaseCaptureActivity.cropParam[1]);
        } else {
            postdata.put("crop_param", "");
        }

        RequestBody body = RequestBody.create(JSON_MEDIA_TYPE, postdata.toString());

        Request request = new Request.Builder()
                .addHeader("Content-Type", "application/json")
                .addHeader("Authorization", SdkConfig.accessToken)
                .addHeader("Token-id", SdkConfig.tokenId)
                .addHeader("Token-key", SdkConfig.secretKey)
                .addHeader("mac-address", SdkConfig.androidId)
                .url(url)
                .method("POST", body)
                .build();
        Call call = client.newCall(request);
        ResponseBody response = call.execute().body();
        String responseString = response != null ? response.string() : "";
        long end = System.currentTimeMillis();

        return responseString;
    }

    /**
     * Writes the bitmap to a file, uploads it as multipart form data and returns the hash found at
     * object.hash in the JSON reply. It returns "" when the bitmap is unusable or the reply cannot
     * be parsed that way. Network errors and save errors are thrown, not swallowed.
     */
    public static String saveImage(Context context, Bitmap bitmap, String imgUid) throws IOException {
        long start = System.currentTimeMillis();
        String fileHash = "";
        // A recycled bitmap cannot be compressed, so both cases skip saving and the network
        // entirely.
        if (bitmap == null || bitmap.isRecycled()) {
            return fileHash;
        }

        // The file name for the saved bitmap is derived from imgUid, for example "front", "rear"
        // or "portrait".
        String imagePath = BitmapFileSaver.saveBitmap(context, bitmap, imgUid);

        File file = new File(imagePath);

        int connectTimeout = 30000;
        int readTimeout = 30000;
        int writeTimeout = 30000;
        int callTimeout = 40000;

        CertificatePinner.Builder configPins = new CertificatePinner.Builder();
        String[] lPins = {certificatePin};

        for (String p : lPins) {
            configPins.add("api.identity.example", p);
        }

        CertificatePinner certificatePinner = configPins.build();

        OkHttpClient client = new OkHttpClient();
        OkHttpClient.Builder clientBuilder = client.newBuilder()
                .certificatePinner(certificatePinner)
                .callTimeout(callTimeout, TimeUnit.MILLISECONDS)
                .connectTimeout(connectTimeout, TimeUnit.MILLISECONDS)
                .readTimeout(readTimeout, TimeUnit.MILLISECONDS)
                .writeTimeout(writeTimeout, TimeUnit.MILLISECONDS);
        client = clientBuilder.build();

        // A random UUID is used as the multipart boundary, so each upload gets its own separator.
        MultipartBody.Builder multipartBuilder = new MultipartBody.Builder(UUID.randomUUID().toString()).setType(MultipartBody.FORM);
        // The same title and description are sent for every image kind, including rear and
        // portrait.
        String imgTitle = "ocr front";
        String imgDescription = "ocr front old type";
        String fileName = imgUid + ".jpg";

        // This endpoint takes no challenge_code query, unlike the JSON calls.
        String urlPath = "https://api.identity.example/file-service/v1/addFile";
        if (SdkConfig.useDifferentServer && !SdkUtils.isEmpty(ApiEndpoints.ADD_FILE)) {
            urlPath = ApiEndpoints.ADD_FILE;
        }

        URL url = new URL(urlPath);

        // The part is named "file" and the file name is imgUid plus ".jpg", for example
        // "rear.jpg".
        multipartBuilder.addPart(MultipartBody.Part.createFormData("file", fileName, RequestBody.create(MediaType.parse("image/jpg"), file)));

        MultipartBody requestBody =
                multipartBuilder.addFormDataPart("title", imgTitle)
                        .addFormDataPart("description", imgDescription)
                        .build();

        // No Content-Type header is added here, because the multipart body carries its own type
        // with the boundary.
        Request request = new Request.Builder()
                .addHeader("Authorization", SdkConfig.accessToken)
                .addHeader("Token-id", SdkConfig.tokenId)
                .addHeader("Token-key", SdkConfig.secretKey)
                .addHeader("mac-address", SdkConfig.androidId)
                .url(url)
                .method("POST", requestBody)
                .build();

        Call call = client.newCall(request);
        // Timeouts and connection or pin failures throw IOException out of this method before any
        // parsing.
        Response response = call.execute();

        try {
            if (response.body() != null) {
                ResponseBody responseBody = response.body();
                String responseString = responseBody.string();
                // A body that is not JSON, or that lacks "object" or "hash", makes the org.json
                // getters throw JSONException. That is caught below, and fileHash stays "".
                JSONObject resultJson = new JSONObject(responseString);
                if (resultJson.getJSONObject("object") != null && resultJson.getJSONObject("object").getString("hash") != null) {
                    fileHash = resultJson.getJSONObject("object").getString("hash");
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        long end = System.currentTimeMillis();
        return fileHash;
    }

    /**
     * Resets the three hashes and the session together, so the next request builds a new
     * client_session with a new timestamp.
     */
    public static void clearImages() {
        frontImageHash = "";
        rearImageHash = "";
        portraitImageHash = "";
        clientSession = "";
    }

    /**
     * Returns the cached session string, or builds it once from SdkConfig and Build values. The
     * same value then goes into every request until clearImages runs.
     */
    public static String buildClientSession() {
        // Caching keeps one session per capture flow. Without it, each call would carry a
        // different timestamp.
        if (!SdkUtils.isEmpty(clientSession)) {
            return clientSession;
        }
        try {
            // {platform}_{device}_{os_version}_{sdk_type}_{sdk_version}_{macaddr}_{timestamp_millis}
            String macAddress = SdkConfig.androidId;
            String osVersion = String.valueOf(Build.VERSION.SDK_INT);
            String deviceName = Build.MODEL;
            // The value is "Simulator" when isEmulator is true and "Device" otherwise.
            String sdkType = SdkConfig.isEmulator ? "Simulator" : "Device";
            String timestamp = String.valueOf(System.currentTimeMillis());

            // The regex removes runs of punctuation and spaces from the model name. For example,
            // "Pixel 7 (Pro)" becomes "Pixel7Pro", while letters, digits, hyphens and underscores
            // are kept. With SDK_INT 34 on a real device, the result looks like
            // platform_Pixel7Pro_34_Device_version_androidId_millis.
            clientSession = SdkConfig.platform
                    + "_" + deviceName.replaceAll("[\\[\\]^/,'*:!><~@#$%+=?|\"\\\\() ]+", "")
                    + "_" + osVersion
                    + "_" + sdkType
                    + "_" + "2.5.7.6"
                    + "_" + macAddress
                    + "_" + timestamp;
        } catch (Exception e) {
            // When building fails, for example because a value is null, clientSession keeps its
            // old value, which is "" here. "" is then returned, and the next call tries again.
            e.printStackTrace();
        }
        return clientSession;
    }

    /**
     * Maps a server error code to a localized message. Two codes share the connection-error text,
     * and every other code gets the generic text.
     */
    public static String getErrorMessage(Context context, String errorCode) {
        // A switch on a null String throws NullPointerException, so errorCode must not be null.
        switch (errorCode) {
            case "IDG-00010004"://Loi cannot connect to server
                return context.getResources().getString(R.string.cannot_connect_server);
            case "IDG-00000050":
                return context.getResources().getString(R.string.cannot_connect_server);
            default:
                return context.getResources().getString(R.string.other_errors);
        }
    }

    /**
     * Same as getErrorMessage, but one more code maps to the connection-error text, and the
     * fallback is the comparison-specific message.
     */
    public static String getCompareErrorMessage(Context context, String errorCode) {
        switch (errorCode) {
            case "IDG-00010004"://Loi cannot connect to server

                return context.getResources().getString(R.string.cannot_connect_server);
            case "IDG-00000050":
                return context.getResources().getString(R.string.cannot_connect_server);
            case "IDG-00000500":
                return context.getResources().getString(R.string.cannot_connect_server);
            default:
                return context.getResources().getString(R.string.other_errors_compare);
        }
    }

    /**
     * Registers a face with customer information and the configured unit. The body holds no image
     * hash, and customerInformation must not be null.
     */
    public static String addFace(CustomerInformation customerInformation) throws IOException, JSONException {
        long start = System.currentTimeMillis();

        int connectTimeout = 30000;
        int readTimeout = 30000;
        int writeTimeout = 30000;
        int callTimeout = 40000;

        CertificatePinner.Builder configPins = new CertificatePinner.Builder();
        for (String p : new String[]{certificatePin}) {
            configPins.add("api.identity.example", p);
        }

        CertificatePinner certificatePinner = configPins.build();

        OkHttpClient client = new OkHttpClient();
        OkHttpClient.Builder clientBuilder = client.newBuilder()
                .certificatePinner(certificatePinner)
                .callTimeout(callTimeout, TimeUnit.MILLISECONDS)
                .connectTimeout(connectTimeout, TimeUnit.MILLISECONDS)
                .readTimeout(readTimeout, TimeUnit.MILLISECONDS)
                .writeTimeout(writeTimeout, TimeUnit.MILLISECONDS);
        client = clientBuilder.build();

        String urlPath = "https://api.identity.example/face-service/face/add?challenge_code=";

        if (SdkConfig.useDifferentServer && !SdkUtils.isEmpty(ApiEndpoints.ADD_FACE)) {
            urlPath = ApiEndpoints.ADD_FACE + "?challenge_code=" + SdkConfig.challengeCode;
        } else {
            urlPath = urlPath + SdkConfig.challengeCode;
        }

        URL url = new URL(urlPath);

        JSONObject postdata = new JSONObject();

        // Android's org.json removes a key when its value is null, so "bbox" and "landmark" do not
        // appear in the sent JSON.
        postdata.put("bbox", null);
        postdata.put("landmark", null);
        // Whatever toJSON returns is nested as the value of "customer_information".
        postdata.put("customer_information", customerInformation.toJSON());
        postdata.put("unit", SdkConfig.unit);

        postdata.put("client_session", buildClientSession());

        RequestBody body = RequestBody.create(JSON_MEDIA_TYPE, postdata.toString());

        Request request = new Request.Builder()
                .addHeader("Content-Type", "application/json")
                .addHeader("Authorization", SdkConfig.accessToken)
                .addHeader("Token-id", SdkConfig.tokenId)
                .addHeader("Token-key", SdkConfig.secretKey)
                .addHeader("mac-address", SdkConfig.androidId)
                .url(url)
                .method("POST", body)
                .build();

        Call call = client.newCall(request);
        ResponseBody response = call.execute().body();
        String responseString = response != null ? response.string() : "";
        long end = System.currentTimeMillis();

        return responseString;
    }

    /**
     * Checks the given image for a face mask. img is sent as given, and the stored hashes are not
     * used.
     */
    public static String faceMask(String img) throws IOException, JSONException {
        long start = System.currentTimeMillis();

        int connectTimeout = 30000;
        int readTimeout = 30000;
        int writeTimeout = 30000;
        int callTimeout = 40000;

        CertificatePinner.Builder configPins = new CertificatePinner.Builder();
        for (String p : new String[]{certificatePin}) {
            configPins.add("api.identity.example", p);
        }

        CertificatePinner certificatePinner = configPins.build();

        OkHttpClient client = new OkHttpClient();
        OkHttpClient.Builder clientBuilder = client.newBuilder()
                .certificatePinner(certificatePinner)
                .callTimeout(callTimeout, TimeUnit.MILLISECONDS)
                .connectTimeout(connectTimeout, TimeUnit.MILLISECONDS)
                .readTimeout(readTimeout, TimeUnit.MILLISECONDS)
                .writeTimeout(writeTimeout, TimeUnit.MILLISECONDS);
        client = clientBuilder.build();

        String urlPath = "https://api.identity.example/ai/v1/face/mask?challenge_code=";

        if (SdkConfig.useDifferentServer && !SdkUtils.isEmpty(ApiEndpoints.FACE_MASK)) {
            urlPath = ApiEndpoints.FACE_MASK + "?challenge_code=" + SdkConfig.challengeCode;
        } else {
            urlPath = urlPath + SdkConfig.challengeCode;
        }

        URL url = new URL(urlPath);

        JSONObject postdata = new JSONObject();
        // As in addFace, the null values leave face_bbox and face_lmark out of the serialized
        // body.
        postdata.put("face_bbox", null);
        postdata.put("face_lmark", null);
        postdata.put("img", img);
        postdata.put("client_session", buildClientSession());

        RequestBody body = RequestBody.create(JSON_MEDIA_TYPE, postdata.toString());
        Request request = new Request.Builder()
                .addHeader("Content-Type", "application/json")
                .addHeader("Authorization", SdkConfig.accessToken)
                .addHeader("Token-id", SdkConfig.tokenId)
                .addHeader("Token-key", SdkConfig.secretKey)
                .addHeader("mac-address", SdkConfig.androidId)
                .url(url)
                .method("POST", body)
                .build();

        Call call = client.newCall(request);
        ResponseBody response = call.execute().body();
        String responseString = response != null ? response.string() : "";
        long end = System.currentTimeMillis();

        return responseString;
    }
}
