// Stand-in for Forge (the host), not part of the mod: only what the mod calls.
package net.minecraftforge.event.entity;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.projectile.Projectile;
import net.minecraft.world.phys.HitResult;
import net.minecraftforge.eventbus.api.Event;

public class ProjectileImpactEvent extends Event {
    private final Projectile projectile;
    private final HitResult ray;

    public ProjectileImpactEvent(Projectile projectile, HitResult ray) {
        this.projectile = projectile;
        this.ray = ray;
    }

    public Entity getEntity() {
        return projectile;
    }

    public HitResult getRayTraceResult() {
        return ray;
    }
}
