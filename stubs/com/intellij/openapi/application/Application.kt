// Stand-in for the host framework: the application, its manager, EDT dispatcher and modality state.
package com.intellij.openapi.application

import com.intellij.openapi.components.ComponentManager
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import java.awt.EventQueue
import java.awt.GraphicsEnvironment
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext

interface Application : ComponentManager {
  val isHeadlessEnvironment: Boolean get() = GraphicsEnvironment.isHeadless()
  val isDisposed: Boolean get() = false

  /** Runs [runnable] on the event dispatch thread and waits for it. */
  fun invokeAndWait(runnable: Runnable) {
    if (EventQueue.isDispatchThread()) runnable.run() else EventQueue.invokeAndWait(runnable)
  }
  /**
   * No write lock is taken here, while the platform runs the computation under the write lock.
   */
  fun <T> runWriteAction(computation: () -> T): T = computation()
}

object ApplicationManager {
  private var application: Application? = null

  /**
   * Throws when no application is set, while the platform's returns null then.
   */
  @JvmStatic fun getApplication(): Application = application ?: error("application is not set up")

  @JvmStatic fun setApplication(app: Application) {
    application = app
  }
}

private object EdtDispatcher : CoroutineDispatcher() {
  /**
   * Any modality state in the context is ignored here, unlike the platform's EDT dispatcher.
   */
  override fun dispatch(context: CoroutineContext, block: Runnable) = EventQueue.invokeLater(block)
}

@Suppress("UnusedReceiverParameter")
val Dispatchers.EDT: CoroutineDispatcher get() = EdtDispatcher

class ModalityState private constructor(private val name: String) {
  override fun toString(): String = name

  companion object {
    private val ANY = ModalityState("ANY")
    private val NON_MODAL = ModalityState("NON_MODAL")
    @JvmStatic fun any(): ModalityState = ANY
    @JvmStatic fun nonModal(): ModalityState = NON_MODAL

    /** The stand-in shows no modal dialogs of its own, so the current state is the non-modal one. */
    @JvmStatic fun current(): ModalityState = NON_MODAL
  }

  /** Neither of the stand-in's two states is nested in the other. */
  fun dominates(anotherState: ModalityState): Boolean = false
}

class ModalityStateElement(val state: ModalityState) : AbstractCoroutineContextElement(Key) {
  companion object Key : CoroutineContext.Key<ModalityStateElement>
}

fun ModalityState.asContextElement(): CoroutineContext = ModalityStateElement(this)
