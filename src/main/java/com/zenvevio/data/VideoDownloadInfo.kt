package com.zenvevio.data

/*
 * Download progress and state of the video with the given id
 * */
data class VideoDownloadInfo(val videoId: String, val progress: Int = 0, val downloadState: VideoDownloadState = VideoDownloadState.NOT_DOWNLOADED)
