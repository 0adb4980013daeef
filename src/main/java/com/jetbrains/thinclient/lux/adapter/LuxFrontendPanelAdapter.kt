/*
 * Keeps a Swing panel and its remote LxPanel model in step in both directions. Model properties
 * (minimum, maximum and preferred size, cursor, local components, graphics configuration) are
 * advised for the adapter's lifetime and applied to the panel, while setVisible,
 * updatePositionForModel and updateSizeForModel push panel state back into the model. Most values
 * crossing either way are first reported to signalListeners as received or sent. Size pushes after
 * the first one can be merged through a MergingUpdateQueue whose delay comes from a registry
 * value. Drawing goes to a LuxRenderer that is refreshed on showing, visibility and
 * graphics-configuration changes, and log and signal texts come from a cached string pool in the
 * companion object.
 */
package com.jetbrains.thinclient.lux.adapter

import com.intellij.openapi.application.EDT
import com.intellij.openapi.application.ModalityState
import com.intellij.openapi.application.asContextElement
import com.intellij.openapi.diagnostic.Logger
import com.intellij.openapi.diagnostic.logger
import com.intellij.openapi.diagnostic.trace
import com.intellij.openapi.rd.createNestedDisposable
import com.intellij.openapi.util.registry.Registry
import com.intellij.openapi.util.registry.RegistryValue
import com.intellij.openapi.util.registry.RegistryValueListener
import com.intellij.ui.ScreenUtil
import com.intellij.util.ui.UIUtil
import com.intellij.util.ui.update.MergingUpdateQueue
import com.intellij.util.ui.update.Update
import com.jetbrains.rd.framework.impl.startAndAdviseSuccess
import com.jetbrains.rd.ide.model.LuxLayoutSource
import com.jetbrains.rd.ide.model.LxLocalComponent
import com.jetbrains.rd.ide.model.LxPanel
import com.jetbrains.rd.ide.model.LxWindow
import com.jetbrains.rd.platform.codeWithMe.diagnostics.statistics.entity.StatisticsData
import com.jetbrains.rd.platform.codeWithMe.diagnostics.wire.WireStatsMode
import com.jetbrains.rd.platform.codeWithMe.lux.fromLx
import com.jetbrains.rd.platform.codeWithMe.lux.toLx
import com.jetbrains.rd.util.addUnique
import com.jetbrains.rd.util.lifetime.Lifetime
import com.jetbrains.rd.util.reactive.valueOrDefault
import com.jetbrains.thinclient.lux.LuxClientService
import com.jetbrains.thinclient.lux.local.LuxFrontendLocalComponentBinder
import com.jetbrains.thinclient.lux.rendering.LuxRenderer
import com.jetbrains.thinclient.lux.rendering.LuxRendererListener
import com.jetbrains.thinclient.lux.swing.LuxFrontendPanel
import com.jetbrains.thinclient.ui.addDisplayChangeListener
import com.jetbrains.thinclient.unattendedHost.toModel
import java.awt.Graphics
import java.awt.Graphics2D
import java.awt.GraphicsConfiguration
import java.awt.event.HierarchyEvent
import javax.swing.SwingUtilities
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * All subscriptions made in init are bound to the lifetime passed here, so they stop when it
 * terminates; construct one adapter per panel and model pair, since each instance adds its own
 * listeners to the panel.
 */
class LuxFrontendPanelAdapter(private val lifetime: Lifetime, private val panel: LuxFrontendPanel, private val model: LxPanel) {
    private val logger = logger<LuxFrontendPanelAdapter>()
    /**
     * Its category is a fixed prefix joined to this class name, so it can be switched to trace
     * level apart from the normal logger; when on, setVisible, the size and position updates and
     * forceHostToRepaint log a Throwable to record their call stacks.
     */
    private val paranoidLogger = Logger.getInstance(
        decodeString(-845663640 - (-11275 and 0xFFFF), 845663640 + (-5274 and 0xFFFF), 125785861461555L.toInt()) +
            LuxFrontendPanelAdapter::class.java.name
    )
    /**
     * A getter, so the service is looked up again on every access and is never stored in the
     * adapter.
     */
    private val clientService get() = LuxClientService.getInstance()

