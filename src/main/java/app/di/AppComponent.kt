package app.di

import android.content.SharedPreferences
import app.adapter.MultiAdapter
import app.data.VideoDataSource
import app.repository.VideoRepository
import app.router.DeepLinkRouter
import app.util.AppHelper

class AppComponent(
    val appContextModule: M9.zza,
    val appHelper: AppHelper
) : ApplicationComponent, J9.zza, dagger.hilt.android.internal.managers.zzd,
    N9.zza {
    /**
     * Refers to this same instance.
     */
    val appComponent: AppComponent = this

    private val provider3: ta.zza
    private val provider4: ta.zza
    private val provider5: ta.zza
    private val provider6: ta.zza
    private val provider7: ta.zza

    private val providerFactory: n7.zza

    private val provider10: ta.zza
    private val provider11: ta.zza
    private val provider12: ta.zza
    private val provider13: ta.zza
    private val provider14: ta.zza
    private val provider8: ta.zza
    private val provider9: ta.zza

    private val provider0: ta.zza
    private val provider1: ta.zza
    private val provider15: ta.zza
    private val provider16: ta.zza
    private val provider17: ta.zza
    private val provider18: ta.zza
    private val provider19: ta.zza
    private val provider20: ta.zza
    private val provider21: ta.zza
    private val provider22: ta.zza
    private val provider23: ta.zza
    private val provider24: ta.zza
    private val provider25: ta.zza
    private val provider26: ta.zza
    private val provider27: ta.zza
    private val provider28: ta.zza
    private val provider29: ta.zza
    private val provider30: ta.zza
    private val provider31: ta.zza
    private val provider32: ta.zza
    private val provider33: ta.zza
    private val provider34: ta.zza
    private val provider35: ta.zza
    private val provider36: ta.zza

    /**
     * The order here must hold. providerFactory exists before provider4, and its delegate is
     * assigned exactly once, after provider14 and before provider1 and provider0.
     */
    init {
        this.provider5 = A.zzl.zzaa(this, 5)
        this.provider6 = A.zzl.zzaa(this, 6)
        this.provider7 = A.zzl.zzaa(this, 7)
        this.provider8 = A.zzl.zzaa(this, 8)
        this.providerFactory = n7.zza()
        this.provider4 = A.zzl.zzaa(this, 4)
        this.provider9 = A.zzl.zzaa(this, 9)
        this.provider3 = A.zzl.zzaa(this, 3)
        this.provider10 = A.zzl.zzaa(this, 10)
        this.provider13 = A.zzl.zzaa(this, 13)
        this.provider12 = A.zzl.zzaa(this, 12)
        this.provider11 = A.zzl.zzaa(this, 11)
        this.provider14 = A.zzl.zzaa(this, 14)
        // Index 2 gets no field of its own; it is reached only through providerFactory.
        val switchingProvider = ProviderFactory2(this, 2)
        // the delegate may only be set once
        if (providerFactory.zzb != null) {
            throw IllegalStateException()
        }
        providerFactory.zzb = switchingProvider
        this.provider1 = A.zzl.zzaa(this, 1)
        this.provider0 = A.zzl.zzaa(this, 0)
        this.provider15 = A.zzl.zzaa(this, 15)
        this.provider17 = A.zzl.zzaa(this, 17)
        this.provider18 = A.zzl.zzaa(this, 18)
        this.provider16 = A.zzl.zzaa(this, 16)
        this.provider19 = A.zzl.zzaa(this, 19)
        this.provider20 = A.zzl.zzaa(this, 20)
        this.provider21 = A.zzl.zzaa(this, 21)
        this.provider23 = A.zzl.zzaa(this, 23)
        this.provider22 = A.zzl.zzaa(this, 22)
        this.provider25 = A.zzl.zzaa(this, 25)
        this.provider24 = A.zzl.zzaa(this, 24)
        this.provider27 = A.zzl.zzaa(this, 27)
        this.provider26 = A.zzl.zzaa(this, 26)
        this.provider29 = A.zzl.zzaa(this, 29)
        this.provider28 = A.zzl.zzaa(this, 28)
        this.provider30 = A.zzl.zzaa(this, 30)
        this.provider31 = A.zzl.zzaa(this, 31)
        this.provider32 = A.zzl.zzaa(this, 32)
        this.provider33 = A.zzl.zzaa(this, 33)
        this.provider34 = A.zzl.zzaa(this, 34)
        this.provider35 = A.zzl.zzaa(this, 35)
        this.provider36 = A.zzl.zzaa(this, 36)
    }

    fun provideCacheRepository(): MultiAdapter {
        // Builds a new MultiAdapter and a new preferences store on every call.
        return MultiAdapter(
            23,
            provideSharedPreferencesStore()
        )
    }

    /**
     * Each call wraps provider7's value in a new X7.zza. The cast fails if provider7 yields
     * anything but SharedPreferences.
     */
    fun provideSharedPreferencesStore(): X7.zza =
        X7.zza(provider7.get() as SharedPreferences)

    /**
     * The navigator is built empty and its four fields are filled afterwards. It is new on every
     * call, while the router comes from provider15.
     */
    fun provideNavigator(): T0.zzg {
        val router = provider15.get() as DeepLinkRouter
        val context = appContextModule.zzb
        com.bumptech.glide.zze.zzh(context)
        val navigator = T0.zzg()
        navigator.zza_2 = router
        navigator.zzb_2 = context
        navigator.zzc_2 = S9.zzb()
        navigator.zzd_2 = P9.zza()
        return navigator
    }

    companion object {
        /**
         * Builds a new instance on every call. The user agent comes from the context and the fixed
         * tag, and the numbers are passed on unchanged.
         */
        fun provideExoDatabase(appComponent: AppComponent): u2.zzb {
            val context = appComponent.appContextModule.zzb
            com.bumptech.glide.zze.zzh(context)
            val userAgent = K4.zzah.zzaf(context, "ExoDoris")
            return u2.zzb(
                context,
                userAgent,
                60000,
                6000L,
                10000L,
                10000L,
                null
            )
        }

        /**
         * Reads through providerFactory. Since init has set its delegate before any AppComponent
         * exists, this call is never made before that.
         */
        fun provideDownloadRepository(appComponent: AppComponent): VideoDataSource = VideoDataSource(
            appComponent.providerFactory.get() as VideoRepository,
            2
        )
    }
}
