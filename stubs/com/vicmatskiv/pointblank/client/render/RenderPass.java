// Stand-in for PointBlank's RenderPass: which part of a gun a render pass draws.
package com.vicmatskiv.pointblank.client.render;

public enum RenderPass {
    MAIN_ITEM,
    ATTACHMENTS,
    MUZZLE_FLASH,
    GLOW,
    PIP,
    PIP_OVERLAY,
    PIP_MASK,
    RETICLE
}
