/*
 * Shows an action's presentation as a toolbar-style button made of an icon, a status label and a
 * shortened host text, and runs the action when the left button is released over it. The init
 * block copies text, icon and status from the Presentation once, then listens for their changes.
 * Mouse events update two flags, myRollover and myMouseDown. getPopState turns these flags into a
 * state, which drives both painting and the background color. updateShowState adds or removes the
 * host label, and its flag also blanks the background while the button is hovered or pressed.
 */
package com.jetbrains.thinclient.unattendedHost.controlCenter.ui

import com.intellij.icons.AllIcons
import com.intellij.ide.DataManager
import com.intellij.ide.HelpTooltip
import com.intellij.ide.ui.UISettings
import com.intellij.internal.statistic.collectors.fus.ui.persistence.ToolbarClicksCollector
import com.intellij.openapi.actionSystem.ActionButtonComponent
import com.intellij.openapi.actionSystem.ActionButtonComponent.*
import com.intellij.openapi.actionSystem.ActionPlaces
import com.intellij.openapi.actionSystem.ActionToolbar
import com.intellij.openapi.actionSystem.ActionUiKind
import com.intellij.openapi.actionSystem.AnAction
import com.intellij.openapi.actionSystem.AnActionEvent
import com.intellij.openapi.actionSystem.Presentation
import com.intellij.openapi.actionSystem.ex.ActionButtonLook
import com.intellij.openapi.actionSystem.ex.ActionUtil
import com.intellij.openapi.util.text.StringUtil
import com.intellij.openapi.wm.impl.customFrameDecorations.header.toolbar.getHeaderBackgroundColor
import com.intellij.ui.ExperimentalUI
import com.intellij.ui.JBColor
import com.intellij.ui.components.JBLabel
import com.intellij.util.ui.JBUI
import com.intellij.util.ui.accessibility.ScreenReader
import com.jetbrains.thinclient.unattendedHost.controlCenter.StatusLabelUpdate
import com.jetbrains.thinclient.unattendedHost.controlCenter.UnattendedHostMenuLabelAction
import java.awt.Color
import java.awt.Dimension
import java.awt.Graphics
import java.awt.Graphics2D
import java.awt.Insets
import java.awt.Rectangle
import java.awt.RenderingHints
import java.awt.event.MouseEvent
import java.awt.geom.RoundRectangle2D
import javax.swing.BorderFactory
import javax.swing.BoxLayout
import javax.swing.Icon
import javax.swing.JPanel
import org.jetbrains.annotations.Nls

/**
 * place decides whether mouse events from the child labels are forwarded to this panel, and it is
 * passed into the action event and the click statistics.
 */
class HostLabelDropdown(private val action: AnAction, private val place: String, private val presentation: Presentation) : JPanel(), ActionButtonComponent {
    internal val newUiBorders: Insets = JBUI.CurrentTheme.MainToolbar.Dropdown.borderInsets()

    /**
     * Tracks whether hostLabel is currently a child; it starts true because init adds hostLabel.
     */
    private var _shouldShow = true

    /**
     * Each child label forwards the mouse events it receives to the panel through
     * fixHoveringOnMainToolbar, so the panel's hover and press flags also follow the pointer over
     * the labels.
     */
    private val iconLabel = object : JBLabel(AllIcons.Debugger.Console) {
        override fun processMouseEvent(e: MouseEvent) {
            super.processMouseEvent(e)
            this@HostLabelDropdown.fixHoveringOnMainToolbar(e)
        }
    }
    private val hostLabel = object : JBLabel() {
        override fun processMouseEvent(e: MouseEvent) {
            super.processMouseEvent(e)
            this@HostLabelDropdown.fixHoveringOnMainToolbar(e)
        }
    }
    private val statusLabel = object : StatusLabel() {
        override fun processMouseEvent(e: MouseEvent) {
            super.processMouseEvent(e)
            this@HostLabelDropdown.fixHoveringOnMainToolbar(e)
        }
    }
    /**
     * Used only for old-UI background painting and theme updates.
     */
    private val look: ActionButtonLook = ActionButtonLook.SYSTEM_LOOK

