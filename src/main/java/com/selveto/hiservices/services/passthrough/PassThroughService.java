package com.selveto.hiservices.services.passthrough;

import com.selveto.hiservices.annotations.HiServiceType;
import com.selveto.hiservices.services.service.HiServices;
import com.selveto.nexo.scap.retailer.sdk.modules.hi.service.passthrough.PassThroughParam;

import java.util.HashMap;

public abstract class PassThroughService extends HiServices  {
    /**
     * 透传接口
     */
    @HiServiceType(type = "PassThrough",typeName = "PassThrough")
    public void passThrough(PassThroughParam param, PassThroughCallback callback){
        // This default never calls the callback, so without an override the caller only ever sees
        // the in-progress notice.
        return;
    }

    public boolean needRegister(){
        return true;
    }
    /**
     * 此方法用于注册服务类型映射表
     * 上面标注的@HiServiceType为服务方法，为了不影响框架的业务类型，在这里可以做一个映射，映射的key是 @HiServiceType type
     * 并且如果不想注册的话，string对应的boolean值写false
     */
    @Override
    public HashMap<String, Boolean> registerServiceTypeMapping() {
        // With the default true, null is returned as in HiServices; only a subclass returning
        // false gets "PassThrough" mapped to false.
        if(needRegister()){
            return null;
        }
        HashMap<String, Boolean> map = new HashMap();
        map.put("PassThrough",false);
        return map;
    }
}
