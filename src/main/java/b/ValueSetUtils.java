/*
 * Reads a SparseArray as a ValueSet: build returns a view that looks the key up in the array at
 * every intValue call, so later changes to the array show through.
 */
package b;

import android.util.SparseArray;

import com.bykv.vk.openvk.api.proto.ValueSet;

public class ValueSetUtils {

    // Holds no values: every key reads as 0.
    public static final ValueSet DEFAULT_VALUE_SET = key -> 0;

    public static Builder from(SparseArray<Object> values) {
        return new Builder(values);
    }

    public static class Builder {
        private final SparseArray<Object> values;

        Builder(SparseArray<Object> values) {
            this.values = values;
        }

        /**
         * A key holding no Integer reads as 0.
         */
        public ValueSet build() {
            return key -> {
                Object value = values.get(key);
                // A Long 5 or a String stored under the key also reads as 0.
                return value instanceof Integer ? (Integer) value : 0;
            };
        }
    }
}
