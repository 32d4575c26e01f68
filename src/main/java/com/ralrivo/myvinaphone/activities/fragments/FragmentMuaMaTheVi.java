/*
 * Builds the card-code purchase screen. onInitData shows the toolbar, fills a grid with eight
 * fixed denominations, shows the default amount and sets up the two provider images with VinaPhone
 * pre-selected. Tapping a grid cell updates mMenhGiaPicked and the amount text. Tapping a provider
 * image swaps the highlight images and sets mProvider. The pay button calls muaMaThe with the
 * activity, MainActivity.class and the subscriber number without its country code. The toolbar
 * icons open the transaction history or close this fragment.
 */
package com.ralrivo.myvinaphone.activities.fragments;

import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ralrivo.myvinaphone.R;
import com.ralrivo.myvinaphone.activities.MainActivity;
import com.ralrivo.myvinaphone.activities.adapter.GridViewMenhGiaAdapter;
import com.ralrivo.myvinaphone.activities.api.APIService;
import com.ralrivo.myvinaphone.activities.api.APIUtils;
import com.ralrivo.myvinaphone.activities.application.AppVNPT;
import com.ralrivo.myvinaphone.activities.base.BaseFragment;
import com.ralrivo.myvinaphone.activities.utils.CommonUtils;
import com.ralrivo.myvinaphone.activities.utils.ImageUtils;
import com.ralrivo.myvinaphone.activities.utils.enums.AnimationType;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.utils.FenbeNoSdkManager;

import java.util.ArrayList;

/**
 * Screen for buying a card code. The user picks a denomination and a provider, and payment is
 * handed to FenbeNoSdkManager.
 */
public class FragmentMuaMaTheVi extends BaseFragment {

    @BindView(R.id.rlMenuToolbar) RelativeLayout mRlToolbar;
    @BindView(R.id.ivMenuToolbar) ImageView mIvLichSu;
    @BindView(R.id.ivBack) ImageView mIvBack;
    @BindView(R.id.tvSoTienContent)TextView mTvSoTienContent;
    @BindView(R.id.gridViewMenhGia) GridView mGridViewMenhGia;
    @BindView(R.id.btnThanhToan)Button mBtnThanhToan;
    @BindView(R.id.tvTitleToolbar)TextView mTvTitleToolbar;
    @BindView(R.id.ivMuaMaVinaphone)ImageView mIvMuaVinaphone;
    @BindView(R.id.ivMuaMaMobi)ImageView mIvMuaMobi;

    APIService apiService;
    ArrayList<String> mListMenhGia= new ArrayList<>();
    GridViewMenhGiaAdapter mAdapter;
    /**
     * Starts in display form with a dot as the thousands separator; after a grid tap it holds
     * digits only, for example "20.000" becomes "20000".
     */
    private String mMenhGiaPicked = "10.000";
    private String mProvider = "";

    @Override
    public int getFrameContainer() {
        return R.layout.fragment_mua_ma_the;
    }

    @Override
    public boolean isShowBackButton() {
        return false;
    }

    @Override
    public void setupActionBar() {

    }

    @Override
    protected void onInitData() {
        mTvTitleToolbar.setText(R.string.tv_mua_ma_the_title);

        apiService = APIUtils.getSOService();

        mRlToolbar.setVisibility(View.VISIBLE);
        mIvLichSu.setVisibility(View.VISIBLE);
        // The initial amount is shown from the dotted default as is, without going through
        // numberFormat.
        mTvSoTienContent.setText(String.format(getString(R.string.d_unit),mMenhGiaPicked));
        // The adapter is created before the list is filled; initListItemMenhGia then notifies it
        // of the new items.
        mAdapter = new GridViewMenhGiaAdapter(getMainActivity(),mListMenhGia);
        initListItemMenhGia();
        initGridViewMenhGia();
        initProvider();

        ImageUtils.loadImageFromMipmap(getMainActivity(), R.drawable.vinaphone_2, mIvMuaVinaphone);
        ImageUtils.loadImageFromMipmap(getMainActivity(), R.drawable.mobie_1, mIvMuaMobi);
        // The default provider matches the highlighted VinaPhone image loaded just above.
        mProvider = "CARD_CODE_VNP";

    }

    /**
     * Each tap reloads both images so that only the chosen provider shows its "_2" drawable, and
     * records that provider's code.
     */
    private void initProvider() {
        mIvMuaVinaphone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ImageUtils.loadImageFromMipmap(getMainActivity(), R.drawable.vinaphone_2, mIvMuaVinaphone);
                ImageUtils.loadImageFromMipmap(getMainActivity(), R.drawable.mobie_1, mIvMuaMobi);
                mProvider = "CARD_CODE_VNP";
            }
        });

        mIvMuaMobi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ImageUtils.loadImageFromMipmap(getMainActivity(), R.drawable.vinaphone_1, mIvMuaVinaphone);
                ImageUtils.loadImageFromMipmap(getMainActivity(), R.drawable.mobie_2, mIvMuaMobi);
                mProvider = "CARD_CODE_MBP";
            }
        });

    }

    /**
     * Clears the list first, so repeated calls still end with the same eight values, from 10.000
     * up to 500.000.
     */
    private void initListItemMenhGia() {
        if(mListMenhGia!=null) {
            if(mListMenhGia.size()>0) {
                mListMenhGia.clear();
            }
            mListMenhGia.add(0, "10.000");
            mListMenhGia.add(1, "20.000");
            mListMenhGia.add(2, "30.000");
            mListMenhGia.add(3, "50.000");
            mListMenhGia.add(4, "100.000");
            mListMenhGia.add(5, "200.000");
            mListMenhGia.add(6, "300.000");
            mListMenhGia.add(7, "500.000");
        }
        if(mAdapter!=null) {
            mAdapter.notifyDataSetChanged();
        }

    }

    private void initGridViewMenhGia() {
        mGridViewMenhGia.setAdapter(mAdapter);

        mGridViewMenhGia.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Dots are stripped, and the digits are reformatted by CommonUtils.numberFormat
                // for the amount text below.
                mMenhGiaPicked = mListMenhGia.get(position).replace(".", "");
                if (mAdapter != null) {
                    mAdapter.setSelectedItem(position);
                    mTvSoTienContent.setText(String.format(getString(R.string.d_unit), CommonUtils.numberFormat(mMenhGiaPicked)));

                }
            }
        });

    }

    @OnClick(R.id.btnThanhToan)
    void onClickThanhToan(){
        // The picked amount and provider fields are not among the arguments passed here.
        FenbeNoSdkManager.getInstance().muaMaThe(getMainActivity(),MainActivity.class,CommonUtils.removeCountryCode(AppVNPT.API_MSISDN));
    }

    @OnClick(R.id.ivMenuToolbar)
    void onClickLichSu(){
        showNext(new FragmentLichSuGiaoDichVNPT(), AnimationType.Horizontal, true);
    }

    @OnClick(R.id.ivBack)
    void onClickBack(){
        getMainActivity().finishFragment();
    }

}
