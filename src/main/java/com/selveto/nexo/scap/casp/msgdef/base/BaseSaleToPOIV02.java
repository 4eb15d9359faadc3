/*
 * Defines the common message envelope: a mandatory header, a security trailer and a typed body
 * supplied by the subclass. The one-argument constructor fixes the build order: first the header
 * in request or response form, both built from getMsgType, then the trailer, then the subclass's
 * initWrappedMandatoryBean. These overridden methods run before any subclass field initialisers,
 * so such an initialiser would overwrite what they set.
 */
package com.selveto.nexo.scap.casp.msgdef.base;

import com.selveto.nexo.base.utils.NullUtils;
import com.selveto.nexo.scap.casp.msgdef.message.components.secure.element.ContentInformationType21;
import com.selveto.nexo.scap.casp.msgdef.message.datatypes.codeset.others.ContentType2Code;
import com.selveto.nexo.scap.casp.msgdef.message.datatypes.codeset.retailer.RetailerMessage1Code;
import com.selveto.nexo.scap.casp.msgdef.message.datatypes.codeset.retailer.RetailerService1Code;
import com.thoughtworks.xstream.annotations.XStreamAlias;

import java.io.Serializable;

public abstract class BaseSaleToPOIV02<T extends BaseSaleToPOICapsuledBean> implements Serializable {

    private static final long serialVersionUID = 1L;
    @Mandatory
    @XStreamAlias("Hdr")
    public Header41 header;

    @XStreamAlias("SctyTrlr")
    public ContentInformationType21 securityTrailer;


    public BaseSaleToPOIV02() {
    }

    /**
     * 初始化构造一个SaleToPOIV02 的方法，原报文头为空时构造请求方报文头，否则构造响应方报文头；包括初始化报文头部、报文尾部、报文主体这三部分，子类需要在更细粒度上具体定制各自不同的部分
     */
    public BaseSaleToPOIV02(Header41 oriHeader) {

        // Null means this side starts the exchange; a non-null header is the message being
        // answered.
        if (oriHeader == null) {
            initReqHeader();
        } else {
            initRespHeader(oriHeader);
        }

        initPlainTextRespTrailer();
        initWrappedMandatoryBean();
    }


    public void initRespHeader(Header41 oriHeader) {

        header = Header41.newRespHeader(oriHeader, getMsgType());

        // Guards direct calls with null, which make newRespHeader generate new identifiers and
        // leave serviceType unset.
        if (oriHeader != null) {
            // newRespHeader does not copy serviceType, so it is carried over here.
            header.serviceType = oriHeader.serviceType;
        }
    }

    public void initReqHeader() {
        header = Header41.newReqHeader(getMsgType());
    }

    /**
     * 初始化报文尾部
     */
    public void initPlainTextRespTrailer() {
        securityTrailer = new ContentInformationType21();
        securityTrailer.contentType = ContentType2Code.DATA;
    }


    /**
     * 服务名在{@link RetailerService1Code}中是以请求方的名义定义的，默认取报文类型的名称，如不适用需要子类重写
     */
    protected String serviceContent() {
        // For example, the request subclass reports SAAQ, so this returns the string "SAAQ".
        return getMsgType().name();
    }

    /**
     * 获取请求时填充的服务名
     */
    public RetailerService1Code getServiceContent() {
        return NullUtils.enumGet(serviceContent(), new RetailerService1Code[0]);
    }


    /**
     * 获取报文的类型，用于生成报文头的过程中
     */
    public abstract RetailerMessage1Code getMsgType();

    /**
     * 获得封装的报文主体
     */
    public abstract T getCapsuledBean();

    /**
     * 初始化主体中的必需属性
     */
    public abstract void initWrappedMandatoryBean();


}
