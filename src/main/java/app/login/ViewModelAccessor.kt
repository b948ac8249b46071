/*
 * Acts as a no-argument function that returns either a ViewModelStore or CreationExtras from a
 * lazily resolved ViewModelStoreOwner, chosen by a fixed integer index.
 */
package app.login

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

/**
 * 为 ViewModel 提供对应的存储或创建参数。
 *
 * @param viewModelLazy 延迟加载的 ViewModel 持有者。
 * @param switchCase    分支索引，决定返回哪个组件。
 */
internal class ViewModelAccessor(
    private val viewModelLazy: Lazy<ViewModelStoreOwner>,
    private val switchCase: Int,
) : () -> Any? {
    /** 按 [switchCase] 返回 [ViewModelStore] 或 [CreationExtras]。 */
    override fun invoke(): Any? {
        return when (switchCase) {
            // Even indices 0 through 28 return the store; for example, 4 gives the store, while 5,
            // 30 or -2 reach the else branch.
            0, 2, 4, 6, 8, 10, 12, 14, 16, 18, 20, 22, 24, 26, 28 -> {
                val store = viewModelLazy.value.viewModelStore
                store
            }
            else -> {
                // An owner that does not implement HasDefaultViewModelProviderFactory yields
                // CreationExtras.Empty, never null.
                val extras = (viewModelLazy.value as? HasDefaultViewModelProviderFactory)
                    ?.defaultViewModelCreationExtras ?: CreationExtras.Empty
                extras
            }
        }
    }
}
