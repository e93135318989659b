/*
 * Forge event handlers that manage mobs flagged "mobmon:is_pet" in their persistent data and the
 * capture of mobs flagged "mobmon:tagged_blue". When a pet joins a level, its targeting goals are
 * replaced with PetTargetGoal and a PetFollowOwnerGoal is added. When a tagged mob dies, the death
 * handler saves its data and the drops handler packs it into a MONSTER_BALL stack; a dying pet
 * instead cancels its death, marks its linked ball fainted and is removed. Hurt events stamp
 * "mobmon:battle_timer" (100, counted down by one per tick in the tick handler) and
 * "mobmon:battle_pet" on both sides of a fight, so a later kill can credit XP to the pet and
 * golems can tell retaliation apart. The target, hurt and tick handlers each stop pets, their
 * owner's tamed animals and the owner's other pets from fighting each other, with state shared
 * only through persistent data keys, scoreboard teams and ball item tags matched by
 * "SummonedUUID".
 */
package com.example.mobmon.event;

import com.example.mobmon.client.PetBehaviorScreen;
import com.example.mobmon.entity.ai.PetAttackGoal;
import com.example.mobmon.entity.ai.PetFollowOwnerGoal;
import com.example.mobmon.entity.ai.PetTargetGoal;
import com.example.mobmon.item.ModItems;

import java.util.Collections;
import java.util.UUID;

import net.minecraft.client.Minecraft;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.TickTask;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.monster.Vex;
import net.minecraft.world.entity.monster.hoglin.Hoglin;
import net.minecraft.world.entity.monster.piglin.AbstractPiglin;
import net.minecraft.world.entity.monster.warden.Warden;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.scores.PlayerTeam;
import net.minecraft.world.scores.Scoreboard;
import net.minecraft.world.scores.Team;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;
import net.minecraftforge.event.entity.EntityJoinLevelEvent;
import net.minecraftforge.event.entity.living.LivingDeathEvent;
import net.minecraftforge.event.entity.living.LivingDropsEvent;
import net.minecraftforge.event.entity.living.LivingHurtEvent;
import net.minecraftforge.event.entity.living.MobEffectEvent;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.registries.ForgeRegistries;

@Mod.EventBusSubscriber(modid = "mobmon")
public class TamersEvents {

    @SubscribeEvent
    public static void onEntityJoin(EntityJoinLevelEvent event) {
        // Handlers guarded like this continue only when m_5776_ is false; onEntityInteract opens
        // the client-only screen exactly when it is true, so the guarded logic runs on the other
        // side.
        if (event.getLevel().m_5776_())
            return;

        Entity entity = event.getEntity();

        // Vexes summoned by a pet inherit its owner and level
        if (entity instanceof Vex vex) {
            Mob ownerMob = vex.m_19749_();
            // The vex is handled before the generic Mob branch below, so a vex that becomes a pet
            // here also gets its pet goals later in this same call, provided its owner is found.
            if (ownerMob != null && ownerMob.getPersistentData().m_128441_("mobmon:is_pet")) {
                CompoundTag ownerData = ownerMob.getPersistentData();
                UUID ownerPlayerUuid = ownerData.m_128342_("mobmon:owner");
                CompoundTag vexData = vex.getPersistentData();
                vexData.m_128379_("mobmon:is_pet", true);
                vexData.m_128362_("mobmon:owner", ownerPlayerUuid);
                // The level is copied only when the source pet has one, so a vex from a pet
                // without mobmon:level gets no level key of its own.
                if (ownerData.m_128441_("mobmon:level")) {
                    vexData.m_128405_("mobmon:level", ownerData.m_128451_("mobmon:level"));
                }
            }
        }

        if (entity instanceof Mob mob) {
            CompoundTag data = mob.getPersistentData();
            // Both keys are required; a mob with mobmon:is_pet but no mobmon:owner keeps its own
            // goals and flags.
            if (data.m_128441_("mobmon:is_pet") && data.m_128441_("mobmon:owner")) {
                UUID ownerUuid = data.m_128342_("mobmon:owner");
                Player owner = event.getLevel().m_46003_(ownerUuid);

                // If the owner lookup returns null, none of the setup below runs and the mob keeps
                // its original goals until it joins a level again while the owner is found.
                if (owner != null) {
                    // The raider, piglin and hoglin flags are set before the goal changes; the
                    // piglin and hoglin flags are applied again every tick in onLivingTick.
                    if (mob instanceof net.minecraft.world.entity.raid.Raider raider) {
                        raider.m_37897_(false);
                    }
                    if (mob instanceof AbstractPiglin piglin) {
                        piglin.m_34670_(true);
                    } else if (mob instanceof Hoglin hoglin) {
                        hoglin.m_34564_(true);
                    }

                    // Only these three types get a PetAttackGoal; other pets keep whatever attack
                    // goals f_21345_ already holds and receive only the new target and follow
                    // goals.
                    if (mob instanceof AbstractPiglin || mob instanceof Hoglin || mob instanceof Warden) {
                        // Brain-driven mobs: reset brain activities and add goal-based combat
                        mob.m_6274_().m_21930_(Collections.emptySet());
                        mob.m_6274_().m_21889_(net.minecraft.world.entity.schedule.Activity.f_37982_);
                        // Add PetAttackGoal for combat
                        mob.f_21345_.m_25352_(1, new PetAttackGoal(mob));
                    }

                    // Replace targeting goals and add following
                    mob.f_21346_.m_262460_(g -> true);
                    // The always-true predicate call above runs first, so the mob's earlier
                    // targeting goals are replaced rather than left competing with PetTargetGoal,
                    // which is bound to the owner found above.
                    mob.f_21346_.m_25352_(1, new PetTargetGoal(mob, owner));
                    // f_21345_ is not cleared, so its existing goals stay alongside the follow
                    // goal at priority 2, which ranks below a priority-1 PetAttackGoal.
                    mob.f_21345_.m_25352_(2, new PetFollowOwnerGoal(mob, 1.2D, 6.0F, 2.0F));
                }
            }
        }
    }

