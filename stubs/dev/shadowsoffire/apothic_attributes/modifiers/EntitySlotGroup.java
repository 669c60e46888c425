// Stand-in for Apothic Attributes.
package dev.shadowsoffire.apothic_attributes.modifiers;

public record EntitySlotGroup(net.minecraft.resources.ResourceLocation id, net.minecraft.core.HolderSet<EntityEquipmentSlot> slots) {}
