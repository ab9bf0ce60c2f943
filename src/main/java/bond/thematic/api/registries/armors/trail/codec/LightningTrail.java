/*
 * Immutable pairing of a SpeedLine style with an integer fade, readable both as a public field and
 * through fade().
 */
package bond.thematic.api.registries.armors.trail.codec;

public class LightningTrail {
    public final SpeedLine speedLine;
    public final int fade;

    public LightningTrail(SpeedLine speedLine, int fade) {
        this.speedLine = speedLine;
        this.fade = fade;
    }

    public int fade() {
        return this.fade;
    }
}
