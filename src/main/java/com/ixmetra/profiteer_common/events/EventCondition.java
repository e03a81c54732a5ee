package com.ixmetra.profiteer_common.events;

/**
 * Conditions checked against an event report
 *
 */
interface EventCondition
{
    /**
     * Both methods take the same report; the distinction between them lies in the implementations.
     */
    boolean isMet(EventReport report);
    boolean isMetBy(EventReport report);
}
