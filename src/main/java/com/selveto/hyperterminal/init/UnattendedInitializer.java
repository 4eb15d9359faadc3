/*
 * Launches HyperTerminalActivity when the UsageMode parameter equals 2, the value this code treats
 * as unattended. A static flag limits the check and launch to the first create call in the
 * process. It runs after HyperTerminalInitializer and ParameterInitializer, and create always
 * returns null.
 */
package com.selveto.hyperterminal.init;

import android.content.Context;
import android.content.Intent;

import androidx.annotation.NonNull;
import androidx.startup.Initializer;

import com.selveto.hipos.parameter.ParameterApiManager;
import com.selveto.hipos.parameter.ParameterInitializer;
import com.selveto.hyperterminal.core.HyperTerminalActivity;

import java.util.Arrays;
import java.util.List;

/**
 * 当UsageMode为Unattended时，启动HyperTerminal
 */
public class UnattendedInitializer implements Initializer<Object> {

  /**
   * The flag stays true for the rest of the process, so a later create call skips the launch even
   * when the first call found the mode not unattended.
   */
  private static volatile boolean launched = false;

  @NonNull @Override
  public Object create(@NonNull Context context) {
    if (launched) {
      return null;
    }
    launched = true;

    int usageMode = ParameterApiManager.getInteger("UsageMode");
    // Only 2 sets isUnattended; any other value, such as 0 or 1, launches nothing.
    boolean isUnattended = usageMode == 2;

    if (isUnattended) {
      Intent intent = new Intent(context, HyperTerminalActivity.class);
      // NEW_TASK is required to start an activity from a non-Activity context.
      intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
      // SINGLE_TOP reuses the activity if it is already at the top of its task instead of stacking
      // another copy.
      intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
      context.startActivity(intent);
    }

    return null;
  }

  @NonNull @Override
  public List<Class<? extends Initializer<?>>> dependencies() {
    return Arrays.asList(
        HyperTerminalInitializer.class,
        ParameterInitializer.class
    );
  }
}
