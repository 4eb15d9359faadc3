package com.selveto.nexo.scap.casp.msgdef.message.components.secure.element.sd5;

import com.selveto.nexo.scap.casp.msgdef.base.Mandatory;
import com.selveto.nexo.scap.casp.msgdef.message.components.secure.element.AlgorithmIdentification20;
import com.selveto.nexo.scap.casp.msgdef.message.components.secure.element.AlgorithmIdentification21;
import com.selveto.nexo.scap.casp.msgdef.message.components.secure.element.sd5.s4.GenericInformation1;
import com.selveto.nexo.scap.casp.msgdef.message.components.secure.element.sd5.s4.Recipient13Choice;
import com.thoughtworks.xstream.annotations.XStreamAlias;
import com.thoughtworks.xstream.annotations.XStreamImplicit;

import java.io.Serializable;
import java.util.List;

public class Signer4 implements Serializable {

    /**
     * Fixed at 1L so Java serialization still reads streams written before fields were added.
     * Fields added later read back as null.
     */
    private static final long serialVersionUID = 1L;

    /**
     * Version of the SignerInfo syntax.
     */
    @XStreamAlias("Vrsn")
    public String version;

    /**
     * Identifies the certificate corresponding to the entity that provided the signature value.
     */
    @XStreamAlias("SgnrId")
    public Recipient13Choice signerIdentification;

    /**
     * Identifies the algorithm used to compute the message digest.
     */
    @XStreamAlias("DgstAlgo")
    @Mandatory
    public AlgorithmIdentification21 digestAlgorithm;

    /**
     * Attributes that must be signed.
     */
    @XStreamAlias("SgndAttrbts")
    @XStreamImplicit(itemFieldName = "SgndAttrbts")
    public List<GenericInformation1> signedAttributes;

    /**
     * Identifies the algorithm used to generate the signature value.
     */
    @XStreamAlias("SgntrAlgo")
    @Mandatory
    public AlgorithmIdentification20 signatureAlgorithm;

    /**
     * Signature value.
     */
    @XStreamAlias("Sgntr")
    @Mandatory
    public byte[] signature;

}
