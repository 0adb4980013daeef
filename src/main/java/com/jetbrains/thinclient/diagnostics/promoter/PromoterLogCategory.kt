package com.jetbrains.thinclient.diagnostics.promoter

/** The log category of promoter events. */
class PromoterLogCategory
