/*
 * Acts as a singleton that handles "Display" exchange requests whose first display content is an
 * SREF action message with the self-location-report refId. For such a request it sets this app's
 * package name on the exchange and builds a success result. It then reads data.type and either
 * shows or removes a draggable floating "find device" tag with a 30-tick countdown, or opens or
 * updates a DisplayReportLocationDialog. It returns that result. Every other request returns null.
 * The dialog, timer and countDown fields are shared between the calling thread, the UI thread and
 * the timer thread.
 */
package com.selveto.hyperterminal.core.choosetarget.display;

import android.graphics.Color;
import android.os.Build;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.Nullable;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.Utils;
import com.google.gson.JsonObject;
import com.lzf.easyfloat.EasyFloat;
import com.lzf.easyfloat.anim.DefaultAnimator;
import com.lzf.easyfloat.enums.ShowPattern;
import com.lzf.easyfloat.enums.SidePattern;
import com.lzf.easyfloat.interfaces.OnFloatCallbacks;
import com.selveto.hyperterminal.core.choosetarget.views.FloatFindDeviceView;
import com.selveto.hyperterminal.core.common.HyperTerminalConstant;
import com.selveto.hyperterminal.core.controller.CaspExchangeManager;
import com.selveto.hyperterminal.data.exchange.CaspExchange;
import com.selveto.nexo.base.thread.ThreadManager;
import com.selveto.nexo.base.utils.NullUtils;
import com.selveto.nexo.scap.casp.msgdef.message.datatypes.codeset.others.OutputFormat3Code;
import com.selveto.nexo.scap.casp.msgdef.message.datatypes.codeset.response.Response5Code;
import com.selveto.nexo.scap.retailer.sdk.framework.base.ExchangeRequest;
import com.selveto.nexo.scap.retailer.sdk.framework.base.ExchangeResult;
import com.selveto.nexo.scap.retailer.sdk.framework.common.ActionMessageParam;
import com.selveto.nexo.scap.retailer.sdk.modules.device.service.display.DisplayParam;
import com.selveto.nexo.scap.retailer.sdk.modules.device.service.display.DisplayResult;

import java.util.Timer;

public class ReportLocationRequestHandler {
    /**
     * Ticks left before the float closes; it is set to 30 on show, decremented by the timer and
     * zeroed when the float is dismissed.
     */
    private int countDown;

    public static ReportLocationRequestHandler getInstance() {
        return instance;
    }

    /**
     * Created eagerly when the class loads.
     */
    private static ReportLocationRequestHandler instance = new ReportLocationRequestHandler();

    private ReportLocationRequestHandler() {
    }

    public ExchangeResult handleRequest(String exchangeId, ExchangeRequest request) {
        // The serviceType match is exact and case-sensitive.
        if ("Display".equals(request.serviceType)) {
            DisplayParam displayParam = (DisplayParam) request.request;
            if (displayParam != null) {
                // Only the first display content is examined, and it is cast to
                // ActionMessageParam; an empty list throws IndexOutOfBoundsException.
                ActionMessageParam actionMessageParam = (ActionMessageParam) displayParam.getDisplayContents().get(0);
                if (actionMessageParam != null && actionMessageParam.getFormat() == OutputFormat3Code.SREF) {
                    CaspDisplayRefWrapper refWrapper = CaspDisplayRefWrapper.fromActionMessage(actionMessageParam.toActionMessage());
                    // The raw parse only needs refId; the payload fields are read below from a
                    // JsonObject.
                    if (CaspDisplayRefWrapper.REPORT_LOCATION_REF_ID.equals(refWrapper.refId)) {
                        CaspExchange caspExchange = CaspExchangeManager.getInstance().getExchange(exchangeId);
                        caspExchange.packageName = AppUtils.getAppPackageName();
                        // The success result is built before any UI work. The UI work is posted
                        // asynchronously, so the response does not depend on what is displayed.
                        ExchangeResult<DisplayResult> result = generateSuccessfulResp(request, actionMessageParam);
                        String messageContent = ((ActionMessageParam) displayParam.getDisplayContents().get(0)).getMessageContent();
                        // type and hasShow must be present in data; a missing member makes get
                        // return null, and the getAs call then throws.
                        JsonObject jsonObject = GsonUtils.fromJson(messageContent, JsonObject.class);
                            JsonObject dataObject = jsonObject.getAsJsonObject("data");
                            int type = dataObject.get("type").getAsInt();
                            boolean hasShow = dataObject.get("hasShow").getAsBoolean();

                        // The FIND_DEVICE_FLOAT_DIALOG type selects the floating tag; every other
                        // type uses the full-screen dialog.
                        if (type == HyperTerminalConstant.FIND_DEVICE_FLOAT_DIALOG) {
                            String sn = dataObject.get("sn").getAsString();
                            String model = dataObject.get("model").getAsString();
                            // bgColor must be a format Color.parseColor accepts, such as
                            // "#FF0000", otherwise IllegalArgumentException is thrown.
                            String color = dataObject.get("bgColor").getAsString();
                            // The float text comes from the local Build.MODEL and the last four
                            // characters of Build.SERIAL, joined by "*": model "X" with serial
                            // "AB1234" gives "X*1234". The fallbacks "" and "known" are passed to
                            // NullUtils.nullSafeGet.
                            showFloat(Color.parseColor(color), (String) NullUtils.nullSafeGet(()->Build.MODEL,"") + "*" + (String) NullUtils.nullSafeGet(()->Build.SERIAL.substring(Build.SERIAL.length() - 4),"known"), hasShow);
                        } else {
                            // A new dialog is created only when none is showing; otherwise the
                            // visible one is updated.
                            if (dialog == null || !dialog.isShowing()) {
                                ThreadManager.executeOnUI(() -> {
                                    // Uses the application context, since no Activity is at hand
                                    // in this handler.
                                    dialog = new DisplayReportLocationDialog(
                                            Utils.getApp(),
                                            actionMessageParam.toActionMessage()
                                    );
                                    dialog.show();
                                });
                            } else {
                                // The current time always passes the dialog's staleness check and
                                // restarts its 30 s auto-close.
                                dialog.onDataUpdate(actionMessageParam.toActionMessage(), System.currentTimeMillis());
                            }
                        }
                        return result;

                    }
                }
            }
        }
        return null;
    }

