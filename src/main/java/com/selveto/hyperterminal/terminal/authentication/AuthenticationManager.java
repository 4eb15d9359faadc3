/*
 * Singleton that gates access to remote terminals by their stored authentication state, behind an
 * enable flag kept in ParameterApiManager. checkAuth reads the DeviceAuthInfo record for a serial
 * number. If that record names a method, it runs the matching handler against the terminal's
 * preferred LAN or P2P channel. The class also encrypts, decrypts and HMAC-SHA256-signs data with
 * per-device hex keys from DeviceCertKeyInfo. clearAuth resets the stored state and asks the
 * terminal to cancel.
 */
package com.selveto.hyperterminal.terminal.authentication;

import com.blankj.utilcode.util.ToastUtils;
import com.selveto.hipos.parameter.ParameterApiManager;
import com.selveto.hyperterminal.data.HyperTerminalDatabase;
import com.selveto.hyperterminal.data.authentication.DeviceAuthInfo;
import com.selveto.hyperterminal.data.authentication.DeviceAuthInfoDao;
import com.selveto.hyperterminal.data.authentication.DeviceCertKeyInfo;
import com.selveto.hyperterminal.data.authentication.DeviceCertKeyInfoDao;
import com.selveto.hyperterminal.data.channel.TerminalChannel;
import com.selveto.hyperterminal.data.channel.TerminalChannelDao;
import com.selveto.hyperterminal.terminal.authentication.handler.CancelAuthenticationHandler;
import com.selveto.hyperterminal.terminal.authentication.handler.DevCertAuthenticationHandler;
import com.selveto.hyperterminal.terminal.authentication.handler.DynamicCodeAuthenticationHandler;
import com.selveto.hyperterminal.terminal.authentication.handler.TokenAuthenticationHandler;
import com.selveto.hyperterminal.terminal.authentication.step.AuthStepUIManager;
import com.selveto.nexo.base.thread.ThreadManager;
import com.selveto.nexo.base.utils.BytesUtils;
import com.selveto.nexo.base.utils.SecurityUtils;

import java.util.Collections;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.CompletableFuture;

import timber.log.Timber;

public class AuthenticationManager {
    public static AuthenticationManager getInstance() {
        return Holder.INSTANCE;
    }

    /**
     * Persisted under "AuthenticationEnable". isEnable reads it back with a default of false, so
     * authentication is off until it is set.
     */
    public void setEnable(boolean enable) {
        ParameterApiManager.setBoolean("AuthenticationEnable", enable);
    }

    /**
     * Holder idiom: the instance is created on the first getInstance call, and JVM class
     * initialisation makes that creation thread-safe.
     */
    private static class Holder {
        private static final AuthenticationManager INSTANCE = new AuthenticationManager();
    }

    public boolean isEnable() {
         return ParameterApiManager.getBoolean("AuthenticationEnable", false);
    }

    public CompletableFuture<Boolean> checkAuth(String sn) {
        return CompletableFuture.supplyAsync(() -> {
            // Resolution order: a disabled feature, a missing record or a finished authentication
            // all give true, and a rejected one gives false. Otherwise DevCert, then Token, then
            // DCA are tried, and an unmatched method gives false. The nested join calls block this
            // executor thread until the handler finishes.
            if (!isEnable()) return true;
            DeviceAuthInfoDao deviceAuthInfoDao = HyperTerminalDatabase.getInstance().deviceAuthInfoDao();
            DeviceAuthInfo dbInfo = deviceAuthInfoDao.getDeviceAuthInfoBySn(sn);
            if (Objects.isNull(dbInfo)) return true; // 以前从未扫描过这个设备 认证其实是可以的

            if (dbInfo.isDone()) return true; // 已认证通过
            if (dbInfo.isRejected()) return false; // 认证拒绝
            if (dbInfo.isDevCertAuth()) { // 当前支持DevCert认证方式
                return getTerminalChannelFuture(sn).thenApply(terminalChannel -> {
                    // No usable channel means the terminal is treated as allowed.
                    if (Objects.isNull(terminalChannel)) return true; // 当前设备不在线 认证其实是可以的
                    return requestAuthDevCert(terminalChannel).join();
                }).join();
            }

            if (dbInfo.isTokenAuth()) { // 当前支持Token认证方式
                Timber.d("checkAuth isTokenAuth"+sn);
                return getTerminalChannelFuture(sn).thenApply(terminalChannel -> {
                    if (Objects.isNull(terminalChannel)) return true;
                    Timber.d("checkAuth requestAuthToken"+sn);
                    return requestAuthToken(terminalChannel).join();
                }).join();
            }

            // 当前支持DCA认证方式
            if (dbInfo.isDcaAuth()) {
                return getTerminalChannelFuture(sn).thenApply(terminalChannel -> {
                    if (Objects.isNull(terminalChannel)) return true;
                    return requestAuthDCA(terminalChannel).join();
                }).join();
            }

            // 未受理的认证方式 判拒绝认证
            return false;
        },ThreadManager.getExecutor());
    }

