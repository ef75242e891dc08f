/* Replacement for RxPermissions (com.tbruyelle.rxpermissions2): the headless fragment that makes the
 * permission request and passes the answer to the waiting subject. */
package com.tbruyelle.rxpermissions2;

import android.content.pm.PackageManager;
import android.util.SparseArray;

import androidx.fragment.app.Fragment;

import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;

public class RxPermissionsFragment extends Fragment {
    private final SparseArray<PublishSubject<Boolean>> pending = new SparseArray<>();
    private int nextCode = 1;

    Observable<Boolean> request(String[] permissions) {
        // Codes cycle from 1 to 200, with one subject per call; the library fragment uses one
        // fixed code and one subject per permission.
        int code = nextCode;
        nextCode = nextCode % 200 + 1; // request codes must fit in 16 bits
        PublishSubject<Boolean> subject = PublishSubject.create();
        pending.put(code, subject);
        requestPermissions(permissions, code);
        return subject;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        PublishSubject<Boolean> subject = pending.get(requestCode);
        if (subject == null) return;
        pending.remove(requestCode);
        boolean granted = grantResults.length > 0;
        for (int result : grantResults) {
            if (result != PackageManager.PERMISSION_GRANTED) granted = false;
        }
        subject.onNext(granted);
        subject.onComplete();
    }
}
