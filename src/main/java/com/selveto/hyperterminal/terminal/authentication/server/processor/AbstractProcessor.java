/*
 * Base for the authentication processors: the constructor stores the decoded request, and each
 * subclass's execute() builds its response from it.
 */
package com.selveto.hyperterminal.terminal.authentication.server.processor;

import com.selveto.hyperterminal.terminal.authentication.message.BaseRequest;
import com.selveto.hyperterminal.terminal.authentication.message.BaseResponse;

public abstract class AbstractProcessor<Req extends BaseRequest, Res extends BaseResponse> {

    Req request;

    public AbstractProcessor(Req data) {
        this.request = data;
    }


    public abstract Res execute();

}
