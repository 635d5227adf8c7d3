// A stand-in for the Bukkit server API, written for HopperProMax: only the members it calls.
package org.bukkit.entity;

import org.bukkit.GameMode;
import org.bukkit.Location;
import org.bukkit.OfflinePlayer;
import org.bukkit.command.CommandSender;
import org.bukkit.inventory.PlayerInventory;

/**
 * An online player.
 */
public class Player extends OfflinePlayer implements CommandSender
{
    /** Where the feet are, east-west. */
    private final double x;

    /** The height of the feet. */
    private final double y;

    /** Where the feet are, north-south. */
    private final double z;

    /** The game mode. */
    private final GameMode gameMode;

    /** Whether the player is an operator. */
    private final boolean op;

    /** The player's inventory. */
    private final PlayerInventory inventory = new PlayerInventory();

    /** Creates the player with feet at x, y, z. */
    public Player(String name, double x, double y, double z, GameMode gameMode, boolean op)
    {
        super(name);
        this.x = x;
        this.y = y;
        this.z = z;
        this.gameMode = gameMode;
        this.op = op;
    }

    /** Gets a new location of the feet. */
    public Location getLocation()
    {
        return new Location(this.x, this.y, this.z);
    }

    /** Gets the game mode. */
    public GameMode getGameMode()
    {
        return this.gameMode;
    }

    /** Gets the player's inventory. */
    public PlayerInventory getInventory()
    {
        return this.inventory;
    }

    /** Gets the player's name. */
    @Override
    public String getName()
    {
        return this.name;
    }

    /** Tells whether the player is an operator. */
    @Override
    public boolean isOp()
    {
        return this.op;
    }
}
