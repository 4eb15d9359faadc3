/*
 * Builds administrative exchanges. Each method wraps the given parameter in a new Exchange typed
 * by its matching result and returns it unsent. The empty braces make each one an anonymous
 * subclass, so its result type argument stays readable at runtime through the generic superclass,
 * which a plain constructor call would erase. No method checks its parameter, caches an instance
 * or shares state between calls.
 */
package com.selveto.nexo.scap.retailer.sdk.services;

import com.selveto.nexo.scap.retailer.sdk.framework.Exchange;
import com.selveto.nexo.scap.retailer.sdk.modules.administrative.service.activate.ActivateCardBrandParam;
import com.selveto.nexo.scap.retailer.sdk.modules.administrative.service.activate.ActivateCardBrandResult;
import com.selveto.nexo.scap.retailer.sdk.modules.administrative.service.administrative.AdministrativeParam;
import com.selveto.nexo.scap.retailer.sdk.modules.administrative.service.administrative.AdministrativeResult;
import com.selveto.nexo.scap.retailer.sdk.modules.administrative.service.administrative.clearreversalflag.ClearReversalFlagParam;
import com.selveto.nexo.scap.retailer.sdk.modules.administrative.service.administrative.clearreversalflag.ClearReversalFlagResult;
import com.selveto.nexo.scap.retailer.sdk.modules.administrative.service.diagnosis.DiagnosisParam;
import com.selveto.nexo.scap.retailer.sdk.modules.administrative.service.diagnosis.DiagnosisResult;
import com.selveto.nexo.scap.retailer.sdk.modules.administrative.service.login.LoginParam;
import com.selveto.nexo.scap.retailer.sdk.modules.administrative.service.login.LoginResult;
import com.selveto.nexo.scap.retailer.sdk.modules.administrative.service.logout.LogoutParam;
import com.selveto.nexo.scap.retailer.sdk.modules.administrative.service.logout.LogoutResult;

public class AdministrativeService implements IAdministrativeService {

    @Override
    public Exchange<AdministrativeResult> newAdministrativeExchange(AdministrativeParam param) {
        return new Exchange<AdministrativeResult>(param) {
        };
    }

    /**
     * Built the same way as any other administrative exchange, and nothing here ties it to an
     * earlier exchange.
     */
    @Override
    public Exchange<ClearReversalFlagResult> newClearReversalFlagExchange(ClearReversalFlagParam param) {
        return new Exchange<ClearReversalFlagResult>(param) {
        };
    }

    @Override
    public Exchange<DiagnosisResult> newDiagnosisExchange(DiagnosisParam param) {
        return new Exchange<DiagnosisResult>(param) {
        };
    }

    /**
     * Login and logout are built independently. This class enforces no order between them, so any
     * sequencing is left to the caller.
     */
    @Override
    public Exchange<LoginResult> newLoginExchange(LoginParam param) {
        return new Exchange<LoginResult>(param) {
        };
    }

    @Override
    public Exchange<LogoutResult> newLogoutExchange(LogoutParam param) {
        return new Exchange<LogoutResult>(param) {
        };
    }

    /**
     * Only the param and result types set this exchange apart from the others here.
     */
    @Override
    public Exchange<ActivateCardBrandResult> newActivateCardBrandExchange(ActivateCardBrandParam param) {
        return new Exchange<ActivateCardBrandResult>(param) {
        };
    }
}
