/*
 * A mutable bean for the header of a parameter file; each of its four fields has a plain getter
 * and setter with no checks.
 */
package com.newland.modules.flyparameterparser.core.model;

/**
 * 参数文件头信息，由文件头 map 按属性名填充；version 已由解析器转为 Long。
 */
public class ParameteFileHeaderInfo {

    // 应用包名
    private String app;

    // 模板版本
    private String templateVersion;

    // 设备序列号
    private String sn;

    // 参数文件版本
    private long version;

    public String getApp() {
        return app;
    }

    public void setApp(String app) {
        this.app = app;
    }

    public String getTemplateVersion() {
        return templateVersion;
    }

    public void setTemplateVersion(String templateVersion) {
        this.templateVersion = templateVersion;
    }

    public String getSn() {
        return sn;
    }

    public void setSn(String sn) {
        this.sn = sn;
    }

    /**
     * Returns 0 when never set, because the field is a primitive long.
     */
    public long getVersion() {
        return version;
    }

    public void setVersion(long version) {
        this.version = version;
    }
}
