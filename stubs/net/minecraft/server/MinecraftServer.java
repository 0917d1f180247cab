// Stand-in for Minecraft's server (the host), not part of the mod: one level, data reloads, ticks, logout.
package net.minecraft.server;

import com.google.gson.JsonElement;

import java.io.IOException;
import java.nio.file.Path;
import java.util.List;
import java.util.Map;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.packs.resources.SimpleJsonResourceReloadListener;
import net.minecraft.tags.TagKey;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.AddReloadListenerEvent;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;

public class MinecraftServer {
    public final ServerLevel level = new ServerLevel();

    /** Binds the entity type tags of the data pack folder, then hands the mods' listeners its files. */
    public void reload(Path pack) throws IOException {
        AddReloadListenerEvent event = new AddReloadListenerEvent();
        MinecraftForge.EVENT_BUS.post(event);
        BuiltInRegistries.f_256780_.values().forEach(type -> type.tags.clear());
        for (Map.Entry<ResourceLocation, JsonElement> file : SimpleJsonResourceReloadListener.read(pack, "tags/entity_types").entrySet()) {
            TagKey<EntityType<?>> tag = TagKey.m_203882_(Registries.f_256939_, file.getKey());
            for (JsonElement id : file.getValue().getAsJsonObject().getAsJsonArray("values")) {
                BuiltInRegistries.f_256780_.m_6612_(new ResourceLocation(id.getAsString())).ifPresent(type -> type.tags.add(tag));
            }
        }
        for (SimpleJsonResourceReloadListener listener : event.listeners) listener.reload(pack);
    }

    public void tick() {
        level.gameTime++;
        List<Player> players = level.entities.stream().filter(Player.class::isInstance).map(Player.class::cast).toList();
        for (Player player : players) {
            // Only players tick here, and nothing runs between the START and END events, unlike
            // the game, where the player's own tick runs between them and other entities tick as
            // well.
            MinecraftForge.EVENT_BUS.post(new TickEvent.PlayerTickEvent(TickEvent.Phase.START, player));
            MinecraftForge.EVENT_BUS.post(new TickEvent.PlayerTickEvent(TickEvent.Phase.END, player));
        }
    }

    public void logout(Player player) {
        level.entities.remove(player);
        MinecraftForge.EVENT_BUS.post(new PlayerEvent.PlayerLoggedOutEvent(player));
    }
}
