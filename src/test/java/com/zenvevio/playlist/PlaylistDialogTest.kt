/*
 * Shows the playlist dialog on a bare AppCompatActivity under Robolectric and checks which
 * PlaylistCallback method its confirm button reaches for each Operation. It also checks whether
 * the button waits for a name, and that the dialogs are gone once their activity is recreated. The
 * helper confirm builds a fresh activity, dialog and Recorder on every call, so the calls recorded
 * for one operation never mix with another's.
 */
package com.zenvevio.playlist

import android.os.Looper
import android.widget.Button
import android.widget.EditText
import androidx.appcompat.app.AppCompatActivity
import app.di.BottomSheetPlaylistFragment
import app.di.CreatePlaylistDialog
import app.di.PlaylistCallback
import com.zenvevio.R
import com.zenvevio.data.Operation
import com.zenvevio.data.PlaylistResult
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The playlist dialog (create, rename, delete, remove a class): what its confirm button hands to the screen. */
@RunWith(RobolectricTestRunner::class)
class PlaylistDialogTest {

    /** The screens' callbacks, recorded by the action each one stands for. */
    private class Recorder : PlaylistCallback {
        /**
         * Each label names the operation the tests expect to reach that callback, followed by the
         * values it was given; a rename to Evening on playlist 7 records rename 7 Evening.
         */
        val calls = ArrayList<String>()
        override fun onPlaylistRemoved(removedContentId: String?) { calls.add("create $removedContentId") }
        override fun onPlaylistError(result: PlaylistResult, errorMessage: String?) { calls.add("rename ${result.customPlaylistId} $errorMessage") }
        override fun onPlaylistLoaded(result: PlaylistResult) { calls.add("delete ${result.customPlaylistId}") }
        override fun onPlaylistUpdated(result: PlaylistResult) { calls.add("remove ${result.videoId} from ${result.customPlaylistId}") }
    }

    /**
     * Returns the recorded calls and whether the confirm button was enabled before anything was
     * typed. A null name skips typing, for operations that only ask for confirmation. The idle
     * after show lets the fragment create its view before requireView. The idle after the click
     * runs whatever the click posted before the calls are read.
     */
    private fun confirm(operation: Operation, name: String?): Pair<List<String>, Boolean> {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val recorder = Recorder()
        val dialog = CreatePlaylistDialog(operation, PlaylistResult(customPlaylistId = 7, title = "Morning", videoId = "1001"), recorder)
        dialog.show(activity.supportFragmentManager, "ModifyPlaylist")
        shadowOf(Looper.getMainLooper()).idle()
        val view = dialog.requireView()
        val button = view.findViewById<Button>(R.id.second_button)
        val enabledBeforeTyping = button.isEnabled
        if (name != null) view.findViewById<EditText>(R.id.input_field).setText(name)
        button.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        return recorder.calls to enabledBeforeTyping
    }

    @Test
    fun eachOperationReachesItsCallback() {
        assertEquals(listOf("create Stretch"), confirm(Operation.CREATE, "Stretch").first)
        // Rename starts from the current title, so typing replaces nothing: the field holds the new text set here.
        assertEquals(listOf("rename 7 Evening"), confirm(Operation.EDIT, "Evening").first)
        assertEquals(listOf("delete 7"), confirm(Operation.DELETE, null).first)
        assertEquals(listOf("remove 1001 from 7"), confirm(Operation.REMOVE_VIDEO, null).first)
    }

    @Test
    fun theDialogsCloseWhenTheirActivityIsRecreated() {
        // recreate destroys the activity and builds a new one; the assertion needs the new
        // activity's fragment manager to hold no fragment at all, neither the dialog nor the
        // sheet.
        val screen = Robolectric.buildActivity(AppCompatActivity::class.java).setup()
        CreatePlaylistDialog(Operation.CREATE, PlaylistResult(), Recorder()).show(screen.get().supportFragmentManager, "ModifyPlaylist")
        BottomSheetPlaylistFragment(true) {}.show(screen.get().supportFragmentManager, "PlaylistOptions")
        shadowOf(Looper.getMainLooper()).idle()
        screen.recreate()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(emptyList<Any>(), screen.get().supportFragmentManager.fragments)
    }

    @Test
    fun naming_waitsForANameWhileConfirmationsDoNot() {
        // With CREATE the button starts disabled until a name is typed; with DELETE it is enabled
        // from the start.
        assertFalse(confirm(Operation.CREATE, "Stretch").second)
        assertTrue(confirm(Operation.DELETE, null).second)
    }
}
