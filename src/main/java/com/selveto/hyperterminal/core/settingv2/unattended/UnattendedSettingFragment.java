/*
 * Shows the unattended (self-service) payment settings as a list of rows, each holding a value
 * read through ParameterApiManager, and opens a dialog when a row is tapped. onViewCreated first
 * derives the reader feature level from the transaction scenario, then fills every row, then
 * attaches the click handlers, and finally shows the selected service name. Edits go through text,
 * single-choice or password dialogs: each callback validates the input, writes the parameter and
 * redraws only the rows it changed, so the screen follows storage without a full reload.
 * TransactionScenarios is shared state: the model dialog, the button-start switch, the switch
 * row's visibility and the reader level all read or write it. Changing decimal places also
 * truncates the two stored amounts, while leaving unattended mode or pressing back hands control
 * to other screens.
 */
package com.selveto.hyperterminal.core.settingv2.unattended;

import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.blankj.utilcode.util.ToastUtils;
import com.selveto.hipos.parameter.ParameterApiManager;
import com.selveto.hipos.parameter.RuntimeRestartUtils;
import com.selveto.hiservices.base.MDBConstant;
import com.selveto.hyperterminal.core.HyperTerminalActivity;
import com.selveto.hyperterminal.core.dialog.AliasEditDialog;
import com.selveto.hyperterminal.core.dialog.ChangePasswordDialogFragment;
import com.selveto.hyperterminal.core.dialog.SingleChoiceDialogFragment;
import com.selveto.hyperterminal.core.dialog.password.EditParamDialogConfig;
import com.selveto.hyperterminal.core.dialog.password.InputField;
import com.selveto.hyperterminal.core.settingv2.BaseSubFragment;
import com.selveto.hyperterminal.data.HyperTerminalDatabase;
import com.selveto.hyperterminal.data.service.TerminalService;
import com.selveto.nexo.base.utils.DeviceIdentifierUtils;
import com.selveto.nexo.scap.hyperterminal.core.R;
import com.selveto.nexo.scap.hyperterminal.core.databinding.FragmentUnattendedSettingBinding;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 自助服务设置页：列表式布局，每行一个设置项，点击弹窗修改参数。
 */
public class UnattendedSettingFragment extends BaseSubFragment<FragmentUnattendedSettingBinding> {

    /**
     * Service picked in the service dialog while this fragment lives. Only the dialog's selection
     * listener sets it, and nothing here loads it back from the stored UnattendedServiceId, so a
     * new instance starts with null and the row shows its default text. It also decides which
     * entry the service dialog preselects.
     */
    private TerminalService currentSelectedService;

    @Override
    protected FragmentUnattendedSettingBinding inflateBinding(LayoutInflater inflater, ViewGroup container) {
        // Passes false for attachToParent because the fragment framework adds the returned root
        // view to the container itself.
        return FragmentUnattendedSettingBinding.inflate(inflater, container, false);
    }

    @Override
    protected int getTitleResId() {
        return R.string.settings_unattended_setting_title;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs before the rows are filled so the stored reader level already matches the scenario.
        // setupAllRows must also run before setupClickEvents: it calls setChecked on the
        // button-start switch, and with the listener already attached that could fire it and
        // rewrite TransactionScenarios.
        syncReaderFeatureLevelByScenario();
        setupAllRows();
        setupClickEvents();
        // Replaces the service ID text that setupAllRows wrote with the selected service's name;
        // on a new fragment the selection is still null, so the result is the same default.
        updateUnattendedServiceIdUI();
    }

    /**
     * Maps 1, 2 and 3 to their labels; any other value, such as 0, is labelled L1.
     */
    private String getReaderFeatureLevelName(int level) {
        switch (level) {
            case 1:
                return "L1";
            case 2:
                return "L2";
            case 3:
                return "L3";
            default:
                return "L1";
        }
    }


    /**
     * 获取预认权Overlay处理策略的显示名称
     */
    private String getOverlayStrategyName(int strategy) {
        // Values 1 to 3 pick their own label; anything else, such as 0 or 5, shows option 1's
        // label, the same as the default of 1 used when the parameter is unset.
        switch (strategy) {
            case 1:
                return getString(R.string.settings_preauth_overlay_strategy_option1);

            case 2:
                return getString(R.string.settings_preauth_overlay_strategy_option2);

            case 3:
                return getString(R.string.settings_preauth_overlay_strategy_option3);

            default:
                return getString(R.string.settings_preauth_overlay_strategy_option1);
        }
    }

