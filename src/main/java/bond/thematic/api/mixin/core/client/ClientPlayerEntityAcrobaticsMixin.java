/*
 * Wall clinging and wall jumping for players with the "acrobatics" ability, run once per tick from
 * the end of tickMovement. Each tick updateWalls rebuilds the set of horizontal directions
 * touching a block. A fresh press of field_3903 next to a wall starts a cling, and keeping it held
 * pins the player to the recorded X/Z and damps vertical motion. Releasing it with movement input
 * launches a wall jump. The unique fields carry this state between ticks and are all reset when
 * any exit check at the top of doWallJump holds, and fall-distance and jump events go to the
 * server as packets.
 */
package bond.thematic.api.mixin.core.client;

import bond.thematic.api.registries.effect.ThematicStatusEffects;
import bond.thematic.api.util.AbilityUtils;
import bond.thematic.mod.Constants;

import com.mojang.authlib.GameProfile;

import io.netty.buffer.Unpooled;

import java.util.HashSet;
import java.util.Set;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.minecraft.class_1293;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_238;
import net.minecraft.class_2382;
import net.minecraft.class_2388;
import net.minecraft.class_2398;
import net.minecraft.class_243;
import net.minecraft.class_2464;
import net.minecraft.class_2498;
import net.minecraft.class_2540;
import net.minecraft.class_2680;
import net.minecraft.class_3532;
import net.minecraft.class_638;
import net.minecraft.class_742;
import net.minecraft.class_7428;
import net.minecraft.class_744;
import net.minecraft.class_746;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Environment(EnvType.CLIENT)
@Mixin(class_746.class)
public abstract class ClientPlayerEntityAcrobaticsMixin extends class_742 {
    /**
     * 0 means not clinging; set to 1 on a grab and counted up only while vertical motion is held
     * near zero.
     */
    @Unique
    public int ticksWallClinged;
    @Unique
    private int ticksKeyDown;
    /**
     * Position captured at the grab and re-applied on every clinging tick; NaN while no cling is
     * active.
     */
    @Unique
    private double clingX;
    @Unique
    private double clingZ;
    /**
     * Height of the last wall jump. Double.MAX_VALUE turns off the height test in canWallCling,
     * since any Y is below MAX_VALUE - 1.
     */
    @Unique
    private double lastJumpY = Double.MAX_VALUE;
    @Unique
    private Set<class_2350> walls = new HashSet<>();
    /**
     * Walls touched when the last wall jump fired; a cling on only these is refused unless the
     * player has dropped more than one block.
     */
    @Unique
    private Set<class_2350> staleWalls = new HashSet<>();

    public ClientPlayerEntityAcrobaticsMixin(class_638 world, GameProfile profile, class_7428 playerPublicKey) {
        super(world, profile);
    }

    @Shadow
    public abstract boolean method_3144();

    @Shadow
    public abstract float method_5705(float tickDelta);

    @Shadow
    public class_744 field_3913;

    @Unique
    private boolean collides(class_238 box) {
        // True when method_8587 is false or method_22345 is true.
        return !this.method_37908().method_8587(this, box) || this.method_37908().method_22345(box);
    }

    @Inject(method = "tickMovement", at = @At("TAIL"))
    private void thematic$wallJumpTickMovement(CallbackInfo ci) {
        if (AbilityUtils.hasAbility(this, "acrobatics")) {
            doWallJump();
        }
    }

