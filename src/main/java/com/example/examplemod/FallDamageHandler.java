package com.example.examplemod;

import com.example.examplemod.data.EntityPhysicsData;
import com.example.examplemod.data.EntityPhysicsManager;

import java.util.List;

import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.phys.AABB;
import net.minecraftforge.event.entity.living.LivingFallEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "examplemod", bus = Mod.EventBusSubscriber.Bus.FORGE)
public class FallDamageHandler {

    // Minimum fall distance before damage is applied (same as vanilla: 3 blocks)
    private static final float SAFE_FALL_DISTANCE = 3.0f;

    /**
     * The detection box reaches 0.2 below the feet, deeper than the 0.1 used while standing.
     */
    @SubscribeEvent
    public static void onFall(LivingFallEvent event) {
        if (!(event.getEntity() instanceof Player player)) return;

        // Check if player is landing on an entity (not the ground). Only a slab under the feet, so
        // entities beside the player do not count.
        AABB box = player.m_20191_();
        AABB feetBox = new AABB(box.f_82288_, box.f_82289_ - 0.2, box.f_82290_, box.f_82291_, box.f_82289_, box.f_82293_);
        List<LivingEntity> landedOn = player.m_9236_().m_6443_(LivingEntity.class, feetBox,
                e -> e != player && e.m_6084_());

        // With nothing below, the event is left untouched.
        if (landedOn.isEmpty()) return;

        // Only the first entity found takes part.
        LivingEntity target = landedOn.get(0);
        // Data may be null. The player's damage is then unchanged, but the mob still takes impact
        // damage.
        EntityPhysicsData data = EntityPhysicsManager.getPhysicsFor(target.m_6095_());

        // --- Reduce player's own fall damage ---
        applyPlayerDamage(event, data);

        // --- Apply fall impact to the mob ---
        applyImpactDamageToTarget(event, target, data);
    }

    /**
     * Reduces the fall damage that the player takes when landing on this entity.
     * At multiplier 0.0, fall damage is fully negated.
     */
    private static void applyPlayerDamage(LivingFallEvent event, EntityPhysicsData data) {
        if (data == null) return;

        float multiplier = (float) data.getFallDamageMultiplier();
        // Zero or below cancels the fall. Values between 0 and 1 scale it, and 1 or more never
        // raises it.
        if (multiplier <= 0.0f) {
            event.setCanceled(true);
        } else if (multiplier < 1.0f) {
            event.setDamageMultiplier(event.getDamageMultiplier() * multiplier);
        }
    }

    /**
     * Deals fall damage to the mob based on how far the player fell.
     */
    private static void applyImpactDamageToTarget(LivingFallEvent event, LivingEntity target, EntityPhysicsData data) {
        // Bouncy entities redirect energy up instead of breaking
        boolean isBouncy = data != null && data.getBounceMultiplier() > 0;
        if (isBouncy) return;

        // A 10-block fall deals 7 to the mob. This does not depend on the player's multiplier.
        float fallDistance = event.getDistance() - SAFE_FALL_DISTANCE;
        if (fallDistance <= 0) return;

        // Generic fall damage source from the target's level
        DamageSource fallSource = target.m_9236_().m_269111_().m_269264_();
        target.m_6469_(fallSource, fallDistance);
    }
}
