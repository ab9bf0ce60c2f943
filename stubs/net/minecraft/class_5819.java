// Stand-in for Minecraft's Random (class_5819): a seedable random source backed by java.util.Random.
package net.minecraft;

public interface class_5819 {
    static class_5819 method_43047() {
        return new Simple(new java.util.Random().nextLong());
    }

    static class_5819 method_43049(long seed) {
        return new Simple(seed);
    }

    void method_43052(long seed);

    int method_43054();

    int method_43048(int bound);

    long method_43055();

    boolean method_43056();

    float method_43057();

    double method_43058();

    double method_43059();

    default int method_39332(int min, int max) {
        return method_43048(max - min + 1) + min;
    }

    default double method_43385(double mode, double deviation) {
        return mode + deviation * (method_43058() - method_43058());
    }

    /**
     * Minecraft's checked random throws when two threads use it at once. java.util.Random never
     * does.
     */
    class Simple implements class_5819 {
        private final java.util.Random random;

        public Simple(long seed) {
            this.random = new java.util.Random(seed);
        }

        @Override
        public void method_43052(long seed) {
            random.setSeed(seed);
        }

        @Override
        public int method_43054() {
            return random.nextInt();
        }

        @Override
        public int method_43048(int bound) {
            return random.nextInt(bound);
        }

        @Override
        public long method_43055() {
            return random.nextLong();
        }

        @Override
        public boolean method_43056() {
            return random.nextBoolean();
        }

        @Override
        public float method_43057() {
            return random.nextFloat();
        }

        @Override
        public double method_43058() {
            return random.nextDouble();
        }

        @Override
        public double method_43059() {
            return random.nextGaussian();
        }
    }
}
