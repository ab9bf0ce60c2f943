// Stand-in for Cardinal Components' ScoreboardComponentFactoryRegistry: factories for scoreboard components.
package dev.onyxstudios.cca.api.v3.scoreboard;

import dev.onyxstudios.cca.api.v3.component.Component;
import dev.onyxstudios.cca.api.v3.component.ComponentKey;

public interface ScoreboardComponentFactoryRegistry {
    <C extends Component> void registerScoreboardComponent(ComponentKey<? super C> type, ScoreboardComponentFactoryV2<? extends C> factory);
}
