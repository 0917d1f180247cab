// Stand-in for Minecraft (the host), not part of the mod: only what the mod calls.
package net.minecraft.world.entity;

import java.util.UUID;

import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

/**
 * Keeps position, motion, removal, sneaking and gravity in plain fields, where Minecraft keeps
 * sneaking and gravity in synced entity data, and builds the bounding box anew from position and
 * type size at each call.
 */
public abstract class Entity {
    private static int nextId;
    private final int id = nextId++;
    private final UUID uuid = UUID.randomUUID();
    private final EntityType<?> type;
    private final Level level;
    private Vec3 position = Vec3.f_82478_;
    private Vec3 deltaMovement = Vec3.f_82478_;
    public boolean f_19812_;
    public float f_19789_;
    public boolean removed;
    public boolean shiftKeyDown;
    public boolean noGravity;

    public Entity(EntityType<?> type, Level level) {
        this.type = type;
        this.level = level;
    }

    public Level m_9236_() {
        return level;
    }

    public UUID m_20148_() {
        return uuid;
    }

    public int m_19879_() {
        return id;
    }

    public EntityType<?> m_6095_() {
        return type;
    }

    public boolean m_6084_() {
        return !removed;
    }

    public boolean m_5829_() {
        return false;
    }

    public boolean m_6094_() {
        return false;
    }

    public boolean m_5833_() {
        return false;
    }

    public boolean m_6144_() {
        return shiftKeyDown;
    }

    public void m_20242_(boolean noGravity) {
        this.noGravity = noGravity;
    }

    public void setPos(double x, double y, double z) {
        position = new Vec3(x, y, z);
    }

    public Vec3 m_20182_() {
        return position;
    }

    public double m_20185_() {
        return position.f_82479_;
    }

    public double m_20186_() {
        return position.f_82480_;
    }

    public double m_20189_() {
        return position.f_82481_;
    }

    /** Feet at the position, centred on x and z. */
    public AABB m_20191_() {
        double half = type.width / 2.0;
        return new AABB(m_20185_() - half, m_20186_(), m_20189_() - half, m_20185_() + half, m_20186_() + type.height, m_20189_() + half);
    }

    public Vec3 m_20184_() {
        return deltaMovement;
    }

    public void m_20256_(Vec3 motion) {
        deltaMovement = motion;
    }

    public void m_20334_(double x, double y, double z) {
        m_20256_(new Vec3(x, y, z));
    }
}
