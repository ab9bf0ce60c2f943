// Stand-in for Minecraft's Entity (class_1297): plain, keeps its state; moves by its velocity, no rendering.
package net.minecraft;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicInteger;
import net.minecraft.server.MinecraftServer;

public abstract class class_1297 implements class_1275, class_2165 {
    private static final AtomicInteger CURRENT_ID = new AtomicInteger();
    private final class_1299<?> type;
    private class_1937 world;
    private int id = CURRENT_ID.incrementAndGet();
    protected UUID uuid = UUID.randomUUID();
    private class_243 pos = class_243.field_1353;
    private class_243 velocity = class_243.field_1353;
    private float yaw;
    private float pitch;
    private class_238 boundingBox;
    private class_4048 dimensions;
    private float standingEyeHeight;
    private float stepHeight;
    private boolean onGround;
    /**
     * Sprinting, sneaking, swimming, no-gravity, the pose and the custom name sit in plain fields
     * here. Minecraft keeps them in tracked data that is synced to clients.
     */
    private class_2561 customName;
    private boolean customNameVisible;
    private final Set<String> commandTags = new HashSet<>();
    private class_1297.class_5529 removalReason;
    private final List<class_1297> passengers = new ArrayList<>();
    private class_1297 vehicle;
    private int fireTicks = -1;
    private boolean noGravity;
    private boolean invulnerable;
    private boolean sprinting;
    private boolean sneaking;
    private boolean swimming;
    private class_4050 pose = class_4050.field_18076;
    public boolean field_5960;
    public double field_6014;
    public double field_6036;
    public double field_5969;
    public double field_5971;
    public float field_5982;
    public float field_6004;
    public float field_5973;
    public float field_6039;
    public final class_5819 field_5974 = class_5819.method_43047();
    public boolean field_5976;
    public boolean field_5985;
    public boolean field_6007;
    public boolean field_6037;
    protected final class_2945 field_6011;
    public int field_6012;
    public float field_6017;

    public class_1297(class_1299<?> type, class_1937 world) {
        this.type = type;
        this.world = world;
        this.dimensions = type.method_18386();
        this.boundingBox = this.dimensions.method_30231(0.0, 0.0, 0.0);
        this.field_6011 = new class_2945(this);
        this.method_5693();
        this.method_5814(0.0, 0.0, 0.0);
        this.standingEyeHeight = this.method_18378(class_4050.field_18076, this.dimensions);
    }

    public class_1299<?> method_5864() {
        return this.type;
    }

    public class_1937 method_37908() {
        return this.world;
    }

    public class_1937 method_5770() {
        return this.world;
    }

    /**
     * Ignores the packet. Minecraft applies the packet's id, UUID, position, rotation and
     * velocity.
     */
    public void method_31471(class_2604 packet) {
    }

    protected void method_5693() {
    }

    protected void method_5749(class_2487 nbt) {
    }

    protected void method_5652(class_2487 nbt) {
    }

    public class_2596<class_2602> method_18002() {
        return null;
    }

    public class_2945 method_5841() {
        return this.field_6011;
    }

    public void method_5674(class_2940<?> data) {
    }

    public int method_5628() {
        return this.id;
    }

    public void method_5838(int id) {
        this.id = id;
    }

    public UUID method_5667() {
        return this.uuid;
    }

    public void method_5826(UUID uuid) {
        this.uuid = uuid;
    }

    public String method_5845() {
        return this.uuid.toString();
    }

    public boolean method_31747() {
        return false;
    }

    public MinecraftServer method_5682() {
        return this.world == null ? null : this.world.method_8503();
    }

    public class_8109 method_48923() {
        return this.world.method_48963();
    }

    public void method_5773() {
        this.method_5670();
    }

    public void method_5670() {
        this.field_6039 = this.field_5973;
        this.field_6004 = this.pitch;
        this.field_5982 = this.yaw;
        this.field_6012++;
        if (this.fireTicks > 0) {
            if (this.method_5753()) {
                this.fireTicks = Math.max(0, this.fireTicks - 4);
            } else {
                if (this.fireTicks % 20 == 0 && !this.world.method_8608()) {
                    this.method_5643(this.method_48923().method_48813(), 1.0F);
                }
                this.fireTicks--;
            }
        }
        // Lava here only sets fire for 15 seconds. Minecraft also skips fire-immune entities,
        // deals lava damage and halves the fall distance. Water does not put fire out here, and
        // there is no damage below the world.
        if (this.method_5771()) {
            this.method_5639(15);
        }
    }

