/*
 * Declares the storage operations for DiscoveredTerminal records. These are varargs writes
 * including insertOrUpdate, lookups by sn or by address, targeted updates of protocol version,
 * alias and refresh time, and reads that pair each terminal with its TerminalChannel or
 * TerminalService lists, either once or as LiveData.
 */
package com.selveto.hyperterminal.data.terminal;

import androidx.lifecycle.LiveData;

import com.selveto.hyperterminal.data.channel.TerminalChannel;
import com.selveto.hyperterminal.data.service.TerminalService;

import java.util.List;
import java.util.Map;

public interface DiscoveredTerminalDao {
    void insert(DiscoveredTerminal... discoveredTerminals);
    void update(DiscoveredTerminal... discoveredTerminals);
    void delete(DiscoveredTerminal... discoveredTerminals);
    void insertOrUpdate(DiscoveredTerminal... discoveredTerminals);

    List<DiscoveredTerminal> getDiscoveredTerminalList();
    /**
     * DiscoveredTerminal has no address field, so the address here is not one of the record's own
     * fields.
     */
    DiscoveredTerminal getDiscoveredTerminalByAddress(String address);

    List<DiscoveredTerminal> currentPeripheral();
    LiveData<Map<DiscoveredTerminal, List<TerminalChannel>>> observeCurrentPeripheral();

    /**
     * channelType is a plain int, matched against the same channel types that the observe queries
     * below take as lists.
     */
    List<DiscoveredTerminal> getAllPeripheralsByChannel(int channelType);

    void updateProtocolVersion(String sn, String protocolVersion);

    void updateProtocolVersionByAddress(String address, String protocolVersion);

    void updateTerminalAlias(String sn, String alias);

    // 刷新终端信息
    void refreshTerminal(String sn, long time);

    int getDistinctSnCount();

    List<DiscoveredTerminal> getDiscoveredCurrentTerminalList();
    DiscoveredTerminal getDiscoveredTerminalBySn(String sn);

    /**
     * The int filter here is named hyperTerminalItemStatus, while the two overloads below name
     * theirs status.
     */
    LiveData<Map<DiscoveredTerminal, List<TerminalService>>> observeCurrentAvailableTerminals(List<Integer> channelTypeList, int hyperTerminalItemStatus);

    LiveData<Map<DiscoveredTerminal, List<TerminalService>>> observeCurrentAvailableTerminalServices(String model, String service, List<Integer> channelTypeList, int status);

    /**
     * This overload puts sn before model and service, and all three are Strings, so a swapped
     * argument still compiles. Callers must keep the order sn, model, service.
     */
    LiveData<Map<DiscoveredTerminal, List<TerminalService>>> observeCurrentAvailableTerminalServices(String sn, String model, String service, List<Integer> channelTypeList, int status);

    List<DiscoveredTerminal> getDiscoverTerminalByService(String service);

    /**
     * A synchronous form filtered by channel types only, returning the terminal-to-services map
     * directly instead of through LiveData.
     */
    Map<DiscoveredTerminal, List<TerminalService>> getCurrentAvailableTerminals(List<Integer> channels);
}
