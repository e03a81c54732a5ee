/*
 * Declares a final class with no fields or methods, so it holds no resource values.
 */
package com.ixmetra.profiteer_common;

public final class EmptyResources {
}
