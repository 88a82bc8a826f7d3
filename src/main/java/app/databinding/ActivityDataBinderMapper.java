/*
 * Data binding mapper for three activity layouts. A static SparseIntArray maps each R.layout id to
 * a local constant from 1 to 3. getDataBinder uses that constant and the root view's tag to build
 * the matching binding implementation, and getLayoutId maps a tag back to its layout. Unknown
 * layout ids give null, and unknown tags give 0. A known layout whose root has no tag throws, and
 * the single-view method also throws on an unexpected tag.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.ui.binding.VideoSplitterBindingImpl;
import app.ui.binding.VideoSplitterProcessBindingImpl;
import app.ui.binding.ViewSplittedVideoBindingImpl;

import com.wellelin.whatsweb.R;

import java.util.ArrayList;
import java.util.List;

public class ActivityDataBinderMapper extends DataBinderMapper {

  /**
   * Local constants start at 1 because SparseIntArray.get returns 0 for a missing key, and 0 is
   * treated as an unknown layout.
   */
  private final static int LAYOUT_ACTIVITYVIDEOSPLITTERPROCESS = 1;

  private final static int LAYOUT_ACTIVITYVIDEOSPLITTER = 2;

  private final static int LAYOUT_ACTIVITYVIEWSPLITTEDVIDEO = 3;

  /**
   * Initial capacity 3, one slot per layout.
   */
  public static final SparseIntArray layoutIds = new SparseIntArray(3);

  static {
    // Keys are resource ids; values are the local constants that the switch below dispatches on.
    layoutIds.put(R.layout.activity_video_splitter_process, LAYOUT_ACTIVITYVIDEOSPLITTERPROCESS);
    layoutIds.put(R.layout.activity_videosplitter, LAYOUT_ACTIVITYVIDEOSPLITTER);
    layoutIds.put(R.layout.activity_viewsplittedvideo, LAYOUT_ACTIVITYVIEWSPLITTEDVIDEO);
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // No binding adapters are used, so no library mapper is taken in.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    return result;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
    // Example: a layout id not in the table yields 0, so the method returns null without reading
    // the tag.
    int localizedLayoutId = layoutIds.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag must equal the exact string checked in the matching case, otherwise
      // IllegalArgumentException names the layout and the tag received.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYVIDEOSPLITTERPROCESS: {
          if("layout/activity_video_splitter_process_0".equals(tag)) {
            return new VideoSplitterProcessBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_video_splitter_process is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYVIDEOSPLITTER: {
          if("layout/activity_videosplitter_0".equals(tag)) {
            return new VideoSplitterBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_videosplitter is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYVIEWSPLITTEDVIDEO: {
          if("layout/activity_viewsplittedvideo_0".equals(tag)) {
            return new ViewSplittedVideoBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_viewsplittedvideo is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty array returns null before any lookup.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = layoutIds.get(layoutId);
    // For every known layout, this multi-view variant only checks that the first view has a tag
    // and then returns null.
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  /**
   * The layout for a root tag, the reverse of the tag checks above.
   */
  @Override
  public int getLayoutId(String tag) {
    if ("layout/activity_video_splitter_process_0".equals(tag)) {
      return R.layout.activity_video_splitter_process;
    }
    if ("layout/activity_videosplitter_0".equals(tag)) {
      return R.layout.activity_videosplitter;
    }
    if ("layout/activity_viewsplittedvideo_0".equals(tag)) {
      return R.layout.activity_viewsplittedvideo;
    }
    // Any other tag, including null, gives 0.
    return 0;
  }

  // No layout declares variables, so the only binding id is 0, "_all".
  @Override
  public String convertBrIdToString(int localId) {
    return localId == 0 ? "_all" : null;
  }
}
