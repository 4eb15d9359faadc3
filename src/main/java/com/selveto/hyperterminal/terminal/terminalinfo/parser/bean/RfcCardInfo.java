/*
 * Maps an rfc_card element to operation counters and a last status code, and each alias renames an
 * XML child to a longer field name.
 */
package com.selveto.hyperterminal.terminal.terminalinfo.parser.bean;

import com.thoughtworks.xstream.annotations.XStreamAlias;

@XStreamAlias("rfc_card")
public class RfcCardInfo {
    /**
     * success and failed are read separately from operate, and nothing here checks that they add
     * up to it, as 10 operations would with 8 successes and 2 failures.
     */
    @XStreamAlias("operate")
    private Integer rfcCardOperate; // 操作次数
    @XStreamAlias("success")
    private Integer rfcCardSuccess; //操作成功
    @XStreamAlias("failed")
    private Integer rfcCardFailed; //操作失败
    @XStreamAlias("last_status")
    private Integer rfcCardLastStatus;

    public Integer getRfcCardOperate() {
        return rfcCardOperate;
    }

    public void setRfcCardOperate(Integer rfcCardOperate) {
        this.rfcCardOperate = rfcCardOperate;
    }

    public Integer getRfcCardSuccess() {
        return rfcCardSuccess;
    }

    public void setRfcCardSuccess(Integer rfcCardSuccess) {
        this.rfcCardSuccess = rfcCardSuccess;
    }

    public Integer getRfcCardFailed() {
        return rfcCardFailed;
    }

    public void setRfcCardFailed(Integer rfcCardFailed) {
        this.rfcCardFailed = rfcCardFailed;
    }

    public Integer getRfcCardLastStatus() {
        return rfcCardLastStatus;
    }

    public void setRfcCardLastStatus(Integer rfcCardLastStatus) {
        this.rfcCardLastStatus = rfcCardLastStatus;
    }
}
