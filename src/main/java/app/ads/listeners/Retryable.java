/*
 * Continuation that the ad listeners cast a stored field to and run.
 */
package app.ads.listeners;

public interface Retryable {
    void run();
}
