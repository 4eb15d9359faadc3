/*
 * Declares the administrative exchange builders, one method per operation, each taking its
 * parameter type and returning an Exchange typed by the matching result. AdministrativeService
 * implements every method by wrapping the parameter in a new anonymous Exchange subclass and
 * returning it without sending it.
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

public interface IAdministrativeService {

    /**
     * The general administrative exchange and the reversal-flag clearing exchange below use
     * distinct param and result types, so their results cannot be mixed up at compile time.
     */
    Exchange<AdministrativeResult> newAdministrativeExchange(AdministrativeParam administrativeParam);

    Exchange<ClearReversalFlagResult> newClearReversalFlagExchange(ClearReversalFlagParam clearReversalFlagParam);

    Exchange<DiagnosisResult> newDiagnosisExchange(DiagnosisParam diagnosisParam);

    /**
     * The contract sets no order between login and logout or between any other methods here, and
     * each builder stands alone.
     */
    Exchange<LoginResult> newLoginExchange(LoginParam loginParam);

    Exchange<LogoutResult> newLogoutExchange(LogoutParam logoutParam);

    Exchange<ActivateCardBrandResult> newActivateCardBrandExchange(ActivateCardBrandParam param);

}
