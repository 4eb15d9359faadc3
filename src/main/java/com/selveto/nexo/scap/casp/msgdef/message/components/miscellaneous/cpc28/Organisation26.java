/*
 * Describes a merchant organisation as XStream-mapped fields, and SaleContext4 holds a list of
 * these as sponsored merchants. Every field except the address is marked @Mandatory.
 */
package com.selveto.nexo.scap.casp.msgdef.message.components.miscellaneous.cpc28;

import com.selveto.nexo.scap.casp.msgdef.base.Mandatory;
import com.selveto.nexo.scap.casp.msgdef.message.datatypes.codeset.ISO3NumericCountryCode;
import com.thoughtworks.xstream.annotations.XStreamAlias;

import java.io.Serializable;

public class Organisation26 implements Serializable {

    private static final long serialVersionUID = 1L;
    @XStreamAlias("CmonNm")
    @Mandatory
    public String commonName;
    @XStreamAlias("CtryCd")
    @Mandatory
    public ISO3NumericCountryCode countryCode;
    @XStreamAlias("MrchntCtgyCd")
    @Mandatory
    public String merchantCategoryCode;
    /**
     * The address is held as a single string rather than a structured component.
     */
    @XStreamAlias("Adr")
    public String address;
    @XStreamAlias("RegdIdr")
    @Mandatory
    public String registeredIdentifier;

}
