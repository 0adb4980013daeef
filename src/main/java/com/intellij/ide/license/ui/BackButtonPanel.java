package com.intellij.ide.license.ui;

import com.intellij.icons.AllIcons;
import com.intellij.ide.dialogs.BaseHelpAction;
import com.intellij.ide.dialogs.DialogContext;
import com.intellij.ide.session.BannerModel;
import com.intellij.ide.session.GroupMarker;
import com.intellij.openapi.Disposable;
import com.intellij.openapi.util.Disposer;
import com.intellij.ui.JBColor;
import com.intellij.ui.components.JBPanel;
import com.intellij.util.ui.JBUI;
import com.jetbrains.codeWithMe.model.ReflectionHelper;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.function.Consumer;

import javax.swing.GroupLayout;
import javax.swing.JButton;
import javax.swing.JComponent;

import org.jetbrains.annotations.NotNull;

/**
 * {@link BackButtonPanel} implements <code>Back</code> button.
 */
class BackButtonPanel extends BasePanel<GroupMarker> implements Lifecycle {
  @NotNull
  private final JComponent headerComponent;

  @NotNull
  private final JComponent bodyComponent;

  @NotNull
  private final DialogContext controller;

  @NotNull
  private final Disposable disposable;

  BackButtonPanel(@NotNull final GroupMarker group,
                  @NotNull short height,
                  char width,
                  @NotNull final DialogContext controller,
                  int minimumHeight) throws IllegalAccessException {
    super(keyOf(height, width, minimumHeight) ^ 0xBF85520D559L,
          (BaseHelpAction)ReflectionHelper.field(-7694642808396877615L, keyOf(height, width, minimumHeight)).get(null),
          group);
    long key = keyOf(height, width, minimumHeight);
    long key1 = key ^ 0x1953704A137EL;
    long key2 = key ^ 0x5D8AB252B114L;
    long key3 = key ^ 0x3F9B4D1A047DL;
    long key4 = key ^ 0x367D3224EE8DL;
    try {
      final Object[] headerArguments = ReflectionHelper.args(key1);
      final Method headerFactory = ReflectionHelper.method(-7781198384366619146L, key);
      final JComponent header;
      try {
        header = (JComponent)headerFactory.invoke(null, headerArguments);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      this.headerComponent = header;
      final Object[] bodyArguments = ReflectionHelper.args(key2);
      final Method bodyFactory = ReflectionHelper.method(-7781109331243739345L, key);
      final JComponent body;
      try {
        body = (JComponent)bodyFactory.invoke(null, bodyArguments);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      this.bodyComponent = body;
      this.disposable = Disposer.newDisposable();
      this.controller = controller;
      ((JComponent)ReflectionHelper.field(-7781270252102445108L, key).get(this)).setBorder(JBUI.Borders.empty(8, 40, 0, 40));
      ((JComponent)ReflectionHelper.field(-7711218277609049319L, key).get(this)).setBorder(JBUI.Borders.empty(0, 4));

      // Layout panel.
      final GroupLayout layout = new GroupLayout(this);
      this.setLayout(layout);
      final GroupLayout.SequentialGroup horizontal = layout.createSequentialGroup();
      final GroupLayout.SequentialGroup vertical = layout.createSequentialGroup();
      layout.setHorizontalGroup(horizontal);
      layout.setVerticalGroup(vertical);

      // Run the two initializers resolved by id for this panel.
      final Object[] firstArguments = ReflectionHelper.args(key3);
      final Method firstInitializer = ReflectionHelper.method(-7711185588589120737L, key);
      try {
        firstInitializer.invoke(this, firstArguments);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      final Object[] secondArguments = ReflectionHelper.args(key4);
      final Method secondInitializer = ReflectionHelper.method(-7711098553286825703L, key);
      try {
        secondInitializer.invoke(this, secondArguments);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }

      horizontal.addGap(JBUI.scale(4)).addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                                                  .addComponent(((JComponent)ReflectionHelper.field(-7781270252102445108L, key).get(this)))
                                                  .addComponent(((JComponent)ReflectionHelper.field(-7711218277609049319L, key).get(this)))).addGap(JBUI.scale(4));
      vertical.addComponent(((JComponent)ReflectionHelper.field(-7781270252102445108L, key).get(this)), -1, -1, -2)
        .addComponent(((JComponent)ReflectionHelper.field(-7711218277609049319L, key).get(this)));
    }
    catch (Throwable t) {
      throw rethrow(t);
    }
  }

  @Override
  void refresh(short height, char width, int minimumHeight) {
  }

  @Override
  public void removeNotify() {
    try {
      Disposer.dispose(((Disposable)ReflectionHelper.field(-5082656238170999818L, 97814592928503L).get(this)));
      super.removeNotify();
    }
    catch (Throwable t) {
      throw rethrow(t);
    }
  }

  @Override
  public void performAction(short height, char width, int minimumHeight) {
    try {
      final long potentiallySignedKey = (long)height << 48 | (long)width << 48 >>> 16 | (long)minimumHeight << 32 >>> 32;
      long key = potentiallySignedKey ^ 0x2CDE40303945L;
      final GroupMarker group = (GroupMarker)ReflectionHelper.field(8408635203432028207L, potentiallySignedKey).get(this);
      final Object[] arguments = ReflectionHelper.args(key);
      final Method action = ReflectionHelper.method(8458240000876099011L, potentiallySignedKey);
      try {
        action.invoke(group, arguments);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    }
    catch (Throwable t) {
      throw rethrow(t);
    }
  }

  @NotNull
  private static JComponent createPanel(long key) {
    try {
      final long potentiallySignedKey = key;
      key = key ^ 0x3A94B3C3F81L;
      int height = (int)(key >>> 48);
      int width = (int)(key << 16 >>> 48);
      int minimumHeight = (int)(key << 32 >>> 32);
      final int flag = BannerFlags.current();
      final Object[] arguments = ReflectionHelper.args((short)height, (char)width, minimumHeight);
      final Method factory = ReflectionHelper.method(-8768073140487846872L, potentiallySignedKey);
      final JBPanel panel;
      try {
        panel = (JBPanel)factory.invoke(null, arguments);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      if (potentiallySignedKey < 0L) return panel;
      if (flag != 0) panel.setVisible(false);
      return panel;
    }
    catch (Throwable t) {
      throw rethrow(t);
    }
  }

  /**
   * Builds the <code>back</code> button.
   */
  private void buildBackButton(long key) {
    try {
      final long potentiallySignedKey = key;
      key = key ^ 0x6033410F294CL;
      final GroupMarker group = (GroupMarker)ReflectionHelper.field(-7975552668425716273L, potentiallySignedKey).get(this);
      final Object[] arguments = ReflectionHelper.args(ReflectionHelper.field(-7976367356995403604L, potentiallySignedKey).get(null), key, (Consumer<Runnable>)(e) -> {
        try {
          long key2 = 104467996199075L;
          long key3 = key2 ^ 0x120BDB1A649BL;
          long key4 = key2 ^ 0x675C0C861438L;
          ((JComponent)ReflectionHelper.field(-3757126379874564077L, key2).get(this)).removeAll();
          final GroupLayout layout = new GroupLayout(((JComponent)ReflectionHelper.field(-3757126379874564077L, key2).get(this)));
          final int flag = BannerFlags.current();
          ((JComponent)ReflectionHelper.field(-3757126379874564077L, key2).get(this)).setLayout(layout);
          final GroupLayout.SequentialGroup horizontalGroup = layout.createSequentialGroup();
          final GroupLayout.SequentialGroup verticalGroup = layout.createSequentialGroup();
          layout.setHorizontalGroup(horizontalGroup);
          layout.setVerticalGroup(verticalGroup);
          if (flag != 0 && e == null) {
            ((JComponent)ReflectionHelper.field(-3757126379874564077L, key2).get(this)).setVisible(false);
          }
          else {
            if (flag != 0) {
              ((JComponent)ReflectionHelper.field(-3757126379874564077L, key2).get(this)).setVisible(true);
            }
            final Object[] textArguments =
              ReflectionHelper.args(decodeString(1506649650 + 11236, 1506649650 + 11390, (int)key2), key3, new Object[0]);
            final Method textFactory = ReflectionHelper.method(-3895937113689641682L, key2);
            final Object text;
            try {
              text = textFactory.invoke(null, textArguments);
            }
            catch (InvocationTargetException ite) {
              throw ite.getTargetException();
            }
            final Object[] buttonArguments = ReflectionHelper.args(text, key4);
            final Method buttonFactory = ReflectionHelper.method(-3820231117843312326L, key2);
            final JButton button;
            try {
              button = (JButton)buttonFactory.invoke(null, buttonArguments);
            }
            catch (InvocationTargetException ite) {
              throw ite.getTargetException();
            }
            button.putClientProperty(decodeString(1506649650 + 11237, 1506649650 + 15298, (int)key2), new JBColor(671088640, 872415231));
            button.setIcon(AllIcons.Actions.Back);
            button.addActionListener((event) -> e.run());
            horizontalGroup.addComponent(button);
            verticalGroup.addComponent(button);
            if (flag == 0) {
              ((JComponent)ReflectionHelper.field(-3757126379874564077L, key2).get(this)).setVisible(false);
            }
          }
          ((JComponent)ReflectionHelper.field(-3757126379874564077L, key2).get(this)).revalidate();
          ((JComponent)ReflectionHelper.field(-3757126379874564077L, key2).get(this)).repaint();
        }
        catch (Throwable t) {
          throw rethrow(t);
        }
      });
      final Method register = ReflectionHelper.method(-7984750375730392512L, potentiallySignedKey);
      try {
        register.invoke(group, arguments);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    }
    catch (Throwable t) {
      throw rethrow(t);
    }
  }

  @NotNull
  private static JComponent createEmptyPanel(long key) {
    try {
      final long potentiallySignedKey = key;
      key = key ^ 0x477089249DEBL;
      int height = (int)(key >>> 48);
      int width = (int)(key << 16 >>> 48);
      int minimumHeight = (int)(key << 32 >>> 32);
      final Object[] arguments = ReflectionHelper.args((short)height, (char)width, minimumHeight);
      final Method factory = ReflectionHelper.method(2610908243493168706L, potentiallySignedKey);
      final JBPanel emptyPanel;
      try {
        emptyPanel = (JBPanel)factory.invoke(null, arguments);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      return emptyPanel;
    }
    catch (Throwable t) {
      throw rethrow(t);
    }
  }

  /**
   * Layouts content of the current panel.
   */
  private void layoutContent(long key) {
    try {
      final long potentiallySignedKey = key;
      key = key ^ 0x69D53E31C3BCL;
      final GroupMarker group = (GroupMarker)ReflectionHelper.field(8908451002117396287L, potentiallySignedKey).get(this);
      final Object[] arguments = ReflectionHelper.args(ReflectionHelper.field(8916076204473016424L, potentiallySignedKey).get(null), key, (Consumer<BannerModel>)(model) -> {
        try {
          long key1 = 120590800631841L;
          long key2 = key1 ^ 0x10DCB188EFDFL;
          long key3 = key1 ^ 0x5D1D2C3D089BL;
          ((JComponent)ReflectionHelper.field(-4926564282427384764L, key1).get(this)).removeAll();
          final int flag = BannerFlags.next();
          final GroupLayout layout = new GroupLayout(((JComponent)ReflectionHelper.field(-4926564282427384764L, key1).get(this)));
          ((JComponent)ReflectionHelper.field(-4926564282427384764L, key1).get(this)).setLayout(layout);
          final GroupLayout.SequentialGroup horizontal = layout.createSequentialGroup();
          final GroupLayout.SequentialGroup vertical = layout.createSequentialGroup();
          layout.setHorizontalGroup(horizontal);
          layout.setVerticalGroup(vertical);
          if (flag != 0) return;
          if (model != null) {
            final Object[] contentArguments = ReflectionHelper.args(
              model,
              key2, ReflectionHelper.field(-4926777071257571528L, key1).get(this),
              ReflectionHelper.field(-4926671568548794080L, key1).get(this));
            final Method contentFactory = ReflectionHelper.method(-4996751086212945189L, key1);
            final BannerFlags content;
            try {
              content = (BannerFlags)contentFactory.invoke(null, contentArguments);
            }
            catch (InvocationTargetException ite) {
              throw ite.getTargetException();
            }
            if (flag == 0) {
              if (content instanceof BannerPanel) {
                final BannerPanel bannerPanel = (BannerPanel)content;
                final Object[] panelArguments = ReflectionHelper.args(key3, true);
                final Method panelMethod = ReflectionHelper.method(-4926881825785596859L, key1);
                try {
                  panelMethod.invoke(bannerPanel, panelArguments);
                }
                catch (InvocationTargetException ite) {
                  throw ite.getTargetException();
                }
              }
              horizontal.addComponent(content, -1, -1, 32767);
            }
            vertical.addComponent(content, -1, -1, 32767);
          }
          ((JComponent)ReflectionHelper.field(-4926564282427384764L, key1).get(this)).revalidate();
          ((JComponent)ReflectionHelper.field(-4926564282427384764L, key1).get(this)).repaint();
        }
        catch (Throwable t) {
          throw rethrow(t);
        }
      });
      final Method register = ReflectionHelper.method(8917266010664515760L, potentiallySignedKey);
      try {
        register.invoke(group, arguments);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    }
    catch (Throwable t) {
      throw rethrow(t);
    }
  }

  /**
   * Decodes an entry of the string table and caches the result.
   */
  private static String decodeString(final int length, final int mask, final int second) {
      final int index = (length ^ second ^ 0x1AB5) & 0xFFFF;
      if (nullArray[index] == null) {
          final char[] encodedBytes = array[index].toCharArray();
          int key;
          switch (encodedBytes[0] & 255) {
              case 0: {
                  key = 195;
                  break;
              }
              case 1: {
                  key = 21;
                  break;
              }
              case 2: {
                  key = 0;
                  break;
              }
              case 3: {
                  key = 123;
                  break;
              }
              case 4: {
                  key = 102;
                  break;
              }
              case 5: {
                  key = 189;
                  break;
              }
              case 6: {
                  key = 111;
                  break;
              }
              case 7: {
                  key = 215;
                  break;
              }
              case 8: {
                  key = 253;
                  break;
              }
              case 9: {
                  key = 50;
                  break;
              }
              case 10: {
                  key = 211;
                  break;
              }
              case 11: {
                  key = 154;
                  break;
              }
              case 12: {
                  key = 187;
                  break;
              }
              case 13: {
                  key = 27;
                  break;
              }
              case 14: {
                  key = 139;
                  break;
              }
              case 15: {
                  key = 254;
                  break;
              }
              case 16: {
                  key = 95;
                  break;
              }
              case 17: {
                  key = 16;
                  break;
              }
              case 18: {
                  key = 144;
                  break;
              }
              case 19: {
                  key = 1;
                  break;
              }
              case 20: {
                  key = 141;
                  break;
              }
              case 21: {
                  key = 125;
                  break;
              }
              case 22: {
                  key = 110;
                  break;
              }
              case 23: {
                  key = 28;
                  break;
              }
              case 24: {
                  key = 183;
                  break;
              }
              case 25: {
                  key = 201;
                  break;
              }
              case 26: {
                  key = 85;
                  break;
              }
              case 27: {
                  key = 191;
                  break;
              }
              case 28: {
                  key = 41;
                  break;
              }
              case 29: {
                  key = 246;
                  break;
              }
              case 30: {
                  key = 197;
                  break;
              }
              case 31: {
                  key = 84;
                  break;
              }
              case 32: {
                  key = 175;
                  break;
              }
              case 33: {
                  key = 32;
                  break;
              }
              case 34: {
                  key = 198;
                  break;
              }
              case 35: {
                  key = 178;
                  break;
              }
              case 36: {
                  key = 247;
                  break;
              }
              case 37: {
                  key = 101;
                  break;
              }
              case 38: {
                  key = 147;
                  break;
              }
              case 39: {
                  key = 152;
                  break;
              }
              case 40: {
                  key = 212;
                  break;
              }
              case 41: {
                  key = 118;
                  break;
              }
              case 42: {
                  key = 72;
                  break;
              }
              case 43: {
                  key = 170;
                  break;
              }
              case 44: {
                  key = 244;
                  break;
              }
              case 45: {
                  key = 176;
                  break;
              }
              case 46: {
                  key = 46;
                  break;
              }
              case 47: {
                  key = 26;
                  break;
              }
              case 48: {
                  key = 55;
                  break;
              }
              case 49: {
                  key = 182;
                  break;
              }
              case 50: {
                  key = 219;
                  break;
              }
              case 51: {
                  key = 4;
                  break;
              }
              case 52: {
                  key = 92;
                  break;
              }
              case 53: {
                  key = 171;
                  break;
              }
              case 54: {
                  key = 216;
                  break;
              }
              case 55: {
                  key = 75;
                  break;
              }
              case 56: {
                  key = 143;
                  break;
              }
              case 57: {
                  key = 5;
                  break;
              }
              case 58: {
                  key = 223;
                  break;
              }
              case 59: {
                  key = 241;
                  break;
              }
              case 60: {
                  key = 145;
                  break;
              }
              case 61: {
                  key = 122;
                  break;
              }
              case 62: {
                  key = 214;
                  break;
              }
              case 63: {
                  key = 108;
                  break;
              }
              case 64: {
                  key = 131;
                  break;
              }
              case 65: {
                  key = 196;
                  break;
              }
              case 66: {
                  key = 160;
                  break;
              }
              case 67: {
                  key = 30;
                  break;
              }
              case 68: {
                  key = 185;
                  break;
              }
              case 69: {
                  key = 8;
                  break;
              }
              case 70: {
                  key = 88;
                  break;
              }
              case 71: {
                  key = 33;
                  break;
              }
              case 72: {
                  key = 116;
                  break;
              }
              case 73: {
                  key = 228;
                  break;
              }
              case 74: {
                  key = 77;
                  break;
              }
              case 75: {
                  key = 112;
                  break;
              }
              case 76: {
                  key = 149;
                  break;
              }
              case 77: {
                  key = 68;
                  break;
              }
              case 78: {
                  key = 137;
                  break;
              }
              case 79: {
                  key = 200;
                  break;
              }
              case 80: {
                  key = 39;
                  break;
              }
              case 81: {
                  key = 22;
                  break;
              }
              case 82: {
                  key = 13;
                  break;
              }
              case 83: {
                  key = 74;
                  break;
              }
              case 84: {
                  key = 221;
                  break;
              }
              case 85: {
                  key = 207;
                  break;
              }
              case 86: {
                  key = 23;
                  break;
              }
              case 87: {
                  key = 151;
                  break;
              }
              case 88: {
                  key = 96;
                  break;
              }
              case 89: {
                  key = 235;
                  break;
              }
              case 90: {
                  key = 86;
                  break;
              }
              case 91: {
                  key = 156;
                  break;
              }
              case 92: {
                  key = 245;
                  break;
              }
              case 93: {
                  key = 169;
                  break;
              }
              case 94: {
                  key = 64;
                  break;
              }
              case 95: {
                  key = 206;
                  break;
              }
              case 96: {
                  key = 134;
                  break;
              }
              case 97: {
                  key = 47;
                  break;
              }
              case 98: {
                  key = 81;
                  break;
              }
              case 99: {
                  key = 202;
                  break;
              }
              case 100: {
                  key = 2;
                  break;
              }
              case 101: {
                  key = 42;
                  break;
              }
              case 102: {
                  key = 25;
                  break;
              }
              case 103: {
                  key = 194;
                  break;
              }
              case 104: {
                  key = 98;
                  break;
              }
              case 105: {
                  key = 121;
                  break;
              }
              case 106: {
                  key = 230;
                  break;
              }
              case 107: {
                  key = 142;
                  break;
              }
              case 108: {
                  key = 29;
                  break;
              }
              case 109: {
                  key = 243;
                  break;
              }
              case 110: {
                  key = 115;
                  break;
              }
              case 111: {
                  key = 48;
                  break;
              }
              case 112: {
                  key = 17;
                  break;
              }
              case 113: {
                  key = 222;
                  break;
              }
              case 114: {
                  key = 69;
                  break;
              }
              case 115: {
                  key = 181;
                  break;
              }
              case 116: {
                  key = 49;
                  break;
              }
              case 117: {
                  key = 174;
                  break;
              }
              case 118: {
                  key = 157;
                  break;
              }
              case 119: {
                  key = 60;
                  break;
              }
              case 120: {
                  key = 107;
                  break;
              }
              case 121: {
                  key = 51;
                  break;
              }
              case 122: {
                  key = 250;
                  break;
              }
              case 123: {
                  key = 9;
                  break;
              }
              case 124: {
                  key = 225;
                  break;
              }
              case 125: {
                  key = 179;
                  break;
              }
              case 126: {
                  key = 155;
                  break;
              }
              case 127: {
                  key = 37;
                  break;
              }
              case 128: {
                  key = 159;
                  break;
              }
              case 129: {
                  key = 218;
                  break;
              }
              case 130: {
                  key = 138;
                  break;
              }
              case 131: {
                  key = 248;
                  break;
              }
              case 132: {
                  key = 34;
                  break;
              }
              case 133: {
                  key = 59;
                  break;
              }
              case 134: {
                  key = 129;
                  break;
              }
              case 135: {
                  key = 209;
                  break;
              }
              case 136: {
                  key = 14;
                  break;
              }
              case 137: {
                  key = 252;
                  break;
              }
              case 138: {
                  key = 192;
                  break;
              }
              case 139: {
                  key = 135;
                  break;
              }
              case 140: {
                  key = 114;
                  break;
              }
              case 141: {
                  key = 249;
                  break;
              }
              case 142: {
                  key = 36;
                  break;
              }
              case 143: {
                  key = 31;
                  break;
              }
              case 144: {
                  key = 237;
                  break;
              }
              case 145: {
                  key = 83;
                  break;
              }
              case 146: {
                  key = 56;
                  break;
              }
              case 147: {
                  key = 18;
                  break;
              }
              case 148: {
                  key = 199;
                  break;
              }
              case 149: {
                  key = 117;
                  break;
              }
              case 150: {
                  key = 126;
                  break;
              }
              case 151: {
                  key = 35;
                  break;
              }
              case 152: {
                  key = 53;
                  break;
              }
              case 153: {
                  key = 188;
                  break;
              }
              case 154: {
                  key = 132;
                  break;
              }
              case 155: {
                  key = 80;
                  break;
              }
              case 156: {
                  key = 164;
                  break;
              }
              case 157: {
                  key = 20;
                  break;
              }
              case 158: {
                  key = 44;
                  break;
              }
              case 159: {
                  key = 165;
                  break;
              }
              case 160: {
                  key = 251;
                  break;
              }
              case 161: {
                  key = 208;
                  break;
              }
              case 162: {
                  key = 167;
                  break;
              }
              case 163: {
                  key = 136;
                  break;
              }
              case 164: {
                  key = 133;
                  break;
              }
              case 165: {
                  key = 71;
                  break;
              }
              case 166: {
                  key = 103;
                  break;
              }
              case 167: {
                  key = 124;
                  break;
              }
              case 168: {
                  key = 127;
                  break;
              }
              case 169: {
                  key = 180;
                  break;
              }
              case 170: {
                  key = 91;
                  break;
              }
              case 171: {
                  key = 150;
                  break;
              }
              case 172: {
                  key = 224;
                  break;
              }
              case 173: {
                  key = 173;
                  break;
              }
              case 174: {
                  key = 65;
                  break;
              }
              case 175: {
                  key = 217;
                  break;
              }
              case 176: {
                  key = 10;
                  break;
              }
              case 177: {
                  key = 168;
                  break;
              }
              case 178: {
                  key = 119;
                  break;
              }
              case 179: {
                  key = 57;
                  break;
              }
              case 180: {
                  key = 193;
                  break;
              }
              case 181: {
                  key = 162;
                  break;
              }
              case 182: {
                  key = 89;
                  break;
              }
              case 183: {
                  key = 153;
                  break;
              }
              case 184: {
                  key = 38;
                  break;
              }
              case 185: {
                  key = 15;
                  break;
              }
              case 186: {
                  key = 62;
                  break;
              }
              case 187: {
                  key = 239;
                  break;
              }
              case 188: {
                  key = 43;
                  break;
              }
              case 189: {
                  key = 100;
                  break;
              }
              case 190: {
                  key = 109;
                  break;
              }
              case 191: {
                  key = 163;
                  break;
              }
              case 192: {
                  key = 113;
                  break;
              }
              case 193: {
                  key = 61;
                  break;
              }
              case 194: {
                  key = 45;
                  break;
              }
              case 195: {
                  key = 63;
                  break;
              }
              case 196: {
                  key = 130;
                  break;
              }
              case 197: {
                  key = 24;
                  break;
              }
              case 198: {
                  key = 220;
                  break;
              }
              case 199: {
                  key = 79;
                  break;
              }
              case 200: {
                  key = 236;
                  break;
              }
              case 201: {
                  key = 204;
                  break;
              }
              case 202: {
                  key = 177;
                  break;
              }
              case 203: {
                  key = 231;
                  break;
              }
              case 204: {
                  key = 73;
                  break;
              }
              case 205: {
                  key = 234;
                  break;
              }
              case 206: {
                  key = 186;
                  break;
              }
              case 207: {
                  key = 210;
                  break;
              }
              case 208: {
                  key = 6;
                  break;
              }
              case 209: {
                  key = 87;
                  break;
              }
              case 210: {
                  key = 161;
                  break;
              }
              case 211: {
                  key = 106;
                  break;
              }
              case 212: {
                  key = 99;
                  break;
              }
              case 213: {
                  key = 213;
                  break;
              }
              case 214: {
                  key = 238;
                  break;
              }
              case 215: {
                  key = 148;
                  break;
              }
              case 216: {
                  key = 242;
                  break;
              }
              case 217: {
                  key = 172;
                  break;
              }
              case 218: {
                  key = 240;
                  break;
              }
              case 219: {
                  key = 226;
                  break;
              }
              case 220: {
                  key = 76;
                  break;
              }
              case 221: {
                  key = 140;
                  break;
              }
              case 222: {
                  key = 120;
                  break;
              }
              case 223: {
                  key = 190;
                  break;
              }
              case 224: {
                  key = 78;
                  break;
              }
              case 225: {
                  key = 90;
                  break;
              }
              case 226: {
                  key = 233;
                  break;
              }
              case 227: {
                  key = 58;
                  break;
              }
              case 228: {
                  key = 94;
                  break;
              }
              case 229: {
                  key = 7;
                  break;
              }
              case 230: {
                  key = 40;
                  break;
              }
              case 231: {
                  key = 93;
                  break;
              }
              case 232: {
                  key = 104;
                  break;
              }
              case 233: {
                  key = 105;
                  break;
              }
              case 234: {
                  key = 166;
                  break;
              }
              case 235: {
                  key = 203;
                  break;
              }
              case 236: {
                  key = 3;
                  break;
              }
              case 237: {
                  key = 66;
                  break;
              }
              case 238: {
                  key = 255;
                  break;
              }
              case 239: {
                  key = 205;
                  break;
              }
              case 240: {
                  key = 19;
                  break;
              }
              case 241: {
                  key = 52;
                  break;
              }
              case 242: {
                  key = 184;
                  break;
              }
              case 243: {
                  key = 11;
                  break;
              }
              case 244: {
                  key = 67;
                  break;
              }
              case 245: {
                  key = 97;
                  break;
              }
              case 246: {
                  key = 128;
                  break;
              }
              case 247: {
                  key = 232;
                  break;
              }
              case 248: {
                  key = 70;
                  break;
              }
              case 249: {
                  key = 227;
                  break;
              }
              case 250: {
                  key = 158;
                  break;
              }
              case 251: {
                  key = 146;
                  break;
              }
              case 252: {
                  key = 12;
                  break;
              }
              case 253: {
                  key = 229;
                  break;
              }
              case 254: {
                  key = 82;
                  break;
              }
              default: {
                  key = 54;
                  break;
              }
          }
          final int seed = mask ^ second;
          int loData = (seed & 0xFF) - key;
          if (loData < 0) {
              loData += 256;
          }
          int hiData = ((seed & 0xFFFF) >>> 8) - key;
          if (hiData < 0) {
              hiData += 256;
          }
          for (int i = 0; i < encodedBytes.length; ++i) {
              if (i % 2 == 0) {
                  encodedBytes[i] ^= loData;
                  loData = (encodedBytes[i] ^ (loData << 5 | loData >>> 3)) & 0xFF;
              }
              else {
                  encodedBytes[i] ^= hiData;
                  hiData = (encodedBytes[i] ^ (hiData << 5 | hiData >>> 3)) & 0xFF;
              }
          }
          nullArray[index] = new String(encodedBytes).intern();
      }
      return nullArray[index];
  }

  /**
   * Packs the three key parts into one long.
   */
  private static long keyOf(final short height, final char width, final int minimumHeight) {
      return (long)height << 48 | (((long)width << 48) >>> 16) | (((long)minimumHeight << 32) >>> 32);
  }

  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
      throw (T)thrown;
  }

    private static final String[] array;

    private static final String[] nullArray;

  // Decodes the string table read by decodeString.
  static {
    String[] decoded = new String[11];
    int count = 0;
    String data = "";
    int dataLength = ""
      .length();
    char chunkLength = '\u000b';
    int offset = -1;
    outer:
    while (true) {
      int seed = 53;
      offset++;
      String chunk = data.substring(offset, offset + chunkLength);
      int section = -1;
      while (true) {
        int currentSection = section;
        int sectionCopy = section;
        char[] chars = chunk.toCharArray();
        int charCount = chars.length;
        int position = 0;
        int limit = charCount;
        char[] buffer = chars;
        int key = seed;
        int checkEnd;
        if (charCount <= 1) {
          checkEnd = 0;
        }
        else {
          checkEnd = 1;
        }
        while (true) {
          if (checkEnd != 0) {
            int limitCopy = limit;
            char[] bufferCopy = buffer;
            int keyCopy = key;
            limit = limitCopy;
            if (limitCopy <= position) {
              String value = new String(buffer).intern();
              int finalLimit = limit;
              switch (currentSection) {
                case 0:
                  decoded[count++] = value;
                  if ((offset += chunkLength) < dataLength) {
                    chunkLength = data.charAt(offset);
                    break;
                  }
                  array = decoded;
                  nullArray = new String[11];
                  break outer;
                default:
                  decoded[count++] = value;
                  if ((offset += chunkLength) < dataLength) {
                    chunkLength = data.charAt(offset);
                    continue outer;
                  }
                  data = "";
                  dataLength = ""
                    .length();
                  chunkLength = '\u0012';
                  offset = -1;
                  break;
              }
              seed = 91;
              offset++;
              chunk = data.substring(offset, offset + chunkLength);
              section = 0;
              break;
            }
            checkEnd = 0;
            continue;
          }
          int stepKey = key;
          char[] target = buffer;
          int targetIndex = position;
          while (true) {
            char[] targetChars = target;
            int charIndex = targetIndex;
            int xorKey = stepKey;
            char encoded = target[targetIndex];
            int mask;
            switch (position % 7) {
              case 0:
                mask = 76;
                break;
              case 1:
                mask = 52;
                break;
              case 2:
                mask = 99;
                break;
              case 3:
                mask = 122;
                break;
              case 4:
                mask = 125;
                break;
              case 5:
                mask = 71;
                break;
              default:
                mask = 122;
                break;
            }
            targetChars[charIndex] = (char)(encoded ^ (xorKey ^ mask));
            position++;
            if (key != 0) {
              checkEnd = 1;
              break;
            }
            stepKey = key;
            target = buffer;
            targetIndex = key;
          }
        }
      }
    }
  }
}
