/*
 * Shows a contract image loaded from a file path and lets the user close, skip or confirm it.
 * newInstance stores the path in the arguments. onViewCreated binds the view, decodes the file
 * into the image view and wires the three buttons. Confirm hands off to the listener given through
 * setListener, and close pops this fragment off the parent back stack.
 */
package com.ralrivo.myvinaphone.activities.fragments.vin;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;

import com.ralrivo.myvinaphone.R;
import com.ralrivo.myvinaphone.activities.VinActivity;
import com.ralrivo.myvinaphone.activities.base.BaseFragment;
import com.ralrivo.myvinaphone.databinding.FragmentVinSimReviewBinding;

public class VinReviewFragment extends BaseFragment {

    public static final String TAG = "VinReviewFragment";

    /**
     * Argument key: newInstance writes the image file path under it and onViewCreated reads it
     * back.
     */
    public static final String PATH = "contract_file_path";

    private FragmentVinSimReviewBinding binding;

    private IConfirmListener listener;

    public interface IConfirmListener {
        void onClick();
    }

    public void setListener(IConfirmListener listener) {
        this.listener = listener;
    }

    @Override
    public int getFrameContainer() {
        return R.layout.fragment_vin_sim_review;
    }

    @Override
    public boolean isShowBackButton() {
        return false;
    }

    @Override
    protected void onInitData() {

    }

    @Override
    public void setupActionBar() {

    }

    /**
     * The path goes into the fragment arguments rather than a field, so the framework restores it
     * when the fragment is re-created.
     */
    public static VinReviewFragment newInstance(String path) {
        VinReviewFragment fragment = new VinReviewFragment();
        Bundle bundle = new Bundle();
        bundle.putString(PATH, path);
        fragment.setArguments(bundle);

        return fragment;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        binding = FragmentVinSimReviewBinding.bind(view);

        if (getArguments() != null) {
            setLayoutView(getArguments().getString(PATH));
        }

        setOnClickListener();
    }

    /**
     * BitmapFactory.decodeFile returns null when the file is absent or can't be decoded, and
     * setImageBitmap(null) then leaves the image view empty.
     */
    private void setLayoutView(String path) {
        Bitmap myBitmap = BitmapFactory.decodeFile(path);
        binding.ivContract.setImageBitmap(myBitmap);

    }

    private void setOnClickListener() {
        binding.ivClose.setOnClickListener(view -> getParentFragmentManager().popBackStack());

        binding.tvSkip.setOnClickListener(view -> ((VinActivity) getActivity()).skip());

        binding.btnConfirm.setOnClickListener(view -> {
            // The button stays disabled for 3000 ms after a tap, so taps within those three
            // seconds don't reach the listener again.
            binding.btnConfirm.setClickable(false);

            listener.onClick();
            new Handler().postDelayed((Runnable) () -> binding.btnConfirm.setClickable(true), 3000);
        });
    }

}
