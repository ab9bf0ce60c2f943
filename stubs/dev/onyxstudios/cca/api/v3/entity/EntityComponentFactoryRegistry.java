// Stand-in for Cardinal Components' EntityComponentFactoryRegistry: factories per entity class.
package dev.onyxstudios.cca.api.v3.entity;

import dev.onyxstudios.cca.api.v3.component.Component;
import dev.onyxstudios.cca.api.v3.component.ComponentFactory;
import dev.onyxstudios.cca.api.v3.component.ComponentKey;
import net.minecraft.class_1297;
import net.minecraft.class_1657;

public interface EntityComponentFactoryRegistry {
    <C extends Component, E extends class_1297> void registerFor(Class<E> target, ComponentKey<C> type, ComponentFactory<E, ? extends C> factory);

    <C extends Component> void registerForPlayers(ComponentKey<C> key, ComponentFactory<class_1657, ? extends C> factory, RespawnCopyStrategy<? super C> respawnStrategy);
}
