// Stand-in for Minecraft (the host), not part of the mod: only what the mod calls.
package net.minecraft.server.level;

import java.util.UUID;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;

public class ServerLevel extends Level {
    public Entity m_8791_(UUID uuid) {
        for (Entity entity : entities) {
            if (entity.m_20148_().equals(uuid)) return entity;
        }
        return null;
    }
}
