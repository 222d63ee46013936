/*
 * Checks under Robolectric that a player set up like the room screen's is refused under the app's
 * licence settings. startPlay must return the invalid-licence code, and the observer must get that
 * same code once as a warning and never report playing. The render view must still end up with a
 * single TextureView child.
 */
package com.tencent.liteav.renderer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.os.Looper;
import android.view.TextureView;

import com.tencent.live2.V2TXLiveDef;
import com.tencent.live2.V2TXLivePlayer;
import com.tencent.live2.V2TXLivePlayerObserver;
import com.tencent.live2.impl.V2TXLivePlayerImpl;
import com.tencent.rtmp.TXLiveBase;
import com.tencent.rtmp.ui.TXCloudVideoView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

// A plain Application: the app's own start (Tinker, Bugly, SDK set-up) is not under test here.
@Config(application = Application.class)
@RunWith(RobolectricTestRunner.class)
public class VideoRendererTest {

    @Test
    public void roomPlayerWithAppsEmptyLicenceIsRefusedAndItsViewGetsTheRenderView() {
        Context app = RuntimeEnvironment.getApplication();
        TXLiveBase.getInstance().setLicence(app, "", ""); // as LiveApplication sets it
        TXCloudVideoView view = new TXCloudVideoView(app);
        // Gathers every warning code; the assertions expect exactly one, equal to startPlay's
        // return.
        List<Integer> errors = new ArrayList<>();
        // set up as LiveShowActivity2.initPlayer does
        V2TXLivePlayer player = new V2TXLivePlayerImpl(app);
        player.setRenderView(view);
        player.setRenderFillMode(V2TXLiveDef.V2TXLiveFillMode.V2TXLiveFillModeFill);
        player.setObserver(new V2TXLivePlayerObserver() {
            @Override
            public void onWarning(V2TXLivePlayer p, int errorCode, String errorMsg, Bundle extraInfo) {
                errors.add(errorCode);
            }

            @Override
            public void onVideoPlaying(V2TXLivePlayer p, boolean firstPlay, Bundle extraInfo) {
                // Reaching onVideoPlaying at all fails the test, so any playback counts as an
                // error.
                fail("played without a licence");
            }
        });

        int ret = player.startPlay("rtmp://localhost/live/room1");
        // Runs the tasks queued on the main looper so that callbacks posted by startPlay reach the
        // observer before the assertions.
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(V2TXLivePlayerImpl.ERROR_INVALID_LICENCE, ret);
        assertEquals(Collections.singletonList(ret), errors);
        // Exactly one TextureView child shows that setRenderView attached its surface even though
        // play was refused.
        assertEquals(1, view.getChildCount());
        assertTrue(view.getChildAt(0) instanceof TextureView);
    }
}
