/*
 * Stateless final class whose equality and hashing are unsupported, so its instances cannot be
 * used as keys in hash-based collections.
 */
package unnamed;

import androidx.annotation.Nullable;

public final class EmptyValue {
  // Not supported; always throws.
  @Override
  public final boolean equals(@Nullable Object object) {
    throw null;
  }

  @Override
  public final int hashCode() {
    throw null;
  }
}
