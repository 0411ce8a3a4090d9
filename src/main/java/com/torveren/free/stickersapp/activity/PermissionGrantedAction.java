/*
 * One-argument callback given to PermissionsKt.requestPermissions; invoking it requests the
 * download for the listener's image URL and closes its dialog, the same steps the listener takes
 * when permission is already held.
 */
package com.torveren.free.stickersapp.activity;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class PermissionGrantedAction extends Lambda implements Function1 {
    final PermissionSaveClickListener outer;

    PermissionGrantedAction(PermissionSaveClickListener permissionSaveClickListener) {
        super(1);
        this.outer = permissionSaveClickListener;
    }

    public final void saveWallpaper(String permission) {
        this.outer.activity.onDownloadRequested(this.outer.imageUrl);
        this.outer.dialog.dismiss();
    }

    @Override
    public Object invoke(Object obj) {
        saveWallpaper((String) obj);
        return Unit.INSTANCE;
    }
}
