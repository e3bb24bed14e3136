// Stand-in for ConstraintLayout's styleable ids: a State element's attributes (ascending: id, layout).
package constraint;

public final class StyleableIds {
    public static final int[] stateAttrs = {android.R.attr.id, android.R.attr.layout};
}
