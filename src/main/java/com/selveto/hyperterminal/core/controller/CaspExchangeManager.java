/*
 * Keeps an in-memory cache of CaspExchange records, keyed by request id, in front of the database
 * DAO, as one eagerly created instance. Reads go to the cache first and fill it from the DAO on a
 * miss. Both update methods write the database and then the cache on a ThreadManager background
 * thread, so a getExchange made right after the call may not see the change. Every cache access
 * holds the lock on the exchanges map.
 */
package com.selveto.hyperterminal.core.controller;

import com.selveto.hyperterminal.core.choosetarget.ChooseTargetResult;
import com.selveto.hyperterminal.data.HyperTerminalDatabase;
import com.selveto.hyperterminal.data.exchange.CaspExchange;
import com.selveto.hyperterminal.data.exchange.CaspExchangeDao;
import com.selveto.nexo.base.thread.ThreadManager;
import com.selveto.nexo.base.utils.DeviceIdentifierUtils;
import com.selveto.nexo.scap.casp.msgdef.DocumentWrapper;

import java.util.HashMap;

import timber.log.Timber;

public class CaspExchangeManager {

    private static CaspExchangeManager instance = new CaspExchangeManager();
    private CaspExchangeDao dao;
    private HashMap<String, CaspExchange> exchanges;

    private CaspExchangeManager() {
        this.dao = HyperTerminalDatabase.getInstance().caspExchangeDao();
        this.exchanges = new HashMap<>();
    }

    public static CaspExchangeManager getInstance() {
        return instance;
    }

    public void updateExchange(CaspExchange exchange) {
        Timber.d("updateExchange called with exchange: %s", exchange);
        ThreadManager.execute(() -> {
            dao.update(exchange);
            synchronized (exchanges) {
                exchanges.put(exchange.requestId, exchange);
            }
        });
    }

    public void updateExchangeRelayTarget(String requestId, DocumentWrapper documentWrapper, ChooseTargetResult chooseTargetResult) {
        Timber.d("updateExchangeReqTarget called with requestId: %s, wrapper: %s, sn: %s", requestId, documentWrapper, chooseTargetResult);
        ThreadManager.execute(() -> {
            // The cached instance is changed in place, so anyone holding the same object sees the
            // new fields before the database write finishes.
            CaspExchange exchange = getExchange(requestId);
            exchange.serviceType = ServiceTypeExtractor.getInstance().extractServiceType(documentWrapper);
            exchange.packageName = chooseTargetResult.packageName;
            exchange.serviceId = chooseTargetResult.serviceId;
            exchange.relayTarget = chooseTargetResult.sn;
            // Status becomes relayed only when the chosen target's sn differs from this device's
            // identifier; a local target leaves the status unchanged.
            if (!DeviceIdentifierUtils.getIdentifier().equals(chooseTargetResult.sn)) {
                exchange.status = CaspExchange.EXCHANGE_STATUS_RELAYED;
            }
            dao.update(exchange);
            synchronized (exchanges) {
                exchanges.put(requestId, exchange);
            }
        });
    }

    public CaspExchange getExchange(String requestId) {
        Timber.d("getExchange called with requestId: %s", requestId);
        synchronized (exchanges) {
            CaspExchange result = exchanges.get(requestId);
            // A null database result is cached as null, which still counts as a miss, so the next
            // call queries again; the query runs while the lock is held.
            if (result == null) {
                result = dao.queryExchangeByRequestId(requestId);
                exchanges.put(requestId, result);
            }
            return result;
        }
    }

}
