/*
 * Handles a peer's request to start authentication. It wakes the screen, then dispatches on
 * authType to the DEV_CERT, TOKEN or DCA branch; a missing or other type yields FAIL. Each branch
 * checks its inputs, creates a fresh random2 and signs the concatenation of a peer-side value,
 * random2 and the hex of this device's encoded public key. On success it records step 1 through
 * AuthStepManager.handeRespondentStep1 with the peer sn, the type name and the two values. Results
 * are reported through the response code: SUCC, FAIL, or REJE when the DCA user does not supply a
 * code.
 */
package com.selveto.hyperterminal.terminal.authentication.server.processor;

import android.os.Build;

import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.util.Utils;
import com.selveto.hyperterminal.terminal.authentication.message.RequestAuthRequest;
import com.selveto.hyperterminal.terminal.authentication.message.RequestAuthResponse;
import com.selveto.hyperterminal.terminal.authentication.step.AuthStepInfo;
import com.selveto.hyperterminal.terminal.authentication.step.AuthStepManager;
import com.selveto.hyperterminal.terminal.authentication.step.AuthStepUIManager;
import com.selveto.hyperterminal.terminal.authentication.step.CertificateManager;
import com.selveto.hyperterminal.terminal.authentication.toms.TokenManager;
import com.selveto.hyperterminal.terminal.authentication.toms.Validation;
import com.selveto.nexo.base.utils.BytesUtils;
import com.selveto.nexo.base.utils.DeviceIdentifierUtils;
import com.selveto.nexo.base.utils.RandomUtils;
import com.selveto.nexo.base.utils.ScreenManager;
import com.selveto.nexo.base.utils.SecurityUtils;

import java.nio.charset.StandardCharsets;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.util.Base64;
import java.util.Objects;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

import timber.log.Timber;

public class RequestAuthProcessor extends AbstractProcessor<RequestAuthRequest, RequestAuthResponse> {

    public RequestAuthProcessor(RequestAuthRequest data) {
        super(data);
    }

    @Override
    public RequestAuthResponse execute() {
        // The screen is woken for every request, before authType is even checked, including ones
        // that then fail.
        if(!ScreenManager.isScreenOn (Utils.getApp ())){
            ScreenManager.wakeUpScreen (Utils.getApp ());
        }
        String authType = request.getAuthType ();
        RequestAuthResponse response = new RequestAuthResponse ();
        // Only null is caught here. An empty string matches none of the three names and ends in
        // the unsupported branch.
        if(Objects.isNull (authType)){
            response.setCode ("FAIL");
            response.setMessage ("authType must not be empty!");
            return response;
        }
        if(Objects.equals ("DEV_CERT",authType)){
           return requestAuthDevCert();
        }else  if(Objects.equals ("TOKEN",authType)){
            return requestAuthToken();
        } else if (Objects.equals ("DCA", authType)) {
            return requestAuthDCA();
        } else {
            // Only this fallback sets the model without also setting this device's sn and auth
            // type.
            response.setModel (Build.MODEL);
            response.setCode ("FAIL");
            response.setMessage ("authType is unsupported!");
        }
        return response;
    }

