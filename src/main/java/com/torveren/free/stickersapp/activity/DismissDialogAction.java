/*
 * Callback taking no arguments that dismisses the owning listener's dialog;
 * PermissionSaveClickListener passes it as the last callback to PermissionsKt.requestPermissions.
 */
package com.torveren.free.stickersapp.activity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class DismissDialogAction extends Lambda implements Function0 {
    final PermissionSaveClickListener outer;

    DismissDialogAction(PermissionSaveClickListener permissionSaveClickListener) {
        // Arity 0 tells the Kotlin Lambda base this takes no arguments.
        super(0);
        this.outer = permissionSaveClickListener;
    }

    public final void dismissDialog() {
        this.outer.dialog.dismiss();
    }

    @Override
    public Object invoke() {
        dismissDialog();
        return Unit.INSTANCE;
    }
}
