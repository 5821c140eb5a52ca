// Stand-in for Minecraft's Vec3: a plain stand-in for the host game, which no registry here serves.
package net.minecraft.world.phys;

/**
 * Only holds coordinates; Minecraft's Vec3 also provides vector arithmetic.
 */
public record Vec3(double x, double y, double z) {
}
