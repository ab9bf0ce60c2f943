/*
 * Holds a text sprite's state: empty text, colour 16777215, a fixed lifetime and a growing age.
 */
package bond.thematic.mod.entity.sprite;

import net.minecraft.class_2561;

public class SpriteEntity {
   protected class_2561 text = class_2561.method_30163("");
   protected int x;
   protected int y;
   protected int textColor = 16777215;
   protected final int lifetime;
   protected int age;
   public boolean markForRemoval;

   public SpriteEntity(int lifetime) {
      this.lifetime = lifetime;
   }

   /**
    * With lifetime 20, the twentieth call sets markForRemoval, and nothing here clears it.
    */
   public void tick() {
      this.age++;
      this.y--;
      if (this.age >= this.lifetime) {
         this.markForRemoval = true;
      }
   }
}
