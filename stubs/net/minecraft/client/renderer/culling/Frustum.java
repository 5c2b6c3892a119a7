package net.minecraft.client.renderer.culling;

// Stands in for Minecraft's frustum.
public class Frustum {
}
