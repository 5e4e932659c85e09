// Stand-in for the TodayStepCounter library (com.today.step.lib, not served): the step service's
// binder interface, written as a plain interface plus Binder in place of the AIDL one.
package com.today.step.lib;

import android.os.Binder;
import android.os.IBinder;
import android.os.RemoteException;

public interface ISportStepInterface {

    /** Steps walked today. */
    int getCurrentTimeSportStep() throws RemoteException;

    /** Binder side, implemented by TodayStepService; the service runs in the app's process. */
    abstract class Stub extends Binder implements ISportStepInterface {

        public static ISportStepInterface asInterface(IBinder binder) {
            return binder instanceof ISportStepInterface ? (ISportStepInterface) binder : null;
        }
    }
}
