// Stand-in for RxPermissions' headless fragment: asks for permissions and hands the answer to the waiting emitter.
package com.tbruyelle.rxpermissions2;

import android.content.pm.PackageManager;
import android.util.SparseArray;

import androidx.fragment.app.Fragment;

import io.reactivex.ObservableEmitter;

public class RxPermissionsFragment extends Fragment {
    private final SparseArray<ObservableEmitter<Boolean>> waiting = new SparseArray<>();
    private int nextCode = 1;

    void ask(String[] permissions, ObservableEmitter<Boolean> emitter) {
        // Each call takes its own request code here, while the library's fragment sends every
        // request under one fixed code.
        int code = nextCode++ & 0xff;
        waiting.put(code, emitter);
        requestPermissions(permissions, code);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        ObservableEmitter<Boolean> emitter = waiting.get(requestCode);
        if (emitter == null) {
            return;
        }
        waiting.remove(requestCode);
        boolean granted = grantResults.length > 0;
        for (int result : grantResults) {
            granted &= result == PackageManager.PERMISSION_GRANTED;
        }
        emitter.onNext(granted);
        emitter.onComplete();
    }
}