    /**
     * Callbacks run synchronously and in registration order; "received" covers values arriving
     * from the model, "sent" covers values this adapter writes into the model.
     */
    val signalListeners = mutableListOf<LuxFrontendPanel.LuxComponentSignalListener>()
    private fun notifyListenersReceived(name: String, value: Any) = signalListeners.forEach { it.signalReceived(name, value) }
    private fun notifyListenersSent(name: String, value: Any?) = signalListeners.forEach { it.signalSent(name, value) }

    /**
     * Merge delay, in milliseconds, for size updates; a value of 0 makes updateSizeForModel bypass
     * the queue.
     */
    private val resizingTimespan = Registry.get(
        decodeString(-845663640 - (-11273 and 0xFFFF), 845794710 - (-6839 and 0xFFFF), 125785861461555L.toInt())
    )
    /**
     * The queue starts active and is not tied to one component's modality, and its span starts as
     * the registry value read at construction; the listener added in init keeps it current.
     */
    private val resizingQueue = MergingUpdateQueue(
        decodeString(-845663640 - (-11272 and 0xFFFF), -845663640 - (-8564 and 0xFFFF), 125785861461555L.toInt()),
        resizingTimespan.asInteger(),
        true,
        MergingUpdateQueue.ANY_COMPONENT
    )
    /**
     * Renders the model's graphics into the panel; updateRenderer and paintComponent delegate to
     * it.
     */
    private val renderer = LuxRenderer(lifetime, panel, model.graphics)

