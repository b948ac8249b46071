/*
 * Returns one object per factory, chosen by the type code fixed at construction. Codes 0, 4 and 5
 * return process-wide singletons, codes 1, 2, 3 and 6 return one of the SentryClient's stored
 * fields cast to the expected type, and any other code forwards to another zza kept in source.
 * Each value from codes 0 to 6 passes through zze.zzf before it is returned.
 */
package app.provider;

import app.analytics.AnalyticsLogger;

import app.context.ApplicationContext;

import app.device.DeviceInfo;

import app.preferences.Preferences;

import app.telemetry.client.SentryClient;

import com.bumptech.glide.zze;
import com.google.firebase.perf.config.RemoteConfigManager;
import com.google.firebase.perf.session.SessionManager;

import ta.zza;

public final class ProviderFactory implements zza {
    public final int type;
    public Object source;

    /**
     * Fixes type 7, which reaches the default branch, so source must be set to another zza before
     * get is called, or get throws IllegalStateException.
     */
    public ProviderFactory() {
        this.type = 7;
    }

    @Override
    public final Object get() {
        switch (this.type) {
            case 0:
                ((SentryClient) source).getClass();
                // Source is still cast and dereferenced first, so a null or non-SentryClient
                // source throws even though the singleton does not depend on it.
                ApplicationContext applicationContext = ApplicationContext.getInstance();
                zze.zzf(applicationContext);
                return applicationContext;
            case 1:
                // If primary holds some other type, this cast throws ClassCastException.
                Preferences preferences = (Preferences) ((SentryClient) source).primary;
                zze.zzf(preferences);
                return preferences;
            case 2:
                DeviceInfo deviceInfo = (DeviceInfo) ((SentryClient) source).secondary;
                zze.zzf(deviceInfo);
                return deviceInfo;
            case 3:
                AnalyticsLogger analyticsLogger = (AnalyticsLogger) ((SentryClient) source).tertiary;
                zze.zzf(analyticsLogger);
                return analyticsLogger;
            case 4:
                ((SentryClient) source).getClass();
                RemoteConfigManager instance = RemoteConfigManager.getInstance();
                zze.zzf(instance);
                return instance;
            case 5:
                ((SentryClient) source).getClass();
                SessionManager instance2 = SessionManager.getInstance();
                zze.zzf(instance2);
                return instance2;
            case 6:
                AnalyticsLogger analyticsLogger2 = (AnalyticsLogger) ((SentryClient) source).quaternary;
                zze.zzf(analyticsLogger2);
                return analyticsLogger2;
            default:
                // Delegates to the wrapped provider
                zza provider = (zza) source;
                // A null source ends in IllegalStateException instead of a NullPointerException.
                if (provider != null) {
                    return provider.get();
                }
                throw new IllegalStateException();
        }
    }

    /**
     * Type is not range-checked; any value outside 0 to 6 goes to the default branch, which casts
     * this SentryClient to zza.
     */
    public ProviderFactory(SentryClient sentryClient, int type) {
        this.type = type;
        source = sentryClient;
    }
}
