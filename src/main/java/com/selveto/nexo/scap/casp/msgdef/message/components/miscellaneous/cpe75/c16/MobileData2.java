package com.selveto.nexo.scap.casp.msgdef.message.components.miscellaneous.cpe75.c16;

import com.selveto.nexo.scap.casp.msgdef.message.components.miscellaneous.cpe75.c16.md2.Geolocation1;
import com.selveto.nexo.scap.casp.msgdef.message.components.miscellaneous.cpe75.c16.md2.SensitiveMobileData1;
import com.selveto.nexo.scap.casp.msgdef.message.components.secure.element.ContentInformationType22;
import com.thoughtworks.xstream.annotations.XStreamAlias;

import java.io.Serializable;

/**
 * 移动数据
 * <p>Element: MobileData</p>
 * <p>nexo type name: MobileData2</p>
 */
public class MobileData2 implements Serializable{

   /* 16大项-2小项*/
    private static final long serialVersionUID = 1L;

    /** 移动国家代码 */
    @XStreamAlias("MobCtryCd")
    public String mobileCountryCode;

    /** 移动网络代码 */
    @XStreamAlias("MobNtwkCd")
    public String mobileNetworkCode;

    /** 移动屏蔽的MSISDN */
    @XStreamAlias("MobMskdMSISDN")
    public String mobileMaskedMSISDN;

    /** 位置 */
    @XStreamAlias("Glctn")
    public Geolocation1 geolocation;

    /** 敏感的移动数据 */
    @XStreamAlias("SnstvMobData")
    public SensitiveMobileData1 sensitiveMobileData;

    /** 受保护的移动数据 */
    @XStreamAlias("PrtctdMobData")
    public ContentInformationType22 protectedMobileData;

}
