/*
 * Declares six constant entity-type tag keys in the examplemod namespace, each built once at class
 * load by one helper.
 */
package com.example.examplemod;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.TagKey;
import net.minecraft.world.entity.EntityType;

/**
 * Entity type tags whose members get a physics preset when no JSON file names them.
 */
public class ModEntityTags {
    public static final TagKey<EntityType<?>> BOUNCY_ENTITIES = create("bouncy_entities");
    public static final TagKey<EntityType<?>> STICKY_ENTITIES = create("sticky_entities");
    public static final TagKey<EntityType<?>> SLIPPERY_ENTITIES = create("slippery_entities");
    public static final TagKey<EntityType<?>> CLIMBABLE_ENTITIES = create("climbable_entities");
    public static final TagKey<EntityType<?>> KNOCKBACK_ENTITIES = create("knockback_entities");
    public static final TagKey<EntityType<?>> MAGNETIC_ENTITIES = create("magnetic_entities");

    private static TagKey<EntityType<?>> create(String name) {
        // The key's id is examplemod:NAME, so a data pack lists its members in
        // data/examplemod/tags/entity_types/NAME.json, the path the tests' tag helper writes.
        return TagKey.m_203882_(Registries.f_256939_, new ResourceLocation("examplemod", name));
    }
}
