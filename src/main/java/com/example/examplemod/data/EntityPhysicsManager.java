/*
 * Loads per-entity physics settings from JSON resources in the "entity_physics" folder into one
 * static map shared by all instances, and answers lookups by entity type. apply empties the map
 * and then refills it from the given resources. getPhysicsFor checks that map first and otherwise
 * picks a fixed preset by tag, or returns null. A lookup made after the clear but before the
 * refill sees an empty map, so it gets only tag presets.
 */
package com.example.examplemod.data;

import com.example.examplemod.ModEntityTags;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.packs.resources.ResourceManager;
import net.minecraft.server.packs.resources.SimpleJsonResourceReloadListener;
import net.minecraft.util.profiling.ProfilerFiller;
import net.minecraft.world.entity.EntityType;

public class EntityPhysicsManager extends SimpleJsonResourceReloadListener {
    private static final Gson GSON = new Gson();
    /**
     * Static and shared by every instance. Each reload clears it and rebuilds it. Concurrent,
     * since bounding box lookups may read it from another thread.
     */
    private static final Map<EntityType<?>, EntityPhysicsData> PHYSICS_MAP = new ConcurrentHashMap<>();

    /**
     * Preset argument order matches the constructor call in apply: bounce, slip, drag, fall
     * damage, max stand ticks, knockback, climb, magnet radius, magnet strength, arrow stick,
     * projectile damage. For example, DEFAULT_STICKY differs from neutral only in drag 0.35 and
     * fall damage 0.3.
     */
    private static final EntityPhysicsData DEFAULT_BOUNCY = new EntityPhysicsData(0.9d, 1.0d, 1.0d, 1.0d, 0, 0.0d, 0.0d, 0.0d, 0.0d, 0.0d, 1.0d);
    private static final EntityPhysicsData DEFAULT_SLIPPERY = new EntityPhysicsData(0.0d, 1.4d, 1.0d, 1.0d, 0, 0.0d, 0.0d, 0.0d, 0.0d, 0.0d, 1.0d);
    private static final EntityPhysicsData DEFAULT_STICKY = new EntityPhysicsData(0.0d, 1.0d, 0.35d, 0.3d, 0, 0.0d, 0.0d, 0.0d, 0.0d, 0.0d, 1.0d);
    private static final EntityPhysicsData DEFAULT_CLIMBABLE = new EntityPhysicsData(0.0d, 1.0d, 1.0d, 1.0d, 0, 0.0d, 0.15d, 0.0d, 0.0d, 0.0d, 1.0d);
    private static final EntityPhysicsData DEFAULT_KNOCKBACK = new EntityPhysicsData(0.0d, 1.0d, 1.0d, 1.0d, 0, 0.8d, 0.0d, 0.0d, 0.0d, 0.0d, 1.0d);
    private static final EntityPhysicsData DEFAULT_MAGNETIC = new EntityPhysicsData(0.0d, 1.0d, 1.0d, 1.0d, 0, 0.0d, 0.0d, 4.0d, 0.15d, 0.0d, 1.0d);

    public EntityPhysicsManager() {
        super(GSON, "entity_physics");
    }

    protected void apply(Map<ResourceLocation, JsonElement> resources, ResourceManager resourceManager, ProfilerFiller profiler) {
        // Clearing first means an entity whose file was removed since the last reload falls back
        // to tag presets instead of keeping stale data.
        PHYSICS_MAP.clear();
        resources.forEach((location, jsonElement) -> {
            // Each file is handled on its own, so a malformed file, a missing "entity" key or an
            // unregistered entity skips only that file.
            try {
                JsonObject json = jsonElement.getAsJsonObject();
                // A missing "entity" key makes json.get return null, and the resulting exception
                // is caught below.
                ResourceLocation entityId = new ResourceLocation(json.get("entity").getAsString());
                // orElseThrow throws for an ID with no registry entry, which skips this file.
                EntityType<?> entityType = BuiltInRegistries.f_256780_.m_6612_(entityId).orElseThrow();

                // Absent keys take neutral values: 1.0 for multipliers and slipperiness, 0 for the
                // rest. A file holding only "bounce_multiplier": 0.9 therefore yields the same
                // values as DEFAULT_BOUNCY.
                double bounce = json.has("bounce_multiplier") ? json.get("bounce_multiplier").getAsDouble() : 0.0d;
                double slip = json.has("slipperiness") ? json.get("slipperiness").getAsDouble() : 1.0d;
                double drag = json.has("drag_multiplier") ? json.get("drag_multiplier").getAsDouble() : 1.0d;
                double fallDamage = json.has("fall_damage_multiplier") ? json.get("fall_damage_multiplier").getAsDouble() : 1.0d;
                int maxStand = json.has("max_stand_ticks") ? json.get("max_stand_ticks").getAsInt() : 0;
                double knockback = json.has("knockback_strength") ? json.get("knockback_strength").getAsDouble() : 0.0d;
                double climb = json.has("climb_speed") ? json.get("climb_speed").getAsDouble() : 0.0d;
                double magnetRadius = json.has("magnet_radius") ? json.get("magnet_radius").getAsDouble() : 0.0d;
                double magnetStrength = json.has("magnet_strength") ? json.get("magnet_strength").getAsDouble() : 0.0d;
                double arrowStick = json.has("arrow_stick_chance") ? json.get("arrow_stick_chance").getAsDouble() : 0.0d;
                double projectileDmg = json.has("projectile_damage_multiplier") ? json.get("projectile_damage_multiplier").getAsDouble() : 1.0d;

                // If two files name the same entity, put overwrites, so the file handled last
                // wins.
                PHYSICS_MAP.put(entityType, new EntityPhysicsData(bounce, slip, drag, fallDamage, maxStand, knockback, climb, magnetRadius, magnetStrength, arrowStick, projectileDmg));
            } catch (Exception e) {
                // Only the message is printed, with no stack trace, and the loop carries on with
                // the next file.
                System.err.println("Failed to load entity physics JSON at: " + location + " - " + e.getMessage());
            }
        });
    }

    /**
     * An explicit JSON entry beats every tag. Tags are tested in fixed order, so an entity in both
     * the bouncy and sticky tags gets DEFAULT_BOUNCY. Callers must handle a null result.
     */
    public static EntityPhysicsData getPhysicsFor(EntityType<?> type) {
        EntityPhysicsData explicit = PHYSICS_MAP.get(type);
        if (explicit != null) return explicit;

        // Fall back to tag-based defaults
        if (type.m_204039_(ModEntityTags.BOUNCY_ENTITIES)) return DEFAULT_BOUNCY;
        if (type.m_204039_(ModEntityTags.STICKY_ENTITIES)) return DEFAULT_STICKY;
        if (type.m_204039_(ModEntityTags.SLIPPERY_ENTITIES)) return DEFAULT_SLIPPERY;
        if (type.m_204039_(ModEntityTags.CLIMBABLE_ENTITIES)) return DEFAULT_CLIMBABLE;
        if (type.m_204039_(ModEntityTags.KNOCKBACK_ENTITIES)) return DEFAULT_KNOCKBACK;
        if (type.m_204039_(ModEntityTags.MAGNETIC_ENTITIES)) return DEFAULT_MAGNETIC;

        return null;
    }

    /**
     * Passes the same three arguments straight to apply.
     */
    protected void m_5787_(Map<ResourceLocation, JsonElement> resources, ResourceManager manager, ProfilerFiller filler) {
        apply(resources, manager, filler);
    }
}