    @Unique
    private void doWallJump() {
        // Any of these conditions clears every piece of cling state, including staleWalls.
        if (this.method_24828() || this.method_31549().field_7479 || !this.method_37908().method_8316(this.method_24515())
                .method_15769() || method_3144()) {
            this.ticksWallClinged = 0;
            this.clingX = Double.NaN;
            this.clingZ = Double.NaN;
            this.lastJumpY = Double.MAX_VALUE;
            this.staleWalls.clear();
            return;
        }
        this.updateWalls();
        this.ticksKeyDown = this.field_3913.field_3903 ? this.ticksKeyDown + 1 : 0;
        if (this.ticksWallClinged < 1) {
            // The 1-to-3-tick window means only a fresh press grabs; a key held from earlier does
            // not start a cling on reaching a wall.
            if (this.ticksKeyDown > 0 && this.ticksKeyDown < 4 && !this.walls.isEmpty() && this.canWallCling()) {
                this.field_42108.method_48570(2.5F);
                this.ticksWallClinged = 1;
                this.clingX = this.method_23317();
                this.clingZ = this.method_23321();
                this.playHitSound(this.getWallPos());
                this.spawnWallParticle(this.getWallPos());
            }
            return;
        }
        // The cling lasts only while the key stays down and these checks still pass; any failure
        // falls to the release branch.
        if (this.field_3913.field_3903 && !this.method_24828() && this.method_37908().method_8316(this.method_24515())
                .method_15769() && !this.walls.isEmpty() && this.method_7344().method_7586() >= 1) {
            this.method_23327(this.clingX, this.method_23318(), this.clingZ);
            double motionY = this.method_18798().method_10214();
            // Upward motion is cancelled, and motion below -0.6 is eased by 0.2 per tick with a
            // particle, so -0.8 becomes -0.6. Anything in between is held at 0.
            if (motionY > 0) {
                motionY = 0;
            } else if (motionY < -.6) {
                motionY += 0.2d;
                this.spawnWallParticle(this.getWallPos());
            } else {
                // Post-increment from 1 holds motion at 0 for 15 such ticks, then the player
                // slides at -0.1.
                if (this.ticksWallClinged++ > 15) { // after ~1 second, just fall pretty slowly
                    motionY = -0.1d;
                    this.spawnWallParticle(this.getWallPos());
                } else {
                    motionY = 0d;
                }
            }
            // Once field_6017 passes 2 it is zeroed here and the server is sent motionY² × 8,
            // which is 2.88 at -0.6.
            if (this.field_6017 > 2) {
                this.field_6017 = 0;
                class_2540 passedData = new class_2540(Unpooled.buffer());
                passedData.writeFloat((float) (motionY * motionY * 8f));
                ClientPlayNetworking.send(Constants.FALL_DISTANCE, passedData);
            }
            this.method_18800(0, motionY, 0);
        } else {
            this.ticksWallClinged = 0;

            // Release counts as a jump only with strafe or forward input and a wall still present.
            // Those walls become stale, so the next grab needs a new wall or a one-block drop.
            if ((this.field_6212 != 0 || this.field_6250 != 0) && !this.method_24828() && !this.walls.isEmpty()) {
                this.field_6017 = 0;
                class_2540 passedData = new class_2540(Unpooled.buffer());
                passedData.writeBoolean(true);
                ClientPlayNetworking.send(Constants.WALL_JUMP, passedData);
                this.wallJump(0.55f);
                this.staleWalls = new HashSet<>(this.walls);
            }
        }
    }

    @Unique
    private boolean canWallCling() {
        if (this.method_6101() || this.method_18798().method_10214() > .1 || this.method_7344()
                .method_7586() < 1) {
            return false;
        }
        if (collides(this.method_5829()
                .method_989(0, -0.8, 0))) { // require a decent amount of mid-air time before you can wall-cling
            return false;
        }
        // After a jump from Y 70, any Y below 69 passes; above that, at least one wall must be
        // outside staleWalls.
        if (this.method_23318() < this.lastJumpY - 1) {
            return true;
        }
        return !this.staleWalls.containsAll(
                walls); // require either a new block position, or enough time between wall-cling cycles
    }