    @SubscribeEvent
    public static void onLivingDrops(LivingDropsEvent event) {
        LivingEntity victim = event.getEntity();
        Level level = victim.m_9236_();
        if (level.m_5776_())
            return;

        CompoundTag data = victim.getPersistentData();
        if (data.m_128441_("mobmon:tagged_blue")) {
            // Clear other drops
            event.getDrops().clear();

            // Clear Team
            Scoreboard scoreboard = level.m_6188_();
            PlayerTeam team = scoreboard.m_83489_("capture_blue");
            // Acts only when the victim's current team from m_83500_ is the capture_blue team, so
            // a victim on any other team is left as it is.
            if (team != null && scoreboard.m_83500_(victim.m_20149_()) == team) {
                scoreboard.m_6519_(victim.m_20149_(), team);
            }

            // Create Monster Ball
            ItemStack ballStack = new ItemStack(ModItems.MONSTER_BALL.get());
            CompoundTag tag = ballStack.m_41784_();
            // The registry key is written as its string form, so the entity type must be
            // registered for toString to have a key to work on.
            ResourceLocation entityId = ForgeRegistries.ENTITY_TYPES.getKey(victim.m_6095_());
            tag.m_128359_("MobType", entityId.toString());
            tag.m_128359_("MobName", victim.m_5446_().getString());
            // Health, MaxHealth and BaseMaxHealth all start at the same m_21233_ value; for
            // example, a victim with 20 gives 20.0 for all three, with Level 1, XP 0 and XPToNext
            // 100, which matches the level*100 rule onLivingDeath uses for thresholds.
            tag.m_128347_("Health", victim.m_21233_());
            tag.m_128347_("MaxHealth", victim.m_21233_()); // Set initial max health
            tag.m_128347_("BaseMaxHealth", victim.m_21233_()); // Store as immutable base baseline
            tag.m_128405_("Level", 1);
            tag.m_128405_("XP", 0);
            tag.m_128405_("XPToNext", 100);

            // Save the original base attack damage of the wild creature
            double baseDmg = 0.0;
            AttributeInstance dmgAttr = victim.m_21051_(Attributes.f_22281_);
            // A victim without this attribute stores 0.0, so BaseAttackDamage is present on every
            // new ball.
            if (dmgAttr != null) {
                baseDmg = dmgAttr.m_22115_();
            }
            tag.m_128347_("BaseAttackDamage", baseDmg);

            tag.m_128379_("Fainted", false);
            tag.m_128359_("BehaviorMode", "GUARD"); // Default

            // Use the entity data saved at death, if any
            CompoundTag entityData = data.m_128469_("mobmon:captured_data");
            // onLivingDeath stores mobmon:captured_data for tagged victims before drops are built;
            // if it is empty here, the victim is written now with m_20240_ into a fresh tag, which
            // is then stored in the ball.
            if (entityData.m_128456_()) {
                // If no prior data, save current full data
                entityData = new CompoundTag();
                victim.m_20240_(entityData);
            }
            tag.m_128365_("EntityData", entityData);

            // The ball is dropped at the victim's position and added after the earlier clear, so
            // it is the only drop.
            ItemEntity itemEntity = new ItemEntity(level, victim.m_20185_(), victim.m_20186_(), victim.m_20189_(), ballStack);
            event.getDrops().add(itemEntity);

            // Success Message
            if (data.m_128441_("mobmon:tagger")) {
                UUID taggerUuid = data.m_128342_("mobmon:tagger");
                Player tagger = level.m_46003_(taggerUuid);
                if (tagger != null) {
                    tagger.m_213846_(
                            Component.m_237113_("§aSuccessful capture! §e" + victim.m_5446_().getString() + " §awas caught!"));
                }
            }
        }
    }

