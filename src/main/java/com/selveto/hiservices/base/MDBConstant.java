/*
 * Holds numeric codes for MDB reader feature levels, machine model templates and state-machine
 * modes, and turns a model code into a localized name or description. Both lookups switch on the
 * same codes, 1 to 4 plus 0, and read string resources from the given Context. Any other code
 * yields an empty string instead of throwing.
 */
package com.selveto.hiservices.base;

import android.content.Context;

public class MDBConstant {
    public static final String DEFAULT_SERVICE_MDB_NAME="PEC MDB";

    public static final int MDB_READER_FEATURE_LEVEL_NO_SETTING = 0;
    public static final int MDB_READER_FEATURE_LEVEL_L1 = 1;
    public static final int MDB_READER_FEATURE_LEVEL_L2 = 2;
    public static final int MDB_READER_FEATURE_LEVEL_L3 = 3;

    public static final int MDB_MACHINE_MODEL_TEMPLATE_PREAUTH = 1;
    public static final int MDB_MACHINE_MODEL_TEMPLATE_ALWAYS_IDLE = 2;
    public static final int MDB_MACHINE_MODEL_TEMPLATE_START_BY_BUTTON_PREAUTH = 3;
    public static final int MDB_MACHINE_MODEL_TEMPLATE_PRE_SELECTION = 4;

    public static final String ACTION_FINISH_UNATTENDED_HOME = "com.selveto.hyperterminal.ACTION_FINISH_UNATTENDED_HOME";

    /**
     * Same text as DEFAULT_SERVICE_MDB_NAME, under a second name.
     */
    public static final String DEFAULT_SERVICE_UNATTENDED = "PEC MDB";

    /**
     * Modes are numbered by chaining: strict is 1, lenient is 1 + 1 = 2, permissive is 2 + 1 = 3;
     * inserting a mode in the middle renumbers every mode after it.
     */
    public static final int STATE_MACHINE_STRICT_MODE = 1;
    public static final int STATE_MACHINE_LENIENT_MODE = STATE_MACHINE_STRICT_MODE + 1;
    public static final int STATE_MACHINE_PERMISSIVE_MODE = STATE_MACHINE_LENIENT_MODE + 1;

    /**
     * Returns the localized model name for a code from 0 to 4, and an empty string for any other
     * code; for example 5 or -1 falls to the default branch and returns "".
     */
    public static String getMachineModelName(Context content , int mode)
    {
        String name="";
        switch (mode) {
            case MDB_MACHINE_MODEL_TEMPLATE_PREAUTH:
            name= content.getString(R.string.model_preauth);
                break;
            case MDB_MACHINE_MODEL_TEMPLATE_ALWAYS_IDLE:
                name=content.getString(R.string.model_always_idle);
                break;
            case MDB_MACHINE_MODEL_TEMPLATE_START_BY_BUTTON_PREAUTH:
                name=content.getString(R.string.model_button_start);
                break;
            case MDB_MACHINE_MODEL_TEMPLATE_PRE_SELECTION:
                name=content.getString(R.string.model_pre_selection);
                break;
            // Code 0 is matched through the feature-level constant, which also has the value 0,
            // and gives the no-choice text; none of the model template codes is 0.
            case MDB_READER_FEATURE_LEVEL_NO_SETTING:
                name=content.getString(R.string.model_no_choice);
                break;
            default:
                break;
        }
        return name;
    }

    /**
     * Mirrors getMachineModelName case by case but reads the description resources, so a new model
     * code must be added to both switches.
     */
    public static String getMachineModelDesc(Context content , int mode)
    {
        String name="";
        switch (mode) {
            case MDB_MACHINE_MODEL_TEMPLATE_PREAUTH:
                name= content.getString(R.string.model_preauth_desc);
                break;
            case MDB_MACHINE_MODEL_TEMPLATE_ALWAYS_IDLE:
                name=content.getString(R.string.model_always_idle_desc);
                break;
            case MDB_MACHINE_MODEL_TEMPLATE_START_BY_BUTTON_PREAUTH:
                name=content.getString(R.string.model_button_start_desc);
                break;
            case MDB_MACHINE_MODEL_TEMPLATE_PRE_SELECTION:
                name=content.getString(R.string.model_pre_selection_desc);
                break;
            case MDB_READER_FEATURE_LEVEL_NO_SETTING:
                name=content.getString(R.string.model_no_choice_desc);
                break;
            default:
                break;
        }
        return name;
    }
}
