/*
 * A final class with no declared fields, methods or constructors.
 */
package com.ixmetra.profiteer_common_pro;

public final class EmptyMarker {
}
