// Stand-in for Minecraft (the host), not part of the mod: only what the mod calls.
package net.minecraft.world.damagesource;

public class DamageSources {
    /** A fall: no entity deals it. */
    public DamageSource m_269264_() {
        return new DamageSource(null);
    }
}
