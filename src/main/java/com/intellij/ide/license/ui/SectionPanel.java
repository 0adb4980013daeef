package com.intellij.ide.license.ui;

import com.intellij.ui.components.JBPanel;

/**
 * A section of a licence dialog page.
 */
class SectionPanel extends JBPanel<SectionPanel> {
}
