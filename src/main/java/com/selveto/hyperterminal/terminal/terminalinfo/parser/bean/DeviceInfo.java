/*
 * Maps the device XML element onto a flat bean of identity and hardware strings read by XStream,
 * one field per child element such as sn, imei, meid, model, version, baseband, emmc and printer.
 * Every field is a String, so values keep their raw XML text with no parsing; manufacture_date,
 * for instance, is never turned into a date. Each alias is matched exactly, and a child element
 * with no alias here makes unmarshalling fail unless the XStream instance is set to ignore unknown
 * elements.
 */
package com.selveto.hyperterminal.terminal.terminalinfo.parser.bean;

import com.thoughtworks.xstream.annotations.XStreamAlias;

@XStreamAlias("device")
public class DeviceInfo {

    /**
     * sn and serial_num are separate elements mapped to separate fields; nothing here copies one
     * into the other or checks that they match.
     */
    @XStreamAlias("sn")
    private String sn;


    /**
     * Field names use camel case while the aliases keep the XML snake case, so hardware_config
     * reaches hardwareConfig only through this annotation.
     */
    @XStreamAlias("hardware_config")
    private String hardwareConfig;

    @XStreamAlias("imei")
    private String imei;

    @XStreamAlias("manufacture_date")
    private String manufactureDate;

    @XStreamAlias("manufacturer")
    private String manufacturer;

    @XStreamAlias("meid")
    private String meid;

    @XStreamAlias("model")
    private String model;

    @XStreamAlias("pn")
    private String pn;

    @XStreamAlias("serial_num")
    private String serialNum;

    @XStreamAlias("version")
    private String version;

    @XStreamAlias("baseband")
    private String baseband;

    @XStreamAlias("emmc")
    private String emmc;

    @XStreamAlias("security")
    private String security;

    @XStreamAlias("noncontact")
    private String noncontact;

    @XStreamAlias("ncc")
    private String ncc;

    @XStreamAlias("printer")
    private String printer;





    /**
     * The getters and setters pass values straight through with no validation, so a null from a
     * missing element reaches callers unchanged.
     */
    public String getSn() {
        return sn;
    }

    public void setSn(String sn) {
        this.sn = sn;
    }

    public String getHardwareConfig() {
        return hardwareConfig;
    }

    public void setHardwareConfig(String hardwareConfig) {
        this.hardwareConfig = hardwareConfig;
    }

    public String getImei() {
        return imei;
    }

    public void setImei(String imei) {
        this.imei = imei;
    }

    public String getManufactureDate() {
        return manufactureDate;
    }

    public void setManufactureDate(String manufactureDate) {
        this.manufactureDate = manufactureDate;
    }

    public String getManufacturer() {
        return manufacturer;
    }

    public void setManufacturer(String manufacturer) {
        this.manufacturer = manufacturer;
    }

    public String getMeid() {
        return meid;
    }

    public void setMeid(String meid) {
        this.meid = meid;
    }

    public String getModel() {
        return model;
    }

    public void setModel(String model) {
        this.model = model;
    }

    public String getPn() {
        return pn;
    }

    public void setPn(String pn) {
        this.pn = pn;
    }

    public String getSerialNum() {
        return serialNum;
    }

    public void setSerialNum(String serialNum) {
        this.serialNum = serialNum;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public String getBaseband() {
        return baseband;
    }

    public void setBaseband(String baseband) {
        this.baseband = baseband;
    }

    public String getEmmc() {
        return emmc;
    }

    public void setEmmc(String emmc) {
        this.emmc = emmc;
    }

    public String getSecurity() {
        return security;
    }

    public void setSecurity(String security) {
        this.security = security;
    }

    public String getNoncontact() {
        return noncontact;
    }

    public void setNoncontact(String noncontact) {
        this.noncontact = noncontact;
    }

    public String getNcc() {
        return ncc;
    }

    public void setNcc(String ncc) {
        this.ncc = ncc;
    }

    public String getPrinter() {
        return printer;
    }

    public void setPrinter(String printer) {
        this.printer = printer;
    }
}
