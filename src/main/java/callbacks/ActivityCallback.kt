package callbacks

import com.zenvevio.LaunchActivity
import io.branch.referral.Branch
import io.branch.referral.BranchError
import org.json.JSONObject

/**
 * Receives the result of the launcher's Branch session. When the session comes from a Branch link, the
 * main screen opens with the link's data (type, id, url, ownerId, title) for the deep-link processor. Without a
 * link, a signed-in member gets the main screen without link data, as the launcher gives it at a start without one.
 */
class ActivityCallback(private val activity: LaunchActivity) : Branch.BranchReferralInitListener {

    override fun onInitFinished(referringParams: JSONObject?, error: BranchError?) {
        if (error == null && referringParams != null && referringParams.optBoolean("+clicked_branch_link")) {
            activity.openMain(referringParams.toString())
        } else if (activity.credentialsManager.isLoggedIn && !activity.isFinishing) {
            activity.openMain("")
        }
    }
}
