// Stand-in for Apotheosis: its hooks are neutral unless it does something.
package dev.shadowsoffire.apotheosis.affix;

import net.minecraft.core.BlockPos;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;

public interface AffixInstance {

    default float getDamageProtection(DamageSource source) { return 0; }
    default float onHurt(DamageSource source, LivingEntity entity, float amount) { return amount; }
    default void doPostHurt(LivingEntity user, DamageSource source) {}
    default void doPostAttack(LivingEntity user, LivingEntity target) {}
    default void onBlockBreak(Player player, Level level, BlockPos pos, BlockState state) {}
}
