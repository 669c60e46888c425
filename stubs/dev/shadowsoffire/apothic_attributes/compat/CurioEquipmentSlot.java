// Stand-in for Apothic Attributes.
package dev.shadowsoffire.apothic_attributes.compat;

public record CurioEquipmentSlot(String slot) implements dev.shadowsoffire.apothic_attributes.modifiers.EntityEquipmentSlot {}
