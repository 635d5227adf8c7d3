// A stand-in for the Bukkit server API, written for HopperProMax: only the members it calls.
package org.bukkit;

/**
 * The game modes a player can be in.
 */
public enum GameMode
{
    /** Items are used up and can be taken. */
    SURVIVAL,

    /** Items are not used up. */
    CREATIVE
}
