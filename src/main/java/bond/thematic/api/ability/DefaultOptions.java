/*
 * Immutable bundle of an ability's default cooldown, duration, range, damage, amplifier and
 * disabled flag, assembled through a fluent Builder.
 */
package bond.thematic.api.ability;

public record DefaultOptions(int cooldown, int duration, double range, double damage, int amplifier, boolean disabled) {

    public static class Builder {
        /**
         * Numeric settings start at -1 and disabled starts at false. Any value not set on the
         * builder keeps that starting value in the built record.
         */
        private int cooldown = -1;
        private int duration = -1;
        private double range = -1;
        private double damage = -1;
        private int amplifier = -1;
        private boolean disabled = false;

        public Builder cooldown(int cooldown) {
            this.cooldown = cooldown;
            return this;
        }

        public Builder duration(int duration) {
            this.duration = duration;
            return this;
        }

        public Builder range(double range) {
            this.range = range;
            return this;
        }

        public Builder damage(double damage) {
            this.damage = damage;
            return this;
        }

        public Builder amplifier(int amplifier) {
            this.amplifier = amplifier;
            return this;
        }

        public Builder disabled(boolean disabled) {
            this.disabled = disabled;
            return this;
        }

        public DefaultOptions build() {
            // build can be called more than once; each call copies the builder's current values
            // into a new record.
            return new DefaultOptions(this.cooldown, this.duration, this.range, this.damage, this.amplifier, this.disabled);
        }
    }
}
