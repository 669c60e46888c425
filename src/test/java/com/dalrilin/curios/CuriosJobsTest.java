/*
 * Checks the mod that ModLoader.load starts: its loot categories for curio slots, and how an
 * equipped curio's gems and affix feed the protection, incoming-damage, post-hurt, post-attack and
 * block-break hooks. The wearer helper tags an item with a curios slot, stores the hooks on it and
 * equips it on a new player. Hooks append to the shared LOG, which is emptied before each test;
 * main plays one hit and prints the outcome.
 */
package com.dalrilin.curios;

import static net.neoforged.neoforge.common.NeoForge.EVENT_BUS;
import static org.junit.jupiter.api.Assertions.*;

import com.dalrilin.curios.mixin.EnchantmentHelperMixin;

import dev.shadowsoffire.apotheosis.Apoth;
import dev.shadowsoffire.apotheosis.affix.AffixHelper;
import dev.shadowsoffire.apotheosis.affix.AffixInstance;
import dev.shadowsoffire.apotheosis.loot.LootCategory;
import dev.shadowsoffire.apotheosis.socket.SocketHelper;
import dev.shadowsoffire.apotheosis.socket.SocketedGems;
import dev.shadowsoffire.apothic_attributes.compat.CurioEquipmentSlot;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.enchantment.EnchantmentHelper;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.neoforged.fml.ModLoader;
import net.neoforged.neoforge.event.TagsUpdatedEvent;
import net.neoforged.neoforge.event.entity.living.LivingIncomingDamageEvent;
import net.neoforged.neoforge.event.level.BlockEvent;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import top.theillusivec4.curios.api.CuriosApi;

/** A test a job of shared/jobs.md; main is the example. */
class CuriosJobsTest {

    /**
     * A server level lets LivingEntity.hurt run; tests make a client level as a lambda whose
     * isClientSide returns true.
     */
    static final ServerLevel SERVER = new ServerLevel();
    /**
     * Hook entries, amounts and positions in call order; each test compares the whole list.
     */
    static final List<Object> LOG = new ArrayList<>();

    /** Logs the post and break hooks. */
    record Logger(String name, float protection, float factor, float plus) implements SocketedGems {
        public float getDamageProtection(DamageSource source) { return protection; }
        /**
         * Factor 2 with plus 0 turns 10 into 20; factor 1 with plus 1 turns it into 11.
         */
        public float onHurt(DamageSource source, LivingEntity entity, float amount) { return amount * factor + plus; }
        public void doPostHurt(LivingEntity user, DamageSource source) { LOG.add(name); }
        public void doPostAttack(LivingEntity user, LivingEntity target) { LOG.add(name + " attack"); }
        public void onBlockBreak(Player player, Level level, BlockPos pos, BlockState state) { LOG.add(pos); }
    }

    @BeforeAll
    static void startMod() throws ReflectiveOperationException {
        // load builds any @Mod class, registers subscribers and RETURN injectors, then posts
        // RegisterEvent, so the categories exist before tests read them.
        ModLoader.load(KaelosCurios.class, CurioHooks.class, EnchantmentHelperMixin.class);
    }

    static Player wearer(Level level, String slot, SocketedGems gems, AffixInstance affix) {
        ItemStack stack = new ItemStack(new Item(ResourceLocation.fromNamespaceAndPath("curios", slot)));
        SocketHelper.setGems(stack, gems);
        AffixHelper.setAffixes(stack, Map.of(ResourceLocation.fromNamespaceAndPath("example", "affix"), affix));
        Player player = new Player(level);
        // Stored under the key slot plus index, such as ring0.
        CuriosApi.getCuriosInventory(player).orElseThrow().setEquippedCurio(slot, 0, stack);
        return player;
    }

    /**
     * Each default hook gives protection 1; the gem adds 1 to a hit and the affix doubles it.
     */
    static Player wearer(Level level, String slot) { return wearer(level, slot, new Logger("gem", 1, 1, 1), new Logger("affix", 1, 2, 0)); }

    /** A player hits a ring wearer. */
    public static void main(String[] args) throws ReflectiveOperationException {
        startMod();
        Player wearer = wearer(SERVER, "ring", new Logger("gem", 5, 1, 0), new Logger("affix", 0, 0.5f, 0));
        LootCategory category = LootCategory.forItem(CuriosApi.getCuriosInventory(wearer).orElseThrow().findCurios(stack -> true).get(0).stack());
        System.out.println("Ring's loot category: priority " + category.priority() + ", the mod's ring category: "
                + (category == CurioCategories.BY_SLOT.get("ring")));
        float before = wearer.getHealth();
        // Halved to 5, then cut by protection 5/25: 5 × 0.8 = 4, so health prints 20.0, then 16.0.
        wearer.hurt(new DamageSource(new Player(SERVER)), 10);
        System.out.println("Wearer's health before and after a hit for 10: " + before + ", " + wearer.getHealth());
    }

