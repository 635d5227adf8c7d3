package oq.hopperpromax.managers;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.Map;

import oq.hopperpromax.HopperProMax;

import org.bukkit.Bukkit;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;

/**
 * This class manages the data files used in the plugin.
 */
public class FileManager
{
    /** The plugin instance. */
    public HopperProMax pl;

    /** The data list. */
    public Map<String, FileConfiguration> settingsList = new HashMap<String, FileConfiguration>();

    /**
     * The list of plugin config names to be added on runtime. Not included in
     * the settingsList as it will be created on load
     */
    final String[] pluginConfigNames =
    {
            "settings",
            "messages" };

    /**
     * Instantiates a new data manger.
     *
     * @param pl
     *            the plugin instance.
     */
    public FileManager(HopperProMax pl)
    {
        // sets the plugin reference
        this.pl = pl;
    }

    /**
     * Saves a copy of the local file specified by the name in the parameter.
     *
     * @param name
     *            the name of the file without extension.
     */
    public void saveLocalData(String name)
    {
        // debug to console
        if (!this.settingsList.containsKey(name))
        {
            // Only names already loaded into settingsList can be saved; unknown names are logged
            // and ignored.
            Bukkit.getLogger().info("Can't save " + name + " as it does not exist locally!");
            return;
        }

        try
        {
            this.settingsList.get(name).save(new File(this.pl.getDataFolder(), name + ".yml"));
        }
        catch (IOException e)
        {
            // A write failure is printed and swallowed, so callers carry on with the in-memory
            // copy.
            e.printStackTrace();
        }
    }

    /**
     * Saves an arbitrary copy of the file specified by the name in the
     * parameter, replacing the data.
     *
     * @param name
     *            the name
     * @param newData
     *            the new data
     */
    public void saveData(String name, FileConfiguration newData)
    {
        try
        {
            // This writes whatever config is given, whether or not name is in settingsList, and
            // does not update settingsList.
            newData.save(new File(this.pl.getDataFolder(), name + ".yml"));
        }
        catch (IOException e)
        {
            e.printStackTrace();
        }
    }

    /**
     * Gets the data by name.
     *
     * @param name
     *            the name of the file without extension.
     * @return the local data
     */
    public FileConfiguration getLocalData(String name)
    {
        // debug to console
        if (!this.settingsList.containsKey(name))
        {
            Bukkit.getLogger().info("Can't get " + name + " as it does not exist locally!");
            // Callers get null for a name that was never loaded, after a log line.
            return null;
        }

        return this.settingsList.get(name);
    }

    /**
     * Gets the concrete data from disk.
     *
     * @param name
     *            the name
     * @return the concrete data
     */
    public FileConfiguration getConcreteData(String name)
    {
        // The file is re-read on every call and settingsList is left as it is, so the returned
        // object is separate from the cached one.
        return this.initDataFrom(name);
    }

    /**
     * Inits the data from the specified name. '.yml' will be appended.
     *
     * @param name
     *            the name, case-sensitive.
     * @return the file configuration
     */
    public FileConfiguration initDataFrom(String name)
    {
        final File customConfigFile = new File(this.pl.getDataFolder(), name + ".yml");
        // This loads what is on disk; if no copy ships in the jar, this is the result.
        FileConfiguration returnConfig = YamlConfiguration.loadConfiguration(customConfigFile);

        // Look for defaults in the jar // for plugin settings
        Reader defConfigStream = null;
        // One jar stream serves both the check and the defaults, and is closed once read.
        final InputStream defResource = this.pl.getResource(name + ".yml");
        if (defResource != null)
        {
            if (!customConfigFile.exists())
            {
                // Passing false keeps an existing user file, so the bundled copy is written only
                // when none is on disk.
                this.pl.saveResource(name + ".yml", false);
            }

            // The file is loaded again because it may have just been created above.
            returnConfig = YamlConfiguration.loadConfiguration(customConfigFile);

            try
            {
                defConfigStream = new InputStreamReader(defResource, "UTF-8");
            }
            catch (UnsupportedEncodingException e)
            {
                e.printStackTrace();
            } // This should never happen
            if (defConfigStream != null)
            {
                final YamlConfiguration defConfig = YamlConfiguration.loadConfiguration(defConfigStream);

                // With copyDefaults on, keys missing from the user file are filled from the jar
                // copy, and saving writes them out.
                returnConfig.setDefaults(defConfig);
                returnConfig.options().copyDefaults(true);
            }

            try
            {
                defResource.close();
            }
            catch (IOException e)
            {
                e.printStackTrace();
            }
        }

        return returnConfig;
    }

    /**
     * Reloads and stores all settings data into ram, duplicates and stores that
     * on drive.
     */
    public void reloadAllSettingsData()
    {
        // For each name: load, cache, then save, which writes any keys filled from jar defaults
        // back to disk.
        for (String name : this.pluginConfigNames)
        {
            // load the config
            FileConfiguration data = this.initDataFrom(name);

            // used for reloading
            this.settingsList.put(name, data);

            // saves to disk
            this.saveLocalData(name);
        }

        // reinitialize shortcuts
        this.updateShortCuts();
    }

    /**
     * Shortcut to prevent searching for configs.
     */
    private void updateShortCuts()
    {
        // sets the shortcut (strings should be case sensitive)
        this.pl.msgConfig = this.getLocalData("messages");
        // Both names were just put into settingsList, so neither field is null here. The fields
        // are replaced, so code still holding the old objects keeps reading the old values.
        this.pl.settings = this.getLocalData("settings");
    }

}
