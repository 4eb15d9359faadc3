/*
 * Sub-settings page that lists the parameter history. In onViewCreated it creates the adapter,
 * gives the RecyclerView a linear layout and fills it with the result of
 * ParameterApiManager.getParameterHistory(). That call runs directly in onViewCreated, and the
 * list is loaded once each time the view is created.
 */
package com.selveto.hyperterminal.core.settingv2.history;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.selveto.hipos.parameter.ParameterApiManager;
import com.selveto.hyperterminal.core.settingv2.BaseSubFragment;
import com.selveto.nexo.scap.hyperterminal.core.R;
import com.selveto.nexo.scap.hyperterminal.core.databinding.FragmentSettingHistoryBinding;

public class ParameterHistoryFragment extends BaseSubFragment<FragmentSettingHistoryBinding> {
    /**
     * Created in onViewCreated, so it is null before the view exists.
     */
    ParameterHistoryAdapter parameterHistoryAdapter;
    @Override
    protected FragmentSettingHistoryBinding inflateBinding(LayoutInflater inflater, ViewGroup container) {
        return FragmentSettingHistoryBinding.inflate(inflater,container,false);
    }

    @Override
    protected int getTitleResId() {
        return R.string.settings_parameter_history_title;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        parameterHistoryAdapter = new ParameterHistoryAdapter(getActivity());
        binding.rvHistory.setLayoutManager(new LinearLayoutManager(getContext()));
        binding.rvHistory.setAdapter(parameterHistoryAdapter);
        // Loads the full history here; nothing in this class refreshes it later.
        parameterHistoryAdapter.setList(ParameterApiManager.getParameterHistory());
    }
}
