/*
 * Runs the requestor side of dynamic-code authentication, where a random code shown in a dialog
 * feeds the session key derivation. requestAuth registers the code and opens the dialog, then
 * sends a request. From the reply it derives a PTK from the PMK, both identifiers and both
 * randoms, then decrypts the peer's ECC public key and verifies the peer's signature. approveAuth
 * then sends this device's key encrypted with that PTK. Peer session state lives in
 * AuthStepManager keyed by sn, and every false return from requestAuth cancels it.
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
import com.selveto.hyperterminal.terminal.authentication.step.AuthStepUIManager;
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

import timber.log.Timber;

public class DynamicCodeAuthenticationHandler extends BaseHandler {

    String sn;
    String host;
    boolean isP2p;

    public DynamicCodeAuthenticationHandler(String sn,String host,boolean isP2p){
        this.sn = sn;
        this.host = host;
        this.isP2p = isP2p;
    }

    public boolean requestAuth(){
        // The full value stays local: it is registered in step 1, shown in the dialog, and fed
        // into the PTK and the signed string.
        String randomValue = RandomUtils.getRandomNum(8);

        RequestAuthRequest request = new RequestAuthRequest();
        request.setSn(DeviceIdentifierUtils.getIdentifier());
        request.setModel(Build.MODEL);
        request.setAuthType("DCA");
        // Only the first four characters are sent; for example, 48215930 puts 4821 in the request.
        request.setRandom(randomValue.substring(0, 4));
        request.setInitiation("auto");


        AuthStepManager.getInstance().handeRequestorStep1(sn, "DCA", randomValue);

        // The dialog's cancel action sends a DCA cancel to the peer on the executor. Its result is
        // only logged, and it does not interrupt the blocking call below.
        AuthStepUIManager.getInstance().showDynamicCodeDialog(sn, randomValue,
                () -> new CancelAuthenticationHandler(host,"DCA")

                        .cancelAuthFuture()

                        .whenComplete((requestResult, throwable) -> {
                            Timber.d("DCA cancelAuth requestResult = " + requestResult);
                        }));

        try {
            String message = request.toJSONString(true)+"\n";

            // Waits up to 60 seconds for the reply, compared with 5 seconds for the other
            // handshake-port calls.
            String responseJson = newCall(host,LanDiscoverConst.DISCOVER_RESPONSE_HANDSHAKE_PORT,60 * 1000,message).join();
            if (responseJson ==null) {
                Timber.v("%s requsetAuthDCA response isEmpty!",host);
                AuthStepUIManager.getInstance().hideDynamicCodeDialog();
                AuthStepManager.getInstance().cancelAuthentication(sn);
                return false;
            }

            RequestAuthResponse response = GsonReifiedUtils.fromJson(responseJson, new RequestAuthResponse[0]);
            if (!response.isSuccess()) {
                ToastUtils.showShort("Auth fail! "+response.getMessage());
                AuthStepManager.getInstance().cancelAuthentication(sn);
                return false;
            }


            String acceptorRandom = response.getRandom();
            byte[] acceptorEccPulicKey =  Base64.getDecoder().decode(response.getEccPub());
            byte[] acceptorSign = Base64.getDecoder().decode(response.getSign());

            byte[] key = AuthStepManager.getInstance().getPmk();
            // The PTK combines the PMK, the local identifier, the peer sn, the full local random
            // and the peer's random. Decryption below yields a usable key only if the peer used
            // the same inputs.
            byte[] ptk = AuthStepManager.getInstance().generatePtk(sn,key,DeviceIdentifierUtils.getIdentifier(),sn,randomValue,acceptorRandom);

            byte[] publicKeyBytes = SecurityUtils.decrypt(ptk, acceptorEccPulicKey);
            // The peer's ECC public key arrives encrypted with the PTK and is decrypted before
            // parsing.
            PublicKey acceptorPulicKey = SecurityUtils.generatePublic(publicKeyBytes);

            // This uses the same layout the peer signed; for example, 48215930, 10293847 and bytes
            // 0x04 0x12 give 48215930102938470412.
            String signData = randomValue + acceptorRandom + BytesUtils.bytesToHex(publicKeyBytes);


            // The signature is checked with the very key it covers, so acceptance depends on the
            // PTK decryption having produced that key.
            boolean verifySign = SecurityUtils.verify(acceptorPulicKey, signData.getBytes(StandardCharsets.UTF_8), acceptorSign);
            Timber.v("%s verify response: %s", host, verifySign);
            if (verifySign == false) {
                ToastUtils.showShort("Request auth fail!");
                AuthStepManager.getInstance().cancelAuthentication(sn);
                return false;
            }

            // Step 2 stores the decrypted key re-encoded as Base64, not the encrypted form
            // received.
            AuthStepManager.getInstance().handeRequestorStep2(sn, acceptorRandom, Base64.getEncoder().encodeToString(publicKeyBytes));

            // approveAuth does not cancel on failure, so this branch does; completeAuthentication
            // runs only on success.
            boolean result = approveAuth(randomValue,acceptorRandom);
            if(result == false) {
                AuthStepManager.getInstance().cancelAuthentication(sn);
                return false;
            } else {
                AuthStepManager.getInstance().completeAuthentication(sn);
            }
        } catch (Exception e)  {
            Timber.e("-------*------ requestAuth failed: %s ", e.getMessage());
            e.printStackTrace();
            AuthStepManager.getInstance().cancelAuthentication(sn);
            return false;
        } finally {
            AuthStepUIManager.getInstance().hideDynamicCodeDialog();
        }

        return true;
    }

    /**
     * Sends this device's ECC public key encrypted with the session PTK and signed with its ECC
     * private key. It relies on sn's session record already holding a PTK, and it returns false on
     * failure without cancelling.
     */
    public boolean approveAuth(String requestorRandom,String acceptorRandom){
        ApproveAuthRequest request = new ApproveAuthRequest();
        request.setSn(DeviceIdentifierUtils.getIdentifier());
        request.setModel(Build.MODEL);
        request.setAuthType("DCA");
        request.setRandom(requestorRandom);

        PrivateKey requestorPrivateKey = AuthStepManager.getInstance().getPrivateKey();
        PublicKey requestorEccPulicKey  = AuthStepManager.getInstance().getPublicKey();

        // The signed string uses the plain encoded key in hex, even though the key is sent
        // encrypted.
        String signData = requestorRandom + acceptorRandom + BytesUtils.bytesToHex(requestorEccPulicKey.getEncoded());

        try {
            byte[] sign = SecurityUtils.sign(requestorPrivateKey, signData.getBytes(StandardCharsets.UTF_8));
            request.setSign(Base64.getEncoder().encodeToString(sign));

            byte[] eccPulicKey = requestorEccPulicKey.getEncoded();
            byte[] ptk = AuthStepManager.getInstance().getAuthenticationInfo(sn).ptk;
            byte[] encryEccPulicKey = SecurityUtils.encrypt(ptk, eccPulicKey);
            request.setEccPub(Base64.getEncoder().encodeToString(encryEccPulicKey));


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

        AuthStepManager.getInstance().handeRequestorStep3(sn);


        String kcv = response.getDataKcv();
        // A returned KCV is checked against the data key in the session's device-certificate key
        // info; without one, approval alone counts as success.
        if (!TextUtils.isEmpty(kcv)) {
            AuthStepInfo authenticationInfo = AuthStepManager.getInstance().getAuthenticationInfo(sn);
            String dataKey = authenticationInfo.deviceCertKeyInfo.dataKey;
            return AuthStepManager.getInstance().checkKcv(BytesUtils.hexToBytes(dataKey),kcv);
        }
        return true;
    }

}
