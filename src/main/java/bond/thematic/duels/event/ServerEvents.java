/*
 * Declares ServerEvents, an empty class with no fields, methods or event handlers.
 */
package bond.thematic.duels.event;

public class ServerEvents {

}
