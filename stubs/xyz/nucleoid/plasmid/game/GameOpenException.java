// Stand-in for plasmid's GameOpenException: a game could not be opened, with a reason to show.
package xyz.nucleoid.plasmid.game;

import net.minecraft.class_2561;

public class GameOpenException extends RuntimeException {
    private final class_2561 reason;

    public GameOpenException(class_2561 reason) {
        super(reason.getString());
        this.reason = reason;
    }

    public GameOpenException(class_2561 reason, Throwable cause) {
        super(reason.getString(), cause);
        this.reason = reason;
    }

    public class_2561 getReason() {
        return this.reason;
    }
}
