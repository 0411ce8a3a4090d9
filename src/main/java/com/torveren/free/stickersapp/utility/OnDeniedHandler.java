package com.torveren.free.stickersapp.utility;

import android.app.Activity;
import android.widget.Toast;

import java.util.Iterator;
import java.util.List;

final class OnDeniedHandler extends d.f.b.j implements d.f.a.b_2 {
    final Activity activity;

    final d.f.a.a_2 onDenied;

    OnDeniedHandler(Activity activity, d.f.a.a_2 onDenied) {
        super(1);
        this.activity = activity;
        this.onDenied = onDenied;
    }

    @Override
    public Object a(Object p1) {

        handleDenied((List) p1);
        return d.s.a;
    }

    /**
     * onDenied runs once per denied permission, so two denials call it twice.
     */
    public final void handleDenied(List<String> permissions) {
        d.f.b.i_2.b(permissions, "permissions");

        Iterator iterator = permissions.iterator();

        while (iterator.hasNext()) {
            String it = (String) iterator.next();
            i.a.b_2.b("onDenied  " + it);
            onDenied.invoke();
        }

        // Shown once after the loop, even for an empty list. Duration 1 is Toast.LENGTH_LONG.
        Toast.makeText(activity.getApplicationContext(),
                activity.getString(com.torveren.free.stickersapp.R.string.permisson_denied), 1).show();


    }


}
