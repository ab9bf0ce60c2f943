// Stand-in for stimuli's StimulusEvent: an event type that game activities listen to.
package xyz.nucleoid.stimuli.event;

public final class StimulusEvent<T> {
    private final Class<T> listenerType;

    private StimulusEvent(Class<T> listenerType) {
        this.listenerType = listenerType;
    }

    /**
     * Unlike stimuli's version, this takes no listener combiner, so there is no invoker that calls
     * listeners.
     */
    public static <T> StimulusEvent<T> create(Class<T> listenerType) {
        return new StimulusEvent<>(listenerType);
    }

    public Class<T> getListenerType() {
        return this.listenerType;
    }
}
