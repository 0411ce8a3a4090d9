package com.torveren.free.stickersapp.utility;

import android.app.Activity;

import java.util.Iterator;
import java.util.List;

final class OnForeverDeniedHandler extends d.f.b.j implements d.f.a.b_2 {
    final Activity activity;

    OnForeverDeniedHandler(Activity activity) {
        super(1);
        this.activity = activity;


    }

    @Override
    public Object a(Object p1) {
        handleForeverDenied((List) p1);
        return d.s.a;

    }

    /**
     * Only logs each permission; settings are opened once whatever the list holds.
     */
    public final void handleForeverDenied(List<String> permissions) {
        d.f.b.i_2.b(permissions, "permissions");


        Iterator iterator = permissions.iterator();

        while (iterator.hasNext()) {
            String it = (String) iterator.next();
            i.a.b_2.b("onForeverDenied  " + it);
        }


        PermissionsKt.openAppSettings(activity);
    }

}
