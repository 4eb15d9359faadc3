/*
 * Settings screen that lets the user pick a radar or a list display mode and toggle two
 * checkboxes, saving each choice as a key/value setting through the settings DAO. onViewCreated
 * requests the stored values through doWithSettingsDao, draws the UI from the field defaults, then
 * attaches the listeners. When the load callback finishes, it updates the fields and redraws on
 * the UI thread. The three fields isRadarSelected, isShowSetting and isShowRemember are the shared
 * state: updateSelectionUI reads them, and both the loader and the listeners write them.
 */
package com.selveto.hyperterminal.core.settingv2.preferences;

import android.content.res.Configuration;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.selveto.hyperterminal.core.settingv2.BaseSubFragment;
import com.selveto.nexo.base.utils.NullUtils;
import com.selveto.nexo.scap.hyperterminal.core.R;
import com.selveto.nexo.scap.hyperterminal.core.databinding.FragmentPreferencesSettingsBinding;

public class PreferencesSettingFragment extends BaseSubFragment<com.selveto.nexo.scap.hyperterminal.core.databinding.FragmentPreferencesSettingsBinding> {

    private static final String ARG_ITEM = "item";
    
    // 显示模式取值
    public static final String PREFERENCE_DISPLAY_MODE_LIST = "list";
    /**
     * These two strings are the values stored under the "DisplayMode" key. saveDisplayMode writes
     * one of them, and loadCurrentDisplayMode treats any value other than "radar" as list.
     */
    public static final String PREFERENCE_DISPLAY_MODE_RADAR = "radar";
    
    // 当前选择状态
    private boolean isRadarSelected = true;
    private boolean isShowSetting;

/**
 * Factory that puts item into the arguments Bundle under ARG_ITEM.
 */
public static PreferencesSettingFragment newInstance(String item) {
        PreferencesSettingFragment fragment = new PreferencesSettingFragment();
        Bundle args = new Bundle();
        args.putString(ARG_ITEM, item);
        fragment.setArguments(args);
        return fragment;
    }

/**
 * Starts true, the same as the "true" fallback passed when ShowRemember is loaded.
 */
private boolean isShowRemember = true;

@Override
    protected FragmentPreferencesSettingsBinding inflateBinding(LayoutInflater inflater, ViewGroup container) {
        return FragmentPreferencesSettingsBinding.inflate(inflater, container, false);
    }

    @Override
    protected int getTitleResId() {
        return R.string.settings_preferences_title;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // The order is load, draw, then attach listeners. The first updateSelectionUI call runs
        // before the checkbox listeners exist, so setting the checkboxes from the defaults writes
        // nothing back.
        super.onViewCreated(view, savedInstanceState);

        // 初始化数据
        loadCurrentDisplayMode();
        
        // 更新UI
        updateSelectionUI();

        // 初始化事件监听
        initListeners();
    }

    /**
     * 加载当前显示方式设置
     */
    private void loadCurrentDisplayMode() {
        com.selveto.hipos.parameter.data.DatabaseManager.getInstance();
        // All three settings are read inside one DAO callback. A null DisplayMode becomes radar,
        // and any other string, for example "list" or "grid", makes isRadar false.
        com.selveto.hipos.parameter.data.DatabaseManager.doWithSettingsDao(settingsDao -> {
            
            // 读取显示模式
            String displayMode = settingsDao.getValue("DisplayMode");
            if (displayMode == null) {
                displayMode = PREFERENCE_DISPLAY_MODE_RADAR;
            }
            final boolean isRadar = PREFERENCE_DISPLAY_MODE_RADAR.equals(displayMode);
            
            // 读取显示设置
            String isShowSettingStr = NullUtils.nullSafeGet(()->settingsDao.getValue("ShowSetting"),"true");
            // Boolean.parseBoolean returns true only for "true" in any letter case, so a stored
            // "1" or "yes" reads as false.
            isShowSetting = Boolean.parseBoolean(isShowSettingStr);
            
            isShowRemember = Boolean.parseBoolean(NullUtils.nullSafeGet(()->settingsDao.getValue("ShowRemember"),"true"));
            
            // With no activity there is nothing to post to, so the loaded mode is dropped. The two
            // checkbox fields above have already been set.
            final android.app.Activity activity = getActivity();
            if (activity == null) {
                return;
            }
            // The binding check skips the redraw once the view has been destroyed. This redraw
            // runs after the listeners are attached, so a checkbox whose state changes here fires
            // its listener, which writes the same value back.
            activity.runOnUiThread(() -> {
                if (binding == null) {
                    return;
                }
                isRadarSelected = isRadar;
                updateSelectionUI();
            });
            
        });
    }

