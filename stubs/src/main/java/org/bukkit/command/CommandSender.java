// A stand-in for the Bukkit server API, written for HopperProMax: only the members it calls.
package org.bukkit.command;

import org.bukkit.Bukkit;

/**
 * Who types commands and receives messages: the console or a player.
 */
public interface CommandSender
{
    /** Gets the sender's name. */
    String getName();

    /** Tells whether the sender is an operator. */
    boolean isOp();

    /** Shows the sender a message; the server prints it with the sender's name and keeps it. */
    default void sendMessage(String message)
    {
        Bukkit.server.tell(this, message);
    }

    /** Answers from plugin.yml's permission defaults: true is everyone's, all else is for operators. */
    default boolean hasPermission(String permission)
    {
        return this.isOp() || Bukkit.server.isEveryones(permission);
    }
}
