// Part of the replacement server for the app's HTTP backends (which can't be had here): the
// middleware API (/mw/: onboarding survey and status, profile image, achievements, program
// progress, referral), the profile-image store (/profiles/) and the kill switch (/ams/).
package stubserver

class Middleware(private val server: ReplacementServer) {
    private val store = server.store
    private val emailPattern = Regex("^[^@\\s]+@[^@\\s]+\\.[^@\\s]+$")

    fun register(r: Router) {
        r.add("GET", "/mw/question") { _, _ -> json(mapOf("statusCode" to 200, "body" to mapOf("message" to "", "data" to store.survey))) }
        r.add("GET", "/mw/onboarding/{}") { _, p -> onboardingStatus(p[0]) }
        r.add("POST", "/mw/onboarding") { req, _ -> submitSurvey(req) }
        r.add("GET", "/mw/profile-image/jpeg") { req, _ -> profileImage(req) }
        r.add("GET", "/mw/user") { req, _ -> achievements(req) }
        r.add("GET", "/mw/playlist/{}") { req, p -> programProgress(req, p[0]) }
        r.add("POST", "/mw/referral") { req, _ -> referral(req) }
        r.add("PUT", "/profiles/upload/{}") { req, p -> upload(req, p[0]) }
        r.add("GET", "/profiles/user_profile_pictures/{}") { _, p -> picture(p[0]) }
        r.add("GET", "/ams/killswitch/status/{}/android") { _, p -> killSwitch(p[0]) }
    }

    private fun error(status: Int, message: String) = json(linkedMapOf("statusCode" to status, "message" to message), status)

    private fun member(req: Request): Member {
        val token = req.bearer ?: throw Fail(error(401, "An access token is required"))
        return when (val check = server.tokens.check(token)) {
            is Tokens.Check.Invalid -> throw Fail(error(401, check.reason))
            is Tokens.Check.Valid -> store.members[check.memberId]?.takeIf { !it.guest }
                ?: throw Fail(error(403, "Guests have no account"))
        }
    }

    private fun onboardingStatus(email: String): Response {
        val member = store.memberByEmail(email) ?: return error(404, "No account has this email")
        val answers = member.onboarding
        return json(linkedMapOf("statusCode" to 200, "body" to linkedMapOf(
            "message" to if (answers == null) "Onboarding not completed" else "Onboarding completed",
            "data" to answers,
        )))
    }

    private fun submitSurvey(req: Request): Response {
        val body = try { Json.parseObject(req.text) } catch (e: Exception) { return error(400, "The request body is not a JSON object") }
        val who = body.str("endeavorId") ?: return error(400, "'endeavorId' is required")
        val member = store.members[who] ?: store.memberByEmail(who) ?: return error(404, "No account is '$who'")
        val skipped = body["skippedOnboarding"] == true
        val responses = body["responses"].list().map { it.obj() }
        if (!skipped && responses.isEmpty()) return error(400, "Answer the questions or skip the survey")
        for (response in responses) {
            val question = store.survey.firstOrNull { it.str("_id") == response.str("questionId") }
                ?: return error(400, "No question has id '${response.str("questionId")}'")
            // The app shows an option's "key" and answers with its "value" (the option's id).
            val keys = question["options"].list().map { it.obj().str("value") }
            val answers = response["answers"].list().map { it.obj() }
            if (response["skipped"] != true && answers.isEmpty()) return error(400, "Question '${question.str("_id")}' has no answer")
            answers.firstOrNull { it.str("key") !in keys }?.let {
                return error(400, "'${it.str("key")}' is not an option of question '${question.str("_id")}'")
            }
            if (question.str("questionType") == "single" && answers.size > 1) {
                return error(400, "Question '${question.str("_id")}' takes one answer")
            }
        }
        member.onboarding = linkedMapOf("skippedOnboarding" to skipped, "responses" to responses,
            "submittedAt" to iso(System.currentTimeMillis()))
        return json(linkedMapOf("statusCode" to 200, "body" to mapOf("message" to if (skipped) "Survey skipped" else "Survey submitted")))
    }

