/*
 * Registers the examplemod mod and, on the Forge event bus, answers every AddReloadListenerEvent
 * by adding a new EntityPhysicsManager to that reload.
 */
package com.example.examplemod;

import com.example.examplemod.data.EntityPhysicsManager;

import net.minecraftforge.event.AddReloadListenerEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod("examplemod")
@Mod.EventBusSubscriber(modid = "examplemod", bus = Mod.EventBusSubscriber.Bus.FORGE)
public class ExampleMod {

    // Every data reload reads the entity_physics files again.
    @SubscribeEvent
    public static void onAddReloadListeners(AddReloadListenerEvent event) {
        event.addListener(new EntityPhysicsManager());
    }
}
