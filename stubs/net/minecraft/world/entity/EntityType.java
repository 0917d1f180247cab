// Stand-in for Minecraft (the host), not part of the mod: only what the mod calls.
package net.minecraft.world.entity;

import java.util.HashSet;
import java.util.Set;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.TagKey;

public class EntityType<T> {
    public final float width;
    public final float height;
    /** Bound by each data reload from the data pack's tags/entity_types files. */
    public final Set<TagKey<EntityType<?>>> tags = new HashSet<>();

    /** Registers the type under id, replacing any type of that id. */
    public EntityType(String id, float width, float height) {
        this.width = width;
        this.height = height;
        BuiltInRegistries.f_256780_.register(new ResourceLocation(id), this);
    }

    public boolean m_204039_(TagKey<EntityType<?>> tag) {
        return tags.contains(tag);
    }
}
