/*
 * Checks the mixin's solidity, pushability and box widening on a test:mob-typed entity as its
 * physics data changes.
 */
package com.example.examplemod;

import static org.junit.jupiter.api.Assertions.*;

import com.example.examplemod.mixin.LivingEntityMixin;

import java.lang.reflect.Method;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;
import org.junit.jupiter.api.Test;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

/** No weaving here: a subclass stands for the woven LivingEntity, and the handler is called as woven code would. */
class LivingEntityMixinTest extends ModTestBase {

    static class WovenEntity extends LivingEntityMixin {
        WovenEntity(EntityType<?> type, Level level) {
            super(type, level);
        }
    }

    AABB box(WovenEntity entity) throws Exception {
        // The handler is found by its exact name and parameter type, so renaming it in the mixin
        // makes this throw NoSuchMethodException.
        Method handler = LivingEntityMixin.class.getDeclaredMethod("examplemod$widenBoundingBoxForStanding", CallbackInfoReturnable.class);
        handler.setAccessible(true);
        // The cancellable callback is seeded with the entity's current box, so the handler's
        // result is either that box or one it set.
        CallbackInfoReturnable<AABB> cir = new CallbackInfoReturnable<>("getBoundingBox", true, entity.m_20191_());
        handler.invoke(entity, cir);
        return cir.getReturnValue();
    }

    @Test
    void solidAndUnpushableOnlyWithDataAndWidenedWithBounceOrStandTicks() throws Exception {
        WovenEntity entity = new WovenEntity(mobType, server.level);
        assertFalse(entity.m_5829_());
        reload(mob(",'max_stand_ticks':5"));
        assertTrue(entity.m_5829_());
        assertFalse(entity.m_6094_());
        entity.removed = true;
        assertFalse(entity.m_5829_());

        // The plain box starts at x -0.5, as the last assertion shows; stand ticks widen each side
        // by 0.1 and keep the top at 1.0.
        AABB widened = box(entity);
        assertEquals(-0.6, widened.f_82288_, 1e-9);
        assertEquals(0.6, widened.f_82293_, 1e-9);
        assertEquals(1.0, widened.f_82292_, 1e-9);
        reload(mob(",'drag_multiplier':0.5"));
        assertEquals(-0.5, box(entity).f_82288_, 1e-9);
    }
}
