package videodetail

/** The video page's helper field type; nothing in the app makes one yet. */
class VideoDetailHelper
