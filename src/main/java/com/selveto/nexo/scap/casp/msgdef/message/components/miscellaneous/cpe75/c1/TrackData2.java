package com.selveto.nexo.scap.casp.msgdef.message.components.miscellaneous.cpe75.c1;

import com.selveto.nexo.scap.casp.msgdef.base.Mandatory;
import com.selveto.nexo.scap.casp.msgdef.message.datatypes.codeset.others.TrackFormat1Code;
import com.thoughtworks.xstream.annotations.XStreamAlias;

import java.io.Serializable;

/**
 * 卡磁道数据
 * <p>Element: Track2</p>
 * <p>nexo type name: TrackData2</p>
 */
public class TrackData2 implements Serializable{

   /* 17大项-1小项*/
    private static final long serialVersionUID = 1L;

    /** 磁道号 */
    @XStreamAlias("TrckNb")
    public Long trackNumber;

    /** 磁道格式 */
    @XStreamAlias("TrckFrmt")
    public TrackFormat1Code trackFormat;

    /** 磁道值 */
    @Mandatory
    @XStreamAlias("TrckVal")
    public String trackValue;

}
