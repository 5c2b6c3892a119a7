package com.mojang.blaze3d.systems;

import com.mojang.blaze3d.shaders.FogShape;

import org.joml.Matrix4f;

// Stands in for Minecraft's RenderSystem: the current render state, which the game sets.
public class RenderSystem {

    /**
     * Public and written directly here, unlike Minecraft's RenderSystem, which keeps these fields
     * private behind setter methods.
     */
    public static final int[] shaderTextures = new int[12];
    public static float shaderFogStart;
    public static float shaderFogEnd;
    public static float[] shaderFogColor = new float[4];
    public static FogShape shaderFogShape = FogShape.SPHERE;
    public static Matrix4f textureMatrix = new Matrix4f();
    public static float shaderGameTime;

    public static int getShaderTexture(int unit) {
        return shaderTextures[unit];
    }

    public static float getShaderFogStart() {
        return shaderFogStart;
    }

    public static float getShaderFogEnd() {
        return shaderFogEnd;
    }

    public static float[] getShaderFogColor() {
        return shaderFogColor;
    }

    public static FogShape getShaderFogShape() {
        return shaderFogShape;
    }

    public static Matrix4f getTextureMatrix() {
        return textureMatrix;
    }

    public static float getShaderGameTime() {
        return shaderGameTime;
    }
}
