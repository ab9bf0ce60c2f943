/*
 * Immutable bundle of vehicle tuning numbers built through a fluent Builder: callers start from
 * builder(), override any of the 26 settings, and call build(), which copies the builder's current
 * values into public final fields. defaults() and defaultFlying() are ready-made presets built the
 * same way. No value is checked or clamped, and nothing in this class reads the settings, so their
 * meaning and valid ranges are set by the code that consumes them.
 */
package bond.thematic.api.registries.entity;

/**
 * To vary one setting of an existing config it must be rebuilt from a builder, since there is no
 * path back to a Builder and every field is a final primitive.
 */
public class VehicleConfig {

    public final float maxSpeed;
    public final float accelerationRate;
    public final float decelerationRate;
    public final float brakingRate;

    public final float turningSensitivity;
    public final float autoDriveTurnRate;


    public final float protection;
    public final double maxHealth;

    public final float maxFuel;
    public final float fuelConsumptionRate;

    public final double mountingDistance;

    /**
     * The only int setting; maxHealth, mountingDistance, spawnDistance and spawnDistanceVariation
     * are double, canFly is boolean, and the other 20 are float.
     */
    public final int navigationUpdateInterval;
    public final double spawnDistance;
    public final double spawnDistanceVariation;
    public final float collisionDamageMultiplier;
    public final float knockbackMultiplier;

    /**
     * Nothing here ties the flight settings below to this flag; they carry their builder defaults
     * even when canFly is false.
     */
    public final boolean canFly;

    public final float verticalSensitivity;
    public final float hoverDescentRate;
    public final float maxPitchAngle;
    public final float minSpeedForPitchControl;

    public final float airResistance;
    public final float verticalDrag;
    public final float maxPitchEffect;
    public final float thrustBuildupRate;
    public final float bankingFactor;



    /**
     * Private, so Builder.build is the only way to get an instance; a new setting needs a final
     * field here, a builder field with its setter, and a copy line in this constructor, and the
     * compiler rejects a final field left unassigned.
     */
    private VehicleConfig(Builder builder) {
        this.maxSpeed = builder.maxSpeed;
        this.accelerationRate = builder.accelerationRate;
        this.decelerationRate = builder.decelerationRate;
        this.brakingRate = builder.brakingRate;
        this.turningSensitivity = builder.turningSensitivity;
        this.autoDriveTurnRate = builder.autoDriveTurnRate;
        this.protection = builder.protection;
        this.maxHealth = builder.maxHealth;
        this.maxFuel = builder.maxFuel;
        this.fuelConsumptionRate = builder.fuelConsumptionRate;
        this.mountingDistance = builder.mountingDistance;
        this.navigationUpdateInterval = builder.navigationUpdateInterval;
        this.spawnDistance = builder.spawnDistance;
        this.spawnDistanceVariation = builder.spawnDistanceVariation;
        this.collisionDamageMultiplier = builder.collisionDamageMultiplier;
        this.knockbackMultiplier = builder.knockbackMultiplier;
        this.canFly = builder.canFly;
        this.verticalSensitivity = builder.verticalSensitivity;
        this.hoverDescentRate = builder.hoverDescentRate;
        this.maxPitchAngle = builder.maxPitchAngle;
        this.minSpeedForPitchControl = builder.minSpeedForPitchControl;
        this.airResistance = builder.airResistance;
        this.verticalDrag = builder.verticalDrag;
        this.maxPitchEffect = builder.maxPitchEffect;
        this.thrustBuildupRate = builder.thrustBuildupRate;
        this.bankingFactor = builder.bankingFactor;
    }

    /**
     * Returns a fresh Builder holding the initial values listed below, so presets never share
     * state.
     */
    public static Builder builder() {
        return new Builder();
    }


    /**
     * Every field takes the Builder's initial value, for example maxSpeed 3.0, maxHealth 120.0 and
     * canFly false.
     */
    public static VehicleConfig defaults() {
        return builder().build();
    }

    /**
     * Overrides six builder defaults and keeps the rest: canFly false to true, maxSpeed 3.0 to
     * 8.0, accelerationRate 0.05 to 0.02, decelerationRate 0.08 to 0.02, maxHealth 120.0 to 100.0,
     * fuelConsumptionRate 0.1 to 0.15; maxFuel stays 100.0 and the flight group keeps its
     * defaults, such as verticalSensitivity 0.008 and maxPitchAngle 60.0.
     */
    public static VehicleConfig defaultFlying() {
        return builder()
                .canFly(true)
                .maxSpeed(8.0F)
                .accelerationRate(0.02F)
                .decelerationRate(0.02F)
                .maxHealth(100.0)
                .fuelConsumptionRate(0.15F)
                .build();
    }

