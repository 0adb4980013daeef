/*
 * Finds the directory that holds the ssh-agent program by walking the PATH in order, and fails
 * with IllegalStateException when no entry has it.
 */
package com.jetbrains.thinclient.sshAgentProxy

import java.io.File
import java.nio.file.Files
import java.nio.file.Path

/** Finds the directory of the ssh-agent and ssh-add programs: the first directory of the PATH that has ssh-agent. */
object MsysSshAgentBinariesLocator {
  /**
   * An entry counts when it holds an executable ssh-agent or ssh-agent.exe. An unset PATH leaves a
   * single empty entry, which resolves against the working directory.
   */
  fun getMsysSshAgentDirectory(): Path =
    System.getenv("PATH").orEmpty().split(File.pathSeparator).map { Path.of(it) }
      .firstOrNull { Files.isExecutable(it.resolve("ssh-agent")) || Files.isExecutable(it.resolve("ssh-agent.exe")) }
      ?: error("no ssh-agent on the PATH")
}