    /**
     * join() blocks until the token check finishes and throws on failure. Any exception is caught
     * below, and its message becomes the FAIL message.
     */
    private RequestAuthResponse requestAuthToken() {
        String sn = request.getSn ();
        String token = request.getToken ();
        RequestAuthResponse response = new RequestAuthResponse ();
        response.setSn (DeviceIdentifierUtils.getIdentifier ());
        response.setModel (Build.MODEL);
        response.setAuthType (request.getAuthType ());
        if (Objects.isNull (token)) {
            response.setCode ("FAIL");
            response.setMessage ("token must not be empty!");
            return response;
        }
        String random2 = RandomUtils.getRandomNum (8);

        try {
            Validation validation = TokenManager.getInstance().verifyAndGetCodeFuture (token, random2).join();
            // random1 comes from the token validation, not from the request. Example signed text:
            // random1 "12345678" plus random2 "87654321" plus the key hex gives "1234567887654321"
            // followed by the hex.
            String random1 = validation.random;
            String authorizationCode = validation.authorizationCode;
            // The authorization code is returned in the token field. random2 is not set on the
            // response in this branch; it only went to verifyAndGetCodeFuture and into the
            // signature.
            response.setToken (authorizationCode);
            PrivateKey privateKey = AuthStepManager.getInstance().getPrivateKey ();
            PublicKey publicKey = AuthStepManager.getInstance().getPublicKey ();
            String signData = random1 + random2 + BytesUtils.bytesToHex (publicKey.getEncoded ());
            byte[] bytes = SecurityUtils.sign (privateKey, signData.getBytes (StandardCharsets.UTF_8));
            byte[] ecc = publicKey.getEncoded ();
            response.setSign (Base64.getEncoder ().encodeToString (bytes));
            response.setEccPub (Base64.getEncoder ().encodeToString (ecc));

            AuthStepManager.getInstance().handeRespondentStep1 (sn, "TOKEN", random1, random2);
            response.setCode ("SUCC");
            response.setMessage ("successful!");
            return response;
        } catch (Exception e) {
            Timber.e (e);
            response.setCode ("FAIL");
            response.setMessage (e.getMessage ());
            return response;
        }
    }

    /**
     * Verifies the peer's MFG sub-CA against the manufacturing CA and requires a local RKI
     * certificate. It then stores the peer's RKI public key on the step info for sn and answers
     * with this device's own certificates and a signature made with the RKI private key. This
     * branch has no try/catch, so exceptions reach the caller.
     */
    private RequestAuthResponse requestAuthDevCert() {
        String sn = request.getSn ();
        String random = request.getRandom ();
        String mfgSubCa = request.getMfgSubCa ();
        String rkiCert = request.getRkiCert ();
        RequestAuthResponse response = new RequestAuthResponse ();
        response.setSn (DeviceIdentifierUtils.getIdentifier ());
        response.setModel (Build.MODEL);
        response.setAuthType (request.getAuthType ());
        if(Objects.isNull (random)) {
            response.setCode ("FAIL");
            response.setMessage ("random must not be empty!");
            return response;
        }
        if(Objects.isNull (mfgSubCa) || Objects.isNull (rkiCert)) {
            response.setCode ("FAIL");
            response.setMessage ("mfgSubCa or rkiCert must not be empty!");
            return response;
        }
        String random2 = RandomUtils.getRandomNum (8);
        // random2 is set before the certificate checks, so the FAIL responses that follow also
        // carry it.
        response.setRandom (random2);
        String nptManufacturingCA = CertificateManager.getInstance().getNPTManufacturingCA ();
        boolean verifyMFGCertificateChain = CertificateManager.getInstance().verifyCertificate (nptManufacturingCA, mfgSubCa);
        if(!verifyMFGCertificateChain){
            response.setCode ("FAIL");
            response.setMessage ("verify mfgSubCa fail!");
            return response;
        }
        if (!CertificateManager.getInstance().isRkiExist ()) {
            response.setCode ("FAIL");
            response.setMessage ("remote rki cert not exist!");
            return response;
        }
        // The peer's public key is taken from rkiCert as verified by the peer's mfgSubCa, and the
        // step info keeps it under this sn.
        PublicKey pubKey = CertificateManager.getInstance().getPublicKeyByVerifyCertificate (mfgSubCa, rkiCert);
        AuthStepInfo stepInfo = AuthStepManager.getInstance().getAuthenticationInfo (sn);
        stepInfo.rkiPulicKey = pubKey;

        String rkiCert1 = CertificateManager.getInstance().getRkiCert ();
        String mfgsubca = CertificateManager.getInstance().getMFGSubCA ();
        response.setRkiCert (rkiCert1);
        response.setMfgSubCa (mfgsubca);
        PublicKey publicKey = AuthStepManager.getInstance().getPublicKey ();
        byte[] ecc = publicKey.getEncoded ();
        response.setEccPub (Base64.getEncoder ().encodeToString (ecc));
        String signData = random + random2 + BytesUtils.bytesToHex (publicKey.getEncoded ());
        byte[] signed = CertificateManager.getInstance().signByRkiPrivateKey (signData);
        response.setSign (Base64.getEncoder ().encodeToString (signed));
        AuthStepManager.getInstance().handeRespondentStep1 (sn, "DEV_CERT", random, random2);
        response.setCode ("SUCC");
        response.setMessage ("successful!");
        return response;
    }

