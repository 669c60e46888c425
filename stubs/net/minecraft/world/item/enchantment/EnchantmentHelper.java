// Stand-in for Minecraft: no enchantments here, then the mixins at RETURN.
package net.minecraft.world.item.enchantment;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.LivingEntity;
import net.neoforged.fml.ModLoader;

import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

public final class EnchantmentHelper {

    public static float getDamageProtection(ServerLevel level, LivingEntity entity, DamageSource source) {
        // Starts at zero and reads no enchantments; Minecraft sums them over equipment.
        CallbackInfoReturnable<Float> cir = new CallbackInfoReturnable<>("getDamageProtection", true, 0f);
        ModLoader.atReturn("getDamageProtection", level, entity, source, cir);
        return cir.getReturnValueF();
    }
}
