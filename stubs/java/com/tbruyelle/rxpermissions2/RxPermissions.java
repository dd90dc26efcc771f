// Stand-in for RxPermissions, which no registry serves: requests the permissions, emits whether all are granted.
package com.tbruyelle.rxpermissions2;

import android.app.Activity;
import android.app.Fragment;
import android.content.pm.PackageManager;

import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;

public class RxPermissions {

    private final Activity activity;

    public RxPermissions(Activity activity) {
        this.activity = activity;
    }

    public void setLogging(boolean logging) {
    }

    /**
     * This stub requests every permission at once, even granted ones. RxPermissions waits for a
     * subscriber and asks only for missing ones.
     */
    public Observable<Boolean> request(String... permissions) {
        Requester requester = new Requester();
        activity.getFragmentManager().beginTransaction().add(requester, null).commitNow();
        requester.requestPermissions(permissions, 1);
        return requester.granted;
    }

    public static class Requester extends Fragment {
        final PublishSubject<Boolean> granted = PublishSubject.create();

        @Override
        public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
            boolean all = true;
            for (int grantResult : grantResults) {
                all &= grantResult == PackageManager.PERMISSION_GRANTED;
            }
            granted.onNext(all);
            granted.onComplete();
        }
    }
}
