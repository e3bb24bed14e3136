package collections;

import java.util.ArrayList;

/**
 * The back dispatcher's callbacks, oldest first.
 */
public final class ListDeque extends ArrayList<Object> {
}
