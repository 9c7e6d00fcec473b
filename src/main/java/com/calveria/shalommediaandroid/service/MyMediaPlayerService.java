/*
 * Streams the Listen audio in the background. The first start command builds a MediaPlayer, points
 * it at the stream address and prepares it asynchronously, and onPrepared starts playback. Later
 * start commands find the player already built, and stopping the service releases it.
 */
package com.calveria.shalommediaandroid.service;

import android.app.Service;
import android.content.Intent;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.IBinder;

import com.calveria.shalommediaandroid.R;
import com.calveria.shalommediaandroid.utils.LogUtils;

import java.io.IOException;

/**
 * Plays the Listen stream while the app is browsed. Stopping the service releases the player.
 */
public class MyMediaPlayerService extends Service implements MediaPlayer.OnPreparedListener {
    MediaPlayer mediaPlayer;

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Repeated starts reuse the existing player, so a second play request never opens a second
        // stream.
        if (mediaPlayer == null) {
            mediaPlayer = new MediaPlayer();
            mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            mediaPlayer.setOnPreparedListener(this);
            try {
                mediaPlayer.setDataSource(getString(R.string.listen_stream_url));
                // prepareAsync returns at once, and playback begins in onPrepared, so the main
                // thread never waits on the network.
                mediaPlayer.prepareAsync();
            } catch (IOException e) {
                LogUtils.logD("MyMediaPlayerService", "stream not opened " + e.getMessage());
                // When the source cannot be set, the service stops itself and onDestroy releases
                // the player built so far.
                stopSelf();
            }
        }
        // With START_NOT_STICKY, the system does not restart the stream if it kills the process.
        return START_NOT_STICKY;
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        mp.start();
    }

    @Override
    public void onDestroy() {
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
