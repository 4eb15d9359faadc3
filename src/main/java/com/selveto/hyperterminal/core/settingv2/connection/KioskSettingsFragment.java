/*
 * Builds the kiosk settings screen, with a checkbox for the "KioskMode" parameter and a row that
 * opens a dialog to change the "KioskPassword" parameter. Ticking the checkbox saves the flag and
 * starts ExitKioskService. The password dialog is built from a list of input fields. canSave gates
 * the dialog's save action on field lengths and matching entries. onSaveClicked then checks the
 * old password against the stored one before writing the new value.
 */
package com.selveto.hyperterminal.core.settingv2.connection;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.blankj.utilcode.util.ToastUtils;
import com.selveto.hipos.parameter.ParameterApiManager;
import com.selveto.hyperterminal.core.dialog.ChangePasswordDialogFragment;
import com.selveto.hyperterminal.core.dialog.password.EditParamDialogConfig;
import com.selveto.hyperterminal.core.dialog.password.InputField;
import com.selveto.hyperterminal.core.kiosk.ExitKioskService;
import com.selveto.hyperterminal.core.settingv2.BaseSubFragment;
import com.selveto.nexo.scap.hyperterminal.core.R;
import com.selveto.nexo.scap.hyperterminal.core.databinding.FragmentKioskSettingsBinding;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class KioskSettingsFragment extends BaseSubFragment<FragmentKioskSettingsBinding> {
    /**
     * Keys that link each dialog InputField to its entry in the inputs map passed to canSave and
     * onSaveClicked.
     */
    private static final String KEY_OLD_PWD = "old_pwd";
    private static final String KEY_NEW_PWD = "new_pwd";
    private static final String KEY_CONFIRMED_PWD = "confirmed_pwd";

    @Override
    protected FragmentKioskSettingsBinding inflateBinding(LayoutInflater inflater, ViewGroup container) {
        return FragmentKioskSettingsBinding.inflate(inflater, container, false);
    }

    @Override
    protected int getTitleResId() {
        return R.string.kiosk_settings_title;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The checkbox starts from the stored flag, which defaults to false when unset, so the UI
        // matches the parameter before the listener is attached.
        boolean enableKioskMode = ParameterApiManager.getBoolean("KioskMode", false);
        binding.checkboxKiosk.setChecked(enableKioskMode);
        binding.checkboxKiosk.setOnCheckedChangeListener((buttonView, isChecked) -> {
            ParameterApiManager.setBoolean("KioskMode", isChecked);
            // The service is started only when kiosk mode is turned on; unticking just stores
            // false.
            if (isChecked) {
                Intent serviceIntent = new Intent(requireContext(), ExitKioskService.class);
                requireContext().startService(serviceIntent);
            }
        });
        // The password row is given an empty value text, so the stored password is never shown.
        setupRow(binding.kioskPassword.getRoot(), getString(R.string.kiosk_settings_unlock_psw), "");
        binding.kioskPassword.llSettingRow.setOnClickListener(v -> showEditPWDDialog());
    }

    /**
     * Builds a two- or three-field dialog depending on whether a password is already stored, then
     * validates and saves through the listener.
     */
    private void showEditPWDDialog() {
        List<InputField> displayTextFields = new ArrayList<>();
        String originalPWD = ParameterApiManager.getString("KioskPassword");
        // The old-password field appears only when a password is stored, so a first-time setup
        // asks just for the new one twice.
        if (originalPWD != null) {
            displayTextFields.add(new InputField(KEY_OLD_PWD, getResources().getString(R.string.old_pwd), 16));
        }

        displayTextFields.add(new InputField(KEY_NEW_PWD, getResources().getString(R.string.new_pwd), 16));
        displayTextFields.add(new InputField(KEY_CONFIRMED_PWD, getResources().getString(R.string.confirmed_pwd), 16));

        ChangePasswordDialogFragment dialog = ChangePasswordDialogFragment.newInstance(new EditParamDialogConfig(
                getResources().getString(R.string.kiosk_settings_unlock_psw), displayTextFields, new EditParamDialogConfig.OnDialogActionListener() {
            @Override
            public boolean onSaveClicked(Map<String, String> inputs) {
                String oldPwd = inputs.get(KEY_OLD_PWD);
                String newPwd = inputs.get(KEY_NEW_PWD);
                String confirmedPwd = inputs.get(KEY_CONFIRMED_PWD);

                if (originalPWD != null && !oldPwd.equals(originalPWD)) {
                    ToastUtils.showShort(R.string.old_pwd_is_wrong);
                    return false;
                }

                if (!newPwd.equals(confirmedPwd)) {
                    ToastUtils.showShort(R.string.new_password_is_not_same);
                    return false;
                }

                if (newPwd.length() != 6) {
                    ToastUtils.showShort("Password must be 6 digits");
                    return false;
                }

                ParameterApiManager.setString("KioskPassword", newPwd);
                return true;
            }

            @Override
            public void onCancelClicked() {
            }

            @Override
            public boolean canSave(Map<String, String> inputs) {
                String oldPwd = inputs.get(KEY_OLD_PWD);
                String newPwd = inputs.get(KEY_NEW_PWD);
                String confirmPwd = inputs.get(KEY_CONFIRMED_PWD);

                if (newPwd == null || confirmPwd == null || newPwd.length() != 6 || confirmPwd.length() != 6) {
                    return false;
                }

                if (!newPwd.equals(confirmPwd)) {
                    return false;
                }

                return !(originalPWD != null && (oldPwd == null || oldPwd.length() != 6));
            }
        }));

        dialog.show(getParentFragmentManager(), "support_pwd_dialog");
    }
}
