/*
 * Lets the user choose between the radar and list display modes and then finishes the wizard. The
 * stored mode is read from the settings DAO, defaulting to radar when absent, and isRadarSelected
 * mirrors it. Each option click changes the flag only when the choice differs, redraws the two
 * check icons and writes the new value back. Done marks first launch complete, starts
 * ExitKioskService when KioskMode is true, then closes the activity.
 */
package com.selveto.hyperterminal.core.wizard;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.selveto.hipos.parameter.ParameterApiManager;
import com.selveto.hipos.parameter.data.DatabaseManager;
import com.selveto.hipos.parameter.data.Setting;
import com.selveto.hyperterminal.core.kiosk.ExitKioskService;
import com.selveto.nexo.base.utils.ParamsUtils;
import com.selveto.nexo.scap.hyperterminal.core.R;
import com.selveto.nexo.scap.hyperterminal.core.databinding.FragmentWizardPreferencesBinding;

/**
 * Display mode preference page for the setup guide.
 */
public class WizardPreferencesFragment extends BaseWizardFragment {
    private FragmentWizardPreferencesBinding binding;
    /**
     * Starts false, so the list option shows as checked until the callback in
     * loadCurrentDisplayMode applies the stored value.
     */
    private boolean isRadarSelected;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = FragmentWizardPreferencesBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // updateSelectionUI draws the default state at once and runs again when the stored mode
        // arrives on the UI thread.
        loadCurrentDisplayMode();
        updateSelectionUI();
        initListeners();
        initView();
    }

    private void initView() {
        binding.btnBack.setOnClickListener(v -> requireActivity().onBackPressed());
        binding.btnDone.setOnClickListener(v -> {
            ParamsUtils.setBoolean("IS_FIRST_LAUNCH", false);
            //读取Kiosk模式标志
            boolean KioskMode = ParameterApiManager.getBoolean("KioskMode", false);
            if (KioskMode){
                //启动ExitKioskService服务
                Intent intent = new Intent(requireContext(), ExitKioskService.class);
                requireContext().startService(intent);
            }
            requireActivity().finish();
        });
    }

    private void loadCurrentDisplayMode() {
        DatabaseManager.getInstance().doWithSettingsDao(dao -> {
            // Any stored value other than "radar", including "list", selects the list option.
            String displayMode = dao.getValue("DisplayMode");
            if (displayMode == null) {
                displayMode = "radar";
            }

            // 确定是否选择了 radar
            boolean isRadar = "radar".equals(displayMode);

            // 在主线程中更新 UI
            android.app.Activity activity = getActivity();
            // Skips the update when the fragment is no longer attached to an activity.
            if (activity == null) return;
            activity.runOnUiThread(() -> {
                isRadarSelected = isRadar;
                updateSelectionUI();
            });
        });
    }

    //保存当前界面显示模式
    private void saveDisplayMode(String displayMode) {
        Setting setting = new Setting("DisplayMode", displayMode);
        // Written under the same DisplayMode key that loadCurrentDisplayMode reads.
        DatabaseManager.getInstance().doWithSettingsDao(dao -> {
            dao.insert(setting);
        });
    }

    private void initListeners() {
        binding.optionRadarView.setOnClickListener(v -> {
            // Clicking the option that is already selected does nothing, so no value is rewritten.
            if (!isRadarSelected) {
                isRadarSelected = true;
                updateSelectionUI();
                saveDisplayMode("radar");
            }
        });

        binding.optionListView.setOnClickListener(v -> {
            if (isRadarSelected) {
                isRadarSelected = false;
                updateSelectionUI();
                saveDisplayMode("list");
            }
        });
    }

    private void updateSelectionUI() {
        if (isRadarSelected) {
            binding.ivCheckRadar.setBackgroundResource(R.mipmap.icon_radio_button_checked);
            binding.ivCheckList.setBackgroundResource(R.mipmap.icon_radio_button_unchecked);
        } else {
            binding.ivCheckRadar.setBackgroundResource(R.mipmap.icon_radio_button_unchecked);
            binding.ivCheckList.setBackgroundResource(R.mipmap.icon_radio_button_checked);
        }
    }
}