    @SubscribeEvent
    public static void onLivingDeath(LivingDeathEvent event) {
        LivingEntity victim = event.getEntity();
        Level level = victim.m_9236_();
        if (level.m_5776_())
            return;

        // When a player dies, kill their pets within 128 blocks
        if (victim instanceof Player player) {
            // Searches a box grown by 128 around the player for mobs whose mobmon:owner equals the
            // player's UUID, then each match has m_6074_ called on it.
            java.util.List<Mob> activePets = level.m_6443_(
                    Mob.class,
                    player.m_20191_().m_82400_(128.0),
                    mob -> mob.getPersistentData().m_128441_("mobmon:is_pet") &&
                            mob.getPersistentData().m_128441_("mobmon:owner") &&
                            player.m_20148_().equals(mob.getPersistentData().m_128342_("mobmon:owner")));

            for (Mob activePet : activePets) {
                activePet.m_6074_();
            }

        }

        CompoundTag data = victim.getPersistentData();
        // Stored on the victim's persistent data so onLivingDrops can read it when it builds the
        // ball; this runs before the pet branch, so a tagged pet is snapshotted too.
        if (data.m_128441_("mobmon:tagged_blue")) {
            // Save its full data so the captured mob can be rebuilt from the ball
            CompoundTag entityData = new CompoundTag();
            victim.m_20240_(entityData);
            data.m_128365_("mobmon:captured_data", entityData);
        }

        // Check if it's a pet
        if (data.m_128441_("mobmon:is_pet") && data.m_128441_("mobmon:owner")) {
            event.setCanceled(true); // Don't actually die, return to ball
            UUID ownerUuid = data.m_128342_("mobmon:owner");
            Player owner = level.m_46003_(ownerUuid);
            if (owner != null) {
                // Update Ball State
                // Only the first ball whose SummonedUUID equals this pet's UUID is updated.
                // Removing SummonedUUID unlinks that ball from the despawned entity.
                for (int i = 0; i < owner.m_150109_().m_6643_(); i++) {
                    // Scans every slot of the owner's inventory and stops at the first ball linked
                    // to this pet; if no ball matches, the pet is still removed.
                    ItemStack stack = owner.m_150109_().m_8020_(i);
                    if (stack.m_41720_() == ModItems.MONSTER_BALL.get()) {
                        CompoundTag tag = stack.m_41783_();
                        if (tag != null && tag.m_128441_("SummonedUUID") && tag.m_128342_("SummonedUUID").equals(victim.m_20148_())) {
                            tag.m_128347_("Health", 0.0); // 0 Health = Fainted
                            tag.m_128379_("Fainted", true);

                            // Sync active level stats to tag immediately
                            tag.m_128405_("Level", data.m_128451_("mobmon:level"));
                            tag.m_128405_("XP", data.m_128451_("mobmon:xp"));
                            tag.m_128405_("XPToNext", data.m_128451_("mobmon:xp_to_next"));

                            tag.m_128473_("SummonedUUID");
                            break;
                        }
                    }
                }
                // The message is sent only when the owner is found; the team cleanup and removal
                // below run either way.
                owner.m_213846_(
                        Component.m_237113_("§cYour pet §e" + victim.m_5446_().getString() + " §cfainted and returned to its ball!"));
            }

            // Clear team and despawn
            Scoreboard scoreboard = level.m_6188_();
            // Pets belong to tamed_green, the same team onEntityInteract checks before opening the
            // screen; membership is cleared only when it is the current team.
            PlayerTeam team = scoreboard.m_83489_("tamed_green");
            if (team != null && scoreboard.m_83500_(victim.m_20149_()) == team) {
                scoreboard.m_6519_(victim.m_20149_(), team);
            }
            victim.m_146870_(); // Despawn
            return;
        }

        // XP grant
        Mob rewardPet = null;
        // The credited pet is the damage source when that is a pet; otherwise it is the pet in the
        // victim's mobmon:battle_pet while mobmon:battle_timer is still positive, which covers
        // kills by other damage within 100 ticks of the pet's last hit.
        Entity attacker = event.getSource().m_7639_();
        if (attacker instanceof Mob attackerPet
                && attackerPet.getPersistentData().m_128441_("mobmon:is_pet")) {
            rewardPet = attackerPet;
        } else if (data.m_128441_("mobmon:battle_timer") && data.m_128451_("mobmon:battle_timer") > 0) {
            if (data.m_128441_("mobmon:battle_pet")) {
                UUID petUuid = data.m_128342_("mobmon:battle_pet");
                Entity petEntity = (level instanceof ServerLevel serverLevel)
                        ? serverLevel.m_8791_(petUuid)
                        : null;
                // The remembered pet must still be found in this ServerLevel, still be a pet and
                // pass m_6084_; if not, rewardPet stays null and no XP is given.
                if (petEntity instanceof Mob battlePet
                        && battlePet.getPersistentData().m_128441_("mobmon:is_pet") && battlePet.m_6084_()) {
                    rewardPet = battlePet;
                }
            }
        }

        // XP needs the pet's mobmon:owner key; the owner player may still be missing, in which
        // case messages and the ball sync are skipped but the pet's data still changes.
        if (rewardPet != null && rewardPet.getPersistentData().m_128441_("mobmon:owner")) {
            UUID ownerUuid = rewardPet.getPersistentData().m_128342_("mobmon:owner");
            Player owner = level.m_46003_(ownerUuid);

            // Grant XP based on MaxHP, minimum 10
            int xpGained = (int) victim.m_21233_();
            if (xpGained < 10)
                xpGained = 10;

            int currentXp = rewardPet.getPersistentData().m_128451_("mobmon:xp") + xpGained;
            int currentLevel = rewardPet.getPersistentData().m_128451_("mobmon:level");
            // Missing or bad values are repaired: a level below 1 becomes 1, and a threshold of 0
            // or less becomes level*100, for example 100 at level 1.
            if (currentLevel < 1)
                currentLevel = 1;
            int xpToNext = rewardPet.getPersistentData().m_128451_("mobmon:xp_to_next");
            if (xpToNext <= 0)
                xpToNext = currentLevel * 100;

            if (owner != null) {
                owner.m_213846_(Component.m_237113_("§aYour pet gained §d" + xpGained + " XP§a!"));
            }

            // Level up check
            if (currentXp >= xpToNext) {
                // At most one level is gained per kill, and surplus XP carries over even if it
                // exceeds the new threshold. Example: level 1, XP 90, threshold 100, gain 150
                // gives 240, so XP becomes 140 at level 2 with threshold 200.
                currentXp -= xpToNext;
                currentLevel++;
                xpToNext = currentLevel * 100;

                // All three keys are written only on a level-up; the else branch writes only
                // mobmon:xp, so a repaired level or threshold is kept in data only after a
                // level-up.
                rewardPet.getPersistentData().m_128405_("mobmon:level", currentLevel);
                rewardPet.getPersistentData().m_128405_("mobmon:xp", currentXp);
                rewardPet.getPersistentData().m_128405_("mobmon:xp_to_next", xpToNext);

                // Increase base stats
                AttributeInstance hpAttr = rewardPet.m_21051_(Attributes.f_22276_);
                if (hpAttr != null) {
                    // Max health grows by 10% of its current value and compounds: 20.0 becomes
                    // 22.0, then 24.2. m_21153_ then gets the new maximum, and the message shows
                    // it cut to an int.
                    double newMax = hpAttr.m_22115_() * 1.10D;
                    hpAttr.m_22100_(newMax);
                    rewardPet.m_21153_((float) newMax);

                    if (owner != null) {
                        owner.m_213846_(
                                Component.m_237113_("§6§lLEVEL UP! §aYour pet reached §eLevel " + currentLevel + "§a! Max Health: §2" + (int) newMax));
                    }
                }

                AttributeInstance dmgAttr = rewardPet.m_21051_(Attributes.f_22281_);
                if (dmgAttr != null) {
                    // Attack grows by 8% of its current value per level-up; this is separate from
                    // the per-hit 1.08^(level-1) factor in onLivingHurt, so both apply to a
                    // levelled pet.
                    dmgAttr.m_22100_(dmgAttr.m_22115_() * 1.08D);
                }
            } else {
                rewardPet.getPersistentData().m_128405_("mobmon:xp", currentXp);
            }

            if (owner != null) {
                // Sync stats to owner's inventory Monster Ball tag
                for (int i = 0; i < owner.m_150109_().m_6643_(); i++) {
                    ItemStack stack = owner.m_150109_().m_8020_(i);
                    if (stack.m_41720_() == ModItems.MONSTER_BALL.get()) {
                        CompoundTag tag = stack.m_41783_();
                        // The ball linked by SummonedUUID gets the new level values plus the pet's
                        // current maximum and current health, read after any level-up changes
                        // above.
                        if (tag != null && tag.m_128441_("SummonedUUID")
                                && tag.m_128342_("SummonedUUID").equals(rewardPet.m_20148_())) {
                            tag.m_128405_("Level", currentLevel);
                            tag.m_128405_("XP", currentXp);
                            tag.m_128405_("XPToNext", xpToNext);
                            tag.m_128347_("MaxHealth", rewardPet.m_21233_());
                            tag.m_128347_("Health", rewardPet.m_21223_());
                            break;
                        }
                    }
                }
            }
        }
    }

