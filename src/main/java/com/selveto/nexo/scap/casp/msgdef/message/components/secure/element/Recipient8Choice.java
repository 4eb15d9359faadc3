/*
 * Describes one recipient entry, used in the Rcpt lists of AuthenticatedData6 and EnvelopedData7.
 * It holds a KEKIdentifier2 under KeyIdr, a KeyTransport5 under KeyTrnsprt and a KEK7 under KEK,
 * each flagged @Mandatory, and XStream writes each of them only when it is non-null.
 */
package com.selveto.nexo.scap.casp.msgdef.message.components.secure.element;

import com.selveto.nexo.scap.casp.msgdef.base.Mandatory;
import com.selveto.nexo.scap.casp.msgdef.message.components.miscellaneous.KEKIdentifier2;
import com.selveto.nexo.scap.casp.msgdef.message.components.secure.element.r8c.KEK7;
import com.selveto.nexo.scap.casp.msgdef.message.components.secure.element.r8c.KeyTransport5;
import com.thoughtworks.xstream.annotations.XStreamAlias;

import java.io.Serializable;

/**
 * 接收者信息
 *
 * @name Recipient8Choice
 */
public class Recipient8Choice implements Serializable {
    private static final long serialVersionUID = 1L;
    /**
     * KEKIdentifier（Mandatory）
     * M
     */
    @XStreamAlias("KeyIdr")
    @Mandatory
    public KEKIdentifier2 keyIdentifier;
    /**
     * KeyTransport（Mandatory）
     * M
     */
    @XStreamAlias("KeyTrnsprt")
    @Mandatory
    public KeyTransport5 keyTransport;
    /**
     * KeyEncryptionKey（Mandatory）
     * M
     */
    @XStreamAlias("KEK")
    @Mandatory
    public KEK7 kek;
}
