/*
 * Drives TamersEvents through stub actions such as m_7967_, m_6074_, m_6469_, m_7327_, m_8119_ and
 * m_6710_, then reads persistent data, teams, goal lists, messages and ball tags. Pets are built
 * with petOf and linked to balls with ballOf. start runs once for the class, so the bus keeps its
 * subscription across tests.
 */
package com.example.mobmon;

import static net.minecraft.world.InteractionHand.*;
import static org.junit.jupiter.api.Assertions.*;

import com.example.mobmon.client.PetBehaviorScreen;
import com.example.mobmon.item.ModItems;
import java.util.*;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.*;
import net.minecraft.world.entity.*;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.goal.*;
import net.minecraft.world.entity.ai.memory.MemoryModuleType;
import net.minecraft.world.entity.animal.AbstractGolem;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.monster.*;
import net.minecraft.world.entity.monster.hoglin.Hoglin;
import net.minecraft.world.entity.monster.piglin.AbstractPiglin;
import net.minecraft.world.entity.monster.warden.Warden;
import net.minecraft.world.entity.npc.AbstractVillager;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.raid.Raider;
import net.minecraft.world.entity.schedule.Activity;
import net.minecraft.world.item.*;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.scores.Scoreboard;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.living.LivingConversionEvent;
import org.junit.jupiter.api.*;

/** Each job of TamersEvents, fired by the stand-in game's own actions, then the rules they rest on. */
class TamersEventsTest {
    /**
     * ZOMBIE's 3.0 shows up as BaseAttackDamage=3.0 and as 3-health blows; SLIME's null gives 0.0;
     * MOB's 5.0 matches the warden's 5-health blow in j4.
     */
    static final EntityType ZOMBIE = MobMonExample.ZOMBIE, SLIME = new EntityType("minecraft:slime", null),
            MOB = new EntityType("minecraft:mob", 5.0);
    /**
     * JUnit makes a new instance for each test method, so every test starts with a fresh level
     * holding only this owner.
     */
    final ServerLevel level = new ServerLevel();
    final Player owner = add(new Player(level));

    @BeforeAll
    static void start() { MobMonExample.start(); }

    static <T extends Entity> T add(T entity) { entity.m_9236_().m_7967_(entity); return entity; }
    Mob zombie() { return add(new Mob(ZOMBIE, level)); }
    static CompoundTag data(Entity entity) { return entity.getPersistentData(); }
    <T extends Mob> T pet(T mob) { return petOf(owner, mob); }
    Mob pet() { return pet(new Mob(ZOMBIE, level)); }

    /**
     * The mark, owner and team are set before add, because pet goals are given on joining; an
     * owner who was never added leaves the pet without goals.
     */
    static <T extends Mob> T petOf(Player player, T mob) {
        data(mob).m_128379_("mobmon:is_pet", true);
        data(mob).m_128362_("mobmon:owner", player.m_20148_());
        Scoreboard board = mob.m_9236_().m_6188_();
        board.m_6546_(mob.m_20149_(), board.m_83492_("tamed_green"));
        return add(mob);
    }

    /**
     * The ball carries only SummonedUUID and sits in the owner's inventory, which is how fainting
     * and levelling up find the ball to update.
     */
    ItemStack ballOf(Entity pet) {
        ItemStack ball = new ItemStack(ModItems.MONSTER_BALL.get());
        ball.m_41784_().m_128362_("SummonedUUID", pet.m_20148_());
        owner.m_150109_().m_36054_(ball);
        return ball;
    }

    static String goals(GoalSelector selector) {
        // Renders each goal as its priority and simple class name, for example [1 PetTargetGoal].
        return selector.availableGoals.stream().map(w -> w.priority() + " " + w.goal().getClass().getSimpleName()).toList().toString();
    }

