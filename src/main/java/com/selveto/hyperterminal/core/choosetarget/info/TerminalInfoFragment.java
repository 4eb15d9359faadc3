/*
 * Shows the details screen for one terminal, keyed by the serial number passed in its arguments.
 * The stored terminal row is read through the discovered-terminal DAO and applied on the UI
 * thread. Three LiveData streams tied to the view lifecycle drive the rest: auth info sets the
 * verified state, channel rows set the network label and connected look, and service rows fill the
 * capability list and the Find button. The fields terminal, hasVerified and hasActiveChannel carry
 * state between these callbacks, which can arrive in any order, so view updates check for a
 * missing binding or terminal. Capability rows launch print, display, payment and scan tests
 * through HyperTerminalRequestInitiator.
 */
package com.selveto.hyperterminal.core.choosetarget.info;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import com.selveto.salesystem.print.BitmapDraw;
import android.graphics.BitmapFactory;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.activity.OnBackPressedCallback;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.ImageUtils;
import com.blankj.utilcode.util.ResourceUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.util.ViewUtils;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BasePopupView;
import com.selveto.hyperterminal.core.choosetarget.display.DisplayReportLocationDialog;
import com.selveto.hyperterminal.core.controller.HyperTerminalRequestInitiator;
import com.selveto.hyperterminal.core.dialog.AliasEditDialog;
import com.selveto.hyperterminal.data.HyperTerminalDatabase;
import com.selveto.hyperterminal.data.channel.TerminalChannel;
import com.selveto.hyperterminal.data.service.TerminalService;
import com.selveto.hyperterminal.data.terminal.DiscoveredTerminal;
import com.selveto.hyperterminal.terminal.authentication.AuthenticationManager;
import com.selveto.hyperterminal.transport.common.TransportSettings;
import com.selveto.nexo.base.ui.BaseFragment;
import com.selveto.nexo.base.utils.NullUtils;
import com.selveto.nexo.scap.casp.msgdef.message.components.miscellaneous.ActionMessage7;
import com.selveto.nexo.scap.hyperterminal.core.R;
import com.selveto.nexo.scap.hyperterminal.core.databinding.FragmentDeviceInfoBinding;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import timber.log.Timber;

public class TerminalInfoFragment extends BaseFragment<FragmentDeviceInfoBinding> {
    private static final String ARG_SN    = "sn";
    private static final String ARG_MODEL = "model";

    /**
     * Serial number read from the arguments and used as the key for every DAO query here; it
     * becomes an empty string only when the fragment has no arguments bundle at all.
     */
    private String            sn;
    /**
     * Filled by loadTerminal after the database lookup. It stays null until then, or when no row
     * matches sn, so every reader checks it first.
     */
    private DiscoveredTerminal terminal;
    /**
     * Mirrors the latest auth info, and decides whether the verify button clears authentication or
     * starts a check.
     */
    private boolean            hasVerified;
    /**
     * Set when the channel observer gets a non-empty list, so loadTerminal can reapply the
     * connected look if the channels arrived before the terminal row.
     */
    private boolean            hasActiveChannel;

