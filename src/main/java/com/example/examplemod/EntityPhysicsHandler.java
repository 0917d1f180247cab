/*
 * Applies per-entity-type physics to players around living entities, once per server tick at the
 * END phase. Each tick it finds the entity under the player's feet, applies bounce, slip or drag,
 * and counts standing ticks toward a push-off. It then checks side contact for climbing and
 * knockback, and on a staggered fifth tick pulls the player toward magnet entities. Settings come
 * from EntityPhysicsManager by the entity's m_6095_ value, and a null result turns every effect
 * off. The two static maps are keyed by player UUID and are cleared on logout.
 */
package com.example.examplemod;

import com.example.examplemod.data.EntityPhysicsData;
import com.example.examplemod.data.EntityPhysicsManager;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "examplemod", bus = Mod.EventBusSubscriber.Bus.FORGE)
public class EntityPhysicsHandler {

    // Tracks how long the player has been standing on a specific entity
    // Key: player UUID, Value: (entity UUID, tick count)
    private static final Map<UUID, StandRecord> STANDING_TRACKER = new HashMap<>();

    // Cooldown trackers for knockback per player
    private static final Map<UUID, Long> LAST_KNOCKBACK_TICK = new HashMap<>();

    // Push strength when kicked off an entity
    private static final double PUSH_STRENGTH = 0.45;
    private static final double PUSH_UPWARD = 0.25;
    /**
     * Compared against differences of m_46467_: a knockback at 100 blocks further ones until 110.
     */
    private static final long KNOCKBACK_COOLDOWN_TICKS = 10; // 0.5 seconds between knockbacks

    // Magnet search radius (blocks)
    private static final double MAGNET_SEARCH_RADIUS = 8.0;
    private static final int MAGNET_CHECK_INTERVAL = 5; // check every 5 ticks

    @SubscribeEvent
    public static void onPlayerTick(TickEvent.PlayerTickEvent event) {
        // Tick events fire in both START and END phases, so filtering on END runs the logic once
        // per tick.
        if (event.phase != TickEvent.Phase.END) return;
        Player player = event.player;
        Level level = player.m_9236_();
        if (level.f_46443_) return;

        UUID playerUUID = player.m_20148_();

        // Skip dead or spectating players
        if (!player.m_6084_() || player.m_5833_()) {
            // Dropping the record makes any later stand count start again from zero.
            STANDING_TRACKER.remove(playerUUID);
            return;
        }

        // --- Standing on an entity ---
        LivingEntity standingOn = findStandingEntity(player, level, playerUUID);
        if (standingOn != null) {
            // A null result means this entity type has no configured physics, so the stand count
            // is reset as well.
            EntityPhysicsData data = EntityPhysicsManager.getPhysicsFor(standingOn.m_6095_());
            if (data != null) {
                applyStandingPhysics(player, data);
                // Standing physics runs before time tracking, so on a push-off tick pushPlayerOff
                // overwrites the horizontal velocity set by slip or drag.
                trackStandingTime(player, standingOn, data);
            } else {
                STANDING_TRACKER.remove(playerUUID);
            }
        } else {
            STANDING_TRACKER.remove(playerUUID);
        }

        // --- Collision with side of an entity ---
        // Its contact box finds the touching entities; the collision flag does not tell of them.
        handleSideContact(player, level);

        // --- Magnetism ---
        if ((level.m_46467_() + player.m_19879_()) % MAGNET_CHECK_INTERVAL == 0) {
            handleMagnetism(player, level);
        }
    }

    @SubscribeEvent
    public static void onPlayerLogout(PlayerEvent.PlayerLoggedOutEvent event) {
        // Both maps are cleared, so a player who rejoins starts with no stand count and no
        // knockback cooldown.
        UUID id = event.getEntity().m_20148_();
        STANDING_TRACKER.remove(id);
        LAST_KNOCKBACK_TICK.remove(id);
    }

    // -----------------------------------------------------------------------
    // Core Physics
    // -----------------------------------------------------------------------

