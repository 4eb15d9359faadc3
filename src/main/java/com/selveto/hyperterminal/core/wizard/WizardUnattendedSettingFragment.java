/*
 * Wizard step that configures unattended (MDB) payment. It shows rows for the payment channel, the
 * transaction scenario and a button-start switch, and writes each choice straight to
 * ParameterApiManager. On Done it marks first launch complete, sets usage mode 2, broadcasts a
 * finish action, closes the activity and restarts the core service. onViewCreated reads the stored
 * values and seeds scenario defaults when none is stored before it wires the listeners. A stored
 * scenario 3 means the button-start switch is on, and it is shown as scenario 1. Channel lookup
 * and saving run on background executors, which post UI updates back to the main thread after
 * checking isAdded.
 */
package com.selveto.hyperterminal.core.wizard;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.blankj.utilcode.util.Utils;
import com.selveto.hipos.parameter.ParameterApiManager;
import com.selveto.hipos.parameter.RuntimeRestartUtils;
import com.selveto.hiservices.base.MDBConstant;
import com.selveto.hyperterminal.core.dialog.SingleChoiceDialogFragment;
import com.selveto.hyperterminal.core.parameter.UsageModeManager;
import com.selveto.hyperterminal.data.HyperTerminalDatabase;
import com.selveto.hyperterminal.data.remember.RememberService;
import com.selveto.hyperterminal.data.service.TerminalService;
import com.selveto.nexo.base.utils.DeviceIdentifierUtils;
import com.selveto.nexo.base.utils.ParamsUtils;
import com.selveto.nexo.scap.hyperterminal.core.R;
import com.selveto.nexo.scap.hyperterminal.core.databinding.FragmentWizardUnattendedBinding;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;

/**
 * Holds the view binding plus two pieces of state that the listeners update: the scenario code
 * last written and the channel picked during this session.
 */
public class WizardUnattendedSettingFragment extends BaseWizardFragment {

    private FragmentWizardUnattendedBinding binding;

    /**
     * Last scenario code written by this fragment (1, 2, 3 or 4). It is set from storage on view
     * creation and by the button-start switch, but not by a pick in the scenario dialog.
     */
    private int usageMode;

