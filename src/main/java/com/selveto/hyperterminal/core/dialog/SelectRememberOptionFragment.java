/*
 * Shows a dialog listing terminal services (or, for the "all" type, discovered terminals) as a
 * single-choice list and reports the pick through a static listener. onCreateView reads the three
 * arguments, then queryServices loads rows from the database and hands them to the adapter on the
 * UI thread. The adapter matches the previously selected serial and service id there to pre-check
 * a row. Save passes the adapter's selected item and Forget passes null; Cancel reports nothing,
 * and all three dismiss. The listener is static, so every instance and the nested adapter share
 * it, and onDestroy clears it except during a configuration change.
 */
package com.selveto.hyperterminal.core.dialog;

import android.app.Dialog;
import android.content.res.Configuration;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.selveto.hyperterminal.data.HyperTerminalDatabase;
import com.selveto.hyperterminal.data.service.TerminalService;
import com.selveto.hyperterminal.data.terminal.DiscoveredTerminal;
import com.selveto.nexo.base.thread.ThreadManager;
import com.selveto.nexo.base.utils.DeviceIdentifierUtils;
import com.selveto.nexo.scap.hyperterminal.core.R;

import java.util.ArrayList;
import java.util.List;

public class SelectRememberOptionFragment extends DialogFragment {

    private static final String ARG_SERVICE_TYPE = "serviceType";
    private static final String ARG_CURRENT_SELECTED = "currentSelected";
    private static final String ARG_CURRENT_SELECTED_SERVICE_ID = "currentSelectedServiceId";

    /**
     * Filled from the arguments in onCreateView and left null if no arguments were set; a null
     * currentSelectedSn means no row starts selected.
     */
    private String serviceType, currentSelectedSn, currentSelectedServiceId;
    private TerminalServiceAdapter adapter;
    /**
     * Static, so it outlives a fragment recreated on rotation and the static nested adapter can
     * read it; taps on rows change the selection only while it is set.
     */
    private static OnServiceSelectedListener listener;

    /**
     * The values go into the arguments bundle, which is restored when the system recreates the
     * fragment; the listener must still be set separately through setOnServiceSelectedListener.
     */
    public static SelectRememberOptionFragment newInstance(String serviceType, String currentSelectedSn, String currentSelectedServiceId) {
        SelectRememberOptionFragment fragment = new SelectRememberOptionFragment();
        Bundle args = new Bundle();
        args.putString(ARG_SERVICE_TYPE, serviceType);
        args.putString(ARG_CURRENT_SELECTED, currentSelectedSn);
        args.putString(ARG_CURRENT_SELECTED_SERVICE_ID, currentSelectedServiceId);
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_remember_select, container, false);
        RecyclerView recyclerView = view.findViewById(R.id.rv_remember_options);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        TextView btnSave = view.findViewById(R.id.btn_save);
        TextView btnCancel = view.findViewById(R.id.btn_cancel);
        TextView btnForget = view.findViewById(R.id.btn_forget);

        // The adapter is attached empty; rows appear only once queryServices posts refreshData
        // back to the UI thread.
        adapter = new TerminalServiceAdapter();
        recyclerView.setAdapter(adapter);

        if (getArguments() != null) {
            serviceType = getArguments().getString(ARG_SERVICE_TYPE);
            currentSelectedSn = getArguments().getString(ARG_CURRENT_SELECTED);
            currentSelectedServiceId = getArguments().getString(ARG_CURRENT_SELECTED_SERVICE_ID);
        }
        queryServices();

        btnSave.setOnClickListener(v -> {
            // This is null when no row is selected, so Save with nothing chosen reports the same
            // value as Forget.
            TerminalService selected = adapter.getSelectedItem();
            if (listener != null) {
                listener.onServiceSelected(selected);
            }
            dismiss();
        });
        btnCancel.setOnClickListener(v -> dismiss());
        btnForget.setOnClickListener(v -> {
            if (listener != null) {
                listener.onServiceSelected(null);
            }
            dismiss();
        });

