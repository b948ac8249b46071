/*
 * Callbacks for a video filter picker: a category chosen, its filters loaded with the last
 * selection, a filter chosen, cancel and reset.
 */
package video.filter;

import com.zenvevio.data.VideoFilter;
import com.zenvevio.data.VideoFilterCategory;

import java.util.ArrayList;

public interface VideoFilterListener {

  void onCategorySelected(VideoFilterCategory category);

  void onFiltersLoaded(VideoFilterCategory category,
      VideoFilter lastSelected,
      ArrayList videoFilters);

  void onCancel();

  void onFilterSelected(VideoFilterCategory category, VideoFilter videoFilter);

  void onReset();
}
