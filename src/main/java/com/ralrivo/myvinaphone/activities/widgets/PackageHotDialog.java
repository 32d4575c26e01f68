package com.ralrivo.myvinaphone.activities.widgets;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.Window;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.ralrivo.myvinaphone.activities.adapter.PackageHotAdapter;
import com.ralrivo.myvinaphone.databinding.PackageHotDialogCustomBinding;

import org.greenrobot.eventbus.EventBus;

/**
 * Popup of hot packages offered after a top-up or a wallet payment. It lists the given adapter;
 * "all" opens the packages tab (MainActivity handles the "GOI_CUOC_NAVI" event), cancel closes it.
 */
public class PackageHotDialog extends Dialog {
    private final PackageHotAdapter adapter;
    private PackageHotDialogCustomBinding binding;

    public PackageHotDialog(Activity activity, PackageHotAdapter adapter) {
        super(activity);
        this.adapter = adapter;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        binding = PackageHotDialogCustomBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        binding.recyclerView.setAdapter(adapter);
        binding.cancel.setOnClickListener(v -> dismiss());
        binding.allBtn.setOnClickListener(v -> {
            EventBus.getDefault().post("GOI_CUOC_NAVI");
            dismiss();
        });
    }
}
