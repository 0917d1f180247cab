/*
 * Holds eleven physics values for one entity type in private final fields. The constructor sets
 * them once and the getters return them as stored, so an instance never changes after it is built.
 * Nothing here checks ranges or supplies defaults; any such rule belongs to whoever calls the
 * constructor.
 */
package com.example.examplemod.data;

/**
 * The physics values of one entity type, from a JSON file or a tag preset. Constructor order:
 * bounce, slip, drag, fall damage, stand ticks, knockback, climb, magnet radius, magnet strength,
 * arrow stick, projectile damage.
 */
public class EntityPhysicsData {
    private final double bounceMultiplier;
    private final double slipperiness;
    private final double dragMultiplier;
    private final double fallDamageMultiplier;
    private final int maxStandTicks;
    private final double knockbackStrength;
    private final double climbSpeed;
    private final double magnetRadius;
    private final double magnetStrength;
    private final double arrowStickChance;
    private final double projectileDamageMultiplier;

    /**
     * Ten of the parameters are doubles in a row, so two swapped arguments still compile; only max
     * stand ticks, fifth, is an int and type-checked apart.
     */
    public EntityPhysicsData(double bounceMultiplier, double slipperiness, double dragMultiplier,
                             double fallDamageMultiplier, int maxStandTicks, double knockbackStrength,
                             double climbSpeed, double magnetRadius, double magnetStrength,
                             double arrowStickChance, double projectileDamageMultiplier) {
        this.bounceMultiplier = bounceMultiplier;
        this.slipperiness = slipperiness;
        this.dragMultiplier = dragMultiplier;
        this.fallDamageMultiplier = fallDamageMultiplier;
        this.maxStandTicks = maxStandTicks;
        this.knockbackStrength = knockbackStrength;
        this.climbSpeed = climbSpeed;
        this.magnetRadius = magnetRadius;
        this.magnetStrength = magnetStrength;
        this.arrowStickChance = arrowStickChance;
        this.projectileDamageMultiplier = projectileDamageMultiplier;
    }

    public double getBounceMultiplier() { return bounceMultiplier; }
    public double getSlipperiness() { return slipperiness; }
    public double getDragMultiplier() { return dragMultiplier; }
    public double getFallDamageMultiplier() { return fallDamageMultiplier; }
    public int getMaxStandTicks() { return maxStandTicks; }
    public double getKnockbackStrength() { return knockbackStrength; }
    public double getClimbSpeed() { return climbSpeed; }
    public double getMagnetRadius() { return magnetRadius; }
    public double getMagnetStrength() { return magnetStrength; }
    public double getArrowStickChance() { return arrowStickChance; }
    public double getProjectileDamageMultiplier() { return projectileDamageMultiplier; }
}
