/*
 * One row of TerminalServiceDao's per-type count query: a service type with its remote and local
 * counts, plus package-private references.
 */
package com.selveto.hyperterminal.data.service;

import com.selveto.hyperterminal.data.remember.RememberService;
import com.selveto.hyperterminal.data.terminal.DiscoveredTerminal;

public class RememberOptionsBean {

    RememberService remembered;
    DiscoveredTerminal terminal;
    TerminalService terminalService;
    public String serviceType;
    public int remoteCount;
    public int localCount;
}
