/*
 * Chooses a relay target for an exchange that has none yet, using remembered choices and settings
 * from the local database. doIntercept tries these in order: a remote access address in the
 * request; then handleSnAndServiceId, for requests that name a recipient sn or a service id or
 * that match the REMEMBER_SERVICE setting; then a remembered record of type 'onlyLocal'; then the
 * record for the exchange's own service type; and last, any record with strategy 2. A settled
 * target is stored in context.chooseTargetResult. Otherwise the request keeps hints such as
 * rememberOption, recipientPartyId or serviceId, or the exchange is rejected or ended.
 * handleRememberedService checks one remembered record against the terminal services that are
 * available now.
 */
package com.selveto.hyperterminal.core.controller.interceptors;

import android.text.TextUtils;

import com.selveto.hyperterminal.core.choosetarget.ChooseTargetResult;
import com.selveto.hyperterminal.core.controller.interceptors.base.ExchangeInterceptor;
import com.selveto.hyperterminal.data.HyperTerminalDatabase;
import com.selveto.hyperterminal.data.remember.RememberService;
import com.selveto.hyperterminal.data.remember.RememberServiceDao;
import com.selveto.hyperterminal.data.service.TerminalService;
import com.selveto.hyperterminal.data.service.TerminalServiceDao;
import com.selveto.hyperterminal.data.setting.Setting;
import com.selveto.nexo.base.utils.NullUtils;
import com.selveto.nexo.base.utils.ParamsUtils;
import com.selveto.nexo.scap.casp.msgdef.message.datatypes.codeset.others.RejectReason1Code;
import com.selveto.nexo.scap.retailer.sdk.framework.base.ExchangeResult;

import java.util.List;
import java.util.Objects;

import timber.log.Timber;

public class QueryRememberInterceptor extends ExchangeInterceptor {

