// Stand-in for Minecraft (the host), not part of the mod: only what the mod calls.
package net.minecraft.server.packs.resources;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.stream.Stream;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.profiling.ProfilerFiller;

public abstract class SimpleJsonResourceReloadListener {
    private final String directory;

    protected SimpleJsonResourceReloadListener(Gson gson, String directory) {
        this.directory = directory;
    }

    protected abstract void m_5787_(Map<ResourceLocation, JsonElement> resources, ResourceManager manager, ProfilerFiller profiler);

    /** Hands this listener the files of its folder in the data pack. */
    public void reload(Path pack) throws IOException {
        m_5787_(read(pack, directory), null, null);
    }

    /**
     * Parses data/NAMESPACE/FOLDER/PATH.json of a data pack as NAMESPACE:PATH, in path order. A file
     * that is no JSON is skipped with its message.
     */
    public static Map<ResourceLocation, JsonElement> read(Path pack, String folder) throws IOException {
        Map<ResourceLocation, JsonElement> found = new LinkedHashMap<>();
        Path data = pack.resolve("data");
        try (Stream<Path> files = Files.walk(data)) {
            for (Path file : files.sorted().toList()) {
                String[] parts = data.relativize(file).toString().split("/", 2);
                if (parts.length < 2 || !parts[1].startsWith(folder + "/") || !parts[1].endsWith(".json")) continue;
                ResourceLocation id = new ResourceLocation(parts[0], parts[1].substring(folder.length() + 1, parts[1].length() - 5));
                try {
                    found.put(id, JsonParser.parseString(Files.readString(file)));
                } catch (JsonParseException e) {
                    System.err.println("Couldn't parse data file " + id + ": " + e.getMessage());
                }
            }
        }
        return found;
    }
}
