/*
 * Single-method contract for objects that can be told to stop.
 */
package com.ixmetra.profiteer_common.utils;

public interface Stoppable{
    void stop();
}
