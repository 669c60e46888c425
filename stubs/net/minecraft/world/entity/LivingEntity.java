// Stand-in for Minecraft: health; damage as the server takes it.
package net.minecraft.world.entity;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.item.enchantment.EnchantmentHelper;
import net.minecraft.world.level.Level;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.entity.living.LivingDamageEvent;
import net.neoforged.neoforge.event.entity.living.LivingIncomingDamageEvent;

public class LivingEntity extends Entity {

    private float health = 20;

    public LivingEntity(Level level) { super(level); }
    public float getHealth() { return health; }

    public void hurt(DamageSource source, float amount) {
        if (!(level() instanceof ServerLevel server)) return;
        amount = NeoForge.EVENT_BUS.post(new LivingIncomingDamageEvent(this, source, amount)).getAmount();
        // No armor step and no floor at zero here; Minecraft clamps health in setHealth.
        health -= amount * (1 - Math.min(20, Math.max(0, EnchantmentHelper.getDamageProtection(server, this, source))) / 25);
        NeoForge.EVENT_BUS.post(new LivingDamageEvent.Post(this, source));
    }
}
