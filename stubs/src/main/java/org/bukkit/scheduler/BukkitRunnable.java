// A stand-in for the Bukkit server API, written for HopperProMax: only the members it calls.
package org.bukkit.scheduler;

import org.bukkit.Bukkit;
import org.bukkit.plugin.java.JavaPlugin;

/**
 * A task that the server runs.
 */
public abstract class BukkitRunnable implements Runnable
{
    /** Has the server run this task every tick, the only timing the plugin asks for. */
    public void runTaskTimer(JavaPlugin plugin, long delay, long period)
    {
        Bukkit.server.tasks.add(this);
    }
}
