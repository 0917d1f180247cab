/*
 * Tests bounce, slipperiness, drag and the stand timer for a player on test:mob, stepping the stub
 * server tick by tick.
 */
package com.example.examplemod;

import static org.junit.jupiter.api.Assertions.*;

import net.minecraft.world.entity.player.Player;
import org.junit.jupiter.api.Test;

class StandingTest extends ModTestBase {

    @Test
    void fallingOntoABouncyEntityBouncesWithSound() throws Exception {
        reload(mob(",'bounce_multiplier':0.5"));
        Player player = player(0, 1, 0);
        player.m_20334_(0.1, -0.8, 0);
        player.f_19789_ = 4;
        ticks(1);
        // 0.4 is the landing speed 0.8 times the bounce multiplier 0.5, turned upward; x keeps its
        // 0.1.
        assertEquals(0.4, player.m_20184_().f_82480_, 1e-9);
        assertEquals(0.1, player.m_20184_().f_82479_, 1e-9);
        assertEquals(0, player.f_19789_);
        assertEquals(1, sounds("f_12392_"));
    }

    @Test
    void slowFallDoesNotBounceAndSlipBlocksDrag() throws Exception {
        reload(mob(",'bounce_multiplier':0.5,'slipperiness':1.5,'drag_multiplier':0.5"));
        Player player = player(0, 1, 0);
        player.m_20334_(0.1, -0.05, 0);
        ticks(1);
        assertEquals(-0.05, player.m_20184_().f_82480_, 1e-9);
        // 0.1 times slipperiness 1.5 gives 0.15; the file's drag of 0.5 is expected not to apply
        // on top.
        assertEquals(0.15, player.m_20184_().f_82479_, 1e-9);
        reload(mob(",'drag_multiplier':0.5"));
        Player beside = player(0.7, 0, 0);
        beside.m_20334_(0.1, 0, 0);
        ticks(1);
        // Slipperiness is now 1.0 by default, so drag applies to the carried 0.15: times 0.5 gives
        // 0.075.
        assertEquals(0.075, player.m_20184_().f_82479_, 1e-9);
        assertEquals(0.1, beside.m_20184_().f_82479_);
        assertEquals(0, sounds("f_12392_"));
    }

    @Test
    void standTimerPushesOffAndCountsAgain() throws Exception {
        reload(mob(",'max_stand_ticks':3"));
        Player player = player(0, 1, 0);
        ticks(2);
        assertEquals(0.0, player.m_20184_().f_82479_);
        ticks(1);
        assertEquals(0.45, player.m_20184_().f_82479_, 1e-9);
        assertEquals(0.25, player.m_20184_().f_82480_, 1e-9);
        assertEquals(1, sounds("f_12389_"));
        ticks(3);
        assertEquals(2, sounds("f_12389_"));
    }

    @Test
    void aTickOffTheEntityStartsTheCountAgain() throws Exception {
        reload(mob(",'max_stand_ticks':3"));
        Player player = player(0, 1, 0);
        ticks(2);
        // One tick away at x 5 restarts the count, so back on the mob it takes three more ticks,
        // not one.
        player.setPos(5, 1, 0);
        ticks(1);
        player.setPos(0, 1, 0);
        ticks(2);
        assertEquals(0, sounds("f_12389_"));
        ticks(1);
        assertEquals(1, sounds("f_12389_"));
    }

    @Test
    void logoutDropsStandCountAndKnockbackCooldown() throws Exception {
        reload(mob(",'max_stand_ticks':3,'knockback_strength':1"));
        Player player = player(0, 1, 0);
        ticks(2);
        // Logging out clears the stand count, so two ticks after rejoining are again too few for a
        // push.
        server.logout(player);
        add(player, 0, 1, 0);
        ticks(2);
        assertEquals(0, sounds("f_12389_"));

        Player side = player(0.8, 0, 0);
        ticks(1);
        // Logout also clears the knockback cooldown: the rejoined player is knocked on the very
        // next tick.
        server.logout(side);
        add(side, 0.8, 0, 0);
        ticks(1);
        assertEquals(2, sounds("f_12314_"));
    }
}
