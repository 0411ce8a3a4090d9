// Stand-in for a runtime-permission helper library (not served by Maven Central): asks for
// permissions through a headless fragment and reports accepted / denied / forever-denied lists.
package com.runtimepermission;

import android.content.pm.PackageManager;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public class RuntimePermission {
    private static final String FRAGMENT_TAG = "com.runtimepermission.ResultFragment";
    private static final int REQUEST_CODE = 23000;

    private final FragmentActivity activity;
    private final List<String> permissions = new ArrayList<>();
    private Function1<? super List<String>, Unit> onAccepted;
    private Function1<? super List<String>, Unit> onDenied;
    private Function1<? super List<String>, Unit> onForeverDenied;

    private RuntimePermission(FragmentActivity activity) {
        this.activity = activity;
    }

    public static RuntimePermission with(FragmentActivity activity) {
        return new RuntimePermission(activity);
    }

    public RuntimePermission permissions(String... permissions) {
        this.permissions.clear();
        if (permissions != null) {
            this.permissions.addAll(Arrays.asList(permissions));
        }
        return this;
    }

    public RuntimePermission onAccepted(Function1<? super List<String>, Unit> callback) {
        this.onAccepted = callback;
        return this;
    }

    public RuntimePermission onDenied(Function1<? super List<String>, Unit> callback) {
        this.onDenied = callback;
        return this;
    }

    public RuntimePermission onForeverDenied(Function1<? super List<String>, Unit> callback) {
        this.onForeverDenied = callback;
        return this;
    }

    public void ask() {
        List<String> granted = new ArrayList<>();
        List<String> missing = new ArrayList<>();
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(activity, permission) == PackageManager.PERMISSION_GRANTED) {
                granted.add(permission);
            } else {
                missing.add(permission);
            }
        }
        if (missing.isEmpty()) {
            invoke(onAccepted, granted);
            return;
        }
        FragmentManager manager = activity.getSupportFragmentManager();
        Fragment old = manager.findFragmentByTag(FRAGMENT_TAG);
        if (old != null) {
            manager.beginTransaction().remove(old).commitNowAllowingStateLoss();
        }
        ResultFragment fragment = new ResultFragment();
        fragment.owner = this;
        fragment.alreadyGranted = granted;
        manager.beginTransaction().add(fragment, FRAGMENT_TAG).commitNow();
        fragment.requestPermissions(missing.toArray(new String[0]), REQUEST_CODE);
    }

    void onResult(ResultFragment fragment, String[] requested, int[] grantResults, List<String> alreadyGranted) {
        List<String> accepted = new ArrayList<>(alreadyGranted);
        List<String> denied = new ArrayList<>();
        List<String> foreverDenied = new ArrayList<>();
        for (int i = 0; i < requested.length; i++) {
            String permission = requested[i];
            boolean isGranted = i < grantResults.length && grantResults[i] == PackageManager.PERMISSION_GRANTED;
            if (isGranted) {
                accepted.add(permission);
            } else if (fragment.shouldShowRequestPermissionRationale(permission)) {
                denied.add(permission);
            } else {
                foreverDenied.add(permission);
            }
        }
        if (denied.isEmpty() && foreverDenied.isEmpty()) {
            invoke(onAccepted, accepted);
        }
        if (!denied.isEmpty()) {
            invoke(onDenied, denied);
        }
        if (!foreverDenied.isEmpty()) {
            invoke(onForeverDenied, foreverDenied);
        }
    }

    private static void invoke(Function1<? super List<String>, Unit> callback, List<String> list) {
        if (callback != null) {
            callback.invoke(list);
        }
    }

    public static class ResultFragment extends Fragment {
        RuntimePermission owner;
        List<String> alreadyGranted = new ArrayList<>();

        public ResultFragment() {
        }

        @Override
        public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
            if (requestCode != REQUEST_CODE) {
                return;
            }
            RuntimePermission current = owner;
            owner = null;
            if (current != null && grantResults.length > 0) {
                current.onResult(this, permissions, grantResults, alreadyGranted);
            }
            if (isAdded()) {
                getParentFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
            }
        }
    }
}
