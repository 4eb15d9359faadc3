package com.selveto.nexo.scap.casp.msgdef.message.components.miscellaneous.cpe75.c16.ca13;

import com.selveto.nexo.scap.casp.msgdef.message.components.secure.element.ContentInformationType22;
import com.selveto.nexo.scap.casp.msgdef.message.datatypes.codeset.others.PINFormat3Code;
import com.thoughtworks.xstream.annotations.XStreamAlias;

import java.io.Serializable;

/**
 * 在线PIN信息
 * <p>Element: CardholderOnLinePIN</p>
 * <p>nexo type name: OnLinePIN7</p>
 */
public class OnLinePIN7 implements Serializable{

   /* 16大项-13项-7小项*/
    private static final long serialVersionUID = 1L;

    /** PIN格式 */
    @XStreamAlias("PINFrmt")
    public PINFormat3Code pinFormat;

    /** 加密的PIN块数据 */
    @XStreamAlias("NcrptdPINBlck")
    public ContentInformationType22 encryptedPINBlock;

    /** 附加输入 */
    @XStreamAlias("AddtlInpt")
    public String additionalInput;

}
