/*
 * Connects a Property<String> to a model field found by reflection. bind adds an observer to the
 * TrackableField and runs it once, so the view shows the current value at once. With TWO_WAY, bind
 * also sets the property's view-change callback to write into the field. The field is read once,
 * so the model must already hold its TrackableField when bind is called.
 */
package bindroid.ui;

import java.lang.reflect.Field;

import bindroid.BindingMode;
import bindroid.converters.ToStringConverter;
import bindroid.trackable.TrackableField;
import bindroid.utils.Property;

/**
 * Binds a view property to the TrackableField that the model declares under the given name.
 * The view gets the model's value at once and on each change; TWO_WAY also pushes the view's
 * changes into the model.
 */
public class UiBinder {

    public static void bind(Property<String> property, Object model, String name, BindingMode mode) {
        bind(property, model, name, mode, null);
    }

    @SuppressWarnings("unchecked")
    public static void bind(final Property<String> property, Object model, String name, BindingMode mode,
                            final ToStringConverter converter) {
        // The field must be a TrackableField of any element type, or the cast in getField throws.
        final TrackableField<Object> field = (TrackableField<Object>) getField(model, name);

        Runnable toView = new Runnable() {
            @Override
            public void run() {
                Object value = field.get();
                if (converter != null) {
                    property.set(converter.convertToTarget(value));
                } else {
                    // Without a converter the view gets the value's toString, or null, which the
                    // text property shows as empty.
                    property.set(value == null ? null : value.toString());
                }
            }
        };
        field.addObserver(toView);
        toView.run();

        if (mode == BindingMode.TWO_WAY) {
            // Replaces any earlier callback on this property, so the property feeds only the last
            // field bound TWO_WAY to it.
            property.setOnViewChanged(new Runnable() {
                @Override
                public void run() {
                    String text = property.get();
                    // field.set runs the observers, including toView, which writes the same text
                    // back to the view, where set leaves it alone.
                    field.set(converter != null ? converter.convertToSource(text) : text);
                }
            });
        }
    }

    private static TrackableField<?> getField(Object model, String name) {
        // Walks from the runtime class up through its superclasses, so an inherited field is
        // found. The nearest declaration of the name wins.
        for (Class<?> c = model.getClass(); c != null; c = c.getSuperclass()) {
            try {
                Field field = c.getDeclaredField(name);
                // setAccessible lets a private field be read.
                field.setAccessible(true);
                return (TrackableField<?>) field.get(model);
            } catch (NoSuchFieldException e) {
                // look in the superclass
            } catch (IllegalAccessException e) {
                throw new IllegalArgumentException(name, e);
            }
        }
        // Reached only when no class in the chain declares the name.
        throw new IllegalArgumentException(model.getClass().getName() + " has no field " + name);
    }
}
