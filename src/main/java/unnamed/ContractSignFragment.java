/*
 * Final step that offers to sign the contract now or later. btnNext opens the signing activity for
 * a result, while btnClose ends the host activity with a close result. Both the back and close
 * icons end up hidden, so these two buttons are the only actions.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import vnpt.it3.econtract.R;
import vnpt.it3.econtract.data.Constants;
import vnpt.it3.econtract.ui.main.hopdong.EcontractHopDongActivity;
import vnpt.it3.econtract.ui.main.thongtin.EcontractThongTinActivity;

public class ContractSignFragment extends BaseLoadFragment implements BaseEcontractActivity.StepListener, View.OnClickListener {
    /**
     * Hides the base field with the concrete host type. It is assigned at the end of setupViews,
     * before any button can be tapped.
     */
    public EcontractThongTinActivity activity;
    public View rootView;

    @Override
    public void onNextStep() {

    }

    @Override
    public void setupViews() {
        ImageView ivBack = rootView.findViewById(R.id.ivBack);
        ImageView ivClose = rootView.findViewById(R.id.ivClose);
        Button btnNext = rootView.findViewById(R.id.btnNext);
        Button btnClose = rootView.findViewById(R.id.btnClose);
        TextView tvTitle = rootView.findViewById(R.id.tvTitle);
        ivBack.setVisibility(View.VISIBLE);
        ivClose.setVisibility(View.VISIBLE);

        btnNext.setOnClickListener(this);
        btnClose.setOnClickListener(this);
        btnNext.setText(getString(R.string.ky_hopdong_dientu));
        btnClose.setText(getString(R.string.ky_hopdong_dientu_sau));
        // Overrides the visibility set just above, so both icons end up hidden.
        ivClose.setVisibility(View.GONE);
        ivBack.setVisibility(View.GONE);
        tvTitle.setText(getString(R.string.ky_hopdong_dientu));
        activity = (EcontractThongTinActivity) getActivity();
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.btnNext) {
            Intent intent = new Intent(activity, EcontractHopDongActivity.class);
            // Launched through the activity, so the result goes to the activity's onActivityResult
            // and the base fragment's REQUEST_CODE override is not involved.
            activity.startActivityForResult(intent, Constants.RequestCode.DEFAULT);
        } else if (id == R.id.btnClose) {
            // Clears the stored id status before returning RESULT_OK with the close flag, the same
            // exit the other steps use from their close dialogs.
            activity.getPresenter().updateIdStatus("");
            Intent intent = new Intent();
            intent.putExtra(Constants.ActivityAction.CLOSE, true);
            activity.setResult(Activity.RESULT_OK, intent);
            activity.finish();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        rootView = inflater.inflate(R.layout.fragment_econtract_thong_tin_hop_dong_state3, container, false);
        return rootView;
    }
}
