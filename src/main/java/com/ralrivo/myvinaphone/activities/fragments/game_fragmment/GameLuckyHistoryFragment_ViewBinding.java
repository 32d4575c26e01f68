/*
 * Connects GameLuckyHistoryFragment to its layout. The constructor looks up the RecyclerView and
 * the close view, stores the first into the fragment and wires the second to OnCloseClick. unbind
 * later undoes both.
 */
package com.ralrivo.myvinaphone.activities.fragments.game_fragmment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralrivo.myvinaphone.R;

public class GameLuckyHistoryFragment_ViewBinding implements Unbinder {
    private GameLuckyHistoryFragment target;

    private View closeView;

    public GameLuckyHistoryFragment_ViewBinding(final GameLuckyHistoryFragment target, View source) {
        this.target = target;

        View view;
        target.game_his_recycle = Utils.findRequiredViewAsType(source, R.id.game_his_recycle, "field 'game_his_recycle'", RecyclerView.class);

        view = Utils.findRequiredView(source, R.id.close, "method 'OnCloseClick'");
        closeView = view;
        // DebouncingOnClickListener drops rapid repeat taps, so one burst of taps does not trigger
        // OnCloseClick twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.OnCloseClick();
            }
        });
    }

    @Override
    public void unbind() {
        GameLuckyHistoryFragment target = this.target;
        // Clearing target first means a second unbind call fails with IllegalStateException
        // instead of clearing the views twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.game_his_recycle = null;

        closeView.setOnClickListener(null);
        closeView = null;
    }
}
