// Stand-in for Firebase datatransport's JobInfoSchedulerService: a platform JobService that has no
// work of its own.
package com.google.android.datatransport.runtime.scheduling.jobscheduling;

import android.app.job.JobParameters;
import android.app.job.JobService;

public class JobInfoSchedulerService extends JobService {
    /** No work is started, so the job is finished at once. */
    @Override
    public boolean onStartJob(JobParameters params) {
        // The datatransport service instead starts an upload and returns true.
        return false;
    }

    /** Nothing to retry. */
    @Override
    public boolean onStopJob(JobParameters params) {
        return false;
    }
}
