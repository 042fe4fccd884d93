/*
 * Plays voice message files one at a time through a single static MediaPlayer, keeping the playing
 * path and its icon view in static fields. startPlaying stops the previous clip first.
 * stopPlaying, which also runs when a clip completes, releases the player and unselects the icon.
 */
package com.sybevik.pm.jpush.utils;

import android.media.MediaPlayer;
import android.view.View;

import boby.com.common.utils.L;

/**
 * 语音消息的播放：同一时间只放一条，放的时候播放图标为选中状态，放完或停止后恢复。
 */
public class FileTools {

    private static MediaPlayer mPlayer;
    private static String mPlayingPath;
    private static View mPlayingView;

    /**
     * 播放语音文件（先停掉正在放的）
     *
     * @param path       语音文件路径
     * @param playerView 这条消息的播放图标
     */
    public static void startPlaying(String path, View playerView) {
        // Releases any earlier player and unselects its icon before the new player is built.
        stopPlaying(null, null);
        mPlayer = new MediaPlayer();
        try {
            mPlayer.setDataSource(path);
            mPlayer.prepare();
            mPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    stopPlaying(null, null);
                }
            });
            mPlayer.start();
            mPlayingPath = path;
            mPlayingView = playerView;
            if (playerView != null) {
                playerView.setSelected(true);
            }
        } catch (Exception e) {
            e.printStackTrace();
            L.e("播放失败：" + path);
            // The path and view fields are still null from the stop above, so nothing stays marked
            // as playing.
            mPlayer.release();
            mPlayer = null;
        }
    }

    /**
     * 停止播放
     *
     * @param path       只在放的是这个文件时停止；为 null 时停止正在放的
     * @param playerView 要恢复的播放图标；为 null 时恢复正在放的那条的图标
     */
    public static void stopPlaying(String path, View playerView) {
        // Lets a caller stop only its own clip. A list item passing its own path while a different
        // clip plays changes nothing.
        if (path != null && !path.equals(mPlayingPath)) {
            return;
        }
        if (mPlayer != null) {
            if (mPlayer.isPlaying()) {
                mPlayer.stop();
            }
            mPlayer.release();
            mPlayer = null;
        }
        View view = playerView != null ? playerView : mPlayingView;
        if (view != null) {
            view.setSelected(false);
        }
        mPlayingPath = null;
        mPlayingView = null;
    }
}
