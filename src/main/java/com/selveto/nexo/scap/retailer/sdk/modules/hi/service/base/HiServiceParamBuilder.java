/*
 * Generic builder base for Hi service parameters, so each builder returns its concrete builder
 * type when chaining calls.
 */
package com.selveto.nexo.scap.retailer.sdk.modules.hi.service.base;

import com.selveto.nexo.scap.retailer.sdk.framework.base.BaseRetailerParamBuilder;

public abstract class HiServiceParamBuilder<B extends HiServiceParamBuilder<B, P>, P extends HiServiceParam>
        extends BaseRetailerParamBuilder<B, P> {
}
