// Stand-in for Minecraft: a stack with data components.
package net.minecraft.world.item;

import java.util.HashMap;
import java.util.Map;

public class ItemStack {

    public static final ItemStack EMPTY = new ItemStack(null);

    public final Map<String, Object> components = new HashMap<>();
    private final Item item;

    public ItemStack(Item item) { this.item = item; }
    public boolean isEmpty() { return item == null; }
    /**
     * Null for EMPTY here; Minecraft returns air.
     */
    public Item getItem() { return item; }
}
