/*
 * Flattens a successful API result into one list of Video objects, bucket by bucket, turning null
 * task fields into empty strings or zeros. An Error result gives an empty list, and any other
 * result throws NoWhenBranchMatchedException. Each Video takes its defaults from a freshly
 * constructed Video and overrides id, category title, title, thumbnail, cover, watch position and
 * duration.
 */
package app.mapper;

import com.zenvevio.data.ScheduledTask;
import com.zenvevio.data.ScheduledTaskBucket;
import com.zenvevio.data.Video;
import com.zenvevio.data.VideoSectionDto;

import app.result.ApiResult;
import app.result.Error;
import app.result.Success;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import kotlin.NoWhenBranchMatchedException;

public final class VideoMapper {

    /** Converts a {@link VideoSectionDto} result to a flat list of {@link Video}s; an error result gives an empty list. */
    public List<Video> toVideos(ApiResult<?> apiResult) {
        Object result;
        if (apiResult instanceof Error) {
            result = Collections.emptyList();
        } else {
            // An ApiResult that is neither Error nor Success throws rather than returning
            // anything.
            if (!(apiResult instanceof Success)) {
                throw new NoWhenBranchMatchedException();
            }
            // The Success payload must be a VideoSectionDto; any other payload type fails this
            // cast with ClassCastException.
            VideoSectionDto section = (VideoSectionDto) ((Success) apiResult).getData();
            ArrayList videos = new ArrayList<>();
            for (ScheduledTaskBucket bucket : section.getBucketList()) {
                String bucketName = bucket.getName();
                Iterable content = bucket.getContentList();
                // Videos for one bucket are collected in a list sized to that bucket's content
                // count, then appended whole, so the output keeps bucket order and, within each
                // bucket, task order.
                ArrayList bucketVideos = new ArrayList<>(bucket.getContentList().size());
                for (ScheduledTask task : (Iterable<ScheduledTask>) content) {
                    Long id = task.getId();
                    // Null task fields fall back to zero or an empty string; for example, a task
                    // with no id and no watch progress maps to id 0 at position 0.
                    long videoId = id != null ? id.longValue() : 0L;
                    String thumbnailUrl = task.getThumbnailUrl();
                    String thumbnail = thumbnailUrl == null ? "" : thumbnailUrl;
                    String coverUrl = task.getCoverUrl();
                    String cover = coverUrl == null ? "" : coverUrl;
                    Integer watchProgress = task.getWatchProgress();
                    int lastWatchedPositionSeconds = watchProgress != null ? watchProgress.intValue() : 0;
                    String categoryTitle = bucketName == null ? "" : bucketName;
                    String title = task.getTitle();
                    String videoTitle = title == null ? "" : title;
                    // Unlike the other task fields, duration is passed through as an Integer and
                    // can stay null.
                    Integer videoDurationSeconds = task.getDuration();
                    // This default-built Video supplies every constructor argument not taken from
                    // the task or bucket.
                    Video d = new Video();
                    bucketVideos.add(new Video(videoId, d.getCid(), d.getType(), categoryTitle, d.getCategory(), d.getCreator(),
                            d.getDuration(), d.getIntensity(), d.getIntensityText(), videoTitle, d.getLegalDescription(),
                            d.getThumbnail(), d.isFavourite(), d.isAddedToPlaylist(), thumbnail, cover, d.getPosterUrl(),
                            d.getCategories(), d.getTags(), d.getPlaybackUrl(), lastWatchedPositionSeconds, d.getWatchStatus(),
                            d.getAccessLevel(), d.getEndDate(), d.getStartDate(), d.getLive(), d.isLiveOrUpcoming(), d.getButton(),
                            d.getLinkType(), d.getDownloadState(), d.getOfflineLicence(), d.getProps(), d.getSubtitles(),
                            videoDurationSeconds, d.getShopLink(), d.getTotalResults()));
                }
                videos.addAll(bucketVideos);
            }
            result = videos;
        }
        return (List<Video>) result;
    }
}
