// Stand-in for Blaze3D's RenderPipeline: the name of a way to draw.
package com.mojang.blaze3d.pipeline;

public record RenderPipeline(String name) {
}
