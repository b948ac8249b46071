/*
 * Exposes FragmentHomeBinding.inflate as a singleton function value that takes a LayoutInflater.
 */
package app.home

import android.view.LayoutInflater
import com.zenvevio.home.databinding.FragmentHomeBinding

object FragmentHomeBindingInflater : Function1<LayoutInflater, FragmentHomeBinding> {
    override fun invoke(inflater: LayoutInflater) = FragmentHomeBinding.inflate(inflater)
}
