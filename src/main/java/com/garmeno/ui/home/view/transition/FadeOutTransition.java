/*
 * Provides a factory for a 250 ms AutoTransition that notifies the given listener, and the private
 * constructor keeps callers on the static method.
 */
package com.garmeno.ui.home.view.transition;

import android.transition.AutoTransition;
import android.transition.Transition;

public class FadeOutTransition extends AutoTransition{
    private static final int FADE_OUT_DURATION = 250;

    private FadeOutTransition() {

    }

    public static Transition withAction(Transition.TransitionListener finishingAction) {
        AutoTransition transition = new AutoTransition();
        transition.setDuration(FADE_OUT_DURATION);
        transition.addListener(finishingAction);
        return transition;
    }
}