    @Override
    protected void doIntercept() {
        RememberServiceDao rememberServiceDao = HyperTerminalDatabase.getInstance().rememberServiceDao();
        TerminalServiceDao service = HyperTerminalDatabase.getInstance().terminalServiceDao();

        String address = NullUtils.nullSafeGet(() -> context.exchangeRequest.remoteAccessAddress);
        // A non-empty remote access address wins over every remembered choice. The request itself
        // becomes the target and no remembered record is read.
        if (!TextUtils.isEmpty(address)) {
            context.chooseTargetResult = new ChooseTargetResult(context.exchangeRequest);
            return;
        }
        // A true result means the request was settled or rejected from its own sn, its service id
        // or the REMEMBER_SERVICE setting, so none of the type-based lookups below run.
        if(handleSnAndServiceId(rememberServiceDao,service))
        {
            return;
        }



        Timber.d("getRememberServiceByService TerminalServiceConst.SERVICE_ONLY_LOCAL");
        // The 'onlyLocal' record is checked before the exchange's own type.
        // handleRememberedService always returns true, so any such record ends the lookup here,
        // even when it only set rememberOption.
        RememberService rememberOnlyLocalService = rememberServiceDao.getRememberServiceByServiceType("onlyLocal");
        if (rememberOnlyLocalService!=null&&handleRememberedService(rememberOnlyLocalService,service)) {
            return;
        }


        Timber.d("getRememberServiceByService TerminalServiceConst.SERVICE_ALL");
        // Looks up the record for the exchange's own service type. The record's rememberStrategy
        // picks one of the three branches below.
        RememberService rememberService = rememberServiceDao.getRememberServiceByServiceType(context.exchange.serviceType);
        if (rememberService != null) {
            Timber.d("getRememberServiceByService handleRememberedService");
            // Strategy 1 resolves the exact remembered service. If that fails, it uses the
            // terminal's single available service of this type, as handleRememberedService does.
            if(rememberService.rememberStrategy == 1)
            {
                Timber.d("getRememberServiceByService REMEMBER_STRAGETY_THIS_SERVICE");
                handleRememberedService(rememberService,service);
            }
            else if(rememberService.rememberStrategy == 2)
            {

                // Strategy 2 pins the remembered terminal sn. A target is chosen only when that
                // terminal offers exactly one available service of this type. Otherwise the sn and
                // option stay on the request for later steps.
                Timber.d("getRememberServiceByService REMEMBER_STRAGETY_THIS_TERMINAL");
                context.exchangeRequest.recipientPartyId = rememberService.sn;
                context.exchangeRequest.rememberOption = rememberService.rememberStrategy;
                List<TerminalService> terminalServices = service.getServiceInAvailableTerminalBySn(rememberService.sn, context.exchange.serviceType, null);
                if (terminalServices != null && !terminalServices.isEmpty()) {
                    if (terminalServices.size() == 1) {
                        context.exchangeRequest.serviceId = terminalServices.get(0).serviceId;
                        context.exchangeRequest.packageName = terminalServices.get(0).packageName;
                        context.chooseTargetResult = new ChooseTargetResult(context.exchangeRequest);
                    }
                }
            }
             else {
                Timber.d("getRememberServiceByService Choose Everytime");
                // Any other strategy value only copies the strategy onto the request and leaves
                // the target unchosen.
                context.exchangeRequest.rememberOption = rememberService.rememberStrategy;
            }
        } else {
            // With no record for this service type, falls back to any record with strategy 2 and
            // treats its terminal like the strategy-2 branch above. Here the single match's own sn
            // also overwrites recipientPartyId.
            rememberService = rememberServiceDao.getRememberServiceByStrategy(2);
            if (rememberService != null) {
                context.exchangeRequest.rememberOption = 2;
                context.exchangeRequest.recipientPartyId = rememberService.sn;

                List<TerminalService> terminalServices = service.getServiceInAvailableTerminalBySn(rememberService.sn, context.exchange.serviceType, null);
                if (terminalServices != null && !terminalServices.isEmpty()) {
                    if (terminalServices.size() == 1) {
                        context.exchangeRequest.serviceId = terminalServices.get(0).serviceId;
                        context.exchangeRequest.packageName = terminalServices.get(0).packageName;
                        context.exchangeRequest.recipientPartyId = terminalServices.get(0).sn;
                        context.chooseTargetResult = new ChooseTargetResult(context.exchangeRequest);
                    }
                }

                return;

            } else {
                Timber.d("getRememberServiceByService nothing get"+context.exchange.serviceType);
                // With nothing remembered at all, an 'Abort' exchange ends at once with a result
                // built from the request. Every other type only gets rememberOption 2.
                if (!Objects.equals(context.exchange.serviceType, "Abort"))
                    context.exchangeRequest.rememberOption = 2;
                else
                    onResult(true, new ExchangeResult(context.exchangeRequest));
            }
        }


    }
    /**
     * Handles requests that name a recipient sn, a service id, or neither. Returns false only when
     * nothing was settled.
     */
    private boolean handleSnAndServiceId(RememberServiceDao rememberDao,TerminalServiceDao terminalDao){
        // Case 1 covers requests with neither a recipient nor a service id. The REMEMBER_SERVICE
        // setting value is used as a service id and matched against the exchange's type. This
        // branch returns true only when that match list is non-empty; otherwise it falls through
        // to return false.
        if (TextUtils.isEmpty(context.exchangeRequest.recipientPartyId) && TextUtils.isEmpty(context.exchangeRequest.serviceId)) {
            Setting setting = HyperTerminalDatabase.getInstance().settingsDao().getSettingsByKey("REMEMBER_SERVICE");
            if (setting != null) {
                List<TerminalService> terminalServiceList = terminalDao.getServiceByServiceIdAndType(setting.value,context.exchange.serviceType);
                if(terminalServiceList!=null&&!terminalServiceList.isEmpty()){
                    // With exactly one match, that service's terminal becomes the target. With
                    // several, a remembered record for that service id and type decides. Without
                    // such a record, the first match's service id and package are used but
                    // recipientPartyId is left unset.
                    if(terminalServiceList.size()==1){
                        context.exchangeRequest.serviceId = terminalServiceList.get(0).serviceId;
                        context.exchangeRequest.packageName = terminalServiceList.get(0).packageName;
                        context.exchangeRequest.recipientPartyId = terminalServiceList.get(0).sn;
                        context.exchangeRequest.rememberOption = ParamsUtils.getInt("RememberStragety", 2);
                        context.chooseTargetResult = new ChooseTargetResult(context.exchangeRequest);

                    }else{
                        RememberService rememberService=rememberDao.getRememberByServiceIdAndType(setting.value,context.exchange.serviceType);
                        if(rememberService!=null){
                            handleRememberedService(rememberService,terminalDao);
                        }else{
                            context.exchangeRequest.serviceId = terminalServiceList.get(0).serviceId;
                            context.exchangeRequest.packageName = terminalServiceList.get(0).packageName;
                            context.exchangeRequest.rememberOption = ParamsUtils.getInt("RememberStragety", 2);
                            context.chooseTargetResult = new ChooseTargetResult(context.exchangeRequest);
                        }
                    }
                    return true;
                }
            }
        } else {
            // Case 2 covers requests that give a recipient sn. This branch always returns true,
            // even when no service could be found on that terminal.
            if (!TextUtils.isEmpty(context.exchangeRequest.recipientPartyId)) {
                String targetSn = context.exchangeRequest.recipientPartyId;
                // A remembered record for this terminal and type is used only if it names a
                // service id. Otherwise the REMEMBER_SERVICE setting filters that terminal's
                // services, and the first match is taken.
                RememberService oldRemember = rememberDao.getRememberedOnTerminalAndServiceType(targetSn,context.exchange.serviceType);
                if (oldRemember != null&&!TextUtils.isEmpty(oldRemember.serviceId)){
                    handleRememberedService(oldRemember,terminalDao);
                }
                else {
                    Setting setting = HyperTerminalDatabase.getInstance().settingsDao().getSettingsByKey("REMEMBER_SERVICE");
                    if (setting != null) {
                        List<TerminalService> terminalServiceList = terminalDao.getServiceInAvailableTerminalBySn(targetSn,context.exchange.serviceType,setting.value);
                        if(terminalServiceList!=null&&!terminalServiceList.isEmpty()){
                            context.exchangeRequest.serviceId = terminalServiceList.get(0).serviceId;
                            context.exchangeRequest.packageName = terminalServiceList.get(0).packageName;
                            context.exchangeRequest.recipientPartyId = terminalServiceList.get(0).sn;
                            context.exchangeRequest.rememberOption = ParamsUtils.getInt("RememberStragety", 2);
                            context.chooseTargetResult = new ChooseTargetResult(context.exchangeRequest);
                            return true;
                        }
                    }
                    // Last resort for the named terminal: all of its available services of this
                    // type. One match becomes the target. Several only keep the sn and set
                    // rememberOption. An empty or null list leaves the request unchanged.
                    List<TerminalService> terminalServices = terminalDao.getServiceInAvailableTerminalBySn(targetSn,context.exchange.serviceType,null);
                    if(terminalServices!=null&&terminalServices.size()>0){
                        if(terminalServices.size()==1){
                            context.exchangeRequest.recipientPartyId = targetSn;
                            context.exchangeRequest.serviceId = terminalServices.get(0).serviceId;
                            context.exchangeRequest.packageName = terminalServices.get(0).packageName;
                            context.exchangeRequest.rememberOption = ParamsUtils.getInt("RememberStragety", 2);
                            context.chooseTargetResult = new ChooseTargetResult(context.exchangeRequest);

                        }else{
                            context.exchangeRequest.rememberOption = ParamsUtils.getInt("RememberStragety", 2);
                            context.exchangeRequest.recipientPartyId = targetSn;
                        }
                    }

                }
                return true;
            } else if (!TextUtils.isEmpty(context.exchangeRequest.serviceId)) {
                String serviceId = context.exchangeRequest.serviceId;
                RememberService historyRemember = rememberDao.getRememberServiceByServiceId(context.exchange.serviceId);
                if (historyRemember != null) {
                    handleRememberedService(historyRemember,terminalDao);
                    return true;
                }
                historyRemember =rememberDao.getRememberServiceByServiceType(context.exchange.serviceType);
                // The default option is set first and then replaced by the type record's strategy
                // whenever that record exists, even if the record is not used afterwards.
                context.exchangeRequest.rememberOption = ParamsUtils.getInt("RememberStragety", 2);
                if(historyRemember!=null) {
                    context.exchangeRequest.rememberOption = historyRemember.rememberStrategy;
                    if (TextUtils.isEmpty(historyRemember.serviceId) || historyRemember.serviceId.equals(serviceId)) {
                        handleRememberedService(historyRemember, terminalDao);
                        return true;
                    }
                }
                Setting setting = HyperTerminalDatabase.getInstance().settingsDao().getSettingsByKey("REMEMBER_DEVICE");
                if(setting!=null) {
                    // The REMEMBER_DEVICE value serves as the terminal sn, and the requested
                    // service id serves as the filter. The first match is taken.
                    List<TerminalService> terminalServices = terminalDao.getServiceInAvailableTerminalBySn(setting.value,context.exchange.serviceType,serviceId);
                    if(terminalServices!=null&&!terminalServices.isEmpty()){
                        context.exchangeRequest.recipientPartyId = setting.value;
                        context.exchangeRequest.serviceId = terminalServices.get(0).serviceId;
                        context.exchangeRequest.packageName = terminalServices.get(0).packageName;
                        context.exchangeRequest.rememberOption = ParamsUtils.getInt("RememberStragety", 2);
                        context.chooseTargetResult = new ChooseTargetResult(context.exchangeRequest);
                        return true;
                    }
                }
                List<TerminalService> serviceList = terminalDao.getServiceByServiceIdAndType(serviceId,context.exchange.serviceType);
                // When no terminal offers this service id for this type, the exchange is rejected
                // with UNPR.
                if(serviceList==null||serviceList.size()==0){
                    onReject(RejectReason1Code.UNPR,"Service not supported!");
                    return true;
                }else{
                    // A single provider sets only packageName and the target and leaves
                    // recipientPartyId as it was. Several providers leave the target unset and
                    // keep the service id for later steps.
                    if(serviceList.size()==1){
                        context.exchangeRequest.packageName = serviceList.get(0).packageName;
                        context.chooseTargetResult = new ChooseTargetResult(context.exchangeRequest);
                    } else {
                        context.exchangeRequest.serviceId = serviceId;
                    }
                }
                return true;
            }
        }
        return false;
    }
    /**
     * Resolves one remembered record. It first tries an exact match on the record's sn, the
     * exchange's type and the record's service id. Failing that, it lists the terminal's available
     * services of this type. Exactly one with a service id becomes the target, with the record
     * patched to it. One without a service id, or several, copy the record's strategy to
     * rememberOption. An empty or null list sets option 2. Every path returns true.
     */
    private boolean handleRememberedService(RememberService remembered, TerminalServiceDao terminalDao) {
        TerminalService terminalService = terminalDao.getAccurateService(remembered.sn, context.exchange.serviceType,remembered.serviceId);
        // The returned service's type is compared again. A service of another type falls through
        // to the list lookup.
        if (terminalService != null && terminalService.serviceType.equals(context.exchange.serviceType)) {
            Timber.d("getRememberServiceByService terminalService.serviceType.equals(context.exchange.serviceType)");
            // The record itself is handed to ChooseTargetResult, so its serviceType is overwritten
            // with the exchange's type first.
            remembered.serviceType = context.exchange.serviceType;
            context.chooseTargetResult = new ChooseTargetResult(remembered);
            return true;
        }
        List<TerminalService> list = terminalDao.getServiceInAvailableTerminalBySn(remembered.sn,context.exchange.serviceType,null);
        if(list!=null){
            Timber.d("getRememberServiceByService handleRememberedService"+list.size());
            if(list.size()==1){
                if(!TextUtils.isEmpty(list.get(0).serviceId)){
                    remembered.serviceType = context.exchange.serviceType;
                    remembered.serviceId = list.get(0).serviceId;
                    remembered.packageName = list.get(0).packageName;
                    context.chooseTargetResult = new ChooseTargetResult(remembered);
                }else {
                    context.exchangeRequest.rememberOption = remembered.rememberStrategy;
                }
            }else if(!list.isEmpty()){
                context.exchangeRequest.rememberOption = remembered.rememberStrategy;
            } else{
                context.exchangeRequest.rememberOption = 2;
            }
        } else{
            context.exchangeRequest.rememberOption = 2;
        }
        return true;
    }

    @Override
    protected boolean needIntercept() {
        // Skipped once an earlier step has already chosen a target.
        return context.chooseTargetResult == null;
    }
}