    init {
        layout = BoxLayout(this, BoxLayout.X_AXIS)
        isOpaque = false
        border = BorderFactory.createEmptyBorder()

        if (ExperimentalUI.isNewUI()) {
            border = JBUI.Borders.emptyTop(3)
        }
        background = JBColor.PanelBackground
        // The panel takes keyboard focus only while a screen reader is active.
        isFocusable = ScreenReader.isActive()
        // Enabling mouse events lets processMouseEvent receive them even though no mouse listener
        // is registered.
        enableEvents(MouseEvent.MOUSE_EVENT_MASK)

        // The text goes through the text setter so that truncation and the tooltip apply; a null
        // text leaves the host label empty.
        presentation.getText()?.let {
            text = it
        }
        iconLabel.setIcon(presentation.icon)

        (presentation.getClientProperty(UnattendedHostMenuLabelAction.STATUS_KEY) as? StatusLabelUpdate)?.let { (kind, status) ->
            statusLabel.updateStatus(kind, status)
        }

        // Only the text, icon and status properties are handled, and new values of the wrong type
        // are ignored.
        presentation.addPropertyChangeListener {
            when (it.propertyName) {
                Presentation.PROP_TEXT -> (it.newValue as? String)?.let { value -> text = value }
                Presentation.PROP_ICON -> (it.newValue as? Icon)?.let { icon -> iconLabel.setIcon(icon) }
                // Status updates are published on the presentation under STATUS_KEY
                UnattendedHostMenuLabelAction.STATUS_KEY.toString() -> (it.newValue as? StatusLabelUpdate)?.let { (kind, status) ->
                    statusLabel.updateStatus(kind, status)
                }
            }
        }

        // Computed once here: no hover or focus exists yet, so the pop state is NORMAL and this
        // yields the named hover color.
        background = getBackgroundColor()

        // The child order is icon, status, host; updateShowState re-adds hostLabel at the end, so
        // this order is kept.
        add(iconLabel)
        add(statusLabel)
        add(hostLabel)
    }

    /**
     * Outside the main toolbar, child-label events do not reach the panel's hover and press
     * tracking.
     */
    private fun fixHoveringOnMainToolbar(e: MouseEvent) {
        if (this.place != ActionPlaces.MAIN_TOOLBAR) {
            return
        }
        this@HostLabelDropdown.processMouseEvent(e)
    }

    /**
     * Adds or removes the host label when the show state changes.
     */
    fun updateShowState(shouldShow: Boolean) {
        // Only real transitions change the children, so repeated calls with the same value never
        // add hostLabel twice or remove it when it is absent.
        if (shouldShow && !_shouldShow) {
            add(hostLabel)
        } else if (!shouldShow && _shouldShow) {
            remove(hostLabel)
        }

        _shouldShow = shouldShow
    }

    override fun paintComponent(g: Graphics) {
        if (ExperimentalUI.isNewUI()) {
            paintBackgroundNewUi(g)
        } else {
            look.paintBackground(g, this)
        }
    }

