package com.dalrilin.curios;

import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.common.Mod;

/**
 * Minimal entry point: registers the curio equipment slots, slot groups and loot categories.
 */
@Mod(KaelosCurios.MOD_ID)
public class KaelosCurios {

    public static final String MOD_ID = "kaelos_curios";

    public KaelosCurios(IEventBus modBus, ModContainer container) {
        // Called from the constructor so the deferred registers join the mod bus before
        // registration.
        CurioCategories.register(modBus);
    }
}
