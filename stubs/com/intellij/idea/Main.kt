// Stand-in for the host launcher: sets up the stand-in application and calls the app starter that the plugin
// descriptor names, the way the host does (premain, then start), with the command-line arguments.
package com.intellij.idea

import com.intellij.openapi.application.ApplicationManager
import com.intellij.openapi.application.impl.ApplicationImpl
import javax.xml.parsers.DocumentBuilderFactory
import kotlinx.coroutines.runBlocking

object Main {
  @JvmStatic fun main(args: Array<String>) {
    ApplicationManager.setApplication(ApplicationImpl())
    val descriptor = Main::class.java.getResourceAsStream("/META-INF/plugin.xml")!!.use {
      DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(it)
    }
    val starterClass = (descriptor.getElementsByTagName("appStarter").item(0) as org.w3c.dom.Element).getAttribute("implementation")
    val starter = Class.forName(starterClass).getDeclaredConstructor().newInstance() as IdeStarter
    runBlocking {
      starter.premain(args.toList())
      starter.start(args.toList())
    }
  }
}
