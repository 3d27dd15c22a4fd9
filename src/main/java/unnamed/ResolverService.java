/*
 * Collection of regex match groups that can also look up a group by a name string, returning a
 * nullable result.
 */
package unnamed;

import kotlin.SinceKotlin;
import kotlin.text.MatchGroup;
import kotlin.text.MatchGroupCollection;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

@SinceKotlin(version = "1.1")
public interface ResolverService extends MatchGroupCollection {

    @Nullable
    MatchGroup resolve(@NotNull String fqName);
}
