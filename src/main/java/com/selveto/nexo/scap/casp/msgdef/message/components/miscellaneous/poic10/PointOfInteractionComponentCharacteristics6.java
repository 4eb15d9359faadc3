package com.selveto.nexo.scap.casp.msgdef.message.components.miscellaneous.poic10;

import com.selveto.nexo.scap.casp.msgdef.message.components.miscellaneous.poic10.poicc6.CommunicationCharacteristics5;
import com.selveto.nexo.scap.casp.msgdef.message.components.miscellaneous.poic10.poicc6.MemoryCharacteristics1;
import com.selveto.nexo.scap.casp.msgdef.message.components.secure.element.CryptographicKey14;
import com.thoughtworks.xstream.annotations.XStreamAlias;
import com.thoughtworks.xstream.annotations.XStreamImplicit;

import java.io.Serializable;
import java.util.List;

/**
 * POI component characteristics and technical services.
 *
 */
public class PointOfInteractionComponentCharacteristics6 implements Serializable {
	/**
	 * Communication, memory and security element are implicit collections, so their items repeat
	 * directly under the parent element. The module counts are boxed Longs, so a missing element
	 * stays null and stays distinct from a count of 0.
	 */
	private static final long serialVersionUID = 0x1L;
	/**
	 * 	Allows specifying the POI Component Communication technical services.
	 * 
	 */
	@XStreamAlias("Com")
	@XStreamImplicit(itemFieldName = "Com")
	public List<CommunicationCharacteristics5> communication;
	/**
	 * POI Component Memory technical services.
	 * 
	 */
	@XStreamAlias("Mmry")
	@XStreamImplicit(itemFieldName = "Mmry")
	public List<MemoryCharacteristics1> memory;
	/**
	 * 	POI Component Number of Access Modules technical services.
	 * 
	 */
	@XStreamAlias("SctyAccsMdls")
	public Long securityAccessModules;
	/**
	 * Allows specifying the features of a POI specific Security Element.
	 * 
	 */
	@XStreamAlias("SctyElmt")
	@XStreamImplicit(itemFieldName = "SctyElmt")
	public List<CryptographicKey14> securityElement;
	/**
	 * 	POI Component Number of Subscriber Identity Modules technical services.
	 * 
	 */
	@XStreamAlias("SbcbrIdntyMdls")
	public Long subscriberIdentityModules;
}