    /**
     * Mutable and reusable: each setter overwrites one field and returns this for chaining, so a
     * repeated call keeps the last value, and build can be called many times, each call
     * snapshotting the values set so far into a new config that later setter calls do not change.
     */
    public static class Builder {
        /**
         * These initial values are what defaults() returns and what any setting left unset ends up
         * as.
         */
        private float maxSpeed = 3.0F;
        private float accelerationRate = 0.05F;
        private float decelerationRate = 0.08F;
        private float brakingRate = 0.1F;
        private float turningSensitivity = 3.0F;
        private float autoDriveTurnRate = 5.0F;
        private float protection = 0.1F;
        private double maxHealth = 120.0;
        private float maxFuel = 100.0F;
        private float fuelConsumptionRate = 0.1F;
        private double mountingDistance = 8.0;
        private int navigationUpdateInterval = 5;
        private double spawnDistance = 12.5;
        private double spawnDistanceVariation = 5.0;
        private float collisionDamageMultiplier = 5.0F;
        private float knockbackMultiplier = 2.0F;

        private boolean canFly = false;
        private float verticalSensitivity = 0.008F;
        private float hoverDescentRate = 0.015F;
        private float maxPitchAngle = 60.0F;
        private float minSpeedForPitchControl = 3.0F;

        private float airResistance = 0.995F;
        private float verticalDrag = 0.98F;
        private float maxPitchEffect = 0.04F;
        private float thrustBuildupRate = 0.02F;
        private float bankingFactor = 0.2F;

        /**
         * Accepts any float, including zero, negative values or NaN, with no check here or in
         * build.
         */
        public Builder maxSpeed(float maxSpeed) {
            this.maxSpeed = maxSpeed;
            return this;
        }

        public Builder accelerationRate(float accelerationRate) {
            this.accelerationRate = accelerationRate;
            return this;
        }

        public Builder decelerationRate(float decelerationRate) {
            this.decelerationRate = decelerationRate;
            return this;
        }

        public Builder brakingRate(float brakingRate) {
            this.brakingRate = brakingRate;
            return this;
        }

        public Builder turningSensitivity(float turningSensitivity) {
            this.turningSensitivity = turningSensitivity;
            return this;
        }

        public Builder autoDriveTurnRate(float autoDriveTurnRate) {
            this.autoDriveTurnRate = autoDriveTurnRate;
            return this;
        }

        public Builder protection(float protection) {
            this.protection = protection;
            return this;
        }

        public Builder maxHealth(double maxHealth) {
            this.maxHealth = maxHealth;
            return this;
        }

        public Builder maxFuel(float maxFuel) {
            this.maxFuel = maxFuel;
            return this;
        }

        public Builder fuelConsumptionRate(float fuelConsumptionRate) {
            this.fuelConsumptionRate = fuelConsumptionRate;
            return this;
        }

        public Builder mountingDistance(double mountingDistance) {
            this.mountingDistance = mountingDistance;
            return this;
        }

        public Builder navigationUpdateInterval(int navigationUpdateInterval) {
            this.navigationUpdateInterval = navigationUpdateInterval;
            return this;
        }

        public Builder spawnDistance(double spawnDistance) {
            this.spawnDistance = spawnDistance;
            return this;
        }

        public Builder spawnDistanceVariation(double spawnDistanceVariation) {
            this.spawnDistanceVariation = spawnDistanceVariation;
            return this;
        }

        public Builder collisionDamageMultiplier(float collisionDamageMultiplier) {
            this.collisionDamageMultiplier = collisionDamageMultiplier;
            return this;
        }

        public Builder knockbackMultiplier(float knockbackMultiplier) {
            this.knockbackMultiplier = knockbackMultiplier;
            return this;
        }

        public Builder canFly(boolean canFly) {
            this.canFly = canFly;
            return this;
        }

        public Builder verticalSensitivity(float verticalSensitivity) {
            this.verticalSensitivity = verticalSensitivity;
            return this;
        }

        public Builder hoverDescentRate(float hoverDescentRate) {
            this.hoverDescentRate = hoverDescentRate;
            return this;
        }

        public Builder maxPitchAngle(float maxPitchAngle) {
            this.maxPitchAngle = maxPitchAngle;
            return this;
        }

        public Builder minSpeedForPitchControl(float minSpeedForPitchControl) {
            this.minSpeedForPitchControl = minSpeedForPitchControl;
            return this;
        }

        public Builder airResistance(float airResistance) {
            this.airResistance = airResistance;
            return this;
        }

        public Builder verticalDrag(float verticalDrag) {
            this.verticalDrag = verticalDrag;
            return this;
        }

        public Builder maxPitchEffect(float maxPitchEffect) {
            this.maxPitchEffect = maxPitchEffect;
            return this;
        }

        public Builder thrustBuildupRate(float thrustBuildupRate) {
            this.thrustBuildupRate = thrustBuildupRate;
            return this;
        }

        public Builder bankingFactor(float bankingFactor) {
            this.bankingFactor = bankingFactor;
            return this;
        }

        /**
         * VehicleConfig does not override equals, so two builds from the same builder state are
         * distinct objects that equals treats as unequal.
         */
        public VehicleConfig build() {
            return new VehicleConfig(this);
        }
    }
}
