package com.zenvevio

import auth.CredentialsManager
import androidx.appcompat.app.AppCompatActivity
import androidx.navigation.fragment.NavHostFragment
import dagger.hilt.android.AndroidEntryPoint
import app.binding4.LayoutRootBinding
import app.di.BindingProvider
import app.router.DeepLinkRouter
import android.os.Bundle
import javax.inject.Inject
import kotlin.LazyThreadSafetyMode

@AndroidEntryPoint
class ChromeCastActivity : AppCompatActivity() {
    @Inject
    lateinit var router: DeepLinkRouter

    @Inject
    lateinit var credentialsManager: CredentialsManager

    private val binding: LayoutRootBinding by lazy(LazyThreadSafetyMode.NONE) {
        BindingProvider(this, 0).invoke() as LayoutRootBinding
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        // setContentView must come first so the nav host fragment exists. The cast throws if that
        // id is not a NavHostFragment.
        val nav = this.supportFragmentManager.findFragmentById(R.id.video_tab_nav_host_fragment) as NavHostFragment
        val accessToken = credentialsManager.sharedPreferences.getString("Post_Id", "") ?: ""
        val key = "fragment_name"
        // The stored "fragment_name" picks the destination. A missing key reads as "" and falls
        // through to the generic detail screen.
        when (credentialsManager.sharedPreferences.getString(key, "")) {
            "VideoDetail" -> router.openVideoDetail(nav.navController, accessToken)
            "NutritionDetail" -> router.openNutritionDetail(nav.navController, accessToken)
            else -> {
                router.openDetail(nav.navController, accessToken)
            }
        }
    }
}
