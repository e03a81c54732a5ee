/*
 * Abstract holder of one int that setValue clamps at zero. Any negative input is stored as 0, and
 * a new instance starts at 0.
 */
package com.ixmetra.profiteer_common.data;

public abstract class BoundedValue {
    private int value;

    protected BoundedValue(int initialValue) {
        value = 0;
    }

    public int getValue() {
        return value;
    }

    public void setValue(int value) {
        this.value = Math.max(0, value);
    }
}
