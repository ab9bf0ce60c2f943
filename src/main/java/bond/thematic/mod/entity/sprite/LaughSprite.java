/*
 * Sets up a "Ha!" text sprite at a random x and y in [-400, 400), coloured with one of two fixed
 * values picked by a coin flip.
 */
package bond.thematic.mod.entity.sprite;

import bond.thematic.mod.Thematic;

import net.minecraft.class_2561;

public class LaughSprite extends SpriteEntity {
   public LaughSprite() {
      super(15);
      this.text = class_2561.method_30163("Ha!");
      this.x = Thematic.random.nextInt(-400, 400);
      this.y = Thematic.random.nextInt(-400, 400);
      this.textColor = Thematic.random.nextBoolean() ? 8388736 : 11403055;
   }
}
