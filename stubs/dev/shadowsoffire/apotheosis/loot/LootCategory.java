// Stand-in for Apotheosis.
package dev.shadowsoffire.apotheosis.loot;

import dev.shadowsoffire.apotheosis.Apoth;
import dev.shadowsoffire.apothic_attributes.modifiers.EntitySlotGroup;

import java.util.Comparator;
import java.util.function.Predicate;

import net.minecraft.world.item.ItemStack;

public record LootCategory(Predicate<ItemStack> validator, EntitySlotGroup slots, int priority) {

    public static LootCategory forItem(ItemStack stack) {
        return Apoth.BuiltInRegs.LOOT_CATEGORY.values().stream()
                .filter(category -> category.validator.test(stack))
                .max(Comparator.comparingInt(LootCategory::priority))
                .orElse(null);
    }
}
