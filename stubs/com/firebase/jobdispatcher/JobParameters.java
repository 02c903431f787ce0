// Stand-in for Firebase JobDispatcher (not served here): what a job was scheduled with.
package com.firebase.jobdispatcher;

public interface JobParameters {
    String getTag();
}