    /**
     * 保存显示方式设置
     */
    private void saveDisplayMode(String mode) {
        // Stored with insert under the same "DisplayMode" key that loadCurrentDisplayMode reads.
        com.selveto.hipos.parameter.data.Setting setting = new com.selveto.hipos.parameter.data.Setting("DisplayMode", mode);
        com.selveto.hipos.parameter.data.DatabaseManager.getInstance();
        com.selveto.hipos.parameter.data.DatabaseManager.doWithSettingsDao(settingsDao -> {
            settingsDao.insert(setting);
        });
    }

    /**
     * 初始化事件监听
     */
    private void initListeners() {
        // 点击雷达视图选项
        binding.optionRadarView.setOnClickListener(v -> {
            // Tapping the option that is already selected does nothing: there is no redraw and no
            // write.
            if (!isRadarSelected) {
                isRadarSelected = true;
                updateSelectionUI();
                saveDisplayMode(PREFERENCE_DISPLAY_MODE_RADAR);
            }
        });

        // 点击列表视图选项
        binding.optionListView.setOnClickListener(v -> {
            if (isRadarSelected) {
                isRadarSelected = false;
                updateSelectionUI();
                saveDisplayMode(PREFERENCE_DISPLAY_MODE_LIST);
            }
        });

        // 设置Show Setting按钮监听器
         binding.checkboxShowSetting.setOnCheckedChangeListener((buttonView, isChecked) -> {
            // The field is updated before the write, so a later updateSelectionUI keeps the
            // checkbox as the user left it.
            isShowSetting = isChecked;
            com.selveto.hipos.parameter.data.DatabaseManager.getInstance();
            com.selveto.hipos.parameter.data.DatabaseManager.doWithSettingsDao(settingsDao -> {
                com.selveto.hipos.parameter.data.Setting setting = new com.selveto.hipos.parameter.data.Setting("ShowSetting", isChecked);
                settingsDao.insert(setting);
            });
        });
        
        // 设置Show Remember按钮监听器
         binding.checkboxShowRememeber.setOnCheckedChangeListener((buttonView, isChecked) -> {
            isShowRemember = isChecked;
            com.selveto.hipos.parameter.data.DatabaseManager.getInstance();
            com.selveto.hipos.parameter.data.DatabaseManager.doWithSettingsDao(settingsDao -> {
                com.selveto.hipos.parameter.data.Setting setting = new com.selveto.hipos.parameter.data.Setting("ShowRemember", isChecked);
                settingsDao.insert(setting);
            });
        });
    }

    /**
     * 更新选择状态UI
     */
    private void updateSelectionUI() {
        // 更新RadioButton状态
        if (isRadarSelected) {
            // Only one of the two indicator images gets the checked icon, chosen by
            // isRadarSelected.
            binding.ivCheckRadar.setBackgroundResource(R.mipmap.icon_radio_button_checked);
            binding.ivCheckList.setBackgroundResource(R.mipmap.icon_radio_button_unchecked);
        } else {
            binding.ivCheckRadar.setBackgroundResource(R.mipmap.icon_radio_button_unchecked);
            binding.ivCheckList.setBackgroundResource(R.mipmap.icon_radio_button_checked);
        }

        // 更新复选框状态
        binding.checkboxShowSetting.setChecked(isShowSetting);
        binding.checkboxShowRememeber.setChecked(isShowRemember);
    }


@Override
    protected boolean getBackButtonVisible() {
        // The back button shows only in portrait orientation; any other orientation hides it.
        return getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT;
    }
}
