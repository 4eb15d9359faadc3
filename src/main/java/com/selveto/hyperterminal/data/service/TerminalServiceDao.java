/*
 * Declares the storage operations for TerminalService rows. These are inserts, updates and
 * deletes, lookups by terminal sn, package, service id, type or category, and LiveData observers
 * that deliver the results as they change. It also declares aggregate queries that return distinct
 * types, type names, per-type counts as RememberOptionsBean and discovery results as
 * DiscoverServiceInfo. Several methods take the onlyLocal string as a parameter. The interface
 * holds no bodies, so all behavior lives in its implementation.
 */
package com.selveto.hyperterminal.data.service;

import androidx.lifecycle.LiveData;

import java.util.List;

public interface TerminalServiceDao {

    void insert(TerminalService... items);

    void update(TerminalService... item);

    void delete(TerminalService... item);

    List<TerminalService> getAllTerminalService();

    List<TerminalService> getAllTerminalServiceBySn(String sn);

    LiveData<List<TerminalService>> observeTerminalServiceBySn(String sn);

    List<TerminalService> getAvailableTerminalService();

    //查询一个POS，上连接了哪几个包名
    List<String> getAllPackagesOnSingleTerminal(String sn);

    void deleteTerminalBySn(String sn);

    void deleteTerminalByPackage(String selfSn, String packageName);

    void refreshTimeForTerminal(String sn, Long updateTime);

    void deleteWithoutSelf(String sn);

    List<TerminalService> getServiceByServiceIdAndType(String serviceId, String serviceType);

    LiveData<TerminalService> observeAccurateService(String sn, String packageName, String serviceId, String serviceType);

    /**
     * Unlike observeAccurateService, it has no serviceType parameter and returns a single row
     * directly instead of LiveData.
     */
    TerminalService getAccurateService(String sn, String packageName, String serviceId);

    List<String> getDistinctServiceTypes();

    String getServiceTypeNameByServiceType(String serviceType);

    /**
     * Only serviceType, remoteCount and localCount on each result are public. The remembered,
     * terminal and terminalService fields can be read only from inside the data.service package.
     */
    List<RememberOptionsBean> getTerminalServiceCountByType(String serviceType);

    List<TerminalService> getAvailableTerminalServiceByType(String serviceType);

    /**
     * The results come back as DiscoverServiceInfo, whose toTerminalService replaces null strings
     * other than sn with empty ones.
     */
    List<DiscoverServiceInfo> getAvailableTerminalServiceForDiscover(String serviceType);

    List<TerminalService> getServicesByCategoryAndSn(String category, String sn);

    List<TerminalService> getServicesByCategory(String category);

    List<TerminalService> getServiceInBySnAndServiceId(String sn, String serviceId);

    List<TerminalService> getServiceInAvailableTerminalBySn(String sn, String serviceId, String serviceType);


    List<TerminalService> getServicesByDestination(String sn, String packageName, String serviceId, String serviceType);

    LiveData<List<TerminalService>> observeAvailableTerminalAvailableServiceBySn(String sn, String serviceId, String serviceType);

    List<TerminalService> getAvailableTerminalServiceBySn(String sn);

    List<TerminalService> getCurrentServiceInAvailableTerminalBySn(String sn, String serviceId, String serviceType);

    List<TerminalService> getAllTerminalServiceExcludeSn(String sn, String onlyLocal);

    /**
     * isEnabled is a plain int here, while TerminalService names 0 and 1 as SERVICE_DISABLE and
     * SERVICE_ENABLE.
     */
    void updateLocalEnableStatus(String onlyLocal, int isEnabled);

    /**
     * It takes the same int enable value as updateLocalEnableStatus, plus an updateTime that, like
     * the other times on TerminalService, is a Long and may be null.
     */
    void updateServiceEnableStatus(String serviceId, String onlyLocal, int isEnabled, Long updateTime);

    void insertOrUpdate(TerminalService... terminalServices);
}
