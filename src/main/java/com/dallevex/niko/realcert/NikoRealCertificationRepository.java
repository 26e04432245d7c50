/*
 * Holds the current page status of the certification flow in static fields, so every instance
 * shares one stream until release ends it.
 */
package com.dallevex.niko.realcert;

import android.annotation.SuppressLint;

import io.reactivex.Observable;
import io.reactivex.subjects.ReplaySubject;
import io.reactivex.subjects.Subject;

final public class NikoRealCertificationRepository {
    private static Status sStatus;
    private static Subject<Status> sStatusSubject;

    @SuppressLint({"RxLeakedSubscription", "RxSubscribeOnError"})
    public NikoRealCertificationRepository() {
        if (sStatusSubject == null) {
            // A size-one replay hands the latest status to each new subscriber, and the internal
            // subscription copies it into sStatus for getStatus.
            sStatusSubject = ReplaySubject.createWithSize(1);
            sStatusSubject.subscribe(status -> sStatus = status);
        }
    }

    protected void release() {
        if (sStatusSubject != null) {
            sStatusSubject.onComplete();
            // Nulling lets the next constructor build a fresh subject; sStatus keeps its last
            // value.
            sStatusSubject = null;
        }
    }

    public void updateStatus(Status status) {
        if (sStatusSubject != null) {
            sStatusSubject.onNext(status);
        }
    }

    public Observable<Status> getStatusSubject() {
        // Returns null after release until another instance is constructed.
        return sStatusSubject;
    }

    public Status getStatus() {
        return sStatus;
    }

    public enum Status {
        CENTER,
        STEP1,
        STEP2,
        RESULT
    }

}
