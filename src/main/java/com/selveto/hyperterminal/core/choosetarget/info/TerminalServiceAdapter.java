/*
 * Binds TerminalService rows into item views: the type name, an optional bracketed service id, a
 * test control and an enable switch. The test control passes the row position to the shared child
 * click listener, and toggling the switch saves the new enabled flag to the database.
 */
package com.selveto.hyperterminal.core.choosetarget.info;

import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.selveto.hyperterminal.data.HyperTerminalDatabase;
import com.selveto.hyperterminal.data.service.TerminalService;
import com.selveto.nexo.base.ui.BaseAdapter;
import com.selveto.nexo.base.ui.BaseFragment;
import com.selveto.nexo.scap.hyperterminal.core.R;
import com.selveto.nexo.scap.hyperterminal.core.databinding.ItemTerminalServiceBinding;

public class TerminalServiceAdapter extends BaseAdapter<TerminalService, ItemTerminalServiceBinding> {

    /**
     * True only when built from an activity; the fragment constructor leaves test controls hidden.
     */
    private boolean isShowTest = false;

    public TerminalServiceAdapter(BaseFragment fragment) {
        super(fragment);
    }

    public TerminalServiceAdapter(AppCompatActivity activity) {
        super(activity);
        isShowTest = true;
    }

    @Override
    protected void initAdapter(ViewHolder viewHolder, ItemTerminalServiceBinding binding,
                               TerminalService item, int position) {

        viewHolder.binding.tvServiceTest.setVisibility(isShowTest ? View.VISIBLE : View.GONE);
        binding.tvServiceType.setText(item.serviceTypeName);
        binding.tvServiceTypeName.setText(item.serviceTypeName);
        // An empty id hides the id view; id "A1" shows as "(A1)".
        if (StringUtils.isEmpty(item.serviceId)) {
            binding.tvServiceId.setVisibility(View.GONE);
        } else {
            binding.tvServiceId.setVisibility(View.VISIBLE);
            binding.tvServiceId.setText("(" + item.serviceId + ")");
        }
        binding.tvServiceTest.setOnClickListener(v -> {
            if (childClickListener != null) {
                childClickListener.invoke(this, position);
            }
        });
        // The old listener is detached before setChecked, so binding a recycled view does not fire
        // a save for the row it showed before.
        viewHolder.binding.swSwitch.setOnCheckedChangeListener(null);
        viewHolder.binding.swSwitch.setChecked(item.isEnabled != 0);
        viewHolder.binding.swSwitch.setOnCheckedChangeListener((s, isChecked) -> {
            // The bound item is changed in place and persisted; the success toast is shown from
            // inside the DAO callback.
            item.isEnabled = isChecked ? 1 : 0;
            HyperTerminalDatabase.doWithTerminalServiceDao(dao -> {
                dao.update(item);
                ToastUtils.showShort(R.string.save_successfully);
            });
        });
    }

}