    /**
     * The movement type is ignored. Nothing blocks sideways or upward moves, and neither other
     * entities nor partial block shapes count. Step height is never used. Minecraft resolves
     * collisions against block and entity shapes and steps up ledges.
     */
    public void method_5784(class_1313 type, class_243 movement) {
        if (this.field_5960) {
            this.method_5814(this.method_23317() + movement.field_1352, this.method_23318() + movement.field_1351, this.method_23321() + movement.field_1350);
            return;
        }
        double x = this.method_23317() + movement.field_1352;
        double y = this.method_23318() + movement.field_1351;
        double z = this.method_23321() + movement.field_1350;
        boolean landed = false;
        if (movement.field_1351 < 0.0 && this.world != null) {
            // a fall of more than one block stops on the first solid block passed, not only the one it ends in
            for (int by = class_3532.method_15357(this.method_23318()) - (this.method_23318() % 1.0 == 0.0 ? 1 : 0); by >= class_3532.method_15357(y) && !landed; by--) {
                class_2338 below = new class_2338(class_3532.method_15357(x), by, class_3532.method_15357(z));
                if (!this.world.method_22347(below) && this.world.method_8316(below).method_15769()) {
                    y = below.method_10264() + 1.0;
                    landed = true;
                }
            }
        }
        this.method_5814(x, y, z);
        this.field_5973 += (float) Math.sqrt(movement.field_1352 * movement.field_1352 + movement.field_1350 * movement.field_1350) * 0.6F;
        class_2338 landedPos = this.method_24515().method_10074();
        this.method_5623(movement.field_1351, landed, this.world == null ? null : this.world.method_8320(landedPos), landedPos);
        if (landed) {
            this.onGround = true;
            this.velocity = new class_243(this.velocity.field_1352, 0.0, this.velocity.field_1350);
        } else {
            this.onGround = movement.field_1351 == 0.0 && this.onGround;
        }
        this.method_5852();
    }

    protected void method_5623(double heightDifference, boolean onGround, class_2680 state, class_2338 landedPosition) {
        // Landing only zeroes the fall distance. Minecraft first passes the distance to the block
        // landed on, which is where fall damage is dealt.
        if (onGround) {
            this.field_6017 = 0.0F;
        } else if (heightDifference < 0.0) {
            this.field_6017 -= (float) heightDifference;
        }
    }

    protected void method_5852() {
    }

    protected void method_5712(class_2338 pos, class_2680 state) {
    }

    public void method_5783(class_3414 sound, float volume, float pitch) {
        if (this.world != null) {
            // The sound plays in every case, because this stub keeps no silent state. Minecraft
            // skips the sound for a silent entity.
            this.world.method_43128(null, this.method_23317(), this.method_23318(), this.method_23321(), sound, this.method_5634(), volume, pitch);
        }
    }

    public class_3419 method_5634() {
        return class_3419.field_15254;
    }

    public void method_32876(class_5712 event) {
        this.world.method_33596(this, event, this.method_24515());
    }

    public double method_23317() {
        return this.pos.field_1352;
    }

    public double method_23318() {
        return this.pos.field_1351;
    }

    public double method_23321() {
        return this.pos.field_1350;
    }

    public double method_23323(double heightScale) {
        return this.pos.field_1351 + this.method_17682() * heightScale;
    }

    public double method_23320() {
        return this.pos.field_1351 + this.standingEyeHeight;
    }

    public class_243 method_19538() {
        return this.pos;
    }

    public class_2338 method_23314() {
        return new class_2338(class_3532.method_15357(this.pos.field_1352), class_3532.method_15357(this.pos.field_1351 - 0.5000001), class_3532.method_15357(this.pos.field_1350));
    }

    public class_2338 method_24515() {
        return new class_2338(class_3532.method_15357(this.pos.field_1352), class_3532.method_15357(this.pos.field_1351), class_3532.method_15357(this.pos.field_1350));
    }

    public class_2680 method_25936() {
        class_2338 pos = new class_2338(class_3532.method_15357(this.pos.field_1352), class_3532.method_15357(this.pos.field_1351 - 0.2), class_3532.method_15357(this.pos.field_1350));
        return this.world.method_8320(pos);
    }

