/*
 * Shows three horizontally scrolling offer sections (gifts, point-exchange items and partner
 * offers), each with a notice text and a "more" row. onViewCreated binds the views, builds one
 * adapter per section, then starts the network loads. Results arrive asynchronously, and each
 * callback fills its adapter and toggles its section's notice and "more" row. Tokens, the
 * registered flag, the rank list and the icon table come from static fields of VPlusHomeFragment,
 * and getUserData writes the matched rank id and icon back into them. The category lists that
 * drive the per-category requests are read from SharePref.
 */
package com.ralrivo.myvinaphone.activities.fragments.vplus_fragment;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ralrivo.myvinaphone.R;
import com.ralrivo.myvinaphone.activities.adapter.vplus_adapter.HorizontalRecyclerAdapter;
import com.ralrivo.myvinaphone.activities.api.APIUtils;
import com.ralrivo.myvinaphone.activities.application.AppVNPT;
import com.ralrivo.myvinaphone.activities.base.BaseFragment;
import com.ralrivo.myvinaphone.activities.eventbus.vplus.VPlusUpdateHomeEvent;
import com.ralrivo.myvinaphone.activities.models.vplus_model.VPlusGetDMResModel;
import com.ralrivo.myvinaphone.activities.models.vplus_model.VPlusGiftMoreResModel;
import com.ralrivo.myvinaphone.activities.models.vplus_model.VPlusInfoResModel;
import com.ralrivo.myvinaphone.activities.utils.ImageUtils;
import com.ralrivo.myvinaphone.activities.utils.SharePref.SharePref;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class VPlusUuDaiInfoFragment2 extends BaseFragment {


    /**
     * This and every bound view below are assigned by ButterKnife.bind in onViewCreated and are
     * null before it runs.
     */
    @BindView(R.id.recycler_uudai_item)
    RecyclerView recycler_uudai;

    @BindView(R.id.recycler_uudai_doidiem)
    RecyclerView recycler_uudai_doidiem;

    @BindView(R.id.recycler_uudai_lienket)
    RecyclerView recycler_uudai_lienket;



    @BindView(R.id.more_rl_gift)
    RelativeLayout more_rl_gift;

    @BindView(R.id.more_rl_doidiem)
    RelativeLayout more_rl_doidiem;

    @BindView(R.id.more_rl_lienket)
    RelativeLayout more_rl_lienket;



    @BindView(R.id.img_icon1)
    ImageView img_icon1;

    @BindView(R.id.img_icon2)
    ImageView img_icon2;

    @BindView(R.id.img_icon3)
    ImageView img_icon3;

    @BindView(R.id.gift_notice_txt)
    TextView gift_notice_txt;

    @BindView(R.id.doidiem_notice_txt)
    TextView doidiem_notice_txt;

    @BindView(R.id.lienket_notice_txt)
    TextView lienket_notice_txt;


    /**
     * Set from getContext() before setupUI and before any request is enqueued; callbacks use it to
     * resolve strings and drawables.
     */
    private Context mContext;
    private String token;


    /**
     * Created in setupUI for each new view; the request callbacks fill them.
     */
    HorizontalRecyclerAdapter adapterGift;
    HorizontalRecyclerAdapter adapterDoiDiem;
    HorizontalRecyclerAdapter adapterLienKet;

    private EventBus bus;

    /**
     * Sets no arguments, so for instances made here onViewCreated finds a null bundle and the
     * token field stays null.
     */
    public static VPlusUuDaiInfoFragment2 getInstance() {
        VPlusUuDaiInfoFragment2 mFragment = new VPlusUuDaiInfoFragment2();
        return mFragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Only a caller that attached arguments supplies TOKEN; the requests below use the
        // VPlusHomeFragment tokens, not this field.
        Bundle bundle = this.getArguments();
        if(bundle!= null)
        {
            token= bundle.getString("TOKEN");
        }


        // Binding has to come before setupUI and the loads, which all touch the bound views; done
        // earlier, they would hit null fields.
        ButterKnife.bind(this, view);

        // Assigned before any load method runs, because each of them enqueues its call on this
        // service.
        apiServiceVPlus = APIUtils.getVPlusService();

        Log.d("minh.tran", "Register EVENTBUS VPlusUuDaiInfoFragment");

        // setupUI passes mContext to its layout managers and adapters, so the context must be
        // fetched first.
        mContext = getContext();

        setupUI();

        // Lists kept from an earlier view of this same instance are emptied; loadGiftDataWithDMId
        // replaces listGift with a new list anyway.
        if(listGift != null)
            listGift.clear();
        if(listDoiDiem != null)
            listDoiDiem.clear();

        if(listDoiLienKet != null)
            listDoiLienKet.clear();

        // Registered members get partner offers for their own rank, others for rank 1
        if (VPlusHomeFragment.IS_REGISTED)
            getUserData(VPlusHomeFragment.TOKEN_VPLUS);
        else
            getLienKetData(VPlusHomeFragment.TOKEN_VPLUS,VPlusHomeFragment.TOKEN_DEV_VPLUS, 1);
        
        // These loads run concurrently, so their callbacks can complete in any order.
        loadGiftDataWithDMId();

        getDoiDiemData(VPlusHomeFragment.TOKEN_VPLUS,VPlusHomeFragment.TOKEN_DEV_VPLUS);



    }


    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

        // Sends one analytics event each time the fragment becomes visible to the user, so
        // repeated visits are counted again.
        if (isVisibleToUser) {
            AppVNPT.getInstance().sendEventLog("So_luot_vao_man_hinh_VinaPhone_plus_Thong_tin_uu_dai","onClick",1);
        }

    }


    @Override
    public void setupActionBar() {

    }

    @Override
    protected void onInitData() {
    }


    @Override
    public int getFrameContainer() {
        return R.layout.fragment_vplus_uudai_info_2;
    }

    @Override
    public boolean isShowBackButton() {
        return false;
    }



    /**
     * Each "more" row only posts a VPlusUpdateHomeEvent on the default EventBus with its own code
     * (1 for gifts, 2 for point exchange, 9 for partner offers); the subscriber decides what
     * happens.
     */
    @OnClick(R.id.more_rl_gift)
    public void OnMoreGiftClick() {
        EventBus.getDefault().post(new VPlusUpdateHomeEvent(1));
    }

    @OnClick(R.id.more_rl_doidiem)
    public void OnMoreDoiDiemClick() {
        EventBus.getDefault().post(new VPlusUpdateHomeEvent(2));
    }
    @OnClick(R.id.more_rl_lienket)
    public void OnMoreLienKetClick() {
        EventBus.getDefault().post(new VPlusUpdateHomeEvent(9));
    }








    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }





    /**
     * Fetches member info using the stored IMEI, or an empty string if none is saved. Processing
     * continues only on an HTTP success whose body has error code 200 and non-null data; the
     * member's rank name is then matched against VPlusHomeFragment.listHangHoiVien.
     */
    public void getUserData(String token)
    {
        String IMEI=SharePref.read("IMEI", "");
        apiServiceVPlus.getMemberInfo(token,IMEI).enqueue(new Callback<VPlusInfoResModel>() {
            @Override
            public void onResponse(Call<VPlusInfoResModel> call, Response<VPlusInfoResModel> response) {
                try {

                    if(response.isSuccessful()&&response.body()!=null&&response.body().getErrorCode()==200&&response.body().getData()!=null)
                    {

                        Log.d("minh.tran", "response = "+response.body().getData().getTenHoiVien());
                        VPlusInfoResModel.VplusGetInfoData vPlusInfoResModel = response.body().getData();

                        if(vPlusInfoResModel.getTenHangHoiVien()!=null)
                        {
                            // Find the member's rank to pick its icon and load matching partner offers
                            for(int i = 0;i<VPlusHomeFragment.listHangHoiVien.size();i++)
                            {
                                VPlusGetDMResModel.DmHangHoiVien item = VPlusHomeFragment.listHangHoiVien.get(i);
                                // If no entry matches, nothing is set and no partner-offer request
                                // is made for this registered member; if several entries share the
                                // name, each match issues its own request.
                                if(vPlusInfoResModel.getTenHangHoiVien().equals(item.getTenHangHoiVien())) {
                                    VPlusHomeFragment.ID_HANGHOIVIEN = item.getId();
                                    // Rank ids are used as 1-based indexes: id 1 picks
                                    // resource_imgList[0] and id 3 picks [2]. An id outside the
                                    // array throws here, and the catch below discards it, so the
                                    // icons and partner offers are left unloaded.
                                    VPlusHomeFragment.RESOURCE_HANGHOIVIEN_SELECT =  VPlusHomeFragment.resource_imgList[VPlusHomeFragment.ID_HANGHOIVIEN-1];
                                    // The same rank icon is loaded into all three section headers.
                                    ImageUtils.loadImageFromDrawable(mContext, mContext.getResources().getDrawable(VPlusHomeFragment.RESOURCE_HANGHOIVIEN_SELECT), img_icon1);
                                    ImageUtils.loadImageFromDrawable(mContext,  mContext.getResources().getDrawable( VPlusHomeFragment.RESOURCE_HANGHOIVIEN_SELECT), img_icon2);
                                    ImageUtils.loadImageFromDrawable(mContext,  mContext.getResources().getDrawable( VPlusHomeFragment.RESOURCE_HANGHOIVIEN_SELECT), img_icon3);
                                    getLienKetData(VPlusHomeFragment.TOKEN_VPLUS,VPlusHomeFragment.TOKEN_DEV_VPLUS, VPlusHomeFragment.ID_HANGHOIVIEN);

                                }
                            }
                        }

                    }

                }
                catch (Exception e)
                {

                }

            }
            // A network failure is only logged; the icons and the partner section keep their
            // current state.
            @Override
            public void onFailure(Call<VPlusInfoResModel> call, Throwable t) {
                Log.d("minh.tran", "onFailure");
                Log.d("minh.tran", String.valueOf(t.getMessage()));
            }
        });
    }


    private ArrayList<VPlusGiftMoreResModel.GiftItem> listGift;

    private ArrayList<VPlusGiftMoreResModel.GiftItem> listDoiDiem;

    private ArrayList<VPlusGiftMoreResModel.GiftItem> listDoiLienKet;



    /**
     * Must run after binding and before any request callback, because every callback writes into
     * these adapters.
     */
    public void setupUI()
    {

        LinearLayoutManager HorizontalLayout_gift
                = new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false);
        recycler_uudai.setLayoutManager(HorizontalLayout_gift);

        adapterGift = new HorizontalRecyclerAdapter(mContext, 0);
        recycler_uudai.setAdapter(adapterGift);


        // With HORIZONTAL orientation the span count of 2 sets the number of rows, so
        // point-exchange items lie in two rows that scroll sideways.
        GridLayoutManager GridLayout_gift_doidiem
                = new GridLayoutManager(mContext,2,LinearLayoutManager.HORIZONTAL, false);
        recycler_uudai_doidiem.setLayoutManager(GridLayout_gift_doidiem);

        adapterDoiDiem = new HorizontalRecyclerAdapter(mContext, 3);
        recycler_uudai_doidiem.setAdapter(adapterDoiDiem);



        LinearLayoutManager LayoutManager_gift_lienket
                = new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false);
        recycler_uudai_lienket.setLayoutManager(LayoutManager_gift_lienket);

        adapterLienKet = new HorizontalRecyclerAdapter(mContext, 0);
        recycler_uudai_lienket.setAdapter(adapterLienKet);

    }


    // One request per offer type; each result is appended to the adapter
    public void getDoiDiemData(String token, String tokenDev)
    {
        Log.d("minh.tran", "getGiftData");
        // INVISIBLE keeps the notice's space until a callback sets it; with an empty category list
        // no callback runs and it stays invisible.
        doidiem_notice_txt.setVisibility(View.INVISIBLE);


        ArrayList<VPlusGetDMResModel.DmLoaiUuDai> listCTUD = SharePref.loadDMLoaiUuDaiVPlus();
        for (VPlusGetDMResModel.DmLoaiUuDai item:listCTUD)
        {

            // The category id is sent as a decimal string (id 4 becomes "4") along with fixed
            // arguments; one request goes out per category.
            apiServiceVPlus.getDoiDiemList(token,tokenDev,"Mobile","" +item.getId().intValue(),"0","0","10").enqueue(new Callback<VPlusGiftMoreResModel>() {
                @Override
                public void onResponse(Call<VPlusGiftMoreResModel> call, Response<VPlusGiftMoreResModel> response) {
                    try {

                        if(response.isSuccessful()&&response.body()!=null)
                        {

                            VPlusGiftMoreResModel arrGift = response.body();

                            // listDoiDiem holds only the latest response's data, while addList is
                            // called with each non-empty response.
                            listDoiDiem = arrGift.getData();
                            if(listDoiDiem != null && listDoiDiem.size()>0)
                                adapterDoiDiem.addList(listDoiDiem);
                            // Visibility is decided from the adapter's item count rather than from
                            // this response, so a category that returns nothing does not hide
                            // items already shown.
                            if(adapterDoiDiem.getItemCount() == 0) {
                                doidiem_notice_txt.setVisibility(View.VISIBLE);
                                more_rl_doidiem.setVisibility(View.GONE);
                            }
                            else {
                                doidiem_notice_txt.setVisibility(View.GONE);
                                more_rl_doidiem.setVisibility(View.VISIBLE);
                            }

                        }

                    }
                    catch (Exception e)
                    {
                    }

                }
                @Override
                public void onFailure(Call<VPlusGiftMoreResModel> call, Throwable t) {
                    // A failure shows the network notice but leaves more_rl_doidiem as it was; a
                    // later successful response with items sets the notice to GONE.
                    doidiem_notice_txt.setVisibility(View.VISIBLE);
                    doidiem_notice_txt.setText(mContext.getResources().getString(R.string.network_error_noti));
                }
            });
        }

    }


    /**
     * Requests partner offers for the given rank id, sent as a string in the last argument: 1 for
     * unregistered users, or the matched id from getUserData.
     */
    public void getLienKetData(String token, String tokenDev, int id)
    {
        Log.d("minh.tran", "getGiftData");
        lienket_notice_txt.setVisibility(View.INVISIBLE);
        apiServiceVPlus.getHoiVienList(token,tokenDev,"Mobile","0","0","10",""+id).enqueue(new Callback<VPlusGiftMoreResModel>() {
            @Override
            public void onResponse(Call<VPlusGiftMoreResModel> call, Response<VPlusGiftMoreResModel> response) {
                try {

                    if(response.isSuccessful()&&response.body()!=null)
                    {

                        VPlusGiftMoreResModel arrGift = response.body();

                        listDoiLienKet = arrGift.getData();
                        if(listDoiLienKet != null && listDoiLienKet.size()>0)
                        {

                            // The adapter gets the whole response and is refreshed; the "more" row
                            // appears only when there is data.
                            adapterLienKet.updateList(listDoiLienKet);
                            adapterLienKet.notifyDataSetChanged();
                            more_rl_lienket.setVisibility(View.VISIBLE);
                            lienket_notice_txt.setVisibility(View.GONE);
                        }
                        else {
                            // A missing or empty data list shows the no-data text and hides the
                            // "more" row; an unsuccessful HTTP status or a null body changes
                            // nothing.
                            lienket_notice_txt.setVisibility(View.VISIBLE);
                            lienket_notice_txt.setText(mContext.getResources().getString(R.string.no_data_error_noti));
                            more_rl_lienket.setVisibility(View.GONE);
                        }


                    }

                }
                catch (Exception e)
                {

                }

            }
            @Override
            public void onFailure(Call<VPlusGiftMoreResModel> call, Throwable t) {
                // A failure sets the network notice but leaves more_rl_lienket in its current
                // state.
                lienket_notice_txt.setVisibility(View.VISIBLE);
                lienket_notice_txt.setText(mContext.getResources().getString(R.string.network_error_noti));
            }
        });
    }



    /**
     * Makes a single gift request with "0" where loadGiftDataWithDMId passes a category id, and
     * replaces listGift with that one response; onViewCreated loads gifts through
     * loadGiftDataWithDMId instead.
     */
    public void getGiftData(String token, String tokenDev)
    {
        Log.d("minh.tran", "getGiftData");
        gift_notice_txt.setVisibility(View.INVISIBLE);
        apiServiceVPlus.getGiftList(token,tokenDev,"Mobile","0","0","0","10").enqueue(new Callback<VPlusGiftMoreResModel>() {
            @Override
            public void onResponse(Call<VPlusGiftMoreResModel> call, Response<VPlusGiftMoreResModel> response) {
                try {


                    if(response.isSuccessful()&&response.body()!=null)
                    {
                        Log.d("minh.tran", "POST VPlusUuDaiGiftEvent");
                        VPlusGiftMoreResModel arrGift = response.body();

                        listGift = arrGift.getData();
                        if(listGift != null && listGift.size()>0)
                        {

                            adapterGift.updateList(listGift);
                            adapterGift.notifyDataSetChanged();
                            // Unlike the empty branch, success leaves gift_notice_txt INVISIBLE,
                            // as it was set above.
                            more_rl_gift.setVisibility(View.VISIBLE);
                        }
                        else {
                            gift_notice_txt.setVisibility(View.VISIBLE);
                            gift_notice_txt.setText(mContext.getResources().getString(R.string.no_data_error_noti));
                            more_rl_gift.setVisibility(View.GONE);
                        }


                    }

                }
                catch (Exception e)
                {

                }

            }
            @Override
            public void onFailure(Call<VPlusGiftMoreResModel> call, Throwable t) {
                gift_notice_txt.setVisibility(View.VISIBLE);
                gift_notice_txt.setText(mContext.getResources().getString(R.string.network_error_noti));
            }
        });
    }
    



    // Loads gifts for every promotion category and merges them into one list
    public void loadGiftDataWithDMId()
    {
        Log.d("minh.tran", "loadGiftDataWithDMId");
        gift_notice_txt.setVisibility(View.INVISIBLE);
        // One loader serves every request, and each response or failure calls hideLoadingWithout,
        // so the loader disappears at the first callback rather than the last.
        showLoadingWithout();

        // A fresh list for each load; the callbacks append into it, so results from an earlier
        // load are not kept.
        listGift = new ArrayList<>();

        ArrayList<VPlusGetDMResModel.DmLoaiChuongTrinhUuDai> listCTUD = SharePref.loadDMLoaiCTUuDai();
        for (VPlusGetDMResModel.DmLoaiChuongTrinhUuDai item:listCTUD)
        {
            // Results are merged in arrival order, not category order: if two categories return 3
            // and 4 items, the section ends with 7 in whichever order they came back.
            apiServiceVPlus.getGiftList(VPlusHomeFragment.TOKEN_VPLUS,VPlusHomeFragment.TOKEN_DEV_VPLUS,"Mobile","" +item.getId().intValue(),"0","0","10").enqueue(new Callback<VPlusGiftMoreResModel>() {
                @Override
                public void onResponse(Call<VPlusGiftMoreResModel> call, Response<VPlusGiftMoreResModel> response) {

                    hideLoadingWithout();

                    if(response.isSuccessful()&&response.body()!=null)
                    {
                        Log.d("minh.tran", "POST VPlusUuDaiGiftEvent");
                        VPlusGiftMoreResModel arrGift = response.body();

                        if(arrGift.getData()!= null && arrGift.getData().size()>0)
                        {
                            listGift.addAll(arrGift.getData());

                            // The whole merged list is passed again after each addition, so the
                            // section shows everything received so far.
                            adapterGift.updateList(listGift);
                            adapterGift.notifyDataSetChanged();
                        }

                        // The notice follows the merged total: once any category has returned
                        // items, a later empty category does not bring back the no-data text.
                        if(listGift.size() == 0) {
                            gift_notice_txt.setVisibility(View.VISIBLE);
                            gift_notice_txt.setText(mContext.getResources().getString(R.string.no_data_error_noti));
                        }
                        else
                            gift_notice_txt. setVisibility(View.GONE);

                    }

                }
                @Override
                public void onFailure(Call<VPlusGiftMoreResModel> call, Throwable t) {
                    hideLoadingWithout();
                    // One failed category shows the network notice even if others succeed; a later
                    // successful response with items hides it again.
                    gift_notice_txt.setVisibility(View.VISIBLE);
                    gift_notice_txt.setText(mContext.getResources().getString(R.string.network_error_noti));
                }
            });
        }
        // With no categories no callback would ever run, so the loader is hidden here instead.
        if (listCTUD.isEmpty())
            hideLoadingWithout();

    }




}
