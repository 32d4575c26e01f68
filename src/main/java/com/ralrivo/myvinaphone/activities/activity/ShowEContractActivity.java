/*
 * Shows a contract PDF downloaded from a URL passed in the launching intent, and lets the user
 * start an external signing flow or leave. onCreate parses the "INPUT" extra into the input field,
 * then downloads "URL_IMAGE" into a cache file that the PDF view loads. The sign button sends that
 * same input as JSON to EContractActivity and waits for a result. onActivityResult then looks up
 * the signed contract by its id and, when at least one record comes back, posts the first record
 * converted to an insert request, showing the server's message as a toast.
 */
package com.ralrivo.myvinaphone.activities.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.github.barteksc.pdfviewer.PDFView;
import com.github.barteksc.pdfviewer.listener.OnLoadCompleteListener;
import com.github.barteksc.pdfviewer.listener.OnPageChangeListener;
import com.github.barteksc.pdfviewer.listener.OnPageErrorListener;
import com.github.barteksc.pdfviewer.util.FitPolicy;
import com.google.gson.Gson;
import com.ralrivo.myvinaphone.R;
import com.ralrivo.myvinaphone.activities.Constants;
import com.ralrivo.myvinaphone.activities.api.APIService;
import com.ralrivo.myvinaphone.activities.api.APIUtils;
import com.ralrivo.myvinaphone.activities.application.AppVNPT;
import com.ralrivo.myvinaphone.activities.models.EContract.CreateECResponse;
import com.ralrivo.myvinaphone.activities.models.EContract.EContractInfo;
import com.ralrivo.myvinaphone.activities.models.EContract.EContractInputInfo;
import com.ralrivo.myvinaphone.activities.models.EContract.InputCCBS;
import com.ralrivo.myvinaphone.activities.models.EContract.ListDataResponse;
import com.ralrivo.myvinaphone.activities.utils.SharePref.SharePref;
import com.ralrivo.myvinaphone.activities.utils.Utils;

import java.io.File;
import java.io.IOException;
import java.util.Date;
import java.util.List;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.ResponseBody;

import okio.Buffer;
import okio.BufferedSink;
import okio.BufferedSource;
import okio.Okio;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import vnpt.it3.econtract.data.model.EContractResult;
import vnpt.it3.econtract.data.model.InputData;
import vnpt.it3.econtract.ui.main.econtract.EContractActivity;

