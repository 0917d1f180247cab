// Stand-in for Minecraft (the host), not part of the mod: only what the mod calls.
package net.minecraft.world.entity.player;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.Level;

public class Player extends LivingEntity {
    public static final EntityType<Player> TYPE = new EntityType<>("minecraft:player", 0.6f, 1.8f);
    public boolean spectator;

    public Player(Level level) {
        super(TYPE, level);
    }

    @Override
    public boolean m_5833_() {
        return spectator;
    }
}