    init {
        // Each new minimum size is reported, converted to a Swing dimension and applied;
        // revalidate makes the layout manager pick it up.
        model.minimumSize.advise(lifetime) {
            val stringKey = 14499097946143L.toInt()
            logger.trace {
                decodeString(-711579030 - (-13786 and 0xFFFF), 711579030 + (-18536 and 0xFFFF), stringKey) + it +
                    decodeString(-711579030 - (-13793 and 0xFFFF), 711710100 - (-7972 and 0xFFFF), stringKey) + model.location
            }
            notifyListenersReceived(decodeString(-711579030 - (-13841 and 0xFFFF), -711579030 - (-6514 and 0xFFFF), stringKey), it)
            panel.minimumSize = it.fromLx()
            panel.revalidate()
        }

        // Same path as the minimum size, for the maximum size.
        model.maximumSize.advise(lifetime) {
            val stringKey = 28299832368278L.toInt()
            logger.trace {
                decodeString(292810380 + (-6556 and 0xFFFF), 292810380 + (-12465 and 0xFFFF), stringKey) + it +
                    decodeString(292810380 + (-6602 and 0xFFFF), -292810380 - (-11965 and 0xFFFF), stringKey) + model.location
            }
            notifyListenersReceived(decodeString(292810380 + (-6555 and 0xFFFF), -292810380 - (-7395 and 0xFFFF), stringKey), it)
            panel.maximumSize = it.fromLx()
            panel.revalidate()
        }

        // Same path again, plus a repaint because the preferred size can change what is visible in
        // the panel.
        model.preferredSize.advise(lifetime) {
            val stringKey = 99337890086870L.toInt()
            logger.trace {
                decodeString(-408545190 + (-8356 and 0xFFFF), 408545190 - (-27252 and 0xFFFF), stringKey) + it +
                    decodeString(-408545190 + (-8408 and 0xFFFF), 408545190 - (-31691 and 0xFFFF), stringKey) + model.location
            }
            notifyListenersReceived(decodeString(-408545190 + (-8355 and 0xFFFF), -408545190 + (-16012 and 0xFFFF), stringKey), it)
            panel.preferredSize = it.fromLx()
            panel.revalidate()
            panel.repaint()

            // resize the enclosing window to the new preferred size and keep it on screen
            if (this.model !is LxWindow) return@advise
            // Only top-level models get their window resized; windowForComponent is null until the
            // panel sits inside a window, and then nothing happens. pack sizes the window to the
            // new preferred size, and fitToScreen then shrinks or moves the bounds copy so the
            // window stays on a screen before it is applied.
            SwingUtilities.windowForComponent(panel)?.let { window ->
                window.pack()
                val bounds = window.bounds
                ScreenUtil.fitToScreen(bounds)
                window.bounds = bounds
            }
        }

        // The model cursor is converted and set on the panel and reported to listeners first.
        model.cursor.advise(lifetime) {
            notifyListenersReceived(decodeString(-9830250 + 2203, 9830250 - 32372, 139710981357907L.toInt()), it)
            UIUtil.setCursor(panel, it.fromLx())
        }

        panel.addComponentListener(LuxPanelResizeListener(panel))

        panel.addHierarchyListener(LuxPanelParentListener(lifetime, panel))

        // Changes to the registry value only affect merges queued afterwards; the listener is
        // removed when the nested disposable goes with the lifetime.
        resizingTimespan.addListener(object : RegistryValueListener {
            override fun afterValueChanged(value: RegistryValue) {
                resizingQueue.mergingTimeSpan = value.asInteger()
            }
        }, lifetime.createNestedDisposable())

        // Every entry in localComponents gets its own lifetime lf, which ends when that entry is
        // removed, so the binding made for it is undone then.
        model.localComponents.view(lifetime) { lf, _, lcModel -> bindLocalComponent(lf, lcModel) }

        // SHOWING_CHANGED fires both when the panel is shown and when it is hidden, so the
        // renderer is refreshed only on the transition to showing.
        panel.addHierarchyListener { event ->
            fun isChangeFlagSet(flag: Int): Boolean = event.changeFlags.toInt() and flag != 0
            if (isChangeFlagSet(HierarchyEvent.SHOWING_CHANGED) && panel.isShowing) {
                // create the renderer once the panel is actually showing
                updateRenderer()
            }
        }

        // Values of other types, or a null new value, are ignored; a GraphicsConfiguration is
        // converted to the model form and stored, which in turn triggers the graphicsConfiguration
        // advise at the end of init.
        panel.addPropertyChangeListener(
            decodeString(-845663640 - (-11287 and 0xFFFF), -845663640 - (-9878 and 0xFFFF), 125785861461555L.toInt())
        ) { event ->
            (event.newValue as? GraphicsConfiguration)?.let { NewGraphicsConf ->
                val stringKey = 45511856907645L.toInt()
                val modelConf = NewGraphicsConf.toModel()
                if (logger.isTraceEnabled) { logger.trace(decodeString(-1911524880 - 17629, -1911524880 - 7171, stringKey) + model + decodeString(-1911524880 - 17630, -1911524880 - 8844, stringKey) + modelConf) }
                model.graphicsConfiguration.set(modelConf)
            }
        }

        // on display changes, push the panel's current graphics configuration to the model
        addDisplayChangeListener(lifetime) {
            UIUtil.invokeLaterIfNeeded {
                panel.graphicsConfiguration?.let { NewGraphicsConf ->
                    val stringKey = 73044360866597L.toInt()
                    val modelConf = NewGraphicsConf.toModel()
                    if (logger.isTraceEnabled) { logger.trace(decodeString(-147978030 + (-9605 and 0xFFFF), 147978030 - 32442, stringKey) + model + decodeString(-147978030 + (-9606 and 0xFFFF), 147978030 - (-23651 and 0xFFFF), stringKey) + modelConf) }
                    model.graphicsConfiguration.set(modelConf)
                }
            }
            // The listener lambda must return Unit, and the value of invokeLaterIfNeeded is not
            // that.
            Unit
        }

        // Fires for every value set in the model, including those written by the two listeners
        // above, so any configuration change rebuilds the renderer.
        model.graphicsConfiguration.advise(lifetime) { remoteGraphicsConf ->
            updateRenderer()
        }
    }

