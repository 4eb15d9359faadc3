/*
 * Answers an approve_auth request by choosing a variant from authType: DEV_CERT, TOKEN or DCA.
 * Each variant checks the peer's signature over random1 + random2 + hex(eccPub), using the session
 * that AuthStepManager holds for the peer's sn. The order is: record the peer key with
 * handeRespondentStep2, read the session, verify, and call handeRespondentStep3 only on success.
 * completeAuthentication then ends the session in finally. On success it signs random1 + random2 +
 * dataKcv with the local private key and returns dataKcv and the signature. Errors are reported as
 * code FAIL with a message, never thrown.
 */
package com.selveto.hyperterminal.terminal.authentication.server.processor;

import android.os.Build;

import com.selveto.hyperterminal.terminal.authentication.message.ApproveAuthRequest;
import com.selveto.hyperterminal.terminal.authentication.message.ApproveAuthResponse;
import com.selveto.hyperterminal.terminal.authentication.step.AuthStepInfo;
import com.selveto.hyperterminal.terminal.authentication.step.AuthStepManager;
import com.selveto.hyperterminal.terminal.authentication.step.CertificateManager;
import com.selveto.nexo.base.utils.BytesUtils;
import com.selveto.nexo.base.utils.DeviceIdentifierUtils;
import com.selveto.nexo.base.utils.SecurityUtils;

import java.nio.charset.StandardCharsets;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.util.Base64;
import java.util.Objects;

import timber.log.Timber;

public class ApproveAuthProcessor extends AbstractProcessor<ApproveAuthRequest, ApproveAuthResponse> {
    public ApproveAuthProcessor(ApproveAuthRequest data) {
        super(data);
    }

    @Override
    public ApproveAuthResponse execute() {

        String authType = request.getAuthType();

        ApproveAuthResponse response = new ApproveAuthResponse();

        // Only null is rejected here; any other unrecognised value, including an empty string,
        // falls through to the unsupported branch.
        if (Objects.isNull(authType)) {
            response.setCode("FAIL");
            response.setMessage("authType must not be empty!");
            return response;
        }

        if (Objects.equals("DEV_CERT", authType)) {
            return approveAuthDevCert();
        } else if (Objects.equals("TOKEN", authType)) {
            return approveAuthToken();
        } else if (Objects.equals("DCA", authType)) {
            return approveAuthDCA();
        } else {
            response.setCode("FAIL");
            response.setMessage("authType is unsupported!");
            return response;
        }
    }

    /**
     * TOKEN checks the peer's signature with the ECC public key sent in the same request. The
     * response always carries this device's identifier and model, whatever the outcome.
     */
    private ApproveAuthResponse approveAuthToken() {
        String sn = request.getSn();
        String eccPub = request.getEccPub();
        String sign = request.getSign();

        ApproveAuthResponse response = new ApproveAuthResponse();
        response.setSn(DeviceIdentifierUtils.getIdentifier());
        response.setModel(Build.MODEL);
        response.setAuthType(request.getAuthType());


        if (Objects.isNull(eccPub)) {
            response.setCode("FAIL");
            response.setMessage("eccPub must not be empty!");
        } else {

            // The peer key is recorded before decoding, so the session holds it even if the Base64
            // decode below fails.
            AuthStepManager.getInstance().handeRespondentStep2(sn, eccPub);

            try {


                // A malformed Base64 string throws IllegalArgumentException here; the catch turns
                // it into FAIL with the exception message.
                byte[] eccPubData = Base64.getDecoder().decode(eccPub);

                PublicKey eccPublicKey = SecurityUtils.generatePublic(eccPubData);


                AuthStepManager.getInstance().handeRespondentStep2(sn, eccPub);
                AuthStepInfo authenticationInfo = AuthStepManager.getInstance().getAuthenticationInfo(sn);


                String random1 = authenticationInfo.deviceCertKeyInfo.random1;
                String random2 = authenticationInfo.deviceCertKeyInfo.random2;


                // The signed text is the two session randoms followed by the key bytes as hex. For
                // example, random1 "r1", random2 "r2" and a key rendered "04AB" give "r1r204AB",
                // which is encoded as UTF-8 before verifying.
                String signData1 = random1 + random2 + BytesUtils.bytesToHex(eccPubData);

                // A null sign makes Base64 decode throw NullPointerException, which is reported as
                // FAIL.
                boolean verify = SecurityUtils.verify(eccPublicKey, signData1.getBytes(StandardCharsets.UTF_8), Base64.getDecoder().decode(sign));

                if (verify) {
                    AuthStepManager.getInstance().handeRespondentStep3(sn);

                    PrivateKey privateKey = AuthStepManager.getInstance().getPrivateKey();

                    String dataKcv = authenticationInfo.deviceCertKeyInfo.dataKcv;
                    // The reply signature covers the same randoms plus dataKcv, so the peer can
                    // check it with this device's public key.
                    String signData = random1 + random2 + dataKcv;
                    byte[] dataSign = SecurityUtils.sign(privateKey, signData.getBytes(StandardCharsets.UTF_8));

                    response.setDataKcv(dataKcv);
                    response.setSign(Base64.getEncoder().encodeToString(dataSign));

                    response.setCode("SUCC");
                    response.setMessage("successful!");
                } else {
                    response.setCode("FAIL");
                    response.setMessage("verify sign fail!");
                }

            } catch (Exception e) {
                Timber.e(e, "Token approveAuth fail!");
                response.setCode("FAIL");
                response.setMessage(e.getMessage());
            } finally {
                // Runs after success, a failed check or an exception alike, so every TOKEN attempt
                // ends the session for sn.
                AuthStepManager.getInstance().completeAuthentication(sn);
            }
        }
        return response;
    }

