package unnamed;

/**
 * What a Predicate tests.
 */
public interface Candidate {
}