    // 读器特征等级按 TransactionScenarios 自动映射：
    // Scenario 2 -> L3, 其余 -> L2
    private void syncReaderFeatureLevelByScenario() {
        // The default of 1 here and the 0 used by other reads both map to level 2. For example,
        // scenario 2 writes 3, while scenarios 1, 3 and 4 write 2. Because this runs on every view
        // creation, it replaces any level stored by other means.
        int scenario = ParameterApiManager.getInteger("TransactionScenarios", 1);
        int level = scenario == 2 ? 3 : 2;
        ParameterApiManager.setInteger("MDBReaderFeatureLevel", level);
    }

    /**
     * Fills each row's title and current value from stored parameters, using the same defaults as
     * the edit dialogs, so an unset parameter shows the value its dialog would start with. Most
     * click handlers are attached later in setupClickEvents; only the exit-mode row gets its
     * listener here.
     */
    private void setupAllRows() {
        // 0. 自助服务ID
        setupRow(binding.rowUnattendedServiceId.getRoot(),
                getString(R.string.settings_unattended_service_id_title),
                "PEC MDB");

        // 1. 机型选择机制
        // 场景 3 按场景 1 显示
        int scenario = ParameterApiManager.getInteger("TransactionScenarios", 0);
        // Scenario 3 is what the button-start switch stores when it is turned on for model 1, so
        // mapping it back keeps model 1's name on the row. An unset value stays 0 and is passed to
        // getMachineModelName unchanged.
        scenario = (scenario == 3) ? 1 : scenario;
        setupRow(binding.rowTransactionScenarios.getRoot(),
                getString(R.string.settings_unattended_transaction_scenarios),
                com.selveto.hiservices.base.MDBConstant.getMachineModelName(requireActivity(), scenario));

        // 2. 读器特征等级（自动绑定，此处不显示）
        ParameterApiManager.getInteger("MDBReaderFeatureLevel", 2);

        // 3. 预授权金额
        setupRow(binding.rowPreauthAmount.getRoot(),
                getString(R.string.settings_preauth_amount_title),
                ParameterApiManager.getString("UnattendedPreauthAmount", "20.00"));

        //4. 信用额度
        setupRow(binding.rowCreditAmount.getRoot(),
                getString(R.string.settings_credit_amount_title),
                ParameterApiManager.getString("UnattendedCreditAmount", "20.00"));

        // 5. 金额比例系数
        int scaleFactor = ParameterApiManager.getInteger("MDBScaleFactor", 1);
        // Shown as plain text; for example, an unset MDBScaleFactor shows "1" and an unset
        // MDBDecimalPlaces shows "2".
        setupRow(binding.rowScaleFactor.getRoot(),
                getString(R.string.settings_scale_factor_title),
                String.valueOf(scaleFactor));

        // 6. 货币小数位
        int decimalPlaces = ParameterApiManager.getInteger("MDBDecimalPlaces", 2);
        setupRow(binding.rowDecimalPlaces.getRoot(),
                getString(R.string.settings_decimal_places_title),
                String.valueOf(decimalPlaces));

        // 7. 货币 ISO code（UnattendedCurrency 存储 ISO 数字代码，如 "840" = USD）
        //    点击弹窗做 ISO 数字代码输入验证
        setupRow(binding.rowCurrency.getRoot(),
                getString(R.string.settings_currency_title),
                ParameterApiManager.getString("UnattendedCurrency", "840"));

        // 8. 预认权Overlay处理策略
        int preAuthOverlayStrategy = ParameterApiManager.getInteger("PreAuthOverlayStrategy", 1);
        // Uses getOverlayStrategyName, so a stored 3 shows option 3's label here, even though the
        // edit dialog offers only two options and resets 3 to 1 when it opens.
        setupRow(binding.rowPreauthOverlayStrategy.getRoot(),
                getString(R.string.settings_preauth_overlay_strategy_title),
                getOverlayStrategyName(preAuthOverlayStrategy));

        // 9. 按钮启动开关
        int scenarioForButtonStart = ParameterApiManager.getInteger("TransactionScenarios", 1);
        // A separate read with its own default is used because the local scenario above has
        // already had 3 mapped to 1. The switch is on only for scenario 3, so the default of 1
        // leaves it off.
        boolean buttonStartEnabled = scenarioForButtonStart == 3;

        binding.rowButtonStart.itemName.setText(getString(R.string.settings_button_start_title));
        // No change listener is attached yet, so setting the state here writes nothing.
        binding.rowButtonStart.itemSwitch.setChecked(buttonStartEnabled);
        // Hides the whole switch row unless the stored scenario is 1 or 3.
        updateButtonStartVisibility();

        // 10. 客服电话
        setupRow(binding.rowSupportPhoneNumber.getRoot(),
                getString(R.string.settings_support_phone_number),
                ParameterApiManager.getString("SupportPhoneNumber", ""));

        // TransactionTimeout is kept as a string with default "120", matching what its dialog
        // stores.
        setupRow(binding.rowTransactionTimeout.getRoot(),
                getString(R.string.settings_mdb_transaction_timeout),
                ParameterApiManager.getString("TransactionTimeout", "120"));

        // The password row never shows the stored password; its value text stays empty.
        setupRow(binding.rowMdbPassword.getRoot(),
                getString(R.string.mdb_settings_unlock_psw),
                "");

        // UsageMode 退出自助模式
        setupRow(binding.rowUsageMode.getRoot(),
                getString(R.string.settings_exit_unattended_mode),
                "");
        // The isAdded check skips the dialog if the fragment is no longer attached when the click
        // is delivered.
        binding.rowUsageMode.getRoot().setOnClickListener(v -> {
            if (!isAdded()) return;
            showExitPasswordDialog();
        });


    }

