package oq.hopperpromax.abstracts;

import java.util.HashSet;
import java.util.Set;

import oq.hopperpromax.HopperProMax;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;

/**
 * A command answers to name and to each entry of aliases. Both are compared with the lowercased
 * command name, so they must be lowercase to match.
 */
public abstract class PluginCommand
{
    /** The plugin instance */
    public HopperProMax pl;

    /** The command name without prefix, lowercased. */
    public String name;

    /** The usage. */
    public String usage;

    /** The correct arguments for the command. */
    public int correctArgs;

    /** The aliases. */
    public Set<String> aliases = new HashSet<String>();

    /**
     * Sets the plugin instance
     *
     * @param pl
     *            the new plugin
     */
    public PluginCommand(HopperProMax pl)
    {
        this.pl = pl;
    }

    /**
     * Delegated method for commands to be executed.
     *
     * @param sender
     *            the sender
     * @param cmd
     *            the cmd
     * @param commandLabel
     *            the command label
     * @param args
     *            the args
     */
    public abstract void execute(CommandSender sender, Command cmd, String commandLabel, String[] args);

    /**
     * Checks if is args number correct.
     *
     * @param testedArgsNumb
     *            the tested args numb
     * @return true, if is args number correct
     */
    public boolean isArgsNumberCorrect(int testedArgsNumb)
    {
        // if correct, return true
        if (this.correctArgs == testedArgsNumb)
        {
            // This is an exact match, used where the argument count is fixed; for example,
            // correctArgs 0 rejects any argument.
            return true;
        }

        // else, return false
        return false;
    }

    /**
     * Checks if is args number more than needed.
     *
     * @param testedArgsNumb
     *            the tested args numb
     * @return true, if is args number more than needed
     */
    public boolean isArgsNumberMoreThanNeeded(int testedArgsNumb)
    {
        // if more than required, return true
        if (this.correctArgs < testedArgsNumb)
        {
            // The test is strictly greater. With correctArgs 1, counts 0 and 1 pass and only 2 or
            // more fail, so correctArgs acts as a maximum here.
            return true;
        }

        // else, return false
        return false;
    }

    /**
     * Sends the command's usage.
     *
     * @param target
     *            the players to be sent to
     */
    public void sendUsage(CommandSender target)
    {
        // {usage} is filled in before formatting, so the usage text also goes through the message
        // template and colour codes.
        target.sendMessage(this.pl.utils.format(this.pl.msgConfig.getString("usage").replace("{usage}", this.usage)));
    }

    /**
     * Checks whether the sender has permission and optionally sends him a
     * message.
     *
     * @param target
     *            the tested sender
     * @param permission
     *            the permission
     * @param sendMessage
     *            the send message
     * @return true, if has permission
     */
    public boolean hasPermission(CommandSender target, String permission, boolean sendMessage)
    {
        // when has permission, return true
        if (target.hasPermission(permission))
        {
            return true;
        }

        // else sends message if needed and returns false
        if (sendMessage)
        {
            // Passing false lets a caller test a permission without messaging the sender.
            target.sendMessage(this.pl.utils.format(this.pl.msgConfig.getString("nopermissions")));
        }

        return false;
    }
}
