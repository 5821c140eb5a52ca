// Stand-in for Minecraft's Item: a plain stand-in for the host game, which no registry here serves.
package net.minecraft.world.item;

public class Item {
}
