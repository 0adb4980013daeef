@file:JvmName("DelegatingPromoterLog")

package com.jetbrains.thinclient.diagnostics.promoter

import com.intellij.openapi.diagnostic.Logger

/**
 * A dedicated logger for promoter-related log events.
 */
val logger: Logger = Logger.getInstance(PromoterLogCategory::class.java)