    /**
     * Passes the stored ManagerPassword (default "000000") to the password dialog. On success it
     * stores UsageMode 1, pauses the calling thread for 100 ms, asks RuntimeRestartUtils to
     * restart the core service and finishes the hosting activity. The other callback changes
     * nothing.
     */
    private void showExitPasswordDialog() {
       com.selveto.hyperterminal.core.dialog.InputPasswordDialogFragment.newInstance(
                ParameterApiManager.getString("ManagerPassword", "000000"),
                new com.selveto.hyperterminal.core.dialog.InputPasswordDialogFragment.OnDialogResultListener() {
                    @Override
                    public void onSuccess() {
                        ParameterApiManager.setInteger("UsageMode", 1);
                        try {
                            Thread.sleep(100);
                        } catch (InterruptedException e) {
                            // Restores the interrupt flag so code further up can still see the
                            // interruption; the restart goes ahead either way.
                            Thread.currentThread().interrupt();
                        }
                        RuntimeRestartUtils.restart(requireContext(), RuntimeRestartUtils.RestartTarget.CORE_SERVICE);
                        requireActivity().finish();
                    }

                    @Override
                    public void onFile() {

                    }
                }
        ).show(getParentFragmentManager(), "input_pwd_dialog");
    }

    /**
     * Default 0 means an unset value matches none of the scenarios 1, 2, 3 or 4 handled elsewhere,
     * so the switch row stays hidden and the model dialog preselects its first entry.
     */
    private int getScenarioValue() {
        return ParameterApiManager.getInteger("TransactionScenarios", 0);
    }

    /**
     * Scenario 1 or 3 shows the switch row, while 2, 4 or an unset 0 hide it. It is called again
     * after the model dialog saves, so the row appears or disappears at once.
     */
    private void updateButtonStartVisibility() {
        int scenario = getScenarioValue();
        boolean showButtonStart = (scenario == 1 || scenario == 3);
        binding.rowButtonStart.getRoot().setVisibility(showButtonStart ? View.VISIBLE : View.GONE);
    }

    /**
     * 配置项的点击监听器
     * 点击后弹出设置对话框，修改参数
     */
    private void setupClickEvents() {

        // These listeners only open dialogs; the dialog callbacks do the validating, storing and
        // redrawing.
        binding.rowUnattendedServiceId.getRoot().setOnClickListener(v -> popUnattendedDialog());

        // 机型选择（弹窗）
        binding.rowTransactionScenarios.getRoot().setOnClickListener(v -> {
            popTransactionScenariosDialog();
        });

        // 预授权/信用额度（弹窗）
        binding.rowPreauthAmount.getRoot().setOnClickListener(v -> popPreAuthAmountDialog());
        binding.rowCreditAmount.getRoot().setOnClickListener(v -> popCreditAmountDialog());

        // 金额比例系数 / 货币小数位 / 货币代码（弹窗）
        binding.rowScaleFactor.getRoot().setOnClickListener(v -> popScaleFactorDialog());
        binding.rowDecimalPlaces.getRoot().setOnClickListener(v -> popDecimalPlacesDialog());
        binding.rowCurrency.getRoot().setOnClickListener(v -> popCurrencyDialog());
        binding.rowPreauthOverlayStrategy.getRoot().setOnClickListener(v -> popPreAuthOverlayStrategyDialog());

        // 按钮启动开关
        binding.rowButtonStart.itemSwitch.setOnCheckedChangeListener((buttonView, isChecked) -> {
            // Checked stores scenario 3 and unchecked stores 1. Both are model 1 variants, so the
            // model row is redrawn with model 1's name either way. MDBReaderFeatureLevel is not
            // rewritten here, and both values map to level 2 under the scenario rule.
            int scenarioValue = isChecked ? 3 : 1;
            
            ParameterApiManager.setInteger("TransactionScenarios", scenarioValue);
            
            // 更新机型选择显示
            setupRow(binding.rowTransactionScenarios.getRoot(),
                    getString(R.string.settings_unattended_transaction_scenarios),
                    com.selveto.hiservices.base.MDBConstant.getMachineModelName(requireActivity(), 1));
        });
        binding.rowSupportPhoneNumber.getRoot().setOnClickListener(v -> {
            popSupportNumberDialog();
        });
        binding.rowTransactionTimeout.getRoot().setOnClickListener(v -> {
            popTransactionTimeout();
        });
        // Opens the change-password dialog for ManagerPassword, the same value that is passed to
        // the exit-mode password dialog.
        binding.rowMdbPassword.getRoot().setOnClickListener(v -> {
            popManagerPassword();
        });


    }

