package com.leonardoinc22.shortgrass.client.render;

import it.unimi.dsi.fastutil.longs.Long2ObjectOpenHashMap;

import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.ShaderInstance;
import net.minecraft.client.renderer.culling.Frustum;
import net.minecraft.world.phys.Vec3;

import org.joml.Matrix4f;

// Stands in for ShortGrass's grass draw calls; nothing is drawn here.
public class GrassDrawDispatcher {

    public static void drawCachedIris(RenderType renderType, ShaderInstance shader, Long2ObjectOpenHashMap<?> mesh,
            Matrix4f projection, Matrix4f baseModelView, Frustum frustum, Vec3 camera, boolean meshlets) {
        shader.m_173363_();
    }
}
