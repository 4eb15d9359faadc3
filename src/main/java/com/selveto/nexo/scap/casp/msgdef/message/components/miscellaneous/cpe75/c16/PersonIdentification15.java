package com.selveto.nexo.scap.casp.msgdef.message.components.miscellaneous.cpe75.c16;

import com.selveto.nexo.scap.casp.msgdef.message.components.identification.information.GenericIdentification4;
import com.selveto.nexo.scap.casp.msgdef.message.components.miscellaneous.cpe75.c16.pi15.DateAndPlaceOfBirth1;
import com.thoughtworks.xstream.annotations.XStreamAlias;
import com.thoughtworks.xstream.annotations.XStreamImplicit;

import java.io.Serializable;
import java.util.List;

/**
 * 身份证明
 * <p>nexo type name: PersonIdentification15</p>
 */
public class PersonIdentification15 implements Serializable{

   /* 16大项-15小项*/
    private static final long serialVersionUID = 1L;

    /** 出生日期及出生地 */
    @XStreamAlias("DtAndPlcOfBirth")
    public DateAndPlaceOfBirth1 dateAndPlaceOfBirth;

    /** 外国人注册号 */
    @XStreamAlias("AlnRegnNb")
    public String alienRegistrationNumber;

    /** 身份证号 */
    @XStreamAlias("IdntyCardNb")
    public String identityCardNumber;

    /** 社会安全码 */
    @XStreamAlias("SclSctyNb")
    public String socialSecurityNumber;

    /** 纳税人识别号 */
    @XStreamAlias("TaxIdNb")
    public String taxIdentificationNumber;

    /** 驾照号 */
    @XStreamAlias("DrvrLicNb")
    public String driverLicenseNumber;

    /** 驾驶员身份号 */
    @XStreamAlias("DrvrId")
    public String driverIdentification;

    /** 驾照签发地 */
    @XStreamAlias("DrvrLicLctn")
    public String driverLicenseLocation;

    /** 驾照姓名 */
    @XStreamAlias("DrvrLicNm")
    public String driverLicenseName;

    /** 护照号 */
    @XStreamAlias("PsptNb")
    public String passportNumber;

    /** 客户登记号 */
    @XStreamAlias("CstmrNb")
    public String customerNumber;

    /** 雇员号 */
    @XStreamAlias("MplyeeIdNb")
    public String employeeIdentificationNumber;

    /** 雇主号 */
    @XStreamAlias("MplyrIdNb")
    public String employerIdentificationNumber;

    /** 工作编号 */
    @XStreamAlias("JobNb")
    public String jobNumber;

    /** Email地址 */
    @XStreamAlias("EmailAdr")
    public String emailAddress;

    /** 部门 */
    @XStreamAlias("Dept")
    public String department;

    /** 其它 */
    @XStreamAlias("Othr")
    @XStreamImplicit(itemFieldName="Othr")
    public List<GenericIdentification4> other;

}
