// Stand-in for Minecraft (the host), not part of the mod: only what the mod calls.
package net.minecraft.world.level;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;

import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.damagesource.DamageSources;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.phys.AABB;

public abstract class Level {
    public boolean f_46443_;
    public long gameTime;
    public final List<Entity> entities = new ArrayList<>();
    /** Every sound played, in order, for a run to read. */
    public final List<SoundEvent> sounds = new ArrayList<>();
    private final DamageSources damageSources = new DamageSources();

    public long m_46467_() {
        return gameTime;
    }

    public DamageSources m_269111_() {
        return damageSources;
    }

    public void m_6263_(Player except, double x, double y, double z, SoundEvent sound, SoundSource source, float volume, float pitch) {
        sounds.add(sound);
    }

    /** Entities of the class whose boxes meet the box, in the order they were added. */
    public <T extends Entity> List<T> m_6443_(Class<T> type, AABB box, Predicate<? super T> filter) {
        List<T> found = new ArrayList<>();
        for (Entity entity : entities) {
            if (type.isInstance(entity) && entity.m_20191_().m_82381_(box) && filter.test(type.cast(entity))) {
                found.add(type.cast(entity));
            }
        }
        return found;
    }
}
