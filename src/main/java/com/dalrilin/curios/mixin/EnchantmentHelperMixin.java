/*
 * Adds the flat damage protection that CurioHooks.protection sums from gems and affixes on worn
 * curios in our categories to the value EnchantmentHelper.getDamageProtection returns.
 */
package com.dalrilin.curios.mixin;

import com.dalrilin.curios.CurioHooks;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.enchantment.EnchantmentHelper;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

/**
 * Adds the damage protection of the gems and affixes on our equipped curios to
 * {@link EnchantmentHelper#getDamageProtection}.
 */
@Mixin(EnchantmentHelper.class)
public abstract class EnchantmentHelperMixin {

    /**
     * The RETURN point sees the vanilla total, and cancellable = true is what allows
     * setReturnValue to replace it.
     */
    @Inject(
            method = "getDamageProtection",
            at = @At("RETURN"),
            cancellable = true)
    private static void kaelos_curios$curioProtection(ServerLevel level, LivingEntity entity,
            DamageSource source, CallbackInfoReturnable<Float> cir) {
        float extra = CurioHooks.protection(entity, source);
        // When no curio contributes, the vanilla result is left untouched; otherwise, for example,
        // 4.0 plus 2.5 returns 6.5.
        if (extra != 0) {
            cir.setReturnValue(cir.getReturnValueF() + extra);
        }
    }
}
