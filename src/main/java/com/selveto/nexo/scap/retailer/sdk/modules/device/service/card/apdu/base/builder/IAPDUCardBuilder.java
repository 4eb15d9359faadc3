package com.selveto.nexo.scap.retailer.sdk.modules.device.service.card.apdu.base.builder;

/**
 * Interface marker for APDU card command builders.
 *
 * <p>This interface serves as a common type for all card-specific APDU builder implementations.
 */
public interface IAPDUCardBuilder {
}
