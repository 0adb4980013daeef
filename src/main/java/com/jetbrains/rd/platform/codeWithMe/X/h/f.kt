package com.jetbrains.rd.platform.codeWithMe.X.h

/** States of the connection that the session loop waits for before it connects. */
enum class f { i }
