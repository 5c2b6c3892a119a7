package com.mojang.blaze3d.shaders;

// Stands in for Minecraft's fog shape.
public enum FogShape {
    SPHERE, CYLINDER;

    public int m_202324_() {
        return ordinal();
    }
}
