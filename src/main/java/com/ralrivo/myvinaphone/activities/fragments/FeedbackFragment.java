/*
 * Shows a form with content and contact fields and posts them to the server as feedback.
 * onCreateView inflates the ask layout and binds the fields. onViewCreated then installs the
 * toolbar as the activity's action bar and sets up the send handler, so both must run in that
 * order before any click. The send handler checks the input and sends an asynchronous request
 * carrying the stored login session. It reports the outcome in an alert dialog or a toast.
 */
package com.ralrivo.myvinaphone.activities.fragments;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralrivo.myvinaphone.R;
import com.ralrivo.myvinaphone.activities.application.AppVNPT;
import com.ralrivo.myvinaphone.activities.models.SendFeedbackRequest;
import com.ralrivo.myvinaphone.activities.models.SendFeedbackResponse;
import com.ralrivo.myvinaphone.activities.utils.DialogUtils;
import com.ralrivo.myvinaphone.activities.utils.SharePref.SharePref;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class FeedbackFragment extends Fragment {
  @BindView(R.id.toolbar) Toolbar toolbar;
  @BindView(R.id.edContent) EditText edContent;
  @BindView(R.id.btSend) Button btSend;
  @BindView(R.id.edContact) EditText edContact;

  /**
   * Set in onViewCreated to the host activity and used for dialogs and toasts, including from
   * network callbacks.
   */
  private Context context;

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    // attachToRoot is false because the fragment manager adds the returned view to container
    // itself.
    View rootView = inflater.inflate(R.layout.fragment_faq_ask, container, false);

    ButterKnife.bind(this, rootView);

    return rootView;
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);

    // The host must be an AppCompatActivity; this cast and every one below throw otherwise.
    context = (AppCompatActivity) getActivity();

    ((AppCompatActivity) getActivity()).setSupportActionBar(toolbar);
    ((AppCompatActivity) getActivity()).getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    ((AppCompatActivity) getActivity()).getSupportActionBar().setHomeButtonEnabled(true);
    ((AppCompatActivity) getActivity()).getSupportActionBar().setTitle(R.string.tv_faq_ask);

    // The toolbar's back arrow hands navigation to the activity's own back handling.
    toolbar.setNavigationOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        ((AppCompatActivity) getActivity()).onBackPressed();
      }
    });

    btSend.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        try {
          String content = edContent.getText().toString();
          String contact = edContact.getText().toString();

          // Both fields must be non-empty. Only the empty string is rejected, so a field holding a
          // single space passes.
          if (!content.isEmpty() && !contact.isEmpty()) {
            // A missing session is sent as an empty string rather than stopping the request.
            String login_session = SharePref.read("login_session", "");
            SendFeedbackRequest sendFeedbackRequest = new SendFeedbackRequest(login_session, content, contact);

            Call<SendFeedbackResponse> call = AppVNPT.API_MY_VNPT.postSendFeedback(sendFeedbackRequest);

            // enqueue runs the call off the main thread and delivers the callbacks later, so the
            // fragment may be detached by then.
            call.enqueue(new Callback<SendFeedbackResponse>() {
              @Override
              public void onResponse(Call<SendFeedbackResponse> call, Response<SendFeedbackResponse> response) {
                // Any exception in this block, such as one from a null body or null code, is
                // absorbed by the catch below, and no dialog appears.
                try {
                  if (response.isSuccessful()) {
                    // Only an error code of exactly "0" counts as success. Any other code, or a
                    // non-success HTTP status, shows the failure alert.
                    if (response.body().getError_code().equals("0")) {
                      DialogUtils.showDialogAlert(context, getString(R.string.tv_faq_success));

                      // The fields are cleared only on success, so after a failure the user can
                      // retry without retyping.
                      edContact.setText("");
                      edContent.setText("");
                    }
                    else {
                      DialogUtils.showDialogAlert(context, getString(R.string.tv_faq_fail));
                    }
                  }
                  else {
                    DialogUtils.showDialogAlert(context, getString(R.string.tv_faq_fail));
                  }
                } catch (Exception e) {}

              }

              @Override
              public void onFailure(Call<SendFeedbackResponse> call, Throwable t) {
                // getString needs an attached fragment, so the failure alert is shown only while
                // the fragment is added.
                if (isAdded()) {
                  DialogUtils.showDialogAlert(context, getString(R.string.tv_faq_fail));
                }
              }
            });
          }
          else {
            Toast.makeText(context, R.string.tv_faq_no_empty, Toast.LENGTH_LONG).show();
          }
        } catch (Exception e) {
          // Any exception while reading the fields or building the call ends in a short failure
          // toast.
          Toast.makeText(context, R.string.tv_faq_fail, Toast.LENGTH_SHORT).show();
        }
      }
    });
  }

  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    // The method returns true for every item, so all menu items are reported as handled. Only home
    // triggers back navigation.
    switch (item.getItemId()) {
      case android.R.id.home:
        ((AppCompatActivity) getActivity()).onBackPressed();
        break;
    }

    return true;
  }
}
