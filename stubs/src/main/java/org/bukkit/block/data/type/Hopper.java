// A stand-in for the Bukkit server API, written for HopperProMax: only the members it calls.
package org.bukkit.block.data.type;

import org.bukkit.block.data.BlockData;

/**
 * The data of a hopper block.
 */
public interface Hopper extends BlockData
{
    /** Tells whether the hopper is enabled: false while it is locked (powered). */
    boolean isEnabled();
}
