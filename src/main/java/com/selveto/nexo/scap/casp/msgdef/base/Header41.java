/*
 * Builds and holds the message header, mapped to XML element names through XStream aliases. Two
 * factories fill it in: newReqHeader for a message this device starts and newRespHeader for one
 * that answers a received header. Both hard-code protocol version 5.0 and set endFlag to true
 * except for SSEN. generateCurrentParty supplies this device's identity as an OPOI party for the
 * party field filled in locally.
 */
package com.selveto.nexo.scap.casp.msgdef.base;

import com.selveto.nexo.base.utils.DeviceIdentifierUtils;
import com.selveto.nexo.base.utils.UUIDUtils;
import com.selveto.nexo.scap.casp.msgdef.message.components.identification.information.GenericIdentification177;
import com.selveto.nexo.scap.casp.msgdef.message.components.monitoring.Traceability8;
import com.selveto.nexo.scap.casp.msgdef.message.datatypes.codeset.partytype.PartyType33Code;
import com.selveto.nexo.scap.casp.msgdef.message.datatypes.codeset.retailer.RetailerMessage1Code;
import com.selveto.nexo.scap.casp.msgdef.message.datatypes.datetime.ISODateTime;
import com.thoughtworks.xstream.annotations.XStreamAlias;
import com.thoughtworks.xstream.annotations.XStreamImplicit;

import java.io.Serializable;
import java.util.concurrent.CopyOnWriteArrayList;

public class Header41 implements Serializable {

    @SuppressWarnings("unused")
    private static final long serialVersionUID = 1L;
    @Mandatory
    @XStreamAlias("PrtcolVrsn")
    public String protocolVersion;

    @Mandatory
    @XStreamAlias("XchgId")
    public String exchangeIdentification;

    @Mandatory
    @XStreamAlias("CreDtTm")
    public ISODateTime creationDateTime;

    @Mandatory
    @XStreamAlias("InitgPty")
    public GenericIdentification177 initiatingParty;

    @Mandatory
    @XStreamAlias("MsgFctn")
    public RetailerMessage1Code messageFunction;

    @XStreamAlias("RcptPty")
    public GenericIdentification177 recipientParty;

    @XStreamAlias("serviceType")
    public String serviceType;

    /**
     * Implicit list: each Traceability8 is written as a repeated Tracblt element; the
     * copy-on-write list lets threads iterate it while others append.
     */
    @XStreamImplicit(itemFieldName = "Tracblt")
    @XStreamAlias("Tracblt")
    public CopyOnWriteArrayList<Traceability8> traceabilities;


    @XStreamAlias("endFlag")
    public Boolean endFlag;

    public static Header41 newRespHeader(Header41 oriHeader, RetailerMessage1Code msgType) {
        Header41 header = new Header41();
        header.messageFunction = msgType;
        header.protocolVersion = "5.0";

        // Echoing the original exchange id and creation time links the answer to its request. With
        // no original, new values are produced just as for a request.
        if (oriHeader != null) {
            header.exchangeIdentification = oriHeader.exchangeIdentification;
            header.creationDateTime = oriHeader.creationDateTime;
        } else {
            header.exchangeIdentification = UUIDUtils.uuid();
            header.creationDateTime = new ISODateTime();
        }

        if (oriHeader != null) {
            // Both party fields are taken over unchanged and share the original's objects.
            header.recipientParty = oriHeader.recipientParty;
            header.initiatingParty = oriHeader.initiatingParty;
        }

        // Filled in only when still missing, for example with no original header or an original
        // without a recipientParty. initiatingParty gets no such default and may stay null.
        if (header.recipientParty == null) {
            header.recipientParty = generateCurrentParty();
        }

        //endFlag是响应结果标志位  用来判断当前业务以及整个报文是否结束
        header.endFlag = true;

        // SSEN is the only message type whose header marks the exchange as not finished.
        if (msgType == RetailerMessage1Code.SSEN){
            header.endFlag = false;
        }
        return header;
    }


    public static Header41 newReqHeader(RetailerMessage1Code msgType) {
        Header41 header = new Header41();
        header.messageFunction = msgType;
        header.protocolVersion = "5.0";
        // A request always takes its exchange id from UUIDUtils.uuid() and a new ISODateTime, and
        // names this device as initiator; recipientParty stays null.
        header.exchangeIdentification = UUIDUtils.uuid();
        header.creationDateTime = new ISODateTime();
        header.initiatingParty = generateCurrentParty();
        header.endFlag = true;

        if (msgType == RetailerMessage1Code.SSEN){
            header.endFlag = false;
        }
        return header;
    }

    /**
     * 构造一个通用身份识别系统，此身份应该是发起方（除业务信息外的NEXO_POS消息）应有的身份
     */
    public static GenericIdentification177 generateCurrentParty() {
        GenericIdentification177 currentIdentity = new GenericIdentification177(DeviceIdentifierUtils.getIdentifier());
        currentIdentity.type = PartyType33Code.OPOI;
        return currentIdentity;
    }


}
