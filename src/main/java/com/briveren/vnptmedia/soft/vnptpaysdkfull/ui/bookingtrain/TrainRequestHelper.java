/*
 * Builds signed inquiry requests for a train-ticket backend, sends them in parallel and merges the
 * replies into one callback on the Android main thread. getKhuyenMain sends one request per input
 * item to get promotion results; searchSearchByWagon sends one per wagon of a train to find the
 * wagons that still have bookable seats. Both serialize a payload into a TrainBookingInfoRequest,
 * put that inside an InquireRequest, sign it with a SHA-256 secure code and post it as JSON.
 * Observable.zip then waits for every reply. Only replies with response code "00" are used: their
 * options string is read as ListStations and its data string as the result type.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.bookingtrain;

import android.util.Log;

import com.google.gson.Gson;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.billpayment.InquireRequest;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.electric.InquirePartnerElectricResponse;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.trainbooking.ListStations;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.trainbooking.SearchSeatByWagonObject;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.trainbooking.SearchSeatWagonResponse;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.trainbooking.Seat;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.trainbooking.ToaXe;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.trainbooking.TrainBookingInfoRequest;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.trainbooking.VimoCalcListKhuyenMai;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.trainbooking.VimoKhuyenMaiInputData;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.trainbooking.VimoSearchSeatByWagonResult;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.trainbooking.VimoTrain;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.services.TrainClient;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.services.TrainInterface;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.auth.SessionManager;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.lollipin.CustomApplication;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.utils.DateProc;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.utils.Util;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONObject;

import vn.fenbeno.utils.HidingUtil;

/**
 * Stateless helper with only static methods: every call builds its own request list, session
 * lookup and Gson instances, so calls do not share state.
 */
public class TrainRequestHelper {

    /**
     * Callback for getKhuyenMain; it gets the parsed promotion results, or an empty list when the
     * combined request fails.
     */
    interface OnKhuyenMaiResponse {
        void onKhuyenMaiResponse(ArrayList<VimoCalcListKhuyenMai> totalPrice);
    }

    /**
     * Callback for searchSearchByWagon; isSuccess on the response tells a merged result from the
     * failure path.
     */
    interface OnTrainResponse {
        void onResponse(SearchSeatWagonResponse train);
    }

