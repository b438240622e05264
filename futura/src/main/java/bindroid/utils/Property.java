/*
 * Base for the view side of a binding. Subclasses supply get and set and call onViewChanged from
 * their own listeners. The class holds one callback slot, which UiBinder fills for TWO_WAY.
 */
package bindroid.utils;

/**
 * A view's value as the binder reads and writes it. The view calls onViewChanged when the person
 * changed it; a TWO_WAY binding then pushes get() into the model.
 */
public abstract class Property<T> {

    /**
     * FOCUS: the view's value reaches the model when the view loses focus, not on each change.
     */
    public enum OnBlinding {
        FOCUS
    }

    private Runnable mOnViewChanged;

    public abstract T get();

    public abstract void set(T value);

    public void setOnViewChanged(Runnable onViewChanged) {
        mOnViewChanged = onViewChanged;
    }

    protected void onViewChanged() {
        // Without a callback, as in a ONE_WAY binding, changes made in the view are dropped.
        if (mOnViewChanged != null) {
            mOnViewChanged.run();
        }
    }
}
