/*
 * UiBinder.bind reads the mode and wires view changes back only for TWO_WAY.
 */
package bindroid;

/**
 * ONE_WAY: model changes reach the view. TWO_WAY: also the view's changes reach the model.
 */
public enum BindingMode {
    ONE_WAY,
    TWO_WAY
}