    /**
     * Sends one GetKhuyenMai inquiry per element of inputDataArrayList and reports all parsed
     * results in one list. Result order follows input order, but replies that are not "00" or have
     * empty options or data are dropped, so indexes may not line up with the inputs. If the list
     * is empty, zip has no sources and completes without emitting, and the callback is not called.
     */
    public static void getKhuyenMain(ArrayList<VimoKhuyenMaiInputData> inputDataArrayList,
                                     OnKhuyenMaiResponse response) {
        // One Observable per successfully built request, in input order; zip combines them in this
        // same order.
        List<Observable<?>> data = new ArrayList<>();
        // Phone number, email and wallet id are read from this session for each request body.
        final SessionManager sessionManager = SessionManager.getInstance(CustomApplication.getApplication());
        for(VimoKhuyenMaiInputData inputData : inputDataArrayList) {
            Gson gson = new Gson();
            String requestStr = gson.toJson(inputData);
            // A fresh random UUID per item gives each wrapped request its own id even when inputs
            // repeat.
            TrainBookingInfoRequest trainBookingInfoRequest = new
                    TrainBookingInfoRequest(
                    ""+UUID.randomUUID().toString(), "GetKhuyenMai",
                  gson.toJson(inputData),
                    "VNR", "TICKET_TRAIN");

            requestStr = gson.toJson(trainBookingInfoRequest);
            InquireRequest mInquireRequest = new InquireRequest("INQUIRE", "1.0.6", "2380", "VIMO", requestStr,
                    "54", "", "1", "" + System.currentTimeMillis(), "", "");
            // Removes dashes, spaces and colons from the formatted timestamp, so a value like
            // "YYYY-MM-DD HH:MI:SS" becomes one run of digits.
            String transdatetime = DateProc.getDateYYYYMMDDHH24MISS(DateProc.createTimestamp()).replaceAll("-", "").replaceAll(" ", "").replaceAll(":", "").trim();
            // secure code is the SHA-256 of action|version|customer|service|key
            String secure_code = mInquireRequest.getAction() + "|" + mInquireRequest.getVersion()
                    + "|" + mInquireRequest.getCustomer_id() + "|" + mInquireRequest.getService_id() + "|" +
                    new HidingUtil().decryptKey(new HidingUtil().getSecretKeyMas());
            // The date-time and secure code must be set before the JSON below is built, because it
            // reads them back through the getters.
            mInquireRequest.setTrans_date_time(transdatetime);
            // The hash covers only action, version, customer id and service id plus the key, so
            // the request payload itself is not part of the signature.
            mInquireRequest.setSecure_code(Util.sha256(secure_code));

            JSONObject jsonObject = new JSONObject();
            // JSONObject.put can throw; when it does, this item's request is never added to data,
            // so the zip waits on one source fewer.
            try {
                jsonObject.put("action", mInquireRequest.getAction());
                jsonObject.put("version", mInquireRequest.getVersion());
                jsonObject.put("provinceId", mInquireRequest.getProvince_id());
                jsonObject.put("customerId", mInquireRequest.getCustomer_id());
                jsonObject.put("billMonth", mInquireRequest.getBill_month());
                jsonObject.put("channelId", mInquireRequest.getChannel_id());
                jsonObject.put("serviceId", mInquireRequest.getService_id());
                jsonObject.put("serviceProviderId", "VIMO");
                jsonObject.put("transRequestId", mInquireRequest.getTrans_request_id());
                jsonObject.put("transDateTime", mInquireRequest.getTrans_date_time());
                jsonObject.put("phoneNumber", sessionManager.getPhoneNumber());
                jsonObject.put("email", sessionManager.getEmail());
                jsonObject.put("walletId",sessionManager.getWalletId());
                jsonObject.put("secureCode", mInquireRequest.getSecure_code());
                String json = jsonObject.toString();
                RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
                // Builds the Retrofit service for each item and queues the call; nothing is sent
                // until zip subscribes below.
                data.add(TrainClient.getClient().create(TrainInterface.class)
                        .getVimoKhuyenMai("Bearer YOUR_VIMO_API_TOKEN",requestBody));


            }catch (Exception ex) {}

        }

        // zip waits for every source to emit once before calling apply. If any source fails, or a
        // reply cannot be cast to InquirePartnerElectricResponse, the whole result goes to the
        // error consumer instead.
        Observable.zip(data, new Function<Object[], ArrayList<VimoCalcListKhuyenMai>>() {
                    @Override
                    public ArrayList<VimoCalcListKhuyenMai> apply(Object[] objects) throws Exception {
                        VimoCalcListKhuyenMai availableTrainServices = new VimoCalcListKhuyenMai();
                        ArrayList<VimoCalcListKhuyenMai> result = new ArrayList<>();
                        ArrayList responseCodeBad = new ArrayList();
                        // objects holds one reply per source, in the order the sources were added
                        // to data.
                        for (Object o : objects) {
                            InquirePartnerElectricResponse  lr = (InquirePartnerElectricResponse) o;

                            String rspCode = lr.getResponseCode();
                            if(rspCode != null && rspCode.equalsIgnoreCase("00")) {
                                Gson gson = new Gson();
                                ListStations listStations = null;
                                // Skips parsing when options is null or empty, so listStations
                                // stays null and this reply adds nothing.
                                if (lr.getOptions() != null && !"".equalsIgnoreCase(lr.getOptions()))
                                    listStations = gson.fromJson(lr.getOptions(), ListStations.class);
                                Log.e("data", "" + lr.getOptions());
                                // Only a non-empty data string is parsed again, this time as
                                // VimoCalcListKhuyenMai; a null result from Gson is still added to
                                // the list.
                                if(listStations != null && listStations.getData() != null && !"".equalsIgnoreCase(listStations.getData())) {
                                    Log.e("data_khuyen_mai", lr.getOptions());
                                    gson = new Gson();
                                    VimoCalcListKhuyenMai stations = gson.fromJson(listStations.getData(),
                                            VimoCalcListKhuyenMai.class);
                                    result.add(stations);
                                }

                            }
                        }
                        return result;
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<ArrayList<VimoCalcListKhuyenMai>>() {
                    @Override
                    public void accept(ArrayList<VimoCalcListKhuyenMai> availableTrainServices) throws Exception {
                        Log.e("onSubscribe", "YOUR DATA IS HERE: " + availableTrainServices);
                        response.onKhuyenMaiResponse(availableTrainServices);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // On any error the caller gets an empty list, not a null, so it cannot
                        // tell a failure from a run where no reply had data.
                        Log.e("onSubscribe", "Throwable: " + throwable);
                        VimoCalcListKhuyenMai availableTrainServices = new VimoCalcListKhuyenMai();
                        response.onKhuyenMaiResponse(new ArrayList<>());
                    }
                });
    }

    /**
     * Sends one SearchSeatByWagon inquiry per wagon of train and returns only the wagons that both
     * have status 1 on the train and have at least one seat with a non-negative price and status 3
     * in their reply. With no wagons the zip has nothing to wait on and completes without
     * emitting, so the callback is not called.
     */
    public static void searchSearchByWagon(String bookingCode,
                                    VimoTrain train,
                                    OnTrainResponse response) {
        List<Observable<?>> data = new ArrayList<>();
        final SessionManager sessionManager = SessionManager.getInstance(CustomApplication.getApplication());
        // Each wagon's id is sent as DMToaVLId, together with the train id and the booking code.
        for(ToaXe toaXe : train.getToaXes()) {
            Gson gson = new Gson();
            SearchSeatByWagonObject request = new SearchSeatByWagonObject();
            request.setDMTauId(train.getId());
            request.setBookingCode(bookingCode);
            request.setDMToaVLId(toaXe.getId());
            // Gson skips null fields by default, so LoaiCho is left out of the serialized request.
            request.setLoaiCho(null);
            TrainBookingInfoRequest trainBookingInfoRequest = new
                    TrainBookingInfoRequest(
                    ""+UUID.randomUUID().toString(), "SearchSeatByWagon",
                    gson.toJson(request),
                    "VNR", "TICKET_TRAIN");

            String requestStr = gson.toJson(trainBookingInfoRequest);
            InquireRequest mInquireRequest = new InquireRequest("INQUIRE", "1.0.6", "2380", "VIMO", requestStr,
                    "54", "", "1", "" + System.currentTimeMillis(), "", "");
            // Same timestamp and signing steps as getKhuyenMain; the secure code depends only on
            // the fixed header fields and the key.
            String transdatetime = DateProc.getDateYYYYMMDDHH24MISS(DateProc.createTimestamp()).replaceAll("-", "").replaceAll(" ", "").replaceAll(":", "").trim();
            // secure code is the SHA-256 of action|version|customer|service|key
            String secure_code = mInquireRequest.getAction() + "|" + mInquireRequest.getVersion()
                    + "|" + mInquireRequest.getCustomer_id() + "|" + mInquireRequest.getService_id() + "|" +
                    new HidingUtil().decryptKey(new HidingUtil().getSecretKeyMas());
            mInquireRequest.setTrans_date_time(transdatetime);
            mInquireRequest.setSecure_code(Util.sha256(secure_code));

            JSONObject jsonObject = new JSONObject();
            // A failure while building this body leaves out this wagon's request, so that wagon
            // cannot appear in the result.
            try {
                jsonObject.put("action", mInquireRequest.getAction());
                jsonObject.put("version", mInquireRequest.getVersion());
                jsonObject.put("provinceId", mInquireRequest.getProvince_id());
                jsonObject.put("customerId", mInquireRequest.getCustomer_id());
                jsonObject.put("billMonth", mInquireRequest.getBill_month());
                jsonObject.put("channelId", mInquireRequest.getChannel_id());
                jsonObject.put("serviceId", mInquireRequest.getService_id());
                jsonObject.put("serviceProviderId", "VIMO");
                jsonObject.put("transRequestId", mInquireRequest.getTrans_request_id());
                jsonObject.put("transDateTime", mInquireRequest.getTrans_date_time());
                jsonObject.put("phoneNumber", sessionManager.getPhoneNumber());
                jsonObject.put("email", sessionManager.getEmail());
                jsonObject.put("walletId",sessionManager.getWalletId());
                jsonObject.put("secureCode", mInquireRequest.getSecure_code());
                String json = jsonObject.toString();
                RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
                // Each wagon request gets its own subscribeOn(io), so each subscribes on its own
                // io worker instead of waiting behind the others on the zip's thread.
                data.add(TrainClient.getClient().create(TrainInterface.class)
                        .searchSeatByWagon("Bearer YOUR_VIMO_API_TOKEN",requestBody)
                        .subscribeOn(Schedulers.io()));


            }catch (Exception ex) {}

        }

        Observable.zip(data, new Function<Object[], SearchSeatWagonResponse>() {
                    @Override
                    public SearchSeatWagonResponse apply(Object[] objects) throws Exception {
                        // Starts as a success; it only ends up false through the error consumer
                        // below.
                        ArrayList<ToaXe> result = new ArrayList<>();
                        SearchSeatWagonResponse responseRs = new SearchSeatWagonResponse();
                        responseRs.isSuccess = true;
                        // temp1 maps a wagon id, taken from the first seat in that wagon's reply,
                        // to whether any seat in the reply is bookable. Replies that are not "00"
                        // or have no seats add no entry, and those wagons are then filtered out.
                        Map<Integer, Boolean> temp1 = new HashMap<>();
                        List<ToaXe> temp = new ArrayList<>();
                        for (Object o : objects) {

                            InquirePartnerElectricResponse  lr = (InquirePartnerElectricResponse) o;

                            String rspCode = lr.getResponseCode();
                            if(rspCode != null && rspCode.equalsIgnoreCase("00")) {
                                Gson gson = new Gson();
                                ListStations listStations = null;
                                if (lr.getOptions() != null && !"".equalsIgnoreCase(lr.getOptions()))
                                    listStations = gson.fromJson(lr.getOptions(), ListStations.class);
                                Log.e("data", "" + lr.getOptions());
                                if(listStations != null && listStations.getData() != null && !"".equalsIgnoreCase(listStations.getData())) {

                                    gson = new Gson();
                                    VimoSearchSeatByWagonResult stations = gson.fromJson(listStations.getData(),
                                            VimoSearchSeatByWagonResult.class);
                                    if(stations != null && stations.getChoChinhs() != null && stations.getChoChinhs().size() > 0) {
                                        // a wagon is available when any priced seat has status 3
                                        boolean isToaSeatAvaible = false;
                                        // The key comes from the seat data, not from the ToaXe the
                                        // request was built for. If two replies give the same id,
                                        // the later reply overwrites the earlier one.
                                        int id = stations.getChoChinhs().get(0).DMToaXeVatLyId;
                                        // Stops at the first match. For example, seats priced -1
                                        // with status 3 and 50000 with status 1 give false, while
                                        // adding a seat priced 0 with status 3 gives true.
                                        for (Seat seat : stations.getChoChinhs()) {
                                            if (seat.getGiaVe() >= 0 && seat.getStatus() != null
                                                    && seat.getStatus().Status == 3) {
                                                isToaSeatAvaible = true;
                                                break;
                                            }
                                        }
                                        temp1.put(id,isToaSeatAvaible ? true : false);

                                    }

                                }

                            }
                        }
                        // Walks the train's own wagon list, so the result keeps train order and
                        // holds the original ToaXe objects.
                        for(ToaXe toaXe : train.getToaXes()) {

                            // Both null checks are needed: get returns null for wagons with no
                            // entry, and unboxing that null would throw.
                            if(toaXe.getToaXeStatus() == 1 && temp1.get(toaXe.getId()) != null
                                    && temp1.get(toaXe.getId())) {
                                temp.add(toaXe);
                            }
                        }
                        // An empty list here still means success: every reply arrived, but no
                        // wagon qualified.
                        responseRs.toaXes = temp;
                        return responseRs;
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<SearchSeatWagonResponse>() {
                    @Override
                    public void accept(SearchSeatWagonResponse availableTrainServices) throws Exception {
                        Log.e("onSubscribe", "YOUR DATA IS HERE: " + availableTrainServices);
                        response.onResponse(availableTrainServices);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        Log.e("onSubscribe", "Throwable: " + throwable);
                        SearchSeatWagonResponse availableTrainServices = new SearchSeatWagonResponse();
                        // Failure from any wagon request, a bad cast or an exception in apply is
                        // reported as isSuccess false with toaXes left unset.
                        availableTrainServices.isSuccess = false;
                        response.onResponse(availableTrainServices);
                    }
                });
    }
}
