package com.dalrilin.curios;

import dev.shadowsoffire.apotheosis.affix.AffixHelper;
import dev.shadowsoffire.apotheosis.affix.AffixInstance;
import dev.shadowsoffire.apotheosis.loot.LootCategory;
import dev.shadowsoffire.apotheosis.socket.SocketHelper;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.neoforged.bus.api.EventPriority;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.event.entity.living.LivingDamageEvent;
import net.neoforged.neoforge.event.entity.living.LivingIncomingDamageEvent;
import net.neoforged.neoforge.event.level.BlockEvent;

import top.theillusivec4.curios.api.CuriosApi;
import top.theillusivec4.curios.api.SlotResult;

/**
 * Runs the socketed gems' and rolled affixes' hooks for items worn in curio slots that belong to our
 * categories: damage protection, incoming damage, post-hurt / post-attack and block breaking.
 *
 * <p>A per-thread re-entrancy guard keeps the post-damage hooks from recursing into themselves.
 */
@EventBusSubscriber(modid = KaelosCurios.MOD_ID)
public final class CurioHooks {

    /** Re-entrancy guard: true while the post-damage hooks are running on this thread. */
    private static final ThreadLocal<Boolean> RUNNING = ThreadLocal.withInitial(() -> false);

    private CurioHooks() {}

    /** Does this stack belong to one of our curio loot categories? */
    static boolean ours(ItemStack stack) {
        // Empty stacks are skipped before the category lookup.
        if (stack.isEmpty()) return false;
        LootCategory category = LootCategory.forItem(stack);
        // forItem can return null for an item with no category; only our nine categories count.
        return category != null && CurioCategories.BY_SLOT.containsValue(category);
    }

    /** Every item in the entity's curios inventory that belongs to one of our categories. */
    static List<ItemStack> worn(LivingEntity entity) {
        List<ItemStack> out = new ArrayList<>();
        // An entity without a curios inventory yields an empty list.
        CuriosApi.getCuriosInventory(entity).ifPresent(inv -> {
            for (SlotResult result : inv.findCurios(CurioHooks::ours)) out.add(result.stack());
        });
        return out;
    }

    /**
     * The summed flat damage protection our curios grant against {@code source}. Called from a mixin into
     * {@code EnchantmentHelper.getDamageProtection}.
     */
    public static float protection(LivingEntity entity, DamageSource source) {
        // With no worn curios the sum stays 0, and the mixin then leaves the vanilla value alone.
        float sum = 0;
        for (ItemStack stack : worn(entity)) {
            sum += SocketHelper.getGems(stack).getDamageProtection(source);
            for (AffixInstance affix : AffixHelper.getAffixes(stack).values()) {
                sum += affix.getDamageProtection(source);
            }
        }
        return sum;
    }

    /** Gem and affix on-hurt hooks for the equipped curios, adjusting the incoming amount. */
    @SubscribeEvent(priority = EventPriority.LOW)
    public static void incoming(LivingIncomingDamageEvent event) {
        // Runs at LOW priority, so it sees the amount after normal-priority listeners have changed
        // it.
        LivingEntity victim = event.getEntity();
        if (victim.level().isClientSide()) return;

        DamageSource source = event.getSource();
        float amount = event.getAmount();
        // The amount passes through every gem and affix in turn, so each hook sees what the
        // previous one left.
        for (ItemStack stack : worn(victim)) {
            amount = SocketHelper.getGems(stack).onHurt(source, victim, amount);
            for (AffixInstance affix : AffixHelper.getAffixes(stack).values()) {
                amount = affix.onHurt(source, victim, amount);
            }
        }
        event.setAmount(amount);
    }

    /** Gem and affix post-hurt (victim) and post-attack (attacker) hooks once damage has landed. */
    @SubscribeEvent
    public static void dealt(LivingDamageEvent.Post event) {
        LivingEntity victim = event.getEntity();
        // A hook that deals damage raises a nested Post event on this thread; the guard drops that
        // event entirely.
        if (victim.level().isClientSide() || RUNNING.get()) return;

        DamageSource source = event.getSource();
        // Set before any hook runs and cleared in finally, so a throwing hook cannot leave the
        // guard stuck.
        RUNNING.set(true);
        try {
            for (ItemStack stack : worn(victim)) {
                SocketHelper.getGems(stack).doPostHurt(victim, source);
                for (AffixInstance affix : AffixHelper.getAffixes(stack).values()) {
                    affix.doPostHurt(victim, source);
                }
            }
            // Self-inflicted damage runs only the victim's hooks, never the attack hooks.
            if (source.getEntity() instanceof LivingEntity attacker && attacker != victim) {
                for (ItemStack stack : worn(attacker)) {
                    SocketHelper.getGems(stack).doPostAttack(attacker, victim);
                    for (AffixInstance affix : AffixHelper.getAffixes(stack).values()) {
                        affix.doPostAttack(attacker, victim);
                    }
                }
            }
        } finally {
            RUNNING.set(false);
        }
    }

    /** Gem and affix block-break hooks for the equipped curios. */
    @SubscribeEvent
    public static void broke(BlockEvent.BreakEvent event) {
        Player player = event.getPlayer();
        // Breaks without a player, or on the client, run no hooks.
        if (player == null || player.level().isClientSide()) return;
        for (ItemStack stack : worn(player)) {
            SocketHelper.getGems(stack).onBlockBreak(player, event.getLevel(), event.getPos(), event.getState());
            for (AffixInstance affix : AffixHelper.getAffixes(stack).values()) {
                affix.onBlockBreak(player, event.getLevel(), event.getPos(), event.getState());
            }
        }
    }
}
