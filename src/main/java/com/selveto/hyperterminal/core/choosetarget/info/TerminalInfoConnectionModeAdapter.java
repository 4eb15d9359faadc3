/*
 * Binds each communication channel of a terminal, showing a readable channel name, its address,
 * and a connect or disconnect action whose label follows the stored status. Confirming the dialog
 * flips the channel's status and saves it through the terminal channel DAO. For USB and Bluetooth,
 * whether the action shows depends on the discovered-terminal record with the same serial number.
 * That record is fetched through an observable and applied on the main thread.
 */
package com.selveto.hyperterminal.core.choosetarget.info;

import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.blankj.utilcode.util.ToastUtils;
import com.selveto.hyperterminal.data.HyperTerminalDatabase;
import com.selveto.hyperterminal.data.channel.TerminalChannel;
import com.selveto.hyperterminal.data.terminal.DiscoveredTerminal;
import com.selveto.nexo.base.ui.BaseAdapter;
import com.selveto.nexo.scap.hyperterminal.core.R;
import com.selveto.nexo.scap.hyperterminal.core.databinding.ItemTerminalInfoConnectionModeBinding;

import io.reactivex.Observable;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;

public class TerminalInfoConnectionModeAdapter extends BaseAdapter<TerminalChannel, ItemTerminalInfoConnectionModeBinding> {
    public TerminalInfoConnectionModeAdapter(AppCompatActivity activity) {
        super(activity);
    }

    @Override
    protected void initAdapter(ViewHolder holder, ItemTerminalInfoConnectionModeBinding binding, TerminalChannel item, int position) {
        int res = 0;
        // The item is stored as the view's tag so that late asynchronous results can check whether
        // the row still shows this item.
        holder.binding.tvDisconnect.setTag(item);
        switch (item.channel) {
            case TerminalChannel.CHANNEL_UART:
                res = R.string.serial_port;
                holder.binding.tvDisconnect.setVisibility(View.VISIBLE);
                break;
            case TerminalChannel.CHANNEL_DOCK:
                res = R.string.dock;
                holder.binding.tvDisconnect.setVisibility(View.VISIBLE);
                break;
            case TerminalChannel.CHANNEL_LAN:
                res = R.string.lan;
                holder.binding.tvDisconnect.setVisibility(View.VISIBLE);
                break;
            case TerminalChannel.CHANNEL_USB:
                res = R.string.usb;
                // Nothing is emitted when no discovered terminal matches the serial number, so the
                // action's visibility is left as it was.
                Observable.create((ObservableOnSubscribe<DiscoveredTerminal>) emitter -> HyperTerminalDatabase.doWithDiscoveredTerminalDao(dao -> {
                            DiscoveredTerminal discoveredTerminal = dao.getDiscoveredTerminalBySn(item.sn);
                            if (discoveredTerminal != null) {
                                emitter.onNext(discoveredTerminal);
                            }
                        }))
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(discoveredTerminal -> {
                            // The check is by identity. If the holder was rebound to another
                            // channel before the lookup finished, the result is dropped instead of
                            // changing the wrong row.
                            if (holder.binding.tvDisconnect.getTag() == item) {
                                // The action is offered only when isCommunicationDevice is 0. Any
                                // other value hides it while keeping its space.
                                holder.binding.tvDisconnect.setVisibility(discoveredTerminal.isCommunicationDevice == 0 ? View.VISIBLE : View.INVISIBLE);
                            }
                        });
                break;
            case TerminalChannel.CHANNEL_BT:
                res = R.string.bluetooth;
                Observable.create((ObservableOnSubscribe<DiscoveredTerminal>) emitter -> HyperTerminalDatabase.doWithDiscoveredTerminalDao(dao -> {
                            DiscoveredTerminal discoveredTerminal = dao.getDiscoveredTerminalBySn(item.sn);
                            if (discoveredTerminal != null) {
                                emitter.onNext(discoveredTerminal);
                            }
                        }))
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(discoveredTerminal -> {
                            if (holder.binding.tvDisconnect.getTag() == item) {
                                holder.binding.tvDisconnect.setVisibility(discoveredTerminal.isCommunicationDevice == 0 ? View.VISIBLE : View.INVISIBLE);
                            }
                        });
                break;
            default:
                break;
        }
        // Channels outside the five handled cases keep res at 0 and show the platform's generic
        // unknown-name string.
        String channelName = context.getString(res == 0 ? android.R.string.unknownName : res);
        holder.binding.tvChannel.setText(channelName);
        holder.binding.tvInfo.setText(item.address);
        boolean isEnabled = item.status == TerminalChannel.STATUS_ENABLE;
        // isEnabled is captured at bind time and reused by the dialog message and the toast, so
        // both describe the state this row was bound with.
        holder.binding.tvDisconnect.setText(isEnabled ? R.string.disconnect : R.string.connect);
        holder.binding.tvDisconnect.setOnClickListener(v -> {
            new AlertDialog.Builder(context)
                    .setCancelable(false)
                    .setTitle(R.string.tip)
                    .setMessage(context.getString(isEnabled ? R.string.confirm_disconnect_terminal : R.string.confirm_connect_terminal, item.sn, channelName))
                    .setPositiveButton(android.R.string.ok, (dialog, which) -> {
                        // Writes the opposite status onto the same item object and then persists
                        // it. The button label changes only when the row is bound again.
                        item.status = isEnabled ? TerminalChannel.STATUS_DISABLE : TerminalChannel.STATUS_ENABLE;
                        HyperTerminalDatabase.doWithTerminalChannelDao(dao -> {
                            dao.update(item);
                        });
                        ToastUtils.showShort(isEnabled ? R.string.disconnect_successfully : R.string.connect_successfully);
                        dialog.dismiss();
                    }).setNegativeButton(android.R.string.cancel, (dialog, which) -> {
                        dialog.dismiss();
                    }).show();
        });
    }
}
