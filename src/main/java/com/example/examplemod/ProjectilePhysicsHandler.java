package com.example.examplemod;

import com.example.examplemod.data.EntityPhysicsData;
import com.example.examplemod.data.EntityPhysicsManager;

import java.util.Random;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.projectile.AbstractArrow;
import net.minecraft.world.entity.projectile.Projectile;
import net.minecraft.world.phys.EntityHitResult;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.event.entity.ProjectileImpactEvent;
import net.minecraftforge.event.entity.living.LivingHurtEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "examplemod", bus = Mod.EventBusSubscriber.Bus.FORGE)
public class ProjectilePhysicsHandler {

    private static final Random RANDOM = new Random();

    // If a projectile hits within 0.25 blocks of the top of the entity's bounding box, it's a "head/top" hit
    private static final double TOP_HIT_THRESHOLD = 0.25;

    @SubscribeEvent
    public static void onProjectileHit(ProjectileImpactEvent event) {
        if (event.getEntity().m_9236_().f_46443_) return;
        if (!(event.getEntity() instanceof Projectile projectile)) return;
        if (!(event.getRayTraceResult() instanceof EntityHitResult hitResult)) return;
        if (!(hitResult.m_82443_() instanceof LivingEntity target)) return;

        EntityPhysicsData data = EntityPhysicsManager.getPhysicsFor(target.m_6095_());
        // Only entities with a bounce above zero affect projectiles at all, arrow sticking
        // included.
        if (data == null || data.getBounceMultiplier() <= 0) return;

        // --- Arrow sticking logic ---
        if (projectile instanceof AbstractArrow arrow) {
            // A chance of 0.3 sticks about 30% of hits. The impact is cancelled, so the arrow stays
            // stuck instead of hitting and being discarded.
            if (data.getArrowStickChance() > 0 && RANDOM.nextDouble() < data.getArrowStickChance()) {
                arrow.m_20256_(Vec3.f_82478_);
                arrow.m_20242_(true);
                event.setCanceled(true);
                return;
            }
            // If not sticking, it can bounce (handled below)
        }

        Vec3 hitPos = event.getRayTraceResult().m_82450_();
        // A top hit is a hit within TOP_HIT_THRESHOLD of the box top.
        boolean topHit = hitPos.f_82480_ >= target.m_20191_().f_82292_ - TOP_HIT_THRESHOLD;

        Vec3 velocity = projectile.m_20184_();

        if (topHit) {
            // Bounce straight up like jumping on a trampoline
            double vertVelocity = Math.max(2.0 * data.getBounceMultiplier(), 0.6);
            projectile.m_20334_(velocity.f_82479_ * 0.4, vertVelocity, velocity.f_82481_ * 0.4);
        } else {
            // Bounce on side hit — reverse the projectile's velocity
            projectile.m_20256_(velocity.m_82490_(-data.getBounceMultiplier()));
        }

        // Flag the velocity change
        projectile.f_19812_ = true;
        // A bounced projectile never lands its hit on the target.
        event.setCanceled(true);
    }

    @SubscribeEvent
    public static void onLivingHurt(LivingHurtEvent event) {
        // Apply projectile damage multiplier
        if (!(event.getSource().m_7640_() instanceof Projectile)) return;
        EntityPhysicsData data = EntityPhysicsManager.getPhysicsFor(event.getEntity().m_6095_());
        // This only lowers damage, for any projectile, bouncy entity or not. Multiplier 0.5 turns
        // 6 into 3.
        if (data == null || data.getProjectileDamageMultiplier() >= 1.0) return;

        event.setAmount(event.getAmount() * (float) data.getProjectileDamageMultiplier());
    }
}
