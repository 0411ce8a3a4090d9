package com.torveren.free.stickersapp.utility;

import java.util.List;

final class OnAcceptedHandler extends d.f.b.j implements d.f.a.b_2 {
    final d.f.a.b_2 onSuccess;


    OnAcceptedHandler(d.f.a.b_2 onSuccess) {
        super(1);
        this.onSuccess = onSuccess;


    }

    @Override
    public Object a(Object p1) {
        handleAccepted((List) p1);
        return d.s.a;

    }

    /**
     * Calls onSuccess once per accepted permission, so an empty list calls nothing.
     */
    public final void handleAccepted(List<String> permissions) {
        d.f.b.i_2.b(permissions, "permissions");
        for (String it : permissions) {
            i.a.b_2.b("onAccepted  " + it);
            onSuccess.a(it);

        }

    }

}
