/*
 * Passes each one-off effect from the view model to handleEffect, suspending until the flow ends
 * or is cancelled.
 */
package sectiondetail.ui

import com.zenvevio.sectiondetail.SectionDetailFragment

internal suspend fun SectionDetailFragment.SectionDetailEffectCollector() {
  val viewModel = viewModel.value
  viewModel.effects.collect { effect -> handleEffect(effect) }
}
