package com.newland.nsdk.cardemulation;

import com.newland.nsdk.cardemulation.utils.EmulateCardType;
import com.newland.nsdk.cardemulation.utils.NSDKCardEmulatorException;
import com.newland.nsdk.cardemulation.utils.PollingCardsListener;

/**
 * 检测器模块
 * <p>
 */
public interface CardDetector {

    /**
     * asynchronously poll cards.
     *
     * @param timeout  timeout in seconds
     * @param cardType polling task cardType
     * @param listener the listener to receive poll result.
     * @throws NSDKCardEmulatorException exception
     */
    void pollingCards(int timeout, EmulateCardType cardType, PollingCardsListener listener) throws NSDKCardEmulatorException;

    /**
     * stop polling cards.
     *
     * @throws NSDKCardEmulatorException exception
     */
    void stopPolling() throws NSDKCardEmulatorException;

}
