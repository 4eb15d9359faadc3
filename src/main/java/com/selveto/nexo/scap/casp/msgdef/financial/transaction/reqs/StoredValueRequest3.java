/*
 * Wraps the stored value data entries of a request: the list is marked @Mandatory for its 1..n
 * cardinality, and each entry is written as its own Data element with no wrapping element.
 */
package com.selveto.nexo.scap.casp.msgdef.financial.transaction.reqs;

import com.selveto.nexo.scap.casp.msgdef.base.Mandatory;
import com.selveto.nexo.scap.casp.msgdef.financial.transaction.storevalue.StoredValueData3;
import com.thoughtworks.xstream.annotations.XStreamAlias;
import com.thoughtworks.xstream.annotations.XStreamImplicit;

import java.io.Serializable;
import java.util.List;

/**
 * Store value request
 */
public class StoredValueRequest3 implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * [1..n], StoredValueData, StoredValueData
     */
    @Mandatory
    @XStreamAlias("Data")
    @XStreamImplicit(itemFieldName = "Data")
    public List<StoredValueData3> storedValueData;

}
