// A stand-in for the Bukkit server API, written for HopperProMax: only the members it calls.
package org.bukkit;

/**
 * The kinds of blocks and items; AIR is where nothing was placed.
 */
public enum Material
{
    /** No block. */
    AIR,
    /** A hopper block. */
    HOPPER,
    /** Dirt. */
    DIRT,
    /** Stone. */
    STONE,
    /** Cobblestone. */
    COBBLESTONE,
    /** A diamond. */
    DIAMOND,
    /** An iron ingot. */
    IRON_INGOT,
    /** A gold ingot. */
    GOLD_INGOT
}