    public class_243 method_33571() {
        return new class_243(this.pos.field_1352, this.method_23320(), this.pos.field_1350);
    }

    public class_243 method_5836(float tickDelta) {
        double x = class_3532.method_16436(tickDelta, this.field_6014, this.method_23317());
        double y = class_3532.method_16436(tickDelta, this.field_6036, this.method_23318()) + this.standingEyeHeight;
        double z = class_3532.method_16436(tickDelta, this.field_5969, this.method_23321());
        return new class_243(x, y, z);
    }

    public void method_23327(double x, double y, double z) {
        if (this.pos.field_1352 != x || this.pos.field_1351 != y || this.pos.field_1350 != z) {
            this.pos = new class_243(x, y, z);
        }
    }

    public void method_5814(double x, double y, double z) {
        this.method_23327(x, y, z);
        this.boundingBox = this.method_33332();
    }

    public void method_33574(class_243 pos) {
        this.method_5814(pos.field_1352, pos.field_1351, pos.field_1350);
    }

    public void method_30634(double x, double y, double z) {
        this.method_5814(x, y, z);
    }

    /**
     * Does nothing. Minecraft records the position the server tracks for network updates.
     */
    public void method_43391(double x, double y, double z) {
    }

    public void method_5641(double x, double y, double z, float yaw, float pitch) {
        this.method_30634(x, y, z);
        this.method_36456(yaw % 360.0F);
        this.method_36457(class_3532.method_15363(pitch, -90.0F, 90.0F) % 360.0F);
        this.field_5982 = this.method_36454();
        this.field_6004 = this.method_36455();
    }

    public void method_5808(double x, double y, double z, float yaw, float pitch) {
        this.method_24203(x, y, z);
        this.method_36456(yaw);
        this.method_36457(pitch);
        this.field_5982 = yaw;
        this.field_6004 = pitch;
    }

    public void method_24203(double x, double y, double z) {
        this.method_23327(x, y, z);
        this.field_6014 = x;
        this.field_6036 = y;
        this.field_5969 = z;
        this.field_5971 = y;
        this.boundingBox = this.method_33332();
    }

    public void method_29495(class_243 pos) {
        this.method_24203(pos.field_1352, pos.field_1351, pos.field_1350);
    }

    public void method_20620(double x, double y, double z) {
        this.method_5808(x, y, z, this.yaw, this.pitch);
        // Only direct passengers are moved. Minecraft also repositions riders of riders.
        for (class_1297 passenger : this.passengers) {
            this.method_5865(passenger, class_1297::method_30634);
        }
    }

    public class_243 method_18798() {
        return this.velocity;
    }

    public void method_18799(class_243 velocity) {
        this.velocity = velocity;
    }

    public void method_18800(double x, double y, double z) {
        this.method_18799(new class_243(x, y, z));
    }

    public void method_5762(double x, double y, double z) {
        this.method_18799(this.velocity.method_1031(x, y, z));
        this.field_6007 = true;
    }

    public void method_5724(float speed, class_243 movementInput) {
        double lengthSq = movementInput.method_1027();
        if (lengthSq < 1.0E-7) {
            return;
        }
        class_243 input = (lengthSq > 1.0 ? movementInput.method_1029() : movementInput).method_1021(speed);
        float sin = class_3532.method_15374(this.yaw * 0.017453292F);
        float cos = class_3532.method_15362(this.yaw * 0.017453292F);
        class_243 change = new class_243(input.field_1352 * cos - input.field_1350 * sin, input.field_1351, input.field_1350 * cos + input.field_1352 * sin);
        this.method_18799(this.velocity.method_1019(change));
    }

    public float method_36454() {
        return this.yaw;
    }

    public float method_36455() {
        return this.pitch;
    }

    public void method_36456(float yaw) {
        if (Float.isFinite(yaw)) {
            this.yaw = yaw;
        }
    }

    public void method_36457(float pitch) {
        if (Float.isFinite(pitch)) {
            this.pitch = pitch;
        }
    }

    public void method_5710(float yaw, float pitch) {
        this.method_36456(yaw % 360.0F);
        this.method_36457(pitch % 360.0F);
    }

    public float method_5705(float tickDelta) {
        return tickDelta == 1.0F ? this.yaw : class_3532.method_16439(tickDelta, this.field_5982, this.yaw);
    }