    /**
     * Loads the Unattended services for this device's identifier on a one-thread executor, so the
     * database query does not run on the main thread. It then shows the choice dialog on the UI
     * thread. When the query returns null or an empty list, it returns with no dialog and no
     * message.
     */
    private void popUnattendedDialog() {
        if (!isAdded()) return;

        java.util.concurrent.ExecutorService executor = java.util.concurrent.Executors.newSingleThreadExecutor();
        executor.execute(() -> {
            List<TerminalService> terminalServices = HyperTerminalDatabase.getInstance()
                    .terminalServiceDao()
                    .getServiceInAvailableTerminalBySn(
                            DeviceIdentifierUtils.getIdentifier(),
                            "Unattended",
                            null
                    );
            if (terminalServices == null || terminalServices.isEmpty()) return;
            List<String> services = new ArrayList<>();
            // Index 0 is preselected unless an entry's serviceId equals the current selection's.
            // If several entries share that ID, the last match wins.
            int selectedIndex = 0;
            for (int i = 0; i < terminalServices.size(); i++) {
                services.add(terminalServices.get(i).serviceName);
                if (currentSelectedService != null && TextUtils.equals(currentSelectedService.serviceId, terminalServices.get(i).serviceId)){
                    selectedIndex = i;
                }
            }
            int finalSelectedIndex = selectedIndex;
            // Fetched after the query finishes; if the fragment has lost its activity by then, the
            // result is dropped.
            android.app.Activity activity = getActivity();
            if (activity == null) return;
            activity.runOnUiThread(() -> {
                // Checked again on the UI thread, because the fragment may have been detached
                // between posting this task and running it.
                if (!isAdded()) return;
                SingleChoiceDialogFragment dialog = SingleChoiceDialogFragment.newInstance("Select Service", services, finalSelectedIndex);
                dialog.setOnItemSelectedListener((index, item) -> {
                    // The names list was built in the same order as terminalServices, so the
                    // dialog's index selects the matching service.
                    TerminalService service = terminalServices.get(index);
                    this.currentSelectedService = service;
                    ParameterApiManager.setString("UnattendedServiceId", service.serviceId);
                    updateUnattendedServiceIdUI();
                });
                dialog.show(getParentFragmentManager(), "service");
            });
        });
        // shutdown lets the already queued query finish and then ends the thread; it does not
        // cancel the query.
        executor.shutdown();
    }

    private void updateUnattendedServiceIdUI(){
        // Default: "PEC MDB".
        TextView tv = binding.rowUnattendedServiceId.itemStatus;
        // Only the in-memory selection decides the text; the stored UnattendedServiceId is not
        // read.
        tv.setText(currentSelectedService != null ? currentSelectedService.serviceName : "PEC MDB");
    }

