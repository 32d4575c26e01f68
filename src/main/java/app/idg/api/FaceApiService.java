package app.idg.api;

import android.content.Context;
import android.graphics.Bitmap;
import android.provider.Settings;
import android.util.Log;

import app.image.BitmapFileSaver;

import app.idg.state.SdkConfig;

import b.a0;
import b.b0;
import b.d0;
import b.f;
import b.s;
import b.t;
import b.u;
import b.w;
import b.x;
import b.z;

import com.telviren.idg.sdk.model.CustomerInformation;

import java.io.File;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.TimeUnit;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Each method builds its own client per call and returns the server's reply as text, so nothing is
 * reused between requests.
 */
public class FaceApiService {
    public static final s JSON_MEDIA_TYPE =
            s.b("application/json; charset=utf-8");

    /**
     * Posts info.toJSON() to face/add and returns the raw reply text, or "" when g is null. The
     * reply is not parsed here, so the caller must inspect it.
     */
    public static String addFace(
            Context context,
            CustomerInformation info,
            String token,
            String tokenId,
            String tokenKey
    ) throws MalformedURLException, JSONException {

        // The logged time covers client setup as well as the whole exchange.
        long startTime = System.currentTimeMillis();
        // Not a hardware address: it is the platform name, a dash and the ANDROID_ID, e.g.
        // "ANDROID-" followed by that id. A null ANDROID_ID still yields "ANDROID-null".
        String macAddress =
                SdkConfig.platform + "-" +
                        Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);

        // Certificate Pinning
        List<f.b_2> pinBuilders = new ArrayList<>();
        String[] pins = new String[]{
                "sha256/AxKqc1KojuWgLiQX2SMep8hASsxhL/2mrMBcEtvbk1Q="
        };
        for (String pin : pins) {
            pinBuilders.add(new f.b_2("api.service.example", pin));
        }
        f certificatePinner =
                new f(new LinkedHashSet<>(pinBuilders), null);

        // Timeout
        u.b_2 builder = new u.b_2(new u())
                .a(certificatePinner)
                .a(40000, TimeUnit.MILLISECONDS)
                .b(30000, TimeUnit.MILLISECONDS)
                .c(30000, TimeUnit.MILLISECONDS)
                .d(30000, TimeUnit.MILLISECONDS);

        u client = new u(builder);

        URL urlAddFace =
                new URL("https://explorer.service.example/face-service/face/add");

        JSONObject json = new JSONObject();
        // org.json removes a key when it is put with a null value, so bbox and landmark do not
        // appear in the body.
        json.put("bbox", null);
        json.put("landmark", null);
        json.put("customer_information", info.toJSON());
        json.put("unit", SdkConfig.unit);
        // unit is read from SdkConfig on every call, so changing SdkConfig.unit affects the next
        // request.
        json.put("client_session", IdgApi.buildClientSession());

        a0 body =
                a0.a(JSON_MEDIA_TYPE, json.toString());

        x request = new x.a_2()
                .a("Content-Type", "application/json")
                .a("Authorization", token)
                .a("Token-id", tokenId)
                .a("Token-key", tokenKey)
                .a("mac-address", macAddress)
                .a(urlAddFace)
                .a("POST", body)
                .a();

        d0 responseBody =
                ((w) client.a(request)).a().g;

        String result = responseBody != null ?
                responseBody.l() : "";

        Log.d("IDG_ServiceUtils", "result add face: " + result);
        Log.d("IDG_ServiceUtils",
                "time add face: " + (System.currentTimeMillis() - startTime));

