// Stand-in for the Minecraft server internals (v1_10_R1): a packet to a client.
package net.minecraft.server.v1_10_R1;

public interface Packet<T> {
}
