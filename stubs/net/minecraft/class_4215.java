// Stand-in for Minecraft's LookTargetUtil (class_4215): helpers that turn mobs toward each other (a player is turned only by its own client).
package net.minecraft;

public class class_4215 {
    public static void method_19554(class_1309 entity, class_1309 target) {
        method_19556(entity, target);
        method_19556(target, entity);
    }

    public static void method_19556(class_1309 entity, class_1297 target) {
        if (entity instanceof class_1308 mob) {
            mob.method_5988().method_6226(target, 30.0F, 30.0F);
        }
    }
}