        return view;
    }

    /**
     * Both branches touch the adapter only inside ThreadManager.executeOnUI, since refreshData
     * mutates the list and notifies the RecyclerView. In the "all" branch each discovered terminal
     * becomes a TerminalService holding only its serial number, with an empty name, package and
     * service id. Its service type is "all", so bind shows just the serial or "Local" for these
     * rows.
     */
    private void queryServices() {
        if ("all".equals(serviceType)) {
            HyperTerminalDatabase.doWithDiscoveredTerminalDao(disvocerDao -> {
                List<TerminalService> converted = new ArrayList<>();
                List<DiscoveredTerminal> discoveredList = disvocerDao.getDiscoveredTerminalList();
                for (DiscoveredTerminal terminal : discoveredList) {
                    TerminalService ts = new TerminalService();
                    ts.sn = terminal.sn;
                    ts.serviceTypeName = "";
                    ts.packageName = "";
                    ts.serviceType = "all";
                    ts.serviceId = "";
                    converted.add(ts);
                }
                ThreadManager.executeOnUI(() -> adapter.refreshData(converted, currentSelectedSn, currentSelectedServiceId));
            });
        } else {
            HyperTerminalDatabase.doWithTerminalServiceDao(dao -> {
                List<TerminalService> services = dao.getAvailableTerminalServiceByType(serviceType);
                ThreadManager.executeOnUI(() -> adapter.refreshData(services, currentSelectedSn, currentSelectedServiceId));
            });
        }
    }

    public void setOnServiceSelectedListener(OnServiceSelectedListener val) {
        listener = val;
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (getDialog() != null && getDialog().getWindow() != null) {
            // get current config
            Configuration configuration = getResources().getConfiguration();
            // If orientation is landscape then set width to 50% otherwise set width to 90%
            if (configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
                // Example: a 1080-pixel-wide screen gives a 540-pixel dialog in landscape and 972
                // pixels (1080 × 0.9, truncated) in portrait; the height wraps its content in both
                // cases.
                int screenWidth = getResources().getDisplayMetrics().widthPixels;
                int dialogWidth = screenWidth / 2; // 设置对话框宽度为屏幕宽度的一半
                getDialog().getWindow().setLayout(dialogWidth, WindowManager.LayoutParams.WRAP_CONTENT);
            } else {
                if (dialog != null && dialog.getWindow() != null) {
                    int width = (int) (getResources().getDisplayMetrics().widthPixels * 0.9);
                    dialog.getWindow().setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT);
                }
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clearing is skipped while the activity is changing configuration, so the recreated
        // dialog still reports to the same listener; any other destruction drops the static
        // reference.
        if (getActivity() == null || !getActivity().isChangingConfigurations()) {
            listener = null;
        }
    }

    public interface OnServiceSelectedListener {
        void onServiceSelected(TerminalService selected);
    }

    /**
     * Holds the rows and one selected position, with -1 meaning no row is selected.
     */
    public static class TerminalServiceAdapter extends RecyclerView.Adapter<TerminalServiceAdapter.ViewHolder> {
        private List<TerminalService> data = new ArrayList<>();
        private int selectedPosition = -1;

        /**
         * Replaces all rows and recomputes the selection, skipping null rows. When
         * selectedServiceId is empty, the first row whose sn matches wins; otherwise serviceId
         * must match too. Example: rows (A,s1),(A,s2) with sn A and id s2 select index 1, with an
         * empty id they select index 0, and a null sn selects nothing.
         */
        public void refreshData(List<TerminalService> newData, String selectedServiceSn, String selectedServiceId) {
            data.clear();
            data.addAll(newData);
            selectedPosition = -1;

            if (selectedServiceSn != null) {
                for (int i = 0; i < data.size(); i++) {
                    TerminalService item = data.get(i);
                    if (item == null) {
                        continue;
                    }
                    if (selectedServiceSn.equals(item.sn)) {
                        if (TextUtils.isEmpty(selectedServiceId)) {
                            selectedPosition = i;
                            break;
                        } else if (selectedServiceId.equals(item.serviceId)) {
                            selectedPosition = i;
                            break;
                        }
                    }
                }
            }
            notifyDataSetChanged();
        }

        @NonNull @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_remember_device, parent, false);
            return new ViewHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
            boolean isSelected = (position == selectedPosition);
            holder.bind(data.get(position), isSelected);

            // The position is read at click time with getBindingAdapterPosition rather than taken
            // from the bound position, which can be stale; only the old and new rows are redrawn.
            holder.itemView.setOnClickListener(v -> {
                if (listener != null) {
                    int oldPosition = selectedPosition;
                    selectedPosition = holder.getBindingAdapterPosition();

                    notifyItemChanged(oldPosition);
                    notifyItemChanged(selectedPosition);
                }
            });
        }

        @Override public int getItemCount() { return data.size(); }

        static class ViewHolder extends RecyclerView.ViewHolder {
            TextView textView;
            ImageView icon;

            public ViewHolder(@NonNull View itemView) {
                super(itemView);
                textView = itemView.findViewById(R.id.device_name);
                icon = itemView.findViewById(R.id.iv_selected);
            }

            /**
             * A null item shows "None", an item whose sn equals this device's identifier shows
             * "Local", and any other shows its sn. A non-empty serviceId is added on a second
             * line, so sn T1 with serviceId svc renders as "T1\nsvc".
             */
            void bind(TerminalService item, boolean isSelected) {
                StringBuilder itemTitleSb = new StringBuilder();
                if (item == null) {
                    itemTitleSb.append("None");
                } else if (item.sn.equals(DeviceIdentifierUtils.getIdentifier())) {
                    itemTitleSb.append("Local");
                    if (!TextUtils.isEmpty(item.serviceId)) {
                        itemTitleSb.append("\n").append(item.serviceId);
                    }
                } else {
                    itemTitleSb.append(item.sn);
                    if (!TextUtils.isEmpty(item.serviceId)) {
                        itemTitleSb.append("\n").append(item.serviceId);
                    }
                }

                textView.setText(itemTitleSb.toString());
                icon.setBackgroundResource(isSelected ?
                        R.mipmap.icon_radio_button_checked :
                        R.mipmap.icon_radio_button_unchecked);
            }
        }

        /**
         * Returns null unless selectedPosition points inside the current rows.
         */
        public TerminalService getSelectedItem() {
            if (selectedPosition >= 0 && selectedPosition < data.size()) {
                return data.get(selectedPosition);
            }
            return null;
        }
    }
}
