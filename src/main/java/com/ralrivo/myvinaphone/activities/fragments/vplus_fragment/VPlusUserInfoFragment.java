/*
 * Fetches the signed-in member's VinaPhone Plus profile and shows it as a vertical list of label
 * and value rows. onViewCreated binds the layout and registers on EventBus. It then requests
 * member info using the VPlusHomeFragment token and the IMEI saved in SharePref, and sets up the
 * adapter. A successful response goes to loadContent. loadContent turns the data into ProfileInfo
 * rows, looks up gender in a string array and the ID document type and province in catalogues
 * cached in SharePref, then replaces the adapter's data. The EventBus registration is removed in
 * onDestroyView.
 */
package com.ralrivo.myvinaphone.activities.fragments.vplus_fragment;

import android.os.Bundle;
import android.util.Log;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ralrivo.myvinaphone.R;
import com.ralrivo.myvinaphone.activities.adapter.vplus_adapter.ProfileAdapter;
import com.ralrivo.myvinaphone.activities.api.APIUtils;
import com.ralrivo.myvinaphone.activities.application.AppVNPT;
import com.ralrivo.myvinaphone.activities.base.BaseFragment;
import com.ralrivo.myvinaphone.activities.eventbus.vplus.VPlusGetInfoEvent;
import com.ralrivo.myvinaphone.activities.models.vplus_model.ProfileInfo;
import com.ralrivo.myvinaphone.activities.models.vplus_model.VPlusGetDMResModel;
import com.ralrivo.myvinaphone.activities.models.vplus_model.VPlusInfoResModel;
import com.ralrivo.myvinaphone.activities.models.vplus_model.VPlusProvinceResModel;
import com.ralrivo.myvinaphone.activities.utils.SharePref.SharePref;
import com.ralrivo.myvinaphone.activities.utils.enums.AnimationType;
import com.ralrivo.myvinaphone.databinding.FragmentVplusUserInfoBinding;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class VPlusUserInfoFragment extends BaseFragment
{

    /**
     * Created in initAdapter and filled only by loadContent; it holds an empty list until a
     * successful member-info response arrives.
     */
    private ProfileAdapter mProfileAdapter;
    private FragmentVplusUserInfoBinding binding;
    private EventBus bus;
    private String token;

    public static VPlusUserInfoFragment getInstance() {
        return new VPlusUserInfoFragment();
    }

    @Override
    public int getFrameContainer() {
        return R.layout.fragment_vplus_user_info;
    }

    @Override
    protected void onInitData() {
    }

    @Override
    public boolean isShowBackButton() {
        return false;
    }

    @Override
    public void setupActionBar() {

    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        binding = FragmentVplusUserInfoBinding.bind(view);

        getArguments();
        apiServiceVPlus = APIUtils.getVPlusService();
        bus = EventBus.getDefault();
        // Registration here is paired with the unregister in onDestroyView, so each created view
        // holds one registration. EventBus throws if the same subscriber registers twice.
        bus.register(this);

        // The request is sent before initAdapter runs. This works because the Retrofit callback is
        // delivered later on the main thread, after this method has returned and the adapter
        // exists.
        getUserData(VPlusHomeFragment.TOKEN_VPLUS);
        initAdapter();
    }

    /**
     * Any click the adapter reports opens VPlusHistoryFragment with a vertical animation.
     */
    private ProfileAdapter.IClickItemListener listener = () -> {
        showNext(new VPlusHistoryFragment(),AnimationType.Vertical, true);
    };

    private void initAdapter() {
        mProfileAdapter = new ProfileAdapter(new ArrayList<>());
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));
        binding.recyclerView.setAdapter(mProfileAdapter);
        mProfileAdapter.setListener(listener);
    }

    public void getUserData(String token){
        // The loading view is hidden again on both the response and the failure paths.
        showLoadingWithout();

        // Falls back to an empty string when no IMEI has been saved under this key.
        String imei = SharePref.read("IMEI", "");

        Call<VPlusInfoResModel> Call = apiServiceVPlus.getMemberInfo(token, imei);
        Call.enqueue(new Callback<VPlusInfoResModel>() {
            @Override
            public void onResponse(Call<VPlusInfoResModel> Call, Response<VPlusInfoResModel> response) {
                hideLoadingWithout();
                try{
                   // A successful HTTP status is not enough; the body's error code must also be
                   // 200. Any exception while handling the response is logged, and the list
                   // keeps its previous rows.
                   if(response.isSuccessful() && response.body()!= null && response.body().getErrorCode() == 200) {
                       VPlusInfoResModel.VplusGetInfoData data = null;
                       if(response.body().getData()!= null) {
                           Log.d("app.log", "response = " + response.body().getData().getTenHoiVien());
                           data = response.body().getData();
                           Log.d("app.log", "name = " + data.getTenHoiVien());
                           // A successful response whose data object is null leaves the list as it
                           // was.
                           loadContent(data);
                       }
                   }
                }catch (Exception e){
                    Log.e("app.log", "Failed to load member info", e);
                }
            }

            @Override
            public void onFailure(Call<VPlusInfoResModel> Call, Throwable t) {
                // On a network failure only the loading view is hidden, and no rows are built.
                hideLoadingWithout();
            }
        });
    }

    /**
     * Builds the rows in a fixed display order and replaces the adapter's content in one call.
     * Null text fields become empty strings, so those rows still appear. The province row is the
     * exception: it is added only when a matching province is found.
     */
    private void loadContent(VPlusInfoResModel.VplusGetInfoData data) {
        ArrayList<ProfileInfo> items = new ArrayList<>();
        items.add(new ProfileInfo("Họ và tên", data.getTenHoiVien() != null ? data.getTenHoiVien() : "", false));
        items.add(new ProfileInfo("Số điện thoại", data.getSoDienThoai()!= null ? data.getSoDienThoai() : "", false));
        items.add(new ProfileInfo("Loại thuê bao", data.getLoaiThueBao() != null ? data.getLoaiThueBao() : "", false));
        // Points come from the first entry of the points list only. An empty list, a null first
        // entry or a null amount gives an empty value. This is the only row built with true as the
        // third argument.
        items.add(new ProfileInfo("Điểm tích lũy",data.getDiem() != null && !data.getDiem().isEmpty() && data.getDiem().get(0) !=null && data.getDiem().get(0).getSoDiem() !=null ? data.getDiem().get(0).getSoDiem().toString()  : "", true));
        items.add(new ProfileInfo("Hạng hội viên", data.getTenHangHoiVien() != null ? data.getTenHangHoiVien() : "", false));
        items.add(new ProfileInfo("Email", data.getEmail()!= null ?data.getEmail() : "", false));
        items.add(new ProfileInfo("Tên đăng nhập", data.getTenDangNhap()!= null ? data.getTenDangNhap() : "", false));

        // Gender is stored as an index into the sex_array resource. With a three-entry array, 1
        // shows the second entry and 5 shows an empty value.
        String[] sex_stringArray = getContext().getResources().getStringArray(R.array.sex_array);
        items.add(new ProfileInfo("Giới tính",data.getGioiTinh() != null && data.getGioiTinh() < sex_stringArray.length ? sex_stringArray[data.getGioiTinh()] : "", false));

        items.add(new ProfileInfo("Ngày sinh", data.getNgaySinh() != null ? data.getNgaySinh() : "", false));
        items.add(new ProfileInfo("Ngày đăng ký hội viên",data.getNgayDangKy(), false));

        boolean isFind = false;
        ArrayList<VPlusGetDMResModel.DmGiayToDinhDanh> giayToDinhDanhArrayList = SharePref.loadDMGiayToVPlus();
        // The document type id arrives as a string and is matched as an integer against the cached
        // catalogue. "12" matches the entry with id 12, while null or "abc" parse to null and skip
        // the search.
        Integer giayToId = parseId(data.getGiaytodinhdanhId());
        if(giayToDinhDanhArrayList != null && giayToId != null)
        for(VPlusGetDMResModel.DmGiayToDinhDanh item : giayToDinhDanhArrayList){
            if(giayToId.equals(item.getId())){
                items.add(new ProfileInfo("Loại GT", item.getTenGiayToDinhDanh(), false));
                isFind = true;
                break;
            }
        }

        // Shows Khác when the catalogue is missing, the id cannot be parsed, or no catalogue entry
        // matches.
        if(!isFind){
            items.add(new ProfileInfo("Loại GT", "Khác", false));
        }
        items.add(new ProfileInfo("Số GT",data.getSogiaytodinhdanh() != null ? data.getSogiaytodinhdanh() : "", false));
        items.add(new ProfileInfo("Nơi cấp",data.getNoicapgiaytodinhdanh() != null ? data.getNoicapgiaytodinhdanh() : "", false));
        items.add(new ProfileInfo("Quốc tịch", data.getQuocTich() != null ? data.getQuocTich(): "", false));

        // Provinces come from the SharePref cache. When the cache is null or empty,
        // getListDMDiaBanVPlus is called and the cache is read again right away.
        ArrayList<VPlusProvinceResModel.DiaBan> provinceResModels = null;
        if(SharePref.loadDMDiaBan() != null && SharePref.loadDMDiaBan().size() > 0){
            provinceResModels = SharePref.loadDMDiaBan();
        }else {
            getListDMDiaBanVPlus();
            provinceResModels = SharePref.loadDMDiaBan();
        }

        // Stops at the first province whose id equals the member's province id. With no match, no
        // Tỉnh/TP row is added.
        for(VPlusProvinceResModel.DiaBan item : provinceResModels){
            if(item.getId().equals(data.getTinhId())){
                items.add(new ProfileInfo("Tỉnh/TP",item.getTenDiaBan(), false));
                break;
            }
        }

        items.add(new ProfileInfo("Địa chỉ", data.getDiaChi()!= null ? data.getDiaChi() : "", false));

        mProfileAdapter.setNewData(items);
    }

    /**
     * Returns null instead of throwing for null or non-numeric input, so the caller treats both
     * like an unknown id.
     */
    private static Integer parseId(String id) {
        if (id == null) return null;
        try {
            return Integer.valueOf(id);
        } catch (NumberFormatException e) {
            return null;
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if(isVisibleToUser) {
            // Sends an analytics event with a count of 1 each time this page becomes visible to
            // the user.
            AppVNPT.getInstance().sendEventLog("So_luot_vao_man_hinh_VinaPhone_plus_Thong_tin_hoi_vien", "onClick", 1);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        Log.d("app.log", "UnRegister EVENTBUS");
        bus.unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onTokenReceiverEvent(VPlusGetInfoEvent obj) {
        // Only logs the message carried by the event; the profile list is not changed here.
        Log.d("app.log", "Receiver TOKEN_VPLUS = " + obj.getMessage());
        obj.getType();
    }
}
