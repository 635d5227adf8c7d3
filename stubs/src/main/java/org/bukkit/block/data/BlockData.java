// A stand-in for the Bukkit server API, written for HopperProMax: only the members it calls.
package org.bukkit.block.data;

/**
 * The data of a block.
 */
public interface BlockData
{
}
