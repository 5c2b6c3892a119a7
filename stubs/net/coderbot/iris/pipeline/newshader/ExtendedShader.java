package net.coderbot.iris.pipeline.newshader;

import net.minecraft.client.renderer.ShaderInstance;

// Stands in for Iris's shader pack program.
public class ExtendedShader extends ShaderInstance {
}
