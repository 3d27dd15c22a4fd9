package unnamed;

/** Receives reports; it asks nothing of an implementer, so NoOpReporter reports nowhere. */
public interface Reporter {
}
