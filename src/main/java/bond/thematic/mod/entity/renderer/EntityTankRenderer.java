/*
 * GeckoLib calls getRenderType first, then actuallyRender, which walks the bones through
 * renderRecursively. The construct flag, fixed at construction, decides the first two steps. The
 * bone overrides apply to every TankEntityAbstract whatever the flag is.
 */
package bond.thematic.mod.entity.renderer;

import bond.thematic.api.ability.corp.CorpsType;
import bond.thematic.api.registries.entity.AbstractVehicleEntity;
import bond.thematic.api.util.ThematicHelper;
import bond.thematic.mod.entity.living.TankEntityAbstract;

import net.minecraft.class_1309;
import net.minecraft.class_1921;
import net.minecraft.class_2960;
import net.minecraft.class_4587;
import net.minecraft.class_4588;
import net.minecraft.class_4597;
import net.minecraft.class_5617;

import org.jetbrains.annotations.Nullable;

import software.bernie.geckolib.cache.object.BakedGeoModel;
import software.bernie.geckolib.cache.object.GeoBone;

/** Tank renderer: turns the turret and cannon bones to the tank's synced
 *  turret rotation and cannon pitch. The construct tank is drawn with the
 *  construct texture, tinted with its driver's corps colour.
 */
public class EntityTankRenderer extends EntityThematicVehicleRenderer {
    /**
     * Set once per renderer. The three-argument constructor sets it to false, which keeps the
     * parent renderer's texture and colours.
     */
    private final boolean construct;

    public EntityTankRenderer(class_5617.class_5618 renderManager, String name, float scale) {
        this(renderManager, name, scale, false);
    }

    public EntityTankRenderer(class_5617.class_5618 renderManager, String name, float scale, boolean construct) {
        super(renderManager, name, scale);
        this.construct = construct;
    }

    @Override
    public class_1921 getRenderType(AbstractVehicleEntity animatable, class_2960 texture, @Nullable class_4597 bufferSource, float partialTick) {
        // The texture argument is ignored here, and a non-construct tank falls through to the
        // parent's render type.
        if (this.construct) return class_1921.method_23592(class_2960.method_43902("thematic", "textures/item/construct.png"), true);
        return super.getRenderType(animatable, texture, bufferSource, partialTick);
    }

    @Override
    public void actuallyRender(class_4587 poseStack, AbstractVehicleEntity animatable, BakedGeoModel model, class_1921 renderType, class_4597 bufferSource, class_4588 buffer, boolean isReRender, float partialTick, int packedLight, int packedOverlay, float red, float green, float blue, float alpha) {
        class_1309 driver = animatable.method_5642();
        // With no driver, or a driver with no corps type, the incoming colours pass through
        // unchanged, so an empty construct tank draws untinted.
        if (this.construct && driver != null) {
            CorpsType corpsType = ThematicHelper.getCorpsType(driver);
            if (corpsType != null) {
                // Channels are scaled to 0–1 and floored at 0.4, while alpha is left as passed. A
                // corps colour of {0, 200, 0} gives 0.4, about 0.78, and 0.4.
                int[] rgb = ThematicHelper.decimalToRGB(corpsType.getColor().getColor());
                red = Math.max(rgb[0] / 255f, 0.4f);
                green = Math.max(rgb[1] / 255f, 0.4f);
                blue = Math.max(rgb[2] / 255f, 0.4f);
            }
        }
        super.actuallyRender(poseStack, animatable, model, renderType, bufferSource, buffer, isReRender, partialTick, packedLight, packedOverlay, red, green, blue, alpha);
    }

    @Override
    public void renderRecursively(class_4587 poseStack, AbstractVehicleEntity animatable, GeoBone bone, class_1921 renderType, class_4597 bufferSource, class_4588 buffer, boolean isReRender, float partialTick, int packedLight, int packedOverlay, float red, float green, float blue, float alpha) {
        // Entities that are not TankEntityAbstract skip the overrides and keep their bones'
        // rotations.
        if (animatable instanceof TankEntityAbstract tank) {
            if (bone.getName().equals("turret")) {
                // Angles arrive in degrees and are negated, then converted, so a turret rotation
                // of 90 sets rotY to about -1.571 radians. The rotation is set before super, so
                // this bone and its children are drawn with it.
                bone.setRotY((float) Math.toRadians(-tank.getLerpTurretRotation(partialTick)));
            } else if (bone.getName().equals("cannon")) {
                bone.setRotX((float) Math.toRadians(-tank.getLerpCannonPitch(partialTick)));
            }
        }
        super.renderRecursively(poseStack, animatable, bone, renderType, bufferSource, buffer, isReRender, partialTick, packedLight, packedOverlay, red, green, blue, alpha);
    }
}
