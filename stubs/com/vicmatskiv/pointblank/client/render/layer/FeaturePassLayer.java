// Stand-in for PointBlank's FeaturePassLayer: a render layer drawn for one gun feature in one render pass; draws nothing.
package com.vicmatskiv.pointblank.client.render.layer;

import com.vicmatskiv.pointblank.client.render.RenderPass;
import com.vicmatskiv.pointblank.feature.Feature;
import java.util.Collection;
import java.util.List;
import software.bernie.geckolib.core.animatable.GeoAnimatable;
import software.bernie.geckolib.renderer.GeoRenderer;
import software.bernie.geckolib.renderer.layer.GeoRenderLayer;

public class FeaturePassLayer<T extends GeoAnimatable> extends GeoRenderLayer<T> {
    protected final Class<? extends Feature> featureType;
    protected final RenderPass renderPass;
    protected final Collection<String> renderedParts;
    protected final boolean skipRenderOnSwitch;
    protected final Object modelIdProvider;

    public FeaturePassLayer(GeoRenderer<T> renderer, Class<? extends Feature> featureType, RenderPass renderPass, Collection<String> renderedParts, boolean skipRenderOnSwitch, Object modelIdProvider) {
        super(renderer);
        this.featureType = featureType;
        this.renderPass = renderPass;
        this.renderedParts = renderedParts == null ? List.of() : renderedParts;
        this.skipRenderOnSwitch = skipRenderOnSwitch;
        this.modelIdProvider = modelIdProvider;
    }

    public Class<? extends Feature> getFeatureType() {
        return this.featureType;
    }

    public RenderPass getRenderPass() {
        return this.renderPass;
    }

    public Collection<String> getRenderedParts() {
        return this.renderedParts;
    }
}