    /**
     * DEV_CERT verifies the signature with rkiPulicKey held in the session, through
     * CertificateManager, rather than with the key in the request. eccPub is still recorded and
     * its hex still forms part of the signed text.
     */
    private ApproveAuthResponse approveAuthDevCert() {
        String sn = request.getSn();
        String eccPub = request.getEccPub();
        String sign = request.getSign();

        ApproveAuthResponse response = new ApproveAuthResponse();
        response.setSn(DeviceIdentifierUtils.getIdentifier());
        response.setModel(Build.MODEL);
        response.setAuthType(request.getAuthType());


        if (Objects.isNull(eccPub)) {
            response.setCode("FAIL");
            response.setMessage("eccPub must not be empty!");
        } else {
            try {
                AuthStepManager.getInstance().handeRespondentStep2(sn, eccPub);
                AuthStepInfo authenticationInfo = AuthStepManager.getInstance().getAuthenticationInfo(sn);

                PublicKey rkiPulicKey = authenticationInfo.rkiPulicKey;

                String random1 = authenticationInfo.deviceCertKeyInfo.random1;
                String random2 = authenticationInfo.deviceCertKeyInfo.random2;

                byte[] eccPubData = Base64.getDecoder().decode(eccPub);

                String signData1 = random1 + random2 + BytesUtils.bytesToHex(eccPubData);
                boolean verifySign = CertificateManager.getInstance().verifySign(rkiPulicKey, signData1.getBytes(), Base64.getDecoder().decode(sign));

                if (verifySign) {

                    AuthStepManager.getInstance().handeRespondentStep3(sn);

                    PrivateKey privateKey = AuthStepManager.getInstance().getPrivateKey();

                    String dataKcv = authenticationInfo.deviceCertKeyInfo.dataKcv;
                    String signData = random1 + random2 + dataKcv;
                    byte[] dataSign = SecurityUtils.sign(privateKey, signData.getBytes(StandardCharsets.UTF_8));

                    response.setDataKcv(dataKcv);
                    response.setSign(Base64.getEncoder().encodeToString(dataSign));

                    response.setCode("SUCC");
                    response.setMessage("successful!");
                } else {
                    response.setCode("FAIL");
                    response.setMessage("verify sign fail!");
                }

            } catch (Exception e) {
                Timber.e(e, "DevCert approveAuth fail!");
                response.setCode("FAIL");
                response.setMessage(e.getMessage());
            } finally {
                AuthStepManager.getInstance().completeAuthentication(sn);
            }
        }
        return response;
    }


    /**
     * DCA receives eccPub encrypted under the session's ptk, so the key must be decrypted before
     * it can be recorded or used.
     */
    private ApproveAuthResponse approveAuthDCA() {
        String sn = request.getSn();
        String eccPub = request.getEccPub();
        String sign = request.getSign();

        ApproveAuthResponse response = new ApproveAuthResponse();
        response.setSn(DeviceIdentifierUtils.getIdentifier());
        response.setModel(Build.MODEL);
        response.setAuthType(request.getAuthType());


        if (Objects.isNull(eccPub)) {
            response.setCode("FAIL");
            response.setMessage("eccPub must not be empty!");
            return response;
        } else {
            try {

                AuthStepInfo authenticationInfo = AuthStepManager.getInstance().getAuthenticationInfo(sn);
                byte[] ptk = authenticationInfo.ptk;
                byte[] eccPubData = Base64.getDecoder().decode(eccPub);
                // The plaintext key is used three ways: it is parsed as the verifying key, stored
                // in Base64 through step 2, and hex-encoded into the signed text.
                byte[] decrypt = SecurityUtils.decrypt(ptk, eccPubData);

                PublicKey eccPublicKey = SecurityUtils.generatePublic(decrypt);
                AuthStepManager.getInstance().handeRespondentStep2(sn, Base64.getEncoder().encodeToString(decrypt));
                // The session is read again after step 2, so the randoms and dataKcv come from its
                // state after the key was recorded.
                authenticationInfo = AuthStepManager.getInstance().getAuthenticationInfo(sn);

                String random1 = authenticationInfo.deviceCertKeyInfo.random1;
                String random2 = authenticationInfo.deviceCertKeyInfo.random2;

                String signData1 = random1 + random2 + BytesUtils.bytesToHex(decrypt);
                boolean verify = SecurityUtils.verify(eccPublicKey, signData1.getBytes(StandardCharsets.UTF_8), Base64.getDecoder().decode(sign));


                if (verify) {
                    AuthStepManager.getInstance().handeRespondentStep3(sn);

                    PrivateKey privateKey = AuthStepManager.getInstance().getPrivateKey();

                    String dataKcv = authenticationInfo.deviceCertKeyInfo.dataKcv;
                    String signData = random1 + random2 + dataKcv;
                    byte[] dataSign = SecurityUtils.sign(privateKey, signData.getBytes(StandardCharsets.UTF_8));

                    response.setDataKcv(dataKcv);
                    response.setSign(Base64.getEncoder().encodeToString(dataSign));

                    response.setCode("SUCC");
                    response.setMessage("successful!");

                } else {
                    response.setCode("FAIL");
                    response.setMessage("verify sign fail!");
                }

            } catch (Exception e) {
                Timber.e(e, "DCA approveAuth fail!");
                response.setCode("FAIL");
                response.setMessage(e.getMessage());
            } finally {
                // As in the other variants, the session is completed whatever the outcome; the
                // return after this block gives the result, including FAIL from the catch.
                AuthStepManager.getInstance().completeAuthentication(sn);
            }
            return response;
        }
    }


}
