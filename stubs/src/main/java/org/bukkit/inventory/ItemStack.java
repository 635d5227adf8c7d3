// A stand-in for the Bukkit server API, written for HopperProMax: only the members it calls.
package org.bukkit.inventory;

import org.bukkit.Material;

/**
 * A stack of items of one material.
 */
public class ItemStack
{
    /** The material. */
    private final Material type;

    /** How many items; a stack of 0 is empty. */
    private int amount;

    /** Creates a stack of that many items. */
    public ItemStack(Material type, int amount)
    {
        this.type = type;
        this.amount = amount;
    }

    /** Gets the material. */
    public Material getType()
    {
        return this.type;
    }

    /** Gets how many items the stack holds. */
    public int getAmount()
    {
        return this.amount;
    }

    /** Sets how many items the stack holds. */
    public void setAmount(int amount)
    {
        this.amount = amount;
    }

    /** Makes an independent copy. */
    @Override
    public ItemStack clone()
    {
        return new ItemStack(this.type, this.amount);
    }

    /** Describes the stack as its material and amount. */
    @Override
    public String toString()
    {
        return this.type + " x" + this.amount;
    }
}
