package app.splash;

/**
 * Declares no members; it only tags implementing types.
 */
public interface SplashContract {
}
