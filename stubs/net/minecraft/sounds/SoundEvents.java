// Stand-in for Minecraft (the host), not part of the mod: only what the mod calls.
package net.minecraft.sounds;

/** Named after their fields: the stand-in claims no sound ids of the game. */
public class SoundEvents {
    public static final SoundEvent f_12314_ = new SoundEvent("f_12314_");
    public static final SoundEvent f_12389_ = new SoundEvent("f_12389_");
    public static final SoundEvent f_12392_ = new SoundEvent("f_12392_");
}
