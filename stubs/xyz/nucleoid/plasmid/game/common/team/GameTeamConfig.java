// Stand-in for plasmid's GameTeamConfig: a team's display name and colour.
package xyz.nucleoid.plasmid.game.common.team;

import net.minecraft.class_124;
import net.minecraft.class_2561;

public record GameTeamConfig(class_2561 name, class_124 chatFormatting, boolean friendlyFire) {
    public static Builder builder() {
        return new Builder();
    }

    public static final class Builder {
        private class_2561 name = class_2561.method_43470("");
        private class_124 chatFormatting = null;
        private boolean friendlyFire = true;

        public Builder setName(class_2561 name) {
            this.name = name;
            return this;
        }

        public Builder setChatFormatting(class_124 chatFormatting) {
            this.chatFormatting = chatFormatting;
            return this;
        }

        public Builder setFriendlyFire(boolean friendlyFire) {
            this.friendlyFire = friendlyFire;
            return this;
        }

        public GameTeamConfig build() {
            return new GameTeamConfig(this.name, this.chatFormatting, this.friendlyFire);
        }
    }
}
