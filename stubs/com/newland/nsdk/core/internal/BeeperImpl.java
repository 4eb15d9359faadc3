/*
 * Stand-in for the Newland device SDK (NSDK), which is not available here: written from the
 * callers in this tree, with only the members they use.
 */
package com.newland.nsdk.core.internal;

import android.media.AudioFormat;
import android.media.AudioManager;
import android.media.AudioTrack;

import com.newland.nsdk.core.api.internal.beeper.Beeper;

/**
 * BEEPER: plays the tone through the machine's audio output.
 */
class BeeperImpl implements Beeper {
    private static final int SAMPLE_RATE = 8000;

    /** 0 (silent) to 100 (full scale). */
    private volatile int volume = 100;

    @Override
    public void setVolume(int volume) {
        this.volume = volume;
    }

    /**
     * Returns at once; the tone plays on its own thread.
     */
    @Override
    public void beep(int durationMs, int frequency) {
        int samples = (int) ((long) SAMPLE_RATE * durationMs / 1000);
        if (samples <= 0) {
            return;
        }
        double amplitude = Short.MAX_VALUE * Math.max(0, Math.min(volume, 100)) / 100.0;
        short[] pcm = new short[samples];
        for (int i = 0; i < samples; i++) {
            pcm[i] = (short) (amplitude * Math.sin(2 * Math.PI * frequency * i / SAMPLE_RATE));
        }
        new Thread(() -> {
            AudioTrack track = new AudioTrack(AudioManager.STREAM_MUSIC, SAMPLE_RATE, AudioFormat.CHANNEL_OUT_MONO,
                    AudioFormat.ENCODING_PCM_16BIT, samples * 2, AudioTrack.MODE_STATIC);
            try {
                track.write(pcm, 0, samples);
                track.play();
                Thread.sleep(durationMs);
            } catch (InterruptedException | IllegalStateException e) {
                // the tone is cut short
            } finally {
                track.release();
            }
        }, "nsdk-beeper").start();
    }
}