    /**
     * Shows the first four characters of the peer's random to the user and waits up to 60 seconds
     * for a dynamic code. That code then stands in for the peer random in the signature, the PTK
     * derivation and step 1.
     */
    private RequestAuthResponse requestAuthDCA() {
        String sn = request.getSn ();
        String random = request.getRandom ();
        request.getInitiation ();
        RequestAuthResponse response = new RequestAuthResponse ();
        response.setSn (DeviceIdentifierUtils.getIdentifier ());
        response.setModel (Build.MODEL);
        response.setAuthType (request.getAuthType ());
        // This return comes before the try, so the finally block's cancelDynamicCodeAuth does not
        // run for it.
        if (Objects.isNull (random)) {
            response.setCode ("FAIL");
            response.setMessage ("random must not be empty!");
            return response;
        }

        try {
            // A random shorter than four characters throws StringIndexOutOfBoundsException, which
            // the catch turns into FAIL.
            String split = random.substring (0, 4);
            String dynamicCode = AuthStepUIManager.getInstance().requestDynamicCodeAuth (sn, split).get (60, TimeUnit.SECONDS);
            Timber.d ("dynamicCode received");
            // A null code or one shorter than 8 characters is treated as a user rejection, REJE
            // rather than FAIL.
            if(Objects.isNull (dynamicCode) || dynamicCode.length () < 8){
                response.setCode ("REJE");
                response.setMessage ("user cancel!");
                return response;
            }

            String random2 = RandomUtils.getRandomNum (8);
            response.setRandom (random2);
            PrivateKey privateKey = AuthStepManager.getInstance().getPrivateKey ();
            PublicKey publicKey = AuthStepManager.getInstance().getPublicKey ();
            String signData = dynamicCode + random2 + BytesUtils.bytesToHex (publicKey.getEncoded ());
            byte[] bytes = SecurityUtils.sign (privateKey, signData.getBytes (StandardCharsets.UTF_8));
            byte[] ecc = publicKey.getEncoded ();
            response.setSign (Base64.getEncoder ().encodeToString (bytes));

            byte[] pmk = AuthStepManager.getInstance().getPmk ();
            // 生成ptk
            byte[] ptk = AuthStepManager.getInstance().generatePtk(sn, pmk, sn, DeviceIdentifierUtils.getIdentifier(), dynamicCode, random2);
            // The eccPub field carries the result of SecurityUtils.encrypt(ptk, ecc), not the raw
            // encoded public key used in the other branches.
            byte[] encrypted = SecurityUtils.encrypt (ptk, ecc);
            response.setEccPub (Base64.getEncoder ().encodeToString (encrypted));

            AuthStepManager.getInstance().handeRespondentStep1 (sn, "DCA", dynamicCode, random2);
            response.setCode ("SUCC");
            response.setMessage ("successful!");
            return response;
        } catch (Exception e) {
            Timber.e (e);
            // Only a timeout also shows a toast; every exception returns FAIL with its message.
            if (e instanceof TimeoutException) {
                ToastUtils.showShort ("Authentication time out!");
            }
            response.setCode ("FAIL");
            response.setMessage (e.getMessage ());
            return response;
        }
        finally {
            // Runs on every exit from the try, including the REJE return, so the dynamic-code
            // prompt is always cancelled.
            AuthStepUIManager.getInstance().cancelDynamicCodeAuth ();
        }
    }
}
