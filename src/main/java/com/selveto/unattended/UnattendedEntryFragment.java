/*
 * Builds the self-service home screen in code, with no layout file: a centred vertical column
 * holding a title and a Settings button. Tapping the button opens a password dialog that checks
 * against the "ManagerPassword" parameter, or "000000" when that parameter is not set. A correct
 * entry opens the unattended settings activity, and the dialog's other callback does nothing.
 */
package com.selveto.unattended;

import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.selveto.hipos.parameter.ParameterApiManager;
import com.selveto.hyperterminal.core.dialog.InputPasswordDialogFragment;
import com.selveto.hyperterminal.core.settingv2.unattended.UnattendedSettingActivity;

/**
 * The home screen of unattended (self-service) mode, with the way into the unattended settings,
 * behind the manager password.
 */
public class UnattendedEntryFragment extends Fragment {

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // requireContext() throws if the fragment is not attached, but onCreateView only runs
        // while it is attached.
        LinearLayout root = new LinearLayout(requireContext());
        root.setOrientation(LinearLayout.VERTICAL);
        root.setGravity(Gravity.CENTER);

        TextView title = new TextView(requireContext());
        title.setText("Self Service");
        title.setTextSize(24);
        root.addView(title);

        Button settings = new Button(requireContext());
        settings.setText("Settings");
        // The expected password is read on every tap, so a changed parameter takes effect at the
        // next tap without rebuilding the view.
        settings.setOnClickListener(v -> InputPasswordDialogFragment.newInstance(
                ParameterApiManager.getString("ManagerPassword", "000000"),
                new InputPasswordDialogFragment.OnDialogResultListener() {
                    @Override
                    public void onSuccess() {
                        startActivity(new Intent(requireContext(), UnattendedSettingActivity.class));
                    }

                    @Override
                    public void onFile() {
                    }
                }).show(getParentFragmentManager(), "manager_password"));
        root.addView(settings);
        return root;
    }
}
