/*
 * Supplies balloon ids for usage statistics: every frontend notification display id value, or an
 * empty list while the companion cache is null.
 */
package com.jetbrains.thinclient.statistics

import com.intellij.ide.delayed.C
import com.intellij.internal.statistic.collectors.fus.ui.BalloonIdsHolder
import com.jetbrains.thinclient.ui.FrontendNotificationsGroup

class FrontendBalloonIdsHolder : BalloonIdsHolder {
    override fun getBalloonIds(): List<String> {
        val cache = Companion.cache

        // no ids are reported while the cache is unset
        if (cache == null) {
            return ArrayList()
        }
        // Only whether the cache is set matters here; its slots are never read.
        return FrontendNotificationsGroup.DisplayId.entries.map { it.value }
    }

    companion object {
        @JvmStatic
        var cache: Array<C?>? = null

        /**
         * This runs after the property's null initializer, so cache becomes a three-slot array of
         * nulls unless later reassigned.
         */
        init {
            if (cache == null) {
                cache = arrayOfNulls<C>(3)
            }
        }
    }
}
