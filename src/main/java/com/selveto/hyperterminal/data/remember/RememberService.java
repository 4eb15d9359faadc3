package com.selveto.hyperterminal.data.remember;

import com.selveto.hyperterminal.core.choosetarget.views.HyperTerminalItemBean;

/**
 * A service choice remembered for the user: service type, providing terminal (sn),
 * provider package name and service id.
 */
public class RememberService {

    public String serviceType;
    public String sn;
    public String packageName;
    public String serviceId;
    public Long createTime;

    /**
     * remember service strategy
     */
    public Integer rememberStrategy;

    public Integer rsId;

    public Integer screenId;

    /**
     * Leaves every field null.
     */
    public RememberService() {
    }

    /**
     * constructor, create from remember
     * @param remember
     */
    public RememberService(HyperTerminalItemBean remember) {
        this.serviceType = remember.serviceType;
        this.sn = remember.sn;
        this.packageName = remember.packageName;
        this.serviceId = remember.serviceId;
        this.createTime = System.currentTimeMillis();

    }

    /**
     * constructor, create from remember with screen id
     * @param remember
     * @param screenId
     */
    public RememberService(HyperTerminalItemBean remember, Integer screenId){
        // Delegating first means createTime is set by this constructor too.
        this(remember);
        this.screenId = screenId;
    }

}