    /**
     * Offers models 1, 2 and 4 in that order. Scenario 3 has no entry of its own and is reached
     * only through the button-start switch.
     */
    private void popTransactionScenariosDialog() {
        // 构建列表项：机型选择机制
        List<SingleChoiceDialogFragment.ChoiceItem> scenarios = new ArrayList<>();
        scenarios.add(new SingleChoiceDialogFragment.ChoiceItem(
                com.selveto.hiservices.base.MDBConstant.getMachineModelName(requireActivity(), 1),
                com.selveto.hiservices.base.MDBConstant.getMachineModelDesc(requireActivity(), 1)));
        scenarios.add(new SingleChoiceDialogFragment.ChoiceItem(
                com.selveto.hiservices.base.MDBConstant.getMachineModelName(requireActivity(), 2),
                com.selveto.hiservices.base.MDBConstant.getMachineModelDesc(requireActivity(), 2)));
        scenarios.add(new SingleChoiceDialogFragment.ChoiceItem(
                com.selveto.hiservices.base.MDBConstant.getMachineModelName(requireActivity(), 4),
                com.selveto.hiservices.base.MDBConstant.getMachineModelDesc(requireActivity(), 4)));
        // 获取当前选中的索引
        int currentScenario = getScenarioValue();
        // 场景 3 按场景 1 处理
        currentScenario = (currentScenario == 3) ? 1 : currentScenario;
        // Example: a stored 4 gives index 2, and a stored 3 becomes 1 and gives index 0. An unset
        // 0 matches no branch and leaves index 0.
        int currentIndex = 0;
        if (currentScenario == 1) {
            currentIndex = 0;
        } else if (currentScenario == 2) {
            currentIndex = 1;
        } else if (currentScenario == 4) {
            currentIndex = 2;
        }

        // 使用带多行显示的对话框
        SingleChoiceDialogFragment dialog = SingleChoiceDialogFragment
                .newInstanceWithMultipleLines(getString(R.string.settings_unattended_transaction_scenarios), scenarios, currentIndex);

        dialog.setOnItemSelectedListener((index, item) -> {
            // Reverses the list order: index 0 stores 1, index 1 stores 2, and any other index
            // stores 4.
            int scenarioValue;
            if (index == 0) {
                scenarioValue = 1;
            } else if (index == 1) {
                scenarioValue = 2;
            } else {
                scenarioValue = 4;
            }
            ParameterApiManager.setInteger("TransactionScenarios", scenarioValue);
            // 读器特征等级按交易场景自动联动：场景 2 为 L3，其余为 L2
            int readerLevel = (scenarioValue == 2) ? 3 : 2;
            // Applies the same rule as syncReaderFeatureLevelByScenario right away, so the level
            // does not wait for the next view creation.
            ParameterApiManager.setInteger("MDBReaderFeatureLevel", readerLevel);
            setupRow(binding.rowTransactionScenarios.getRoot(),
                    getString(R.string.settings_unattended_transaction_scenarios), item);
            updateButtonStartVisibility();
            
            // The listener is removed before the switch is reset. Otherwise setChecked(false) on a
            // checked switch would fire it and store scenario 1 over the value just chosen,
            // turning a chosen 2 into 1.
            binding.rowButtonStart.itemSwitch.setOnCheckedChangeListener(null);
            

            // A newly chosen model always starts with button start off, which matches storage when
            // model 1 (scenario 1) was chosen.
            binding.rowButtonStart.itemSwitch.setChecked(false);
            

            // Reinstalls a listener with the same effect as the one set in setupClickEvents.
            binding.rowButtonStart.itemSwitch.setOnCheckedChangeListener((be, isCheckedStart) -> {
                // 按钮启动开启为场景 3，关闭为场景 1
                int value = isCheckedStart ? 3 : 1;
                ParameterApiManager.setInteger("TransactionScenarios", value);
                setupRow(binding.rowTransactionScenarios.getRoot(),
                        getString(R.string.settings_unattended_transaction_scenarios),
                        MDBConstant.getMachineModelName(requireActivity(),1));
            });
        });
        dialog.show(getParentFragmentManager(), "scenario");
    }

    /**
     * Offers two strategies, although getOverlayStrategyName has a third label; the chosen list
     * index is stored as index plus one.
     */
    private void popPreAuthOverlayStrategyDialog() {
        List<SingleChoiceDialogFragment.ChoiceItem> strategies = new ArrayList<>();
        strategies.add(new SingleChoiceDialogFragment.ChoiceItem(
                getString(R.string.settings_preauth_overlay_strategy_option1),
                getString(R.string.settings_preauth_overlay_strategy_option1_desc)));
        strategies.add(new SingleChoiceDialogFragment.ChoiceItem(
                getString(R.string.settings_preauth_overlay_strategy_option2),
                getString(R.string.settings_preauth_overlay_strategy_option2_desc)));

        int currentStrategy = ParameterApiManager.getInteger("PreAuthOverlayStrategy", 1);

        // 确保选项在有效范围内（1-2），如果超过2则默认设为1
        if (currentStrategy > 2) {
            currentStrategy = 1;
            ParameterApiManager.setInteger("PreAuthOverlayStrategy", 1);
        }

        // Example: a stored 2 preselects index 1, and a stored 3 was reset to 1 above, so it
        // preselects index 0.
        int currentIndex = currentStrategy - 1;

        SingleChoiceDialogFragment dialog = SingleChoiceDialogFragment
                .newInstanceWithMultipleLines(getString(R.string.settings_preauth_overlay_strategy_title),
                        strategies, currentIndex);

        dialog.setOnItemSelectedListener((index, item) -> {
            // Index 0 stores strategy 1 and index 1 stores strategy 2.
            int strategy = index + 1;

            ParameterApiManager.setInteger("PreAuthOverlayStrategy", strategy);
            setupRow(binding.rowPreauthOverlayStrategy.getRoot(),
                    getString(R.string.settings_preauth_overlay_strategy_title), item);
        });
        dialog.show(getParentFragmentManager(), "overlay_strategy");
    }

    // ==================== 弹窗方法 ====================

