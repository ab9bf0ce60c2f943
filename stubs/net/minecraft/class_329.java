// Stand-in for Minecraft's InGameHud (class_329): the HUD's scaled size and renderers; render calls Fabric's HudRenderCallback and draws nothing.
package net.minecraft;

public class class_329 {
    private final class_310 field_2035;
    private final class_918 field_2024;
    private int field_2011;
    private int field_2029;

    public class_329(class_310 client, class_918 itemRenderer) {
        this.field_2035 = client;
        this.field_2024 = itemRenderer;
    }

    public void method_1753(class_332 context, float tickDelta) {
        this.field_2011 = this.field_2035.method_22683().method_4486();
        this.field_2029 = this.field_2035.method_22683().method_4502();
        net.fabricmc.fabric.api.client.rendering.v1.HudRenderCallback.EVENT.invoker().onHudRender(context, tickDelta);
    }

    public class_327 method_1756() {
        return this.field_2035.field_1772;
    }
}