    @SubscribeEvent
    public static void onLivingConversion(net.minecraftforge.event.entity.living.LivingConversionEvent.Pre event) {
        LivingEntity entity = event.getEntity();
        if (entity.getPersistentData().m_128441_("mobmon:is_pet") && entity.getPersistentData().m_128441_("mobmon:owner")) {
            event.setCanceled(true);
        }
    }

    @SubscribeEvent
    public static void onLivingChangeTarget(net.minecraftforge.event.entity.living.LivingChangeTargetEvent event) {
        LivingEntity livingEntity = event.getEntity();
        LivingEntity newTarget = event.getNewTarget();

        if (livingEntity instanceof Mob mob) {
            // 1. Prevent any pet from targeting players/villagers
            if (mob.getPersistentData().m_128441_("mobmon:is_pet") &&
                    (newTarget instanceof Player || newTarget instanceof net.minecraft.world.entity.npc.AbstractVillager)) {
                event.setCanceled(true);
                return;
            }

            // Friendly-fire checks need the owner UUID, so a pet without mobmon:owner skips them
            // but is still kept off players and villagers above.
            if (mob.getPersistentData().m_128441_("mobmon:is_pet") && mob.getPersistentData().m_128441_("mobmon:owner")) {
                UUID ownerUuid = mob.getPersistentData().m_128342_("mobmon:owner");

                // Prevent friendly-fire to owner's vanilla tamed pets
                if (newTarget instanceof net.minecraft.world.entity.TamableAnimal tamable &&
                        tamable.m_21824_() && ownerUuid.equals(tamable.m_21805_())) {
                    event.setCanceled(true);
                    return;
                }

                // Prevent friendly-fire to owner's other captured pets
                if (newTarget instanceof Mob otherPet &&
                        otherPet.getPersistentData().m_128441_("mobmon:is_pet") &&
                        ownerUuid.equals(otherPet.getPersistentData().m_128342_("mobmon:owner"))) {
                    event.setCanceled(true);
                    return;
                }
            }

            // 2. Prevent vanilla tamed pets from targeting any captured pet belonging to
            // their owner
            if (mob instanceof net.minecraft.world.entity.TamableAnimal tamable &&
                    tamable.m_21824_() &&
                    newTarget != null &&
                    newTarget.getPersistentData().m_128441_("mobmon:is_pet") &&
                    newTarget.getPersistentData().m_128441_("mobmon:owner")) {

                UUID petOwnerUuid = newTarget.getPersistentData().m_128342_("mobmon:owner");
                // The tamed animal's m_21805_ is compared with the pet's mobmon:owner; if they
                // differ, a tamed animal may still target someone else's pet.
                if (petOwnerUuid.equals(tamable.m_21805_())) {
                    event.setCanceled(true);
                    return;
                }
            }

            // 3. Prevent Golems (e.g. Iron Golems) from attacking captured pets unless
            // already retaliating
            if (mob instanceof net.minecraft.world.entity.animal.AbstractGolem golem) {
                // Retaliation means the golem's timer is still positive and its mobmon:battle_pet
                // is this very pet; onLivingHurt stamps the golem this way when that pet hits it
                // or it hits that pet.
                if (newTarget instanceof Mob targetMob &&
                        targetMob.getPersistentData().m_128441_("mobmon:is_pet")) {

                    // Check if golem was recently attacked by this specific pet (retaliation)
                    boolean isRetaliating = false;
                    if (golem.getPersistentData().m_128441_("mobmon:battle_timer") &&
                            golem.getPersistentData().m_128451_("mobmon:battle_timer") > 0) {
                        // battle_pet is read only while the timer is positive; onLivingHurt always
                        // writes the two keys together.
                        UUID battlePetUuid = golem.getPersistentData().m_128342_("mobmon:battle_pet");
                        if (targetMob.m_20148_().equals(battlePetUuid)) {
                            isRetaliating = true;
                        }
                    }

                    if (!isRetaliating) {
                        event.setCanceled(true);
                    }
                }
            }
        }
    }