    public CompletableFuture<TerminalChannel> getTerminalChannelFuture(String sn) {
        return CompletableFuture.supplyAsync(() -> {
            TerminalChannelDao terminalChannelDao = HyperTerminalDatabase.getInstance().terminalChannelDao();
            List<TerminalChannel> terminalChannels = terminalChannelDao.getChannelsBySn(sn);
            // The comparator checks o2 before o1, which sorts P2P channels ahead of all others.
            // Only the first entry is used. Example: [LAN, P2P] becomes [P2P, LAN], so P2P is
            // returned. [other, LAN] stays in that order, and since its first entry is neither LAN
            // nor P2P the result is null, even though a LAN channel exists.
            Collections.sort(terminalChannels,(o1, o2) -> Boolean.compare(o2.channel == TerminalChannel.CHANNEL_P2P, o1.channel == TerminalChannel.CHANNEL_P2P));
            // An empty channel list gives null, which checkAuth treats as allowed.
            if(terminalChannels.isEmpty()) return null;
            TerminalChannel terminalChannel = terminalChannels.get(0);
            if(terminalChannel.channel != TerminalChannel.CHANNEL_LAN && terminalChannel.channel != TerminalChannel.CHANNEL_P2P) {
                return null;
            }
            return terminalChannel;
        },ThreadManager.getExecutor());
    }

    public CompletableFuture<Boolean>  requestAuthDevCert(TerminalChannel terminalChannel) {
        // Runs on the common pool, unlike checkAuth, which passes ThreadManager's executor. The
        // loading dialog is shown around the blocking handler call.
        return CompletableFuture.supplyAsync(() -> {
            AuthStepUIManager.getInstance().showLoadingDialog();
            // Only the host part of "host:port" is passed on, together with a flag saying whether
            // the channel is P2P.
            String ip = terminalChannel.address.split(":")[0];
            DevCertAuthenticationHandler handler = new DevCertAuthenticationHandler(terminalChannel.sn, ip, terminalChannel.channel == TerminalChannel.CHANNEL_P2P);
            boolean status = handler.requestAuth();
            AuthStepUIManager.getInstance().hideLoadingDialog();
            if(status) {
                ToastUtils.showShort("Device authorization success!");
            }
            return status;
        });
    }

    public CompletableFuture<Boolean>  requestAuthToken(TerminalChannel terminalChannel) {
        return CompletableFuture.supplyAsync(() -> {
            AuthStepUIManager.getInstance().showLoadingDialog();
            String ip = terminalChannel.address.split(":")[0];
            TokenAuthenticationHandler handler = new TokenAuthenticationHandler(terminalChannel.sn, ip, terminalChannel.channel == TerminalChannel.CHANNEL_P2P);
            boolean status = handler.requestAuth();
            AuthStepUIManager.getInstance().hideLoadingDialog();
            if(status) {
                ToastUtils.showShort("Device authorization success!");
            }
            return status;
        });
    }

    public CompletableFuture<Boolean> requestAuthDCA(TerminalChannel terminalChannel) {
        // Unlike the other two methods, the DCA path shows no loading dialog here.
        return CompletableFuture.supplyAsync(() -> {
            String ip = terminalChannel.address.split(":")[0];
            DynamicCodeAuthenticationHandler handler = new DynamicCodeAuthenticationHandler(terminalChannel.sn, ip, terminalChannel.channel == TerminalChannel.CHANNEL_P2P);
            boolean status = handler.requestAuth();
            if(status) {
                ToastUtils.showShort("Device authorization success!");
            }
            return status;
        });
    }

