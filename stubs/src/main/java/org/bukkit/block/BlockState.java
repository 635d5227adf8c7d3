// A stand-in for the Bukkit server API, written for HopperProMax: only the members it calls.
package org.bukkit.block;

/**
 * The state of a block.
 */
public interface BlockState
{
}