    public float method_5695(float tickDelta) {
        return tickDelta == 1.0F ? this.pitch : class_3532.method_16439(tickDelta, this.field_6004, this.pitch);
    }

    public float method_5791() {
        return 0.0F;
    }

    public void method_5847(float headYaw) {
    }

    public float method_43078() {
        return 0.0F;
    }

    public void method_5636(float bodyYaw) {
    }

    public class_2350 method_5735() {
        return class_2350.method_10139(class_3532.method_15357(this.yaw / 90.0F + 0.5) & 3);
    }

    protected final class_243 method_5631(float pitch, float yaw) {
        float f = pitch * 0.017453292F;
        float g = -yaw * 0.017453292F;
        float h = class_3532.method_15362(g);
        float i = class_3532.method_15374(g);
        float j = class_3532.method_15362(f);
        float k = class_3532.method_15374(f);
        return new class_243(i * j, -k, h * j);
    }

    public final class_243 method_5720() {
        return this.method_5631(this.method_36455(), this.method_36454());
    }

    public class_243 method_5828(float tickDelta) {
        return this.method_5631(this.method_5695(tickDelta), this.method_5705(tickDelta));
    }

    public class_243 method_5663() {
        return this.method_5828(1.0F);
    }

    public void method_5702(class_2183.class_2184 anchor, class_243 target) {
        class_243 from = anchor == class_2183.class_2184.field_9853 ? this.method_33571() : this.method_19538();
        double dx = target.field_1352 - from.field_1352;
        double dy = target.field_1351 - from.field_1351;
        double dz = target.field_1350 - from.field_1350;
        double horizontal = Math.sqrt(dx * dx + dz * dz);
        this.method_36457(class_3532.method_15393((float) (-(class_3532.method_15349(dy, horizontal) * 57.2957763671875))));
        this.method_36456(class_3532.method_15393((float) (class_3532.method_15349(dz, dx) * 57.2957763671875) - 90.0F));
        this.method_5847(this.method_36454());
        this.field_6004 = this.method_36455();
        this.field_5982 = this.method_36454();
    }

    public class_239 method_5745(double maxDistance, float tickDelta, boolean includeFluids) {
        class_243 start = this.method_5836(tickDelta);
        class_243 direction = this.method_5828(tickDelta);
        class_243 end = start.method_1031(direction.field_1352 * maxDistance, direction.field_1351 * maxDistance, direction.field_1350 * maxDistance);
        // includeFluids is ignored, and one fixed fluid mode is used either way. Minecraft picks
        // the fluid mode from includeFluids.
        return this.world.method_17742(new class_3959(start, end, class_3959.class_3960.field_17559, class_3959.class_242.field_1348, this));
    }

    public float method_5739(class_1297 entity) {
        float dx = (float) (this.method_23317() - entity.method_23317());
        float dy = (float) (this.method_23318() - entity.method_23318());
        float dz = (float) (this.method_23321() - entity.method_23321());
        return class_3532.method_15355(dx * dx + dy * dy + dz * dz);
    }

    public double method_5649(double x, double y, double z) {
        double dx = this.method_23317() - x;
        double dy = this.method_23318() - y;
        double dz = this.method_23321() - z;
        return dx * dx + dy * dy + dz * dz;
    }

    public double method_5858(class_1297 entity) {
        return this.method_5707(entity.method_19538());
    }

    public double method_5707(class_243 vector) {
        double dx = this.method_23317() - vector.field_1352;
        double dy = this.method_23318() - vector.field_1351;
        double dz = this.method_23321() - vector.field_1350;
        return dx * dx + dy * dy + dz * dz;
    }

    public boolean method_5727(double cameraX, double cameraY, double cameraZ) {
        // Always true. Minecraft compares the squared camera distance with the entity's render
        // distance.
        return true;
    }

    public final class_238 method_5829() {
        return this.boundingBox;
    }

    public final void method_5857(class_238 boundingBox) {
        this.boundingBox = boundingBox;
    }

    protected class_238 method_33332() {
        return this.dimensions.method_30757(this.pos);
    }

    public class_4048 method_18377(class_4050 pose) {
        return this.type.method_18386();
    }

    public void method_18382() {
        class_4048 next = this.method_18377(this.method_18376());
        this.dimensions = next;
        this.standingEyeHeight = this.method_18378(this.method_18376(), next);
        this.boundingBox = this.method_33332();
    }

    public float method_17681() {
        return this.dimensions.field_18067;
    }

