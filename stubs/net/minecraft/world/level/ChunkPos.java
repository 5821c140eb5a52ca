// Stand-in for Minecraft's ChunkPos: a plain stand-in for the host game, which no registry here serves.
package net.minecraft.world.level;

public record ChunkPos(int x, int z) {
}
