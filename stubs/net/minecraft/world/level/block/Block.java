// Stand-in for Minecraft's Block: a plain stand-in for the host game, which no registry here serves.
package net.minecraft.world.level.block;

public class Block {
}
