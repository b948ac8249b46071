package app.splash;

/**
 * Has no members; injectIfNecessary casts zzb's result to it, then to ComponentBinder.
 */
public interface SplashComponent {
}
