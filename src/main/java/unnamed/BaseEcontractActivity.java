/*
 * Gives the e-contract screens a shared loading toast, created on first use. The toast locks a
 * given view while a message shows and unlocks it when a result state is set. The class also
 * provides a one-button error dialog.
 */
package unnamed;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import java.util.Objects;

import net.steamcrafted.loadtoast.LoadToast;

import vnpt.it3.econtract.R;
import vnpt.it3.econtract.data.Constants;

/**
 * Base of the e-contract screens. After onCreate has set the content view, loadData and then
 * setupViews run once (from onPostCreate).
 */
public abstract class BaseEcontractActivity extends AppCompatActivity {

    /**
     * A step fragment; the activity sends it the back press.
     */
    public interface StepListener {
        void onNextStep();
    }

    /**
     * Null until initLoadToast runs. showLoadMessage and setLoadState both create it on demand, so
     * either may come first.
     */
    public LoadToast loadToast;

    public abstract void loadData();

    public abstract void setupViews();

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // onPostCreate runs after onStart, so views set in onCreate exist. loadData goes first so
        // that setupViews can use what it loaded.
        loadData();
        setupViews();
    }

    public final void initLoadToast() {
        loadToast = new LoadToast(this);
        loadToast.setBackgroundColor(Color.parseColor("#2C92F3"));
        loadToast.setProgressColor(getResources().getColor(R.color.white_eContract));
        loadToast.setTextColor(getResources().getColor(R.color.white_eContract));
        // Moves the toast down by half the screen height in pixels; for example, a screen 1920 px
        // tall gives 960.
        loadToast.setTranslationY(getResources().getDisplayMetrics().heightPixels / 2);
    }

    public void showLoadMessage(String message, View view) {
        if (loadToast == null) {
            initLoadToast();
        }
        // A toast already shown is hidden before its text changes, then shown again with the new
        // message.
        loadToast.hide();
        loadToast.setText(message);
        // The view stays locked until setLoadState is called with the same view.
        if (view != null) {
            view.setFocusable(false);
            view.setClickable(false);
        }
        loadToast.show();
    }

    // status 1 shows success, 2 shows error, anything else just hides the toast; the view is
    // unlocked again
    public void setLoadState(int status, View view) {
        // The view is unlocked for every status, errors included, before the toast changes.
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

    public void showErrorDialog(String message) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_econtract_thongbao_loi, null);
        TextView tvContent = view.findViewById(R.id.tvContent);
        Button btnDong = view.findViewById(R.id.btnDong);
        builder.setView(view);
        final AlertDialog dialog = builder.show();
        // Made non-cancelable, so the back key and outside touches leave it open and only btnDong
        // dismisses it.
        dialog.setCancelable(false);
        Objects.requireNonNull(dialog.getWindow()).setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        if (tvContent != null) {
            tvContent.setText(message);
        }
        if (btnDong != null) {
            btnDong.setOnClickListener(v -> dialog.dismiss());
        }
    }
}
