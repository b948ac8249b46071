package session

/** The video page's session-player field type; nothing in the app makes one yet. */
class SessionPlayer
