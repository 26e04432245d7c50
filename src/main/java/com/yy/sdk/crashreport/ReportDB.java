/*
 * Persists reports by turning each into Java-serialized bytes, Base64-encoding them and storing
 * the text in SharedPreferences under its crashId. add and delete write through an editor with
 * apply, and getAll decodes every stored entry back; all three are synchronized on the instance.
 */
package com.yy.sdk.crashreport;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Reports kept until their upload is done, in a preferences file of the given name, keyed by
 * crash id. An entry that can no longer be read is dropped.
 */
public class ReportDB<T extends ReportInfo> {
    private final SharedPreferences mPrefs;

    public ReportDB(Context context, String name) {
        mPrefs = context.getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    public synchronized void add(T info) {
        try {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            ObjectOutputStream out = new ObjectOutputStream(bytes);
            out.writeObject(info);
            out.close();
            // A second add with the same crashId overwrites the stored report.
            mPrefs.edit().putString(info.crashId, Base64.encodeToString(bytes.toByteArray(), Base64.NO_WRAP)).apply();
        } catch (IOException e) {
            Log.w("ReportDB", "cannot save report " + info.crashId + ": " + e);
        }
    }

    public synchronized void delete(String crashId) {
        mPrefs.edit().remove(crashId).apply();
    }

    @SuppressWarnings("unchecked")
    public synchronized List<T> getAll() {
        List<T> all = new ArrayList<T>();
        for (Map.Entry<String, ?> entry : mPrefs.getAll().entrySet()) {
            try {
                byte[] data = Base64.decode(String.valueOf(entry.getValue()), Base64.NO_WRAP);
                ObjectInputStream in = new ObjectInputStream(new ByteArrayInputStream(data));
                all.add((T) in.readObject());
                in.close();
            } catch (IOException | ClassNotFoundException | ClassCastException | IllegalArgumentException e) {
                delete(entry.getKey());
            }
        }
        return all;
    }
}
