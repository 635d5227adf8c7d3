// A stand-in for the Bukkit server API, written for HopperProMax: only the members it calls.
package org.bukkit.configuration.file;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Top-level keys and their values, saved to a file, with defaults for the keys it lacks.
 */
public abstract class FileConfiguration
{
    /** The configuration's own values. */
    protected final Map<String, Object> values = new LinkedHashMap<String, Object>();

    /** Where a key this configuration lacks is looked up, or null. */
    private FileConfiguration defaults;

    /** Whether save also writes the default keys this configuration lacks. */
    private boolean copyDefaults;

    /** Gets the value as a string, or null. */
    public String getString(String path)
    {
        Object value = this.get(path);
        return value == null ? null : value.toString();
    }

    /** Gets the value as a boolean, false when it is none. */
    public boolean getBoolean(String path)
    {
        return Boolean.TRUE.equals(this.get(path));
    }

    /** Gets the value as a list of strings, empty when it is no list. */
    public List<String> getStringList(String path)
    {
        List<String> strings = new ArrayList<String>();
        Object value = this.get(path);
        if (value instanceof List)
        {
            for (Object item : (List<?>) value)
            {
                strings.add(String.valueOf(item));
            }
        }

        return strings;
    }

    /** Gets this configuration's value, else the default one. */
    private Object get(String path)
    {
        if (this.values.containsKey(path) || this.defaults == null)
        {
            return this.values.get(path);
        }

        return this.defaults.get(path);
    }

    /** Sets the configuration that lacking keys are looked up in. */
    public void setDefaults(FileConfiguration defaults)
    {
        this.defaults = defaults;
    }

    /** Gets the options. */
    public Options options()
    {
        return new Options();
    }

    /** Writes the values, with the lacking default keys when copyDefaults is on, creating the folder. */
    public void save(File file) throws IOException
    {
        Map<String, Object> saved = new LinkedHashMap<String, Object>(this.values);
        if (this.copyDefaults && this.defaults != null)
        {
            this.defaults.values.forEach(saved::putIfAbsent);
        }

        file.getAbsoluteFile().getParentFile().mkdirs();
        Files.write(file.toPath(), this.saveToString(saved).getBytes(StandardCharsets.UTF_8));
    }

    /** Writes the values as the file's text. */
    protected abstract String saveToString(Map<String, Object> saved);

    /**
     * The options of the configuration.
     */
    public class Options
    {
        /** Sets whether save also writes the default keys the configuration lacks. */
        public Options copyDefaults(boolean value)
        {
            FileConfiguration.this.copyDefaults = value;
            return this;
        }
    }
}
