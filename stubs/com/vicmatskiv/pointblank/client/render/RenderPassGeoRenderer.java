// Stand-in for PointBlank's RenderPassGeoRenderer: a GeckoLib renderer that knows its current render pass.
package com.vicmatskiv.pointblank.client.render;

import software.bernie.geckolib.core.animatable.GeoAnimatable;
import software.bernie.geckolib.renderer.GeoRenderer;

public interface RenderPassGeoRenderer<T extends GeoAnimatable> extends GeoRenderer<T> {
    RenderPass getRenderPass();
}
