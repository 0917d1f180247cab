/*
 * Tests landing, projectile impact and projectile damage rules for test:mob by posting Forge
 * events directly and reading the events, projectile velocities and the mob's health.
 */
package com.example.examplemod;

import static org.junit.jupiter.api.Assertions.*;

import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.projectile.AbstractArrow;
import net.minecraft.world.entity.projectile.Projectile;
import net.minecraft.world.phys.EntityHitResult;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.ProjectileImpactEvent;
import net.minecraftforge.event.entity.living.LivingFallEvent;
import net.minecraftforge.event.entity.living.LivingHurtEvent;
import org.junit.jupiter.api.Test;

class ImpactTest extends ModTestBase {
    final EntityType<Projectile> projectileType = new EntityType<>("test:projectile", 0.25f, 0.25f);

    LivingFallEvent fall(float distance) {
        // The player starts on top of the mob, so these falls land on it.
        LivingFallEvent event = new LivingFallEvent(player(0, 1, 0), distance, 1.0f);
        MinecraftForge.EVENT_BUS.post(event);
        return event;
    }

    @Test
    void landingScalesPlayerDamageAndHurtsTheMob() throws Exception {
        reload(mob(",'fall_damage_multiplier':0.5"));
        LivingFallEvent event = fall(10);
        assertFalse(event.isCanceled());
        assertEquals(0.5f, event.getDamageMultiplier());
        assertEquals(13.0f, mob.health);
        // A landing beside the mob, at x 0.7 on the ground, must leave its health unchanged.
        MinecraftForge.EVENT_BUS.post(new LivingFallEvent(player(0.7, 0, 0), 10, 1.0f));
        assertEquals(13.0f, mob.health);
    }

    @Test
    void fallMultiplierRulesAndNoImpactDamage() throws Exception {
        reload(mob(",'fall_damage_multiplier':0"));
        // A multiplier of 0 is expected to cancel the fall event outright rather than scale it.
        assertTrue(fall(10).isCanceled());
        assertEquals(13.0f, mob.health);
        reload(mob(",'fall_damage_multiplier':1.5"));
        assertEquals(1.0f, fall(2).getDamageMultiplier());
        reload(mob(",'bounce_multiplier':0.5"));
        fall(10);
        assertEquals(13.0f, mob.health);
    }

    ProjectileImpactEvent hit(Projectile projectile, double y) {
        projectile.m_20334_(0.5, -0.1, 0);
        // The hit point's y picks the face on the one-block-tall mob: the tests use 0.9 for the
        // top and 0.5 for the side.
        ProjectileImpactEvent event = new ProjectileImpactEvent(projectile, new EntityHitResult(mob, new Vec3(0, y, 0)));
        MinecraftForge.EVENT_BUS.post(event);
        return event;
    }

    @Test
    void projectilesBounceOffTopAndSide() throws Exception {
        reload(mob(",'bounce_multiplier':0.5"));
        Projectile top = new Projectile(projectileType, server.level);
        assertTrue(hit(top, 0.9).isCanceled());
        assertEquals(0.2, top.m_20184_().f_82479_, 1e-9);
        assertEquals(1.0, top.m_20184_().f_82480_, 1e-9);
        Projectile side = new Projectile(projectileType, server.level);
        assertTrue(hit(side, 0.5).isCanceled());
        // Off the side both components reverse and halve with bounce 0.5: x 0.5 becomes -0.25 and
        // y -0.1 becomes 0.05.
        assertEquals(-0.25, side.m_20184_().f_82479_, 1e-9);
        assertEquals(0.05, side.m_20184_().f_82480_, 1e-9);
    }

    @Test
    void arrowSticksAndNonBouncyLeavesProjectileAlone() throws Exception {
        reload(mob(",'bounce_multiplier':0.5,'arrow_stick_chance':1"));
        AbstractArrow arrow = new AbstractArrow(projectileType, server.level);
        // The mob is bouncy too, yet the arrow must stop rather than rebound, so sticking is
        // expected to take precedence over bouncing.
        assertTrue(hit(arrow, 0.5).isCanceled());
        assertEquals(0.0, arrow.m_20184_().f_82479_);
        assertTrue(arrow.noGravity);
        // This file omits bounce_multiplier, which then loads as 0, so the projectile should pass
        // through the event unchanged.
        reload(mob(",'slipperiness':2"));
        Projectile projectile = new Projectile(projectileType, server.level);
        assertFalse(hit(projectile, 0.5).isCanceled());
        assertEquals(0.5, projectile.m_20184_().f_82479_);
    }

    @Test
    void projectileDamageMultiplierOnlyLowers() throws Exception {
        reload(mob(",'projectile_damage_multiplier':0.5"));
        DamageSource arrow = new DamageSource(new Projectile(projectileType, server.level));
        LivingHurtEvent hurt = new LivingHurtEvent(mob, arrow, 6.0f);
        MinecraftForge.EVENT_BUS.post(hurt);
        assertEquals(3.0f, hurt.getAmount());
        // Here the damage source's direct entity is a player, not a projectile, so the 0.5
        // multiplier must not apply.
        LivingHurtEvent melee = new LivingHurtEvent(mob, new DamageSource(new Player(server.level)), 6.0f);
        MinecraftForge.EVENT_BUS.post(melee);
        assertEquals(6.0f, melee.getAmount());
        // The same event, its amount already 3, is posted again; a 1.5 multiplier must not raise
        // it.
        reload(mob(",'projectile_damage_multiplier':1.5"));
        MinecraftForge.EVENT_BUS.post(hurt);
        assertEquals(3.0f, hurt.getAmount());
    }
}
