/*
 * Maps the ic_auth XML element onto a bean holding a package name and two parallel groups, adb and
 * certificate. Each group has an Integer count plus time and site strings. XStream fills each
 * field from the child element named in its alias, so the counts come from the adb and certificate
 * elements themselves, not from elements named with a count suffix.
 */
package com.selveto.hyperterminal.terminal.terminalinfo.parser.bean;

import com.thoughtworks.xstream.annotations.XStreamAlias;

@XStreamAlias("ic_auth")
public class IcAuthInfo {

    /**
     * The alias is pckgname as it stands; the element must use exactly this name to be bound.
     */
    @XStreamAlias("pckgname")
    private String icAuthPckgname;

    /**
     * The Integer counts stay null when their element is missing, and the time and site values
     * remain raw text with no parsing.
     */
    @XStreamAlias("adb")
    private Integer icAuthAdbCount;

    @XStreamAlias("adb_time")
    private String icAuthAdbTime;

    @XStreamAlias("adb_site")
    private String icAuthAdbSite;

    @XStreamAlias("certificate")
    private Integer icAuthCertificateCount;

    @XStreamAlias("certificate_time")
    private String icAuthCertificateTime;

    @XStreamAlias("certificate_site")
    private String icAuthCertificateSite;

    public String getIcAuthPckgname() {
        return icAuthPckgname;
    }

    public void setIcAuthPckgname(String icAuthPckgname) {
        this.icAuthPckgname = icAuthPckgname;
    }

    public Integer getIcAuthAdbCount() {
        return icAuthAdbCount;
    }

    public void setIcAuthAdbCount(Integer icAuthAdbCount) {
        this.icAuthAdbCount = icAuthAdbCount;
    }

    public String getIcAuthAdbTime() {
        return icAuthAdbTime;
    }

    public void setIcAuthAdbTime(String icAuthAdbTime) {
        this.icAuthAdbTime = icAuthAdbTime;
    }

    public String getIcAuthAdbSite() {
        return icAuthAdbSite;
    }

    public void setIcAuthAdbSite(String icAuthAdbSite) {
        this.icAuthAdbSite = icAuthAdbSite;
    }

    public Integer getIcAuthCertificateCount() {
        return icAuthCertificateCount;
    }

    public void setIcAuthCertificateCount(Integer icAuthCertificateCount) {
        this.icAuthCertificateCount = icAuthCertificateCount;
    }

    public String getIcAuthCertificateTime() {
        return icAuthCertificateTime;
    }

    public void setIcAuthCertificateTime(String icAuthCertificateTime) {
        this.icAuthCertificateTime = icAuthCertificateTime;
    }

    public String getIcAuthCertificateSite() {
        return icAuthCertificateSite;
    }

    public void setIcAuthCertificateSite(String icAuthCertificateSite) {
        this.icAuthCertificateSite = icAuthCertificateSite;
    }
}
