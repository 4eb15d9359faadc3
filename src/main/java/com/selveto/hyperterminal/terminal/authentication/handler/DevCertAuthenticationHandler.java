/*
 * Runs the requestor side of certificate-based mutual authentication with the peer identified by
 * sn at host. requestAuth sends this device's sub-CA and RKI certificates with a fresh random. It
 * then checks the peer's certificate chain and the peer's signature over both randoms and its ECC
 * public key, and records the peer's data in AuthStepManager. Finally it calls approveAuth to send
 * this device's own signed ECC key. The AuthStepManager calls run in the order step 1, step 2,
 * step 3, then complete, and every false return from requestAuth cancels the session for sn.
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
import com.selveto.hyperterminal.terminal.authentication.step.CertificateManager;
import com.selveto.hyperterminal.transport.lan.discover.LanDiscoverConst;
import com.selveto.nexo.base.utils.BytesUtils;
import com.selveto.nexo.base.utils.DeviceIdentifierUtils;
import com.selveto.nexo.base.utils.GsonReifiedUtils;
import com.selveto.nexo.base.utils.RandomUtils;
import com.selveto.nexo.base.utils.SecurityUtils;

import java.security.PublicKey;
import java.security.cert.X509Certificate;
import java.util.Base64;

import timber.log.Timber;

public class DevCertAuthenticationHandler extends BaseHandler {

    /**
     * sn names the peer and keys every AuthStepManager call; the local device's own identifier
     * comes from DeviceIdentifierUtils instead.
     */
    String sn;
    String host;
    boolean isP2p;

    public DevCertAuthenticationHandler(String sn,String host,boolean isP2p){
        this.sn = sn;
        this.host = host;
        this.isP2p = isP2p;
    }

    public boolean requestAuth(){
        // This random is sent to the peer, registered in step 1, and placed first in both signed
        // strings.
        String requestorRandom = RandomUtils.getRandomNum(8);
        RequestAuthRequest request = new RequestAuthRequest();
        request.setSn(DeviceIdentifierUtils.getIdentifier());
        request.setModel(Build.MODEL);
        request.setAuthType("DEV_CERT");
        request.setRandom(requestorRandom);


        String requestorMfgSubCA = CertificateManager.getInstance().getMFGSubCA();
        String requestorRkiCert = CertificateManager.getInstance().getRkiCert();
        request.setMfgSubCa(requestorMfgSubCA);
        request.setRkiCert(requestorRkiCert);

        try {
            // The session is registered before any network traffic, so each failure path below can
            // cancel it.
            AuthStepManager.getInstance().handeRequestorStep1(sn, "DEV_CERT", requestorRandom);
            String message = request.toJSONString(true)+"\n";
            String responseJson = newCall(host,LanDiscoverConst.DISCOVER_RESPONSE_HANDSHAKE_PORT,5000,message).join();
            if (responseJson ==null) {
                Timber.v("%s requestAuthDevCert response isEmpty!",host);
                AuthStepManager.getInstance().cancelAuthentication(sn);
                return false;
            }

            RequestAuthResponse response = GsonReifiedUtils.fromJson(responseJson, new RequestAuthResponse[0]);
            if (!response.isSuccess()) {
                ToastUtils.showShort("requestAuth fail! "+response.getMessage());
                AuthStepManager.getInstance().cancelAuthentication(sn);
                return false;
            }


            String acceptorRandom = response.getRandom();
            String acceptorMfgSubCA = response.getMfgSubCa();
            String acceptorRkiCert = response.getRkiCert();


            String nptManufacturingCA = CertificateManager.getInstance().getNPTManufacturingCA();
            // First link of the chain: the peer's sub-CA is checked against the locally held
            // manufacturing CA.
            boolean verifyResult = CertificateManager.getInstance().verifyCertificate(nptManufacturingCA,acceptorMfgSubCA);
            if (verifyResult == false) {
                ToastUtils.showShort("Request auth fail!");
                AuthStepManager.getInstance().cancelAuthentication(sn);
                return false;
            }

            // Second link: the peer's RKI certificate is checked against the sub-CA just accepted,
            // so the RKI key used below is accepted only when both links pass.
            verifyResult = CertificateManager.getInstance().verifyCertificate(acceptorMfgSubCA,acceptorRkiCert);
            if (verifyResult == false) {
                ToastUtils.showShort("Request auth fail!");
                AuthStepManager.getInstance().cancelAuthentication(sn);
                return false;
            }


            byte[] acceptorEccPub = Base64.getDecoder().decode(response.getEccPub());
            byte[] acceptorSign = Base64.getDecoder().decode(response.getSign());

            X509Certificate cert = SecurityUtils.generateX509Certificate(acceptorRkiCert.getBytes());
            PublicKey acceptorRkiPulicKey = cert.getPublicKey();
            // The peer signed the requestor random, the acceptor random and the hex of its ECC
            // public key, joined in that order. For example, 12345678, 87654321 and key bytes 0x04
            // 0x12 give 12345678876543210412.
            String signData = requestorRandom + acceptorRandom + BytesUtils.bytesToHex(acceptorEccPub);

            boolean verifySign = CertificateManager.getInstance().verifySign(acceptorRkiPulicKey,signData.getBytes(),acceptorSign);
            Timber.v("%s verify response: %s", host, verifySign);
            if (verifySign == false) {
                Timber.v("%s Request auth verify Sign fail!",host);
                ToastUtils.showShort("Request auth verify Sign fail!");
                AuthStepManager.getInstance().cancelAuthentication(sn);
                return false;
            }
            // Step 2 stores the peer's random and its ECC key in the Base64 form received. The RKI
            // public key is then attached to the same session record.
            AuthStepManager.getInstance().handeRequestorStep2(sn, acceptorRandom, response.getEccPub());
            AuthStepInfo authenticationInfo = AuthStepManager.getInstance().getAuthenticationInfo(sn);
            authenticationInfo.rkiPulicKey = acceptorRkiPulicKey;


            // approveAuth does not cancel when it fails, so this branch cancels instead.
            boolean result = approveAuth(requestorRandom,acceptorRandom);
            if(result == false) {
                AuthStepManager.getInstance().cancelAuthentication(sn);
                return false;
            }


            AuthStepManager.getInstance().completeAuthentication(sn);
            return true;
        } catch (Exception e)  {
            e.printStackTrace();
            AuthStepManager.getInstance().cancelAuthentication(sn);
            return false;
        }

    }

    /**
     * Sends this device's ECC public key, signed with its RKI private key, as the second message.
     * On failure it returns false without cancelling the session; when a KCV comes back it reads
     * sn's session record.
     */
    public boolean approveAuth(String requestorRandom,String acceptorRandom){
        ApproveAuthRequest request = new ApproveAuthRequest();
        request.setSn(DeviceIdentifierUtils.getIdentifier());
        request.setModel(Build.MODEL);
        request.setAuthType("DEV_CERT");
        request.setRandom(requestorRandom);

        PublicKey requestorEccPulicKey = AuthStepManager.getInstance().getPublicKey();
        // Mirrors the peer's signed string, with the same random order but this device's encoded
        // ECC public key in hex.
        String signData = requestorRandom + acceptorRandom + BytesUtils.bytesToHex(requestorEccPulicKey.getEncoded());
        try {
            byte[] sign = CertificateManager.getInstance().signByRkiPrivateKey(signData);
            request.setSign(Base64.getEncoder().encodeToString(sign));


            byte[] encryEccPub = requestorEccPulicKey.getEncoded();
            // In this flow the ECC public key is sent Base64-encoded only, without encryption.
            request.setEccPub(Base64.getEncoder().encodeToString(encryEccPub));


        } catch (Exception e)  {
            e.printStackTrace();
            return false;
        }

        String message = request.toJSONString(true)+"\n";

        String responseJson = newCall(host,LanDiscoverConst.DISCOVER_RESPONSE_HANDSHAKE_PORT,5000,message).join();
        if (responseJson ==null) {
            Timber.v("%s approveAuthDCA response isEmpty!",host);
            return false;
        }

        ApproveAuthResponse response = GsonReifiedUtils.fromJson(responseJson, new ApproveAuthResponse[0]);
        if (!response.isSuccess()){
            ToastUtils.showShort("Approve auth fail! "+response.getMessage());
            return false;
        }

        // Step 3 is recorded as soon as the peer accepts, before the optional key check.
        AuthStepManager.getInstance().handeRequestorStep3(sn);

        String kcv = response.getDataKcv();

        // With a KCV, the result is checkKcv against the session's data key; without one, the
        // approval alone counts as success.
        if (!TextUtils.isEmpty(kcv)) {
            AuthStepInfo authenticationInfo = AuthStepManager.getInstance().getAuthenticationInfo(sn);
            String dataKey = authenticationInfo.deviceCertKeyInfo.dataKey;
            return AuthStepManager.getInstance().checkKcv(BytesUtils.hexToBytes(dataKey),kcv);
        }
        return true;
    }
}