    /**
     * Finds the entity the player is standing on using a thin box just below the feet.
     */
    private static LivingEntity findStandingEntity(Player player, Level level, UUID playerUUID) {
        // A slab 0.1 deep under the feet overlaps whatever is directly under them, not beside.
        AABB box = player.m_20191_();
        AABB feetBox = new AABB(box.f_82288_, box.f_82289_ - 0.1, box.f_82290_, box.f_82291_, box.f_82289_, box.f_82293_);

        // Use cached entity if still valid
        StandRecord cached = STANDING_TRACKER.get(playerUUID);
        // The cached entity wins while it still overlaps the slab, so a player over two entities
        // keeps one target. Otherwise the order of the search result could swap targets and reset
        // the stand count.
        if (cached != null && level instanceof ServerLevel serverLevel) {
            Entity cachedEntity = serverLevel.m_8791_(cached.entityId);
            if (cachedEntity instanceof LivingEntity le && le.m_6084_() && le.m_20191_().m_82381_(feetBox)) {
                return le;
            }
        }

        // Search nearby entities
        List<LivingEntity> nearby = level.m_6443_(LivingEntity.class, feetBox,
                e -> e != player && e.m_6084_());

        // With several candidates the first in m_6443_'s order is used.
        return nearby.isEmpty() ? null : nearby.get(0);
    }

    /**
     * Applies bounce, slipperiness, and drag to a player standing on top of an entity.
     */
    private static void applyStandingPhysics(Player player, EntityPhysicsData data) {
        Vec3 velocity = player.m_20184_();

        // Bounce only triggers when falling faster than 0.1, e.g. f_82480_ of -0.5 with multiplier
        // 0.8 becomes 0.4 upward. Returning here gives bounce priority over slip and drag.
        if (data.getBounceMultiplier() > 0 && velocity.f_82480_ < -0.1) {
            double bounceVelocity = -velocity.f_82480_ * data.getBounceMultiplier();
            player.m_20334_(velocity.f_82479_, bounceVelocity, velocity.f_82481_);
            player.f_19812_ = true;
            player.f_19789_ = 0;
            // play a bounce sound for feedback
            player.m_9236_().m_6263_(null, player.m_20185_(), player.m_20186_(), player.m_20189_(),
                    SoundEvents.f_12392_, SoundSource.PLAYERS, 1.0f, 1.0f);
            return;
        }

        // Slip multiplies the horizontal velocity on every tick of contact, so it compounds: with
        // 1.1 a speed of 0.1 becomes 0.11, then 0.121.
        if (data.getSlipperiness() > 1.0) {
            // Slip on the entity's surface — amplify horizontal momentum
            double currentSpeed = Math.sqrt(velocity.f_82479_ * velocity.f_82479_ + velocity.f_82481_ * velocity.f_82481_);
            // Speeds at or below 0.02 are left alone, so a nearly still player is not pushed into
            // sliding.
            if (currentSpeed > 0.02) {
                player.m_20334_(velocity.f_82479_ * data.getSlipperiness(),
                        velocity.f_82480_,
                        velocity.f_82481_ * data.getSlipperiness());
                player.f_19812_ = true;
            }
            return;
        }

        // Reached only when bounce did not fire and slipperiness is at most 1.0; 0.5 halves
        // horizontal speed each tick.
        if (data.getDragMultiplier() < 1.0) {
            player.m_20334_(velocity.f_82479_ * data.getDragMultiplier(),
                    velocity.f_82480_,
                    velocity.f_82481_ * data.getDragMultiplier());
            player.f_19812_ = true;
        }
    }

