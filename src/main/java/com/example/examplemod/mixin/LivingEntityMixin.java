package com.example.examplemod.mixin;

import com.example.examplemod.data.EntityPhysicsData;
import com.example.examplemod.data.EntityPhysicsManager;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

/**
 * Lets other entities stand on living entities that have physics data, and widens the box of
 * those with bounce or standing physics.
 */
@Mixin(LivingEntity.class)
public abstract class LivingEntityMixin extends Entity {
    public LivingEntityMixin(EntityType<?> entityType, Level level) {
        super(entityType, level);
    }

    @Override
    public boolean m_5829_() {
        return this.m_6084_() && EntityPhysicsManager.getPhysicsFor(this.m_6095_()) != null;
    }

    @Override
    public boolean m_6094_() {
        // Entities without physics data keep the game's pushability for living entities.
        return this.m_6084_() && !this.m_5829_() && !this.m_5833_() && !((LivingEntity) (Object) this).m_6147_();
    }

    /**
     * Expands the entity's bounding box horizontally so that other entities can stand on it.
     */
    @Inject(method = "getBoundingBox", at = @At("RETURN"), cancellable = true)
    private void examplemod$widenBoundingBoxForStanding(CallbackInfoReturnable<AABB> cir) {
        // With no file and no tag, data is null and the box is returned unchanged.
        EntityPhysicsData data = EntityPhysicsManager.getPhysicsFor(this.m_6095_());
        // This runs on every bounding box lookup, so only entities with bounce or stand ticks are
        // affected.
        if (data != null && (data.getBounceMultiplier() > 0 || data.getMaxStandTicks() > 0)) {
            AABB original = cir.getReturnValue();
            // Inflate only the horizontal bounds
            AABB widened = original.m_82377_(0.1d, 0.0d, 0.1d);
            cir.setReturnValue(widened);
        }
    }
}
