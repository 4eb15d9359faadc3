/*
 * Wizard step choosing between background terminal mode and kiosk launcher mode, stored as the
 * boolean KioskMode parameter. The selection starts from the stored value. Each option tap updates
 * the radio images and writes the parameter at once, so going back does not undo it, and Next
 * pushes the preferences page.
 */
package com.selveto.hyperterminal.core.wizard;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.selveto.hipos.parameter.ParameterApiManager;
import com.selveto.nexo.scap.hyperterminal.core.R;
import com.selveto.nexo.scap.hyperterminal.core.databinding.FragmentWizardKioskBinding;

/**
 * Launcher模式设置Fragment
 * 支持：
 * 1. Background Terminal Mode
 * 2. Kiosk Launcher Mode
 */
public class WizardKioskFragment extends BaseWizardFragment {

    private static final int MODE_BACKGROUND = 0;
    private static final int MODE_KIOSK = 1;

    private FragmentWizardKioskBinding binding;
    private int selectedMode;

    public WizardKioskFragment() {
        // Read in the constructor, so a page recreated by the FragmentManager also starts from the
        // stored value; a missing parameter means background mode.
        boolean isKioskMode = ParameterApiManager.getBoolean("KioskMode", false);
        selectedMode = isKioskMode ? MODE_KIOSK : MODE_BACKGROUND;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentWizardKioskBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initUI();
        initView();
        // Runs after initView and sets the same Back and Next handlers, so its listeners are the
        // ones that stay.
        initListeners();
    }

    private void initUI() {
        updateSelectionUI();
    }

    private void initListeners() {
        binding.btnBack.setOnClickListener(v -> requireActivity().onBackPressed());
        binding.optionBackgroundMode.setOnClickListener(v -> {
            selectedMode = MODE_BACKGROUND;
            updateSelectionUI();
            ParameterApiManager.setBoolean("KioskMode", false);
        });
        binding.optionKioskMode.setOnClickListener(v -> {
            selectedMode = MODE_KIOSK;
            updateSelectionUI();
            ParameterApiManager.setBoolean("KioskMode", true);
        });
        binding.btnNext.setOnClickListener(v -> navigateTo(new WizardPreferencesFragment()));
    }

    private void updateSelectionUI() {
        // Any value other than MODE_BACKGROUND shows kiosk as checked.
        if (selectedMode == MODE_BACKGROUND) {
            binding.ivCheckBackground.setImageResource(R.mipmap.icon_radio_button_checked); // Selected
            binding.ivCheckKiosk.setImageResource(R.mipmap.icon_radio_button_unchecked); // Unselected
        } else {
            binding.ivCheckBackground.setImageResource(R.mipmap.icon_radio_button_unchecked); // Unselected
            binding.ivCheckKiosk.setImageResource(R.mipmap.icon_radio_button_checked); // Selected
        }
    }

    private void initView() {
        binding.btnBack.setOnClickListener(v -> requireActivity().onBackPressed());
        binding.btnNext.setOnClickListener(v -> navigateTo(new WizardPreferencesFragment()));
    }
}