    /**
     * Tracks how long a player has been standing on an entity. Kicks them off after the set duration.
     */
    private static void trackStandingTime(Player player, LivingEntity targetEntity, EntityPhysicsData data) {
        UUID playerUUID = player.m_20148_();
        int maxStandTicks = data.getMaxStandTicks();

        // A non-positive limit disables the push-off for this type and discards any count.
        if (maxStandTicks <= 0) {
            STANDING_TRACKER.remove(playerUUID);
            return;
        }

        UUID entityUUID = targetEntity.m_20148_();
        StandRecord record = STANDING_TRACKER.get(playerUUID);

        // Standing on a different entity starts a fresh count at zero.
        if (record == null || !record.entityId.equals(entityUUID)) {
            record = new StandRecord(entityUUID, 0);
        }

        record.ticks++;

        // With a limit of 40 the push fires on the 40th consecutive tick; the count returns to 0,
        // so staying on fires again 40 ticks later.
        if (record.ticks >= maxStandTicks) {
            // Time's up — throw the player off
            pushPlayerOff(player, targetEntity);
            record.ticks = 0;
        }

        // Needed because a newly created record is not in the map yet.
        STANDING_TRACKER.put(playerUUID, record);
    }

    /**
     * Pushes the player off the target entity in the direction away from it.
     */
    private static void pushPlayerOff(Player player, LivingEntity targetEntity) {
        // The horizontal offset from entity to player is normalised. An offset of (3, 4) on the
        // first and third axes has length 5, giving a direction of (0.6, 0.8) and a velocity of
        // (0.27, at least 0.25, 0.36). A player centred within 0.0001 is pushed along the first
        // axis instead.
        Vec3 direction = player.m_20182_().m_82546_(targetEntity.m_20182_());
        double horizontal = Math.sqrt(direction.f_82479_ * direction.f_82479_ + direction.f_82481_ * direction.f_82481_);
        Vec3 pushDir;
        if (horizontal < 0.0001) {
            pushDir = new Vec3(1, 0, 0);
        } else {
            pushDir = new Vec3(direction.f_82479_ / horizontal, 0, direction.f_82481_ / horizontal);
        }

        Vec3 currentVel = player.m_20184_();
        player.m_20334_(
                pushDir.f_82479_ * PUSH_STRENGTH,
                Math.max(currentVel.f_82480_, PUSH_UPWARD),
                pushDir.f_82481_ * PUSH_STRENGTH
        );
        player.f_19812_ = true;
        player.m_9236_().m_6263_(null, player.m_20185_(), player.m_20186_(), player.m_20189_(),
                SoundEvents.f_12389_, SoundSource.PLAYERS, 0.6f, 1.4f);
    }

    // -----------------------------------------------------------------------
    // Side Contact: knockback on hit + climbing
    // -----------------------------------------------------------------------

    /**
     * Handles when a player's side touches an entity: knockback and climbing.
     */
    private static void handleSideContact(Player player, Level level) {
        // Only the first and third axes are grown by 0.15, so entities just beside the player are
        // caught.
        AABB contactBox = player.m_20191_().m_82377_(0.15, 0, 0.15);
        List<LivingEntity> nearby = level.m_6443_(LivingEntity.class, contactBox,
                e -> e != player && e.m_6084_());

        if (nearby.isEmpty()) return;

        // Each configured entity acts in turn, so several climbable entities add their climb
        // steps. The cooldown stops knockbacks after the first one in the same tick.
        for (LivingEntity entity : nearby) {
            EntityPhysicsData data = EntityPhysicsManager.getPhysicsFor(entity.m_6095_());
            if (data == null) continue;

            // Climb
            if (data.getClimbSpeed() > 0 && !player.m_6144_()) {
                climb(player, data);
            }

            // Knockback
            if (data.getKnockbackStrength() > 0) {
                tryKnockback(player, entity, data);
            }
        }
    }

    private static void climb(Player player, EntityPhysicsData data) {
        Vec3 velocity = player.m_20184_();
        // Vertical speed rises by 0.05 per tick up to the climb speed: with 0.2, from 0 it reaches
        // the cap in four ticks. Fall distance is cleared every contact tick, even at the cap.
        if (velocity.f_82480_ < data.getClimbSpeed()) {
            player.m_20334_(velocity.f_82479_,
                    Math.min(data.getClimbSpeed(), velocity.f_82480_ + 0.05),
                    velocity.f_82481_);
            player.f_19812_ = true;
        }
        // Reset fall distance so fall damage is avoided while climbing
        player.f_19789_ = 0;
    }

