// The example run on the stand-in host, not part of the mod. Arguments: a data pack folder, an entity type id.
package net.minecraft.server;

import java.nio.file.Path;

import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.living.LivingFallEvent;
import net.minecraftforge.fml.ModLoader;

public class Main {
    /**
     * The game's own server entry point parses launch options and starts a dedicated server; this
     * one reads two positional arguments and throws on fewer than two.
     */
    public static void main(String[] args) throws Exception {
        EntityType<LivingEntity> type = new EntityType<>(args[1], 1.0f, 1.0f);
        ModLoader.load();
        MinecraftServer server = new MinecraftServer();
        server.reload(Path.of(args[0]));

        LivingEntity mob = new LivingEntity(type, server.level);
        Player player = new Player(server.level);
        player.setPos(0, 1.0, 0);
        player.m_20334_(0, -0.6, 0);
        server.level.entities.add(mob);
        server.level.entities.add(player);
        System.out.println("player stands on " + args[1] + ", falling at " + player.m_20184_());
        for (int tick = 1; tick <= 60; tick++) {
            player.f_19812_ = false;
            int sounds = server.level.sounds.size();
            server.tick();
            if (player.f_19812_) System.out.println("tick " + tick + ": velocity " + player.m_20184_());
            for (SoundEvent sound : server.level.sounds.subList(sounds, server.level.sounds.size())) {
                System.out.println("tick " + tick + ": sound " + sound.name());
            }
        }

        LivingFallEvent fall = new LivingFallEvent(player, 10.0f, 1.0f);
        boolean canceled = MinecraftForge.EVENT_BUS.post(fall);
        System.out.println("lands after a 10-block fall: canceled " + canceled + ", damage multiplier "
                + fall.getDamageMultiplier() + ", " + args[1] + " health " + mob.health);
    }
}
