// Stand-in for the host's remote-protocol client: marks an action the backend runs.
package com.jetbrains.rdclient.actions.base

interface BackendActionTrait
