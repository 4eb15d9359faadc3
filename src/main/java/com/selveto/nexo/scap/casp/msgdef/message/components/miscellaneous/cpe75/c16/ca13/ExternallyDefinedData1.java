package com.selveto.nexo.scap.casp.msgdef.message.components.miscellaneous.cpe75.c16.ca13;

import com.selveto.nexo.scap.casp.msgdef.base.Mandatory;
import com.selveto.nexo.scap.casp.msgdef.message.components.secure.element.ContentInformationType23;
import com.thoughtworks.xstream.annotations.XStreamAlias;

import java.io.Serializable;

/**
 * 外部定义数据
 * <p>Element: AuthenticationAdditionalInformation</p>
 * <p>nexo type name: ExternallyDefinedData1</p>
 */
public class ExternallyDefinedData1 implements Serializable{

   /* 16大项-13项-10小项*/
    private static final long serialVersionUID = 1L;

    /** 标识 */
    @Mandatory
    @XStreamAlias("Id")
    public String identification;

    /** 类型 */
    @XStreamAlias("Tp")
    public String type;

    /** 值 */
    @XStreamAlias("Val")
    public byte[] value;

    /** 受保护的值 */
    @XStreamAlias("PrtctdVal")
    public ContentInformationType23 protectedValue;

}