    @SubscribeEvent
    public static void onEntityInteract(PlayerInteractEvent.EntityInteract event) {
        Entity target = event.getTarget();
        Player player = event.getEntity();

        if (target instanceof Mob mob && event.getHand() == net.minecraft.world.InteractionHand.MAIN_HAND) {
            // Only open UI with an empty hand while sneaking
            if (player.m_21120_(event.getHand()).m_41619_() && player.m_36341_()) {
                Team team = mob.m_5647_();
                if (team != null && "tamed_green".equals(team.m_5758_())) {
                    event.setCanceled(true);
                    if (event.getLevel().m_5776_()) {
                        openBehaviorScreen(mob);
                    }
                }
            }
        }
    }

    @SubscribeEvent
    public static void onLivingTick(net.minecraftforge.event.entity.living.LivingEvent.LivingTickEvent event) {
        LivingEntity entity = event.getEntity();
        if (entity.m_9236_().m_5776_())
            return;

        if (entity.getPersistentData().m_128441_("mobmon:battle_timer")) {
            int timer = entity.getPersistentData().m_128451_("mobmon:battle_timer");
            // The timer stops at 0 and the key stays, so other checks test both presence and a
            // value above 0; the 100 set on a hit lasts 100 ticks.
            if (timer > 0) {
                entity.getPersistentData().m_128405_("mobmon:battle_timer", timer - 1);
            }
        }

        // Clear vanilla pets targeting captured pets
        if (entity instanceof net.minecraft.world.entity.TamableAnimal tamable && tamable.m_21824_()) {
            // Repeats the change-target rule on every tick, clearing both m_6710_ and m_6703_ when
            // a tamed animal's current target is a pet of its own owner.
            LivingEntity target = tamable.m_5448_();
            if (target != null && target.getPersistentData().m_128441_("mobmon:is_pet") &&
                    target.getPersistentData().m_128441_("mobmon:owner")) {

                UUID petOwnerUuid = target.getPersistentData().m_128342_("mobmon:owner");
                if (petOwnerUuid.equals(tamable.m_21805_())) {
                    tamable.m_6710_(null);
                    tamable.m_6703_(null);
                }
            }
        }

        if (entity instanceof Mob mob) {
            CompoundTag data = mob.getPersistentData();
            if (data.m_128441_("mobmon:is_pet")) {

                // Clear captured pets targeting vanilla tamed pets
                LivingEntity petTarget = mob.m_5448_();
                if (petTarget instanceof net.minecraft.world.entity.TamableAnimal tamable &&
                        tamable.m_21824_() && mob.getPersistentData().m_128441_("mobmon:owner")) {

                    UUID petOwnerUuid = mob.getPersistentData().m_128342_("mobmon:owner");
                    if (petOwnerUuid.equals(tamable.m_21805_())) {
                        mob.m_6710_(null);
                        mob.m_6703_(null);
                    }
                }

                // Keep a pet Warden calm toward its owner
                if (mob instanceof Warden warden) {
                    if (warden.getPersistentData().m_128441_("mobmon:owner")) {
                        // m_219428_ is called with the owner on every tick in which the owner is
                        // found in the level.
                        Player owner = warden.m_9236_().m_46003_(warden.getPersistentData().m_128342_("mobmon:owner"));
                        if (owner != null) {
                            warden.m_219428_(owner);
                        }
                    }
                    // Drop player or villager targets
                    LivingEntity targetEntity = warden.m_5448_();
                    if (targetEntity instanceof Player
                            || targetEntity instanceof net.minecraft.world.entity.npc.AbstractVillager) {
                        // Clears the goal target and two brain memories, so a pet Warden cannot
                        // keep a player or villager as its target through either route.
                        warden.m_6710_(null);
                        warden.m_6274_()
                                .m_21936_(net.minecraft.world.entity.ai.memory.MemoryModuleType.f_26372_);
                        warden.m_6274_()
                                .m_21936_(net.minecraft.world.entity.ai.memory.MemoryModuleType.f_217782_);
                    }
                }

                // Applied again every tick, as in onEntityJoin; pet vexes likewise have m_33987_
                // renewed with 99999 on each tick.
                if (mob instanceof AbstractPiglin piglin) {
                    piglin.m_34670_(true);
                } else if (mob instanceof Hoglin hoglin) {
                    hoglin.m_34564_(true);
                }
                if (mob instanceof Vex vex) {
                    vex.m_33987_(99999);
                }

                // Mirror the goal target into the brain's attack memory
                net.minecraft.world.entity.ai.Brain<?> brain = mob.m_6274_();
                // Keeps the brain's f_26372_ memory equal to the goal target while that target
                // passes m_6084_, and erases it otherwise, so the brain and the goal selectors
                // hold the same target.
                if (brain != null) {
                    LivingEntity target = mob.m_5448_();
                    if (target != null && target.m_6084_()) {
                        brain.m_21879_(net.minecraft.world.entity.ai.memory.MemoryModuleType.f_26372_, target);
                    } else {
                        brain.m_21936_(net.minecraft.world.entity.ai.memory.MemoryModuleType.f_26372_);
                    }
                }

                // Put out pets burning under the open daytime sky
                if (mob.m_9236_().m_46461_() &&
                        mob.m_9236_().m_45527_(mob.m_20183_()) &&
                        mob.m_20094_() > 0 &&
                        !mob.m_20077_() &&
                        !mob.m_9236_().m_8055_(mob.m_20183_()).m_60713_(net.minecraft.world.level.block.Blocks.f_50083_)) {
                    // Outside these combined conditions, a burning pet's fire is not touched here.
                    mob.m_20095_();
                }
            }
        }
    }

