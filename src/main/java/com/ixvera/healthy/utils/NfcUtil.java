/*
 * Reads the NDEF messages carried by an NFC discovery intent.
 */
package com.ixvera.healthy.utils;

import android.content.Intent;
import android.nfc.NdefMessage;
import android.nfc.NfcAdapter;
import android.os.Parcelable;

public class NfcUtil {

    /** The NDEF messages of a tag intent, or null when the intent carries none. */
    public static NdefMessage[] getNdefMsg(Intent intent) {
        if (intent == null) {
            return null;
        }
        String action = intent.getAction();
        // Only the three tag-discovery actions are read; any other intent, such as a normal
        // launch, gives null.
        if (!NfcAdapter.ACTION_NDEF_DISCOVERED.equals(action)
                && !NfcAdapter.ACTION_TECH_DISCOVERED.equals(action)
                && !NfcAdapter.ACTION_TAG_DISCOVERED.equals(action)) {
            return null;
        }
        Parcelable[] raw = intent.getParcelableArrayExtra(NfcAdapter.EXTRA_NDEF_MESSAGES);
        // When the messages extra is absent, the result is null rather than an empty array.
        if (raw == null) {
            return null;
        }
        NdefMessage[] messages = new NdefMessage[raw.length];
        for (int i = 0; i < raw.length; i++) {
            // Casts each element on its own, because an array whose runtime type is Parcelable[]
            // cannot be cast to NdefMessage[] as a whole.
            messages[i] = (NdefMessage) raw[i];
        }
        return messages;
    }
}
