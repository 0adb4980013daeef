// Stand-in for the host's protocol model: actions the backend registers on the front end.
package com.jetbrains.rd.ide.model

open class ActionRegistrationModel

open class ActionBaseModel : ActionRegistrationModel()
