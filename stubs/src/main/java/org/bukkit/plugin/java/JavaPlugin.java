// A stand-in for the Bukkit server API, written for HopperProMax: only the members it calls.
package org.bukkit.plugin.java;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.nio.file.Files;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;

/**
 * A plugin loaded from its jar, with a data folder of its own.
 */
public abstract class JavaPlugin
{
    /** The plugin's data folder. */
    private File dataFolder;

    /** Gives the plugin its data folder; the server calls this before enabling it. */
    public void init(File dataFolder)
    {
        this.dataFolder = dataFolder;
    }

    /** Gets the plugin's data folder. */
    public File getDataFolder()
    {
        return this.dataFolder;
    }

    /** Opens a file of the plugin's own jar, or gives null when it has none. */
    public InputStream getResource(String filename)
    {
        return this.getClass().getClassLoader().getResourceAsStream(filename);
    }

    /** Copies a file of the plugin's jar into the data folder, unless it is there and replace is false. */
    public void saveResource(String resourcePath, boolean replace)
    {
        File target = new File(this.dataFolder, resourcePath);
        if (target.exists() && !replace)
        {
            return;
        }

        try (InputStream in = this.getResource(resourcePath))
        {
            target.getParentFile().mkdirs();
            Files.copy(in, target.toPath(), java.nio.file.StandardCopyOption.REPLACE_EXISTING);
        }
        catch (IOException e)
        {
            throw new UncheckedIOException(e);
        }
    }

    /** Called when the server enables the plugin. */
    public void onEnable()
    {
    }

    /** Called with a command of the plugin's; true when the plugin handled it. */
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args)
    {
        return false;
    }
}
