// Stand-in for Apotheosis.
package dev.shadowsoffire.apotheosis.socket;

import net.minecraft.world.item.ItemStack;

public final class SocketHelper {

    public static SocketedGems getGems(ItemStack stack) {
        return (SocketedGems) stack.components.getOrDefault("apotheosis:gems", SocketedGems.EMPTY);
    }

    public static void setGems(ItemStack stack, SocketedGems gems) { stack.components.put("apotheosis:gems", gems); }
}
