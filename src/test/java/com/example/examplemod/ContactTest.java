/*
 * Tests side contact and magnet pull on a player near test:mob by stepping the stub server and
 * reading velocity, fall distance and sounds.
 */
package com.example.examplemod;

import static org.junit.jupiter.api.Assertions.*;

import net.minecraft.world.entity.player.Player;
import org.junit.jupiter.api.Test;

class ContactTest extends ModTestBase {

    @Test
    void sideContactClimbsUnlessSneaking() throws Exception {
        reload(mob(",'climb_speed':0.2"));
        Player player = player(0.8, 0, 0);
        // A nonzero fall distance before the tick lets the test see side contact reset it to 0.
        player.f_19789_ = 3;
        ticks(1);
        assertEquals(0.05, player.m_20184_().f_82480_, 1e-9);
        assertEquals(0, player.f_19789_);
        player.shiftKeyDown = true;
        ticks(1);
        assertEquals(0.05, player.m_20184_().f_82480_, 1e-9);
    }

    @Test
    void knockbackAtMostOncePerTenTicks() throws Exception {
        reload(mob(",'knockback_strength':1"));
        Player player = player(0.8, 0, 0);
        ticks(1);
        assertEquals(1.0, player.m_20184_().f_82479_, 1e-9);
        assertEquals(0.3, player.m_20184_().f_82480_, 1e-9);
        assertEquals(1, sounds("f_12314_"));
        // Ticks 2 to 10 lie inside the ten-tick cooldown; tick 11, ten after the first knock, may
        // knock again.
        ticks(9);
        assertEquals(1, sounds("f_12314_"));
        ticks(1);
        assertEquals(2, sounds("f_12314_"));
    }

    @Test
    void magnetPullsOncePerFiveTicksWithinRadius() throws Exception {
        reload(mob(",'magnet_radius':5,'magnet_strength':0.2"));
        Player player = player(3, 0, 0);
        ticks(5);
        assertEquals(-0.2, player.m_20184_().f_82479_, 1e-9);
    }

    @Test
    void noPullBeyondRadiusOrUnderHalfABlock() throws Exception {
        reload(mob(",'magnet_radius':5,'magnet_strength':0.2"));
        Player far = player(5.5, 0, 0);
        // At 0.4 blocks this player is inside the radius but under the half-block minimum, so no
        // pull is expected.
        Player near = player(0, 0, 0.4);
        ticks(5);
        assertEquals(0.0, far.m_20184_().f_82479_);
        assertEquals(0.0, near.m_20184_().f_82481_);
    }
}
