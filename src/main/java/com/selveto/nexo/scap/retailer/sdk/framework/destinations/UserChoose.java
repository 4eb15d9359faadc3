/*
 * Sets how the recipient remembers a choice, written as the int value of a RememberType.
 */
package com.selveto.nexo.scap.retailer.sdk.framework.destinations;

import com.selveto.nexo.scap.retailer.sdk.framework.Destination;

/**
 * 是否记住用户选择
 */
public class UserChoose extends Destination
{
    private final RememberType rememberType;

    /**
     * The ints are 0, 1 and 2 in declaration order. For example, REMEMBER_THIS_TERMINAL gives
     * rememberOption 2.
     */
    public enum RememberType
    {
        REMEMBER_CHOOSE_EVERYTIME(0), REMEMBER_THIS_SERVICE(1), REMEMBER_THIS_TERMINAL(2);

        public final int value;

        RememberType(int value)
        {
            this.value = value;
        }
    }

    UserChoose(RememberType rememberType)
    {
        this.rememberType = rememberType;
    }

    @Override
    public void doApply()
    {
        // rememberType must be non-null here, or reading .value throws.
        recipientParty.rememberOption = rememberType.value;
    }
}
