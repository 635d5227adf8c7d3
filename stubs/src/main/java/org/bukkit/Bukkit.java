// A stand-in for the Bukkit server API, written for HopperProMax: only the members it calls.
package org.bukkit;

import java.util.Collection;
import java.util.logging.Logger;

import org.bukkit.entity.Player;

import stubserver.ConsoleServer;

/**
 * Hands the plugin's static calls to the running server.
 */
public final class Bukkit
{
    /** The running server, set when it starts. */
    public static ConsoleServer server;

    /** Gets the players who are online now. */
    public static Collection<? extends Player> getOnlinePlayers()
    {
        return server.players.values();
    }

    /** Gets the online player of that name, else an offline player whose UUID comes from the name. */
    public static OfflinePlayer getOfflinePlayer(String name)
    {
        Player online = server.players.get(name);
        return online != null ? online : new OfflinePlayer(name);
    }

    /** Gets the server's logger. */
    public static Logger getLogger()
    {
        return Logger.getLogger("Server");
    }
}
