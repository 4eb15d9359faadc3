package com.selveto.nexo.scap.casp.msgdef.message.components.structured.postal.address;

import com.selveto.nexo.scap.casp.msgdef.base.Mandatory;
import com.selveto.nexo.scap.casp.msgdef.message.datatypes.codeset.iso.ISO3166CountryCode;
import com.thoughtworks.xstream.annotations.XStreamAlias;

import java.io.Serializable;

public class PostalAddress2 implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * Name of a street or thoroughfare.
     */
    @XStreamAlias("StrtNm")
    public String streetName;

    /**
     * Identification of a subdivision of a country such as state, region, county.
     */
    @XStreamAlias("CtrySubDvsn")
    public String countrySubDivision;

    /**
     * Identifier consisting of a group of letters and/or numbers that is added to a postal address to assist the sorting of
     * mail.
     */
    @XStreamAlias("PstCdId")
    @Mandatory
    public String postCodeIdentification;

    /**
     * Name of a built-up area, with defined boundaries, and a local government.
     */
    @XStreamAlias("TwnNm")
    @Mandatory
    public String townName;

    /**
     * Nation with its own government.
     */
    @XStreamAlias("Ctry")
    @Mandatory
    public ISO3166CountryCode country;

}
