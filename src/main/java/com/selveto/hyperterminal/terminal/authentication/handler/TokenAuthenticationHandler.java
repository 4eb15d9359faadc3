/*
 * Runs the requesting side of a token-based mutual authentication with the device at host, using
 * two JSON line messages on the handshake port. requestAuth sends a token made from a fresh
 * random1 and reads back the device's token, ECC public key and signature. It then verifies the
 * token to get random2 and checks the device signature over random1, random2 and that key. Last,
 * it calls approveAuth, which signs the same kind of string with this side's key and checks an
 * optional data KCV. AuthStepManager, keyed by sn, records steps 1, 2 and 3 in that order, and
 * requestAuth ends each of its paths with either completeAuthentication or cancelAuthentication.
 */
package com.selveto.hyperterminal.terminal.authentication.handler;

import android.os.Build;
import android.text.TextUtils;

import com.blankj.utilcode.util.ToastUtils;
import com.selveto.hyperterminal.terminal.authentication.message.ApproveAuthRequest;
import com.selveto.hyperterminal.terminal.authentication.message.ApproveAuthResponse;
import com.selveto.hyperterminal.terminal.authentication.message.RequestAuthRequest;
import com.selveto.hyperterminal.terminal.authentication.message.RequestAuthResponse;
import com.selveto.hyperterminal.terminal.authentication.step.AuthStepInfo;
import com.selveto.hyperterminal.terminal.authentication.step.AuthStepManager;
import com.selveto.hyperterminal.terminal.authentication.toms.TokenManager;
import com.selveto.hyperterminal.terminal.authentication.toms.Validation;
import com.selveto.hyperterminal.transport.lan.discover.LanDiscoverConst;
import com.selveto.nexo.base.utils.BytesUtils;
import com.selveto.nexo.base.utils.DeviceIdentifierUtils;
import com.selveto.nexo.base.utils.GsonReifiedUtils;
import com.selveto.nexo.base.utils.RandomUtils;
import com.selveto.nexo.base.utils.SecurityUtils;

import java.nio.charset.StandardCharsets;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.util.Base64;
import java.util.concurrent.CompletableFuture;

import timber.log.Timber;

/**
 * target application: authenticate whether self has permission to invoke the service of device side application.
 */
public class TokenAuthenticationHandler extends BaseHandler {

    /**
     * Key under which AuthStepManager tracks this session; the sn sent inside messages is this
     * device's own identifier instead.
     */
    String sn;
    /**
     * Address of the peer; both the request and the approve message go to it on the same handshake
     * port.
     */
    String host;
    boolean isP2p;

    public TokenAuthenticationHandler(String sn, String host, boolean isP2p) {
        this.sn = sn;
        this.host = host;
        this.isP2p = isP2p;
    }


    /**
     * Token based authentication: exchanges tokens and ECC public keys with the device side,
     * verifies its signature, then approves and checks the data key KCV.
     */
    public boolean requestAuth() {
        // This side's challenge: it feeds the token, is recorded as step 1, and is the first part
        // of both signed strings.
        String random1 = RandomUtils.getRandomNum(8);

        RequestAuthRequest request = new RequestAuthRequest();
        request.setSn(DeviceIdentifierUtils.getIdentifier());
        request.setModel(Build.MODEL);
        request.setAuthType("TOKEN");
        try {
            // join blocks the calling thread until the token is ready; an exceptional completion
            // is thrown here and ends in the catch below, which cancels the session.
            CompletableFuture<String> tokenFuture1 = TokenManager.getInstance().getAuthorizationCodeByRandomFuture(random1);
            String token1 = tokenFuture1.join();
            request.setToken(token1);
            // Step 1 is recorded under sn before anything is sent; steps 2 and 3 and the final
            // complete or cancel call use the same sn.
            AuthStepManager.getInstance().handeRequestorStep1(sn,
                    "DEV_CERT", random1);

            //send request auth to device side
            String reqMsg = request.toJSONString(true) + "\n";
            // The request is one JSON line ended by the newline and gets 60 * 1000 = 60000 ms,
            // against 5000 ms for the approve call.
            CompletableFuture<String> future = newCall(host, LanDiscoverConst.DISCOVER_RESPONSE_HANDSHAKE_PORT, 60 * 1000, reqMsg);
            String result = future.join();

            if (result != null) {
                RequestAuthResponse resultBean = GsonReifiedUtils.fromJson(result, new RequestAuthResponse[0]);
                if (resultBean.isSuccess()) {
                    //verify device side response
                    String receivedToken = resultBean.getToken();
                    // Base64.getDecoder throws IllegalArgumentException on malformed input; that
                    // lands in the catch below and cancels.
                    byte[] receivedEccPulic = Base64.getDecoder().decode(resultBean.getEccPub());
                    byte[] receivedSign = Base64.getDecoder().decode(resultBean.getSign());

                    // Verifying the device's token yields random2, the device's challenge; without
                    // it the signed string cannot be rebuilt.
                    CompletableFuture<Validation> validationFuture = TokenManager.getInstance().verifyFuture(receivedToken);
                    Validation validation = validationFuture.join();
                    String random2 = validation.random;

                    PublicKey dcaEccPublicKey = SecurityUtils.generatePublic(receivedEccPulic);
                    // Rebuilds what the device must have signed. Example: random1 "12345678",
                    // random2 "87654321", key bytes 0x01 0x02 give "12345678876543210102"; any
                    // change in order or encoding makes verify fail.
                    String signStr = random1 + random2 + BytesUtils.bytesToHex(receivedEccPulic);
                    boolean verify = SecurityUtils.verify(dcaEccPublicKey, signStr.getBytes(StandardCharsets.UTF_8), receivedSign);
                    if (!verify) {
                        Timber.e("TokenAuth verify fail!");
                        String errorMsg = "Request auth fail!";
                        ToastUtils.showShort(errorMsg);
                        AuthStepManager.getInstance().cancelAuthentication(sn);
                        return false;
                    }

                    //store random2
                    AuthStepManager.getInstance().handeRequestorStep2(sn,
                            random2, resultBean.getEccPub());

                    //call approve
                    boolean approveAuthResult = approveAuth(random1, random2);
                    // approveAuth never cancels by itself, so its failure is turned into
                    // cancelAuthentication here, and only a true result completes the session.
                    if (!approveAuthResult) {
                        AuthStepManager.getInstance().cancelAuthentication(sn);
                        return false;
                    } else {
                        AuthStepManager.getInstance().completeAuthentication(sn);
                        return true;
                    }

                } else {
                    // The device's own message is appended so the user sees why the device
                    // refused.
                    String errorMsg = "requestAuth fail! " + resultBean.getMessage();
                    ToastUtils.showShort(errorMsg);
                    AuthStepManager.getInstance().cancelAuthentication(sn);

                    return false;
                }
            } else {
                Timber.v("%s TokenAuth requestAuth token response isEmpty!", host);
                AuthStepManager.getInstance().cancelAuthentication(sn);
                return false;
            }
        } catch (Exception e) {
            // Catches failures from both joins, decoding, key parsing and verification, so every
            // error cancels the session and returns false.
            Timber.w(e, "TokenAuth requestAuth fail!");
            AuthStepManager.getInstance().cancelAuthentication(sn);
            return false;
        }
    }


