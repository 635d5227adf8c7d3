// A stand-in for the Bukkit server API, written for HopperProMax: only the members it calls.
package org.bukkit;

import org.bukkit.block.Block;

/**
 * A point in the server's one world.
 */
public class Location
{
    /** The east-west coordinate. */
    private double x;

    /** The height. */
    private double y;

    /** The north-south coordinate. */
    private double z;

    /** Creates the point at x, y, z. */
    public Location(double x, double y, double z)
    {
        this.x = x;
        this.y = y;
        this.z = z;
    }

    /** Moves this point by the offsets and returns it. */
    public Location add(double x, double y, double z)
    {
        this.x += x;
        this.y += y;
        this.z += z;
        return this;
    }

    /** Gets the block at the floor of each coordinate. */
    public Block getBlock()
    {
        return Bukkit.server.getBlockAt((int) Math.floor(this.x), (int) Math.floor(this.y), (int) Math.floor(this.z));
    }
}
