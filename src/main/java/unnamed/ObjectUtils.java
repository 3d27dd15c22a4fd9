/*
 * Provides static helpers for null-aware equality, including a shallow key-by-key comparison of
 * Bundles, array-based hashing of several values, and a builder that formats an object as its
 * simple class name followed by name=value pairs in braces.
 */
package unnamed;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.gms.common.annotation.KeepForSdk;
import com.google.android.gms.common.internal.Preconditions;
import com.google.errorprone.annotations.CanIgnoreReturnValue;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Set;

@KeepForSdk
public final class ObjectUtils {

    /**
     * Throws on construction, so the class is used only through its static members.
     */
    public ObjectUtils() {
        throw new AssertionError("Uninstantiable");
    }

    @KeepForSdk
    public static boolean bundlesEqual(@NonNull Bundle bundle1, @NonNull Bundle bundle2) {
        // Null is handled despite the annotations: two nulls are equal, a single null is not.
        if (bundle1 == null || bundle2 == null) {
            return bundle1 == bundle2;
        }
        // Equal sizes plus bundle1's keys containing bundle2's mean the key sets are identical, so
        // the loop only compares values.
        if (bundle1.size() != bundle2.size()) {
            return false;
        }
        Set<String> bundleKeys = bundle1.keySet();
        if (!bundleKeys.containsAll(bundle2.keySet())) {
            return false;
        }
        for (String key : bundleKeys) {
            // Values compare with equals only, so two distinct int arrays with the same contents
            // count as unequal, and so does the whole bundle.
            if (!objectsEqual(bundle1.get(key), bundle2.get(key))) {
                return false;
            }
        }
        return true;
    }

    @KeepForSdk
    public static boolean objectsEqual(@Nullable Object obj1, @Nullable Object obj2) {
        // Equal when both are the same reference, including both null; otherwise obj1 must be
        // non-null and equal to obj2.
        if ((obj1 != obj2) && (obj1 == null || !obj1.equals(obj2))) {
            return false;
        }
        return true;
    }

    @KeepForSdk
    public static int hashAll(@NonNull Object... objArr) {
        // Order matters and null elements hash as 0, as in Arrays.hashCode.
        return Arrays.hashCode(objArr);
    }

    @NonNull
    @KeepForSdk
    public static ToStringHelper toStringHelper(@NonNull Object obj) {
        return new ToStringHelper(obj);
    }

    @KeepForSdk
    public static final class ToStringHelper {

        public final List values;
        public final Object instance;

        private ToStringHelper(Object obj) {
            Preconditions.checkNotNull(obj);
            this.instance = obj;
            this.values = new ArrayList();
        }

        @CanIgnoreReturnValue
        @NonNull
        @KeepForSdk
        public ToStringHelper addValue(@NonNull String fieldName, @Nullable Object obj) {
            Preconditions.checkNotNull(fieldName);
            // String concatenation turns a null value into the text null.
            values.add(fieldName + "=" + obj);
            return this;
        }

        @Override
        @NonNull
        @KeepForSdk
        public String toString() {
            // Example: on an instance of class Foo, addValue("a", 1) then addValue("b", null)
            // renders Foo{a=1, b=null}.
            final StringBuilder sb = new StringBuilder(100);
            sb.append(instance.getClass().getSimpleName());
            sb.append('{');
            int size = values.size();
            for (int i = 0; i < size; i++) {
                sb.append((String) values.get(i));
                // The separator goes only between entries, so with no values the output is Foo{}.
                if (i < size - 1) {
                    sb.append(", ");
                }
            }
            sb.append('}');
            return sb.toString();
        }
    }
}
