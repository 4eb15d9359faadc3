/*
 * Lists what an output device can render: its destinations, its available formats and languages,
 * and an optional line width and line count. Each list is written as repeated XML elements through
 * an XStream implicit collection.
 */
package com.selveto.nexo.scap.casp.msgdef.message.components.miscellaneous.poic9;

import com.selveto.nexo.scap.casp.msgdef.base.Mandatory;
import com.selveto.nexo.scap.casp.msgdef.message.datatypes.codeset.others.OutputFormat1Code;
import com.selveto.nexo.scap.casp.msgdef.message.datatypes.codeset.others.ReceiptOutputTarget;
import com.thoughtworks.xstream.annotations.XStreamAlias;
import com.thoughtworks.xstream.annotations.XStreamImplicit;

import java.io.Serializable;
import java.util.List;

public class DisplayCapabilities4 implements Serializable {

    private static final long serialVersionUID = 1L;
    /**
     * Implicit collection: each entry becomes its own AvlblFrmt element in list order, with no
     * wrapper element; the same holds for AvlblLang and Dstn below.
     */
    @XStreamAlias("AvlblFrmt")
    @XStreamImplicit(itemFieldName = "AvlblFrmt")
    public List<OutputFormat1Code> availableFormat;
    @XStreamAlias("AvlblLang")
    @XStreamImplicit(itemFieldName = "AvlblLang")
    public List<String> availableLanguage;
    @Mandatory
    @XStreamAlias("Dstn")
    @XStreamImplicit(itemFieldName = "Dstn")
    public List<ReceiptOutputTarget> destination;
    /**
     * Boxed Long, so null leaves LineWidth out, and the class puts no bound on the value.
     */
    @XStreamAlias("LineWidth")
    public Long lineWidth;
    @XStreamAlias("NbOfLines")
    public Long numberOfLines;

}
