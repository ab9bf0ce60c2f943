/*
 * Client particle whose lifetime and gravity come from ThematicParticleTypes through Factory. Its
 * sprite is chosen from spriteProvider at construction and chosen again after every tick.
 */
package bond.thematic.api.registries.particle.effect;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_2400;
import net.minecraft.class_3999;
import net.minecraft.class_4002;
import net.minecraft.class_4003;
import net.minecraft.class_638;
import net.minecraft.class_703;
import net.minecraft.class_707;

@Environment(EnvType.CLIENT)
public class ThematicParticle extends class_4003 {
    private final class_4002 spriteProvider;

    protected ThematicParticle(class_638 world, double x, double y, double z, double velocityX, double velocityY, double velocityZ, class_4002 spriteProvider, int maxAge, float gravity) {
        super(world, x, y, z, velocityX, velocityY, velocityZ);
        this.spriteProvider = spriteProvider;
        this.field_3844 = gravity;
        // The lifetime is maxAge plus method_43048(maxAge / 2 + 1) from field_3851's random. With
        // integer division, a maxAge of 6 gives a bound of 4, and the +1 keeps the bound at least
        // 1 when maxAge is 0 or 1.
        this.method_3077(maxAge + this.field_3851.method_8409().method_43048(maxAge / 2 + 1));
        this.method_18142(spriteProvider);
    }

    @Override
    public void method_3070() {
        super.method_3070();
        // This runs after super.method_3070, so the sprite choice reflects the state that call
        // leaves behind.
        this.method_18142(this.spriteProvider);
    }

    @Override
    public class_3999 method_18122() {
        return class_3999.field_17829;
    }

    @Environment(EnvType.CLIENT)
    public record Factory(class_4002 spriteProvider, int maxAge, float gravity) implements class_707<class_2400> {
        @Override
        public class_703 method_3090(class_2400 parameters, class_638 world, double x, double y, double z, double velocityX, double velocityY, double velocityZ) {
            return new ThematicParticle(world, x, y, z, velocityX, velocityY, velocityZ, this.spriteProvider, this.maxAge, this.gravity);
        }
    }
}
