/*
 * Carries one terminal paired with one of its services to the ring view, copying fields from a
 * discovered terminal and a service record at construction. Three comparisons of rising strictness
 * decide how beans match: isIdEquals checks sn, model, alias, serviceType, packageName and
 * serviceId; isNeededToBeUpdatedInUI also checks status; isContentEquals also checks
 * lastDiscoverTime. The view uses isNeededToBeUpdatedInUI to find a bean to refresh with copyFrom,
 * and isIdEquals to find one to remove. Names, serviceTypeName, dotColor and the two flags never
 * take part in matching.
 */
package com.selveto.hyperterminal.core.choosetarget.views;

import com.blankj.utilcode.util.StringUtils;
import com.selveto.hyperterminal.data.service.TerminalService;
import com.selveto.hyperterminal.data.terminal.DiscoveredTerminal;
import com.selveto.nexo.base.utils.ListDiffUtils;

import java.util.Objects;

/**
 * Bean class for passing HyperTerminal data to UI layer
 * <p>
 * Responsibilities: Data transfer between data layer and UI layer
 * - Carry terminal information from discovery layer
 * - Provide data to HyperTerminalItem for rendering
 */
public class HyperTerminalItemBean implements ListDiffUtils.Diffable<HyperTerminalItemBean> {

    public String sn;
    public String model;
    public Integer status;
    public String alias;
    public Long lastDiscoverTime;
    public String serviceType;
    public String packageName;
    public String serviceTypeName;
    public String serviceId;// 服务标识，每个移动终端有唯一的一个
    public String serviceName;// 服务名称
    public boolean lastEnabled;
    public boolean showServiceName;

    /**
     * Not set by any constructor, so it stays 0 until setDotColor is called; it takes no part in
     * any comparison.
     */
    public int dotColor;


    /**
     * Both arguments are read directly, so neither may be null; lastEnabled and dotColor keep
     * their defaults.
     */
    public HyperTerminalItemBean(DiscoveredTerminal terminal, TerminalService service,
                                 boolean showServiceName) {
        this.sn = terminal.sn;
        this.model = terminal.model;
        this.lastDiscoverTime = terminal.lastDiscoverTime;
        this.status = terminal.status;
        this.alias = terminal.alias;

        this.serviceType = service.serviceType;
        this.packageName = service.packageName;
        this.serviceTypeName = service.serviceTypeName;
        this.serviceId = service.serviceId;
        this.serviceName = service.serviceName;
        this.showServiceName = showServiceName;
    }

    /**
     * Only sn and model are filled; status, alias, lastDiscoverTime and all service fields stay
     * null, so such a bean matches another only where those are null too, since StringUtils.equals
     * and Objects.equals treat two nulls as equal.
     */
    public HyperTerminalItemBean(DiscoveredTerminal terminal) {
        this.sn = terminal.sn;
        this.model = terminal.model;
    }
    public HyperTerminalItemBean() {
    }

    public int getDotColor() {
        return dotColor;
    }

    public void setDotColor(int dotColor) {
        this.dotColor = dotColor;
    }

    @Override
    public boolean isIdEquals(HyperTerminalItemBean newItem) {
        // Alias is part of identity, so a renamed terminal counts as a different item; status and
        // lastDiscoverTime are not, so a status change keeps the same identity.
        return StringUtils.equals(sn, newItem.sn)
                && StringUtils.equals(model, newItem.model)
                && StringUtils.equals(alias, newItem.alias)
                && StringUtils.equals(serviceType, newItem.serviceType)
                && StringUtils.equals(packageName, newItem.packageName)
                && StringUtils.equals(serviceId, newItem.serviceId);
    }


    @Override
    public boolean isContentEquals(HyperTerminalItemBean newItem) {
        // The strictest check: a rediscovery that only moves lastDiscoverTime, e.g. from 1000 to
        // 2000, already counts as changed content.
        return StringUtils.equals(sn, newItem.sn)
                && StringUtils.equals(model, newItem.model)
                && Objects.equals(status, newItem.status)
                && StringUtils.equals(alias, newItem.alias)
                && Objects.equals(lastDiscoverTime, newItem.lastDiscoverTime)
                && StringUtils.equals(serviceType, newItem.serviceType)
                && StringUtils.equals(packageName, newItem.packageName)
                && StringUtils.equals(serviceId, newItem.serviceId);
    }

    public boolean isNeededToBeUpdatedInUI(HyperTerminalItemBean newItem) {
        // Same fields as isContentEquals except lastDiscoverTime, so a bean rediscovered with a
        // new timestamp but the same status still matches and is updated in place instead of being
        // added again.
        return StringUtils.equals(sn, newItem.sn)
                && StringUtils.equals(model, newItem.model)
                && Objects.equals(status, newItem.status)
                && StringUtils.equals(alias, newItem.alias)
                && StringUtils.equals(serviceType, newItem.serviceType)
                && StringUtils.equals(packageName, newItem.packageName)
                && StringUtils.equals(serviceId, newItem.serviceId)
                ;
    }

    /**
     * Only five fields are overwritten; service fields, showServiceName, lastEnabled and dotColor
     * keep their old values. Under the isNeededToBeUpdatedInUI match, sn, model, status and alias
     * are already equal, so in practice only lastDiscoverTime changes.
     */
    public void copyFrom(HyperTerminalItemBean newItem) {
        this.sn = newItem.sn;
        this.alias = newItem.alias;

        this.model = newItem.model;
        this.status = newItem.status;
        this.lastDiscoverTime = newItem.lastDiscoverTime;
    }

    /**
     * Used as the sort key when the view orders beans, so sn must be non-null by then.
     */
    public String getSn() {
        return sn;
    }

    @Override
    public String toString() {
        return "HyperTerminalItemBean{" +
                ", sn='" + sn + '\'' +
                ", model='" + model + '\'' +
                ", status=" + status +
                ", alias='" + alias + '\'' +
                ", lastDiscoverTime=" + lastDiscoverTime +
                ", serviceType='" + serviceType + '\'' +
                ", packageName='" + packageName + '\'' +
                ", serviceTypeName='" + serviceTypeName + '\'' +
                ", serviceId='" + serviceId + '\'' +
                ", serviceName='" + serviceName + '\'' +
                ", showServiceName=" + showServiceName +
                ", dotColor=" + dotColor +
                '}';
    }
}
