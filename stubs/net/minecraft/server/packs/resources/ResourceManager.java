// Stand-in for Minecraft (the host), not part of the mod: only what the mod calls.
package net.minecraft.server.packs.resources;

public interface ResourceManager {
}