    @SubscribeEvent
    public static void onLivingHurt(LivingHurtEvent event) {
        LivingEntity victim = event.getEntity();
        Entity attacker = event.getSource().m_7639_();

        if (victim.m_9236_().m_5776_()) {
            return;
        }

        // Case 1: A captured pet is being attacked
        if (victim instanceof Mob petVictim) {
            if (petVictim.getPersistentData().m_128441_("mobmon:is_pet") &&
                    petVictim.getPersistentData().m_128441_("mobmon:owner")) {
                UUID petOwnerUuid = petVictim.getPersistentData().m_128342_("mobmon:owner");

                // The owner hit their own pet: clear the owner's last hurt mob, the hit still lands
                if (attacker instanceof Player player && player.m_20148_().equals(petOwnerUuid)) {
                    player.m_21335_(null);
                }

                // Prevent owner's tamed animals from attacking this pet (Friendly
                // Fire Protection)
                if (attacker instanceof net.minecraft.world.entity.TamableAnimal tamable &&
                        tamable.m_21824_() && petOwnerUuid.equals(tamable.m_21805_())) {
                    // The tamed animal's goal target and m_6703_ are cleared as well, so it does
                    // not carry on after the blocked hit.
                    event.setCanceled(true);
                    if (attacker instanceof Mob mobAttacker) {
                        mobAttacker.m_6710_(null);
                        mobAttacker.m_6703_(null);
                    }
                    return;
                }
            }
        }

        // Case 1b: A captured pet is dealing damage to an owned tamed animal/wolf
        // (Friendly Fire Protection)
        if (attacker instanceof Mob petAttacker) {
            if (petAttacker.getPersistentData().m_128441_("mobmon:is_pet") &&
                    petAttacker.getPersistentData().m_128441_("mobmon:owner")) {
                UUID petOwnerUuid = petAttacker.getPersistentData().m_128342_("mobmon:owner");

                if (victim instanceof net.minecraft.world.entity.TamableAnimal tamable &&
                        tamable.m_21824_() && petOwnerUuid.equals(tamable.m_21805_())) {
                    event.setCanceled(true);
                    petAttacker.m_6710_(null);
                    petAttacker.m_6703_(null);
                    return;
                }
            }
        }

        // Case 2: A captured pet is attacking another monster
        if (attacker instanceof Mob attackingPet) {
            if (attackingPet.getPersistentData().m_128441_("mobmon:is_pet")) {
                // Mark the victim as being in a battle with this specific pet
                victim.getPersistentData().m_128405_("mobmon:battle_timer", 100); // 5 seconds
                victim.getPersistentData().m_128362_("mobmon:battle_pet", attackingPet.m_20148_());

                if (victim instanceof Mob victimMob) {
                    // Pairs protected by cases 1 and 1b have already returned, so this only points
                    // a mob victim at a pet that is not protected from it.
                    victimMob.m_6710_(attackingPet);
                }
            }
        }

        // Case 3: A monster is attacking a captured pet (retaliation setup)
        if (victim instanceof Mob victimPet) {
            if (victimPet.getPersistentData().m_128441_("mobmon:is_pet")) {
                // Mark the attacker as being in a battle with this specific pet
                if (attacker instanceof Mob mob) {
                    // The attacker is stamped the same way, so if it dies from other damage within
                    // 100 ticks onLivingDeath credits the defending pet, and a golem that hits a
                    // pet may keep targeting that pet.
                    mob.getPersistentData().m_128405_("mobmon:battle_timer", 100); // 5 seconds
                    mob.getPersistentData().m_128362_("mobmon:battle_pet", victimPet.m_20148_());
                }
            }
        }

        // Case 4: Level damage multiplier for pets (if attacker is a pet)
        if (attacker instanceof Mob attackerPet && attackerPet.getPersistentData().m_128441_("mobmon:is_pet")) {
            int level = attackerPet.getPersistentData().m_128451_("mobmon:level");
            if (level > 1) {
                // Damage grows by 8% per level above 1 and compounds: level 3 gives 1.08^2 =
                // 1.1664, so 10 damage becomes about 11.66; level 0 or 1 leaves the amount
                // unchanged.
                float multiplier = (float) Math.pow(1.08D, level - 1);
                event.setAmount(event.getAmount() * multiplier);
            }
        }
    }

