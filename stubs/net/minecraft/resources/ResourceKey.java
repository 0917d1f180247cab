// Stand-in for Minecraft (the host), not part of the mod: only what the mod calls.
package net.minecraft.resources;

public record ResourceKey<T>(ResourceLocation location) {
}