    public float method_17682() {
        return this.dimensions.field_18068;
    }

    protected float method_18378(class_4050 pose, class_4048 dimensions) {
        return dimensions.field_18068 * 0.85F;
    }

    public float method_18381(class_4050 pose) {
        return this.method_18378(pose, this.method_18377(pose));
    }

    public final float method_5751() {
        return this.standingEyeHeight;
    }

    public float method_49476() {
        return this.stepHeight;
    }

    public void method_49477(float stepHeight) {
        this.stepHeight = stepHeight;
    }

    public class_4050 method_18376() {
        return this.pose;
    }

    public void method_18380(class_4050 pose) {
        if (this.pose != pose) {
            this.pose = pose;
            this.method_18382();
        }
    }

    public boolean method_18276() {
        return this.pose == class_4050.field_18081;
    }

    public boolean method_24828() {
        return this.onGround;
    }

    public void method_24830(boolean onGround) {
        this.onGround = onGround;
    }

    public boolean method_5740() {
        return this.noGravity;
    }

    public void method_5875(boolean noGravity) {
        this.noGravity = noGravity;
    }

    public boolean method_5624() {
        return this.sprinting;
    }

    public void method_5728(boolean sprinting) {
        this.sprinting = sprinting;
    }

    public boolean method_5715() {
        return this.sneaking;
    }

    public void method_5660(boolean sneaking) {
        this.sneaking = sneaking;
    }

    public boolean method_5681() {
        return this.swimming;
    }

    public void method_5796(boolean swimming) {
        this.swimming = swimming;
    }

    protected void method_5746() {
    }

    protected boolean method_5876() {
        return this.method_5799();
    }

    public boolean method_5799() {
        // Water is judged only by the block at the feet. Minecraft measures fluid heights across
        // the bounding box each tick. In method_5771, any fluid that is not water counts as lava,
        // and method_5861 ignores its tag and returns 1 or 0 from this test.
        return this.isWaterAt(this.method_24515());
    }

    private boolean isWaterAt(class_2338 pos) {
        return this.world != null && this.world.method_22351(pos);
    }

    public boolean method_5869() {
        return this.isWaterAt(new class_2338(class_3532.method_15357(this.method_23317()), class_3532.method_15357(this.method_23320()), class_3532.method_15357(this.method_23321())));
    }

    public boolean method_5816() {
        return this.method_5799();
    }

    public boolean method_5771() {
        if (this.world == null) {
            return false;
        }
        class_3610 fluid = this.world.method_8316(this.method_24515());
        return !fluid.method_15769() && !this.world.method_22351(this.method_24515());
    }

    public double method_5861(class_6862<?> tag) {
        return this.method_5799() ? 1.0 : 0.0;
    }

    public double method_29241() {
        return this.method_5751() < 0.4 ? 0.0 : 0.4;
    }

    public boolean method_5809() {
        return this.fireTicks > 0;
    }

    public void method_5639(int seconds) {
        // Applies no Fire Protection reduction. Minecraft shortens the burn time for living
        // entities by their armour's enchantment.
        int ticks = seconds * 20;
        if (this.fireTicks < ticks) {
            this.method_20803(ticks);
        }
    }

    public void method_20803(int fireTicks) {
        this.fireTicks = fireTicks;
    }

    public int method_20802() {
        return this.fireTicks;
    }

    public void method_33572(boolean onFire) {
        if (!onFire) {
            this.fireTicks = -1;
        } else if (this.fireTicks <= 0) {
            this.fireTicks = 1;
        }
    }

    public void method_5646() {
        this.method_20803(0);
    }

    public boolean method_5753() {
        return this.type.method_19946();
    }

    public boolean method_5655() {
        return this.invulnerable;
    }

    public void method_5684(boolean invulnerable) {
        this.invulnerable = invulnerable;
    }

    public boolean method_5679(class_1282 damageSource) {
        // Only out-of-world and generic-kill damage pass invulnerability here. Minecraft lets
        // through every damage type tagged as bypassing invulnerability, as well as damage from a
        // creative-mode player.
        return this.method_31481() || (this.invulnerable && !damageSource.method_49708(class_8111.OUT_OF_WORLD) && !damageSource.method_49708(class_8111.GENERIC_KILL));
    }

    public boolean method_5643(class_1282 source, float amount) {
        // Returns true whenever the entity is not invulnerable. Minecraft's base entity marks its
        // velocity for update and returns false.
        return !this.method_5679(source);
    }

