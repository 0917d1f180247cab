// Stand-in for Minecraft (the host), not part of the mod: only what the mod calls.
package net.minecraft.world.entity.projectile;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.level.Level;

public class AbstractArrow extends Projectile {
    public AbstractArrow(EntityType<?> type, Level level) {
        super(type, level);
    }
}