        return result;
    }

    /**
     * Uploads the bitmap as a multipart file and returns object.hash from the reply. It returns ""
     * without any request when the bitmap is null or recycled, and also when the reply has no body
     * or no hash.
     */
    public static String getImageHash(Context context, Bitmap bitmap, String accessToken, String tokenId, String tokenKey) throws MalformedURLException {
        long startTime = System.currentTimeMillis();
        String macAddress = SdkConfig.platform+"-"+Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        final String FILE_NAME_TEMP = "img_temp";
        String filePath;
        File file;
        String imgHash = "";
        if (bitmap!=null && !bitmap.isRecycled()){
            // The same FILE_NAME_TEMP is passed on every call.
            filePath = BitmapFileSaver.saveBitmap(context, bitmap, FILE_NAME_TEMP);
            file = new File(filePath);
            //region Config SSL Pinning
            List<f.b_2> pinBuilders = new ArrayList<>();
            String[] pins = new String[]{
                    "sha256/AxKqc1KojuWgLiQX2SMep8hASsxhL/2mrMBcEtvbk1Q="
            };
            for (String pin : pins) {
                pinBuilders.add(new f.b_2("api.service.example", pin));
            }
            f certificatePinner =
                    new f(new LinkedHashSet<>(pinBuilders), null);
            //endregion

            u.b_2 builder = new u.b_2(new u())
                    .a(certificatePinner)
                    .a(40000, TimeUnit.MILLISECONDS)
                    .b(30000, TimeUnit.MILLISECONDS)
                    .c(30000, TimeUnit.MILLISECONDS)
                    .d(30000, TimeUnit.MILLISECONDS);

            u client = new u(builder);
            // A random boundary per request keeps it from occurring inside the image bytes.
            String boundary = UUID.randomUUID().toString();
            t.a_2 formBuilder = new t.a_2(boundary)
                        .a(t.f);
                // The part's file name and media type are fixed, whatever format saveBitmap wrote.
                String filenameAdd = FILE_NAME_TEMP+".jpg";
                s MEDIA_TYPE = s.b("image/jpg");
                t.b_2 part = t.b_2.a(
                        "file", filenameAdd, new z(MEDIA_TYPE, file)
                );

                formBuilder.c_3.add(part);
            t requestBody = formBuilder
                    .a("title", "ocr front")
                    .a("description", "ocr front old type")
                    .a();
            URL urlAddFile = new URL("https://explorer.service.example/file-service/v1/addFile");
            x request = new x.a_2()
                    .a("Content-Type", "application/json")
                    .a("Authorization", accessToken)
                    .a("Token-id", tokenId)
                    .a("Token-key", tokenKey)
                    .a("mac-address", macAddress)
                    .a(urlAddFile)
                    .a("POST", requestBody)
                    .a();
            w call = (w) client.a(request);
            b0 httpResponse = call.a();
            try {
                if (httpResponse.g != null) {
                    String result = httpResponse.g.l();
                    Log.d("IDG_ServiceUtils", "Check Log " + result);
                    // A missing "object" or "hash" makes getJSONObject or getString throw
                    // JSONException, which is caught below, so imgHash stays "". Non-JSON text
                    // ends the same way.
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
            // Logged only when a request was made; the null or recycled bitmap path logs nothing.
            Log.d("IDG_ServiceUtils", "time get hash : " + (finishTime - startTime));
        }
        return imgHash;
    }
    /**
     * Same flow as addFace, but it sends imgFace unchanged under "img" in place of the customer
     * information.
     */
    public static String searchFace(
            Context context,
            String imgFace,
            String token,
            String tokenId,
            String tokenKey
    ) throws MalformedURLException, JSONException {

        long startTime = System.currentTimeMillis();
        String macAddress =
                SdkConfig.platform + "-" +
                        Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);

        // Certificate Pinning
        List<f.b_2> pinBuilders = new ArrayList<>();
        String[] pins = new String[]{
                "sha256/AxKqc1KojuWgLiQX2SMep8hASsxhL/2mrMBcEtvbk1Q="
        };
        for (String pin : pins) {
            pinBuilders.add(new f.b_2("api.service.example", pin));
        }
        f certificatePinner =
                new f(new LinkedHashSet<>(pinBuilders), null);

        // Timeout
        u.b_2 builder = new u.b_2(new u())
                .a(certificatePinner)
                .a(40000, TimeUnit.MILLISECONDS)
                .b(30000, TimeUnit.MILLISECONDS)
                .c(30000, TimeUnit.MILLISECONDS)
                .d(30000, TimeUnit.MILLISECONDS);

        u client = new u(builder);

        URL urlSearchFace =
                new URL("https://explorer.service.example/face-service/face/search");

        JSONObject json = new JSONObject();
        // As in addFace, these null values remove the keys.
        json.put("bbox", null);
        json.put("landmark", null);
        json.put("img", imgFace);
        json.put("unit", SdkConfig.unit);
        json.put("client_session", IdgApi.buildClientSession());

        a0 body =
                a0.a(JSON_MEDIA_TYPE, json.toString());

        x request = new x.a_2()
                .a("Content-Type", "application/json")
                .a("Authorization", token)
                .a("Token-id", tokenId)
                .a("Token-key", tokenKey)
                .a("mac-address", macAddress)
                .a(urlSearchFace)
                .a("POST", body)
                .a();

        d0 responseBody =
                ((w) client.a(request)).a().g;

        // Also "" when g is null, so an empty string does not mean no match.
        String result = responseBody != null ?
                responseBody.l() : "";

        Log.d("IDG_ServiceUtils", "result search face: " + result);
        Log.d("IDG_ServiceUtils",
                "time search face: " + (System.currentTimeMillis() - startTime));

        return result;
    }

}
