package stubs;

import android.media.session.MediaController;
import android.media.session.MediaSession;
import android.os.Handler;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowMediaSession;
import org.robolectric.util.reflector.Direct;
import org.robolectric.util.reflector.ForType;

import static org.robolectric.util.reflector.Reflector.reflector;

/**
 * Stand-in for the system's media session service under Robolectric, which has none: a media
 * controller's play and stop reach the callback of the app's latest media session, on its handler,
 * as the system would deliver them. Registered in src/test/resources/robolectric.properties.
 */
public class MediaSessionRouter {
    private static MediaSession.Callback callback;
    private static Handler handler;

    @Implements(MediaSession.class)
    public static class Session extends ShadowMediaSession {
        @RealObject
        private MediaSession session;

        @Implementation
        protected void setCallback(MediaSession.Callback sessionCallback, Handler sessionHandler) {
            callback = sessionCallback;
            handler = sessionHandler != null ? sessionHandler : new Handler();
            reflector(SessionReflector.class, session).setCallback(sessionCallback, sessionHandler);
        }
    }

    @ForType(MediaSession.class)
    interface SessionReflector {
        @Direct
        void setCallback(MediaSession.Callback callback, Handler handler);
    }

    @Implements(MediaController.TransportControls.class)
    public static class Controls {
        @Implementation
        protected void play() {
            handler.post(callback::onPlay);
        }

        @Implementation
        protected void stop() {
            handler.post(callback::onStop);
        }
    }
}
