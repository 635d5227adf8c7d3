// A stand-in for the Bukkit server API, written for HopperProMax: only the members it calls.
package org.bukkit;

import java.nio.charset.StandardCharsets;
import java.util.UUID;

import org.bukkit.entity.Player;

/**
 * A player known by name, online or not.
 */
public class OfflinePlayer
{
    /** The player's name. */
    protected final String name;

    /** The UUID, derived from the name as an offline-mode server derives it. */
    private final UUID uuid;

    /** Creates the player of that name. */
    public OfflinePlayer(String name)
    {
        this.name = name;
        this.uuid = UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes(StandardCharsets.UTF_8));
    }

    /** Gets the player's UUID. */
    public UUID getUniqueId()
    {
        return this.uuid;
    }

    /** Tells whether a player of this name is online. */
    public boolean isOnline()
    {
        return this.getPlayer() != null;
    }

    /** Gets the online player of this name, or null. */
    public Player getPlayer()
    {
        return Bukkit.server.players.get(this.name);
    }
}
