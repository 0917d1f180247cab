// Stand-in for Minecraft (the host), not part of the mod: only what the mod calls.
package net.minecraft.world.phys;

public class Vec3 {
    public static final Vec3 f_82478_ = new Vec3(0, 0, 0);
    public final double f_82479_;
    public final double f_82480_;
    public final double f_82481_;

    public Vec3(double x, double y, double z) {
        f_82479_ = x;
        f_82480_ = y;
        f_82481_ = z;
    }

    public Vec3 m_82549_(Vec3 other) {
        return new Vec3(f_82479_ + other.f_82479_, f_82480_ + other.f_82480_, f_82481_ + other.f_82481_);
    }

    public Vec3 m_82546_(Vec3 other) {
        return m_82549_(other.m_82490_(-1));
    }

    public Vec3 m_82490_(double factor) {
        return new Vec3(f_82479_ * factor, f_82480_ * factor, f_82481_ * factor);
    }

    public double m_82554_(Vec3 other) {
        return Math.sqrt(sq(f_82479_ - other.f_82479_) + sq(f_82480_ - other.f_82480_) + sq(f_82481_ - other.f_82481_));
    }

    public Vec3 m_82541_() {
        double length = m_82554_(f_82478_);
        return length < 1.0E-4 ? f_82478_ : m_82490_(1 / length);
    }

    private static double sq(double d) {
        return d * d;
    }

    @Override
    public String toString() {
        // Rounds to three decimals, unlike Minecraft's Vec3, which prints each coordinate as a
        // full double.
        return String.format("(%.3f, %.3f, %.3f)", f_82479_, f_82480_, f_82481_);
    }
}
