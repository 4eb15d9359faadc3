/*
 * Runs an HTTP server on the loopback interface, at a port the system picks, that plays the
 * payment service of the WAN channel. Each request goes through handle, which rebuilds the
 * signature from the headers and body and answers 401 on a mismatch before routing on the path
 * below BASE. The package-visible maps and lists hold all server state; they are concurrent
 * collections because the server's handler thread writes them while test code reads them and calls
 * completeTransaction. A transaction must first be pushed through /transactions/readers/ before
 * completeTransaction or a poll of /transactions/{id} can find it.
 */
package com.selveto.hyperterminal.transport.wan;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * The payment server of the WAN channel, on this machine: it checks every request's signature
 * (x-dev-sn, x-timestamp, x-nonce, x-signature: AES chain MAC under the terminal's secret key over
 * method, path, timestamp, nonce, SN and the body's MD5) and serves bind tokens, bindings and
 * transactions, which a reader completes with completeTransaction.
 */
final class LocalPaymentServer implements AutoCloseable {
    /**
     * Every route sits under this prefix; handle strips it, so a route reads e.g.
     * "/terminals/bind", while the signature still covers the full path.
     */
    private static final String BASE = "/online/posp-payment/v1";
    private final HttpServer server;
    private final byte[] secretKey;
    private final Gson gson = new Gson();
    /**
     * Maps each token to the SN that asked for it; its size also numbers the next token.
     */
    final Map<String, String> tokenOwners = new ConcurrentHashMap<>();
    final Map<String, JsonObject> bindings = new ConcurrentHashMap<>();
    final Map<String, JsonObject> transactions = new ConcurrentHashMap<>();
    /**
     * "METHOD path" of each request whose signature did not match.
     */
    final List<String> rejected = new CopyOnWriteArrayList<>();
    /** Completed transactions a terminal has read back. */
    final List<String> resultsRead = new CopyOnWriteArrayList<>();
    /** Readers not online: a transaction pushed to one ends at once with status 8. */
    final Set<String> offlineReaders = ConcurrentHashMap.newKeySet();
    /** The x-dev-sn each route was last called with, e.g. "POST /terminals/bind". */
    final Map<String, String> callerSn = new ConcurrentHashMap<>();

    LocalPaymentServer(byte[] secretKey) throws IOException {
        this.secretKey = secretKey;
        // Port 0 lets the system choose a free port, which url() reads back.
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext(BASE, exchange -> {
            try {
                handle(exchange);
            } catch (RuntimeException e) {
                e.printStackTrace();
                // A RuntimeException in handle, such as a missing JSON field or an unknown
                // transaction id, still gets an answer (500) rather than leaving the exchange
                // open.
                reply(exchange, 500, "{}");
            }
        });
        server.start();
    }

    String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    /** The reader (the cloud terminal) finished the transaction with this CASP reply. */
    void completeTransaction(String requestId, String responsePayload) {
        // requestId must be one already pushed; status 5 then passes the finished check (> 2) that
        // a later poll makes.
        JsonObject transaction = transactions.get(requestId);
        transaction.addProperty("status", 5);
        transaction.addProperty("responsePayload", responsePayload);
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        String method = exchange.getRequestMethod();
        ByteArrayOutputStream body = new ByteArrayOutputStream();
        exchange.getRequestBody().transferTo(body);
        String bodyText = body.toString(StandardCharsets.UTF_8);
        String sn = exchange.getRequestHeaders().getFirst("x-dev-sn");
        // A missing header yields a signature that cannot equal the null header value, so the
        // request is rejected.
        if (!signatureOf(method, path, sn, exchange.getRequestHeaders().getFirst("x-timestamp"),
                exchange.getRequestHeaders().getFirst("x-nonce"), bodyText)
                .equals(exchange.getRequestHeaders().getFirst("x-signature"))) {
            rejected.add(method + " " + path);
            reply(exchange, 401, "{}");
            return;
        }
        String route = path.substring(BASE.length());
        // Recorded before routing, so even routes that end in 404 are noted.
        callerSn.put(method + " " + route, sn);
        JsonObject result = new JsonObject();
        if (route.equals("/terminals/token") && method.equals("POST")) {
            // Tokens run T1, T2, … by map size, so the first token issued is T1.
            String token = "T" + (tokenOwners.size() + 1);
            tokenOwners.put(token, sn);
            result.addProperty("devSn", sn);
            result.addProperty("token", token);
            result.addProperty("effectiveSeconds", 30);
            // Seconds since the epoch, 30 seconds on, matching effectiveSeconds.
            result.addProperty("expireTime", System.currentTimeMillis() / 1000 + 30);
        } else if (route.startsWith("/terminals/token/")) {
            String token = route.substring("/terminals/token/".length());
            JsonObject binding = bindings.get(token);
            if (binding == null) {
                result.addProperty("status", "PROCESSING");
            } else {
                // Copied so the added status stays out of the stored binding that
                // /terminals/bindings lists.
                result = binding.deepCopy();
                result.addProperty("status", "SUCCESS");
            }
        } else if (route.equals("/terminals/bind")) {
            JsonObject request = gson.fromJson(bodyText, JsonObject.class);
            String token = request.get("token").getAsString();
            if (!tokenOwners.containsKey(token)) {
                reply(exchange, 404, "{}");
                return;
            }
            JsonObject binding = new JsonObject();
            // The reader is the SN that requested the token, not the caller of bind.
            binding.addProperty("readerId", tokenOwners.get(token));
            binding.addProperty("label", request.has("label") ? request.get("label").getAsString() : "Reader");
            binding.addProperty("bindingTime", System.currentTimeMillis() / 1000);
            bindings.put(token, binding);
        } else if (route.equals("/terminals/bindings")) {
            // The bindings are sent as a bare JSON array, not wrapped in a result object.
            reply(exchange, 200, gson.toJson(bindings.values()));
            return;
        } else if (route.startsWith("/transactions/readers/")) {
            JsonObject request = gson.fromJson(bodyText, JsonObject.class);
            result.addProperty("requestId", request.get("requestId").getAsString());
            result.addProperty("readerId", route.substring("/transactions/readers/".length()));
            result.addProperty("requestPayload", request.get("payload").getAsString());
            // Status 8 (offline) or 1. The stored object is the one returned, so
            // completeTransaction later changes what polls see.
            result.addProperty("status", offlineReaders.contains(result.get("readerId").getAsString()) ? 8 : 1);
            transactions.put(request.get("requestId").getAsString(), result);
        } else if (route.startsWith("/transactions/")) {
            result = transactions.get(route.substring("/transactions/".length()));
            // Only finished states count as read: 5 after completeTransaction, or 8 for an offline
            // reader; status 1 is not recorded.
            if (result.get("status").getAsInt() > 2) {
                resultsRead.add(result.get("requestId").getAsString());
            }
        } else {
            reply(exchange, 404, "{}");
            return;
        }
        reply(exchange, 200, gson.toJson(result));
    }

    private String signatureOf(String method, String path, String sn, String timestamp, String nonce, String body) {
        // Builds e.g. "POST/online/posp-payment/v1/terminals/bind?timestamp=…&nonce=…&sn=…", with
        // the method upper-cased.
        StringBuilder text = new StringBuilder(method.toUpperCase(Locale.ROOT)).append(path).append('?')
                .append("timestamp=").append(timestamp).append("&nonce=").append(nonce).append("&sn=").append(sn);
        // An empty body adds no body part at all.
        if (!body.isEmpty()) {
            text.append("&body=").append(hex(md5(body.getBytes(StandardCharsets.UTF_8))));
        }
        try {
            Cipher aes = Cipher.getInstance("AES/ECB/NoPadding");
            aes.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(secretKey, "AES"));
            byte[] bytes = text.toString().getBytes(StandardCharsets.UTF_8);
            byte[] mac = new byte[16];
            // Each 16-byte block is XORed into the running MAC, which is then encrypted. A short
            // final block acts as zero-padded, because bytes past the end are never XORed in.
            for (int i = 0; i < bytes.length; i += 16) {
                for (int j = 0; j < 16 && i + j < bytes.length; j++) {
                    mac[j] ^= bytes[i + j];
                }
                mac = aes.doFinal(mac);
            }
            // Keeps the first 8 hex characters, i.e. the first 4 bytes of the final block.
            return hex(mac).substring(0, 8);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static byte[] md5(byte[] data) {
        try {
            return MessageDigest.getInstance("MD5").digest(data);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static String hex(byte[] bytes) {
        StringBuilder hex = new StringBuilder();
        for (byte b : bytes) {
            // Upper-case hex, so the x-signature header must match in upper case.
            hex.append(String.format("%02X", b));
        }
        return hex.toString();
    }

    private static void reply(HttpExchange exchange, int code, String json) throws IOException {
        byte[] bytes = json.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().add("Content-Type", "application/json");
        exchange.sendResponseHeaders(code, bytes.length);
        exchange.getResponseBody().write(bytes);
        exchange.close();
    }

    @Override
    public void close() {
        // Stops at once, without waiting for exchanges still in progress.
        server.stop(0);
    }
}
