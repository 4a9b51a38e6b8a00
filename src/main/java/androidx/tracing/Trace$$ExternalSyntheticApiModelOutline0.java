/*
 * Static pass-through helpers that call one method on the SystemJobService or
 * SystemForegroundService passed as the first argument and return that method's result. No state
 * is kept between calls.
 */
package androidx.tracing;

import android.app.Application;
import android.app.Notification;
import android.app.job.JobParameters;
import android.content.Context;

import androidx.work.impl.background.systemjob.SystemJobService;
import androidx.work.impl.foreground.SystemForegroundService;

public final class Trace$$ExternalSyntheticApiModelOutline0 {
    public static Application m(SystemJobService systemJobService) {
        return systemJobService.getApplication();
    }

    public static Context m_2(SystemJobService systemJobService) {
        return systemJobService.getApplicationContext();
    }

    /**
     * Passes the job parameters and reschedule flag unchanged to jobFinished on the given service.
     */
    public static void m(SystemJobService systemJobService, JobParameters jobParameters, boolean wantsReschedule) {
        systemJobService.jobFinished(jobParameters, wantsReschedule);
    }

    /**
     * Calls the startForeground overload that also takes a foreground service type.
     */
    public static void m(SystemForegroundService systemForegroundService, int id, Notification notification, int foregroundServiceType) {
        systemForegroundService.startForeground(id, notification, foregroundServiceType);
    }
}
