// Stand-in for plasmid's GameOpenProcedure: how a game space's first activity is set up.
package xyz.nucleoid.plasmid.game;

import java.util.function.Consumer;

public record GameOpenProcedure(Consumer<GameActivity> setup) {
}
