// A stand-in for the Bukkit server API, written for HopperProMax: only the members it calls.
package org.bukkit.configuration.file;

import java.io.File;
import java.io.IOException;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Map;

import org.yaml.snakeyaml.DumperOptions;
import org.yaml.snakeyaml.Yaml;

/**
 * A configuration read from and written to YAML.
 */
public class YamlConfiguration extends FileConfiguration
{
    /** Reads the file, or gives an empty configuration when it is missing. */
    public static YamlConfiguration loadConfiguration(File file)
    {
        if (!file.exists())
        {
            return new YamlConfiguration();
        }

        try (Reader reader = Files.newBufferedReader(file.toPath(), StandardCharsets.UTF_8))
        {
            return loadConfiguration(reader);
        }
        catch (IOException e)
        {
            throw new UncheckedIOException(e);
        }
    }

    /** Reads the YAML text. */
    public static YamlConfiguration loadConfiguration(Reader reader)
    {
        YamlConfiguration config = new YamlConfiguration();
        Map<String, Object> read = new Yaml().load(reader);
        if (read != null)
        {
            config.values.putAll(read);
        }

        return config;
    }

    /** Writes the values as block-style YAML. */
    @Override
    protected String saveToString(Map<String, Object> saved)
    {
        DumperOptions options = new DumperOptions();
        options.setDefaultFlowStyle(DumperOptions.FlowStyle.BLOCK);
        return new Yaml(options).dump(saved);
    }
}
