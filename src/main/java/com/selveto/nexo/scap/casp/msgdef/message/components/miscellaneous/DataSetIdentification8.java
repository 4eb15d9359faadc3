package com.selveto.nexo.scap.casp.msgdef.message.components.miscellaneous;

import com.selveto.nexo.scap.casp.msgdef.message.datatypes.codeset.DataSetCategory14Code;
import com.selveto.nexo.scap.casp.msgdef.message.datatypes.datetime.ISODateTime;
import com.thoughtworks.xstream.annotations.XStreamAlias;

import java.io.Serializable;

/**
 * Xstream alias for the card accquire web service definitions
 */
public class DataSetIdentification8 implements Serializable{

	/**
	 * Every field is optional. Vrsn is a free string, so this class implies no ordering between
	 * versions. Tp is restricted to the DataSetCategory14Code set.
	 */
	private static final long serialVersionUID = 1L;

	/**
	 * Date and time of the creation of the data set.
	 */
	@XStreamAlias("CreDtTm")
	public ISODateTime creationDateTime;
	
	/**
	 * Name of the data set in a human readable form.
	 */
	@XStreamAlias("Nm")
	public String name;
	
	/**
	 * Category of the data set.
	 */
	@XStreamAlias("Tp")
	public DataSetCategory14Code type;
	
	/**
	 * Version of the data set.
	 */
	@XStreamAlias("Vrsn")
	public String version;

}
