package com.jetbrains.thinclient.unattendedHost.controlCenter

import javax.swing.Icon

/** A status published for the control center's status label: the icon of its kind and its text. */
data class StatusLabelUpdate(val kind: Icon?, val status: String?)
