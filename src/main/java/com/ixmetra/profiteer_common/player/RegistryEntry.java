/*
 * Immutable pair of a name and an enabled flag, collected in EntryRegistry.entries.
 */
package com.ixmetra.profiteer_common.player;

public class RegistryEntry {
    public final String name;
    public final boolean enabled;

    public RegistryEntry(String name, boolean enabled) {
        this.name = name;
        this.enabled = enabled;
    }
}
