/*
 * Adds the authentication headers that every WAN payment request carries: device serial, nonce,
 * timestamp and signature. The serial comes from the device or from a configured virtual serial,
 * chosen by the request's WanRequestTag. The signature is built in three steps: a sign string from
 * method, path, timestamp, nonce, serial and an MD5 of any body; a MAC over that string, using AES
 * with the Base64-decoded configured key; and the first eight hex characters of the result. The
 * server can then check the signature from the same headers, so the values in the headers and in
 * the sign string must match exactly.
 */
package com.selveto.hyperterminal.transport.wan.interceptors;

import com.selveto.hyperterminal.transport.wan.WanChannelConst;
import com.selveto.hyperterminal.transport.wan.WanRequestTag;
import com.selveto.hyperterminal.transport.wan.utils.AESEncrypt;
import com.selveto.nexo.base.utils.Base64;
import com.selveto.nexo.base.utils.BytesUtils;
import com.selveto.nexo.base.utils.DeviceIdentifierUtils;
import com.selveto.nexo.base.utils.Md5Util;
import com.selveto.nexo.base.utils.UUIDUtils;

import java.io.IOException;
import java.net.URI;
import java.nio.charset.Charset;
import java.util.Arrays;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import okio.Buffer;

import timber.log.Timber;

/**
 * 给请求头增加参数，如：时间戳timestamp 随机字符串nonce
 */
public class WanPaymentHeaderInterceptor implements Interceptor {

    private static final int SIGNATURE_BLOCK_SIZE = 16;

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        String devSn = getDevSn(request);

        // Nonce is the first 8 characters of a UUID, and the timestamp is in whole seconds.
        String nonce = UUIDUtils.uuid().substring(0, 8);
        String timestamp = System.currentTimeMillis() / 1000 + "";

        // Signed before building the new request, so the headers carry the same values that went
        // into the sign string.
        String signature = generateSignature(devSn, nonce, timestamp, request);
        Request newRequest = request.newBuilder()
                .addHeader("x-dev-sn", devSn)
                .addHeader("x-nonce", nonce)
                .addHeader("x-timestamp", timestamp)
                .addHeader("x-signature", signature)
                .build();
        return chain.proceed(newRequest);
    }

    /**
     * The real device identifier is used only when a tag is present and useVirtualSn is false; an
     * untagged request falls back to the virtual serial.
     */
    private String getDevSn(Request request) {
        WanRequestTag tag = request.tag(WanRequestTag.class);
        if (tag != null && !tag.useVirtualSn) {
            return DeviceIdentifierUtils.getIdentifier();
        }
        return WanChannelConst.WAN_PAYMENT_VIRTUAL_TERMINAL_SN.get();
    }

    private String generateSignature(String devSn, String nonce, String timestamp, Request request) {
        byte[] key = Base64.decode(WanChannelConst.WAN_PAYMENT_SECRET_KEY.get());
        String signStr = generateSignStr(devSn, nonce, timestamp, request);
        // Only the first 8 hex characters, meaning 4 of the MAC's 16 bytes, go into the header.
        return genMac(signStr.getBytes(), key).substring(0, 8);
    }

    /**
     * For a POST to /pay with a body the string reads POST/pay?timestamp=T&nonce=N&sn=S&body=MD5,
     * where the MD5 of the body is 32 uppercase hex characters.
     */
    private String generateSignStr(String devSn, String nonce, String timestamp, Request request) {
        URI requestUri = request.url().uri();
        String uri = requestUri.getPath();
        StringBuilder signStrBuild = new StringBuilder();

        signStrBuild.append(request.method().toUpperCase());

        signStrBuild.append(uri);
        // The joiner after the path is "&" if the path already contains "?", otherwise "?".
        if (uri.contains("?")) {
            signStrBuild.append("&");
        } else {
            signStrBuild.append("?");
        }

        // 拼接timestamp
        signStrBuild.append("timestamp=").append(timestamp).append("&");
        // 拼接nonce
        signStrBuild.append("nonce=").append(nonce).append("&");

        // 拼接设备号
        signStrBuild.append("sn=").append(devSn);

        // The body part is left out both when there is no body and when the body is OkHttp's
        // shared empty request.
        if (request.body() != null && request.body() != okhttp3.internal.Util.EMPTY_REQUEST) {
            String requestBody = getRequestBody(request.body());
            signStrBuild.append("&").append("body=").append(Md5Util.md5Encrypt32Upper(requestBody));
        }

        String signStr = signStrBuild.toString();
        Timber.i("signStr: %s", signStr);
        return signStr;
    }

    /**
     * The body is written into an in-memory buffer and read back in the default charset; if
     * writing fails, the exception is printed and whatever reached the buffer is still returned.
     */
    private String getRequestBody(RequestBody requestBody) {
        Buffer buffer = new Buffer();
        try {
            requestBody.writeTo(buffer);
        } catch (IOException e) {
            e.printStackTrace();
        }
        return buffer.readString(Charset.defaultCharset());
    }

    /**
     * Works as a chained block MAC: each 16-byte block is XORed into the running state, which is
     * then AES-encrypted in ECB mode without padding. A 40-byte input gives blocks of 16, 16 and 8
     * bytes, the last one zero-filled to 16, so three encryptions happen; an input whose length is
     * a multiple of 16 gets no extra block.
     */
    private String genMac(byte[] contentByte, byte[] key) {
        // 128bit(16byte)
        byte[] xorTm = new byte[16];
        byte[] tmpBytes;
        Arrays.fill(xorTm, (byte) 0);
        for (int i = 0; i < contentByte.length; ) {
            // A short final block is copied into a zeroed 16-byte array so that NoPadding always
            // gets exactly one full block.
            if (contentByte.length - i < SIGNATURE_BLOCK_SIZE) {
                tmpBytes = new byte[16];
                Arrays.fill(tmpBytes, (byte) 0);
                System.arraycopy(contentByte, i, tmpBytes, 0, contentByte.length - i);
                for (int j = 0; j < SIGNATURE_BLOCK_SIZE; j++) {
                    xorTm[j] ^= tmpBytes[j];
                }
            } else {
                for (int j = 0; j < SIGNATURE_BLOCK_SIZE; j++) {
                    xorTm[j] ^= contentByte[i + j];
                }
            }
            try {
                // Each encryption replaces the state, so every block depends on all the blocks
                // before it.
                xorTm = AESEncrypt.encrypt(xorTm, key, "AES/ECB/NoPadding");
            } catch (Exception e) {
                // A crypto failure aborts the request as an unchecked exception, keeping only the
                // original message.
                throw new RuntimeException(e.getMessage());
            }
            i += 16;
        }
        // Hex of the final 16-byte state, upper-cased to match the format of the sign string's
        // MD5.
        return BytesUtils.bytesToHex(xorTm).toUpperCase();
    }

}
