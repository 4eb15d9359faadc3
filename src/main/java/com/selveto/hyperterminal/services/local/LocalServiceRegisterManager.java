/*
 * Turns a service app's registration broadcast into stored TerminalService rows for this device.
 * registerService reads the parcelable list and the package name from the intent. Then, in one DAO
 * callback, it replaces everything stored for that package: old rows are deleted first, and
 * toTerminalServices expands each HiServiceRegisterInfo into one row per service method. The
 * manager is an eagerly created singleton reached through getInstance.
 */
package com.selveto.hyperterminal.services.local;

import android.content.Intent;
import android.os.Parcelable;

import com.blankj.utilcode.util.CollectionUtils;
import com.selveto.hiservices.services.register.HiServiceRegisterInfo;
import com.selveto.hyperterminal.data.HyperTerminalDatabase;
import com.selveto.hyperterminal.data.service.ServiceCategoryUtils;
import com.selveto.hyperterminal.data.service.TerminalService;
import com.selveto.nexo.base.utils.DeviceIdentifierUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

public class LocalServiceRegisterManager {

    private static LocalServiceRegisterManager mInstance = new LocalServiceRegisterManager();

    public static LocalServiceRegisterManager getInstance(){
        return mInstance;
    }


    private LocalServiceRegisterManager(){

    }

    public void registerService(Intent intent){
        if(intent == null){return;}
        ArrayList<Parcelable> list = new ArrayList<>();
        try {
            // If the extra is missing or cannot be read, the exception is printed and the list
            // stays empty, which still leads to the package's rows being deleted.
            list.addAll(intent.getParcelableArrayListExtra("HISERVICE_REGISTER_INFO"));
        } catch (Exception e) {
            e.printStackTrace();
        }
        String pkgName = intent.getStringExtra("SERVICE_PKG");

        //入库服务注册信息
        HyperTerminalDatabase.doWithTerminalServiceDao(terminalServiceDao -> {
            // Deletion runs before the empty check, so a registration carrying no services clears
            // the package from this device.
            terminalServiceDao.deleteTerminalByPackage(pkgName, DeviceIdentifierUtils.getIdentifier());
            if (CollectionUtils.isEmpty(list)) {
                return;
            }

            // Every parcelable is cast to HiServiceRegisterInfo and each yields zero or more rows,
            // so two infos with 2 and 3 methods insert 5 rows.
            terminalServiceDao.insert(list.stream().flatMap(parcelable->toTerminalServices((HiServiceRegisterInfo) parcelable,pkgName).stream()).collect(Collectors.toList()).toArray(new TerminalService[0]));

        });

    }

    /**
     * Builds one enabled row per entry of serviceMethodList, taking type and type name from the
     * method and id, name and protocol version from the info; an empty list gives an empty result.
     */
    public List<TerminalService> toTerminalServices(HiServiceRegisterInfo hiServiceRegisterInfo,String pkgName ){
        if (CollectionUtils.isEmpty(hiServiceRegisterInfo.serviceMethodList)) {
            return new ArrayList<>();
        }

        return hiServiceRegisterInfo.serviceMethodList.stream().map(serviceMethodInfo -> {
            TerminalService terminalService = new TerminalService();
            terminalService.sn = DeviceIdentifierUtils.getIdentifier();
            terminalService.serviceType = serviceMethodInfo.serviceType;
            terminalService.serviceTypeName = serviceMethodInfo.serviceTypeName;
            terminalService.serviceId = hiServiceRegisterInfo.serviceId;
            terminalService.serviceName = hiServiceRegisterInfo.serviceName;
            terminalService.packageName = pkgName;
            terminalService.isEnabled = 1;
            // The timestamp is read per row, so rows built in one call can differ slightly.
            terminalService.updateTime = System.currentTimeMillis();
            // The category is derived from the method's serviceType, not from the info.
            terminalService.serviceCategory = ServiceCategoryUtils.getServiceCategory(serviceMethodInfo.serviceType);
            terminalService.protocolVersion = hiServiceRegisterInfo.protocolVersion;
            return terminalService;
        }).collect(Collectors.toList());

    }
}
