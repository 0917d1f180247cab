// Stand-in for Minecraft (the host), not part of the mod: only what the mod calls.
package net.minecraft.world.entity;

import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.level.Level;

public class LivingEntity extends Entity {
    public float health = 20.0f;

    public LivingEntity(EntityType<?> type, Level level) {
        super(type, level);
    }

    @Override
    public boolean m_6084_() {
        return super.m_6084_() && health > 0;
    }

    public boolean m_6147_() {
        return false;
    }

    public boolean m_6469_(DamageSource source, float amount) {
        health -= amount;
        return true;
    }
}
