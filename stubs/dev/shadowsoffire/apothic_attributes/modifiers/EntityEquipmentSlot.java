// Stand-in for Apothic Attributes.
package dev.shadowsoffire.apothic_attributes.modifiers;

public interface EntityEquipmentSlot {}
