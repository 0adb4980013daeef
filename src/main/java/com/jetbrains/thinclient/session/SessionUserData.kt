/*
 * Subclass of UserDataHolderBase that adds no members; it only holds keyed user data.
 */
package com.jetbrains.thinclient.session

import com.intellij.openapi.util.UserDataHolderBase

class SessionUserData : UserDataHolderBase()
