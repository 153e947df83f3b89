/*
 * Animates a ProgressBar linearly between two values. The animation framework calls
 * applyTransformation with the interpolated time, and each frame sets the bar to the matching
 * point between fromValue and toValue.
 */
package com.obbevik.willock.other;

import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.widget.ProgressBar;

public class ProgressAnimation extends Animation {
    private ProgressBar progressBar;
    private float fromValue;
    private float toValue;

    public ProgressAnimation(ProgressBar progressBar, float fromValue, float toValue) {
        this.progressBar = progressBar;
        this.fromValue = fromValue;
        this.toValue = toValue;
    }

    @Override
    protected void applyTransformation(float interpolatedTime, Transformation t) {
        super.applyTransformation(interpolatedTime, t);
        // With fromValue 20, toValue 80 and interpolatedTime 0.5 this gives 50; the cast
        // truncates, so 49.9 shows as 49.
        float value = fromValue + (toValue - fromValue) * interpolatedTime;
        progressBar.setProgress((int) value);
    }

    public void setToValue(float toValue) {
        this.toValue = toValue;
    }

    public void setFromValue(float fromValue) {
        this.fromValue = fromValue;
    }
}
