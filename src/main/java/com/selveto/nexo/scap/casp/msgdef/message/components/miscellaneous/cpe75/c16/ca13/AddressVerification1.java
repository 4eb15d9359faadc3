package com.selveto.nexo.scap.casp.msgdef.message.components.miscellaneous.cpe75.c16.ca13;

import com.thoughtworks.xstream.annotations.XStreamAlias;

import java.io.Serializable;

/**
 * 地址验证
 * <p>nexo type name: AddressVerification1</p>
 */
public class AddressVerification1 implements Serializable{

   /* 16大项-13项-1小项*/
    private static final long serialVersionUID = 1L;

    /** 地址数字 */
    @XStreamAlias("AdrDgts")
    public String addressDigits;

    /** 邮政代码数字 */
    @XStreamAlias("PstlCdDgts")
    public String postalCodeDigits;

}
