package com.selveto.nexo.scap.casp.msgdef.financial.transaction.storevalue;

import com.selveto.nexo.scap.casp.msgdef.base.Mandatory;
import com.thoughtworks.xstream.annotations.XStreamAlias;
import com.thoughtworks.xstream.annotations.XStreamImplicit;

import java.io.Serializable;
import java.util.List;

public class StoredValueAccountRequest3 implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * Each StoredValueData3 is written as its own repeated Data element directly under the parent,
     * with no wrapping element. The list is required.
     */
    @XStreamAlias("Data")
    @XStreamImplicit(itemFieldName = "Data")
    @Mandatory
    public List<StoredValueData3> data;

}
