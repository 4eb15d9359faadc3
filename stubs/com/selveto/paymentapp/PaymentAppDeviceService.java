package com.selveto.paymentapp;

import com.selveto.hiservices.annotations.HiDevice;
import com.selveto.hiservices.services.device.HiDeviceCallback;
import com.selveto.hiservices.services.device.HiDeviceService;
import com.selveto.nexo.base.utils.Base64;
import com.selveto.nexo.scap.casp.msgdef.message.datatypes.codeset.others.OutputFormat3Code;
import com.selveto.nexo.scap.casp.msgdef.message.datatypes.codeset.response.Response5Code;
import com.selveto.nexo.scap.casp.msgdef.message.datatypes.codeset.retailer.RetailerResultDetail1Code;
import com.selveto.nexo.scap.retailer.sdk.modules.device.service.nfctag.NFCTagParam;
import com.selveto.nexo.scap.retailer.sdk.modules.device.service.nfctag.NFCTagResult;
import com.selveto.nexo.scap.retailer.sdk.modules.device.service.print.PrintParam;
import com.selveto.nexo.scap.retailer.sdk.modules.device.service.print.PrintResult;
import com.selveto.nexo.scap.retailer.sdk.modules.system.service.abort.AbortParam;
import com.selveto.nexo.scap.retailer.sdk.modules.system.service.abort.AbortResult;

import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

/**
 * Stand-in for the payment app's device services that HyperTerminal reaches locally (a HiServices
 * provider in another app on a real terminal): the printer takes the document it is sent (HTML, or
 * ESC/POS commands in hex) and acknowledges its format and size; an NFC tag presents the message
 * it is sent until its maximum waiting time (0: no limit) ends or an abort names its exchange; no
 * reader taps it on this host, so it ends with no detection.
 */
@HiDevice(id = "PaymentAppDevice", name = "Payment App Device")
public class PaymentAppDeviceService extends HiDeviceService {

    /** The tags presented now, by exchange id. */
    private static final Map<String, Tag> TAGS = new ConcurrentHashMap<>();
    private static final ScheduledExecutorService TIMER = Executors.newSingleThreadScheduledExecutor(runnable -> {
        Thread thread = new Thread(runnable, "PaymentAppNfcTimer");
        thread.setDaemon(true);
        return thread;
    });

    @Override
    public void printer(PrintParam printParam, HiDeviceCallback<PrintResult> callback) {
        PrintResult result = new PrintResult();
        String content = printParam.getContent();
        if (printParam.getFormat() == OutputFormat3Code.ESC && content != null && content.length() % 2 == 0
                && content.chars().allMatch(c -> Character.digit(c, 16) >= 0)) {
            result.setResponse(Response5Code.SUCC);
            result.setAdditionalResponseInformation("Printed ESC/POS commands, " + content.length() / 2 + " bytes");
        } else if (printParam.getFormat() == OutputFormat3Code.HTML && decode(content) != null) {
            String html = decode(content);
            result.setResponse(Response5Code.SUCC);
            result.setAdditionalResponseInformation("Printed HTML document, " + html.length() + " characters"
                    + (html.contains("<img") ? ", with image" : ""));
        } else {
            result.setResponse(Response5Code.FAIL);
            result.setResponseReason(RetailerResultDetail1Code.REFU);
            result.setAdditionalResponseInformation("Cannot print " + printParam.getFormat() + " content");
        }
        callback.onResult(result);
    }

    @Override
    public void nfcTag(NFCTagParam nfcTagParam, HiDeviceCallback<NFCTagResult> callback) {
        Tag tag = new Tag(nfcTagParam, callback);
        TAGS.put(nfcTagParam.getExchangeIdentification(), tag);
        if (nfcTagParam.getMaximumWaitingTime() > 0) {
            TIMER.schedule(() -> tag.end(Response5Code.FAIL, "No reader within " + nfcTagParam.getMaximumWaitingTime() + " ms"),
                    nfcTagParam.getMaximumWaitingTime(), TimeUnit.MILLISECONDS);
        }
    }

    @Override
    public void abort(AbortParam abortParam, HiDeviceCallback<AbortResult> callback) {
        AbortResult result = new AbortResult();
        Tag tag = abortParam.getOrgExchangeIdentification() == null ? null : TAGS.get(abortParam.getOrgExchangeIdentification());
        if (tag != null && tag.end(Response5Code.FAIL, "Aborted" + (abortParam.getAbortReason() == null ? "" : ": " + abortParam.getAbortReason()))) {
            result.setResponse(Response5Code.SUCC);
            result.setAdditionalResponseInformation("NFC tag withdrawn: " + tag.param.getMessageContent());
        } else {
            result.setResponse(Response5Code.FAIL);
            result.setResponseReason(RetailerResultDetail1Code.REFU);
            result.setAdditionalResponseInformation("No exchange in progress: " + abortParam.getOrgExchangeIdentification());
        }
        callback.onResult(result);
    }

    /** The HTML text of Base64 content, or null when the content is not Base64. */
    private static String decode(String content) {
        try {
            return content == null ? null : new String(Base64.decode(content), StandardCharsets.UTF_8);
        } catch (IllegalArgumentException e) {
            return null;
        }
    }

    /** A tag being presented, answered once when it ends. */
    private static final class Tag {
        final NFCTagParam param;
        final HiDeviceCallback<NFCTagResult> callback;

        Tag(NFCTagParam param, HiDeviceCallback<NFCTagResult> callback) {
            this.param = param;
            this.callback = callback;
        }

        boolean end(Response5Code response, String reason) {
            if (!TAGS.remove(param.getExchangeIdentification(), this)) {
                return false;
            }
            NFCTagResult result = new NFCTagResult();
            result.setResponse(response);
            result.setResponseReason(RetailerResultDetail1Code.ABRT);
            result.setAdditionalResponseInformation(reason + "; tag was: " + param.getMessageContent());
            result.setDetectCount(0);
            callback.onResult(result);
            return true;
        }
    }
}