    @Test
    void j2TaggedMobDiesIntoAMonsterBall() {
        Mob wild = zombie(), slime = add(new Mob(SLIME, level));
        data(wild).m_128362_("mobmon:tagger", owner.m_20148_());
        wild.m_21008_(MAIN_HAND, new ItemStack(new Item(new Item.Properties())));
        Scoreboard board = level.m_6188_();
        board.m_6546_(wild.m_20149_(), board.m_83492_("capture_blue"));
        board.m_6546_(slime.m_20149_(), board.m_83492_("other"));
        for (Mob mob : List.of(wild, slime)) {
            data(mob).m_128379_("mobmon:tagged_blue", true);
            mob.m_6074_();
        }
        List<ItemStack> drops = level.entities.stream().filter(e -> e instanceof ItemEntity).map(e -> ((ItemEntity) e).m_32055_()).toList();
        // Two balls and nothing else: the item in the zombie's main hand does not drop.
        assertEquals(2, drops.size());
        assertSame(ModItems.MONSTER_BALL.get(), drops.get(0).m_41720_());
        // Level 1, XP 0 and XPToNext 100 are a fresh capture's values; EntityData holds only the
        // UUID, because the stub's m_20240_ writes nothing else.
        assertEquals("{MobType=minecraft:zombie, MobName=zombie, Health=20.0, MaxHealth=20.0, BaseMaxHealth=20.0, Level=1, XP=0, "
                + "XPToNext=100, BaseAttackDamage=3.0, Fainted=false, BehaviorMode=GUARD, EntityData={UUID=" + wild.m_20148_() + "}}",
                drops.get(0).m_41783_().toString());
        assertTrue(drops.get(1).m_41783_().toString().contains("BaseAttackDamage=0.0"));
        assertNull(wild.m_5647_());
        assertEquals("other", slime.m_5647_().m_5758_());
        assertEquals(List.of("§aSuccessful capture! §ezombie §awas caught!"), owner.messages);
    }

    @Test
    void j3JoiningPetGetsPetAiWhereItsOwnerIs() {
        AbstractPiglin piglin = new AbstractPiglin(MOB, level);
        // A target goal at priority 2 that never starts; after pet it is gone, so joining replaces
        // the old target goals.
        piglin.f_21346_.m_25352_(2, new Goal() { public boolean m_8036_() { return false; } });
        data(piglin).m_128405_("mobmon:level", 4);
        pet(piglin);
        assertEquals("[1 PetTargetGoal]", goals(piglin.f_21346_));
        assertEquals("[1 PetAttackGoal, 2 PetFollowOwnerGoal]", goals(piglin.f_21345_));
        assertTrue(piglin.immuneToZombification);
        assertEquals(Activity.f_37982_, piglin.m_6274_().defaultActivity);
        assertEquals(Set.of(), piglin.m_6274_().coreActivities);
        assertFalse(pet(new Raider(MOB, level)).canJoinRaid);

        Vex vex = new Vex(MOB, level);
        // The vex's owner is the piglin pet, so on joining it takes the piglin's owner and level 4
        // and gets PetTargetGoal.
        vex.m_33994_(piglin);
        add(vex);
        assertEquals(owner.m_20148_(), data(vex).m_128342_("mobmon:owner"));
        assertEquals(4, data(vex).m_128451_("mobmon:level"));
        assertEquals("[1 PetTargetGoal]", goals(vex.f_21346_));
        // This player is never added to the level, so the pet finds no owner and gets no goals at
        // all.
        Mob stray = petOf(new Player(level), new Mob(ZOMBIE, level));
        assertEquals("[][]", goals(stray.f_21346_) + goals(stray.f_21345_));
    }

    @Test
    void nothingRunsOnAClientLevel() {
        // Level(true) is a client level: the tick, the damage and the tagged kill leave the battle
        // timer at 5 and add no goals and no ball.
        Level client = new Level(true);
        Player player = add(new Player(client));
        Mob pet = petOf(player, new Mob(ZOMBIE, client)), wild = add(new Mob(ZOMBIE, client));
        data(wild).m_128379_("mobmon:tagged_blue", true);
        data(wild).m_128405_("mobmon:battle_timer", 5);
        wild.m_8119_();
        wild.m_6469_(new DamageSource(pet), 100);
        assertEquals("[]", goals(pet.f_21345_));
        assertEquals(5, data(wild).m_128451_("mobmon:battle_timer"));
        assertEquals(List.of(player, pet, wild), client.entities);
    }