    private void popReaderFeatureLevelDialog() {
        // Lists the three reader levels. Stored values outside 1 to 3 preselect L1 at index 0,
        // choosing index i stores level i plus one, and no row is redrawn after saving.
        List<String> levels = new ArrayList<>();
        levels.add("L1");
        levels.add("L2");
        levels.add("L3");

        int currentLevel = ParameterApiManager.getInteger("MDBReaderFeatureLevel", 1);
        int currentIndex = 0;
        switch (currentLevel) {
            case 1:
                currentIndex = 0;
                break;
            case 2:
                currentIndex = 1;
                break;
            case 3:
                currentIndex = 2;
                break;
        }

        SingleChoiceDialogFragment dialog = SingleChoiceDialogFragment
                .newInstance(getString(R.string.settings_reader_feature_level_title), levels, currentIndex);

        dialog.setOnItemSelectedListener((index, item) -> {
            int level = 1;
            switch (index) {
                case 0:
                    level = 1;
                    break;
                case 1:
                    level = 2;
                    break;
                case 2:
                    level = 3;
                    break;
            }

            ParameterApiManager.setInteger("MDBReaderFeatureLevel", level);

        });


        dialog.show(getParentFragmentManager(), "reader");
    }

    /**
     * 文本输入对话框：保存成功后把最新值回调给 onValue，方便刷新显示。
     */
    private interface OnValueCallback { void onValue(String value); }

    /**
     * Wraps AliasEditDialog, and the title doubles as the fragment tag. The dialog's saved-text
     * callback is forwarded straight to cb, so each caller checks the text before storing it.
     */
    private void showEdit(String title, String initialValue, int inputType, OnValueCallback cb) {
        AliasEditDialog dialog = AliasEditDialog.newInstance(title, initialValue, inputType);
        dialog.setOnAliasSavedListener(cb::onValue);
        dialog.show(getParentFragmentManager(), title);
    }

    /**
     * The entered string is stored as typed once ParameterValidator.amount accepts it. On
     * rejection the validator's message is shown as a toast, and neither storage nor the row
     * changes.
     */
    private void popPreAuthAmountDialog() {
        String current = ParameterApiManager.getString("UnattendedPreauthAmount", "20.00");
        showEdit(getString(R.string.settings_preauth_amount_title), current,
                android.text.InputType.TYPE_CLASS_NUMBER | android.text.InputType.TYPE_NUMBER_FLAG_DECIMAL,
                v -> {
                    com.selveto.unattended.ValidateResult r = com.selveto.unattended.ParameterValidator.amount(v);
                    if (!r.valid) { com.blankj.utilcode.util.ToastUtils.showShort(r.message); return; }
                    ParameterApiManager.setString("UnattendedPreauthAmount", v);
                    setupRow(binding.rowPreauthAmount.getRoot(), getString(R.string.settings_preauth_amount_title), v);
                });
    }

    /**
     * Same flow as the pre-authorisation amount, checked by the same amount rule, but writing
     * UnattendedCreditAmount.
     */
    private void popCreditAmountDialog() {
        String current = ParameterApiManager.getString("UnattendedCreditAmount", "20.00");
        showEdit(getString(R.string.settings_credit_amount_title), current,
                android.text.InputType.TYPE_CLASS_NUMBER | android.text.InputType.TYPE_NUMBER_FLAG_DECIMAL,
                v -> {
                    com.selveto.unattended.ValidateResult r = com.selveto.unattended.ParameterValidator.amount(v);
                    if (!r.valid) { com.blankj.utilcode.util.ToastUtils.showShort(r.message); return; }
                    ParameterApiManager.setString("UnattendedCreditAmount", v);
                    setupRow(binding.rowCreditAmount.getRoot(), getString(R.string.settings_credit_amount_title), v);
                });
    }

    private void popScaleFactorDialog() {
        int current = ParameterApiManager.getInteger("MDBScaleFactor", 1);
        // 金额比例系数：整数，由 validator 校验。
        showEdit(getString(R.string.settings_scale_factor_title), String.valueOf(current),
                android.text.InputType.TYPE_CLASS_NUMBER,
                v -> {
                    com.selveto.unattended.ValidateResult r = com.selveto.unattended.ParameterValidator.scaleFactor(v);
                    if (!r.valid) { com.blankj.utilcode.util.ToastUtils.showShort(r.message); return; }
                    // Stored and shown as the parsed integer rather than the typed text; for
                    // example, if the validator accepts "007", the row shows "7".
                    int sf = Integer.parseInt(v.trim());
                    ParameterApiManager.setInteger("MDBScaleFactor", sf);
                    setupRow(binding.rowScaleFactor.getRoot(), getString(R.string.settings_scale_factor_title), String.valueOf(sf));
                });
    }

