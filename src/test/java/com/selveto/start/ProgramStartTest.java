/*
 * Starts each of the two launcher activities under Robolectric after AppStart.start() and asserts
 * that its first screen shows some text. screenTexts walks the window's view tree depth-first
 * through collect, gathering the non-empty text of each visible TextView. Each test prints what it
 * collected, so the run log shows the screen's wording as well as the pass or fail.
 */
package com.selveto.start;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.selveto.hyperterminal.core.HyperTerminalActivity;
import com.selveto.hyperterminal.core.wizard.SetupWizardActivity;
import com.selveto.salesystem.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertFalse;

/**
 * Starts each program the way Android does (the manifest's InitializationProvider runs the
 * initializers, then the launcher activity is created) and prints what its first screen shows.
 */
@RunWith(RobolectricTestRunner.class)
public class ProgramStartTest {

    @Test
    public void hyperTerminalStarts() {
        AppStart.start();
        // setup() takes the activity through create, start, resume and visible; idling the main
        // looper then runs posted work, such as fragment transactions, before the screen is read.
        Activity activity = Robolectric.buildActivity(HyperTerminalActivity.class).setup().get();
        ShadowLooper.idleMainLooper();
        // On the first launch the home screen opens the setup wizard on top of itself.
        Intent next = shadowOf(activity).getNextStartedActivity();
        // getNextStartedActivity returns the intent the home activity started, if any; that
        // activity is built from it and read instead, because it is the screen on top.
        if (next != null) {
            activity = Robolectric.buildActivity(SetupWizardActivity.class, next).setup().get();
            ShadowLooper.idleMainLooper();
        }
        List<String> texts = screenTexts(activity);
        System.out.println("HyperTerminal first screen: " + texts);
        assertFalse(texts.isEmpty());
    }

    @Test
    public void saleSystemStarts() {
        AppStart.start();
        Activity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        ShadowLooper.idleMainLooper();
        List<String> texts = screenTexts(activity);
        System.out.println("Sale System first screen: " + texts);
        assertFalse(texts.isEmpty());
    }

    static List<String> screenTexts(Activity activity) {
        List<String> texts = new ArrayList<>();
        collect(activity.getWindow().getDecorView(), texts);
        return texts;
    }

    private static void collect(View view, List<String> texts) {
        // A hidden view returns before its children are visited, so text inside an invisible or
        // gone container is never collected.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }
}
