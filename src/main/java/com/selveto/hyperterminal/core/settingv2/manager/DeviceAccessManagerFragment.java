/*
 * Screen for editing the device whitelist. onViewCreated, inside doDeviceAccessDao, reads the
 * WhitelistEnable setting, the stored allowed serials and the serials of currently discovered
 * terminals. It then hands initAllowList to the UI thread, where the adapter is built. Confirm
 * rewrites the stored allowed serials from the adapter's choices and sets WhitelistEnable to true
 * only when the checkbox is on and at least one serial was saved. After confirm the screen goes
 * back.
 */
package com.selveto.hyperterminal.core.settingv2.manager;

import android.content.res.Configuration;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.selveto.hipos.parameter.data.DatabaseManager;
import com.selveto.hipos.parameter.data.Setting;
import com.selveto.hyperterminal.core.settingv2.BaseSubFragment;
import com.selveto.hyperterminal.data.HyperTerminalDatabase;
import com.selveto.hyperterminal.data.devicelist.DeviceAccess;
import com.selveto.nexo.base.thread.ThreadManager;
import com.selveto.nexo.base.utils.NullUtils;
import com.selveto.nexo.scap.hyperterminal.core.R;
import com.selveto.nexo.scap.hyperterminal.core.databinding.FragmentDeviceManagerBinding;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.stream.Collectors;
import java.util.stream.Stream;

public class DeviceAccessManagerFragment extends BaseSubFragment<FragmentDeviceManagerBinding> {

    /**
     * Serials of currently discovered terminals, read when the view is created.
     */
    private List<String> discoverList = new ArrayList<>();
    /**
     * Serials already stored in the device access table.
     */
    private List<String> accessList = new ArrayList<>();
    private DeviceAccessListAdapter adapter;
    private Setting accessValue;
    /**
     * Counts the serials inserted during confirm and decides whether WhitelistEnable is stored as
     * true.
     */
    private int accessCount;
    /**
     * Checkbox state, starting from the stored WhitelistEnable value.
     */
    private boolean isAccess;
    @Override
    protected FragmentDeviceManagerBinding inflateBinding(LayoutInflater inflater, ViewGroup container) {
        return FragmentDeviceManagerBinding.inflate(inflater, container,false);
    }


    @Override
    protected int getTitleResId() {
        return R.string.settings_device_manager_title;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        HyperTerminalDatabase.doDeviceAccessDao(dao ->{
            accessValue = DatabaseManager.getInstance().settingDao().getSetting("WhitelistEnable");
            // Uses "false" when the setting row is missing; only a case-insensitive "true" parses
            // as true.
            isAccess = Boolean.parseBoolean(NullUtils.nullSafeGet(() -> accessValue.value, "false"));
            accessList.addAll(dao.getDeviceList().stream().map(allow -> allow.sn).collect(Collectors.toList()));
            discoverList.addAll(HyperTerminalDatabase.getInstance().discoveredTerminalDao()
                    .getDiscoveredCurrentTerminalList().stream()
                    .filter(Objects::nonNull)
                    .map(discoveredTerminal -> discoveredTerminal.sn)
                    .collect(Collectors.toList()));
            ThreadManager.executeOnUI(this::initAllowList);
        });

        binding.btnAllowConfirm.setOnClickListener(v->{
            // When the data has not loaded yet, nothing is saved, but the screen still goes back.
            if (adapter != null){
                // The stored list is replaced wholesale. All rows are deleted, then serials
                // from discoverList and accessList that map to true are inserted. Serials absent
                // from the map, because their rows were never bound, keep their stored state.
                HyperTerminalDatabase.doDeviceAccessDao(dao ->{
                    dao.deleteAll();
                    Map<String,Boolean> updateList = adapter.getAccessParam();
                    Stream.concat(discoverList.stream(), accessList.stream()).distinct().forEach(s -> {
                        // The map value wins when present; otherwise the serial is kept only if it
                        // was stored before, so a discovered-only serial whose row was never bound
                        // is not inserted.
                        if (NullUtils.nullSafeGet(()-> updateList.get(s),accessList.contains(s))){
                            DeviceAccess allowListDao = new DeviceAccess();
                            allowListDao.sn = s;
                            accessCount ++;
                            dao.insertOrUpdate(allowListDao);
                        }
                    });

                    // Updates the existing setting row, or inserts one when none was stored.
                    if (accessValue != null){
                        // For example, with the checkbox on but every serial unticked, accessCount
                        // stays 0 and "false" is stored.
                        accessValue.value =  isAccess && accessCount > 0 ? "true":"false";
                        DatabaseManager.getInstance().settingDao().update(accessValue);
                    }else {
                        Setting setting = new Setting("WhitelistEnable",isAccess && accessCount > 0 ? "true":"false");
                        DatabaseManager.getInstance().settingDao().insert(setting);
                    }

                });
            }
            handleBackPressed();
        });
    }

    private void initAllowList() {
        // The list is shown only while the whitelist is enabled.
        binding.rvAllow.setVisibility(isAccess ? View.VISIBLE : View.GONE);

        binding.checkboxAccess.setChecked(isAccess);
        binding.rvAllow.setLayoutManager(new LinearLayoutManager(getContext()));
        // Rows are the discovered serials first, then any stored serials not already discovered.
        adapter = new DeviceAccessListAdapter(
                Stream.concat(discoverList.stream(), accessList.stream()).distinct().collect(Collectors.toList())
                ,accessList);
        binding.rvAllow.setAdapter(adapter);
        // Only updates the in-memory flag and the list visibility; the setting is written on
        // confirm.
        binding.checkboxAccess.setOnCheckedChangeListener((buttonView, isChecked) -> {
            binding.rvAllow.setVisibility(isChecked ? View.VISIBLE : View.GONE);
            isAccess = isChecked;
        });
    }

    @Override
    protected boolean getBackButtonVisible() {
        // The back button is shown only in portrait orientation.
        return getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT;
    }
}
