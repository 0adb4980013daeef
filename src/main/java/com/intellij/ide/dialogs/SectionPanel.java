package com.intellij.ide.dialogs;

import java.awt.LayoutManager;

import javax.swing.JPanel;

/** A product list entry with its group header. */
class SectionPanel extends JPanel {
  private final PluginListCellRenderer renderer;

  SectionPanel(PluginListCellRenderer renderer, LayoutManager layout) {
    super(layout);
    this.renderer = renderer;
  }
}
