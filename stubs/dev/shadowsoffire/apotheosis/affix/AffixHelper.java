// Stand-in for Apotheosis.
package dev.shadowsoffire.apotheosis.affix;

import java.util.Map;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemStack;

public final class AffixHelper {

    @SuppressWarnings("unchecked")
    public static Map<ResourceLocation, AffixInstance> getAffixes(ItemStack stack) {
        return (Map<ResourceLocation, AffixInstance>) stack.components.getOrDefault("apotheosis:affixes", Map.of());
    }

    public static void setAffixes(ItemStack stack, Map<ResourceLocation, AffixInstance> affixes) {
        stack.components.put("apotheosis:affixes", affixes);
    }
}