    /**
     * Sends the second message: random1, this side's encoded ECC public key and a signature over
     * random1 + random2 + hex of that key. Step 3 is recorded only on a success reply, then a
     * non-empty dataKcv must match the stored data key. It never calls cancel or complete itself;
     * requestAuth does that.
     */
    public boolean approveAuth(String random1, String random2) {
        ApproveAuthRequest approveAuthReq = new ApproveAuthRequest();

        approveAuthReq.setSn(DeviceIdentifierUtils.getIdentifier());
        approveAuthReq.setModel(Build.MODEL);
        approveAuthReq.setAuthType("TOKEN");
        approveAuthReq.setRandom(random1);

        // The key pair comes from AuthStepManager without an sn, and its public half is both
        // signed (as hex) and sent (as Base64), so the device can rebuild the string.
        PrivateKey targetEccPrivateKey = AuthStepManager.getInstance().getPrivateKey();
        PublicKey targetEccPublicKey = AuthStepManager.getInstance().getPublicKey();
        // Mirrors the string checked in requestAuth: the challenge order stays random1 then
        // random2, but the key is now this side's.
        String signStr = random1 + random2 + BytesUtils.bytesToHex(targetEccPublicKey.getEncoded());

        try {
            byte[] targetEccPublicRaw = targetEccPublicKey.getEncoded();
            approveAuthReq.setEccPub(Base64.getEncoder().encodeToString(targetEccPublicRaw));

            byte[] signRaw = SecurityUtils.sign(targetEccPrivateKey, signStr.getBytes(StandardCharsets.UTF_8));
            approveAuthReq.setSign(Base64.getEncoder().encodeToString(signRaw));
        } catch (Exception e) {
            Timber.e(e, "TokenAuth approveAuth fail!");
            e.printStackTrace();
            return false;
        }

        String reqMsg = approveAuthReq.toJSONString(true) + "\n";
        CompletableFuture<String> future = newCall(host, LanDiscoverConst.DISCOVER_RESPONSE_HANDSHAKE_PORT, 5 * 1000, reqMsg);
        // join is outside any try here, so an exceptional completion reaches the caller; in
        // requestAuth that becomes cancelAuthentication.
        String result = future.join();
        if (result != null) {
            ApproveAuthResponse resultBean = GsonReifiedUtils.fromJson(result, new ApproveAuthResponse[0]);
            if (resultBean.isSuccess()) {
                // Step 3 is stored before the KCV check, so a KCV mismatch still returns false
                // after this step is recorded.
                AuthStepManager.getInstance().handeRequestorStep3(sn);

                //handle kcv
                String dataKcv = resultBean.getDataKcv();
                // A null or empty dataKcv means the device sent none, which counts as success.
                if (!TextUtils.isEmpty(dataKcv)) {
                    AuthStepInfo authenticationInfo = AuthStepManager.getInstance().getAuthenticationInfo(sn);
                    // The data key is stored as hex and turned into bytes before checkKcv compares
                    // it with the received value.
                    String dataKey = authenticationInfo.deviceCertKeyInfo.dataKey;
                    return AuthStepManager.getInstance().checkKcv(BytesUtils.hexToBytes(dataKey), dataKcv);
                } else {
                    return true;
                }

            } else {
                String errorMsg = "Approve auth fail! " + resultBean.getMessage();
                ToastUtils.showShort(errorMsg);
                return false;
            }
        } else {
            // No reply means approval failed; the caller handles the cancel.
            Timber.v("%s TokenAuth approveAuthDCA response isEmpty!", host);
            return false;
        }
    }

}
