// A stand-in for the Bukkit server API, written for HopperProMax: only the members it calls.
package org.bukkit.command;

/**
 * A command from plugin.yml.
 */
public class Command
{
    /** The command's name. */
    private final String name;

    /** Creates the command of that name. */
    public Command(String name)
    {
        this.name = name;
    }

    /** Gets the command's name. */
    public String getName()
    {
        return this.name;
    }
}
