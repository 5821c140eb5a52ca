// Stand-in for Minecraft's Vec3i: a plain stand-in for the host game, which no registry here serves.
package net.minecraft.core;

/**
 * An integer vector, equal by value to one of the same class.
 */
public class Vec3i {
    private final int x;
    private final int y;
    private final int z;

    public Vec3i(int x, int y, int z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }

    public int getX() {
        return x;
    }

    public int getY() {
        return y;
    }

    public int getZ() {
        return z;
    }

    @Override
    public boolean equals(Object o) {
        // A BlockPos never equals a Vec3i here, unlike Minecraft.
        return o != null && o.getClass() == getClass() && ((Vec3i) o).x == x && ((Vec3i) o).y == y && ((Vec3i) o).z == z;
    }

    @Override
    public int hashCode() {
        return (x * 31 + y) * 31 + z;
    }
}