    /**
     * Channel chosen in the channel dialog during this fragment's life. While it is null, the
     * dialog preselects the first entry.
     */
    private TerminalService currentSelectedService;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = FragmentWizardUnattendedBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }


    /**
     * Wires Back and Done. Done writes its parameters before initUsageMode runs and sends the
     * broadcast before finishing the activity; the core-service restart is requested last.
     */
    private void initBasic() {

        binding.btnBack.setOnClickListener(v -> requireActivity().onBackPressed());

        binding.btnDone.setOnClickListener(v -> {

            ParamsUtils.setBoolean("IS_FIRST_LAUNCH", false);
            ParameterApiManager.setInteger("UsageMode", 2);
            UsageModeManager.getInstance().initUsageMode();
            Intent intent = new Intent("com.selveto.hyperterminal.ACTION_FINISH_UNATTENDED_HOME");
            LocalBroadcastManager.getInstance(Utils.getApp()).sendBroadcast(intent);
            requireActivity().finish();
            // requireActivity() still returns the activity here because finish() only schedules
            // its teardown.
            RuntimeRestartUtils.restart(requireActivity(), RuntimeRestartUtils.RestartTarget.CORE_SERVICE);
        });
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The protocol row starts with the stored channel id, or "PEC MDB" when none is stored;
        // after a pick it shows the service name instead.
        String unattendedServiceId = ParameterApiManager.getString("UnattendedServiceId", "PEC MDB");
        setupRowStatus(binding.rowProtocol.getRoot(), getString(R.string.payment_protocol), unattendedServiceId);

        binding.rowProtocol.getRoot().setOnClickListener(view1 -> {
            if (!isAdded()) return;
            popUnattendedDialog();
        });
        // Read without a default; any value of zero or below is taken as unset, so scenario 1 and
        // its defaults are written.
        usageMode = ParameterApiManager.getInteger("TransactionScenarios");
        if (usageMode <= 0) {
            usageMode = 1;
            setScenariosDefaultParams(usageMode);
        }
        // Scenario 3 is scenario 1 with button start, so it is shown as scenario 1
        setupRowStatus(binding.rowScenarios.getRoot(), getString(R.string.settings_mdb_scenarios_title),
                (usageMode == 3 ? MDBConstant.getMachineModelName(requireActivity(), 1) : MDBConstant.getMachineModelName(requireActivity(), usageMode)));
        binding.rowScenarios.getRoot().setOnClickListener(view1 -> popTransactionScenariosDialog());
        // Only a stored 3 turns the button-start switch on; 1, 2 or 4 leave it off.
        int currentScenario = ParameterApiManager.getInteger(
                "TransactionScenarios",
                1
        );
        boolean isButtonStartEnabled = (currentScenario == 3);
        binding.rowButtonStart.itemName.setText(getString(R.string.settings_button_start_title));
        binding.rowButtonStart.itemSwitch.setChecked(isButtonStartEnabled);
        // Switching on stores 3 and switching off stores 1. The row is always relabelled with
        // scenario 1's name, since 3 is displayed as 1.
        binding.rowButtonStart.itemSwitch.setOnCheckedChangeListener((buttonView, isChecked) -> {
            int mode = isChecked ? 3 : 1;
            ParameterApiManager.setInteger(
                    "TransactionScenarios",
                    mode
            );
            usageMode = mode;
            setupRowStatus(binding.rowScenarios.getRoot(), getString(R.string.settings_unattended_transaction_scenarios),
                    MDBConstant.getMachineModelName(requireActivity(), 1));

        });

        // Runs after the stored scenario is settled above, because visibility is read back from
        // storage.
        updateButtonStartVisibility();
        initBasic();
    }

    /**
     * Stored scenario code, defaulting to 1 when nothing is stored.
     */
    private int getScenarioValue() {
        return ParameterApiManager.getInteger(
                "TransactionScenarios",
                1
        );
    }

    /**
     * The button-start row is visible only for scenario 1 or 3, the two values the switch toggles
     * between; for 2 or 4 it is hidden. Call it after writing a new scenario.
     */
    private void updateButtonStartVisibility() {
        int scenarioValue = getScenarioValue();
        boolean shouldShow =
                scenarioValue == 1 ||
                        scenarioValue == 3;
        binding.layoutButtonStart.setVisibility(
                shouldShow ? View.VISIBLE : View.GONE
        );
    }


    /**
     * Offers the selectable scenarios 1, 2 and 4 in that list order. Dialog index and stored code
     * map both ways: index 0 is 1, index 1 is 2, index 2 is 4.
     */
    private void popTransactionScenariosDialog() {
        // 创建选项列表
        List<SingleChoiceDialogFragment.ChoiceItem> choices = new ArrayList<>();

        // 3种选项，每个都是 标题 + 描述
        choices.add(new SingleChoiceDialogFragment.ChoiceItem(
                MDBConstant.getMachineModelName(requireActivity(), 1),
                MDBConstant.getMachineModelDesc(requireActivity(), 1)
        ));

        choices.add(new SingleChoiceDialogFragment.ChoiceItem(
                MDBConstant.getMachineModelName(requireActivity(), 2),
                MDBConstant.getMachineModelDesc(requireActivity(), 2)
        ));

        choices.add(new SingleChoiceDialogFragment.ChoiceItem(
                MDBConstant.getMachineModelName(requireActivity(), 4),
                MDBConstant.getMachineModelDesc(requireActivity(), 4)
        ));

        // A stored 3 is preselected as 1. Nothing is saved until a choice is made.
        int savedScenario = getScenarioValue();
        if (savedScenario == 3) {
            savedScenario = 1;
        }

        // 默认选中逻辑
        int defaultIndex = 0;
        // Any other stored value keeps index 0. Example: a stored 4 preselects index 2, and a
        // stored 3, folded to 1 above, preselects index 0.
        if (savedScenario == 1) defaultIndex = 0;
        else if (savedScenario == 2) defaultIndex = 1;
        else if (savedScenario == 4) defaultIndex = 2;

        // 显示多行选择对话框
        SingleChoiceDialogFragment dialog = SingleChoiceDialogFragment.newInstanceWithMultipleLines(
                getString(R.string.settings_unattended_transaction_scenarios),
                choices,
                defaultIndex
        );

        // 点击处理
        dialog.setOnItemSelectedListener((which, label) -> {
            // Inverse of the preselection map; for example, picking the third row (which 2) stores
            // 4.
            int realValue;
            if (which == 0) realValue = 1;
            else if (which == 1) realValue = 2;
            else realValue = 4;
            ParameterApiManager.setInteger("TransactionScenarios", realValue);
            // Scenario 2 gets reader feature level 3, while 1 and 4 get level 2. This matches what
            // setScenariosDefaultParams writes for 1 and 2.
            if (realValue == 2) {
                ParameterApiManager.setInteger("MDBReaderFeatureLevel", 3);
            } else {
                ParameterApiManager.setInteger("MDBReaderFeatureLevel", 2);
            }

            setupRowStatus(binding.rowScenarios.getRoot(), getString(R.string.settings_unattended_transaction_scenarios), label);
            updateButtonStartVisibility();
            // The listener is detached before setChecked(false). Otherwise unchecking a switch
            // that was on would fire it and overwrite the just-saved 2 or 4 with 1. A new listener
            // with the same behaviour is attached afterwards.
            binding.rowButtonStart.itemSwitch.setOnCheckedChangeListener(null);
            binding.rowButtonStart.itemSwitch.setChecked(false);
            binding.rowButtonStart.itemSwitch.setOnCheckedChangeListener((buttonView, isChecked) -> {
                int mode = isChecked ? 3 : 1;
                ParameterApiManager.setInteger(
                        "TransactionScenarios",
                        mode
                );
                usageMode = mode;
                setupRowStatus(
                        binding.rowScenarios.getRoot(),
                        getString(R.string.settings_unattended_transaction_scenarios),
                        MDBConstant.getMachineModelName(requireActivity(), 1)
                );
            });
        });
        dialog.show(getParentFragmentManager(), "scenario");
    }

    /**
     * Stores the scenario code and, for 1 or 2, seeds the MDB reader level, decimal places, scale
     * factor, credit amount and manager password; only scenario 1 also seeds the preauth amount.
     * Any other code stores just the scenario. In this class it is called only from onViewCreated,
     * with 1.
     */
    private void setScenariosDefaultParams(int scenarios) {
        ParameterApiManager.setInteger("TransactionScenarios", scenarios);
        switch (scenarios) {
            case 1: {
                ParameterApiManager.setInteger("MDBReaderFeatureLevel", 2);
                ParameterApiManager.setInteger("MDBDecimalPlaces", 2);
                ParameterApiManager.setInteger("MDBScaleFactor", 1);
                ParameterApiManager.setString("UnattendedCreditAmount", "20");
                ParameterApiManager.setString("UnattendedPreauthAmount", "20");
                ParameterApiManager.setString("ManagerPassword", "123456");
                break;
            }
            case 2: {
                ParameterApiManager.setInteger("MDBReaderFeatureLevel", 3);
                ParameterApiManager.setInteger("MDBDecimalPlaces", 2);
                ParameterApiManager.setInteger("MDBScaleFactor", 1);
                ParameterApiManager.setString("UnattendedCreditAmount", "20");
                ParameterApiManager.setString("ManagerPassword", "123456");
                break;
            }
            default:
                break;
        }
    }

    /**
     * Relabels the scenario row straight from usageMode, without the 3-to-1 display mapping that
     * onViewCreated applies.
     */
    private void updateUIByUsageMode() {
        setupRowStatus(binding.rowScenarios.getRoot(), getString(R.string.settings_mdb_scenarios_title), MDBConstant.getMachineModelName(requireActivity(), usageMode));
    }

    /**
     * Shows the picked channel's name, or the literal default when nothing is picked or the name
     * is null or empty.
     */
    private void updateUnattendedServiceIdUI() {
        TextView tvName = binding.rowProtocol.itemStatus;
        if (currentSelectedService != null && !TextUtils.isEmpty(currentSelectedService.serviceName)) {
            tvName.setText(currentSelectedService.serviceName);
        } else {
            tvName.setText("PEC MDB");
        }
    }

    /**
     * Loads channels of type "Unattended" for this device's identifier off the main thread, sorts
     * them and shows a picker that preselects currentSelectedService by serviceId. If the query
     * returns null or an empty list, no dialog appears. A pick is saved on another background
     * thread, and the row is then refreshed on the UI thread.
     */
    private void popUnattendedDialog() {
        if (!isAdded()) return;
        Executors.newSingleThreadExecutor().execute(() -> {
            List<TerminalService> services = HyperTerminalDatabase.getInstance()
                    .terminalServiceDao()
                    .getServiceInAvailableTerminalBySn(DeviceIdentifierUtils.getIdentifier(), "Unattended", null);
            if (services == null || services.isEmpty()) {
                return;
            }
            // Entries the service predicate flags come first, then the rest by serviceName
            // ignoring case. String.valueOf turns a null name into the text "null", so the
            // comparison cannot throw. Example: unflagged "beta" and "Alpha" sort as Alpha, beta.
            services.sort((o1, o2) -> {
                boolean isO1Newland = isNewlandService(o1);
                boolean isO2Newland = isNewlandService(o2);
                if (isO1Newland && !isO2Newland) return -1;
                if (!isO1Newland && isO2Newland) return 1;
                return String.valueOf(o1.serviceName).compareToIgnoreCase(String.valueOf(o2.serviceName));
            });
            List<String> serviceNames = new ArrayList<>();
            // Stays 0 when no serviceId matches, so the first sorted entry is preselected.
            int selectedIndex = 0;
            for (int i = 0; i < services.size(); i++) {
                TerminalService s = services.get(i);
                serviceNames.add(s.serviceName);
                if (currentSelectedService != null
                        && currentSelectedService.serviceId != null
                        && currentSelectedService.serviceId.equals(s.serviceId)) {
                    selectedIndex = i;
                }
            }
            // Copied into an effectively final local so the UI-thread lambda can capture it.
            int finalSelectedIndex = selectedIndex;
            // The dialog must be built and shown on the UI thread. Nothing is shown if the
            // fragment has been detached by then.
            FragmentActivity activity = getActivity();
            if (activity == null) return;
            activity.runOnUiThread(() -> {
                if (!isAdded()) return;
                SingleChoiceDialogFragment dialog = SingleChoiceDialogFragment.newInstance(
                        "Select Unattended Channel", serviceNames, finalSelectedIndex

                );
                dialog.setOnItemSelectedListener((which, selectedText) -> {
                    Executors.newSingleThreadExecutor().execute(() -> {
                        TerminalService selectedService = null;
                        // Ignores an index outside the list captured at query time. With no valid
                        // pick nothing is saved, but the row is still refreshed.
                        if (which >= 0 && which < services.size()) {
                            selectedService = services.get(which);
                        }
                        if (selectedService != null) {
                            // Records the pick with remember strategy 1 and the current time via
                            // insertOrUpdate, then stores its serviceId as the unattended channel
                            // parameter.
                            RememberService rememberService = new RememberService();
                            rememberService.sn = selectedService.sn;
                            rememberService.serviceType = selectedService.serviceType;
                            rememberService.serviceId = selectedService.serviceId;
                            rememberService.packageName = selectedService.packageName;
                            rememberService.createTime = System.currentTimeMillis();
                            rememberService.rememberStrategy = 1;
                            HyperTerminalDatabase.getInstance().rememberServiceDao().insertOrUpdate(rememberService);
                            ParameterApiManager.setString(
                                    "UnattendedServiceId",
                                    selectedService.serviceId
                            );
                            // Written on a worker thread; it is read on the UI thread when the row
                            // refreshes, and on the worker thread of the next channel dialog.
                            currentSelectedService = selectedService;
                        }
                        FragmentActivity host = getActivity();
                        if (host == null) return;
                        host.runOnUiThread(() -> {
                            if (isAdded()) updateUnattendedServiceIdUI();
                        });
                    });
                });
                dialog.show(getParentFragmentManager(), "SelectUnattendedDialog");
            });
        });
    }
}
