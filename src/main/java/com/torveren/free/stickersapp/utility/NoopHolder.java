/*
 * Download cancel listener that declares nothing beyond a package-private constructor.
 */
package com.torveren.free.stickersapp.utility;

import com.downloader.OnCancelListener;

public final class NoopHolder implements OnCancelListener {

    NoopHolder() {
    }
}
