package oq.hopperpromax;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.UUID;

import oq.hopperpromax.abstracts.PluginCommand;
import oq.hopperpromax.commands.HopperCmd;
import oq.hopperpromax.commands.HopperReload;
import oq.hopperpromax.managers.FileManager;

import org.bukkit.Bukkit;
import org.bukkit.GameMode;
import org.bukkit.Material;
import org.bukkit.block.Block;
import org.bukkit.block.BlockFace;
import org.bukkit.block.data.type.Hopper;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitRunnable;

/**
 * Each run of the task started in onEnable moves at most one item from every online player who is
 * not in creative mode and not in exemptUuid into an enabled hopper directly under them.
 */
public class HopperProMax extends JavaPlugin
{
    /** The list of commands. */
    public ArrayList<PluginCommand> commandList = new ArrayList<PluginCommand>();

    /** The list of exempt players to 'toggle off' the plugin. */
    public List<UUID> exemptUuid = new ArrayList<UUID>();

    /** The data manager. */
    public FileManager fileManager = new FileManager(this);

    /** The utils. */
    public Utils utils = new Utils(this);

    /** The messages config. */
    public FileConfiguration msgConfig;

    /** The settings config. */
    public FileConfiguration settings;

    /**
     * Settings must be loaded before the task starts, because the task reads settings on its first
     * run, and the task starts with no delay.
     */
    @Override
    public void onEnable()
    {
        // needs to reload the settings.yml
        this.fileManager.reloadAllSettingsData();

        // register the commands
        this.commandList.add(new HopperCmd(this));
        this.commandList.add(new HopperReload(this));

        // add a new runnable
        new BukkitRunnable()
        {
            // For each player, find the block below them, then try storage slots from the last one
            // to the first, and stop after the first item the hopper accepts.
            public void run()
            {
                // iterate through each player
                for (Player player : Bukkit.getOnlinePlayers())
                {
                    // skip creative mode players
                    if (player.getGameMode() == GameMode.CREATIVE)
                    {
                        continue;
                    }

                    // or exempt
                    if (HopperProMax.this.exemptUuid.contains(player.getUniqueId()))
                    {
                        continue;
                    }

                    // the constructed hopper block RELATIVE to player
                    // +0.3125 is the Y-axis offset from feet
                    Block hopper = player.getLocation().add(0, 0.3125, 0).getBlock().getRelative(BlockFace.DOWN);

                    // skip if no hopper exists
                    if (hopper.getType() != Material.HOPPER)
                    {
                        // The Y offset selects the hopper at y 63 for feet from 63.6875 up to just
                        // under 64.6875, so a player standing on its top at 64.0 is caught.
                        continue;
                    }

                    // The cast holds because the block type was just checked to be HOPPER.
                    Hopper hopperBlock = (Hopper) hopper.getBlockData();
                    // skip if the hopper is disabled
                    if (!hopperBlock.isEnabled())
                    {
                        // A hopper reports not enabled while it is powered by redstone, so a
                        // locked hopper takes nothing.
                        continue;
                    }

                    // it is possible that more people suck on the same
                    // hopper...
                    // NVM as the sucking will still work

                    // get the hopper's inventory
                    Inventory hopperInv = ((org.bukkit.block.Hopper) hopper.getState()).getInventory();

                    // get the player's storage contents
                    List<ItemStack> reversed = Arrays.asList(player.getInventory().getStorageContents());
                    // then reverse so the sucking is the same as the hopper
                    Collections.reverse(reversed);

                    // loop over the player's inventory
                    for (ItemStack playerItem : reversed)
                    {
                        // if the slot in the player inventory is null, skip
                        if (playerItem == null)
                        {
                            continue;
                        }

                        // if exempt enabled and item is exempt, skip
                        if (HopperProMax.this.settings.getBoolean("useexempt"))
                        {
                            // The flag is read for every item, so a reload takes effect on the
                            // next run.
                            if (HopperProMax.this.isExempt(playerItem))
                            {
                                continue;
                            }
                        }

                        // item to add
                        ItemStack clone = playerItem.clone();
                        // Only one item is offered per run, and the clone keeps the player's own
                        // stack out of the hopper inventory.
                        clone.setAmount(1);

                        // when item added successfully, the returned hashmap
                        // is empty -> hence remove one item from player
                        if (hopperInv.addItem(clone).isEmpty())
                        {
                            // addItem returns the leftovers, so an empty map means the single item
                            // fit.
                            playerItem.setAmount(playerItem.getAmount() - 1);
                            // Stopping here limits each player to one item per run, even when more
                            // would fit.
                            break;
                        }
                    }
                }
            }
        }.runTaskTimer(this, 0, 0);
    }

    /**
     * Checks whether an item is exempt from suck in.
     *
     * @param playerItem
     *            the player item
     * @return true, if is exempt
     */
    protected boolean isExempt(ItemStack playerItem)
    {
        // item to be sucked in
        String material = playerItem.getType().name();

        // iterate through each exempted item
        for (String exempt : this.settings.getStringList("exempt"))
        {
            // if equals (case-insensitively), return true
            if (exempt.equalsIgnoreCase(material))
            {
                // This compares the material's enum name, so an entry "diamond" matches DIAMOND;
                // an empty list exempts nothing.
                return true;
            }
        }

        // else, return
        return false;
    }

    /**
     * Matching uses the registered command name, not the typed label. Returning true for any match
     * keeps Bukkit from printing the plugin.yml usage, even when execute rejected the call.
     */
    @Override
    public boolean onCommand(CommandSender sender, Command cmd, String commandLabel, String[] args)
    {
        // get the recently sent command name lowercased
        String sentCmd = cmd.getName().toLowerCase();

        // The first command whose name or alias matches wins.
        for (PluginCommand currentCmd : this.commandList)
        {
            // determine whether the command name is the sent command
            if (sentCmd.equals(currentCmd.name) || currentCmd.aliases.contains(sentCmd))
            {
                // execute the corresponding command
                currentCmd.execute(sender, cmd, commandLabel, args);

                // signalize that the sender has sent a plugin-made command
                // (even though invalid)
                return true;
            }
        }

        // the sender has not sent a plugin-made command
        return false;
    }
}
