/*
 * Base for the step fragments: it keeps the host context, owns a lazily built LoadToast, and shows
 * loading, success and error states plus a modal error dialog. In onActivityCreated it calls
 * initLayout, which makes sure the toast exists and then runs the subclass's setupViews, so each
 * subclass must have its root view ready by then, as the shown ones do in onCreateView.
 * showLoadMessage locks a given view while the toast spins and showLoadResult unlocks it, so the
 * two are used as a pair around one request.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import java.util.Objects;

import net.steamcrafted.loadtoast.LoadToast;

import vnpt.it3.econtract.R;
import vnpt.it3.econtract.data.Constants;

public abstract class BaseLoadFragment extends Fragment {

    /**
     * Set in onAttach and cleared in onDetach; initLoadToast builds the toast from it, so the
     * toast must be created while the fragment is attached.
     */
    public Context context;
    /**
     * Set in onAttach. Subclasses that declare their own activity field hide this one, and their
     * code reads the subclass field instead.
     */
    public FragmentActivity activity;
    public LoadToast loadToast;

    // status 1 shows success, 2 shows error, anything else just hides the toast
    public void showLoadResult(int status, View view) {
        // Undoes the lock that showLoadMessage put on the view, whatever the status.
        if (view != null) {
            view.setFocusable(true);
            view.setClickable(true);
        }
        if (loadToast == null) {
            initLoadToast();
        }
        switch (status) {
            case Constants.LoadingType.SUCCESS:
                loadToast.success();
                break;
            case Constants.LoadingType.ERROR:
                loadToast.error();
                break;
            default:
                loadToast.hide();

        }
    }

    public void showLoadMessage(String message, View view) {
        if (loadToast == null) {
            initLoadToast();
        }
        // Hides any earlier toast state before the new text is set and shown.
        loadToast.hide();
        loadToast.setText(message);
        if (view != null) {
            view.setFocusable(false);
            view.setClickable(false);
        }
        loadToast.show();
    }

    public void showErrorDialog(String message) {
        AlertDialog.Builder builder = new AlertDialog.Builder(requireContext());

        View view = LayoutInflater.from(requireContext()).inflate(R.layout.dialog_econtract_thongbao_loi, null);
        TextView tvContent = view.findViewById(R.id.tvContent);
        Button btnDong = view.findViewById(R.id.btnDong);

        builder.setView(view);

        // show() builds and displays the dialog in one step. It is made non-cancelable, so back
        // presses and outside taps do not close it and only the listener on btnDong dismisses it.
        final AlertDialog dialog = builder.show();
        dialog.setCancelable(false);
        // A transparent window background lets the inflated layout draw its own shape;
        // requireNonNull throws if the dialog has no window.
        Objects.requireNonNull(dialog.getWindow()).setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        if (tvContent != null) {
            tvContent.setText(message);
        }
        if (btnDong != null) {
            btnDong.setOnClickListener(v -> dialog.dismiss());
        }
    }

    public final void initLoadToast() {
        int screenHeight = getResources().getDisplayMetrics().heightPixels;
        loadToast = new LoadToast(context);
        loadToast.setBackgroundColor(Color.parseColor("#2C92F3"));
        loadToast.setProgressColor(getResources().getColor(R.color.white_eContract));
        loadToast.setTextColor(getResources().getColor(R.color.white_eContract));
        // Places the toast half the screen height down, using integer division: a 1921 px tall
        // screen gives 960 px.
        loadToast.setTranslationY(screenHeight / 2);
    }

    public abstract void setupViews();

    /**
     * Makes the root view clickable so it takes the touches itself rather than passing them to
     * views behind it, then makes sure the toast exists before the subclass's setupViews runs.
     */
    public final void initLayout() {
        if (getView() != null) {
            getView().setClickable(true);
        }
        if (loadToast == null) {
            initLoadToast();
        }
        setupViews();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initLayout();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
        this.activity = getActivity();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getActivity();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        context = null;
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void startActivityForResult(Intent intent, int requestCode) {
        // Copies the request code into the intent as the REQUEST_CODE extra so the started
        // activity can read it; only launches made through this fragment's method get it.
        intent.putExtra("REQUEST_CODE", requestCode);
        super.startActivityForResult(intent, requestCode);
    }
}