    @Test
    void j4PetFollowsTargetsItsOwnersAttackerAndStrikes() {
        Mob pet = pet(), attacker = zombie();
        // The owner is at the origin and the pet 10 blocks out, a squared distance of 100, so the
        // pet follows at 1.2; at 1 block it stops.
        pet.m_6034_(10, 0, 0);
        pet.m_8119_();
        assertSame(owner, pet.m_21573_().heading);
        assertEquals(1.2, pet.m_21573_().speed);
        pet.m_6034_(1, 0, 0);
        pet.m_8119_();
        assertNull(pet.m_21573_().heading);

        Mob victim = zombie();
        victim.m_6469_(new DamageSource(owner), 1);
        pet.m_8119_();
        assertSame(victim, pet.m_5448_());
        attacker.m_7327_(owner);
        victim.m_6074_();
        // Two ticks are needed: the first lets the old target goal stop because its victim died,
        // which clears the target, and the second starts it again on the attacker.
        pet.m_8119_();
        pet.m_8119_();
        assertSame(attacker, pet.m_5448_());
        Warden warden = pet(new Warden(MOB, level));
        warden.m_8119_();
        warden.m_8119_();
        assertSame(attacker, warden.m_5448_());
        // 15 is the attacker's 20 health less one 5-damage blow, so only the warden struck it.
        assertEquals(15, attacker.m_21223_());
    }

    @Test
    void j5PetFaintsIntoItsBall() {
        Mob pet = pet(), stray = pet();
        ItemStack other = ballOf(stray), ball = ballOf(pet);
        // Level 3, 40 XP and 300 to go are copied into the ball on fainting, together with Health
        // 0 and Fainted true, while SummonedUUID is removed.
        data(pet).m_128405_("mobmon:level", 3);
        data(pet).m_128405_("mobmon:xp", 40);
        data(pet).m_128405_("mobmon:xp_to_next", 300);
        pet.m_21008_(MAIN_HAND, new ItemStack(new Item(new Item.Properties())));
        pet.m_6074_();
        assertEquals("{Health=0.0, Fainted=true, Level=3, XP=40, XPToNext=300}", ball.m_41783_().toString());
        assertEquals("{SummonedUUID=" + stray.m_20148_() + "}", other.m_41783_().toString());
        assertNull(pet.m_5647_());
        // The fainted pet left the level and its held item did not drop.
        assertEquals(List.of(owner, stray), level.entities);
        // With SummonedUUID gone no ball matches the stray, yet its faint still sends the message,
        // giving two copies.
        other.m_41783_().m_128473_("SummonedUUID");
        stray.m_6074_();
        assertEquals(Collections.nCopies(2, "§cYour pet §ezombie §cfainted and returned to its ball!"), owner.messages);
    }

    @Test
    void j6OwnersDeathFaintsPetsNearby() {
        Mob near = pet(), far = new Mob(ZOMBIE, level);
        // far is placed 200 blocks out before it joins as a pet, and only the pet near the owner
        // faints.
        far.m_6034_(200, 0, 0);
        Mob othersPet = petOf(add(new Player(level)), new Mob(ZOMBIE, level));
        pet(far);
        owner.m_6074_();
        assertFalse(level.entities.contains(near));
        assertTrue(far.m_6084_() && othersPet.m_6084_());
    }

    @Test
    void j7PetKillGrantsXpAndLevelsUp() {
        Mob pet = pet();
        // Worked numbers: 90 XP plus 20 for the kill is 110, past the 100 needed, so the pet
        // reaches level 2 with 10 left over and needs 200 next.
        data(pet).m_128405_("mobmon:xp", 90);
        ItemStack ball = ballOf(pet);
        zombie().m_6469_(new DamageSource(pet), 100);
        assertEquals(List.of("§aYour pet gained §d20 XP§a!", "§6§lLEVEL UP! §aYour pet reached §eLevel 2§a! Max Health: §222"), owner.messages);
        assertEquals(10, data(pet).m_128451_("mobmon:xp"));
        assertEquals(200, data(pet).m_128451_("mobmon:xp_to_next"));
        // Max health goes from 20 to 22 and attack from 3.0 to 3.24, a factor of 1.08, and the
        // ball records all of it.
        assertEquals(22, pet.m_21223_());
        assertEquals(3.24, pet.m_21051_(Attributes.f_22281_).m_22115_(), 1e-9);
        assertEquals("{SummonedUUID=" + pet.m_20148_() + ", Level=2, XP=10, XPToNext=200, MaxHealth=22.0, Health=22.0}", ball.m_41783_().toString());
    }

