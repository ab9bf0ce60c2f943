// Stand-in for GeckoLib's Animation: a baked animation's name, length in ticks and loop type.
package software.bernie.geckolib.core.animation;

public record Animation(String name, double length, LoopType loopType) {
    public enum LoopType {
        DEFAULT,
        PLAY_ONCE,
        HOLD_ON_LAST_FRAME,
        LOOP;

        public static LoopType fromJson(Object value) {
            if (value == null)
                return PLAY_ONCE;
            if (value instanceof Boolean bool)
                return bool ? LOOP : PLAY_ONCE;
            String text = value.toString();
            if (text.equalsIgnoreCase("true"))
                return LOOP;
            if (text.equalsIgnoreCase("hold_on_last_frame"))
                return HOLD_ON_LAST_FRAME;
            return PLAY_ONCE;
        }
    }
}