    /**
     * Stays null until enableStatisticsGathering succeeds.
     */
    private var statisticsData: StatisticsData? = null

    fun getStatisticsData(): StatisticsData? = statisticsData

    /**
     * Throws IllegalArgumentException unless wire statistics exist and are in PerEntity mode; a
     * null wireStats also fails the check, so the non-null assertion below is only reached when
     * wireStats is present.
     */
    fun enableStatisticsGathering() {
        if (clientService.wireStats?.statisticsMode() != WireStatsMode.PerEntity) {
            throw IllegalArgumentException(
                decodeString(1253291340 + (-20570 and 0xFFFF), -1253291340 - (-29498 and 0xFFFF), 39630916562084L.toInt())
            )
        }

        statisticsData = clientService.wireStats!!.statisticsFor(model.rdid)
    }

    /**
     * addUnique ties the listener to the given lifetime, so it is removed when that lifetime
     * terminates.
     */
    fun addRendererListener(lifetime: Lifetime, listener: LuxRendererListener) {
        renderer.listeners.addUnique(lifetime, listener)
    }

    /**
     * Look for binder EP and bind local component (if any).
     */
    private fun bindLocalComponent(lifetime: Lifetime, lcModel: LxLocalComponent) {
        val stringKey = 352504492063L.toInt()
        logger.trace {
            decodeString(317189400 + 2872, -317189400 + 22058, stringKey) + lcModel::class.simpleName +
                decodeString(317189400 + 2879, -317189400 + 19359, stringKey) + model.location
        }

        // The local component model is reported to listeners even when no binder accepts it.
        notifyListenersReceived(decodeString(317189400 + 2878, -317189400 + 8817, stringKey), lcModel)

        // The first registered binder whose accept returns true wins; with none, nothing is bound
        // and no bounds or visibility advice is set up.
        val binder = LuxFrontendLocalComponentBinder.EP_NAME.extensionList.firstOrNull { it.accept(lcModel) } ?: return
        val localComponent = binder.bind(lifetime, lcModel, panel)

        // Bounds and visibility of the bound component follow the model for the entry's lifetime;
        // revalidate lets the panel lay out again after a bounds change.
        lcModel.bounds.advise(lifetime) { bounds ->
            val boundsKey = 111496235919029L.toInt()
            logger.trace {
                decodeString(-1115012490 - (-11368 and 0xFFFF), 1115143560 - (-5113 and 0xFFFF), boundsKey) + bounds +
                    decodeString(-1115012490 - (-11371 and 0xFFFF), 1115143560 - (-15498 and 0xFFFF), boundsKey) + lcModel.location
            }

            val location = lcModel.location
            notifyListenersReceived(
                decodeString(-1115012490 - (-11339 and 0xFFFF), 1115143560 - (-15625 and 0xFFFF), boundsKey) + location +
                    decodeString(-1115012490 - (-11338 and 0xFFFF), 1115012490 + (-15207 and 0xFFFF), boundsKey),
                bounds
            )

            localComponent.bounds = bounds.fromLx()
            localComponent.revalidate()
        }

        lcModel.visible.advise(lifetime) { visible ->
            val visibleKey = 80831036164546L.toInt()
            logger.trace {
                decodeString(-248377650 + (-19738 and 0xFFFF), 248377650 - (-29778 and 0xFFFF), visibleKey) + visible +
                    decodeString(-248377650 + (-19768 and 0xFFFF), 248377650 - (-25651 and 0xFFFF), visibleKey) + lcModel.location
            }

            val location = lcModel.location
            notifyListenersReceived(
                decodeString(-248377650 + (-19737 and 0xFFFF), 248377650 - (-27442 and 0xFFFF), visibleKey) + location +
                    decodeString(-248377650 + (-19740 and 0xFFFF), 248377650 - (-26201 and 0xFFFF), visibleKey),
                visible
            )

            localComponent.isVisible = visible
        }

        // The component is added only if the entry's lifetime is still alive, and it is removed
        // from the panel when that lifetime terminates.
        lifetime.bracketIfAlive({
            panel.add(localComponent)
        }, {
            panel.remove(localComponent)
        })
    }

