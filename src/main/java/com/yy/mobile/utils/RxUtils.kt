/*
 * Rx helpers: an error consumer that logs with a tag, and a dispose that skips null or already
 * disposed handles.
 */
package com.yy.mobile.utils

import com.yy.mobile.api.HPLog
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer

object RxUtils {
    fun errorConsumer(tag: String): Consumer<Throwable> = Consumer { HPLog.error(tag, it) }

    fun dispose(disposable: Disposable?) {
        if (disposable != null && !disposable.isDisposed) {
            disposable.dispose()
        }
    }
}
