/*
 * Identifies a transaction by reference and date-time, as a data carrier that XStream maps to XML.
 */
package com.selveto.nexo.scap.casp.msgdef.message.components.miscellaneous;

import com.selveto.nexo.base.utils.NullUtils;
import com.selveto.nexo.scap.casp.msgdef.message.datatypes.datetime.ISODateTime;
import com.thoughtworks.xstream.annotations.XStreamAlias;

import java.io.Serializable;
import java.util.Date;

public class TransactionIdentifier1 implements Serializable {
    private static final long serialVersionUID = 1L;

    // 事务参考
    @XStreamAlias("TxRef")
    public String transactionReference;

    // 事务日期时间
    @XStreamAlias("TxDtTm")
    public ISODateTime transactionDateTime;

    public TransactionIdentifier1() { }

    /**
     * The date goes through NullUtils.nullSafeGet with a fresh Date as the fallback and is wrapped
     * in ISODateTime. new Date() is built on every call, even when a date is given. The reference
     * is stored as passed.
     */
    public TransactionIdentifier1(Date transactionDateTime, String transactionReference) {
        this.transactionDateTime = new ISODateTime(NullUtils.nullSafeGet(() -> transactionDateTime, new Date()));
        this.transactionReference = transactionReference;
    }

}
