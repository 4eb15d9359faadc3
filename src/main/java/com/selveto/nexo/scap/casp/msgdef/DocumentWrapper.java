/*
 * Wraps one sale-to-POI message in one of eighteen typed fields, each mapped by XStream to an
 * abbreviated element name under a root "Document" element. The constructors fill one field,
 * chosen either by the runtime class of an existing message or by a message function code, while
 * fromString builds a wrapper by parsing JSON or XML text through DocumentWrapperSerializer.
 * extractAvailableBean returns the first non-null field in a fixed order, and getHeader, getType
 * and getEndFlag all read that message's header. The isXml flag is skipped by XStream and only
 * decides the format toString produces.
 */
package com.selveto.nexo.scap.casp.msgdef;

import com.selveto.nexo.base.utils.NullUtils;
import com.selveto.nexo.scap.casp.msgdef.administrative.SaleToPOIAdministrativeRequestV2;
import com.selveto.nexo.scap.casp.msgdef.administrative.SaleToPOIAdminstrativeResponseV02;
import com.selveto.nexo.scap.casp.msgdef.base.BaseSaleToPOIV02;
import com.selveto.nexo.scap.casp.msgdef.base.Header41;
import com.selveto.nexo.scap.casp.msgdef.consts.DocumentType;
import com.selveto.nexo.scap.casp.msgdef.device.SaleToPOIDeviceRequestV02;
import com.selveto.nexo.scap.casp.msgdef.device.SaleToPOIDeviceResponseV02;
import com.selveto.nexo.scap.casp.msgdef.financial.reconciliation.SaleToPOIReconciliationRequestV02;
import com.selveto.nexo.scap.casp.msgdef.financial.reconciliation.SaleToPOIReconciliationResponseV02;
import com.selveto.nexo.scap.casp.msgdef.financial.transaction.SaleToPOIServiceRequestV02;
import com.selveto.nexo.scap.casp.msgdef.financial.transaction.SaleToPOIServiceResponseV02;
import com.selveto.nexo.scap.casp.msgdef.message.datatypes.codeset.retailer.RetailerMessage1Code;
import com.selveto.nexo.scap.casp.msgdef.session.SaleToPOISessionManagementRequestV02;
import com.selveto.nexo.scap.casp.msgdef.session.SaleToPOISessionManagementResponseV02;
import com.selveto.nexo.scap.casp.msgdef.system.abort.SaleToPOIAbortResponseV02;
import com.selveto.nexo.scap.casp.msgdef.system.abort.SaleToPOIAbortV02;
import com.selveto.nexo.scap.casp.msgdef.system.hiservice.SaleToPOIHiServiceRequest;
import com.selveto.nexo.scap.casp.msgdef.system.hiservice.SaleToPOIHiServiceResponse;
import com.selveto.nexo.scap.casp.msgdef.system.notification.SaleToPOIEventNotificationV02;
import com.selveto.nexo.scap.casp.msgdef.system.rejection.SaleToPOIMessageRejectionV02;
import com.selveto.nexo.scap.casp.msgdef.system.status.SaleToPOIMessageStatusRequestV02;
import com.selveto.nexo.scap.casp.msgdef.system.status.SaleToPOIMessageStatusResponseV02;
import com.selveto.nexo.scap.casp.msgdef.xstream.DocumentWrapperSerializer;
import com.thoughtworks.xstream.annotations.XStreamAlias;
import com.thoughtworks.xstream.annotations.XStreamOmitField;

import java.io.Serializable;