    /**
     * Nothing is painted in the NORMAL state; SELECTED, POPPED and PUSHED fill a rounded rectangle
     * over the whole panel. A copy of the Graphics carries the rendering hints and is disposed in
     * finally, so the caller's Graphics is left unchanged.
     */
    private fun paintBackgroundNewUi(g: Graphics) {
        val popState = getPopState()
        if (popState == NORMAL) {
            return
        }
        val bounds = Rectangle(size)
        val base = getBackgroundColor() ?: return
        val g2 = g.create() as Graphics2D
        try {
            g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON)
            g2.setRenderingHint(RenderingHints.KEY_STROKE_CONTROL, RenderingHints.VALUE_STROKE_NORMALIZE)
            val arc = JBUI.CurrentTheme.MainToolbar.Button.hoverArc().float
            g2.setColor(base)
            g2.fill(RoundRectangle2D.Float(
                bounds.x.toFloat(), bounds.y.toFloat(), bounds.width.toFloat(), bounds.height.toFloat(), arc, arc))
        } finally {
            g2.dispose()
        }
    }

    override fun updateUI() {
        if (ExperimentalUI.isNewUI()) {
            super.updateUI()
        } else {
            // look is not yet assigned while the superclass constructor runs
            look?.updateUI()
        }
    }

    /**
     * The getter returns the displayed text, not the value that was set: a 30-character name is
     * shown as its first 22 characters plus an ellipsis.
     */
    var text: String
        get() = hostLabel.text
        set(value) {
            updateToolTipText(value)

            hostLabel.text = StringUtil.first(value, 22, true)
        }

    /**
     * With IDE help tooltips off, the full text becomes a plain tooltip. With them on, the old
     * HelpTooltip is removed, and a new one is installed only for text longer than 19 characters,
     * so a 15-character name gets no tooltip.
     */
    private fun updateToolTipText(@Nls description: String) {
        if (UISettings.isIdeHelpTooltipEnabled()) {
            HelpTooltip.dispose(this)
        } else {
            toolTipText = description
            return
        }

        if (description.length <= 19) {
            return
        }

        if (!StringUtil.isNotEmpty(description)) {
            return
        }

        HelpTooltip().setDescription(description).installOn(this)
    }

    /**
     * Returns true for events to ignore: anything but the left button, or events with meta down
     * (AWT also reports meta down for right-button clicks).
     */
    private fun checkSkipPressForEvent(e: MouseEvent): Boolean {
        if (e.isMetaDown) {
            return true
        }
        val button = e.button
        return button != MouseEvent.BUTTON1
    }
    private var myRollover = false
    private var myMouseDown = false

    /**
     * The action runs only if its last update reports it as enabled and runnable in dumb mode and
     * the panel itself is enabled. After it runs, the click is recorded and the enclosing toolbar,
     * if any, refreshes its actions.
     */
    private fun performAction(e: MouseEvent) {
        val dataContext = DataManager.getInstance().getDataContext(this)
        val event =
            AnActionEvent.createEvent(dataContext, presentation, place, ActionUiKind.TOOLBAR, e)
        if (ActionUtil.lastUpdateAndCheckDumb(action, event, false) && isEnabled) {
            ActionUtil.performDumbAwareWithCallbacks(action, event) {
                actionPerformed(
                    event
                )
            }
            if (event.inputEvent is MouseEvent) {
                ToolbarClicksCollector.record(
                    action, place, e, event.dataContext
                )
            }
            ActionToolbar.findToolbarBy(this)?.updateActionsImmediately()
        }
    }

    /**
     * Hides any shown help tooltip before delegating to the action.
     */
    private fun actionPerformed(event: AnActionEvent) {
        HelpTooltip.hide(this)
        action.actionPerformed(event)
    }

    /**
     * A press marks the button as down, and the release fires the action only if the pointer is
     * still over the panel, so pressing and then dragging away cancels the click. Entered and
     * exited events update the hover flag whatever the button or enabled state.
     */
    override fun processMouseEvent(e: MouseEvent) {
        super.processMouseEvent(e)
        if (e.isConsumed) {
            return
        }
        val checkSkip = checkSkipPressForEvent(e)
        when (e.id) {
            MouseEvent.MOUSE_PRESSED -> {
                if (checkSkip) {
                    return
                }
                if (!isEnabled) {
                    return
                }
                myMouseDown = true
                repaint()
            }

            MouseEvent.MOUSE_RELEASED -> {
                if (checkSkip) {
                    return
                }
                if (!isEnabled) {
                    return
                }
                myMouseDown = false
                if (myRollover) {
                    performAction(e)
                }

                repaint()
            }

            MouseEvent.MOUSE_ENTERED -> {
                myRollover = true
                repaint()
            }

            MouseEvent.MOUSE_EXITED -> {
                myRollover = false
                repaint()
            }
        }
    }

    /**
     * For example, hovered with the button held and the panel enabled gives PUSHED, and hovered
     * alone gives POPPED. A disabled panel falls through to the focus check: SELECTED if it owns
     * focus, otherwise NORMAL.
     */
    override fun getPopState(): Int {
        if (myRollover) {
            if (myMouseDown && isEnabled) {
                return PUSHED
            } else if (isEnabled) {
                return POPPED
            }
        }
        return if (isFocusOwner) SELECTED else NORMAL
    }

    override fun getPreferredSize(): Dimension {
        // The width comes from the layout of the labels; the height is fixed at the toolbar's
        // default minimum button height.
        return Dimension(super.getPreferredSize().width, ActionToolbar.DEFAULT_MINIMUM_BUTTON_SIZE.height)
    }

    /**
     * For POPPED or PUSHED, this returns the header color for that state, or null when the host
     * label is hidden, which skips painting. Every other state gets the named hover color, which
     * falls back to the foreground color.
     */
    private fun getBackgroundColor(): Color? {
        val popState = getPopState()
        return if (popState == PUSHED || popState == POPPED) {
            // If we can't show anything - just show a transparent background
            if (!_shouldShow) null
            else getHeaderBackgroundColor(this, getPopState())
        } else JBColor.namedColor("MainToolbar.Button.hoverBackground", JBColor.foreground())
    }
}
