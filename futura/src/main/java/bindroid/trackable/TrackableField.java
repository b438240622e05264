/*
 * An observable holder: set stores the value, then runs every observer in the order it was added.
 * Observers run even when the new value equals the old one.
 */
package bindroid.trackable;

import java.util.ArrayList;
import java.util.List;

/**
 * A value that tells its observers (the bindings of UiBinder) each time it is set.
 */
public class TrackableField<T> {

    private T mValue;
    private final List<Runnable> mObservers = new ArrayList<>();

    public TrackableField() {
    }

    public TrackableField(T value) {
        mValue = value;
    }

    public T get() {
        return mValue;
    }

    public void set(T value) {
        mValue = value;
        // Iterating over a copy keeps the loop intact when an observer adds another observer. The
        // added one runs only from the next set.
        for (Runnable observer : new ArrayList<>(mObservers)) {
            observer.run();
        }
    }

    public void addObserver(Runnable observer) {
        mObservers.add(observer);
    }
}
