// Stand-in for NeoForge's loader (FML).
package net.neoforged.fml;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

import net.neoforged.bus.api.BusBuilder;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.fml.common.Mod;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.registries.RegisterEvent;

import org.spongepowered.asm.mixin.injection.Inject;

public final class ModLoader {

    private static final List<Method> RETURN_INJECTORS = new ArrayList<>();

    public static void load(Class<?>... classes) throws ReflectiveOperationException {
        IEventBus modBus = BusBuilder.builder().build();
        for (Class<?> type : classes) {
            Mod mod = type.getAnnotation(Mod.class);
            if (mod != null) type.getConstructor(IEventBus.class, ModContainer.class).newInstance(modBus, new ModContainer(mod.value()));
            // Always the game bus here; FML also reads the annotation's bus.
            if (type.isAnnotationPresent(EventBusSubscriber.class)) NeoForge.EVENT_BUS.register(type);
            for (Method method : type.getDeclaredMethods()) {
                Inject inject = method.getAnnotation(Inject.class);
                // Only RETURN is kept; Mixin also injects at HEAD and other points.
                if (inject != null && inject.at()[0].value().equals("RETURN")) RETURN_INJECTORS.add(method);
            }
        }
        modBus.post(new RegisterEvent());
    }

    public static void atReturn(String method, Object... argumentsAndCallback) {
        for (Method injector : RETURN_INJECTORS) {
            if (!List.of(injector.getAnnotation(Inject.class).method()).contains(method)) continue;
            try {
                injector.setAccessible(true);
                injector.invoke(null, argumentsAndCallback);
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
        }
    }
}
