// Stand-in for the host's protocol model: requests the front end sends to the backend.
package com.jetbrains.rd.ide.model

abstract class RdRequest

class RdSaveAllRequest : RdRequest()

class RdRefreshRequest : RdRequest()

class RdSaveSettingsRequest(val forceSavingAllSettings: Boolean, val forceExecuteImmediately: Boolean) : RdRequest()
