/*
 * Does nothing when it runs, and reports that it applies only while no target has been chosen for
 * the exchange.
 */
package com.selveto.hyperterminal.core.controller.interceptors;

import com.selveto.hyperterminal.core.controller.interceptors.base.ExchangeInterceptor;

public class QueryRememberInterceptorBak extends ExchangeInterceptor {

    @Override
    protected void doIntercept() {
    }

    @Override
    protected boolean needIntercept() {
        return context.chooseTargetResult == null;
    }
}
