package com.dalrilin.curios;

import dev.shadowsoffire.apotheosis.Apoth;
import dev.shadowsoffire.apotheosis.loot.LootCategory;
import dev.shadowsoffire.apothic_attributes.api.ALObjects;
import dev.shadowsoffire.apothic_attributes.compat.CurioEquipmentSlot;
import dev.shadowsoffire.apothic_attributes.modifiers.EntityEquipmentSlot;
import dev.shadowsoffire.apothic_attributes.modifiers.EntitySlotGroup;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import net.minecraft.core.HolderSet;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.TagsUpdatedEvent;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredRegister;

import top.theillusivec4.curios.api.CuriosApi;

/**
 * Defines one Apotheosis {@link LootCategory} per Curios slot, together with the equipment slot and
 * slot group each category needs, and decides which items fit them.
 *
 * <p>All the wiring is generated from {@link #SLOTS}.
 */
public final class CurioCategories {

    /** The Curios slot identifiers we produce categories for. */
    public static final List<String> SLOTS = List.of(
            "ring", "necklace", "bracelet", "belt", "charm", "back", "head", "hands", "body");

    /** Base priority of our categories; each slot gets the next value in {@link #SLOTS} order. */
    private static final int PRIORITY = 3000;

    /**
     * These three registers are filled in the static block below and only attached to the mod bus
     * by register.
     */
    private static final DeferredRegister<EntityEquipmentSlot> EQUIPMENT_SLOTS =
            DeferredRegister.create(ALObjects.BuiltInRegs.ENTITY_EQUIPMENT_SLOT, KaelosCurios.MOD_ID);
    private static final DeferredRegister<EntitySlotGroup> GROUPS =
            DeferredRegister.create(ALObjects.BuiltInRegs.ENTITY_SLOT_GROUP, KaelosCurios.MOD_ID);
    private static final DeferredRegister<LootCategory> CATEGORIES =
            DeferredRegister.create(Apoth.BuiltInRegs.LOOT_CATEGORY, KaelosCurios.MOD_ID);

    /** Slot identifier (e.g. "ring") -> its {@link LootCategory}. */
    public static final Map<String, LootCategory> BY_SLOT;

    /**
     * Memoised per-item slot sets, filled lazily by {@link #fits} and cleared by the hook installed in
     * {@link #register} whenever tags reload.
     */
    private static final Map<Item, Set<String>> FITS = new ConcurrentHashMap<>();

    static {
        Map<String, LootCategory> bySlot = new LinkedHashMap<>();
        // Priority grows in SLOTS order: "ring" gets 3000, "necklace" 3001, through "body" at
        // 3008.
        int order = 0;

        for (String slot : SLOTS) {
            ResourceLocation id = ResourceLocation.fromNamespaceAndPath(KaelosCurios.MOD_ID, slot);

            // The equipment slot stays a deferred holder, so the group refers to it without
            // resolving it at class load.
            DeferredHolder<EntityEquipmentSlot, EntityEquipmentSlot> equipmentSlot =
                    EQUIPMENT_SLOTS.register(slot, () -> new CurioEquipmentSlot(slot));
            // The same group instance is registered and handed to the category, so both see one
            // object.
            EntitySlotGroup group = new EntitySlotGroup(id, HolderSet.direct(equipmentSlot));
            GROUPS.register(slot, () -> group);

            // Each category checks its own slot name against the cached slot set of the stack's
            // item.
            LootCategory category = new LootCategory(stack -> fits(stack, slot), group, PRIORITY + order++);
            CATEGORIES.register(slot, () -> category);
            bySlot.put(slot, category);
        }

        // LinkedHashMap keeps SLOTS order; the map cannot be changed afterwards.
        BY_SLOT = Collections.unmodifiableMap(bySlot);
    }

    private CurioCategories() {}

    /**
     * Does {@code stack} fit the curio slot named {@code slot}, according to
     * {@link CuriosApi#getItemStackSlots}? The result is cached per item.
     */
    static boolean fits(ItemStack stack, String slot) {
        // Empty stacks never fit and are never cached.
        if (stack.isEmpty()) return false;
        // Keyed by Item, not stack: the first stack seen decides the slot set for every stack of
        // that item until tags reload.
        return FITS.computeIfAbsent(stack.getItem(), item -> Set.copyOf(CuriosApi.getItemStackSlots(stack).keySet()))
                .contains(slot);
    }

    /** Registers the mod's deferred registers and the cache-busting tag-reload hook. */
    static void register(IEventBus modBus) {
        EQUIPMENT_SLOTS.register(modBus);
        GROUPS.register(modBus);
        CATEGORIES.register(modBus);
        // Item tags can be rebuilt on datapack reload, so drop the memo to stay correct.
        NeoForge.EVENT_BUS.addListener(TagsUpdatedEvent.class, e -> FITS.clear());
    }
}
