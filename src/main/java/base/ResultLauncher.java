package base;

/**
 * Launches a registered result request with its input.
 */
public abstract class ResultLauncher {
    public abstract void launch(Object input);
}
