package bond.thematic.mod.entity.renderer;

import bond.thematic.api.util.SpeedLineRenderer;

import net.minecraft.class_1007;
import net.minecraft.class_1657;
import net.minecraft.class_243;
import net.minecraft.class_3883;
import net.minecraft.class_3887;
import net.minecraft.class_4587;
import net.minecraft.class_4597;
import net.minecraft.class_591;

/**
 * Renders speed lines as feature when player is moving fast
 */
public class SpeedLineFeatureRenderer extends class_3887<class_1657, class_591<class_1657>> {
    
    public SpeedLineFeatureRenderer(class_1007 renderer) {
        super((class_3883) renderer);
    }
    
    @Override
    public void method_4199(class_4587 matrices, class_4597 vertexConsumers, int light, 
                      class_1657 player, float limbAngle, float limbDistance, float tickDelta,
                      float animationProgress, float headYaw, float headPitch) {
        
        // Get player velocity
        class_243 velocity = player.method_18798();
        double speed = velocity.method_37267();
        
        // Only render speed lines when moving fast and sprinting
        if (speed > 0.3 && player.method_5624()) {
            float intensity = (float) Math.min(speed * 1.5, 1.0);
            
            // Get direction of movement
            class_243 direction = velocity.method_1029();
            class_243 entityPos = new class_243(0.0, 1.0, 0.0); // Render from upper body
            
            matrices.method_22903();
            
            SpeedLineRenderer.renderSpeedLines(matrices, vertexConsumers, entityPos, direction, 
                                              intensity, light, EntityMirageRenderer.getSpeedLineColor(player));
            
            matrices.method_22909();
        }
    }
}
