package app.ads;

import b.e.b.c.a.c;
import b.e.b.c.a.m_2;

/**
 * Ad callback whose failure handler does nothing.
 */
public final class AdLoadFailedCallback extends c {
    @Override
    public void c(m_2 adError) {
    }
}
