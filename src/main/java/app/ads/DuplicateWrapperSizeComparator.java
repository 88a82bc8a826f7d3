/*
 * Sorts duplicate groups by the number of files, largest first, because a smaller list compares as
 * greater. Example: groups of 5 and 2 files give -1, so the 5-file group goes ahead; equal sizes
 * give 0.
 */
package app.ads;

import com.wellelin.whatsweb.Wrapper.DuplicateWrapper;

import java.util.Comparator;

public final class DuplicateWrapperSizeComparator implements Comparator<DuplicateWrapper> {
    @Override // java.util.Comparator
    public final int compare(DuplicateWrapper duplicateWrapper, DuplicateWrapper duplicateWrapper2) {
        if (duplicateWrapper.getFilelist().size() < duplicateWrapper2.getFilelist().size()) {
            return 1;
        }
        if (duplicateWrapper.getFilelist().size() > duplicateWrapper2.getFilelist().size()) {
            return -1;
        }
        return 0;
    }
}
