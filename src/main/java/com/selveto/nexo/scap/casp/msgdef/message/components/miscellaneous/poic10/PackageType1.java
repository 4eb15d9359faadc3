package com.selveto.nexo.scap.casp.msgdef.message.components.miscellaneous.poic10;

import com.selveto.nexo.scap.casp.msgdef.message.components.identification.information.GenericIdentification176;
import com.selveto.nexo.scap.casp.msgdef.message.components.miscellaneous.poic10.pt1.ExternallyDefinedData1;
import com.thoughtworks.xstream.annotations.XStreamAlias;
import com.thoughtworks.xstream.annotations.XStreamImplicit;

import java.io.Serializable;
import java.util.List;

/**
 * Package of data.
 *
 */
public class PackageType1 implements Serializable {
	/**
	 * The package blocks are an implicit collection, so each PackgBlck element appears directly in
	 * the parent with no wrapper. Length and offsets are boxed Longs, so an absent element stays
	 * null rather than 0. No check ties offsetStart, offsetEnd and packageLength together.
	 */
	private static final long serialVersionUID = 0x1L;
	/**
	 * 	List of data blocks contained in the package data block.
	 * 
	 */
	@XStreamAlias("PackgBlck")
	@XStreamImplicit(itemFieldName = "PackgBlck")
	public List<ExternallyDefinedData1> packageBlock;
	/**
	 * 	Generic identification of particular package.
	 * 
	 */
	@XStreamAlias("PackgId")
	public GenericIdentification176 packageIdentification;
	/**
	 * Length of the package data blocks contained in the data block.
	 * 
	 */
	@XStreamAlias("PackgLngth")
	public Long packageLength;
	/**
	 * 	End of the data block (from the beginning of the package definition data sub field values) in number of bytes.
	 * 
	 */
	@XStreamAlias("OffsetEnd")
	public Long offsetEnd;
	/**
	 * 	Start of the data block from (from the beginning of the package definition data sub field values) in number of bytes.
	 * 
	 */
	@XStreamAlias("OffsetStart")
	public Long offsetStart;
}