    @Test
    void xpHasAFloorOfTenAndComesOnlyInALiveBattle() {
        Mob pet = pet(), weak = zombie(), timedOut = zombie(), late = zombie();
        // Max health is 4, yet the kill grants 10 XP, the floor.
        weak.m_21051_(Attributes.f_22276_).m_22100_(4);
        weak.m_6469_(new DamageSource(pet), 1);
        weak.m_6074_();
        assertEquals(10, data(pet).m_128451_("mobmon:xp"));
        timedOut.m_6469_(new DamageSource(pet), 1);
        // A battle timer of 0 means the battle is over, so this kill grants nothing.
        data(timedOut).m_128405_("mobmon:battle_timer", 0);
        timedOut.m_6074_();
        late.m_6469_(new DamageSource(pet), 1);
        // The pet faints before late dies, so late gives no XP; the second message is the faint
        // notice.
        pet.m_6074_();
        late.m_6074_();
        assertEquals(List.of("§aYour pet gained §d10 XP§a!"), owner.messages.subList(0, 1));
        assertEquals(2, owner.messages.size());
    }

    @Test
    void j8BattleIsTrackedAndPetDamageScalesWithLevel() {
        Mob pet = pet(), wild = zombie(), attacker = zombie();
        data(pet).m_128405_("mobmon:level", 3);
        pet.m_7327_(wild);
        // At level 3 the pet's 3.0 base is multiplied by 1.08 twice, about 3.50, which leaves
        // about 16.50 health.
        assertEquals(20 - 3 * 1.08f * 1.08f, wild.m_21223_(), 1e-4);
        // A pet's hit starts a 100-tick battle on the victim, records the pet and turns the victim
        // on it.
        assertEquals(100, data(wild).m_128451_("mobmon:battle_timer"));
        assertEquals(pet.m_20148_(), data(wild).m_128342_("mobmon:battle_pet"));
        assertSame(pet, wild.m_5448_());
        attacker.m_7327_(pet);
        assertEquals(17, pet.m_21223_());
        // Hurting a pet also enters the battle, while the attacker's own 3 damage stays unscaled.
        assertEquals(pet.m_20148_(), data(attacker).m_128342_("mobmon:battle_pet"));
        attacker.m_8119_();
        assertEquals(99, data(attacker).m_128451_("mobmon:battle_timer"));
        for (int i = 0; i < 100; i++)
            attacker.m_8119_();
        assertEquals(0, data(attacker).m_128451_("mobmon:battle_timer"));
    }

    @Test
    void j9PetsSpareTheirOwnersSideAndPeopleAndGolemsOnlyRetaliate() {
        Mob pet = pet(), mate = pet(), wild = zombie();
        TamableAnimal wolf = add(new TamableAnimal(MOB, level));
        wolf.m_7105_(true);
        wolf.m_21816_(owner.m_20148_());
        for (LivingEntity friend : List.of(owner, add(new AbstractVillager(MOB, level)), wolf, mate)) {
            pet.m_6710_(friend);
            assertNull(pet.m_5448_());
        }
        wolf.m_6710_(pet);
        assertNull(wolf.m_5448_());
        wolf.m_6710_(wild);
        // The wolf's hit on the pet does no damage and clears the wolf's target; the pet's hit on
        // the wolf does the same the other way round.
        wolf.m_7327_(pet);
        assertEquals(20, pet.m_21223_());
        assertNull(wolf.m_5448_());
        pet.m_6710_(wild);
        pet.m_7327_(wolf);
        assertEquals(20, wolf.m_21223_());
        assertNull(pet.m_5448_());

        // The owner's hit still lands, 20 down to 15, but is not recorded as the owner's last
        // victim, so PetTargetGoal cannot pick the owner's own pet.
        pet.m_6469_(new DamageSource(owner), 5);
        assertNull(owner.m_21214_());
        assertEquals(15, pet.m_21223_());

        AbstractGolem golem = add(new AbstractGolem(MOB, level));
        // A golem refuses a pet as its target until a pet hits it; it then keeps the hitter and
        // still refuses another pet.
        golem.m_6710_(pet);
        assertNull(golem.m_5448_());
        mate.m_7327_(golem);
        assertSame(mate, golem.m_5448_());
        golem.m_6710_(pet);
        assertSame(mate, golem.m_5448_());
    }

