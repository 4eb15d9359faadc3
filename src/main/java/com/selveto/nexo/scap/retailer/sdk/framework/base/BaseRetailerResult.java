/*
 * Holds the outcome fields shared by retailer results and maps part of them to and from the CASP
 * ResponseType9 carrier. processResponseStdType reads an incoming ResponseType9 into this object,
 * and toResponseType9 builds a new one from it. Both move only the response code, the detail
 * reason and the additional information, so every other field is set and read only through its
 * accessors.
 */
package com.selveto.nexo.scap.retailer.sdk.framework.base;

import com.selveto.nexo.base.utils.functions.ScopeFunctions;
import com.selveto.nexo.scap.casp.msgdef.message.components.miscellaneous.ResponseType9;
import com.selveto.nexo.scap.casp.msgdef.message.datatypes.codeset.response.Response5Code;
import com.selveto.nexo.scap.casp.msgdef.message.datatypes.codeset.retailer.RetailerResultDetail1Code;
import com.selveto.nexo.scap.retailer.sdk.framework.common.RefusalReasonCode;

/**
 * Abstract, so instances are subclasses such as ErrorResult; the fields are protected, so
 * subclasses can fill them directly as well as through the setters.
 */
public abstract class BaseRetailerResult extends BaseRetailerBean {
    protected Response5Code response;
    protected RetailerResultDetail1Code responseReason;
    protected String respReason;
    protected String recipientPartyIdentification;//小票关联交易ID

    /**
     * respReason, authRspnReason, refusalReason, issuerReferenceData and
     * recipientPartyIdentification are carried by neither conversion below, so a round trip
     * through ResponseType9 loses them.
     */
    protected String authRspnReason;
    protected RefusalReasonCode refusalReason;
    protected String additionalResponseInformation;
    protected String issuerReferenceData;

    public String getRecipientPartyIdentification() {
        return recipientPartyIdentification;
    }

    public void setRecipientPartyIdentification(String recipientPartyIdentification) {
        this.recipientPartyIdentification = recipientPartyIdentification;
    }

    public Response5Code getResponse() {
        return response;
    }

    public void setResponse(Response5Code response) {
        this.response = response;
    }

    public RetailerResultDetail1Code getResponseReason() {
        return responseReason;
    }

    public String getRespReason() {
        return respReason;
    }

    public void setRespReason(String respReason) {
        this.respReason = respReason;
    }

    public void setResponseReason(RetailerResultDetail1Code responseReason) {
        this.responseReason = responseReason;
    }

    public RefusalReasonCode getRefusalReason() {
        return refusalReason;
    }

    public void setRefusalReason(RefusalReasonCode refusalReason) {
        this.refusalReason = refusalReason;
    }

    public String getAuthRspnReason() {
        return authRspnReason;
    }

    public void setAuthRspnReason(String authRspnReason) {
        this.authRspnReason = authRspnReason;
    }

    public String getAdditionalResponseInformation() {
        return additionalResponseInformation;
    }

    public void setAdditionalResponseInformation(String additionalResponseInformation) {
        this.additionalResponseInformation = additionalResponseInformation;
    }

    public String getIssuerReferenceData() {
        return issuerReferenceData;
    }

    public void setIssuerReferenceData(String issuerReferenceData) {
        this.issuerReferenceData = issuerReferenceData;
    }

    /**
     * 将ResponseType9转换为BaseRetailerResult中的属性
     *
     * @param responseType9 标准CASP数据载体
     */
    public void processResponseStdType(ResponseType9 responseType9) {
        // The argument must be non-null, or reading its fields throws NullPointerException;
        // response and additionalResponseInformation are overwritten even when the incoming values
        // are null.
        this.response = responseType9.response;
        // A null incoming reason keeps the responseReason this object already had instead of
        // clearing it.
        if (responseType9.responseReason != null) {
            this.responseReason = responseType9.responseReason;
        }
        this.additionalResponseInformation = responseType9.additionalResponseInformation;
    }

    /**
     * 将Result对象转换成Response9对象
     *
     * @return ResponseType9 标准CASP数据载体
     */
    public ResponseType9 toResponseType9() {
        // Fills the ResponseType9 that ScopeFunctions.alsoNew hands to the lambda and returns
        // alsoNew's result; when this object has no reason, the new object's responseReason stays
        // as constructed.
        return ScopeFunctions.alsoNew((response9 -> {
            response9.response = this.response;
            if (responseReason != null) {
                response9.responseReason = this.responseReason;
            }
            response9.additionalResponseInformation = this.additionalResponseInformation;
        }));
    }

}
