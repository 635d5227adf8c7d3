// A stand-in for the Bukkit server API, written for HopperProMax: only the members it calls.
package org.bukkit.inventory;

/**
 * A player's 36 storage slots.
 */
public class PlayerInventory extends Inventory
{
    /** Creates an empty player inventory. */
    public PlayerInventory()
    {
        super(36);
    }

    /** Gets a new array of the live storage stacks, null where a slot is empty. */
    public ItemStack[] getStorageContents()
    {
        ItemStack[] contents = new ItemStack[this.slots.length];
        for (int slot = 0; slot < contents.length; slot++)
        {
            contents[slot] = this.isEmpty(slot) ? null : this.slots[slot];
        }

        return contents;
    }
}
