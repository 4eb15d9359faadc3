/*
 * Pairs one connection thread with the parser that frames its traffic. The manager keeps these
 * pairs in its pool. clear() detaches both fields, so getSession() no longer matches a removed
 * session.
 */
package com.selveto.hyperterminal.transport.bt.spp;

import com.selveto.hyperterminal.transport.utils.CommandStreamParser;

import java.util.Objects;

public class BluetoothSPPSession {
    public SPPConnectionThread connectionThread;
    public CommandStreamParser commandParser;
    
    public BluetoothSPPSession(SPPConnectionThread connectionThread, CommandStreamParser commandParser) {
        this.connectionThread = connectionThread;
        this.commandParser = commandParser;
    }
    
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        BluetoothSPPSession that = (BluetoothSPPSession) o;
        // Equal when both fields are equal, so two cleared sessions compare equal because both
        // fields are null.
        return Objects.equals(connectionThread, that.connectionThread) && Objects.equals(commandParser, that.commandParser);
    }
    
    @Override
    public int hashCode() {
        return Objects.hash(connectionThread, commandParser);
    }
    
    /**
     * Only drops the references; stopping the thread is left to the callers, which shut it down
     * separately.
     */
    public void clear() {
        this.connectionThread = null;
        this.commandParser = null;
    }
}
