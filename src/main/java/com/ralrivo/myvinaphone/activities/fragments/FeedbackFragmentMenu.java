/*
 * Shows the same feedback form as the toolbar-based variant, but built on BaseFragment. The layout
 * id comes from getFrameContainer, the title goes into a TextView of the layout, and the back icon
 * closes the fragment through the main activity. Clicking send checks both fields, records an
 * analytics event, posts the request with the stored login session, and shows the result in an
 * alert dialog. Failures are also written to the debug log under TAG.
 */
package com.ralrivo.myvinaphone.activities.fragments;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.ralrivo.myvinaphone.R;
import com.ralrivo.myvinaphone.activities.application.AppVNPT;
import com.ralrivo.myvinaphone.activities.base.BaseFragment;
import com.ralrivo.myvinaphone.activities.models.SendFeedbackRequest;
import com.ralrivo.myvinaphone.activities.models.SendFeedbackResponse;
import com.ralrivo.myvinaphone.activities.utils.DialogUtils;
import com.ralrivo.myvinaphone.activities.utils.SharePref.SharePref;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class FeedbackFragmentMenu extends BaseFragment {
  @BindView(R.id.edContent) EditText edContent;
  @BindView(R.id.btSend) Button btSend;
  @BindView(R.id.edContact) EditText edContact;

  @BindView(R.id.ivBack)
  ImageView mIvBack;
  @BindView(R.id.tvTitleToolbar)
  TextView mTvTitleToolbar;
  /**
   * Reached through the binding class's debouncing click listener on ivBack.
   */
  @OnClick(R.id.ivBack) void onClickBack() {
    getMainActivity().finishFragment();
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);

    // The title is set on the layout's own TextView. setupActionBar is left empty, so no action
    // bar is configured.
    mTvTitleToolbar.setText(getString(R.string.tv_faq_ask));

    btSend.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        try {
          String content = edContent.getText().toString();
          String contact = edContact.getText().toString();

          // Same check as the other variant: only the empty string is rejected.
          if (!content.isEmpty() && !contact.isEmpty()) {
            // The event is logged with a count of 1 for each valid send attempt, before the
            // request and whatever its outcome.
            AppVNPT.getInstance().sendEventLog("So_luot_gui_cau_hoi", "onClick", 1);
            String login_session = SharePref.read("login_session", "");
            SendFeedbackRequest sendFeedbackRequest = new SendFeedbackRequest(login_session, content, contact);

            Call<SendFeedbackResponse> call = AppVNPT.API_MY_VNPT.postSendFeedback(sendFeedbackRequest);

            call.enqueue(new Callback<SendFeedbackResponse>() {
              @Override
              public void onResponse(Call<SendFeedbackResponse> call, Response<SendFeedbackResponse> response) {
                try {
                  if (response.isSuccessful()) {
                    // Success needs both an HTTP success status and an error code equal to "0".
                    // Every other path shows the failure alert.
                    if (response.body().getError_code().equals("0")) {
                      DialogUtils.showDialogAlert(getMainActivity(), getString(R.string.tv_faq_success));

                      edContact.setText("");
                      edContent.setText("");
                    }
                    else {
                      DialogUtils.showDialogAlert(getMainActivity(), getString(R.string.tv_faq_fail));
                    }
                  }
                  else {
                    Log.d(TAG, "Failed: " + response.errorBody());
                    DialogUtils.showDialogAlert(getMainActivity(), getString(R.string.tv_faq_fail));
                  }
                } catch (Exception e) {}

              }

              @Override
              public void onFailure(Call<SendFeedbackResponse> call, Throwable t) {
                Log.d(TAG, "Failed/" + t.getMessage());
                // isAdded guards getString, which needs the fragment attached when the
                // asynchronous callback arrives.
                if (isAdded()) {
                  DialogUtils.showDialogAlert(getMainActivity(), getString(R.string.tv_faq_fail));
                }
              }
            });
          }
          else {
            Toast.makeText(getMainActivity(), R.string.tv_faq_no_empty, Toast.LENGTH_LONG).show();
          }
        } catch (Exception e) {
          Log.d(TAG, "Failed:" + e.getMessage());
          Toast.makeText(getMainActivity(), R.string.tv_faq_fail, Toast.LENGTH_SHORT).show();
        }
      }
    });
  }

  /**
   * Returns the layout resource for this screen.
   */
  @Override
  public int getFrameContainer() {
    return R.layout.fragment_faq_ask_menu;
  }

  @Override
  public void setupActionBar() {

  }

  /**
   * Reports no back button; the layout's ivBack handles going back instead.
   */
  @Override
  public boolean isShowBackButton() {
    return false;
  }

  /**
   * No data to load here; all setup happens in onViewCreated.
   */
  @Override
  protected void onInitData() {

  }
}
