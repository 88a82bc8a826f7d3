package com.wellelin.whatsweb;

import androidx.core.content.FileProvider;

import butterknife.internal.DebouncingOnClickListener;

import org.robolectric.util.ReflectionHelpers;

import java.util.HashMap;

/**
 * Library state that outlives a test in the same sandbox: FileProvider caches its roots (the previous
 * test's storage folder), and ButterKnife's click debounce stays off when its re-enable runnable was
 * dropped with the previous test's looper queue.
 */
final class LibraryStatics {
    private LibraryStatics() {}

    static void reset() {
        ReflectionHelpers.setStaticField(FileProvider.class, "sCache", new HashMap<>());
        ReflectionHelpers.setStaticField(DebouncingOnClickListener.class, "enabled", true);
    }
}
