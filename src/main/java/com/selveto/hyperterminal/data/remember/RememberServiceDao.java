/*
 * Declares the storage operations for remembered service choices. These are inserts, updates,
 * deletes and lookups keyed by service type, terminal sn, service id, category or strategy, plus a
 * LiveData observer for one service id and type pair. Only deleteAndInsert has a body here.
 */
package com.selveto.hyperterminal.data.remember;

import androidx.lifecycle.LiveData;

import java.util.List;

public interface RememberServiceDao {

    void insert(RememberService... services);

    void update(RememberService... services);

    void delete(RememberService... services);

    void deleteByServiceTypeList(List<String> ServiceTypeList);

    void deleteAll();

    List<RememberService> getAllRememberService();

    void deleteByServiceType(String serviceType);

    void deleteBySn(String sn);

    void deleteBySnAndServiceType(String sn, String serviceType);

    void deleteByCategory(List<String> categories);

    void deleteByCategory(String category);

    void deleteExceptPassThrough();

    RememberService getRememberServiceByServiceType(String serviceType);

    RememberService getRememberServiceByStrategy(int strategy);

    RememberService getRememberServiceByTypeAndStrategy(String serviceType, int strategy);

    void deleteByStrategy(int strategy);

    void deleteRememberTerminal();

    RememberService getRememberServiceByServiceId(String serviceId);

    RememberService getRememberByServiceIdAndType(String serviceId, String serviceType);

    List<RememberService> getRememberByServiceIdAndSn(String serviceId, String sn);

    List<RememberService> getRememberedServiceOnDedicateTerminal(String sn, String serviceType);

    RememberService getRememberedOnTerminalAndServiceType(String sn, String serviceType);

    LiveData<RememberService> observeRememberServiceByService(String serviceId, String serviceType);

    void insertOrUpdate(RememberService... services);

    /**
     * Runs the delete before the upsert, so when a type is both in the list and among the
     * remembers, the new entry survives. A null or empty list skips the delete, and null or empty
     * remembers skip the insert, so passing both empty does nothing.
     */
    default void deleteAndInsert(List<String> serviceTypeList, RememberService... remembers) {
        if (serviceTypeList != null && !serviceTypeList.isEmpty()) {
            deleteByServiceTypeList(serviceTypeList);
        }
        if (remembers != null && remembers.length > 0) {
            insertOrUpdate(remembers);
        }
    }
}
