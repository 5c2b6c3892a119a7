package net.minecraft.world.phys;

// Stands in for Minecraft's vector.
public class Vec3 {
}
