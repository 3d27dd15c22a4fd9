/*
 * Single-method test that accepts or rejects a non-null Candidate.
 */
package unnamed;

import androidx.annotation.NonNull;

public interface Predicate {

    boolean test(@NonNull Candidate on);
}
