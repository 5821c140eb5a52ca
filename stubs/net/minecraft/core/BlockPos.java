// Stand-in for Minecraft's BlockPos: a plain stand-in for the host game, which no registry here serves.
package net.minecraft.core;

public class BlockPos extends Vec3i {
    public BlockPos(int x, int y, int z) {
        super(x, y, z);
    }
}