    @Unique
    private void updateWalls() {
        // A column 0.002 wide at the player's centre and method_5751 tall, later stretched toward
        // each side.
        class_238 box = new class_238(
                this.method_23317() - 0.001,
                this.method_23318(),
                this.method_23321() - 0.001,
                this.method_23317() + 0.001,
                this.method_23318() + this.method_5751(),
                this.method_23321() + 0.001
        );
        // Half of method_17681 plus a margin that grows from 0.06 to 0.1 once clinging, so contact
        // is easier to keep than to gain; a width of 0.6 gives 0.36 or 0.4.
        double dist = this.method_17681() / 2 + (this.ticksWallClinged > 0 ? 0.1 : 0.06);
        // Each box is labelled by its position through method_10139, so this order must match
        // those indices.
        class_238[] axes = new class_238[]{
                box.method_1012(0, 0, dist),
                box.method_1012(-dist, 0, 0),
                box.method_1012(0, 0, -dist),
                box.method_1012(dist, 0, 0)
        };
        int index = 0;
        walls = new HashSet<>();
        for (class_238 axis : axes) {
            class_2350 direction = class_2350.method_10139(index++);
            if (this.collides(axis)) {
                walls.add(direction);
                // The acrobatics movement hook in the other player mixin reads this flag.
                this.field_5976 = true;
            }
        }
    }

    @Unique
    private class_2350 getClingDirection() {
        // HashSet iteration order picks the wall when several touch; field_11036 is used when none
        // do.
        return walls.isEmpty() ? class_2350.field_11036 : walls.iterator().next();
    }

    @Unique
    private class_2338 getWallPos() {
        return this.method_24515().method_10093(getClingDirection());
    }

    @Unique
    private void wallJump(float up) {
        // Input sign times up², with strafe and forward then normalised together with an unscaled
        // up. With up 0.55 and both inputs set, each comes to about 0.43. 0.017453292 converts yaw
        // degrees to radians.
        float strafe = Math.signum(this.field_6212) * up * up;
        float forward = Math.signum(this.field_6250) * up * up;
        float inverseLength = 1.0f / class_3532.method_15355(strafe * strafe + up * up + forward * forward);
        strafe *= inverseLength;
        forward *= inverseLength;
        float yawSin = class_3532.method_15374(this.method_5791() * 0.017453292F) * 0.45F;
        float yawCos = class_3532.method_15362(this.method_5791() * 0.017453292F) * 0.45F;
        // Vertical speed is replaced rather than added, and each effect level (amplifier + 1) adds
        // 0.125, so amplifier 1 gives 0.8. The horizontal push is added to current motion.
        int jumpBoostLevel = 0;
        class_1293 jumpBoostEffect = this.method_6112(ThematicStatusEffects.field_5913);
        if (jumpBoostEffect != null) {
            jumpBoostLevel += jumpBoostEffect.method_5578() + 1;
        }
        class_243 motion = this.method_18798();
        this.method_18800(motion.method_10216() + (strafe * yawCos - forward * yawSin), up + jumpBoostLevel * .125,
                motion.method_10215() + (forward * yawCos + strafe * yawSin));
        this.lastJumpY = this.method_23318();
        this.playBreakSound(this.getWallPos());
        this.spawnWallParticle(this.getWallPos());
    }

    @Unique
    private void playHitSound(class_2338 blockPos) {
        class_2680 blockState = this.method_37908().method_8320(blockPos);
        class_2498 soundType = blockState.method_26204().method_9573(blockState);
        // Played at a quarter of the group's volume; playBreakSound uses half.
        this.method_5783(soundType.method_10596(), soundType.method_10597() * 0.25f, soundType.method_10599());
    }

    @Unique
    private void playBreakSound(class_2338 blockPos) {
        class_2680 blockState = this.method_37908().method_8320(blockPos);
        class_2498 soundType = blockState.method_26204().method_9573(blockState);
        this.method_5783(soundType.method_10593(), soundType.method_10597() * 0.5f, soundType.method_10599());
    }

    @Unique
    private void spawnWallParticle(class_2338 blockPos) {
        class_2680 blockState = this.method_37908().method_8320(blockPos);
        // Skipped when the render type is field_11455. Otherwise particles start at the player and
        // move downward and away from the cling direction.
        if (blockState.method_26217() != class_2464.field_11455) {
            class_243 pos = this.method_19538();
            class_2382 motion = this.getClingDirection().method_10163();
            this.method_37908().method_8406(new class_2388(class_2398.field_11217, blockState), pos.method_10216(),
                    pos.method_10214(), pos.method_10215(), motion.method_10263() * -1d, -1d, motion.method_10260() * -1d);
        }
    }


}