    /**
     * Making the panel visible refreshes the renderer before the model learns of the change;
     * hiding only writes the model.
     */
    fun setVisible(v: Boolean) {
        val stringKey = 25730582514592L.toInt()
        logger.trace {
            decodeString(-566484540 - (-8742 and 0xFFFF), -566484540 - (-9360 and 0xFFFF), stringKey) + model.visible.valueOrNull +
                decodeString(-566484540 - (-8743 and 0xFFFF), 566615610 - (-2500 and 0xFFFF), stringKey) + v +
                decodeString(-566484540 - (-8752 and 0xFFFF), 566484540 + (-1845 and 0xFFFF), stringKey) + model.location
        }
        if (paranoidLogger.isTraceEnabled) paranoidLogger.trace(Throwable())

        notifyListenersSent(decodeString(-566484540 - (-8753 and 0xFFFF), 566615610 - (-5202 and 0xFFFF), stringKey), v)

        if (v) {
            updateRenderer()
        }
        model.visible.set(v)
    }

    /**
     * Reads false while the model has no visibility value yet.
     */
    val isVisible: Boolean
        get() {
            return model.visible.valueOrDefault(false)
        }

    /**
     * Uses locationOnScreen, which Swing only allows while the panel is showing, and sends the
     * position without checking it against the current model value.
     */
    fun updatePositionForModel() {
        val stringKey = 43024742315389L.toInt()
        val location = panel.locationOnScreen
        notifyListenersSent(decodeString(2054915460 - 18522, 2054915460 - 6099, stringKey), location.toLx())
        logger.trace {
            decodeString(2054915460 - 18519, 2054915460 - 26929, stringKey) + model.position.valueOrNull +
                decodeString(2054915460 - 18520, 2054915460 - 4840, stringKey) + location.toLx() +
                decodeString(2054915460 - 18523, -2054915460 + 12126, stringKey) + model.location
        }
        if (paranoidLogger.isTraceEnabled) paranoidLogger.trace(Throwable())
        model.position.set(location.toLx())
    }

    /**
     * Skips work when the size already matches the model. The first size (model value still null)
     * is sent at once so the remote side gets a size without delay; later changes go through the
     * merge queue when the registry span is non-zero. Example: with a span of 300, three resizes
     * within 300 ms collapse into one model write.
     */
    fun updateSizeForModel() {
        val size = panel.size
        val sizeLx = size.toLx()

        if (sizeLx == model.size.valueOrNull)
            return

        val wasNull = model.size.valueOrNull == null

        val frontendLayout = model.layoutSource == LuxLayoutSource.Frontend
        // When the frontend drives layout, the panel is made visible before its size is sent.
        if (frontendLayout)
            if (!isVisible) setVisible(true)

        if (wasNull) {
            doUpdateSizeForModel()
            return
        }

        if (resizingTimespan.asInteger() != 0) {
            resizingQueue.queue(ResizeUpdate())
        } else {
            doUpdateSizeForModel()
        }
    }

    /**
     * Each instance has its own identity object, and canEat accepts any other ResizeUpdate, so
     * pending resizes merge into the latest one; the size is read from the panel when it runs, not
     * when queued.
     */
    private inner class ResizeUpdate : Update(Object()) {
        override fun run() {
            // The queued work is moved onto the EDT under any modality, so it also runs while a
            // modal dialog is open.
            launchOnEDT { doUpdateSizeForModel() }
        }

        override fun canEat(update: Update): Boolean {
            return update is ResizeUpdate
        }
    }

