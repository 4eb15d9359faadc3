package com.selveto.nexo.scap.retailer.sdk.modules.administrative.service.login;

import com.selveto.nexo.scap.casp.msgdef.message.components.miscellaneous.PointOfInteractionCapabilities9;
import com.selveto.nexo.scap.casp.msgdef.message.components.miscellaneous.PointOfInteractionComponent10;
import com.selveto.nexo.scap.casp.msgdef.message.datatypes.datetime.ISODateTime;
import com.selveto.nexo.scap.retailer.sdk.framework.base.BaseRetailerResult;

import java.util.List;

/**
 * 结果
 *
 */
public class LoginResult extends BaseRetailerResult {
    // POI date and time
    public ISODateTime poiDateTime;

    // POI capabilities
    public PointOfInteractionCapabilities9 poiCapabilities;

    // POI software components
    public List<PointOfInteractionComponent10> poiSoftware;
}
