/*
 * Keeps one static synchronized list of sprites. getEntities returns the list itself, so callers
 * iterating it must hold its lock.
 */
package bond.thematic.mod.entity.sprite;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class SpriteManager {
   private static final List<SpriteEntity> ENTITIES = Collections.synchronizedList(new ArrayList<>());

   public static List<SpriteEntity> getEntities() {
      return ENTITIES;
   }
}
