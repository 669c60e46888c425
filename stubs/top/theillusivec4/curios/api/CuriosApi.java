// Stand-in for Curios: slots from an item's curios:<slot> tags; players wear curios.
package top.theillusivec4.curios.api;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.WeakHashMap;
import java.util.function.Predicate;
import java.util.stream.Collectors;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

public final class CuriosApi {

    private static final Map<LivingEntity, Inventory> INVENTORIES = new WeakHashMap<>();

    public static Map<String, ResourceLocation> getItemStackSlots(ItemStack stack) {
        return stack.getItem().tags.stream().filter(tag -> tag.namespace().equals("curios"))
                .collect(Collectors.toMap(ResourceLocation::path, tag -> tag));
    }

    /**
     * Curios offers an inventory to any entity with its capability; this stub offers one only to
     * players.
     */
    public static Optional<Inventory> getCuriosInventory(LivingEntity entity) {
        return entity instanceof Player ? Optional.of(INVENTORIES.computeIfAbsent(entity, key -> new Inventory())) : Optional.empty();
    }

    /** Curios' ICuriosItemHandler. */
    public static class Inventory extends LinkedHashMap<String, ItemStack> {

        public void setEquippedCurio(String identifier, int index, ItemStack stack) { put(identifier + index, stack); }

        /**
         * Curios results also carry the slot context; these carry only the stack.
         */
        public List<SlotResult> findCurios(Predicate<ItemStack> filter) {
            return values().stream().filter(filter).map(SlotResult::new).toList();
        }
    }
}
