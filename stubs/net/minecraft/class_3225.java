// Stand-in for Minecraft's ServerPlayerInteractionManager (class_3225): holds a player's game mode and sets the abilities it gives.
package net.minecraft;

public class class_3225 {
    protected final class_3222 field_14008;
    private class_1934 gameMode = class_1934.field_9215;
    private class_1934 previousGameMode;

    public class_3225(class_3222 player) {
        this.field_14008 = player;
    }

    public class_1934 method_14257() {
        return gameMode;
    }

    /**
     * Unlike Minecraft, a change sends no ability update to the player and no game-mode update to
     * the player list.
     */
    public boolean method_30118(class_1934 gameMode) {
        if (gameMode == this.gameMode) {
            return false;
        }
        this.previousGameMode = this.gameMode;
        this.gameMode = gameMode;
        class_1656 abilities = this.field_14008.method_31549();
        boolean creative = gameMode == class_1934.field_9220, spectator = gameMode == class_1934.field_9219;
        abilities.field_7478 = creative || spectator;
        abilities.field_7477 = creative;
        abilities.field_7480 = creative || spectator;
        abilities.field_7479 = spectator || (creative && abilities.field_7479);
        abilities.field_7476 = !gameMode.method_8388();
        return true;
    }
}