    @SubscribeEvent
    public static void onMobEffectAdded(MobEffectEvent.Added event) {
        LivingEntity victim = event.getEntity();
        if (victim.m_9236_().m_5776_())
            return;

        Entity source = event.getEffectSource();
        if (source instanceof Mob sourceMob && sourceMob.getPersistentData().m_128441_("mobmon:is_pet")) {
            // Remove non-beneficial effects a pet puts on Players and
            // Villagers
            if ((victim instanceof Player || victim instanceof net.minecraft.world.entity.npc.AbstractVillager)
                    && !event.getEffectInstance().m_19544_().m_19486_()) {
                // The effect is stored after this event, so it is removed once the tick is done
                MinecraftServer server = victim.m_9236_().m_7654_();
                // m_7654_ is reached only past the m_5776_ guard above. The queued task removes
                // the whole effect type, so an instance of that type the victim already had is
                // removed too.
                server.m_6937_(new TickTask(server.m_129921_(), () -> victim.m_21195_(event.getEffectInstance().m_19544_())));
            }
        }
    }

    /**
     * The client-only marker keeps the Minecraft and PetBehaviorScreen references out of a server
     * distribution; onEntityInteract calls this only when m_5776_ is true.
     */
    @OnlyIn(Dist.CLIENT)
    private static void openBehaviorScreen(Mob mob) {
        Minecraft.m_91087_().m_91152_(
                new PetBehaviorScreen(mob.m_20148_(), "CLICK TO UPDATE"));
    }
}
