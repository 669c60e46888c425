// Stand-in for NeoForge.
package net.neoforged.neoforge.event.entity.living;

import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.LivingEntity;

public abstract class LivingDamageEvent extends net.neoforged.bus.api.Event {

    private final LivingEntity entity;
    private final DamageSource source;

    LivingDamageEvent(LivingEntity entity, DamageSource source) {
        this.entity = entity;
        this.source = source;
    }

    public LivingEntity getEntity() { return entity; }
    public DamageSource getSource() { return source; }

    public static class Post extends LivingDamageEvent {

        /**
         * No damage amounts here; NeoForge's Post reports the original and new damage.
         */
        public Post(LivingEntity entity, DamageSource source) { super(entity, source); }
    }
}