    private void popDecimalPlacesDialog() {
        int current = ParameterApiManager.getInteger("MDBDecimalPlaces", 2);
        showEdit(getString(R.string.settings_decimal_places_title), String.valueOf(current),
                android.text.InputType.TYPE_CLASS_NUMBER,
                v -> {
                    com.selveto.unattended.ValidateResult r = com.selveto.unattended.ParameterValidator.decimalPlaces(v);
                    if (!r.valid) { com.blankj.utilcode.util.ToastUtils.showShort(r.message); return; }
                    // The new decimal places are stored first; the two amounts are then read back
                    // and cut to that many places.
                    int dp = Integer.parseInt(v.trim());
                    ParameterApiManager.setInteger("MDBDecimalPlaces", dp);

                    // Both amounts must be stored as plain decimal strings; new BigDecimal throws
                    // NumberFormatException on anything else. An absent amount is taken as "20.00"
                    // here, the same default the rows display.
                    String amountStr = ParameterApiManager.getString("UnattendedPreauthAmount", "20.00");
                    String saleAmountStr = ParameterApiManager.getString("UnattendedCreditAmount", "20.00");
                    
                    java.math.BigDecimal amount = new java.math.BigDecimal(amountStr);
                    // 小数位改变时，对其进行 Truncation 截断处理（不四舍五入）
                    java.math.BigDecimal newAmount = amount.setScale(dp, java.math.RoundingMode.DOWN);
                    // Example: with dp 1, "20.57" becomes 20.5; with dp 3, "20.00" becomes 20.000.
                    // RoundingMode.DOWN cuts toward zero, so a negative amount is also cut rather
                    // than floored, and toPlainString keeps exponent notation out of the stored
                    // text.
                    ParameterApiManager.setString("UnattendedPreauthAmount", newAmount.toPlainString());

                    java.math.BigDecimal saleAmount = new java.math.BigDecimal(saleAmountStr);
                    java.math.BigDecimal newSaleAmount = saleAmount.setScale(dp, java.math.RoundingMode.DOWN);
                    ParameterApiManager.setString("UnattendedCreditAmount", newSaleAmount.toPlainString());

                    // All three rows are redrawn because this one edit changes three parameters.
                    setupRow(binding.rowDecimalPlaces.getRoot(), getString(R.string.settings_decimal_places_title), String.valueOf(dp));
                    setupRow(binding.rowPreauthAmount.getRoot(), getString(R.string.settings_preauth_amount_title), newAmount.toPlainString());
                    setupRow(binding.rowCreditAmount.getRoot(), getString(R.string.settings_credit_amount_title), newSaleAmount.toPlainString());
                });
    }

    private void popCurrencyDialog() {
        // 参数 UnattendedCurrency 存储的是 ISO 数字代码（如 "840" = USD），
        // 弹窗做数字代码输入验证。
        String current = ParameterApiManager.getString("UnattendedCurrency", "840");
        showEdit(getString(R.string.settings_currency_title), current,
                android.text.InputType.TYPE_CLASS_NUMBER,
                v -> {
                    com.selveto.unattended.ValidateResult r = com.selveto.unattended.ParameterValidator.currency(v);
                    if (!r.valid) { com.blankj.utilcode.util.ToastUtils.showShort(r.message); return; }
                    String val = v.trim();
                    // A code that passes the format check must also be found by
                    // ISO4217ActiveCurrency; a well-formed number that is not an active code is
                    // rejected with its own toast.
                    if (com.selveto.nexo.scap.casp.msgdef.message.datatypes.codeset.iso.ISO4217ActiveCurrency.getCurrencyByCode(val) == null) {
                        com.blankj.utilcode.util.ToastUtils.showShort("Currency code is not a valid ISO 4217 active currency");
                        return;
                    }
                    // The trimmed code is stored, so surrounding spaces never reach storage.
                    ParameterApiManager.setString("UnattendedCurrency", val);
                    setupRow(binding.rowCurrency.getRoot(), getString(R.string.settings_currency_title), val);
                });
    }

    private void popSupportNumberDialog() {
        String current = ParameterApiManager.getString("SupportPhoneNumber", "");
        showEdit(getString(R.string.settings_support_phone_number), current,
                android.text.InputType.TYPE_CLASS_PHONE,
                v -> {
                    // A null entry becomes an empty string. The validator sees the raw text, while
                    // the trimmed value is what gets stored and shown.
                    String val = (v == null) ? "" : v.trim();
                    com.selveto.unattended.ValidateResult r = com.selveto.unattended.ParameterValidator.phoneNumber(v);
                    if (!r.valid) { com.blankj.utilcode.util.ToastUtils.showShort(r.message); return; }

                    ParameterApiManager.setString("SupportPhoneNumber", val);
                    setupRow(binding.rowSupportPhoneNumber.getRoot(), getString(R.string.settings_support_phone_number), val);
                });
    }

