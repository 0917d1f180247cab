// Stand-in for Forge (the host), not part of the mod: only what the mod calls.
package net.minecraftforge.fml;

import java.net.URI;
import java.nio.file.FileSystems;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Map;
import java.util.stream.Stream;

import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.fml.common.Mod;

public class ModLoader {
    /**
     * Looks at every class beside META-INF/mods.toml, in a jar or a folder: constructs the @Mod
     * class and registers each @Mod.EventBusSubscriber class on the Forge bus. Once per run.
     */
    public static void load() throws Exception {
        ClassLoader loader = ModLoader.class.getClassLoader();
        URI toml = loader.getResource("META-INF/mods.toml").toURI();
        if (toml.getScheme().equals("jar")) FileSystems.newFileSystem(toml, Map.of());
        Path root = Path.of(toml).getParent().getParent();
        try (Stream<Path> files = Files.walk(root)) {
            for (Path file : files.filter(f -> f.toString().endsWith(".class")).toList()) {
                String name = root.relativize(file).toString().replace('/', '.');
                Class<?> type = Class.forName(name.substring(0, name.length() - 6), false, loader);
                if (type.isAnnotationPresent(Mod.EventBusSubscriber.class)) MinecraftForge.EVENT_BUS.register(type);
                if (type.isAnnotationPresent(Mod.class)) type.getDeclaredConstructor().newInstance();
            }
        }
    }
}
