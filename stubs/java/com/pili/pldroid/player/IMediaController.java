// Stand-in for the Qiniu PLDroid player (com.pili.pldroid.player): the controller the player shows when
// playback starts and hides when it stops.
package com.pili.pldroid.player;

import android.view.View;

public interface IMediaController {
    void setMediaPlayer(MediaPlayerControl player);

    void show();

    void show(int timeout);

    void hide();

    boolean isShowing();

    void setEnabled(boolean enabled);

    void setAnchorView(View view);

    interface MediaPlayerControl {
        void start();

        void pause();

        boolean isPlaying();
    }
}
