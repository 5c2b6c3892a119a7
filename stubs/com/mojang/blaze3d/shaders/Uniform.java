package com.mojang.blaze3d.shaders;

import java.util.Arrays;

import org.joml.Matrix4f;

// Stands in for Minecraft's shader uniform: keeps the value last set, as text.
public class Uniform {

    public String value;

    public void m_5985_(float value) {
        this.value = String.valueOf(value);
    }

    public void m_5941_(float[] value) {
        this.value = Arrays.toString(value);
    }

    public void m_142617_(int value) {
        this.value = String.valueOf(value);
    }

    public void m_5679_(Matrix4f value) {
        this.value = String.valueOf(value);
    }
}
