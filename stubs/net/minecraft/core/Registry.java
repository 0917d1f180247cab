// Stand-in for Minecraft (the host), not part of the mod: only what the mod calls.
package net.minecraft.core;

import java.util.Collection;
import java.util.HashMap;
import java.util.Map;
import java.util.Optional;

import net.minecraft.resources.ResourceLocation;

public class Registry<T> {
    private final Map<ResourceLocation, T> entries = new HashMap<>();

    /** Empty for an id that nothing registered. */
    public Optional<T> m_6612_(ResourceLocation id) {
        return Optional.ofNullable(entries.get(id));
    }

    public void register(ResourceLocation id, T value) {
        entries.put(id, value);
    }

    public Collection<T> values() {
        return entries.values();
    }
}