    private void popTransactionTimeout() {
        String current = ParameterApiManager.getString("TransactionTimeout", "120");
        showEdit(getString(R.string.settings_mdb_transaction_timeout), current,
                android.text.InputType.TYPE_CLASS_NUMBER,
                v -> {
                    // Stored as the trimmed string rather than a number, matching how setupAllRows
                    // reads it back with getString.
                    com.selveto.unattended.ValidateResult r = com.selveto.unattended.ParameterValidator.timeout(v);
                    if (!r.valid) { com.blankj.utilcode.util.ToastUtils.showShort(r.message); return; }
                    String val = v.trim();

                    ParameterApiManager.setString("TransactionTimeout", val);
                    setupRow(binding.rowTransactionTimeout.getRoot(), getString(R.string.settings_mdb_transaction_timeout), val);

                });
    }

    @Override
    protected void handleBackPressed() {
        // Back opens HyperTerminalActivity with a plain intent and no flags, instead of returning
        // to a previous screen.
        Intent intent = new Intent(requireContext(), HyperTerminalActivity.class);
        startActivity(intent);
    }

    private void popManagerPassword() {
        // display text fields
        List<InputField> displayTextFields = new ArrayList<>();

        // The old-password field is added only when a stored password exists. When it is null, the
        // inputs map has no KEY_OLD_PWD and both checks below skip the old-password test.
        String originalPWD=ParameterApiManager.getString("ManagerPassword", "000000");

        if (originalPWD!=null) {
            displayTextFields.add(new InputField(
                    KEY_OLD_PWD,
                    getResources().getString(R.string.old_pwd),
                    InputType.TYPE_NUMBER_VARIATION_PASSWORD
            ));
        }

        // edit text fields
        displayTextFields.add(new InputField(
                KEY_NEW_PWD,
                getResources().getString(R.string.new_pwd),
                InputType.TYPE_NUMBER_VARIATION_PASSWORD
        ));

        displayTextFields.add(new InputField(
                KEY_CONFIRMED_PWD,
                getResources().getString(R.string.confirmed_pwd),
                InputType.TYPE_NUMBER_VARIATION_PASSWORD
        ));

        ChangePasswordDialogFragment dialog =
                ChangePasswordDialogFragment.newInstance(
                new EditParamDialogConfig(
                        getResources().getString(R.string.mdb_settings_unlock_psw),
                        displayTextFields,
                        new EditParamDialogConfig.OnDialogActionListener() {

                            // Runs the final checks in order: the old entry must equal the stored
                            // password, the two new entries must match, and the new one must be
                            // six characters long. The first failure shows a toast and returns
                            // false; passing all three stores the new password and returns true.
                            @Override
                            public boolean onSaveClicked(Map<String, String> inputs) {
                                String oldPwd = inputs.get(KEY_OLD_PWD);
                                String newPwd = inputs.get(KEY_NEW_PWD);
                                String confirmedPwd = inputs.get(KEY_CONFIRMED_PWD);
                                if (null!=originalPWD && !oldPwd.equals(originalPWD)) {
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

                                ParameterApiManager.setString("ManagerPassword",newPwd);

                                return true;
                            }
                            @Override
                            public void onCancelClicked() {
                            }

                            // Returns true only when the new and confirmed entries are present,
                            // both six characters long and equal, and, if a stored password
                            // exists, the old entry is also six characters. Example: new "123456"
                            // with confirm "12345" fails on length before equality is checked.
                            @Override
                            public boolean canSave(Map<String, String> inputs) {
                                String oldPwd = inputs.get(KEY_OLD_PWD);
                                String newPwd = inputs.get(KEY_NEW_PWD);
                                String confirmPwd = inputs.get(KEY_CONFIRMED_PWD);
                                if (newPwd == null || confirmPwd == null) {
                                    return false;
                                }
                                // 长度必须是 6
                                if (newPwd.length() != 6 || confirmPwd.length() != 6) {
                                    return false;
                                }
                                // 两次输入一致
                                if (!newPwd.equals(confirmPwd)) {
                                    return false;
                                }
                                // Only the old entry's length is checked here; whether it matches
                                // the stored password is left to onSaveClicked.
                                if (null!=originalPWD && (null==oldPwd || oldPwd.length() != 6)) {
                                    return false;
                                }

                                return true;
                            }
                        }));
        dialog.show(getParentFragmentManager(),
                "support_pwd_dialog");
    }

    /**
     * Map keys that tie each InputField to its entry in the inputs map handed to canSave and
     * onSaveClicked.
     */
    private static final String KEY_OLD_PWD = "old_pwd";
    private static final String KEY_NEW_PWD = "new_pwd";
    private static final String KEY_CONFIRMED_PWD = "confirmed_pwd";


}