    @Test
    void j10PetUpkeepOnTickAndTheFireRule() {
        Warden warden = new Warden(MOB, level);
        warden.m_6710_(owner);
        // The warden starts with the owner as its target and as its f_217782_ memory; one tick as
        // a pet calms it toward the owner and clears the target and both memories.
        warden.m_6274_().m_21879_(MemoryModuleType.f_217782_, owner);
        pet(warden).m_8119_();
        assertSame(owner, warden.calmedToward);
        assertNull(warden.m_5448_());
        assertEquals(Optional.empty(), warden.m_6274_().m_21952_(MemoryModuleType.f_217782_));
        assertEquals(Optional.empty(), warden.m_6274_().m_21952_(MemoryModuleType.f_26372_));

        Hoglin hoglin = pet(new Hoglin(MOB, level));
        hoglin.m_34564_(false);
        hoglin.m_8119_();
        assertTrue(hoglin.immuneToZombification);
        Vex vex = pet(new Vex(MOB, level));
        vex.m_8119_();
        assertEquals(99999, vex.limitedLife);
        Mob pet = pet(), wild = zombie();
        pet.m_6710_(wild);
        pet.m_8119_();
        assertEquals(Optional.of(wild), pet.m_6274_().m_21952_(MemoryModuleType.f_26372_));

        pet.m_7311_(80);
        // With day, open sky and either block at the pet's position, fire stays at 80; once the
        // blocks are cleared, the next tick puts it out.
        level.openSky = true;
        pet.m_8119_();
        level.day = true;
        for (var block : List.of(Blocks.f_50083_, Blocks.f_49991_)) {
            level.blocks.put(pet.m_20183_(), block);
            pet.m_8119_();
        }
        assertEquals(80, pet.m_20094_());
        level.blocks.clear();
        pet.m_8119_();
        assertEquals(0, pet.m_20094_());
    }

    @Test
    void j11OnlyAPetWithAnOwnerDoesNotConvert() {
        Mob loose = zombie();
        data(loose).m_128379_("mobmon:is_pet", true);
        // post returns true when the event is cancelled: a pet with an owner is kept from
        // converting, but an is_pet mob without mobmon:owner is not.
        assertTrue(MinecraftForge.EVENT_BUS.post(new LivingConversionEvent.Pre(pet())));
        assertFalse(MinecraftForge.EVENT_BUS.post(new LivingConversionEvent.Pre(loose)));
    }

    @Test
    void j12PetsHarmfulEffectsOnPeopleAreRemoved() {
        Mob pet = pet(), wild = zombie();
        AbstractVillager villager = add(new AbstractVillager(MOB, level));
        for (LivingEntity target : List.of(owner, villager, wild)) {
            target.m_147207_(new MobEffectInstance(MobEffects.f_19614_), pet);
            target.m_147207_(new MobEffectInstance(MobEffects.f_19605_), pet);
        }
        // Removal runs as a server task, so the tick must end before the harmful effect is gone
        // from the owner and the villager, while the wild zombie keeps it.
        level.m_7654_().m_18699_();
        assertFalse(owner.m_21023_(MobEffects.f_19614_) || villager.m_21023_(MobEffects.f_19614_));
        assertTrue(owner.m_21023_(MobEffects.f_19605_) && wild.m_21023_(MobEffects.f_19614_));
    }

    @Test
    void j13SneakingWithAnEmptyHandOpensTheBehaviourScreen() {
        Level client = new Level(true);
        Player player = add(new Player(client));
        Mob pet = add(new Mob(ZOMBIE, client)), stranger = add(new Mob(ZOMBIE, client));
        Scoreboard board = client.m_6188_();
        // On a client level the pet is known only by its tamed_green team, and capture_blue does
        // not count.
        board.m_6546_(pet.m_20149_(), board.m_83492_("tamed_green"));
        board.m_6546_(stranger.m_20149_(), board.m_83492_("capture_blue"));
        assertFalse(player.m_36157_(pet, MAIN_HAND));
        player.m_20260_(true);
        player.m_21008_(MAIN_HAND, new ItemStack(new Item(new Item.Properties())));
        assertFalse(player.m_36157_(pet, MAIN_HAND));
        player.m_21008_(MAIN_HAND, ItemStack.f_41583_);
        assertFalse(player.m_36157_(pet, OFF_HAND) || player.m_36157_(stranger, MAIN_HAND));
        assertNull(Minecraft.m_91087_().f_91080_);

        // Sneaking with an empty main hand on a tamed_green mob opens the screen for that pet.
        assertTrue(player.m_36157_(pet, MAIN_HAND));
        PetBehaviorScreen screen = (PetBehaviorScreen) Minecraft.m_91087_().f_91080_;
        assertEquals(pet.m_20148_(), screen.petId);
        GuiGraphics graphics = new GuiGraphics();
        screen.m_88315_(graphics, 0, 0, 0);
        assertTrue(graphics.drawn.contains("CLICK TO UPDATE"));
    }
}
