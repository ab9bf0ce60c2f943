// Stand-in for PointBlank's RenderApprover: decides whether a bone is drawn in a render pass.
package com.vicmatskiv.pointblank.client.render;

public interface RenderApprover {
    boolean approveRendering(RenderPass renderPass, String boneName);
}
