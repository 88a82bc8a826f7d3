/*
 * Sorts story wrappers by getFilelenght in ascending order. Example: values 10 and 20 give -1, so
 * the first wrapper goes ahead.
 */
package app.ads;

import com.wellelin.whatsweb.Wrapper.StoryWrapper;

import java.util.Comparator;

public final class StoryWrapperSizeComparator implements Comparator<StoryWrapper> {
    @Override
    public int compare(StoryWrapper storyWrapper, StoryWrapper s2) {
        if (storyWrapper.getFilelenght() > s2.getFilelenght()) {
            return 1;
        }
        if (storyWrapper.getFilelenght() < s2.getFilelenght()) {
            return -1;
        }
        return 0;
    }
}