    /**
     * Looks up the data key stored for this sn and decodes it from hex. Any failure, including a
     * missing key record, is logged and gives null, so callers must handle a null result.
     */
    public byte[] encrypt(String sn, byte[] plain) {
        try {
            DeviceCertKeyInfoDao deviceCertKeyInfoDao = HyperTerminalDatabase.getInstance().deviceCertKeyInfoDao();
            DeviceCertKeyInfo certKeyInfo = deviceCertKeyInfoDao.getDeviceCertKeyInfoBySn(sn);
            byte[] dataKey = BytesUtils.hexToBytes(certKeyInfo.dataKey);
            return SecurityUtils.encrypt(dataKey, plain);
        }catch (Exception e) {
            Timber.e(e,"%s encrypt fail!",sn);
        }
        return null;
    }

    /**
     * Uses the same data key as encrypt, and fails the same way with null.
     */
    public byte[] decrypt(String sn, byte[] encrypt) {
        try {
            DeviceCertKeyInfoDao deviceCertKeyInfoDao = HyperTerminalDatabase.getInstance().deviceCertKeyInfoDao();
            DeviceCertKeyInfo certKeyInfo = deviceCertKeyInfoDao.getDeviceCertKeyInfoBySn(sn);
            byte[] dataKey = BytesUtils.hexToBytes(certKeyInfo.dataKey);
            return SecurityUtils.decrypt(dataKey, encrypt);
        }catch (Exception e) {
            Timber.e(e,"%s decrypt fail!",sn);
        }
        return null;
    }

    /**
     * Signs with the separate HMAC key stored for this sn rather than the data key. Any failure
     * gives null.
     */
    public byte[] sign(String sn, byte[] src) {
        try {
            DeviceCertKeyInfoDao deviceCertKeyInfoDao = HyperTerminalDatabase.getInstance().deviceCertKeyInfoDao();
            DeviceCertKeyInfo certKeyInfo = deviceCertKeyInfoDao.getDeviceCertKeyInfoBySn(sn);
            byte[] hmacKey = BytesUtils.hexToBytes(certKeyInfo.hmacKey);
            return SecurityUtils.hmacSHA256(hmacKey,src);
        }catch (Exception e) {
            Timber.e(e,"%s sign fail!",sn);
        }
        return null;
    }

    public CompletableFuture<Boolean> clearAuth(String sn) {
        // Local state is cleared before the terminal is contacted. The auth record, if present, is
        // reset to NONE with no authTime, and the stored keys are deleted whether or not that
        // record exists. The channel is then chosen by the same P2P-first rule as
        // getTerminalChannelFuture. The result is false only when the device has no channels at
        // all.
        return CompletableFuture.supplyAsync(() -> {
            DeviceAuthInfoDao deviceAuthInfoDao = HyperTerminalDatabase.getInstance().deviceAuthInfoDao();
            DeviceAuthInfo dbInfo = deviceAuthInfoDao.getDeviceAuthInfoBySn(sn);
            if(dbInfo != null ) {
                dbInfo.status = DeviceAuthInfo.STATUS_AUTH_NONE;
                dbInfo.authTime = null;
                deviceAuthInfoDao.update(dbInfo);
            }
            // 清空存储的秘钥
            DeviceCertKeyInfoDao deviceCertKeyInfoDao = HyperTerminalDatabase.getInstance().deviceCertKeyInfoDao();
            deviceCertKeyInfoDao.deleteBySn(sn);
            // 找连接
            TerminalChannelDao terminalChannelDao = HyperTerminalDatabase.getInstance().terminalChannelDao();
            List<TerminalChannel> terminalChannels = terminalChannelDao.getChannelsBySn(sn);
            Collections.sort(terminalChannels,(o1, o2) -> Boolean.compare(o2.channel == TerminalChannel.CHANNEL_P2P, o1.channel == TerminalChannel.CHANNEL_P2P));
            if(terminalChannels.isEmpty()) return false;
            TerminalChannel terminalChannel = terminalChannels.get(0);
            // If the first channel is neither LAN nor P2P, the method returns true without
            // notifying the terminal.
            if(terminalChannel.channel != TerminalChannel.CHANNEL_LAN && terminalChannel.channel != TerminalChannel.CHANNEL_P2P) {
                return true;
            }
            String ip = terminalChannel.address.split(":")[0];
            // 通知终端取消认证
            CancelAuthenticationHandler handler = new CancelAuthenticationHandler(ip);
            // The cancel result is only logged. The method returns true whether or not the
            // terminal accepted the cancel.
            boolean requestResult = handler.cancelAuth();
            Timber.d("cancelAuth requestResult = "+requestResult);
            return true;
        });
    }
}