    public void method_48922(class_1282 damageSource) {
    }

    public void method_5723(class_1309 attacker, class_1297 target) {
    }

    public boolean method_5698(class_1297 attacker) {
        return false;
    }

    public boolean method_5732() {
        return true;
    }

    public boolean method_5779(class_1297 entity) {
        return this == entity;
    }

    public boolean method_5863() {
        return false;
    }

    public boolean method_49108() {
        return this.method_5863();
    }

    public boolean method_5810() {
        return false;
    }

    public boolean method_30949(class_1297 other) {
        return false;
    }

    public void method_5694(class_1657 player) {
    }

    public class_1269 method_5688(class_1657 player, class_1268 hand) {
        return class_1269.field_5811;
    }

    public void method_5711(byte status) {
    }

    public void method_5800(class_3218 world, class_1538 lightning) {
        this.method_20803(this.fireTicks + 1);
        if (this.fireTicks == 0) {
            this.method_5639(8);
        }
        this.method_5643(this.method_48923().method_48795(class_8111.LIGHTNING_BOLT), 5.0F);
    }

    public boolean method_7325() {
        return false;
    }

    public boolean method_5722(class_1297 other) {
        return this.method_5781() != null && this.method_5781() == other.method_5781();
    }

    public class_270 method_5781() {
        // Always null, so method_5722 always returns false. Minecraft looks up the scoreboard team
        // by this entity's name.
        return null;
    }

    public int method_22861() {
        return 16777215;
    }

    public boolean method_5687(int permissionLevel) {
        return false;
    }

    public boolean method_36971(class_1937 world, class_2338 pos) {
        return true;
    }

    public boolean method_5805() {
        return !this.method_31481();
    }

    public boolean method_6034() {
        return false;
    }

    public boolean method_5787() {
        return !this.world.method_8608();
    }

    public void method_5768() {
        this.method_5650(class_1297.class_5529.field_26998);
    }

    public void method_31472() {
        this.method_5650(class_1297.class_5529.field_26999);
    }

    public void method_5650(class_1297.class_5529 reason) {
        this.method_31745(reason);
    }

    public void method_31745(class_1297.class_5529 reason) {
        // The world is never told of the removal. Minecraft notifies the entity's change listener
        // so the entity leaves the world's lists.
        if (this.removalReason == null) {
            this.removalReason = reason;
        }
        if (reason.method_31486()) {
            this.method_5848();
        }
        for (class_1297 passenger : new ArrayList<>(this.passengers)) {
            passenger.method_5848();
        }
    }

    public boolean method_31481() {
        return this.removalReason != null;
    }

    public class_1297.class_5529 method_35049() {
        return this.removalReason;
    }

    public void method_36209() {
        this.removalReason = null;
    }

    public class_2561 method_5477() {
        return this.customName != null ? this.customName : this.type.method_5897();
    }

    public class_2561 method_5476() {
        // Returns the plain name. Minecraft decorates the name with the team's style and adds a
        // hover event and the UUID as insertion text.
        return this.method_5477();
    }

    public class_2561 method_5797() {
        return this.customName;
    }

    public boolean method_16914() {
        return this.customName != null;
    }

    public void method_5665(class_2561 name) {
        this.customName = name;
    }

    public boolean method_5807() {
        return this.customNameVisible;
    }

    public void method_5880(boolean visible) {
        this.customNameVisible = visible;
    }

    public boolean method_5733() {
        return this.customNameVisible;
    }

    public Set<String> method_5752() {
        return this.commandTags;
    }

    public boolean method_5780(String tag) {
        return this.commandTags.size() < 1024 && this.commandTags.add(tag);
    }

    public boolean method_5738(String tag) {
        return this.commandTags.remove(tag);
    }

    public void method_43496(class_2561 message) {
    }

    public class_2168 method_5671() {
        class_1937 world = this.method_37908();
        return new class_2168(this, this.method_19538(), world instanceof class_3218 serverWorld ? serverWorld : null, this.method_5691(), this.method_5477().getString(), this.method_5476(), this.method_5682(), this);
    }

    protected int method_5691() {
        return 0;
    }

    public Iterable<class_1799> method_5877() {
        return Collections.emptyList();
    }

    public Iterable<class_1799> method_5661() {
        return Collections.emptyList();
    }

