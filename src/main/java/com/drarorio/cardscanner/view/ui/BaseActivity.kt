/*
 * Sets up logging once when the application process starts. It registers a Logger adapter that
 * prints thread info and one method frame per entry, then plants a Timber tree that forwards every
 * Timber call to Logger.
 */
package com.drarorio.cardscanner.view.ui

import android.app.Application
import com.orhanobut.logger.AndroidLogAdapter
import com.orhanobut.logger.Logger
import com.orhanobut.logger.PrettyFormatStrategy
import timber.log.Timber

class BaseActivity : Application() {
    override fun onCreate() {
        super.onCreate()
        Logger.addLogAdapter(
            AndroidLogAdapter(
                PrettyFormatStrategy.newBuilder()
                    .showThreadInfo(true)
                    .methodCount(1)
                    .methodOffset(5)
                    .tag("")
                    .build()
            )
        )
        // Route Timber output through Logger
        Timber.plant(object : Timber.DebugTree() {
            override fun log(priority: Int, tag: String?, message: String, t: Throwable?) {
                // DebugTree supplies the tag, which is prefixed with a dash and passed on as
                // Logger's tag.
                Logger.log(priority, "-$tag", message, t)
            }
        })
    }
}
