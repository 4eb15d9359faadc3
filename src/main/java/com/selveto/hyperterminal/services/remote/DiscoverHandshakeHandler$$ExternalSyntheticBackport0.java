/*
 * Declares an empty final class with no fields or methods in the remote services package.
 */
package com.selveto.hyperterminal.services.remote;

public final /* synthetic */ class DiscoverHandshakeHandler$$ExternalSyntheticBackport0 {
}