@XStreamAlias("Document")
public class DocumentWrapper implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * XStream omits this field from its output; true, the default, makes toString emit XML and
     * false makes it emit JSON. No code in this class changes it.
     */
    @XStreamOmitField
    public boolean isXml = true;

    /**
     * Each field from here on holds one kind of message, and its alias is the element name XStream
     * reads and writes for it; the constructors set at most one of them.
     */
    @XStreamAlias("SaleToPOISvcReq")
    public SaleToPOIServiceRequestV02 saleToPOIServiceRequest;

    @XStreamAlias("SaleToPOISvcRspn")
    public SaleToPOIServiceResponseV02 saleToPOIServiceResponse;

    @XStreamAlias("SaleToPOIAbrt")
    public SaleToPOIAbortV02 saleToPOIAbort;

    @XStreamAlias("SaleToPOIEvtNtfctn")
    public SaleToPOIEventNotificationV02 saleToPOIEventNotification;

    @XStreamAlias("SaleToPOIMsgRjctn")
    public SaleToPOIMessageRejectionV02 saleToPOIMessageRejection;

    @XStreamAlias("SaleToPOIDvcReq")
    public SaleToPOIDeviceRequestV02 saleToPOIDeviceRequest;

    @XStreamAlias("SaleToPOIDvcRspn")
    public SaleToPOIDeviceResponseV02 saleToPOIDeviceResponse;

    @XStreamAlias("SaleToPOIMsgStsReq")
    public SaleToPOIMessageStatusRequestV02 saleToPOIMessageStatusRequest;

    @XStreamAlias("SaleToPOIMsgStsRspn")
    public SaleToPOIMessageStatusResponseV02 saleToPOIMessageStatusResponse;

    @XStreamAlias("SaleToPOISsnMgmtReq")
    public SaleToPOISessionManagementRequestV02 saleToPOISessionManagementRequest;

    @XStreamAlias("SaleToPOISsnMgmtRspn")
    public SaleToPOISessionManagementResponseV02 saleToPOISessionManagementResponse;

    @XStreamAlias("SaleToPOIRcncltnReq")
    public SaleToPOIReconciliationRequestV02 saleToPOIReconciliationRequest;

    @XStreamAlias("SaleToPOIRcncltnRspn")
    public SaleToPOIReconciliationResponseV02 saleToPOIReconciliationResponse;

    @XStreamAlias("SaleToPOIAbrtRspn")
    public SaleToPOIAbortResponseV02 saleToPOIAbortResponse;

    @XStreamAlias("SaleToPOIHiServiceRequest")
    public SaleToPOIHiServiceRequest saleToPOIHiServiceRequest;

    @XStreamAlias("SaleToPOIHiServiceResponse")
    public SaleToPOIHiServiceResponse saleToPOIHiServiceResponse;

    @XStreamAlias("SaleToPOIAdmstvRspn")
    public SaleToPOIAdminstrativeResponseV02 saleToPOIAdminstrativeResponse;

    @XStreamAlias("SaleToPOIAdmstvReq")
    public SaleToPOIAdministrativeRequestV2 saleToPOIAdministrativeRequest;

    /**
     * Leaves every message field null, so extractAvailableBean, getHeader and getType return null
     * until a field is assigned.
     */
    public DocumentWrapper() {
    }

    /**
     * Puts the message into the field whose type matches its runtime class, testing the instanceof
     * checks in this order. A subclass that matches an earlier check lands in that earlier field.
     * A null argument, or a subtype not listed here, leaves every field null without an error.
     */
    public DocumentWrapper(BaseSaleToPOIV02 baseSaleToPOIV02) {
        if (baseSaleToPOIV02 instanceof SaleToPOIServiceRequestV02) {
            this.saleToPOIServiceRequest = (SaleToPOIServiceRequestV02) baseSaleToPOIV02;
        } else if (baseSaleToPOIV02 instanceof SaleToPOIServiceResponseV02) {
            this.saleToPOIServiceResponse = (SaleToPOIServiceResponseV02) baseSaleToPOIV02;
        } else if (baseSaleToPOIV02 instanceof SaleToPOIAbortV02) {
            this.saleToPOIAbort = (SaleToPOIAbortV02) baseSaleToPOIV02;
        } else if (baseSaleToPOIV02 instanceof SaleToPOIEventNotificationV02) {
            this.saleToPOIEventNotification = (SaleToPOIEventNotificationV02) baseSaleToPOIV02;
        } else if (baseSaleToPOIV02 instanceof SaleToPOIMessageRejectionV02) {
            this.saleToPOIMessageRejection = (SaleToPOIMessageRejectionV02) baseSaleToPOIV02;
        } else if (baseSaleToPOIV02 instanceof SaleToPOIDeviceRequestV02) {
            this.saleToPOIDeviceRequest = (SaleToPOIDeviceRequestV02) baseSaleToPOIV02;
        } else if (baseSaleToPOIV02 instanceof SaleToPOIDeviceResponseV02) {
            this.saleToPOIDeviceResponse = (SaleToPOIDeviceResponseV02) baseSaleToPOIV02;
        } else if (baseSaleToPOIV02 instanceof SaleToPOIMessageStatusRequestV02) {
            this.saleToPOIMessageStatusRequest = (SaleToPOIMessageStatusRequestV02) baseSaleToPOIV02;
        } else if (baseSaleToPOIV02 instanceof SaleToPOIMessageStatusResponseV02) {
            this.saleToPOIMessageStatusResponse = (SaleToPOIMessageStatusResponseV02) baseSaleToPOIV02;
        } else if (baseSaleToPOIV02 instanceof SaleToPOISessionManagementRequestV02) {
            this.saleToPOISessionManagementRequest = (SaleToPOISessionManagementRequestV02) baseSaleToPOIV02;
        } else if (baseSaleToPOIV02 instanceof SaleToPOISessionManagementResponseV02) {
            this.saleToPOISessionManagementResponse = (SaleToPOISessionManagementResponseV02) baseSaleToPOIV02;
        } else if (baseSaleToPOIV02 instanceof SaleToPOIReconciliationRequestV02) {
            this.saleToPOIReconciliationRequest = (SaleToPOIReconciliationRequestV02) baseSaleToPOIV02;
        } else if (baseSaleToPOIV02 instanceof SaleToPOIReconciliationResponseV02) {
            this.saleToPOIReconciliationResponse = (SaleToPOIReconciliationResponseV02) baseSaleToPOIV02;
        } else if (baseSaleToPOIV02 instanceof SaleToPOIAbortResponseV02) {
            this.saleToPOIAbortResponse = (SaleToPOIAbortResponseV02) baseSaleToPOIV02;
        } else if (baseSaleToPOIV02 instanceof SaleToPOIHiServiceRequest) {
            this.saleToPOIHiServiceRequest = (SaleToPOIHiServiceRequest) baseSaleToPOIV02;
        } else if (baseSaleToPOIV02 instanceof SaleToPOIHiServiceResponse) {
            this.saleToPOIHiServiceResponse = (SaleToPOIHiServiceResponse) baseSaleToPOIV02;
        } else if (baseSaleToPOIV02 instanceof SaleToPOIAdminstrativeResponseV02) {
            this.saleToPOIAdminstrativeResponse = (SaleToPOIAdminstrativeResponseV02) baseSaleToPOIV02;
        } else if (baseSaleToPOIV02 instanceof SaleToPOIAdministrativeRequestV2) {
            this.saleToPOIAdministrativeRequest = (SaleToPOIAdministrativeRequestV2) baseSaleToPOIV02;
        }
    }

    /**
     * Builds a new, empty message for the given function code. SSAB, SDDR, SFSQ, SSMQ, SASQ, SFRQ
     * and HSVQ are built with a null header, while every other listed code passes oriHeader to the
     * message constructor. For example, SFSP sets only saleToPOIServiceResponse, to new
     * SaleToPOIServiceResponseV02(oriHeader). A code with no case leaves all fields null, and a
     * null function throws NullPointerException because Java cannot switch on a null enum.
     */
    public DocumentWrapper(RetailerMessage1Code function, Header41 oriHeader) {
        switch (function) {
            case SAAQ:
                this.saleToPOIAdministrativeRequest = new SaleToPOIAdministrativeRequestV2(oriHeader);
                break;
            case SSAB:
                this.saleToPOIAbort = new SaleToPOIAbortV02(null);
                break;
            case SDDR:
                this.saleToPOIDeviceRequest = new SaleToPOIDeviceRequestV02(null);
                break;
            case SDDP:
                this.saleToPOIDeviceResponse = new SaleToPOIDeviceResponseV02(oriHeader);
                break;
            case SSEN:
                this.saleToPOIEventNotification = new SaleToPOIEventNotificationV02(oriHeader);
                break;
            case SSRJ:
                this.saleToPOIMessageRejection = new SaleToPOIMessageRejectionV02(oriHeader);
                break;
            case SFSQ:
                this.saleToPOIServiceRequest = new SaleToPOIServiceRequestV02(null);
                break;
            case SFSP:
                this.saleToPOIServiceResponse = new SaleToPOIServiceResponseV02(oriHeader);
                break;
            case SSMQ:
                this.saleToPOIMessageStatusRequest = new SaleToPOIMessageStatusRequestV02(null);
                break;
            case SSMR:
                this.saleToPOIMessageStatusResponse = new SaleToPOIMessageStatusResponseV02(oriHeader);
                break;
            case SASQ:
                this.saleToPOISessionManagementRequest = new SaleToPOISessionManagementRequestV02(null);
                break;
            case SASP:
                this.saleToPOISessionManagementResponse = new SaleToPOISessionManagementResponseV02(oriHeader);
                break;
            case SFRQ:
                this.saleToPOIReconciliationRequest = new SaleToPOIReconciliationRequestV02(null);
                break;
            case SFRP:
                this.saleToPOIReconciliationResponse = new SaleToPOIReconciliationResponseV02(oriHeader);
                break;
            case SABR:
                this.saleToPOIAbortResponse = new SaleToPOIAbortResponseV02(oriHeader);
                break;
            case HSVQ:
                this.saleToPOIHiServiceRequest = new SaleToPOIHiServiceRequest(null);
                break;
            case HSVP:
                this.saleToPOIHiServiceResponse = new SaleToPOIHiServiceResponse(oriHeader);
                break;
            case SAAP:
                this.saleToPOIAdminstrativeResponse = new SaleToPOIAdminstrativeResponseV02(oriHeader);
                break;
        }
    }

    /**
     * Picks the parser from the first character of the raw text: '{' or '[' goes to fromJson and
     * '<' goes to fromXML. Input that is null or only whitespace returns null before any parsing
     * is tried.
     */
    public static DocumentWrapper fromString(String data) {
        if (data == null || data.trim().isEmpty()) {
            return null;
        } else if (data.startsWith("{") || data.startsWith("[")) {
            return DocumentWrapperSerializer.fromJson(data);
        } else if (data.startsWith("<")) {
            return DocumentWrapperSerializer.fromXML(data);
        }
        // Input that is neither JSON-like nor XML-like gives null rather than an exception, so
        // callers must check the result.
        return null;
    }

    /**
     * 获取 EndFlag，取不到时默认为 true
     */
    public static boolean getEndFlag(DocumentWrapper wrapper) {
        // The lambda defers the read, so a null wrapper, an empty wrapper or a missing header
        // fails inside nullSafeGet instead of here, and true is the fallback value passed to it.
        return NullUtils.nullSafeGet(() -> wrapper.getHeader().endFlag, true);
    }

    /**
     * Returns the header of whichever message extractAvailableBean selects, or null when no field
     * is set.
     */
    public Header41 getHeader() {
        // extractAvailableBean runs twice here, once for the null test and once for the read, so
        // both calls scan the fields in the same priority order and return the same message.
        if (extractAvailableBean() != null) {
            return extractAvailableBean().header;
        } else {
            return null;
        }
    }

    /**
     * toXML and toJSON always use their own format whatever isXml holds; only toString looks at
     * the flag.
     */
    public String toXML() {
        return DocumentWrapperSerializer.toXML(this);
    }

    public String toJSON() {
        return DocumentWrapperSerializer.toJson(this);
    }

    @Override
    public String toString() {
        // The default isXml of true means a wrapper made by any constructor here prints as XML.
        return isXml ? DocumentWrapperSerializer.toXML(this) : DocumentWrapperSerializer.toJson(this);
    }


    /**
     * Returns the first non-null field in this order, which differs from the order the fields are
     * declared and from the order the constructor tests types. For instance,
     * saleToPOIHiServiceRequest is checked before saleToPOIMessageStatusResponse, and
     * saleToPOIAbort only after both session-management fields. If saleToPOIServiceResponse and
     * saleToPOIAbort were both set, the service response would be returned and the abort ignored.
     * Returns null when every field is null.
     */
    public BaseSaleToPOIV02 extractAvailableBean() {
        BaseSaleToPOIV02 extractedBean = null;
        if (saleToPOIServiceRequest != null) {
            extractedBean = this.saleToPOIServiceRequest;
        } else if (saleToPOIServiceResponse != null) {
            extractedBean = this.saleToPOIServiceResponse;
        } else if (saleToPOIEventNotification != null) {
            extractedBean = saleToPOIEventNotification;
        } else if (saleToPOIMessageRejection != null) {
            extractedBean = saleToPOIMessageRejection;
        } else if (saleToPOIDeviceRequest != null) {
            extractedBean = saleToPOIDeviceRequest;
        } else if (saleToPOIDeviceResponse != null) {
            extractedBean = saleToPOIDeviceResponse;
        } else if (saleToPOIMessageStatusRequest != null) {
            extractedBean = saleToPOIMessageStatusRequest;
        } else if (saleToPOIHiServiceRequest != null) {
            extractedBean = saleToPOIHiServiceRequest;
        } else if (saleToPOIMessageStatusResponse != null) {
            extractedBean = saleToPOIMessageStatusResponse;
        } else if (saleToPOISessionManagementRequest != null) {
            extractedBean = saleToPOISessionManagementRequest;
        } else if (saleToPOISessionManagementResponse != null) {
            extractedBean = saleToPOISessionManagementResponse;
        } else if (saleToPOIAbort != null) {
            extractedBean = saleToPOIAbort;
        } else if (saleToPOIReconciliationRequest != null) {
            extractedBean = saleToPOIReconciliationRequest;
        } else if (saleToPOIReconciliationResponse != null) {
            extractedBean = saleToPOIReconciliationResponse;
        } else if (saleToPOIAbortResponse != null) {
            extractedBean = saleToPOIAbortResponse;
        } else if (saleToPOIHiServiceResponse != null) {
            // The two administrative fields come last, so any other set field takes priority over
            // them.
            extractedBean = saleToPOIHiServiceResponse;
        } else if (this.saleToPOIAdminstrativeResponse != null) {
            extractedBean = saleToPOIAdminstrativeResponse;
        } else if (this.saleToPOIAdministrativeRequest != null) {
            extractedBean = saleToPOIAdministrativeRequest;
        }
        return extractedBean;
    }

    /**
     * Derives the type from the header's messageFunction through DocumentType.fromMessageFunction,
     * so the result depends on the header rather than on which field is filled.
     */
    public DocumentType getType() {
        Header41 header = getHeader();
        // A wrapper with no message, or whose selected message has a null header, yields null here
        // instead of calling fromMessageFunction.
        if (header == null) {
            return null;
        } else {
            return DocumentType.fromMessageFunction(header.messageFunction);
        }
    }
}