    private ExchangeResult<DisplayResult> generateSuccessfulResp(
            ExchangeRequest request,
            ActionMessageParam reqActionMessageParam) {
        // Wraps a DisplayResult with Response5Code.SUCC in a result tied to the original request.
        ExchangeResult<DisplayResult> exchangeResult = new ExchangeResult<>(request);
        DisplayResult result = new DisplayResult();
        result.setResponse(Response5Code.SUCC);
        exchangeResult.setResponse(result);
        return exchangeResult;
    }

    /**
     * Last dialog created; it is reused while it is showing.
     */
    private DisplayReportLocationDialog dialog;

    /**
     * Countdown timer of the floating tag. It is shared by every float shown and replaced each
     * time createdResult fires.
     */
    private Timer timer;

    /**
     * When isShow is true it builds and shows the tagged float; when false it dismisses that
     * float. Either way the work runs on the UI thread.
     */
    private void showFloat(int floatBgColor, String content, boolean isShow) {
        ThreadManager.executeOnUI(() -> {
            if (isShow) {
                // With a 1000 interval per tick, 30 ticks keep the float up for about 30 s.
                countDown = 30;
                FloatFindDeviceView view = new FloatFindDeviceView(Utils.getApp());
                view.setContent(content);
                view.setFloatBgColor(floatBgColor);
                // The "findDevice" tag is what both dismiss calls use to find this float.
                EasyFloat.with(Utils.getApp())
                        // 设置浮窗布局
                        .setLayout(view)
                        // 设置浮窗的标签，用于区分多个浮窗
                        .setTag("findDevice")
                        // 设置是否可拖拽
                        .setDragEnable(true)
                        // 设置浮窗的吸附模式
                        .setSidePattern(SidePattern.RESULT_RIGHT)
                        // 设置系统浮窗的显示模式（是否仅显示在当前app中）
                        .setShowPattern(ShowPattern.ALL_TIME)
                        // 设置沉浸式状态栏
                        .setImmersionStatusBar(true)
                        // 设置浮窗的对齐方式和坐标偏移量
                        .setGravity(Gravity.TOP | Gravity.END, 0, 78)
                        // 设置布局变化时的对齐方式
                        .setLayoutChangedGravity(Gravity.END)
                        // 设置浮窗的出入动画
                        .setAnimator(new DefaultAnimator())
                        // 设置浮窗的各种状态回调
                        .registerCallbacks(new OnFloatCallbacks() {
                            // The handler's single timer is used. It is replaced if createdResult
                            // fires again.

                            @Override
                            public void createdResult(boolean isCreated, @Nullable String msg, @Nullable View view) {
                                // Stops any earlier countdown so only one timer decrements
                                // countDown.
                                if (timer != null) {
                                    timer.cancel();
                                }
                                Runnable runnable = () -> {
                                    // Pre-decrement: starting at 30, the 30th tick reaches 0 and
                                    // closes the float. After the dismiss callback zeroes
                                    // countDown, the next tick reaches -1, which still stops the
                                    // timer.
                                    if (--countDown <= 0) {
                                        ThreadManager.executeOnUI(() -> EasyFloat.dismiss("findDevice"));
                                        timer.cancel();
                                    }
                                };
                                // The returned Timer is kept so a later createdResult can cancel
                                // it.
                                timer = ThreadManager.executeWithInterval(1000, runnable);
                            }

                            @Override
                            public void show(@Nullable View view) {

                            }

                            @Override
                            public void hide(@Nullable View view) {

                            }

                            @Override
                            public void dismiss() {
                                // 浮窗关闭时结束倒计时
                                countDown = 0;
                            }

                            @Override
                            public void touchEvent(@Nullable View view, @Nullable MotionEvent motionEvent) {

                            }

                            @Override
                            public void drag(@Nullable View view, @Nullable MotionEvent motionEvent) {

                            }

                            @Override
                            public void dragEnd(@Nullable View view) {

                            }
                        })
                        .show();
            } else {
                // Removes any float with this tag that is currently shown.
                EasyFloat.dismiss("findDevice");
            }
        });


    }
}
