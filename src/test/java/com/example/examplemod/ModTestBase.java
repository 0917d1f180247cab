package com.example.examplemod;

import com.example.examplemod.data.EntityPhysicsData;
import com.example.examplemod.data.EntityPhysicsManager;

import java.nio.file.Files;
import java.nio.file.Path;

import net.minecraft.server.MinecraftServer;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.fml.ModLoader;
import org.junit.jupiter.api.io.TempDir;

/**
 * The mod as the stand-in host runs it: loaded once per run, then per test a server, a data pack
 * and a mob of type test:mob at the origin.
 */
abstract class ModTestBase {
    static {
        try {
            ModLoader.load();
        } catch (Exception e) {
            throw new ExceptionInInitializerError(e);
        }
    }

    @TempDir
    Path pack;
    final MinecraftServer server = new MinecraftServer();
    final EntityType<LivingEntity> mobType = new EntityType<>("test:mob", 1.0f, 1.0f);
    final LivingEntity mob = add(new LivingEntity(mobType, server.level), 0, 0, 0);

    /** Writes each "path under data/=json" file, with ' for ", and reloads the data pack. */
    void reload(String... files) throws Exception {
        for (String file : files) {
            Path path = pack.resolve("data").resolve(file.substring(0, file.indexOf('=')));
            Files.createDirectories(path.getParent());
            Files.writeString(path, file.substring(file.indexOf('=') + 1).replace('\'', '"'));
        }
        server.reload(pack);
    }

    /** The physics file of test:mob with these ,'key':value pairs. */
    static String mob(String keys) {
        return "t/entity_physics/mob.json={'entity':'test:mob'" + keys + "}";
    }

    static String tag(String name) {
        return "examplemod/tags/entity_types/" + name + ".json={'values':['test:mob']}";
    }

    EntityPhysicsData data() {
        return EntityPhysicsManager.getPhysicsFor(mobType);
    }

    <T extends LivingEntity> T add(T entity, double x, double y, double z) {
        entity.setPos(x, y, z);
        server.level.entities.add(entity);
        return entity;
    }

    /** A player on top of the mob when y is 1, beside it when x is 0.8 and y 0. */
    Player player(double x, double y, double z) {
        return add(new Player(server.level), x, y, z);
    }

    long sounds(String name) {
        return server.level.sounds.stream().filter(s -> s.name().equals(name)).count();
    }

    void ticks(int count) {
        for (int i = 0; i < count; i++) server.tick();
    }
}
