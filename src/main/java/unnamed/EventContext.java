package unnamed;

/** A part of an ML Kit EventLog; it carries no fields of its own here. */
public final class EventContext {
}
