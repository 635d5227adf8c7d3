// A stand-in for the Bukkit server API, written for HopperProMax: only the members it calls.
package org.bukkit.block;

import org.bukkit.inventory.Inventory;

/**
 * The state of a hopper block.
 */
public interface Hopper extends BlockState
{
    /** Gets the hopper's inventory, the same one every call. */
    Inventory getInventory();
}
