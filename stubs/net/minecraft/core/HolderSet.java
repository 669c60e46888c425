// Stand-in for Minecraft.
package net.minecraft.core;

import java.util.List;
import java.util.function.Supplier;

public record HolderSet<T>(List<Supplier<T>> holders) {

    @SafeVarargs
    public static <T> HolderSet<T> direct(Supplier<T>... holders) { return new HolderSet<>(List.of(holders)); }
}