    /**
     * Packs serial number and model into the arguments bundle so they survive fragment recreation;
     * only sn is read back in this class.
     */
    public static TerminalInfoFragment newInstance(String sn, String model) {
        TerminalInfoFragment fragment = new TerminalInfoFragment();
        Bundle               args     = new Bundle();
        args.putString(ARG_SN, sn);
        args.putString(ARG_MODEL, model);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void initFragment() {
        sn = getArguments() != null ? getArguments().getString(ARG_SN) : "";
        loadTerminal();
    }

    private void loadTerminal() {
        // The lookup result is handed to the UI thread before any view is touched.
        HyperTerminalDatabase.doWithDiscoveredTerminalDao(dao -> {
            terminal = dao.getDiscoveredTerminalBySn(sn);
            ViewUtils.runOnUiThread(() -> {
                // The fragment may be detached or its view destroyed by the time the lookup
                // returns; skipping then avoids writing into a dead binding.
                if (!isAdded() || binding == null) return;
                refreshTerminalAlias();
                // showDeviceConnectStatus returns early while terminal is null, so if the channel
                // observer fired first, the connected button and icon are applied here instead.
                if (hasActiveChannel) showDeviceConnectStatus(true);
            });
        });
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView();
        initDeviceInfo();
        initFixedButton();
        initCapabilityList();
        initBackPressed();
    }

    private void initView() {
        binding.btnBack.setOnClickListener(v -> handleBackPressed());
    }

    private void initBackPressed() {
        // The callback is bound to the view lifecycle owner, so it is removed when the view is
        // destroyed; it sends system back through the same logic as the on-screen back button.
        requireActivity().getOnBackPressedDispatcher().addCallback(
                getViewLifecycleOwner(), new OnBackPressedCallback(true) {
                    @Override
                    public void handleOnBackPressed() {
                        handleBackPressed();
                    }
                }
        );
    }

    /**
     * Pops this screen when anything is on the back stack; with an empty stack the hosting
     * activity is closed instead.
     */
    public void handleBackPressed() {
        FragmentManager fragmentManager = requireActivity().getSupportFragmentManager();
        if (fragmentManager.getBackStackEntryCount() > 0) {
            fragmentManager.popBackStack();
        } else {
            requireActivity().finish();
        }
    }

    private void initDeviceInfo() {
        binding.tvTerminalSn.setText(sn);
        // Battery, storage and enable labels are fixed placeholders; nothing in this class updates
        // them later.
        binding.tvDeviceBattery.setText("--%");
        binding.tvDeviceStorage.setText("--G");
        binding.tvDeviceEnable.setText("Enable");

        // The terminal may already be loaded when the view is created, so the name is shown at
        // once; otherwise loadTerminal fills it in later.
        refreshTerminalAlias();

        HyperTerminalDatabase.getInstance().deviceAuthInfoDao().
                observeDeviceAuthInfoBySn(sn).observe(getViewLifecycleOwner(), deviceAuthInfo -> {
                    // A missing auth row falls back to false, so it shows as NONE with a Verify
                    // button; authType is read only when hasVerified is true, which needs a
                    // non-null row.
                    hasVerified = NullUtils.nullSafeGet(() -> deviceAuthInfo.isDone(), false);
                    binding.llVerifiedStates.setVisibility(View.VISIBLE);
                    com.selveto.nexo.base.utils.ViewUtils.setText(binding.tvVerifiedStatus,
                            "Auth type: " + (hasVerified ? deviceAuthInfo.authType : "NONE"));
                    com.selveto.nexo.base.utils.ViewUtils.setText(binding.btnClearVerify,
                            hasVerified ? "Clear" : "Verify");
                    binding.ivVerifiedIcon.setImageResource(
                            hasVerified ? R.mipmap.icon_verified : R.mipmap.icon_unverified);
                });

        // No view is changed in this listener; the labels and icon change only when the auth
        // observer above delivers new info.
        binding.btnClearVerify.setOnClickListener(v -> {
            if (hasVerified) {
                AuthenticationManager.getInstance().clearAuth(sn);
            } else {
                AuthenticationManager.getInstance().checkAuth(sn).thenAccept(result -> {
                    // The check completes later, so the toast is shown only while the fragment is
                    // still added and only on failure.
                    if (!result && isAdded()) {
                        ToastUtils.showShort("Device authorization failed, please try again!");
                    }
                });
            }
        });
    }

    private void refreshTerminalAlias() {
        if(binding == null || terminal == null){
            return;
        }

        // Example: alias "Front" with model "M1" shows "Front(M1)"; a null or empty alias shows
        // only "M1".
        if (StringUtils.isEmpty(terminal.alias)) {
            binding.tvTerminalName.setText(terminal.model);
        } else {
            binding.tvTerminalName.setText(terminal.alias + "(" + terminal.model + ")");
        }
    }

    private void initFixedButton() {
        binding.btnEdit.setOnClickListener(v -> showEditAliasDialog());
        // Channel rows for this sn reach updateBottomButton on every change while the view is
        // alive.
        HyperTerminalDatabase.getInstance().terminalChannelDao().
                observeChannelsBySnAndStatus(sn).
                observe(getViewLifecycleOwner(), this::updateBottomButton);
    }

    @SuppressLint("SetTextI18n")
    private void updateBottomButton(List<TerminalChannel> terminalChannelList) {
        if (binding == null) return;

        // With no channel rows the label shows the system unknown-name string, and the method
        // returns before marking the device connected or setting the Find listener.
        if (terminalChannelList == null || terminalChannelList.isEmpty()) {
            hasActiveChannel = false;
            binding.deviceNetwork.setText(android.R.string.unknownName);
            return;
        }else {
            List<String> channelNames = new ArrayList<>();
            // Each channel row adds its name only when that transport is turned on in
            // TransportSettings; unknown codes are skipped.
            for (TerminalChannel channel : terminalChannelList) {
                // channel codes: 0 LAN, 1 serial, 2 dock, 3 USB, 4 bluetooth, 6 wireless dock, 10 Wi-Fi P2P
                switch (channel.channel) {
                    case TerminalChannel.CHANNEL_LAN:
                        if (TransportSettings.lanTransportEnable().get()) {
                            channelNames.add(getString(R.string.lan));
                        }
                        break;
                    case TerminalChannel.CHANNEL_UART:
                        if (TransportSettings.serialTransportEnable().get()) {
                            channelNames.add(getString(R.string.serial_port));
                        }
                        break;
                    case TerminalChannel.CHANNEL_USB:
                        if (TransportSettings.usbTransportEnable().get()) {
                            channelNames.add(getString(R.string.usb));
                        }
                        break;
                    case TerminalChannel.CHANNEL_BT:
                        if (TransportSettings.btTransportEnable().get()) {
                            channelNames.add(getString(R.string.bluetooth));
                        }
                        break;
                    case TerminalChannel.CHANNEL_DOCK:
                        if (TransportSettings.dockTransportEnable().get()) {
                            channelNames.add(getString(R.string.dock));
                        }
                        break;
                    case TerminalChannel.CHANNEL_WIRELESS_DOCK:
                        if (TransportSettings.wirelessDockTransportEnable().get()) {
                            channelNames.add(getString(R.string.wireless_dock));
                        }
                        break;
                    case TerminalChannel.CHANNEL_P2P:
                        if (TransportSettings.p2pTransportEnable().get()) {
                            channelNames.add(getString(R.string.wifi_ptop));
                        }
                        break;
                    default:
                        break;
                }
            }

            // Example: LAN and USB rows with both transports on give the lan and usb strings
            // joined as "LAN / USB". If every row was filtered out the label falls back to
            // unknown, but the device is still marked connected below.
            if (channelNames.isEmpty()) {
                binding.deviceNetwork.setText(android.R.string.unknownName);
            } else {
                binding.deviceNetwork.setText(TextUtils.join(" / ", channelNames));
            }
        }

        // Reached only for a non-empty list. The flag lets loadTerminal redo the connected look if
        // terminal was still null at this point.
        hasActiveChannel = true;
        showDeviceConnectStatus(true);

        // The listener is installed again on every channel update. It needs the loaded terminal's
        // model, so it does nothing before loadTerminal has finished.
        binding.btnFind.setOnClickListener(v -> {
            if(terminal == null){
                return;
            }

            // The Find button's visibility is set separately, by the service observer in
            // initCapabilityList.
            HyperTerminalRequestInitiator.getInstance().
                    initiateDisplayRequest(this,
                            new DisplayReportLocationDialog.RefDataBean(sn, terminal.model),
                            true);
        });

        binding.btnRemove.setVisibility(View.GONE);
    }

    /**
     * isEnabled selects both the remove button's text and background and which icon variant is
     * loaded.
     */
    private void showDeviceConnectStatus(boolean isEnabled) {
        if (binding == null || terminal == null) return;

        binding.btnRemove.setText(isEnabled ? "REMOVE DEVICE" : "CONNECT DEVICE");
        binding.btnRemove.setBackgroundResource(
                isEnabled ? R.drawable.bg_btn_delete : R.drawable.bg_btn_primary
        );

        // The icon name comes from the model: model "Pro X" with isEnabled true looks up mipmap
        // icon_pro_x_enabled. Only spaces are replaced, and a lookup result of 0 (no such
        // resource) selects the default icons below.
        int iconDrawable = ResourceUtils.getMipmapIdByName("icon_" + terminal.model.
                toLowerCase().replaceAll(" ", "_") + (isEnabled? "_enabled" :"_disabled"));
        binding.ivTerminalIcon.setImageBitmap(
                ImageUtils.getBitmap(iconDrawable == 0 ? (isEnabled ?
                        R.mipmap.icon_n950_enabled : R.mipmap.icon_n950_disabled) : iconDrawable));
    }

    private void showEditAliasDialog() {
        if (terminal == null) return;

        // A null alias pre-fills the model name; an empty alias is passed through as it is.
        String currentAlias = terminal.alias == null ? terminal.model : terminal.alias;
        AliasEditDialog dialog = AliasEditDialog.newInstance("Device alias", currentAlias, 1);
        dialog.setOnAliasSavedListener(alias -> {
            // A blank saved alias stores the model name instead, so the title then reads like
            // "M1(M1)", following refreshTerminalAlias.
            String s = TextUtils.isEmpty(alias) ? terminal.model : alias;
            terminal.alias = s;
            // The in-memory alias and the label change at once; the database write goes to the DAO
            // helper and is not waited for.
            HyperTerminalDatabase.doWithDiscoveredTerminalDao(
                    dao -> dao.updateTerminalAlias(terminal.sn, terminal.alias));
            refreshTerminalAlias();
        });
        dialog.show(getParentFragmentManager(), "AliasDialog");
    }

    private void initCapabilityList() {
        TerminalCapabilityAdapter adapter = new TerminalCapabilityAdapter();
        binding.rvCapability.setAdapter(adapter);
        binding.rvCapability.setLayoutManager(
                new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        // Each service list update refills the adapter and shows Find only if some service type
        // equals display, ignoring case; INVISIBLE keeps the button's layout space.
        HyperTerminalDatabase.getInstance().terminalServiceDao().
                observeTerminalServiceBySn(sn).
                observe(getViewLifecycleOwner(), data -> {
                    adapter.initData(data);
                    boolean hasDisplayService = false;
                    for (TerminalService service : data) {
                        if ("display".equalsIgnoreCase(service.serviceType)) {
                            hasDisplayService = true;
                            break;
                        }
                    }
                    binding.btnFind.setVisibility(hasDisplayService ?
                            View.VISIBLE : View.INVISIBLE);
                });

        // Row test clicks dispatch on the exact, case-sensitive serviceType of the tapped row; any
        // other type does nothing.
        adapter.setOnChildIntemClickListener((baseAdapter, position) -> {
            String serviceType = adapter.getData().get(position).serviceType;
            String serviceId = adapter.getData().get(position).serviceId;
            String pkgName = adapter.getData().get(position).packageName;

            switch (serviceType) {
                case "Printer":

                    new XPopup.Builder(context).asConfirm("Print Test",
                            "Are you sure to print?", () -> {
                                // The sample voucher is rendered to a bitmap, JPEG-encoded to
                                // Base64 and embedded as a data URI in an HTML img tag, which
                                // forms the print payload.
                                String content = BitmapDraw.bitmapToBase64(
                                        Bitmap.CompressFormat.JPEG, getTemplateVoucher(requireActivity()));
                                HyperTerminalRequestInitiator.getInstance().initiatePrintRequest(this,
                                        sn, "<html><img src=\"data:image;base64," + content + "\"/></html>");
                            }).show();

                    break;
                case "Display":

                    new XPopup.Builder(context).asConfirm("Display Test",
                            "Are you sure to display?", () -> {
                                // Sends the fixed sample cart from getDisplayCartData to the
                                // selected service id and package.
                                HyperTerminalRequestInitiator.getInstance().initiateDisplayCartRequest(this,
                                        sn, serviceId, pkgName, getDisplayCartData());
                            }).show();

                    break;
                case "Purchase":

                    new XPopup.Builder(context)
                            .asInputConfirm("Transaction Test",
                                    "Please input amount(example:100=$1.00)", "",
                                    "Please input amount", text -> {
                                        // The amount is in minor units, "100" = $1.00. Blank,
                                        // non-numeric, zero and negative values are rejected.
                                        if (TextUtils.isEmpty(text) || parseAmount(text) <= 0) {
                                            ToastUtils.showShort("The amount is invalid");
                                            return;
                                        }
                                        // A loading popup covers the screen until the payment
                                        // result arrives; dismissal is posted to the UI thread so
                                        // it works whatever thread delivers the result.
                                        BasePopupView popupView = new XPopup.Builder(context)
                                                .asLoading("Processing transaction.").show();
                                        HyperTerminalRequestInitiator.getInstance().initiatePaymentRequest(
                                                this, sn, new BigDecimal(text).movePointLeft(2).toPlainString(), serviceId, pkgName, result -> {
                                                    if (popupView != null) {
                                                        Objects.requireNonNull(popupView);
                                                        ViewUtils.runOnUiThread(popupView::dismiss);
                                                    }
                                                });
                                    }).show();


                    break;
                case "Scan":

                    // Cannot be dismissed by tapping outside; the typed or scanned text is only
                    // written to the log.
                    new XPopup.Builder(context).dismissOnTouchOutside(false)
                            .asInputConfirm("Scan Test", "Please scan qrcode or barcode", "",
                                    "Cancel", text -> {
                                        Timber.d("Scan result:" + text);
                                    }).show();

                    break;
                default:
                    break;
            }
        });

    }

    // Non-numeric or out-of-range input counts as an invalid amount
    private static int parseAmount(String text) {
        // Examples: "250" gives 250; "12a", " 5" and "3000000000" (past int range) give 0; "-5"
        // gives -5, which the caller's check also rejects.
        try {
            return Integer.parseInt(text);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /**
     * Builds a one-element ActionMessage7 list from a JSON literal. Its messageContent is itself a
     * JSON string, hence the escaped quotes, carrying a shoppingCart reference with totals and
     * three line items, addressed to MDSP.
     */
    private List<ActionMessage7> getDisplayCartData() {
        String testDisplayData = "[{" +
                "\"format\":\"SREF\",\"informationQualifier\":\"DISP\"," +
                "\"messageContent\":\"" +
                "{" +
                    "\\\"refId\\\":\\\"shoppingCart\\\",\\\"data\\\":" +
                    "{" +
                        "\\\"received\\\":\\\"$1.00\\\",\\\"discount\\\":\\\"$2.00\\\",\\\"change\\\":\\\"$0.00\\\",\\\"actualHarvest\\\":\\\"$1.00\\\"," +
                        "\\\"details\\\":[" +
                            "{\\\"number\\\":\\\"1\\\",\\\"name\\\":\\\"Strawberry Cheese Cake\\\",\\\"price\\\":\\\"$1.00\\\",\\\"qty\\\":\\\"1\\\",\\\"subTotal\\\":\\\"$1.00\\\"}," +
                            "{\\\"number\\\":\\\"2\\\",\\\"name\\\":\\\"Chocoloate Mousse Cake\\\",\\\"price\\\":\\\"$1.00\\\",\\\"qty\\\":\\\"1\\\",\\\"subTotal\\\":\\\"$1.00\\\"}," +
                            "{\\\"number\\\":\\\"3\\\",\\\"name\\\":\\\"Strawberry Mousse Cake2\\\",\\\"price\\\":\\\"$2.00\\\",\\\"qty\\\":\\\"2\\\",\\\"subTotal\\\":\\\"$2.00\\\"}" +
                        "]" +
                    "}" +
                "}\"," +
                "\"messageContentSignature\":null," +
                "\"messageDestination\":\"MDSP\"," +
                "\"minimumDisplayTime\":null," +
                "\"outputBarcode\":null,\"responseRequiredFlag\":null" +
                "}]";

        // Gson needs the list type token to build ActionMessage7 elements rather than generic
        // maps.
        return GsonUtils.fromJson(testDisplayData, GsonUtils.getListType(ActionMessage7.class));
    }

    /**
     * Draws a sample merchant-copy receipt from top to bottom: the logo image first, then one text
     * line per call with dashed rules between sections; every value is fixed sample text.
     */
    public Bitmap getTemplateVoucher(Context mContext) {
        BitmapDraw bitmapDraw = new BitmapDraw(mContext);
        Bitmap bitmap = BitmapFactory.decodeResource(mContext.getResources(), R.drawable.newland_npt);
        bitmapDraw.image(bitmap);

        bitmapDraw.text("----------------------------------------------", 24, false, Paint.Align.CENTER);
        bitmapDraw.text("MERCHANT COPY", 16, false, Paint.Align.LEFT);
        bitmapDraw.text("----------------------------------------------", 24, false, Paint.Align.CENTER);
        bitmapDraw.text("MNAME:payment test", 24, false, Paint.Align.LEFT);
        bitmapDraw.text("MERCHANTID:308350193990080", 24, false, Paint.Align.LEFT);
        bitmapDraw.text("TERMINAL ID:09101515", 24, false, Paint.Align.LEFT);
        bitmapDraw.text("----------------------------------------------", 24, false, Paint.Align.CENTER);
        bitmapDraw.text("PAN:", 24, false, Paint.Align.LEFT);
        bitmapDraw.text("621700******0826/I", 36, false, Paint.Align.LEFT);
        bitmapDraw.text("Expdate:2208", 24, false, Paint.Align.LEFT);
        bitmapDraw.text("Serial NO.:001", 24, false, Paint.Align.LEFT);
        bitmapDraw.text("Trans Type:", 24, false, Paint.Align.LEFT);
        bitmapDraw.text("SALE", 36, false, Paint.Align.LEFT);

        bitmapDraw.text("Batch NO.:000008", 24, false, Paint.Align.LEFT);
        bitmapDraw.text("Trace NO.:000213", 24, false, Paint.Align.LEFT);
        bitmapDraw.text("Amount: $ 0.12", 36, false, Paint.Align.LEFT);
        bitmapDraw.text("----------------------------------------------", 24, false, Paint.Align.CENTER);

        return bitmapDraw.getBitmap();
    }

}
