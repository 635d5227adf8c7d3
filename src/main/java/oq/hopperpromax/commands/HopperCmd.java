package oq.hopperpromax.commands;

import java.util.Arrays;
import java.util.HashSet;
import java.util.UUID;

import oq.hopperpromax.HopperProMax;
import oq.hopperpromax.abstracts.PluginCommand;

import org.bukkit.Bukkit;
import org.bukkit.OfflinePlayer;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class HopperCmd extends PluginCommand
{
    /**
     * Instantiates a new hopper cmd.
     *
     * @param pl
     *            the pl
     */
    public HopperCmd(HopperProMax pl)
    {
        super(pl);

        this.name = "hopper";
        this.usage = "/hopper (optional player)";
        // This is used as a maximum through isArgsNumberMoreThanNeeded: zero arguments toggles the
        // sender, and one toggles the named player.
        this.correctArgs = 1;
        this.aliases = new HashSet<String>(Arrays.asList("hoppertoggle"));
    }

    /**
     * The order is permission, argument count, target, toggle, then messages. A player who names
     * themselves receives both the toggle and the toggleothers message.
     */
    @Override
    public void execute(CommandSender sender, Command cmd, String commandLabel, String[] args)
    {
        // gets the offlineplayer
        OfflinePlayer target = null;

        // Permission is checked before the argument count, so a sender without it only ever sees
        // the no-permission message.
        if (!this.hasPermission(sender, "hopperpro.toggle", true))
        {
            return;
        }

        // compare only when set
        if (this.isArgsNumberMoreThanNeeded(args.length))
        {
            this.sendUsage(sender);
            return;
        }

        // when hopperCmd, no optional player
        if (args.length == 0)
        {
            // when from console
            if (!(sender instanceof Player))
            {
                sender.sendMessage(this.pl.utils.format("Use /hopper (player)! Console cannot toggle for self"));
                return;
            }

            target = (Player) sender;
        }

        // has optional player as the first argument
        else
        {
            // return when no permission
            if (!this.hasPermission(sender, "hopperpro.toggle.others", true))
            {
                // Toggling another player needs both hopperpro.toggle and hopperpro.toggle.others.
                return;
            }

            // the supplied name to be tested if it is a player
            final String targetName = args[0];

            // only names of 3 to 16 word characters are accepted
            if (targetName.matches("^\\w{3,16}$"))
            {
                // A name that fails the pattern leaves target null and falls through to the
                // not-found message.
                target = Bukkit.getOfflinePlayer(targetName);
            }
        }

        // notifies the sender the player is not found
        if (target == null)
        {
            sender.sendMessage(this.pl.utils.format(this.pl.msgConfig.getString("nosuchplayer")));
            return;
        }

        boolean isNowOn;

        // the target's UUID
        UUID uuid = target.getUniqueId();

        // toggles
        // -> here, sucking is on by default and for the player to
        // be excluded, we must make sure we add the player to the
        // list
        if (this.pl.exemptUuid.contains(uuid))
        {
            // Removing the UUID lets the tick task act on this player again, while adding it makes
            // the task skip them. The list is keyed by UUID, so an offline player can be toggled
            // too.
            this.pl.exemptUuid.remove(uuid);
            isNowOn = false;
        }
        else
        {
            this.pl.exemptUuid.add(uuid);
            isNowOn = true;
        }

        // notify if the player is online
        if (target.isOnline())
        {
            // on the message formatter, {0} is consistent
            target.getPlayer().sendMessage(this.pl.utils.format(this.pl.msgConfig.getString("toggle").replace("{0}", isNowOn ? "now" : "no longer")));
        }

        // the command is at /hopper (player)
        if (args.length != 0)
        {
            // notify the executor
            sender.sendMessage(this.pl.utils.format(this.pl.msgConfig.getString("toggleothers").replace("{0}", isNowOn ? "now" : "no longer")));
        }

    }

}