    public Iterable<class_1799> method_5743() {
        List<class_1799> items = new ArrayList<>();
        this.method_5877().forEach(items::add);
        this.method_5661().forEach(items::add);
        return items;
    }

    public void method_5673(class_1304 slot, class_1799 stack) {
    }

    public class_5630 method_32318(int mappedIndex) {
        return null;
    }

    public class_1542 method_5775(class_1799 stack) {
        return this.method_5699(stack, 0.0F);
    }

    public class_1542 method_5699(class_1799 stack, float yOffset) {
        if (stack.method_7960() || this.world.method_8608()) {
            return null;
        }
        class_1542 item = new class_1542(this.world, this.method_23317(), this.method_23318() + yOffset, this.method_23321(), stack);
        item.method_6988();
        this.world.method_8649(item);
        return item;
    }

    public void method_5742(class_3222 player) {
    }

    public void method_5837(class_3222 player) {
    }

    public boolean method_5804(class_1297 entity) {
        return this.method_5873(entity, false);
    }

    public boolean method_5873(class_1297 entity, boolean force) {
        // force is ignored, and neither side is asked whether the ride is allowed. Without force,
        // Minecraft checks that, and it also refuses a vehicle that cannot take passengers.
        if (entity == this || entity == this.vehicle) {
            return false;
        }
        for (class_1297 current = entity.vehicle; current != null; current = current.vehicle) {
            if (current == this) {
                return false;
            }
        }
        if (this.method_5765()) {
            this.method_5848();
        }
        this.method_18380(class_4050.field_18076);
        this.vehicle = entity;
        entity.method_5627(this);
        if (this.world != null && !this.world.field_9236) {
            System.out.println("[ride] " + this.method_5477().getString() + " on " + entity.method_5477().getString());
        }
        return true;
    }

    protected void method_5627(class_1297 passenger) {
        // Adds the passenger without checking that it points back here, and emits no mount event.
        // Minecraft throws on a mismatch and emits the event.
        this.passengers.add(passenger);
    }

    protected void method_5793(class_1297 passenger) {
        this.passengers.remove(passenger);
    }

    public void method_5848() {
        if (this.vehicle != null) {
            class_1297 old = this.vehicle;
            this.vehicle = null;
            old.method_5793(this);
            if (this.world != null && !this.world.field_9236) {
                System.out.println("[dismount] " + this.method_5477().getString() + " from " + old.method_5477().getString());
            }
        }
    }

    public void method_5772() {
        for (int i = this.passengers.size() - 1; i >= 0; i--) {
            this.passengers.get(i).method_5848();
        }
    }

    public boolean method_5765() {
        return this.vehicle != null;
    }

    public class_1297 method_5854() {
        return this.vehicle;
    }

    public boolean method_5782() {
        return !this.passengers.isEmpty();
    }

    public List<class_1297> method_5685() {
        return Collections.unmodifiableList(this.passengers);
    }

    public class_1297 method_31483() {
        return this.passengers.isEmpty() ? null : this.passengers.get(0);
    }

    public class_1309 method_5642() {
        return null;
    }

    public boolean method_42148() {
        return this.method_5642() != null;
    }

    public class_1297 method_49694() {
        return this.vehicle != null && this.vehicle.method_5642() == this ? this.vehicle : null;
    }

    public double method_5621() {
        return this.method_17682() * 0.75;
    }

    public double method_5678() {
        return 0.0;
    }

    protected void method_5865(class_1297 passenger, class_1297.class_4738 positionUpdater) {
        if (this.passengers.contains(passenger)) {
            double y = this.method_23318() + this.method_5621() + passenger.method_5678();
            positionUpdater.accept(passenger, this.method_23317(), y, this.method_23321());
        }
    }

    public void method_5842() {
        this.method_18799(class_243.field_1353);
        this.method_5773();
        if (this.method_5765()) {
            this.vehicle.method_5865(this, class_1297::method_5814);
        }
    }