public class ShowEContractActivity extends BaseActivity implements OnPageChangeListener, OnLoadCompleteListener, OnPageErrorListener {
    @BindView(R.id.imgEContract)PDFView imgEContract;
    @BindView(R.id.btnSignContract)Button btnSignContract;
    @BindView(R.id.btnSignContractLater)Button btnSignContractLater;
    @BindView(R.id.ivBack)ImageView ivBack;
    @BindView(R.id.tvTitleToolbar)TextView tvTitleToolbar;
    Context context;
    /**
     * Holds the PDF source URL; onCreate replaces it with the "URL_IMAGE" extra before starting
     * the download.
     */
    String urlImage = "";
    /**
     * Parsed once in onCreate and serialized back to JSON, unchanged, when the sign button starts
     * the signing activity.
     */
    InputData input;
    APIService apiService ;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_show_econtract);
        SharePref.init(this);
        // Binding has to follow setContentView because it looks up views in the inflated layout,
        // and the title set on the next line needs tvTitleToolbar already bound.
        ButterKnife.bind(this);
        tvTitleToolbar.setText(getString(R.string.title_econtract));
        apiService= APIUtils.getSOService();
        context = this;
        // contract input data passed as JSON
        String insSon=getIntent().getStringExtra("INPUT");
        Gson gson1 = new Gson();
        // When the "INPUT" extra is missing, input stays null, because Gson returns null for a
        // null string.
        input = gson1.fromJson(insSon, InputData.class);

        urlImage = getIntent().getStringExtra("URL_IMAGE");
        // The download is asynchronous, so onCreate returns before the PDF appears and the view
        // stays empty until the response is handled.
        writeFileTemp(urlImage);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only the result of the signing activity started under this request code is handled; any
        // other code falls through with nothing done.
        if (requestCode == Constants.HOPDONGDIENTU_CODE) {
            // data is null when the signing activity finishes without setting a result, and that
            // case is treated the same as an empty JSON string.
            String json = data == null ? null : data.getStringExtra("econtract_result");

            if (!TextUtils.isEmpty(json)) {
                Gson gson = new Gson();
                EContractResult result = gson.fromJson(json, EContractResult.class);
                if (result != null) {
                    // A contract lookup needs both the success flag and a non-empty contract id.
                    if (result.isSuccess() && !TextUtils.isEmpty(result.getContractId())) {
                        EContractInputInfo eContractInputInfo = new EContractInputInfo();
                        eContractInputInfo.setContractId(result.getContractId());
                        // The session id is read from a static, app-wide field.
                        eContractInputInfo.setSession(AppVNPT.API_SESSION_ID);
                        apiService.getEContract(eContractInputInfo).enqueue(new Callback<ListDataResponse<EContractInfo>>() {
                            @Override
                            public void onResponse(Call<ListDataResponse<EContractInfo>> call, Response<ListDataResponse<EContractInfo>> response) {
                                // Only errorCode 0 with a body present continues the flow; any
                                // other outcome ends it with no message to the user.
                                if (response != null && response.body() != null && response.body().getErrorCode() == 0) {
                                    List<EContractInfo> contractsInfos = response.body().getData();
                                    // Only the first record is used: if two contracts come back,
                                    // only index 0 is converted and posted.
                                    if (contractsInfos.size() > 0) {
                                        InputCCBS inputCCBS = Utils.converCCBSInput(contractsInfos.get(0));

                                        apiService.postCCBSInsert(inputCCBS).enqueue(new Callback<CreateECResponse>() {
                                            @Override
                                            public void onResponse(Call<CreateECResponse> call, Response<CreateECResponse> response) {
                                                // Shows the message text returned by the insert
                                                // call.
                                                Toast.makeText(ShowEContractActivity.this, response.body().getMessage(), Toast.LENGTH_SHORT).show();

                                            }

                                            @Override
                                            public void onFailure(Call<CreateECResponse> call, Throwable t) {
                                                Toast.makeText(ShowEContractActivity.this, t.getMessage(), Toast.LENGTH_SHORT).show();
                                            }
                                        });
                                    }
                                }
                            }

                            @Override
                            public void onFailure(Call<ListDataResponse<EContractInfo>> call, Throwable t) {

                            }
                        });
                    }
                    else if (!TextUtils.isEmpty(result.getMessage())) {

                    }
                }
            }
            else {
                // A missing or empty result closes this screen, while a result that is present but
                // unsuccessful leaves it open.
                finish();
            }
        }
    }
    /**
     * The request runs on OkHttp's background thread, and the body is written to a cache file
     * named "HD" plus the current milliseconds plus ".pdf". For example, a time of 12345 gives
     * "HD12345.pdf". The file is then loaded into the PDF view starting at page 0, with 10 units
     * of spacing between pages and each page fitted on both axes.
     */
    public void writeFileTemp(String urlImage) {

        Request rq = new Request.Builder()
                .url(urlImage)
                .build();

        OkHttpClient client = new OkHttpClient();
        okhttp3.Call c = client.newCall(rq);
        c.enqueue(new okhttp3.Callback() {
            @Override
            public void onResponse(okhttp3.Call call, okhttp3.Response response)  {
                try {
                    String filename = "" + new Date().getTime();
                    File hopdong = new File(getApplicationContext().getCacheDir(), "HD" + filename + ".pdf");
                    // peekBody copies up to the whole body into memory without consuming the
                    // response.
                    ResponseBody rb = response.peekBody(Long.MAX_VALUE);
                    BufferedSink bufferedSink = Okio.buffer(Okio.sink(hopdong));

                    BufferedSource bufferedSource = rb.source();
                    Buffer buffer = new Buffer();
                    // Each pass moves whatever bytes the source holds in its buffer into the file,
                    // and exhausted() refills that buffer until the body ends.
                    while (!bufferedSource.exhausted()) {
                        bufferedSink.write(bufferedSource.getBuffer(), bufferedSource.getBuffer().size());
                        bufferedSink.flush();
                    }
                    // The sink is closed before loading so that the PDF view reads a complete
                    // file.
                    bufferedSink.close();
                    PDFView.Configurator configurator = imgEContract.fromFile(hopdong);
                    configurator.defaultPage(0)
                            .enableAnnotationRendering(true)
                            .spacing(10)
                            .onPageError(ShowEContractActivity.this)
                            .pageFitPolicy(FitPolicy.BOTH)
                            .load();

                } catch (IOException e) {
                }

            }

            @Override
            public void onFailure(okhttp3.Call call, IOException e) {

            }
        });
    }

    @OnClick(R.id.btnSignContract)
    void onBtnSignContractClick() {
        //electronic contract signature
        Intent econtract_intent = new Intent(this, EContractActivity.class);
        // The signing activity reads the contract input under "econtract_extra", and its answer
        // returns to onActivityResult under the same request code.
        econtract_intent.putExtra("econtract_extra", new Gson().toJson(input));
        startActivityForResult(econtract_intent, Constants.HOPDONGDIENTU_CODE);
    }

    @OnClick(R.id.btnSignContractLater)
    void onBtnSignContractLater() {
        // Leaves without signing and sets no result for the caller.
        finish();

    }
    @OnClick(R.id.ivBack)
    void onivBack() {
        finish();
    }
    @Override
    public void loadComplete(int nbPages) {

    }

    @Override
    public void onPageChanged(int page, int pageCount) {

    }

    @Override
    public void onPageError(int page, Throwable t) {

    }
}