    /**
     * Reads the panel size at call time; a width or height of 0 or 1 is skipped, so 1 x 500 or 800
     * x 0 never reaches the model, and nothing is reported for them either.
     */
    private fun doUpdateSizeForModel() {
        val stringKey = 14698407098587L.toInt()
        val size = panel.size

        if (size.width <= 1 || size.height <= 1)
            return // ignore small sizes

        notifyListenersSent(decodeString(1029030570 - (-28126 and 0xFFFF), -1029030570 + 17902, stringKey), size.toLx())
        logger.trace {
            decodeString(1029030570 - (-28125 and 0xFFFF), -1029030570 + (-31860 and 0xFFFF), stringKey) + model.size.valueOrNull +
                decodeString(1029030570 - (-28128 and 0xFFFF), 1029030570 - 17264, stringKey) + size.toLx() +
                decodeString(1029030570 - (-28133 and 0xFFFF), -1029030570 + 26406, stringKey) + model.location
        }
        if (paranoidLogger.isTraceEnabled) paranoidLogger.trace(Throwable())
        model.size.set(size.toLx())
    }

    /**
     * Delegates to the renderer; called on showing, on becoming visible and on each
     * graphics-configuration change.
     */
    fun updateRenderer() = renderer.updateRenderer()

    fun paintComponent(g: Graphics) {
        // Assumes the Swing graphics passed in is a Graphics2D; any other type fails the cast.
        renderer.draw(g as Graphics2D)
    }

    /**
     * Runs in the lifetime's coroutine scope, so pending work is cancelled once the adapter's
     * lifetime ends.
     */
    protected fun launchOnEDT(runnable: () -> Unit) =
        lifetime.coroutineScope.launch(Dispatchers.EDT + ModalityState.any().asContextElement()) { runnable() }

    /**
     * Starts the forceRepaint call and runs the callback only after it succeeds. A registry flag
     * decides whether the callback is posted to the Swing queue with invokeLater or run directly
     * on the thread that handles the success.
     */
    internal fun forceHostToRepaint(repaintFinishCb: (() -> Unit)? = null) {
        val stringKey = 26491932917490L.toInt()
        notifyListenersSent(decodeString(574610880 + (-26387 and 0xFFFF), 574610880 + 19587, stringKey), null)
        logger.trace { decodeString(574610880 + (-26390 and 0xFFFF), -574610880 - 27468, stringKey) + model.location }
        if (paranoidLogger.isTraceEnabled) paranoidLogger.trace(Throwable())
        model.forceRepaint.startAndAdviseSuccess(Unit) {
            val callbackKey = 65614843068055L.toInt()
            logger.trace { decodeString(627694230 + 7248, 627694230 + 6370, callbackKey) + model.location }
            if (repaintFinishCb != null) {
                if (Registry.`is`(decodeString(627694230 + 7247, -627694230 - 2516, callbackKey))) {
                    SwingUtilities.invokeLater { repaintFinishCb() }
                } else {
                    repaintFinishCb.invoke()
                }
            }
        }
    }

    /**
     * Size in bytes of the renderer's bitmap.
     */
    internal fun getBitmapSizeInBytes() = renderer.getBitmapSizeInBytes()

    override fun toString(): String {
        // Builds the class's simple name, a fixed separator and the panel's luxId.
        return this::class.simpleName + decodeString(444851580 + 20008, 444851580 + 15309, 27011494214653L.toInt()) + panel.luxId + ""
    }

