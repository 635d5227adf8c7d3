// A stand-in for the Bukkit server API, written for HopperProMax: only the members it calls.
package org.bukkit.inventory;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Slots of item stacks, 64 items at most to a slot.
 */
public class Inventory
{
    /** The slots; null or a stack of 0 is an empty slot. */
    protected final ItemStack[] slots;

    /** Creates an empty inventory of that many slots. */
    public Inventory(int size)
    {
        this.slots = new ItemStack[size];
    }

    /**
     * Tops up stacks of the same material to 64, then fills empty slots.
     *
     * @return what did not fit, keyed by argument index; empty when all fit
     */
    public HashMap<Integer, ItemStack> addItem(ItemStack... items)
    {
        HashMap<Integer, ItemStack> leftovers = new HashMap<Integer, ItemStack>();
        for (int index = 0; index < items.length; index++)
        {
            int left = items[index].getAmount();
            // the first pass tops up stacks, the second fills empty slots
            for (int pass = 0; pass < 2; pass++)
            {
                for (int slot = 0; slot < this.slots.length && left > 0; slot++)
                {
                    boolean empty = this.isEmpty(slot);
                    if (pass == 0 ? empty || this.slots[slot].getType() != items[index].getType() : !empty)
                    {
                        continue;
                    }

                    if (empty)
                    {
                        this.slots[slot] = new ItemStack(items[index].getType(), 0);
                    }

                    int moved = Math.min(left, 64 - this.slots[slot].getAmount());
                    this.slots[slot].setAmount(this.slots[slot].getAmount() + moved);
                    left -= moved;
                }
            }

            if (left > 0)
            {
                ItemStack leftover = items[index].clone();
                leftover.setAmount(left);
                leftovers.put(index, leftover);
            }
        }

        return leftovers;
    }

    /** Tells whether the slot holds nothing. */
    protected boolean isEmpty(int slot)
    {
        return this.slots[slot] == null || this.slots[slot].getAmount() <= 0;
    }

    /** Lists the stacks in slot order, or says empty. */
    @Override
    public String toString()
    {
        List<String> stacks = new ArrayList<String>();
        for (int slot = 0; slot < this.slots.length; slot++)
        {
            if (!this.isEmpty(slot))
            {
                stacks.add(this.slots[slot].toString());
            }
        }

        return stacks.isEmpty() ? "empty" : String.join(", ", stacks);
    }
}
