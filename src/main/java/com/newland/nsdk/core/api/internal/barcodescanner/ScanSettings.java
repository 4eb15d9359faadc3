package com.newland.nsdk.core.api.internal.barcodescanner;

import java.util.ArrayList;
import java.util.List;

public class ScanSettings {
    /**
     * Starts as an empty list, so untouched settings decode with default properties.
     */
    private List<ScanCodeOption> scanCodeOptions = new ArrayList<ScanCodeOption>();

    /**
     * A Boolean object that defaults to FALSE, though the setter also accepts null.
     */
    private Boolean              UPCEANSwitch    = Boolean.FALSE;

    /**
     * 返回链表，包含所有需求的码制属性<br>
     * 如果链表为空则表示不设置进阶属性，按照默认属性进行解码;
     *
     * @return the scan code options
     */
    public List<ScanCodeOption> getScanCodeOptions() {
        return scanCodeOptions;
    }

    /**
     * 设置特定码制的识别属性;<br>
     * 若commonScanCodeSettings为空则按默认的属性进行解码;
     *
     * @param commonScanCodeSettings
     *            the new scan code options
     */
    public void setScanCodeOptions(List<ScanCodeOption> commonScanCodeSettings) {
        // Stored by reference, not copied, so later edits to the caller's list show through. Null
        // is accepted.
        this.scanCodeOptions = commonScanCodeSettings;
    }

    /**
     * 获取UPCEAN转换状态.
     *
     * @return the UPCEAN switch
     */
    public Boolean isUPCEANSwitch() {
        return UPCEANSwitch;
    }

    /**
     * 设置UPCEAN转换状态;<br>
     * 可能会影响到其他扫描码制，默认不打开.
     *
     * @param UPCEANSwitch
     *            the new UPCEAN switch
     */
    public void setUPCEANSwitch(Boolean UPCEANSwitch) {
        this.UPCEANSwitch = UPCEANSwitch;
    }

}