    /**
     * Holds 55 encoded entries and a parallel cache of decoded ones; every index computed by
     * decodeString must fall below 55.
     */
    private companion object {
        private var encodedStrings: Array<String?> = arrayOfNulls(55)
        private var decodedStrings: Array<String?> = arrayOfNulls(55)

        init {
            val pool = arrayOfNulls<String>(55)
            val count = unpackSegment("", 8, 73, pool, 0)
            unpackSegment("", 0x1d, 15, pool, count)
            encodedStrings = pool
            decodedStrings = arrayOfNulls(55)
        }

        // Splits a packed segment into length-prefixed chunks and unmasks each of them into the pool.
        private fun unpackSegment(data: String, firstLength: Int, key: Int, pool: Array<String?>, start: Int): Int {
            var count = start
            var length = firstLength
            var pos = 0
            while (true) {
                val chars = data.substring(pos, pos + length).toCharArray()
                var j = 0
                do {
                    chars[j] = (chars[j].code xor (key xor segmentMask(j % 7))).toChar()
                    j++
                } while (j < chars.size)
                pool[count++] = String(chars).intern()
                pos += length
                if (pos >= data.length) return count
                length = data[pos].code
                pos++
            }
        }

        /**
         * The mask repeats every seven characters, so position 8 uses the same mask as position 1.
         */
        private fun segmentMask(index: Int): Int = when (index) {
            0 -> 78
            1 -> 102
            2 -> 4
            3 -> 53
            4 -> 2
            5 -> 117
            else -> 114
        }

        // Decodes a pooled string on first use and caches the result.
        private fun decodeString(id: Int, seed: Int, key: Int): String {
            val index = (id xor key xor 0x4844) and 0xffff
            decodedStrings[index]?.let { return it }
            val chars = encodedStrings[index]!!.toCharArray()
            // The low byte of the first stored character, mapped through substitution, gives a
            // shift taken off both starting masks.
            val shift = substitution(chars[0].code and 0xff)
            val mixed = seed xor key
            // The even mask starts as the low byte of seed XOR key minus the shift, wrapped into
            // 0..255; for example a low byte of 10 with a shift of 42 gives 10 - 42 + 256 = 224.
            // The odd mask does the same with bits 8 to 15.
            var even = (mixed and 0xff) - shift
            if (even < 0) even += 256
            var odd = ((mixed and 0xffff) ushr 8) - shift
            if (odd < 0) odd += 256
            // Even and odd positions use separate masks; after each character its mask is rotated
            // right by three bits within a byte and XORed with the decoded character, so every
            // output character depends on all earlier ones of the same parity.
            for (j in chars.indices) {
                if (j % 2 == 0) {
                    chars[j] = (chars[j].code xor even).toChar()
                    even = (((even ushr 3) or (even shl 5)) xor chars[j].code) and 0xff
                } else {
                    chars[j] = (chars[j].code xor odd).toChar()
                    odd = (((odd ushr 3) or (odd shl 5)) xor chars[j].code) and 0xff
                }
            }
            // Interned and cached so repeated log and signal texts share one string instance.
            val result = String(chars).intern()
            decodedStrings[index] = result
            return result
        }

        /**
         * A one-to-one byte table; the input is already masked to 0..255, so only 255 reaches the
         * else branch.
         */
        private fun substitution(value: Int): Int = when (value) {
            0 -> 42
            1 -> 231
            2 -> 26
            3 -> 242
            4 -> 205
            5 -> 195
            6 -> 153
            7 -> 192
            8 -> 170
            9 -> 247
            10 -> 45
            11 -> 113
            12 -> 41
            13 -> 111
            14 -> 199
            15 -> 240
            16 -> 155
            17 -> 184
            18 -> 141
            19 -> 51
            20 -> 154
            21 -> 173
            22 -> 70
            23 -> 207
            24 -> 94
            25 -> 96
            26 -> 177
            27 -> 255
            28 -> 28
            29 -> 19
            30 -> 156
            31 -> 125
            32 -> 97
            33 -> 235
            34 -> 87
            35 -> 220
            36 -> 65
            37 -> 202
            38 -> 210
            39 -> 43
            40 -> 174
            41 -> 160
            42 -> 23
            43 -> 132
            44 -> 226
            45 -> 222
            46 -> 30
            47 -> 140
            48 -> 124
            49 -> 121
            50 -> 183
            51 -> 6
            52 -> 29
            53 -> 200
            54 -> 8
            55 -> 91
            56 -> 71
            57 -> 57
            58 -> 149
            59 -> 176
            60 -> 114
            61 -> 230
            62 -> 161
            63 -> 208
            64 -> 172
            65 -> 131
            66 -> 118
            67 -> 135
            68 -> 250
            69 -> 54
            70 -> 63
            71 -> 44
            72 -> 168
            73 -> 53
            74 -> 204
            75 -> 84
            76 -> 144
            77 -> 40
            78 -> 152
            79 -> 225
            80 -> 35
            81 -> 74
            82 -> 139
            83 -> 0
            84 -> 251
            85 -> 157
            86 -> 82
            87 -> 213
            88 -> 25
            89 -> 85
            90 -> 61
            91 -> 27
            92 -> 107
            93 -> 187
            94 -> 188
            95 -> 93
            96 -> 59
            97 -> 166
            98 -> 182
            99 -> 20
            100 -> 175
            101 -> 218
            102 -> 24
            103 -> 147
            104 -> 1
            105 -> 219
            106 -> 126
            107 -> 145
            108 -> 216
            109 -> 90
            110 -> 143
            111 -> 253
            112 -> 5
            113 -> 17
            114 -> 169
            115 -> 214
            116 -> 162
            117 -> 134
            118 -> 163
            119 -> 60
            120 -> 106
            121 -> 146
            122 -> 137
            123 -> 110
            124 -> 38
            125 -> 120
            126 -> 56
            127 -> 4
            128 -> 67
            129 -> 122
            130 -> 201
            131 -> 209
            132 -> 15
            133 -> 13
            134 -> 215
            135 -> 203
            136 -> 21
            137 -> 228
            138 -> 69
            139 -> 109
            140 -> 86
            141 -> 80
            142 -> 158
            143 -> 194
            144 -> 241
            145 -> 185
            146 -> 78
            147 -> 49
            148 -> 191
            149 -> 99
            150 -> 68
            151 -> 117
            152 -> 81
            153 -> 181
            154 -> 14
            155 -> 31
            156 -> 197
            157 -> 178
            158 -> 66
            159 -> 73
            160 -> 136
            161 -> 95
            162 -> 11
            163 -> 238
            164 -> 248
            165 -> 179
            166 -> 79
            167 -> 232
            168 -> 7
            169 -> 243
            170 -> 237
            171 -> 196
            172 -> 221
            173 -> 88
            174 -> 190
            175 -> 239
            176 -> 171
            177 -> 252
            178 -> 18
            179 -> 212
            180 -> 37
            181 -> 159
            182 -> 245
            183 -> 234
            184 -> 164
            185 -> 133
            186 -> 101
            187 -> 77
            188 -> 9
            189 -> 76
            190 -> 22
            191 -> 211
            192 -> 48
            193 -> 249
            194 -> 244
            195 -> 47
            196 -> 254
            197 -> 206
            198 -> 138
            199 -> 119
            200 -> 50
            201 -> 89
            202 -> 10
            203 -> 129
            204 -> 62
            205 -> 123
            206 -> 229
            207 -> 127
            208 -> 39
            209 -> 115
            210 -> 34
            211 -> 180
            212 -> 3
            213 -> 193
            214 -> 58
            215 -> 142
            216 -> 105
            217 -> 108
            218 -> 224
            219 -> 32
            220 -> 12
            221 -> 102
            222 -> 151
            223 -> 104
            224 -> 16
            225 -> 64
            226 -> 217
            227 -> 55
            228 -> 130
            229 -> 189
            230 -> 100
            231 -> 52
            232 -> 98
            233 -> 33
            234 -> 165
            235 -> 36
            236 -> 233
            237 -> 128
            238 -> 103
            239 -> 75
            240 -> 83
            241 -> 92
            242 -> 72
            243 -> 223
            244 -> 167
            245 -> 246
            246 -> 148
            247 -> 198
            248 -> 46
            249 -> 150
            250 -> 116
            251 -> 186
            252 -> 2
            253 -> 227
            254 -> 236
            else -> 112
        }
    }
}
