package com.selveto.nexo.scap.casp.msgdef.message.components.postal.address;

import com.selveto.nexo.scap.casp.msgdef.message.datatypes.codeset.iso.ISO3166CountryCode;
import com.selveto.nexo.scap.casp.msgdef.message.datatypes.codeset.others.AddressType2Code;
import com.thoughtworks.xstream.annotations.XStreamAlias;
import com.thoughtworks.xstream.annotations.XStreamImplicit;

import java.io.Serializable;
import java.util.List;

/**
 * 邮政地址
 *
 * @name PostalAddress22
 */
public class PostalAddress22 implements Serializable {
    /**
     * Every field is optional, so any of them may be null, and XStream then writes no element for
     * it. The two lists are implicit: each entry becomes its own CtrySubDvsn or AdrLine element
     * with no wrapper, so two address lines give two sibling AdrLine elements. When no such
     * element is read, the list stays null rather than empty, so check for null before iterating.
     * The aliases, not the Java names, fix the element names.
     */
    private static final long serialVersionUID = 1L;
    /**
     * 地址类型（Optional）
     * O Identifies the nature of the address.
     */
    @XStreamAlias("AdrTp")
    public AddressType2Code addressType;
    /**
     * 部门（Optional）
     * O Business unit or organisational unit within a larger organisation.
     */
    @XStreamAlias("Dept")
    public String department;
    /**
     * 子部门（Optional）
     * O Subdivision of a business unit or organisational unit within a larger organisation.
     */
    @XStreamAlias("SubDept")
    public String subDepartment;
    /**
     * 街道名称（Optional）
     * O Identification of a street by name, as opposed to by number.
     */
    @XStreamAlias("StrtNm")
    public String streetName;
    /**
     * 街道号码（Optional）
     * O Number that identifies the position of a building on a street.
     */
    @XStreamAlias("BldgNb")
    public String buildingNumber;
    /**
     * 邮政编码（Optional）
     * O Identifier consisting of a group of letters and/or numbers that is added to a postal address to facilitate mail sorting.
     */
    @XStreamAlias("PstCd")
    public String postCode;
    /**
     * 市镇名称（Optional）
     * O Name of a built-up area, with defined boundaries, and a local government.
     */
    @XStreamAlias("TwnNm")
    public String townName;
    /**
     * 国家分区（一个或多个）（Optional）
     * O Identifies a subdivision of a country, such as state, region, county.
     */
    @XStreamAlias("CtrySubDvsn")
    @XStreamImplicit(itemFieldName = "CtrySubDvsn")
    public List<String> countrySubDivision;
    /**
     * 国家编码（Optional）
     * O Nation with its own government.
     */
    @XStreamAlias("CtryCd")
    public ISO3166CountryCode countryCode;
    /**
     * 地址行（一个或多个）（Optional）
     * O Information that locates and identifies a specific address, as defined by postal services, that is presented in free format text.
     */
    @XStreamAlias("AdrLine")
    @XStreamImplicit(itemFieldName = "AdrLine")
    public List<String> addressLine;
}
