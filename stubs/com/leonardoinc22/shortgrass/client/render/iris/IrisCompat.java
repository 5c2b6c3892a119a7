package com.leonardoinc22.shortgrass.client.render.iris;

// Stands in for ShortGrass's Iris check: whether a shader pack is really in use, as the game sets it.
public class IrisCompat {

    public static boolean shaderPackInUse;

    public static boolean isShaderPackInUse() {
        return shaderPackInUse;
    }
}
