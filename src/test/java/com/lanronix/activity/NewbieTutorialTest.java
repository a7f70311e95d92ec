/*
 * Checks that the tutorial screen lists the server's two videos, giving each its title and a video
 * URL on the server's own host.
 */
package com.lanronix.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.lanronix.AppTest;
import com.lanronix.R;

import org.junit.Test;

import fm.jiecao.jcvideoplayer_lib.JCVideoPlayerStandard;

import static org.junit.Assert.assertEquals;

public class NewbieTutorialTest extends AppTest {

    @Test
    public void tutorialListsTheServersVideosWithTheirTitles() {
        loggedIn("13800000001");
        NewbieTutorialActivity activity = launch(NewbieTutorialActivity.class);
        RecyclerView list = activity.findViewById(R.id.newbie_tutorial_list);
        assertEquals(2, list.getAdapter().getItemCount());
        View first = list.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("如何下单", text(first, R.id.newbie_tutorial_name));
        JCVideoPlayerStandard video = first.findViewById(R.id.newbie_tutorial_video);
        // The expected URL is the server's base with its /api/ path replaced by the video file's
        // path.
        assertEquals(server.baseUrl().replace("/api/", "/video/tutorial1.mp4"), video.url);
    }
}
