/*
 * Abstract base for response bodies; it adds no fields.
 */
package com.selveto.nexo.scap.casp.msgdef.base;

import java.io.Serializable;

/**
 * @desc 响应方
 */
public abstract class BaseSaleToPOICapsuledRespBean extends BaseSaleToPOICapsuledBean implements Serializable {


    private static final long serialVersionUID = 1L;

    /**
     * Empty concrete subclass that gives an instantiable response body with no content.
     */
    public static class ServiceRespBeanFoo extends BaseSaleToPOICapsuledRespBean {

    }


}
