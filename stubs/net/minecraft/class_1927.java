// Stand-in for Minecraft's Explosion (class_1927): damages and pushes nearby entities; blocks are left as they are.
package net.minecraft;

import java.util.List;

/**
 * Damages and pushes entities within twice the power of the center, using vanilla's damage
 * formula. Unlike vanilla, it makes no exposure ray checks, so walls shield nothing, and it
 * ignores explosion immunity and blast knockback protection.
 */
public class class_1927 {
    private final class_1937 world;
    private final class_1297 entity;
    private final double x;
    private final double y;
    private final double z;
    private final float power;
    private final boolean createFire;
    private final class_1282 damageSource;

    public class_1927(class_1937 world, class_1297 entity, double x, double y, double z, float power, boolean createFire) {
        this.world = world;
        this.entity = entity;
        this.x = x;
        this.y = y;
        this.z = z;
        this.power = power;
        this.createFire = createFire;
        this.damageSource = world.method_48963().method_48807(this);
    }

    public void method_8348() {
        if (this.world.field_9236) {
            return;
        }
        double reach = this.power * 2.0;
        class_238 box = new class_238(this.x - reach - 1.0, this.y - reach - 1.0, this.z - reach - 1.0, this.x + reach + 1.0, this.y + reach + 1.0, this.z + reach + 1.0);
        List<class_1297> list = this.world.method_8333(this.entity, box, target -> true);
        class_243 center = new class_243(this.x, this.y, this.z);
        for (class_1297 target : list) {
            double distance = Math.sqrt(target.method_5707(center)) / reach;
            if (distance > 1.0) {
                continue;
            }
            double dx = target.method_23317() - this.x;
            double dy = target.method_23320() - this.y;
            double dz = target.method_23321() - this.z;
            double length = Math.sqrt(dx * dx + dy * dy + dz * dz);
            if (length == 0.0) {
                continue;
            }
            dx /= length;
            dy /= length;
            dz /= length;
            double impact = 1.0 - distance;
            target.method_5643(this.damageSource, (float) ((int) ((impact * impact + impact) / 2.0 * 7.0 * reach + 1.0)));
            target.method_18799(target.method_18798().method_1031(dx * impact, dy * impact, dz * impact));
        }
    }

    /**
     * Empty in this stub, unlike vanilla: no blocks break, and no fire, sound or particles appear.
     */
    public void method_8350(boolean particles) {
    }

    public class_1297 method_46406() {
        return this.entity;
    }

    public class_1309 method_8347() {
        if (this.entity instanceof class_1309 living) {
            return living;
        }
        if (this.entity instanceof class_1676 projectile && projectile.method_24921() instanceof class_1309 owner) {
            return owner;
        }
        return null;
    }
}
