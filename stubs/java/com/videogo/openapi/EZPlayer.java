// Stand-in for the Ezviz camera SDK's EZPlayer: no camera stream; it reports play success (102) or failure (103) to its handler.
package com.videogo.openapi;

import android.os.Handler;
import android.view.SurfaceHolder;

import com.videogo.errorlayer.ErrorInfo;

public class EZPlayer {

    public static final int MSG_REALPLAY_PLAY_SUCCESS = 102;
    public static final int MSG_REALPLAY_PLAY_FAIL = 103;
    /**
     * This stand-in's error code for a start without a surface, or after release.
     */
    public static final int ERROR_NO_SURFACE = 1;

    private final String deviceSerial;
    private final int cameraNo;
    private SurfaceHolder holder;
    private Handler handler;
    private boolean playing;
    private boolean released;

    EZPlayer(String deviceSerial, int cameraNo) {
        this.deviceSerial = deviceSerial;
        this.cameraNo = cameraNo;
    }

    public boolean setSurfaceHold(SurfaceHolder holder) {
        this.holder = holder;
        return true;
    }

    public void setHandler(Handler handler) {
        this.handler = handler;
    }

    /**
     * Answers at once, with no device or network: success whenever a surface is set and the player
     * is not released. In the SDK the result arrives later, from the camera.
     */
    public boolean startRealPlay() {
        if (holder == null || released) {
            playing = false;
            ErrorInfo error = new ErrorInfo();
            error.errorCode = ERROR_NO_SURFACE;
            error.moduleCode = "player";
            error.description = "no surface to play " + deviceSerial + " channel " + cameraNo + " on";
            error.sulution = "set a surface holder before startRealPlay";
            report(MSG_REALPLAY_PLAY_FAIL, error);
            return false;
        }
        playing = true;
        report(MSG_REALPLAY_PLAY_SUCCESS, null);
        return true;
    }

    public boolean stopRealPlay() {
        boolean wasPlaying = playing;
        playing = false;
        return wasPlaying;
    }

    public void release() {
        playing = false;
        released = true;
        holder = null;
        handler = null;
    }

    private void report(int what, Object obj) {
        if (handler != null) {
            handler.sendMessage(handler.obtainMessage(what, obj));
        }
    }
}
