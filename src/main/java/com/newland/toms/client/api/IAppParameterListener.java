package com.newland.toms.client.api;

/**
 * The older listener, registered per package: it receives both the parameter file results and the
 * update notices.
 */
public interface IAppParameterListener extends IAppParameterFileListener, IAppParameterUpdateListener {
}
