package com.selveto.paymentapp;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import com.blankj.utilcode.util.ConvertUtils;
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
import com.selveto.nexo.scap.sdkal.NSDKDeviceSDK;
import com.selveto.nexo.scap.sdkal.printer.IPrinter;

import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Stand-in for the payment app's device services that HyperTerminal reaches locally (a HiServices
 * provider in another app on a real terminal): the printer takes the document it is sent (HTML with
 * a data-URI image, or ESC/POS commands in hex: ESC @ and a GS v 0 raster), prints its picture, or
 * else its text, on the device's printer (NSDKDeviceSDK.providePrinter) and answers as the printer
 * does; an NFC tag presents the message it is sent until its maximum waiting time (0: no limit) ends
 * or an abort names its exchange; no reader taps it on this host, so it ends with no detection.
 */
@HiDevice(id = "PaymentAppDevice", name = "Payment App Device")
public class PaymentAppDeviceService extends HiDeviceService {

    /** The tags presented now, by exchange id. */
    private static final Map<String, Tag> TAGS = new ConcurrentHashMap<>();
    private static final Pattern DATA_URI = Pattern.compile("<img[^>]*src=\"data:image[^,\"]*;base64,([^\"]*)\"");
    private static final ScheduledExecutorService TIMER = Executors.newSingleThreadScheduledExecutor(runnable -> {
        Thread thread = new Thread(runnable, "PaymentAppNfcTimer");
        thread.setDaemon(true);
        return thread;
    });

    @Override
    public void printer(PrintParam printParam, HiDeviceCallback<PrintResult> callback) {
        String content = printParam.getContent();
        byte[] html = printParam.getFormat() == OutputFormat3Code.HTML ? decode(content) : null;
        Bitmap receipt = null;
        String printed = null;
        if (printParam.getFormat() == OutputFormat3Code.ESC && content != null && content.length() % 2 == 0
                && content.chars().allMatch(c -> Character.digit(c, 16) >= 0)) {
            byte[] esc = ConvertUtils.hexString2Bytes(content);
            Bitmap raster = raster(esc);
            receipt = raster != null ? raster : text(printable(esc));
            printed = "Printed ESC/POS commands, " + content.length() / 2 + " bytes";
        } else if (html != null) {
            String document = new String(html, StandardCharsets.UTF_8);
            Bitmap image = image(document);
            receipt = image != null ? image
                    : text(document.replaceAll("(?i)<br[^>]*>|</(p|h[1-6]|div|tr)>", "\n").replaceAll("<[^>]*>", ""));
            printed = "Printed HTML document, " + document.length() + " characters" + (image != null ? ", with image" : "");
        }
        IPrinter printer = NSDKDeviceSDK.getInstance().providePrinter();
        if (receipt == null || printer == null) {
            callback.onResult(answer(false, receipt == null ? "Cannot print " + printParam.getFormat() + " content" : "No printer on this device"));
            return;
        }
        String done = printed;
        printer.print(receipt, new IPrinter.PrintCallback() {
            @Override
            public void onError(String error) {
                callback.onResult(answer(false, error));
            }

            @Override
            public void onFinish() {
                printer.cutPaper();
                callback.onResult(answer(true, done));
            }
        });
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

    /** The bytes of Base64 content, or null when the content is not Base64. */
    private static byte[] decode(String content) {
        try {
            return content == null ? null : Base64.decode(content);
        } catch (IllegalArgumentException e) {
            return null;
        }
    }

    /** The picture of an HTML document's data-URI image, or null when it has none that decodes. */
    private static Bitmap image(String html) {
        Matcher uri = DATA_URI.matcher(html);
        byte[] picture = uri.find() ? decode(uri.group(1)) : null;
        return picture == null ? null : BitmapFactory.decodeByteArray(picture, 0, picture.length);
    }

    /** The GS v 0 raster image of ESC/POS commands ESC @ + GS v 0, or null when they are not that. */
    private static Bitmap raster(byte[] esc) {
        if (esc.length < 10 || esc[0] != 0x1B || esc[1] != 0x40 || esc[2] != 0x1D || esc[3] != 0x76 || esc[4] != 0x30) {
            return null;
        }
        int bytesPerRow = (esc[6] & 0xFF) | (esc[7] & 0xFF) << 8;
        int height = (esc[8] & 0xFF) | (esc[9] & 0xFF) << 8;
        if (bytesPerRow * height == 0 || esc.length != 10 + bytesPerRow * height) {
            return null;
        }
        int[] dots = new int[bytesPerRow * 8 * height];
        for (int i = 0; i < dots.length; i++) {
            dots[i] = (esc[10 + i / 8] & 0x80 >> i % 8) != 0 ? Color.BLACK : Color.WHITE;
        }
        return Bitmap.createBitmap(dots, bytesPerRow * 8, height, Bitmap.Config.ARGB_8888);
    }

    /** The printable text of ESC/POS commands: ASCII and LF, without ESC, GS or FS and the byte after each. */
    private static String printable(byte[] esc) {
        StringBuilder text = new StringBuilder();
        for (int i = 0; i < esc.length; i++) {
            if (esc[i] == 0x1B || esc[i] == 0x1D || esc[i] == 0x1C) {
                i++;
            } else if (esc[i] == '\n' || esc[i] >= 0x20 && esc[i] < 0x7F) {
                text.append((char) esc[i]);
            }
        }
        return text.toString();
    }

    /** The text drawn black on white paper 384 dots wide, a line each 30 dots, or null when it is blank. */
    private static Bitmap text(String text) {
        if (text.trim().isEmpty()) {
            return null;
        }
        String[] lines = text.split("\n");
        Bitmap paper = Bitmap.createBitmap(384, lines.length * 30, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(paper);
        canvas.drawColor(Color.WHITE);
        Paint paint = new Paint();
        paint.setColor(Color.BLACK);
        paint.setTextSize(24);
        for (int i = 0; i < lines.length; i++) {
            canvas.drawText(lines[i], 0, i * 30 + 24, paint);
        }
        return paper;
    }

    /** The printer's answer: SUCC with what was printed, or else a refusal with its reason. */
    private static PrintResult answer(boolean printed, String information) {
        PrintResult result = new PrintResult();
        result.setResponse(printed ? Response5Code.SUCC : Response5Code.FAIL);
        result.setResponseReason(printed ? null : RetailerResultDetail1Code.REFU);
        result.setAdditionalResponseInformation(information);
        return result;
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
