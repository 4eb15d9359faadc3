/*
 * Adapter that shows SettingHistory records. Each row fills in the update time, the template
 * version, the app and the version. The record's parameters field is parsed with Gson into a list
 * of Setting, and that list is shown as one key=value line per entry.
 */
package com.selveto.hyperterminal.core.settingv2.history;

import android.content.Context;

import com.google.gson.reflect.TypeToken;
import com.selveto.hipos.parameter.data.Setting;
import com.selveto.hipos.parameter.data.SettingHistory;
import com.selveto.nexo.base.ui.BaseAdapter;
import com.selveto.nexo.base.utils.GsonReifiedUtils;
import com.selveto.nexo.base.utils.ViewUtils;
import com.selveto.nexo.scap.hyperterminal.core.databinding.ItemParamterHistoryBinding;

import java.util.ArrayList;
import java.util.List;

public class ParameterHistoryAdapter extends BaseAdapter<SettingHistory, ItemParamterHistoryBinding> {

    public ParameterHistoryAdapter(Context context) {
        super(context);
    }

    @Override
    protected void initAdapter(ViewHolder holder, ItemParamterHistoryBinding binding, SettingHistory settingHistory, int position) {
        ViewUtils.setText(binding.tvUpdateTime, settingHistory.updateTime);
        ViewUtils.setText(binding.tvTemplateVersion, settingHistory.templateVersion);
        ViewUtils.setText(binding.tvApp, settingHistory.app);
        ViewUtils.setText(binding.tvVersion, String.valueOf(settingHistory.version));

        // Converts the stored parameters into a typed list of Setting through the TypeToken.
        final List<Setting> parameters =
                GsonReifiedUtils.arrayFromObject(settingHistory.parameters, new TypeToken<ArrayList<Setting>>() {});

        StringBuilder stringBuilder = new StringBuilder();
        // Every entry is prefixed with CRLF, and the first one is then stripped, e.g. a=1 and b=2
        // become "a=1\r\nb=2"; an empty list gives an empty string.
        parameters.forEach(setting -> stringBuilder.append("\r\n").append(setting.key).append("=").append(setting.value));
        ViewUtils.setText(binding.tvParameters,
                stringBuilder.toString().replaceFirst("\r\n",""));
    }
}
