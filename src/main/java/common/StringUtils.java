package common;

public final class StringUtils {
    /** Joins the parts as they are, with no separator. */
    public static String join(String... parts) {
        StringBuilder builder = new StringBuilder();
        for (String part : parts) {
            builder.append(part);
        }
        return builder.toString();
    }
}