    private static void tryKnockback(Player player, LivingEntity entity, EntityPhysicsData data) {
        UUID playerId = player.m_20148_();
        long now = player.m_9236_().m_46467_();
        Long lastTick = LAST_KNOCKBACK_TICK.get(playerId);
        // A player with no entry has never been knocked back and passes straight through.
        if (lastTick != null && now - lastTick < KNOCKBACK_COOLDOWN_TICKS) return;

        Vec3 dir = player.m_20182_().m_82546_(entity.m_20182_());
        double horizontal = Math.sqrt(dir.f_82479_ * dir.f_82479_ + dir.f_82481_ * dir.f_82481_);
        // An exactly centred player gets no push and no cooldown entry.
        if (horizontal < 0.0001) return;

        Vec3 pushDir = new Vec3(dir.f_82479_ / horizontal, 0, dir.f_82481_ / horizontal);
        double strength = data.getKnockbackStrength();
        Vec3 vel = player.m_20184_();

        // Horizontal velocity is replaced, not added to. The vertical part is at least 0.3 ×
        // strength, so strength 1.0 lifts by at least 0.3.
        player.m_20334_(
                pushDir.f_82479_ * strength,
                Math.max(vel.f_82480_, strength * 0.3),
                pushDir.f_82481_ * strength
        );
        player.f_19812_ = true;

        // The time is stored only after a push really happened.
        LAST_KNOCKBACK_TICK.put(playerId, now);
        player.m_9236_().m_6263_(null, player.m_20185_(), player.m_20186_(), player.m_20189_(),
                SoundEvents.f_12314_, SoundSource.PLAYERS, 0.5f, 1.2f);
    }

    // -----------------------------------------------------------------------
    // Magnetism
    // -----------------------------------------------------------------------

    /**
     * Attracts the player toward entities with a magnet radius set.
     */
    private static void handleMagnetism(Player player, Level level) {
        // The search box reaches 8 blocks, so a magnet radius larger than that only acts on
        // entities inside the box.
        AABB searchBox = player.m_20191_().m_82400_(MAGNET_SEARCH_RADIUS);
        List<LivingEntity> nearby = level.m_6443_(LivingEntity.class, searchBox,
                e -> e != player && e.m_6084_());

        if (nearby.isEmpty()) return;

        for (LivingEntity entity : nearby) {
            EntityPhysicsData data = EntityPhysicsManager.getPhysicsFor(entity.m_6095_());
            if (data == null || data.getMagnetRadius() <= 0) continue;

            double distance = player.m_20182_().m_82554_(entity.m_20182_());
            if (distance > data.getMagnetRadius()) continue;
            // Entities nearer than 0.5 are skipped, which avoids normalising a near-zero vector
            // and jittering on top of the magnet.
            if (distance < 0.5) continue;

            // Pull toward the entity
            Vec3 pullDir = entity.m_20182_()
                    .m_82546_(player.m_20182_())
                    .m_82541_()
                    .m_82490_(data.getMagnetStrength());

            Vec3 vel = player.m_20184_();
            // The pull is added to the current velocity, so several magnets add up. Strength 0.1
            // adds 0.1 toward the entity on each checked tick.
            player.m_20256_(vel.m_82549_(pullDir));
            player.f_19812_ = true;
        }
    }

    // -----------------------------------------------------------------------
    // Inner record
    // -----------------------------------------------------------------------

    private static class StandRecord {
        /**
         * Fixed per record; a different entity replaces the whole record.
         */
        final UUID entityId;
        /**
         * Changed in place by trackStandingTime and written back to STANDING_TRACKER each tick.
         */
        int ticks;

        StandRecord(UUID entityId, int ticks) {
            this.entityId = entityId;
            this.ticks = ticks;
        }
    }
}
