// Stand-in for Google Mobile Ads: why a load failed (code 3: no fill).
package events;

public final class LoadError {
    public final int code;
    public final String message;

    public LoadError(int code, String message) {
        this.code = code;
        this.message = message;
    }
}
