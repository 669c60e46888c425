// Stand-in for Apothic Attributes.
package dev.shadowsoffire.apothic_attributes.api;

import dev.shadowsoffire.apothic_attributes.modifiers.EntityEquipmentSlot;
import dev.shadowsoffire.apothic_attributes.modifiers.EntitySlotGroup;

import net.minecraft.core.Registry;

public interface ALObjects {

    interface BuiltInRegs {
        Registry<EntityEquipmentSlot> ENTITY_EQUIPMENT_SLOT = new Registry<>();
        Registry<EntitySlotGroup> ENTITY_SLOT_GROUP = new Registry<>();
    }
}
