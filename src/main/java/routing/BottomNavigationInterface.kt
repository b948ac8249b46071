package routing

import android.os.Bundle
import databinding.ActivityMainBinding

/**
 * The screen that holds the bottom navigation (MainActivity), as the screens and the deep links reach it to
 * switch tabs or open a destination of the main graph.
 */
interface BottomNavigationInterface {

    val binding: ActivityMainBinding

    /** Selects the home tab. */
    fun selectDefaultTab()

    /** Selects the home tab. */
    fun selectHomeTab()

    /** Selects the classes tab. */
    fun openClasses()

    /** Navigates to [destination]. */
    fun navigateTo(destination: Int)

    /** Navigates to [destination] with [args], clearing the back stack down to the start. */
    fun navigateWithArgs(destination: Int, args: Bundle?)

    /** Opens the tab or destination [destination] with [args], as a tab is opened. */
    fun navigateToDestination(destination: Int, args: Bundle?)
}
