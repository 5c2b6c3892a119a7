package net.minecraft.client.renderer;

// Stands in for Minecraft's render type.
public class RenderType {
}
