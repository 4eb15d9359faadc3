/*
 * Holds one APN entry as a plain mutable bean: each private field has one getter and one setter
 * that store or return it unchanged, with no validation, conversion or cross-field checks. Nothing
 * ties the fields together, so callers may set them in any order, and a partly filled object is
 * valid Java state. Unset fields keep Java defaults: null for the strings, 0 for id and readOnly,
 * and false for carrierEnabled and current. Numeric-looking values such as port, mmsPort, mcc,
 * mnc, authType and bearer are kept as strings, so their format is whatever the caller supplies.
 */
package com.newland.nsdk.core.api.internal.apnmanager;

public class APNProfile {
    /**
     * Reads as 0 until setID is called; this class does nothing to make it unique.
     */
    private int    id;

    private String numberic;

    private String name;

    private String apn;

    private String proxy;

    /**
     * Kept as text; setPort neither parses it nor checks that it lies in a valid port range, so
     * "abc" or "" is stored as given.
     */
    private String port;

    private String mmsProxy;

    private String mmsPort;

    private String server;

    private String user;

    private String password;

    private String mmsc;

    private String mcc;

    private String mnc;

    /**
     * A free-form string; APNAuthType's constants, such as PAP ("1"), have the same type, but
     * setAuthType accepts any value, including null.
     */
    private String authType;

    private String type;

    private String protocol;

    private String roamingProtocol;

    /**
     * A primitive boolean, so a profile that never had it set reads as false.
     */
    private boolean carrierEnabled;

    /**
     * Like authType, stored as text; Bearer's codes, such as LTE ("14"), fit, but any string is
     * accepted.
     */
    private String bearer;

    private String mvnoType;

    private String mvnoMatchData;

    /**
     * An int rather than a boolean, so any int value, not just 0 or 1, is stored and returned
     * unchanged.
     */
    private int    readOnly;

    private String pppNumber;

    /**
     * Defaults to false; nothing in this class keeps it consistent across several profiles, so
     * more than one can report true.
     */
    private boolean current;

    public int getID() {
        return id;
    }

    /**
     * Overwrites the id without checks; negative, zero or duplicate values are all accepted.
     */
    public void setID(int id) {
        this.id = id;
    }

    public String getNumberic() {
        return numberic;
    }

    public void setNumberic(String numberic) {
        this.numberic = numberic;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAPN() {
        return apn;
    }

    public void setAPN(String apn) {
        this.apn = apn;
    }

    public String getProxy() {
        return proxy;
    }

    public void setProxy(String proxy) {
        this.proxy = proxy;
    }

    public String getPort() {
        return port;
    }

    public void setPort(String port) {
        this.port = port;
    }

    public String getMMSProxy() {
        return mmsProxy;
    }

    public void setMMSProxy(String mmsProxy) {
        this.mmsProxy = mmsProxy;
    }

    public String getMMSPort() {
        return mmsPort;
    }

    public void setMMSPort(String mmsPort) {
        this.mmsPort = mmsPort;
    }

    public String getServer() {
        return server;
    }

    public void setServer(String server) {
        this.server = server;
    }

    public String getUser() {
        return user;
    }

    public void setUser(String user) {
        this.user = user;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getMMSC() {
        return mmsc;
    }

    public void setMMSC(String mmsc) {
        this.mmsc = mmsc;
    }

    public String getMCC() {
        return mcc;
    }

    public void setMCC(String mcc) {
        this.mcc = mcc;
    }

    public String getMNC() {
        return mnc;
    }

    public void setMNC(String mnc) {
        this.mnc = mnc;
    }

    public String getAuthType() {
        return authType;
    }

    public void setAuthType(String authType) {
        this.authType = authType;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getProtocol() {
        return protocol;
    }

    public void setProtocol(String protocol) {
        this.protocol = protocol;
    }

    public String getRoamingProtocol() {
        return roamingProtocol;
    }

    public void setRoamingProtocol(String roamingProtocol) {
        this.roamingProtocol = roamingProtocol;
    }

    public boolean isCarrierEnabled() {
        return carrierEnabled;
    }

    public void setCarrierEnabled(boolean carrierEnabled) {
        this.carrierEnabled = carrierEnabled;
    }

    public String getBearer() {
        return bearer;
    }

    public void setBearer(String bearer) {
        this.bearer = bearer;
    }

    public String getMVNOType() {
        return mvnoType;
    }

    public void setMVNOType(String mvnoType) {
        this.mvnoType = mvnoType;
    }

    public String getMVNOMatchData() {
        return mvnoMatchData;
    }

    public void setMVNOMatchData(String mvnoMatchData) {
        this.mvnoMatchData = mvnoMatchData;
    }

    public int getReadOnly() {
        return readOnly;
    }

    /**
     * Stores the flag exactly as passed; for example, setReadOnly(5) makes getReadOnly return 5.
     */
    public void setReadOnly(int readOnly) {
        this.readOnly = readOnly;
    }

    public String getPPPNumber() {
        return pppNumber;
    }

    public void setPPPNumber(String pppNumber) {
        this.pppNumber = pppNumber;
    }

    public boolean isCurrent() {
        return current;
    }

    public void setCurrent(boolean current) {
        this.current = current;
    }
}
