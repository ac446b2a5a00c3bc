package b;

import android.util.SparseArray;

import java.util.function.Function;

public class DefaultFunctions {

    // Used when a sender is given no callback: takes the event and does nothing.
    public static final Function<SparseArray<Object>, Object> DEFAULT = data -> null;
}
