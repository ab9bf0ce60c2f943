// Stand-in for Pehkui's ScaleData: one entity's scale for one scale type; a target scale applies at once.
package virtuoel.pehkui.api;

public class ScaleData {
    private final ScaleType scaleType;
    private float baseScale;
    private float targetScale;

    public ScaleData(ScaleType scaleType) {
        this.scaleType = scaleType;
        this.baseScale = scaleType.getDefaultBaseScale();
        this.targetScale = this.baseScale;
    }

    public ScaleType getScaleType() {
        return this.scaleType;
    }

    /**
     * Returns the base scale alone. Pehkui's getScale also applies the type's scale modifiers and
     * eases toward the target.
     */
    public float getScale() {
        return this.baseScale;
    }

    public float getBaseScale() {
        return this.baseScale;
    }

    public void setScale(float scale) {
        this.baseScale = scale;
        this.targetScale = scale;
    }

    public void setBaseScale(float scale) {
        setScale(scale);
    }

    public float getTargetScale() {
        return this.targetScale;
    }

    public void setTargetScale(float targetScale) {
        this.targetScale = targetScale;
        this.baseScale = targetScale;
    }

    public void resetScale() {
        setScale(this.scaleType.getDefaultBaseScale());
    }
}
