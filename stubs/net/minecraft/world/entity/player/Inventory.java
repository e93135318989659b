// Stand-in for Minecraft's Inventory.
package net.minecraft.world.entity.player;

import java.util.Arrays;
import net.minecraft.world.item.ItemStack;

public class Inventory {
    private final ItemStack[] items = new ItemStack[36];

    Inventory() { Arrays.fill(items, ItemStack.f_41583_); }

    public int m_6643_() { return items.length; }
    public ItemStack m_8020_(int slot) { return items[slot]; }

    /**
     * Takes the first empty slot without merging stacks, unlike Minecraft.
     */
    public boolean m_36054_(ItemStack stack) {
        for (int i = 0; i < items.length; i++)
            if (items[i].m_41619_()) {
                items[i] = stack;
                return true;
            }
        return false;
    }
}
