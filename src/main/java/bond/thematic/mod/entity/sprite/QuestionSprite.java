package bond.thematic.mod.entity.sprite;

import bond.thematic.mod.Thematic;

import net.minecraft.class_2561;

public class QuestionSprite extends SpriteEntity {
   public QuestionSprite() {
      super(15);
      this.text = class_2561.method_30163("?");
      // The placement range matches LaughSprite, but the colour is always the same.
      this.x = Thematic.random.nextInt(-400, 400);
      this.y = Thematic.random.nextInt(-400, 400);
      this.textColor = 573434;
   }
}
