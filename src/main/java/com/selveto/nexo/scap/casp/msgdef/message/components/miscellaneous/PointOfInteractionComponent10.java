package com.selveto.nexo.scap.casp.msgdef.message.components.miscellaneous;

import com.selveto.nexo.scap.casp.msgdef.base.Mandatory;
import com.selveto.nexo.scap.casp.msgdef.message.components.miscellaneous.poic10.GenericIdentification48;
import com.selveto.nexo.scap.casp.msgdef.message.components.miscellaneous.poic10.PackageType1;
import com.selveto.nexo.scap.casp.msgdef.message.components.miscellaneous.poic10.PointOfInteractionComponentAssessment1;
import com.selveto.nexo.scap.casp.msgdef.message.components.miscellaneous.poic10.PointOfInteractionComponentCharacteristics6;
import com.selveto.nexo.scap.casp.msgdef.message.components.miscellaneous.poic10.PointOfInteractionComponentIdentification1;
import com.selveto.nexo.scap.casp.msgdef.message.components.miscellaneous.poic10.PointOfInteractionComponentStatus3;
import com.selveto.nexo.scap.casp.msgdef.message.datatypes.codeset.poi.POIComponentType6Code;
import com.thoughtworks.xstream.annotations.XStreamAlias;
import com.thoughtworks.xstream.annotations.XStreamImplicit;

import java.io.Serializable;
import java.util.List;

/**
 * Xstream alias for the card accquire web service definitions
 */
public class PointOfInteractionComponent10 implements Serializable{

	private static final long serialVersionUID = 1L;

	/**
	 * Assessments of the component. 
	 */
	@XStreamAlias("Assmnt")
	@XStreamImplicit(itemFieldName="Assmnt")
	public List<PointOfInteractionComponentAssessment1> assessment;
	
	/**
	 * Technical characteristics of the POI component. 
	 */
	@XStreamAlias("Chrtcs")
	public PointOfInteractionComponentCharacteristics6 characteristics;
	
	/**
	 * Identification of the POI Component. 
	 */
	@XStreamAlias("Id")
	@Mandatory
	public PointOfInteractionComponentIdentification1 identification;
	
	/**
	 * Packages in which component is available. 
	 */
	@XStreamAlias("Packg")
	@XStreamImplicit(itemFieldName="Packg")
	public List<PackageType1> pkg;
	
	/**
	 * Standards followed by this component. 
	 */
	@XStreamAlias("StdCmplc")
	@XStreamImplicit(itemFieldName="StdCmplc")
	public List<GenericIdentification48> standardCompliance;
	
	/**
	 * Status of the component. 
	 */
	@XStreamAlias("Sts")
	public PointOfInteractionComponentStatus3 status;
	
	/**
	 * Additional information on the type of POI Component.
	 */
	@XStreamAlias("SubTpInf")
	public String subTypeInformation;
	
	/**
	 * Type of the POI Component. 
	 */
	@XStreamAlias("Tp")
	@Mandatory
	public POIComponentType6Code type;

}
