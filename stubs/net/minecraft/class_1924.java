// Stand-in for Minecraft's EntityView (class_1924): finds entities and players by box, class, type and UUID.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;
import java.util.function.Predicate;

public interface class_1924 {
    List<class_1297> method_8333(class_1297 except, class_238 box, Predicate<? super class_1297> predicate);

    <T extends class_1297> List<T> method_18023(class_5575<class_1297, T> filter, class_238 box, Predicate<? super T> predicate);

    List<? extends class_1657> method_18456();

    default <T extends class_1297> List<T> method_8390(Class<T> entityClass, class_238 box, Predicate<? super T> predicate) {
        return this.method_18023(class_5575.method_31795(entityClass), box, predicate);
    }

    default List<class_1297> method_8335(class_1297 except, class_238 box) {
        return this.method_8333(except, box, entity -> !entity.method_7325());
    }

    default <T extends class_1297> List<T> method_18467(Class<T> entityClass, class_238 box) {
        return this.method_8390(entityClass, box, entity -> !entity.method_7325());
    }

    default List<class_1657> method_18464(class_4051 targetPredicate, class_1309 entity, class_238 box) {
        List<class_1657> list = new ArrayList<>();
        for (class_1657 player : this.method_18456()) {
            if (box.method_1006(player.method_19538()) && targetPredicate.method_18419(entity, player)) {
                list.add(player);
            }
        }
        return list;
    }

    default class_1657 method_18470(UUID uuid) {
        for (class_1657 player : this.method_18456()) {
            if (uuid.equals(player.method_5667())) {
                return player;
            }
        }
        return null;
    }
}
