/*
 * Tests how entity_physics files and entity tags become EntityPhysicsData: mod startup, defaults
 * for absent keys, skipped bad files, removal on reload, tag presets and which source wins.
 */
package com.example.examplemod;

import static org.junit.jupiter.api.Assertions.*;

import com.example.examplemod.data.EntityPhysicsData;
import com.example.examplemod.data.EntityPhysicsManager;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.InputStreamReader;
import java.nio.file.Files;

import net.minecraft.world.entity.EntityType;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.AddReloadListenerEvent;
import org.junit.jupiter.api.Test;

class PhysicsDataTest extends ModTestBase {

    @Test
    void loadingStartsTheModAndNamesItsMixin() throws Exception {
        AddReloadListenerEvent event = new AddReloadListenerEvent();
        MinecraftForge.EVENT_BUS.post(event);
        assertEquals(1, event.listeners.size());
        assertInstanceOf(EntityPhysicsManager.class, event.listeners.get(0));

        JsonObject mixins = JsonParser.parseReader(new InputStreamReader(
                getClass().getResourceAsStream("/examplemod.mixins.json"))).getAsJsonObject();
        // Class.forName throws if the config's package plus its first mixin name is not a class on
        // the test classpath, failing the test.
        Class.forName(mixins.get("package").getAsString() + "." + mixins.getAsJsonArray("mixins").get(0).getAsString());
    }

    @Test
    void fileLoadsWithDefaultsForAbsentKeys() throws Exception {
        reload(mob(",'bounce_multiplier':0.5,'max_stand_ticks':40"));
        EntityPhysicsData data = data();
        assertEquals(0.5, data.getBounceMultiplier());
        assertEquals(40, data.getMaxStandTicks());
        // Absent keys are expected to load as 1.0 for slipperiness, drag, fall damage and
        // projectile damage, and as 0 for the others checked here.
        assertEquals(1.0, data.getSlipperiness());
        assertEquals(1.0, data.getDragMultiplier());
        assertEquals(1.0, data.getFallDamageMultiplier());
        assertEquals(0.0, data.getKnockbackStrength());
        assertEquals(0.0, data.getClimbSpeed());
        assertEquals(0.0, data.getMagnetRadius());
        assertEquals(0.0, data.getMagnetStrength());
        assertEquals(0.0, data.getArrowStickChance());
        assertEquals(1.0, data.getProjectileDamageMultiplier());
    }

    @Test
    void failingFilesAreSkippedAndALaterFileWins() throws Exception {
        EntityType<?> other = new EntityType<>("test:other", 1.0f, 1.0f);
        // Paths are read in sorted order, so b.json overrides a.json; truncated c.json and
        // entity-less d.json must not stop e.json loading.
        reload("t/entity_physics/a.json={'entity':'test:mob','slipperiness':2}",
                "t/entity_physics/b.json={'entity':'test:mob','slipperiness':3}",
                "t/entity_physics/c.json={'entity': ",
                "t/entity_physics/d.json={'bounce_multiplier':1}",
                "t/entity_physics/e.json={'entity':'test:other'}");
        assertEquals(3.0, data().getSlipperiness());
        assertNotNull(EntityPhysicsManager.getPhysicsFor(other));
    }

    @Test
    void reloadDropsEntriesWhoseFileIsGone() throws Exception {
        reload(mob(""));
        assertNotNull(data());
        Files.delete(pack.resolve("data/t/entity_physics/mob.json"));
        // This reload rereads the pack folder, now without mob.json, and the earlier entry must
        // not survive it.
        reload();
        assertNull(data());
    }

    @Test
    void taggedTypeGetsThePreset() throws Exception {
        reload(tag("magnetic_entities"));
        assertEquals(4.0, data().getMagnetRadius());
        assertEquals(0.15, data().getMagnetStrength());
    }

    @Test
    void fileWinsOverTagAndFirstTagWins() throws Exception {
        reload(tag("sticky_entities"), tag("bouncy_entities"));
        // Bounce 0.9 and an untouched drag of 1.0 match the bouncy preset, not the sticky one,
        // although both tags hold test:mob.
        assertEquals(0.9, data().getBounceMultiplier());
        assertEquals(1.0, data().getDragMultiplier());
        // The tag files stay in the pack, yet the file's values win outright, down to bounce 0 for
        // its absent key.
        reload(mob(",'slipperiness':1.2"));
        assertEquals(0.0, data().getBounceMultiplier());
        assertEquals(1.2, data().getSlipperiness());
    }
}
