// Stand-in for libpag's PAGView (a native renderer that can't be had here): a plain view, orange while it loops and
// purple while it plays a set count, that runs a one-second timeline on the main looper and calls its listeners.
package org.libpag;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

public class PAGView extends View {
    private static final long LOOP_MILLIS = 1000;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<PAGViewListener> listeners = new ArrayList<>();
    private final Runnable tick = this::onLoopEnd;
    private int repeatCount = 1;
    private int loopsPlayed;
    private boolean playing;

    public interface PAGViewListener {
        void onAnimationStart(PAGView pagView);

        void onAnimationEnd(PAGView pagView);

        void onAnimationCancel(PAGView pagView);

        void onAnimationRepeat(PAGView pagView);

        void onAnimationUpdate(PAGView pagView);
    }

    public PAGView(Context context) {
        super(context);
        setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    /**
     * This stub ignores the file, unlike libpag's PAGView, which renders the composition it is
     * given.
     */
    public void setComposition(PAGFile file) {
    }

    public void setRepeatCount(int repeatCount) {
        this.repeatCount = repeatCount;
    }

    public void addListener(PAGViewListener listener) {
        listeners.add(listener);
    }

    public void play() {
        if (playing) {
            return;
        }
        playing = true;
        setBackgroundColor(repeatCount <= 0 ? Color.rgb(255, 152, 0) : Color.rgb(142, 36, 170));
        loopsPlayed = 0;
        for (PAGViewListener l : new ArrayList<>(listeners)) l.onAnimationStart(this);
        handler.postDelayed(tick, LOOP_MILLIS);
    }

    public void stop() {
        if (!playing) {
            return;
        }
        playing = false;
        handler.removeCallbacks(tick);
        for (PAGViewListener l : new ArrayList<>(listeners)) l.onAnimationCancel(this);
    }

    private void onLoopEnd() {
        loopsPlayed++;
        for (PAGViewListener l : new ArrayList<>(listeners)) l.onAnimationUpdate(this);
        if (repeatCount <= 0 || loopsPlayed < repeatCount) {
            handler.postDelayed(tick, LOOP_MILLIS);
            for (PAGViewListener l : new ArrayList<>(listeners)) l.onAnimationRepeat(this);
        } else {
            playing = false;
            for (PAGViewListener l : new ArrayList<>(listeners)) l.onAnimationEnd(this);
        }
    }
}