    private fun profileImage(req: Request): Response {
        val member = member(req)
        val fileName = member.id + ".jpg"
        return json(linkedMapOf("statusCode" to 200, "body" to linkedMapOf(
            "message" to "Upload the picture with PUT to uploadURL",
            "data" to linkedMapOf(
                "fileName" to fileName,
                "uploadURL" to "{base}/profiles/upload/$fileName?sig=" + server.tokens.signature(fileName),
                "getURL" to "{base}/profiles/user_profile_pictures/$fileName",
            ),
        )), req = req)
    }

    private fun upload(req: Request, fileName: String): Response {
        if (req.query["sig"] != server.tokens.signature(fileName)) return text("Signature does not match", "text/plain", 403)
        if (req.body.isEmpty()) return text("Empty upload", "text/plain", 400)
        store.images[fileName] = req.body
        return Response(200)
    }

    private fun picture(fileName: String): Response {
        val bytes = store.images[fileName] ?: return text("No picture $fileName", "text/plain", 404)
        return Response(200, bytes, "image/jpeg")
    }

    private fun fullyWatched(member: Member): List<Map<String, Any?>> =
        member.progress.filter { (id, seconds) -> store.vods[id]?.let { seconds >= (it.int("duration") ?: 0) * 95 / 100 } == true }
            .keys.map { store.vods[it]!! }

    private fun achievements(req: Request): Response {
        val member = member(req)
        val watched = fullyWatched(member)
        val meditation = watched.count { vod -> vod["tags"].list().any { it.toString().equals("Meditation", true) } }
        val days = member.watchDays.toList()
        var longest = 0
        var run = 0
        days.forEachIndexed { i, day ->
            run = if (i > 0 && days[i - 1] == day - 1) run + 1 else 1
            longest = maxOf(longest, run)
        }
        val today = System.currentTimeMillis() / Store.DAY
        val current = if (days.lastOrNull()?.let { it >= today - 1 } == true) run else 0
        return json(mapOf("data" to linkedMapOf(
            "activeSubscriptionDays" to if (store.hasActiveLicence(member)) ((System.currentTimeMillis() - member.licenceSince) / Store.DAY).toInt() else 0,
            "badges" to store.badges.map { badge ->
                val awarded = watched.size >= (badge.int("classesWatched") ?: 0)
                linkedMapOf(
                    "awarded" to awarded, "icon" to "{base}/images/${badge.str("image")}.png", "id" to badge.str("id"),
                    "identity" to badge.str("identity"), "status" to awarded, "title" to badge.str("title"), "type" to badge.str("type"),
                )
            },
            "streaks" to linkedMapOf("current" to current, "longest" to longest),
            "videoWatched" to linkedMapOf("meditation" to meditation, "totalVideos" to watched.size, "workout" to watched.size - meditation),
        )), req = req)
    }

    private fun programProgress(req: Request, id: String): Response {
        val member = member(req)
        val playlist = store.playlists[id] ?: return error(404, "No program has id $id")
        val ids = playlist["vods"].list().map { (it as Number).toLong() }
        val watched = fullyWatched(member).mapNotNull { it.long("id") }.filter { it in ids }
        return json(mapOf("data" to linkedMapOf(
            "totalVideos" to ids.size,
            "watchedVideos" to watched,
            "icon" to "{base}/images/${playlist.str("image")}-badge.png",
            "isBadgeAvailable" to (ids.isNotEmpty() && watched.size == ids.size),
        )), req = req)
    }

    private fun referral(req: Request): Response {
        val member = member(req)
        val body = try { Json.parseObject(req.text) } catch (e: Exception) { return error(400, "The request body is not a JSON object") }
        for (key in listOf("firstName", "lastName", "email")) {
            if (body.str(key).isNullOrBlank()) return error(400, "'$key' is required")
        }
        val email = body.str("email")!!.trim()
        if (!emailPattern.matches(email)) return error(400, "'$email' is not an email address")
        if (store.memberByEmail(email) != null) return error(409, "$email is already a member")
        if (member.referrals.any { it.str("email").equals(email, true) }) return error(409, "You have already referred $email")
        member.referrals += body
        return json(linkedMapOf("message" to "Referral sent to $email", "data" to null))
    }

    private fun killSwitch(brand: String): Response {
        val status = store.killSwitch[brand] ?: return text("Unknown brand '$brand'", "text/plain", 404)
        return json(status)
    }
}
