/*
 * Handles the reload command: once the sender has permission and passed no arguments, it reloads
 * both config files through the file manager and sends a formatted confirmation.
 */
package oq.hopperpromax.commands;

import java.util.Arrays;
import java.util.HashSet;

import oq.hopperpromax.HopperProMax;
import oq.hopperpromax.abstracts.PluginCommand;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;

public class HopperReload extends PluginCommand
{
    /**
     * Instantiates a new hopper reload.
     *
     * @param pl
     *            the pl
     */
    public HopperReload(HopperProMax pl)
    {
        super(pl);

        this.name = "hopperreload";
        this.usage = "/hopperreload";
        // Zero means isArgsNumberCorrect passes only with no arguments; any argument gets the
        // usage message.
        this.correctArgs = 0;
        this.aliases = new HashSet<String>(Arrays.asList("hopperrl"));
    }

    @Override
    public void execute(CommandSender sender, Command cmd, String commandLabel, String[] args)
    {
        // Permission is checked first, so a sender lacking it never sees usage.
        if (!this.hasPermission(sender, "hopperpro.admin", true))
        {
            return;
        }

        if (!this.isArgsNumberCorrect(args.length))
        {
            this.sendUsage(sender);
            return;
        }

        // reloads
        this.pl.fileManager.reloadAllSettingsData();

        // lets player know
        sender.sendMessage(this.pl.utils.format("Plugin reloaded!"));
    }

}
