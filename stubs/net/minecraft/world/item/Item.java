// Stand-in for Minecraft: an item with the tags that data gives it.
package net.minecraft.world.item;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

import net.minecraft.resources.ResourceLocation;

public class Item {

    public final Set<ResourceLocation> tags;

    public Item(ResourceLocation... tags) { this.tags = new HashSet<>(List.of(tags)); }
}
