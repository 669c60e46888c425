// Stand-in for Minecraft.
package net.minecraft.server.level;

public class ServerLevel implements net.minecraft.world.level.Level {

    public boolean isClientSide() { return false; }
}
