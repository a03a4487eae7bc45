// A small working replacement of RxPermissions (rxpermissions3), written from this app's callers.
package com.tbruyelle.rxpermissions3;

import android.content.pm.PackageManager;
import android.util.SparseArray;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.ObservableEmitter;

/**
 * Asks for runtime permissions through Android's own request dialog, via a headless fragment
 * added to the given activity's or fragment's FragmentManager, and emits whether all were granted.
 */
public class RxPermissions {

    private static final String TAG = "com.tbruyelle.rxpermissions3.RxPermissions";

    private final FragmentActivity activity;
    private final Fragment fragment;

    public RxPermissions(FragmentActivity activity) {
        this.activity = activity;
        this.fragment = null;
    }

    public RxPermissions(Fragment fragment) {
        this.activity = null;
        this.fragment = fragment;
    }

    /** Emits once: true when every permission is granted (asking for those that are not), then completes. */
    public Observable<Boolean> request(String... permissions) {
        return Observable.create(emitter -> {
            FragmentActivity host = activity != null ? activity : fragment.requireActivity();
            List<String> missing = new ArrayList<>();
            for (String permission : permissions) {
                if (ContextCompat.checkSelfPermission(host, permission) != PackageManager.PERMISSION_GRANTED) {
                    missing.add(permission);
                }
            }
            if (missing.isEmpty()) {
                emitter.onNext(true);
                emitter.onComplete();
                return;
            }
            requestFragment().ask(missing.toArray(new String[0]), emitter);
        });
    }

    private RequestFragment requestFragment() {
        FragmentManager manager = activity != null ? activity.getSupportFragmentManager() : fragment.getChildFragmentManager();
        RequestFragment found = (RequestFragment) manager.findFragmentByTag(TAG);
        if (found == null) {
            found = new RequestFragment();
            manager.beginTransaction().add(found, TAG).commitNow();
        }
        return found;
    }

    /** A view-less fragment that makes the system request and hands each answer to its waiting emitter. */
    public static class RequestFragment extends Fragment {

        private final SparseArray<ObservableEmitter<Boolean>> pending = new SparseArray<>();
        private int nextCode = 1;

        @SuppressWarnings("deprecation")
        void ask(String[] permissions, ObservableEmitter<Boolean> emitter) {
            int code = nextCode++;
            pending.put(code, emitter);
            requestPermissions(permissions, code);
        }

        @SuppressWarnings("deprecation")
        @Override
        public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
            ObservableEmitter<Boolean> emitter = pending.get(requestCode);
            if (emitter == null) {
                return;
            }
            pending.remove(requestCode);
            boolean all = grantResults.length == permissions.length;
            for (int result : grantResults) {
                all &= result == PackageManager.PERMISSION_GRANTED;
            }
            emitter.onNext(all);
            emitter.onComplete();
        }
    }
}
