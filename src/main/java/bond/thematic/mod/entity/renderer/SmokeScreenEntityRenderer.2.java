package bond.thematic.mod.entity.renderer;

import bond.thematic.mod.entity.living.SmokeScreenEntity;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_2960;
import net.minecraft.class_4587;
import net.minecraft.class_4597;
import net.minecraft.class_5617;
import net.minecraft.class_897;

@Environment(EnvType.CLIENT) public class SmokeScreenEntityRenderer extends class_897<SmokeScreenEntity> {
   public SmokeScreenEntityRenderer(class_5617.class_5618 context) {
      super(context);
   }

   @Override
   public void method_3936(SmokeScreenEntity llamaSpitEntity, float f, float g, class_4587 matrixStack, class_4597 vertexConsumerProvider, int light) {}

   @Override
   public class_2960 method_3931(SmokeScreenEntity smokeScreenEntity) {
      return null;
   }
}
