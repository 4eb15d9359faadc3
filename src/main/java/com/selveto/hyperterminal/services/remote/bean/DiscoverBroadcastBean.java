/*
 * Builds a discovery broadcast stamped with the current time and a signature derived only from
 * that time, and serializes it to JSON with Gson. A receiver checks a parsed copy by recomputing
 * the signature from the time it carries.
 */
package com.selveto.hyperterminal.services.remote.bean;

import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.StringUtils;
import com.selveto.nexo.base.utils.Md5Util;

public class DiscoverBroadcastBean {

    public String time;

    public String signature;

    public String protocolVersion;

    public boolean isP2p;

    public DiscoverBroadcastBean() {
        this(false);
    }

    public DiscoverBroadcastBean(boolean isP2p) {
        // The time must be set before calcSignature below, because the signature hashes it.
        time = System.currentTimeMillis() + "";
        this.isP2p = isP2p;
        signature = calcSignature();
        protocolVersion = "1.0.01";
    }

    public boolean isP2p() {
        return isP2p;
    }

    private String calcSignature() {
        // Hashes the time, and separately the time with a fixed suffix, then joins the two
        // uppercase digests plus that suffix and hashes the result again.
        return Md5Util.md5Encrypt32Upper(Md5Util.md5Encrypt32Upper(time + "") + (Md5Util.md5Encrypt32Upper(time + "000997")) + "000997");
    }

    public boolean checkBean() {
        if (StringUtils.isEmpty(time) || StringUtils.isEmpty(signature)) {
            return false;
        }
        try {
            // A received bean passes only if its signature equals the value recomputed from its
            // own time field.
            return signature.equals(calcSignature());
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        return false;
    }

    public String toJSONString() {
        return GsonUtils.toJson(this);
    }
}
