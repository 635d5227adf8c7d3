// A stand-in for the Bukkit server API, written for HopperProMax: only the members it calls.
package org.bukkit.block;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.block.data.BlockData;
import org.bukkit.inventory.Inventory;

/**
 * A block of the server's one world. Its data and state are those of a hopper, the only block the
 * plugin reads them from.
 */
public class Block
{
    /** The east-west coordinate. */
    private final int x;

    /** The height. */
    private final int y;

    /** The north-south coordinate. */
    private final int z;

    /** The kind of block. */
    private final Material type;

    /** Whether the block is powered, which locks a hopper. */
    private final boolean locked;

    /** The block's own hopper inventory. */
    private final Inventory inventory = new Inventory(5);

    /** Creates the block at x, y, z. */
    public Block(int x, int y, int z, Material type, boolean locked)
    {
        this.x = x;
        this.y = y;
        this.z = z;
        this.type = type;
        this.locked = locked;
    }

    /** Gets the kind of block. */
    public Material getType()
    {
        return this.type;
    }

    /** Gets the block next to this one on that face. */
    public Block getRelative(BlockFace face)
    {
        return Bukkit.server.getBlockAt(this.x + face.modX, this.y + face.modY, this.z + face.modZ);
    }

    /** Gets the hopper data, enabled while the block is not locked. */
    public BlockData getBlockData()
    {
        return (org.bukkit.block.data.type.Hopper) () -> !this.locked;
    }

    /** Gets the hopper state, which holds the block's inventory. */
    public BlockState getState()
    {
        return (Hopper) () -> this.inventory;
    }
}
