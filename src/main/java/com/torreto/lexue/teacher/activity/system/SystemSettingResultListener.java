package com.torreto.lexue.teacher.activity.system;

import com.torreto.lexue.teacher.archon.AppUpdater.UpdateResultCallback;

/**
 * Result callback to show the no-update text when no update is found.
 */
class SystemSettingResultListener implements UpdateResultCallback
{
    /**
     * Outer activity instance.
     */
    final SystemSettingActivity activity;

    /**
     * Constructor with the outer class instance specified.
     * 
     * @param activity The outer class instance.
     */
    SystemSettingResultListener(SystemSettingActivity activity)
    {
        this.activity = activity;
    }

    /**
     * Result callback to show the no-update text when no update is found.
     * 
     * @param result The value indicates whether update is found.
     */
    @Override
    public void onResult(boolean result)
    {
        // Only the no-update case changes the label. When an update is found, the label keeps
        // whatever text it already had.
        if (!result)
        {
            activity.updateText.setText(SystemSettingActivity.updateNoneText);
        }
    }
}
