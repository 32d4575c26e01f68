/*
 * Fragment for the about screen. On data initialisation it sets the toolbar title and shows the
 * installed app version. It also wires clicks for going back and for opening AboutDetailFragment,
 * and its views are bound with ButterKnife in onViewCreated. The back icon goes back through the
 * main activity's finishFragment, while the action bar home item goes back through the activity's
 * back press.
 */
package com.ralrivo.myvinaphone.activities.fragments;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ralrivo.myvinaphone.R;
import com.ralrivo.myvinaphone.activities.api.APIService;
import com.ralrivo.myvinaphone.activities.api.APIUtils;
import com.ralrivo.myvinaphone.activities.base.BaseFragment;

public class AboutFragment extends BaseFragment {
    APIService apiService;
    @BindView(R.id.ivBack)
    ImageView mIvBack;
    @BindView(R.id.rlGioiThieu)
    RelativeLayout mRlGioiThieu;
    @BindView(R.id.tvTitleToolbar)
    TextView mTvTitleToolbar;

    @BindView(R.id.tvVerson)
    TextView tvVerson;


    @Override
    protected void onInitData() {
        apiService = APIUtils.getSOService();
        mTvTitleToolbar.setText(getString(R.string.tv_about));
        getVersionApp();
    }

    private void getVersionApp() {
        try {
            PackageInfo packageInfo = getMainActivity().getPackageManager().getPackageInfo(getMainActivity().getPackageName(), 0);
            // Every dot is removed from the version name before display, so "1.2.3" shows as
            // "123".
            String version = packageInfo.versionName.replaceAll("\\.", "");
            tvVerson.setText(version);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ButterKnife.bind(this, view);
    }

    @OnClick(R.id.ivBack)
    void onBackClick() {
        getMainActivity().finishFragment();
    }

    @OnClick(R.id.rlGioiThieu)
    void onClickRlGioiThieu() {
        AboutDetailFragment aboutFragment = new AboutDetailFragment();
        getMainActivity().addFragmentWithoutBaseFragment(aboutFragment, aboutFragment.getClass().getName());
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // Only the home item triggers a back press, yet true is returned for every item, so no
        // selection reaches other handlers.
        if (item.getItemId() == android.R.id.home) {
            ((AppCompatActivity) getActivity()).onBackPressed();
        }
        return true;
    }


    @Override
    public int getFrameContainer() {

        return R.layout.fragment_about_new;
    }

    @Override
    public boolean isShowBackButton() {
        return false;
    }

    @Override
    public void setupActionBar() {

    }
}