    @BeforeEach
    void clearLog() { LOG.clear(); }

    @Test
    void load() {
        for (int i = 0; i < 9; i++) {
            String slot = CurioCategories.SLOTS.get(i);
            LootCategory category = Apoth.BuiltInRegs.LOOT_CATEGORY.get(ResourceLocation.fromNamespaceAndPath(KaelosCurios.MOD_ID, slot));
            // Priority follows SLOTS order: 3000 for the first slot, 3008 for the ninth.
            assertEquals(3000 + i, category.priority());
            // The first holder of the slot group must be that slot's CurioEquipmentSlot; the
            // records compare by slot name.
            assertEquals(new CurioEquipmentSlot(slot), category.slots().slots().holders().get(0).get());
        }
    }

    @Test
    void categorise() {
        ItemStack stack = new ItemStack(new Item(ResourceLocation.fromNamespaceAndPath("curios", "belt")));
        assertSame(CurioCategories.BY_SLOT.get("belt"), LootCategory.forItem(stack));
        // With the tag gone, the category still holds until TagsUpdatedEvent is posted; after
        // that, forItem gives null.
        stack.getItem().tags.clear();
        assertNotNull(LootCategory.forItem(stack));
        EVENT_BUS.post(new TagsUpdatedEvent());
        assertNull(LootCategory.forItem(stack));
        assertNull(LootCategory.forItem(ItemStack.EMPTY));
    }

    @Test
    void protection() {
        // 1 from the gem plus 1 from the affix.
        assertEquals(2, EnchantmentHelper.getDamageProtection(SERVER, wearer(SERVER, "necklace"), new DamageSource(null)));
        // A non-player has no curios inventory, so protection stays 0.
        assertEquals(0, EnchantmentHelper.getDamageProtection(SERVER, new LivingEntity(SERVER), new DamageSource(null)));
    }

    @Test
    void incomingDamage() {
        // 22 = (10 × 1 + 1) × 2, so the gem runs before the affix; the client-level player keeps
        // 10.
        for (Player player : List.of(wearer(SERVER, "ring"), wearer(() -> true, "ring"))) {
            LOG.add(EVENT_BUS.post(new LivingIncomingDamageEvent(player, new DamageSource(null), 10)).getAmount());
        }
        assertEquals(List.of(22f, 10f), LOG);
    }

    @Test
    void postDamage() {
        Player victim = wearer(SERVER, "ring");
        // Throws when hurt; when attacking, it strikes back for 1, re-entering hurt on the victim.
        Player striker = wearer(SERVER, "charm", SocketedGems.EMPTY, new AffixInstance() {
            public void doPostHurt(LivingEntity user, DamageSource source) { throw new IllegalStateException(); }
            public void doPostAttack(LivingEntity user, LivingEntity target) { target.hurt(new DamageSource(user), 1); }
        });
        // The victim's post-hurt entries come before the attacker's post-attack entries.
        victim.hurt(new DamageSource(wearer(SERVER, "hands")), 1);
        // Self-inflicted: no attack entries.
        victim.hurt(new DamageSource(victim), 1);
        // Together with the striker's return hit, this adds only one gem, affix pair.
        victim.hurt(new DamageSource(striker), 1);
        // The hook's exception escapes hurt.
        assertThrows(IllegalStateException.class, () -> striker.hurt(new DamageSource(null), 1));
        victim.hurt(new DamageSource(null), 1);
        assertEquals(List.of("gem", "affix", "gem attack", "affix attack", "gem", "affix", "gem", "affix", "gem", "affix"), LOG);
    }

    @Test
    void blockBreak() {
        BlockPos pos = new BlockPos(1, 2, 3);
        // The expected pos, pos is one wearer's gem and affix each logging once; the null player
        // adds nothing and throws nothing.
        for (Player player : new Player[] {wearer(() -> true, "back"), null, wearer(SERVER, "back")}) {
            EVENT_BUS.post(new BlockEvent.BreakEvent(SERVER, pos, null, player));
        }
        assertEquals(List.of(pos, pos), LOG);
    }
}
