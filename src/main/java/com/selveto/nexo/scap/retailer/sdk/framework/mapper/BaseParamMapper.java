/*
 * Converts retailer request parameter beans to and from DocumentWrapper messages. param2Wrapper
 * picks the message function from the bean and copies the exchange identification and service type
 * into the header. It then lets the subclass's doParam2Wrapper fill in the rest. wrapper2Param
 * builds an empty bean by reflection and hands it to doWrapper2Param. Subclasses implement only
 * those two hooks and may use the sale-data and empty-string helpers.
 */
package com.selveto.nexo.scap.retailer.sdk.framework.mapper;

import com.selveto.nexo.base.utils.NullUtils;
import com.selveto.nexo.base.utils.functions.ScopeFunctions;
import com.selveto.nexo.scap.casp.msgdef.DocumentWrapper;
import com.selveto.nexo.scap.casp.msgdef.message.components.miscellaneous.SupplementaryData1;
import com.selveto.nexo.scap.casp.msgdef.message.datatypes.codeset.retailer.RetailerMessage1Code;
import com.selveto.nexo.scap.retailer.sdk.framework.base.BaseRetailerParam;
import com.selveto.nexo.scap.retailer.sdk.framework.exceptions.MapperException;
import com.selveto.nexo.scap.retailer.sdk.framework.log.Logger;
import com.selveto.nexo.scap.retailer.sdk.modules.system.service.status.BeanGsonUtil;

import java.util.List;

public abstract class BaseParamMapper<P extends BaseRetailerParam>
        extends BaseBeanMapper<P> {

    /**
     * Taken from the runtime subclass, so log lines name the concrete mapper.
     */
    private final String TAG = this.getClass().getSimpleName();

    public DocumentWrapper param2Wrapper(P param) throws MapperException {
        // The bean is serialized before Logger.d checks the level, so the JSON is built even when
        // debug output is off.
        Logger.d(TAG, "param2Wrapper: <-" + (param == null ? "null" : BeanGsonUtil.toJson(param)));
        // A null param gives a null wrapper, and doParam2Wrapper is not called.
        if (param == null) return null;

        //region function by bean
        RetailerMessage1Code retailerMessage1Code = BeanFunctionMapping.getRetailerFunctionByBean(param);
        // No header is passed here, unlike result2Wrapper, which reuses the request's header; the
        // common fields below are written through getHeader().
        DocumentWrapper documentWrapper = new DocumentWrapper(retailerMessage1Code, null);
        //endregion

        //region commons
        /* common convert */
        NullUtils.ifNotNullDo(param::getExchangeIdentification, eId -> documentWrapper.getHeader().exchangeIdentification = eId);
        // An empty service type counts as absent and leaves the header field as it was.
        if (param.getServiceType() != null && !param.getServiceType().isEmpty()) {
            documentWrapper.getHeader().serviceType = param.getServiceType();
        }
        //endregion

        doParam2Wrapper(documentWrapper, param);
        Logger.d(TAG, "param2Wrapper: ->" + documentWrapper);
        return documentWrapper;
    }

    public P wrapper2Param(DocumentWrapper wrapper) throws MapperException {
        Logger.d(TAG, "wrapper2Param: <-" + (wrapper == null ? "null" : wrapper));
        // The bean is built before the null check, so a null wrapper still returns an empty bean,
        // and a mapper with no matching bean class fails even then.
        P param = constructBean();
        if (wrapper == null) return param;

        doWrapper2Param(wrapper, param);
        Logger.d(TAG, "wrapper2Param: ->" + BeanGsonUtil.toJson(param));
        return param;
    }

    protected abstract void doParam2Wrapper(DocumentWrapper wrapper, P param) throws MapperException;

    protected abstract void doWrapper2Param(DocumentWrapper wrapper, P param) throws MapperException;

    /**
     * Adds additional sale data 1 and 2 after the run-in-background entry, at indexes 1 and 2,
     * where the readers take them. Entry 1 is added, without a value, when only data 2 is set.
     */
    protected void addAdditionalSaleData(List<SupplementaryData1> supplementaryData, String data1, String data2) {
        // Example: data1 "A" with data2 null adds one entry; data1 null with data2 "B" adds two,
        // the first with a null placeAndName.
        if (data1 != null || data2 != null) {
            supplementaryData.add(ScopeFunctions.alsoNew(data -> data.placeAndName = data1, new SupplementaryData1[0]));
        }
        if (data2 != null) {
            supplementaryData.add(ScopeFunctions.alsoNew(data -> data.placeAndName = data2, new SupplementaryData1[0]));
        }
    }

    protected boolean isStrEmpty(String str) {
        // Only null and the empty string count as empty; whitespace does not.
        return str == null || str.isEmpty();
    }

    protected boolean isStrNotEmpty(String str) {
        return !isStrEmpty(str);
    }
}