    public class_2487 method_5647(class_2487 nbt) {
        // Pos, Motion and Rotation are written as compounds with named keys, where Minecraft
        // writes lists. Air, silence, glowing, frozen ticks, portal cooldown and passengers are
        // not saved here.
        class_2487 pos = new class_2487();
        pos.method_10549("X", this.method_23317());
        pos.method_10549("Y", this.method_23318());
        pos.method_10549("Z", this.method_23321());
        nbt.method_10566("Pos", pos);
        class_2487 motion = new class_2487();
        motion.method_10549("X", this.velocity.field_1352);
        motion.method_10549("Y", this.velocity.field_1351);
        motion.method_10549("Z", this.velocity.field_1350);
        nbt.method_10566("Motion", motion);
        class_2487 rotation = new class_2487();
        rotation.method_10548("Yaw", this.yaw);
        rotation.method_10548("Pitch", this.pitch);
        nbt.method_10566("Rotation", rotation);
        nbt.method_10548("FallDistance", this.field_6017);
        nbt.method_10575("Fire", (short) this.fireTicks);
        nbt.method_10556("OnGround", this.onGround);
        nbt.method_10556("Invulnerable", this.invulnerable);
        nbt.method_25927("UUID", this.uuid);
        if (this.customName != null) {
            nbt.method_10582("CustomName", class_2561.class_2562.method_10867(this.customName));
        }
        if (this.customNameVisible) {
            nbt.method_10556("CustomNameVisible", true);
        }
        if (this.noGravity) {
            nbt.method_10556("NoGravity", true);
        }
        if (!this.commandTags.isEmpty()) {
            class_2499 tags = new class_2499();
            for (String tag : this.commandTags) {
                tags.add(class_2519.method_23256(tag));
            }
            nbt.method_10566("Tags", tags);
        }
        this.method_5652(nbt);
        return nbt;
    }

    public void method_5651(class_2487 nbt) {
        // Reads only the compound layout written by method_5647, so data in Minecraft's list
        // layout leaves position, motion and rotation unchanged. Minecraft also clamps motion and
        // position and rejects values that are not finite.
        if (nbt.method_10573("Pos", 10)) {
            class_2487 pos = nbt.method_10562("Pos");
            this.method_24203(pos.method_10574("X"), pos.method_10574("Y"), pos.method_10574("Z"));
        }
        if (nbt.method_10573("Motion", 10)) {
            class_2487 motion = nbt.method_10562("Motion");
            this.method_18800(motion.method_10574("X"), motion.method_10574("Y"), motion.method_10574("Z"));
        }
        if (nbt.method_10573("Rotation", 10)) {
            class_2487 rotation = nbt.method_10562("Rotation");
            this.method_36456(rotation.method_10583("Yaw"));
            this.method_36457(rotation.method_10583("Pitch"));
            this.field_5982 = this.yaw;
            this.field_6004 = this.pitch;
            this.method_5847(this.yaw);
            this.method_5636(this.yaw);
        }
        this.field_6017 = nbt.method_10583("FallDistance");
        if (nbt.method_10545("Fire")) {
            this.fireTicks = nbt.method_10568("Fire");
        }
        this.onGround = nbt.method_10577("OnGround");
        this.invulnerable = nbt.method_10577("Invulnerable");
        if (nbt.method_25928("UUID")) {
            this.uuid = nbt.method_25926("UUID");
        }
        if (nbt.method_10573("CustomName", 8)) {
            String json = nbt.method_10558("CustomName");
            try {
                this.customName = class_2561.class_2562.method_10877(json);
            } catch (RuntimeException e) {
                // A name that fails to parse becomes literal text here. Minecraft logs a warning
                // and leaves the name unset.
                this.customName = class_2561.method_43470(json);
            }
        }
        this.customNameVisible = nbt.method_10577("CustomNameVisible");
        this.noGravity = nbt.method_10577("NoGravity");
        if (nbt.method_10573("Tags", 9)) {
            this.commandTags.clear();
            class_2499 tags = nbt.method_10554("Tags", 8);
            for (int i = 0; i < Math.min(tags.size(), 1024); i++) {
                this.commandTags.add(tags.method_10608(i));
            }
        }
        this.method_5749(nbt);
    }

    public enum class_5529 {
        field_26998(true, false),
        field_26999(true, false),
        field_27000(false, true),
        field_27001(false, false),
        field_27002(false, false);

        private final boolean destroy;
        private final boolean save;

        class_5529(boolean destroy, boolean save) {
            this.destroy = destroy;
            this.save = save;
        }

        public boolean method_31486() {
            return this.destroy;
        }

        public boolean method_31487() {
            return this.save;
        }
    }

    @FunctionalInterface
    public interface class_4738 {
        void accept(class_1297 entity, double x, double y, double z);
    }
}
