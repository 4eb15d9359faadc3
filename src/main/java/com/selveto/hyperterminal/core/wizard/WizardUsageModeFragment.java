/*
 * First wizard step: the user picks how the terminal is used, the choice is stored as UsageMode (0
 * stand-alone, 1 ECR, 2 unattended MDB) and goNext moves to the matching next step. The device
 * model decides which cards appear: on U2000 or U200 the MDB card replaces the stand-alone card,
 * and on other models the reverse holds. The ECR card is shown on every model. Skip finishes the
 * activity without storing anything.
 */
package com.selveto.hyperterminal.core.wizard;

import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.selveto.hipos.parameter.ParameterApiManager;
import com.selveto.hyperterminal.transport.common.TransportSettings;
import com.selveto.nexo.scap.hyperterminal.core.R;
import com.selveto.nexo.scap.hyperterminal.core.databinding.FragmentWizardUsageModeBinding;

public class WizardUsageModeFragment extends BaseWizardFragment {

    private FragmentWizardUsageModeBinding binding;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = FragmentWizardUsageModeBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        setupModeItems();

        binding.tvSkip.setOnClickListener(v -> {
            requireActivity().finish();
        });
    }

    /**
     * Opens the step for the mode just stored; any other value leaves the user on this screen.
     */
    private void goNext(int useMode) {
        switch (useMode) {
            case 0:
                navigateTo(new WizardPreferencesFragment());
                break;
            case 1:
                navigateTo(new WizardConnectionMethodFragment());
                break;
            case 2:
                navigateTo(new WizardUnattendedSettingFragment());
                break;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Drops the binding so the destroyed view is not kept alive while the fragment object
        // remains.
        binding = null;
    }

    private void setupModeItems() {

        if (isSelfServiceSupported()) {
            binding.itemStandalone.getRoot().setVisibility(View.GONE);
        } else {
            binding.itemStandalone.ivIcon.setImageResource(R.mipmap.icon_stand_alone);
            binding.itemStandalone.tvTitle.setText("Stand-alone Mode");
            binding.itemStandalone.tvDesc.setText("The cashier app directly invokes the payment app within the terminal, no external device needed.");
            binding.itemStandalone.getRoot().setOnClickListener(v -> {
                // Stand-alone uses no external device, so the LAN, serial, USB and Bluetooth
                // transports are switched off before moving on.
                ParameterApiManager.setInteger("UsageMode", 0);

                TransportSettings.lanTransportEnable().set(false);
                TransportSettings.serialTransportEnable().set(false);
                TransportSettings.usbTransportEnable().set(false);
                TransportSettings.btTransportEnable().set(false);
                goNext(0);
            });
        }
        binding.itemEcr.ivIcon.setImageResource(R.mipmap.icon_standard_ecr);
        binding.itemEcr.tvTitle.setText("Standard ECR Mode");
        binding.itemEcr.tvDesc.setText("The terminal works together with your ECR device to process payments.");

        binding.itemEcr.getRoot().setOnClickListener(v -> {
            ParameterApiManager.setInteger("UsageMode", 1);
            goNext(1);
        });

        if (isSelfServiceSupported()) {
            binding.itemMdb.ivIcon.setImageResource(R.mipmap.icon_unattended_mdb);
            binding.itemMdb.tvTitle.setText("Unattended Mode（MDB）");
            binding.itemMdb.tvDesc.setText("Designed for unattended devices like vending machines, the terminal processes payments via MDB.");

            binding.itemMdb.getRoot().setOnClickListener(v -> {
                ParameterApiManager.setInteger("UsageMode", 2);
                goNext(2);
            });
        } else {
            binding.itemMdb.getRoot().setVisibility(View.GONE);
        }
    }

    /**
     * Compares the model name ignoring case. For example, a model reported as "u200" counts as
     * supported.
     */
    private boolean isSelfServiceSupported() {
        String model = Build.MODEL;
        return "U2000".equalsIgnoreCase(model) || "U200".equalsIgnoreCase(model);
    }
}
