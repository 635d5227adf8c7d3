// A stand-in for the Bukkit server API, written for HopperProMax: only the members it calls.
package org.bukkit.block;

/**
 * The faces of a block.
 */
public enum BlockFace
{
    /** The face below. */
    DOWN(0, -1, 0);

    /** The east-west step to the next block. */
    final int modX;

    /** The step in height to the next block. */
    final int modY;

    /** The north-south step to the next block. */
    final int modZ;

    /** Creates the face with its steps. */
    BlockFace(int modX, int modY, int modZ)
    {
        this.modX = modX;
        this.modY = modY;
        this.modZ = modZ;
    }
}
