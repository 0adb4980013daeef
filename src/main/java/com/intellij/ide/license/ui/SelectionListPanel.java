package com.intellij.ide.license.ui;

import com.intellij.ide.delayed.AppContext;
import com.intellij.ide.dialogs.BaseHelpAction;
import com.intellij.ide.dialogs.ClientContext;
import com.intellij.ide.dialogs.DialogContext;
import com.intellij.ide.session.BannerModel;
import com.intellij.ide.license.ui.model.DisplayState;
import com.intellij.ide.session.LicenseController;
import com.intellij.openapi.Disposable;
import com.intellij.openapi.util.Disposer;
import com.intellij.ui.components.JBPanel;
import com.intellij.util.ui.JBUI;

import com.jetbrains.codeWithMe.model.ReflectionHelper;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.List;
import java.util.function.Consumer;

import javax.accessibility.AccessibleContext;
import javax.swing.DefaultListModel;
import javax.swing.GroupLayout;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

class SelectionListPanel extends BasePanel<LicenseController> implements Lifecycle {
  @NotNull
  private final DialogContext listener;
  @NotNull
  private final DefaultListModel<AppContext> listModel = new DefaultListModel<>();
  @NotNull
  private final SelectionList list;
  @NotNull
  private final JPanel panel;
  @NotNull
  private final Disposable disposable;
  private static final String[] encodedStrings;
  private static final String[] decodedStrings;

  // Unpacks the encoded string table used by decodeString.
  static {
    String[] strings = new String[9];
    int count = 0;
    String data = "";
    int dataLength = "".length();
    char chunkLength = '"';
    int offset = -1;
    sections:
    while (true) {
      int xorKey = 64;
      offset++;
      String chunk = data.substring(offset, offset + chunkLength);
      int section = -1;
      while (true) {
        char[] chars = chunk.toCharArray();
        int length = chars.length;
        int position = 0;
        do {
          int mask;
          switch (position % 7) {
            case 0:
              mask = 9;
              break;
            case 1:
              mask = 60;
              break;
            case 2:
              mask = 67;
              break;
            case 3:
              mask = 108;
              break;
            case 4:
              mask = 30;
              break;
            case 5:
              mask = 20;
              break;
            default:
              mask = 60;
              break;
          }
          chars[position] = (char) (chars[position] ^ (xorKey ^ mask));
          position++;
        } while (position < length);
        String value = new String(chars).intern();
        strings[count++] = value;
        offset += chunkLength;
        if (section == 0) {
          if (offset < dataLength) {
            chunkLength = data.charAt(offset);
          } else {
            encodedStrings = strings;
            decodedStrings = new String[9];
            break sections;
          }
        } else {
          if (offset < dataLength) {
            chunkLength = data.charAt(offset);
            continue sections;
          }
          data = "";
          dataLength = "".length();
          chunkLength = '\u0006';
          offset = -1;
        }
        xorKey = 84;
        offset++;
        chunk = data.substring(offset, offset + chunkLength);
        section = 0;
      }
    }
  }

  SelectionListPanel(@NotNull LicenseController controller, long key, @NotNull ClientContext clientContext,
                     @NotNull DialogContext dialogContext) throws IllegalAccessException {
    super(key ^ 0x46f196a9a033L, (BaseHelpAction) ReflectionHelper.field(-2279321688485358735L, key).get(null), controller);
    // Keys for the reflective calls below, derived from the caller's key.
    long panelKey = key ^ 0x57f3f8ff5995L;
    int panelKeyHigh = (int) (panelKey >>> 48);
    int panelKeyMiddle = (int) (panelKey << 16 >>> 48);
    int panelKeyLow = (int) (panelKey << 32 >>> 32);
    long listKey = key ^ 0x57dfedbeb699L;
    int listKeyHigh = (int) (listKey >>> 48);
    int listKeyMiddle = (int) (listKey << 16 >>> 48);
    int listKeyLow = (int) (listKey << 32 >>> 32);
    long setupKey = key ^ 0x49b3ed4d22a7L;
    int setupKeyHigh = (int) (setupKey >>> 48);
    int setupKeyMiddle = (int) (setupKey << 16 >>> 48);
    int setupKeyLow = (int) (setupKey << 32 >>> 32);
    long nameKey = key ^ 0x19a75de4e2eL;
    long scrollKey = key ^ 0x172306d13d59L;
    long callbackKey = key ^ 0x12a1cf9c585bL;
    try {
      Object[] panelArgs = ReflectionHelper.args((short) panelKeyHigh, (char) panelKeyMiddle, panelKeyLow);
      Method panelFactory = ReflectionHelper.method(-2286175264463953348L, key);
      JBPanel createdPanel;
      try {
        createdPanel = (JBPanel) panelFactory.invoke(null, panelArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      this.panel = createdPanel;
      this.disposable = Disposer.newDisposable();
      this.listener = dialogContext;
      this.list = new SelectionList(this.listModel, (short) listKeyHigh, (char) listKeyMiddle, listKeyLow, clientContext);
      Object[] setupArgs = ReflectionHelper.args((short) setupKeyHigh, (char) setupKeyMiddle, this.list, setupKeyLow);
      Method setupMethod = ReflectionHelper.method(-2286336789016989731L, key);
      try {
        setupMethod.invoke(null, setupArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      this.list.setSelectionMode(0);
      this.list.setExpandableItemsEnabled(true);
      AccessibleContext accessibleContext = this.list.getAccessibleContext();
      Object[] nameArgs = ReflectionHelper.args(decodeString(150337290 + 14886, -150337290 - 11415, (int) key), nameKey,
          new Object[0]);
      Method nameMethod = ReflectionHelper.method(-2063833595755067493L, key);
      String accessibleName;
      try {
        accessibleName = (String) nameMethod.invoke(null, nameArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      accessibleContext.setAccessibleName(accessibleName);
      Object[] scrollArgs = ReflectionHelper.args(scrollKey, this.list);
      Method scrollMethod = ReflectionHelper.method(-2271764942118746697L, key);
      JScrollPane scrollPane;
      try {
        scrollPane = (JScrollPane) scrollMethod.invoke(null, scrollArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      scrollPane.setHorizontalScrollBarPolicy(31);
      scrollPane.setBorder(JBUI.Borders.compound(JBUI.Borders.customLine(JBUI.CurrentTheme.LicenseDialog.getSeparatorColor(), 1, 0, 1, 1), JBUI.Borders.emptyTop(4)));
      this.panel.setBorder(JBUI.Borders.compound(JBUI.Borders.customLine(JBUI.CurrentTheme.LicenseDialog.getSeparatorColor(), 1, 0, 1, 0), JBUI.Borders.emptyRight(20)));
      GroupLayout layout = new GroupLayout(this);
      this.setLayout(layout);
      GroupLayout.SequentialGroup hGroup = layout.createSequentialGroup();
      GroupLayout.ParallelGroup vGroup = layout.createParallelGroup(GroupLayout.Alignment.LEADING);
      layout.setHorizontalGroup(hGroup);
      layout.setVerticalGroup(vGroup);
      hGroup.addComponent(scrollPane, -2, -2, -2).addComponent(this.panel);
      vGroup.addComponent(scrollPane).addComponent(this.panel);
      this.list.getSelectionModel().addListSelectionListener(event -> {
        try {
          long lambdaKey = 58144706414629L;
          Object[] callArgs = ReflectionHelper.args(lambdaKey ^ 0xa537662812fL,
              ReflectionHelper.field(5354509444093575566L, lambdaKey).get(null),
              (AppContext) this.list.getSelectedValue());
          Method callMethod = ReflectionHelper.method(5338636094321164763L, lambdaKey);
          try {
            callMethod.invoke(controller, callArgs);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
        } catch (Throwable t) {
          throw sneakyThrow(t);
        }
      });
      Object[] itemsArgs = ReflectionHelper.args(ReflectionHelper.field(-2270675492863400076L, key).get(null), callbackKey,
          (Consumer<List>) items -> {
            try {
              long lambdaKey = 72967594395335L;
              long itemsKey = lambdaKey ^ 0xee709f967ddL;
              int flags = BannerFlags.check();
              List values = items;
              if (flags != 0 && values == null) {
                Object[] noArgs = ReflectionHelper.noArgs();
                Method fallbackMethod = ReflectionHelper.method(4931691415419628768L, lambdaKey);
                try {
                  values = (List) fallbackMethod.invoke(null, noArgs);
                } catch (InvocationTargetException e) {
                  throw e.getTargetException();
                }
              }
              Object[] callArgs = ReflectionHelper.args(itemsKey, values);
              Method callMethod = ReflectionHelper.method(4931643717133496844L, lambdaKey);
              try {
                callMethod.invoke(this, callArgs);
              } catch (InvocationTargetException e) {
                throw e.getTargetException();
              }
            } catch (Throwable t) {
              throw sneakyThrow(t);
            }
          });
      Method registerItems = ReflectionHelper.method(-2294859695153798313L, key);
      try {
        registerItems.invoke(controller, itemsArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] selectionArgs = ReflectionHelper.args(ReflectionHelper.field(-2270815268270265411L, key).get(null), callbackKey,
          (Consumer<AppContext>) item -> {
            try {
              long lambdaKey = 115353070827187L;
              Object[] callArgs = ReflectionHelper.args(lambdaKey ^ 0x1b1c818b8808L, item);
              Method callMethod = ReflectionHelper.method(8359830651054021209L, lambdaKey);
              try {
                callMethod.invoke(this, callArgs);
              } catch (InvocationTargetException e) {
                throw e.getTargetException();
              }
            } catch (Throwable t) {
              throw sneakyThrow(t);
            }
          });
      Method registerSelection = ReflectionHelper.method(-2294859695153798313L, key);
      try {
        registerSelection.invoke(controller, selectionArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] stateArgs = ReflectionHelper.args(ReflectionHelper.field(-2269920217768090907L, key).get(null), callbackKey,
          (Consumer<DisplayState>) state -> {
            try {
              long lambdaKey = 4555110721901L;
              Object[] callArgs = ReflectionHelper.args(lambdaKey ^ 0x62ce9da50111L, state);
              Method callMethod = ReflectionHelper.method(-6063468831462798203L, lambdaKey);
              try {
                callMethod.invoke(this, callArgs);
              } catch (InvocationTargetException e) {
                throw e.getTargetException();
              }
            } catch (Throwable t) {
              throw sneakyThrow(t);
            }
          });
      Method registerState = ReflectionHelper.method(-2294859695153798313L, key);
      try {
        registerState.invoke(controller, stateArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable t) {
      throw sneakyThrow(t);
    }
  }

  @Override
  void clearState(short keyHigh, char keyMiddle, int keyLow) {
  }

  @Override
  public void removeNotify() {
    try {
      Disposer.dispose((Disposable) ReflectionHelper.field(6004585470361883620L, 22418968105442L).get(this));
      super.removeNotify();
    } catch (Throwable t) {
      throw sneakyThrow(t);
    }
  }

  @Override
  public void refresh(short keyHigh, char keyMiddle, int keyLow) {
    try {
      long key = (long) keyHigh << 48 | (long) keyMiddle << 48 >>> 16 | (long) keyLow << 32 >>> 32;
      long refreshKey = key ^ 0x4f9e75b269dcL;
      LicenseController controller = (LicenseController) ReflectionHelper.field(8408635203432028207L, key).get(this);
      Object[] refreshArgs = ReflectionHelper.args(refreshKey);
      Method refreshMethod = ReflectionHelper.method(8383222754250505975L, key);
      try {
        refreshMethod.invoke(controller, refreshArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable t) {
      throw sneakyThrow(t);
    }
  }

  private void setItems(long key, @NotNull List items) {
    try {
      long selectionKey = key ^ 0x288ef8992f2aL;
      long updateKey = key ^ 0x822147d5d4aL;
      int updateKeyHigh = (int) (updateKey >>> 48);
      int updateKeyMiddle = (int) (updateKey << 16 >>> 48);
      int updateKeyLow = (int) (updateKey << 32 >>> 32);
      int flags = BannerFlags.check();
      Object current = items;
      if (flags != 0) {
        LicenseController controller = (LicenseController) ReflectionHelper.field(2542941287816384468L, key).get(this);
        Object[] currentArgs = ReflectionHelper.args(ReflectionHelper.field(2553665936050383025L, key).get(null), selectionKey);
        Method currentMethod = ReflectionHelper.method(2533926840915861478L, key);
        try {
          current = currentMethod.invoke(controller, currentArgs);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      }
      AppContext item = (AppContext) current;
      this.listModel.clear();
      this.listModel.addAll(items);
      Object[] updateArgs = ReflectionHelper.args((short) updateKeyHigh, (char) updateKeyMiddle, updateKeyLow);
      Method updateMethod = ReflectionHelper.method(2571424235945695137L, key);
      try {
        updateMethod.invoke(this.list, updateArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object outcome = item;
      boolean matched;
      finish:
      {
        if (key > 0L) {
          if (item != null) {
            Object[] containsArgs = ReflectionHelper.args(item);
            Method containsMethod = ReflectionHelper.method(2564968838290046575L, key);
            try {
              matched = (Boolean) containsMethod.invoke(items, containsArgs);
            } catch (InvocationTargetException e) {
              throw e.getTargetException();
            }
            if (flags == 0 || key <= 0L) {
              break finish;
            }
            if (matched) {
              this.list.setSelectedValue(item, true);
              if (flags != 0) {
                return;
              }
            }
          }
          Object[] noArgs = ReflectionHelper.noArgs();
          Method fallbackMethod = ReflectionHelper.method(2349273450808735105L, key);
          try {
            outcome = fallbackMethod.invoke(items, noArgs);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
        }
        matched = (Boolean) outcome;
      }
      if (!matched) {
        this.list.setSelectedIndex(0);
      }
    } catch (Throwable t) {
      throw sneakyThrow(t);
    }
  }

  private void selectItem(long key, @Nullable AppContext item) {
    Object target = item;
    if (key > 0L) {
      if (target == null) {
        return;
      }
      target = this.list;
    }
    ((SelectionList) target).setSelectedValue(item, true);
  }

  private void rebuildLayout(long key, @Nullable BannerModel model) {
    try {
      long bannerKey = key ^ 0x1b9b8639ff82L;
      this.panel.removeAll();
      int flags = BannerFlags.mask();
      GroupLayout layout = new GroupLayout(this.panel);
      this.panel.setLayout(layout);
      GroupLayout.SequentialGroup hGroup = layout.createSequentialGroup();
      GroupLayout.SequentialGroup vGroup = layout.createSequentialGroup();
      layout.setHorizontalGroup(hGroup);
      layout.setVerticalGroup(vGroup);
      hGroup.addGap(JBUI.scale(20));
      vGroup.addGap(JBUI.scale(20));
      if (flags != 0) {
        return;
      }
      Object target = model;
      if (key >= 0L) {
        if (model != null) {
          Object[] bannerArgs = ReflectionHelper.args(model, bannerKey,
              ReflectionHelper.field(-6139913041639085895L, key).get(this),
              ReflectionHelper.field(-6139848704550393222L, key).get(this));
          Method bannerFactory = ReflectionHelper.method(-6126318143753422202L, key);
          BannerFlags banner;
          try {
            banner = (BannerFlags) bannerFactory.invoke(null, bannerArgs);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
          hGroup.addComponent(banner);
          vGroup.addComponent(banner);
        }
        vGroup.addGap(JBUI.scale(8));
        this.panel.revalidate();
        target = this.panel;
      }
      ((JPanel) target).repaint();
    } catch (Throwable t) {
      throw sneakyThrow(t);
    }
  }

  // Decodes the string in the given slot once and caches it.
  private static String decodeString(int slot, int seed, int key) {
    int index = (slot ^ key ^ 0xffffd326) & 0xffff;
    if (decodedStrings[index] == null) {
      char[] chars = encodedStrings[index].toCharArray();
      int shift;
      switch (chars[0] & 0xff) {
        case 0: shift = 153; break;
        case 1: shift = 110; break;
        case 2: shift = 41; break;
        case 3: shift = 19; break;
        case 4: shift = 21; break;
        case 5: shift = 88; break;
        case 6: shift = 238; break;
        case 7: shift = 189; break;
        case 8: shift = 35; break;
        case 9: shift = 58; break;
        case 10: shift = 203; break;
        case 11: shift = 84; break;
        case 12: shift = 165; break;
        case 13: shift = 111; break;
        case 14: shift = 218; break;
        case 15: shift = 183; break;
        case 16: shift = 237; break;
        case 17: shift = 180; break;
        case 18: shift = 34; break;
        case 19: shift = 128; break;
        case 20: shift = 32; break;
        case 21: shift = 46; break;
        case 22: shift = 3; break;
        case 23: shift = 145; break;
        case 24: shift = 197; break;
        case 25: shift = 211; break;
        case 26: shift = 159; break;
        case 27: shift = 231; break;
        case 28: shift = 107; break;
        case 29: shift = 174; break;
        case 30: shift = 134; break;
        case 31: shift = 77; break;
        case 32: shift = 116; break;
        case 33: shift = 221; break;
        case 34: shift = 176; break;
        case 35: shift = 83; break;
        case 36: shift = 45; break;
        case 37: shift = 157; break;
        case 38: shift = 60; break;
        case 39: shift = 185; break;
        case 40: shift = 173; break;
        case 41: shift = 194; break;
        case 42: shift = 188; break;
        case 43: shift = 26; break;
        case 44: shift = 15; break;
        case 45: shift = 216; break;
        case 46: shift = 102; break;
        case 47: shift = 40; break;
        case 48: shift = 112; break;
        case 49: shift = 36; break;
        case 50: shift = 249; break;
        case 51: shift = 229; break;
        case 52: shift = 31; break;
        case 53: shift = 135; break;
        case 54: shift = 95; break;
        case 55: shift = 142; break;
        case 56: shift = 1; break;
        case 57: shift = 86; break;
        case 58: shift = 14; break;
        case 59: shift = 124; break;
        case 60: shift = 200; break;
        case 61: shift = 63; break;
        case 62: shift = 146; break;
        case 63: shift = 50; break;
        case 64: shift = 253; break;
        case 65: shift = 89; break;
        case 66: shift = 104; break;
        case 67: shift = 219; break;
        case 68: shift = 137; break;
        case 69: shift = 103; break;
        case 70: shift = 55; break;
        case 71: shift = 64; break;
        case 72: shift = 7; break;
        case 73: shift = 108; break;
        case 74: shift = 163; break;
        case 75: shift = 66; break;
        case 76: shift = 160; break;
        case 77: shift = 37; break;
        case 78: shift = 79; break;
        case 79: shift = 91; break;
        case 80: shift = 210; break;
        case 81: shift = 252; break;
        case 82: shift = 172; break;
        case 83: shift = 65; break;
        case 84: shift = 94; break;
        case 85: shift = 244; break;
        case 86: shift = 10; break;
        case 87: shift = 13; break;
        case 88: shift = 129; break;
        case 89: shift = 29; break;
        case 90: shift = 16; break;
        case 91: shift = 178; break;
        case 92: shift = 190; break;
        case 93: shift = 12; break;
        case 94: shift = 228; break;
        case 95: shift = 201; break;
        case 96: shift = 150; break;
        case 97: shift = 239; break;
        case 98: shift = 62; break;
        case 99: shift = 59; break;
        case 100: shift = 223; break;
        case 101: shift = 170; break;
        case 102: shift = 251; break;
        case 103: shift = 109; break;
        case 104: shift = 245; break;
        case 105: shift = 90; break;
        case 106: shift = 30; break;
        case 107: shift = 38; break;
        case 108: shift = 11; break;
        case 109: shift = 54; break;
        case 110: shift = 166; break;
        case 111: shift = 206; break;
        case 112: shift = 199; break;
        case 113: shift = 76; break;
        case 114: shift = 143; break;
        case 115: shift = 250; break;
        case 116: shift = 53; break;
        case 117: shift = 56; break;
        case 118: shift = 164; break;
        case 119: shift = 217; break;
        case 120: shift = 73; break;
        case 121: shift = 0; break;
        case 122: shift = 67; break;
        case 123: shift = 225; break;
        case 124: shift = 6; break;
        case 125: shift = 81; break;
        case 126: shift = 97; break;
        case 127: shift = 33; break;
        case 128: shift = 119; break;
        case 129: shift = 141; break;
        case 130: shift = 195; break;
        case 131: shift = 205; break;
        case 132: shift = 114; break;
        case 133: shift = 132; break;
        case 134: shift = 139; break;
        case 135: shift = 140; break;
        case 136: shift = 212; break;
        case 137: shift = 155; break;
        case 138: shift = 149; break;
        case 139: shift = 158; break;
        case 140: shift = 87; break;
        case 141: shift = 222; break;
        case 142: shift = 100; break;
        case 143: shift = 177; break;
        case 144: shift = 101; break;
        case 145: shift = 2; break;
        case 146: shift = 9; break;
        case 147: shift = 154; break;
        case 148: shift = 18; break;
        case 149: shift = 96; break;
        case 150: shift = 242; break;
        case 151: shift = 209; break;
        case 152: shift = 171; break;
        case 153: shift = 126; break;
        case 154: shift = 93; break;
        case 155: shift = 23; break;
        case 156: shift = 5; break;
        case 157: shift = 131; break;
        case 158: shift = 232; break;
        case 159: shift = 162; break;
        case 160: shift = 227; break;
        case 161: shift = 113; break;
        case 162: shift = 24; break;
        case 163: shift = 125; break;
        case 164: shift = 230; break;
        case 165: shift = 214; break;
        case 166: shift = 127; break;
        case 167: shift = 167; break;
        case 168: shift = 4; break;
        case 169: shift = 49; break;
        case 170: shift = 8; break;
        case 171: shift = 117; break;
        case 172: shift = 198; break;
        case 173: shift = 123; break;
        case 174: shift = 220; break;
        case 175: shift = 207; break;
        case 176: shift = 224; break;
        case 177: shift = 27; break;
        case 178: shift = 44; break;
        case 179: shift = 106; break;
        case 180: shift = 28; break;
        case 181: shift = 75; break;
        case 182: shift = 118; break;
        case 183: shift = 92; break;
        case 184: shift = 148; break;
        case 185: shift = 193; break;
        case 186: shift = 246; break;
        case 187: shift = 179; break;
        case 188: shift = 42; break;
        case 189: shift = 240; break;
        case 190: shift = 57; break;
        case 191: shift = 85; break;
        case 192: shift = 47; break;
        case 193: shift = 191; break;
        case 194: shift = 147; break;
        case 195: shift = 120; break;
        case 196: shift = 25; break;
        case 197: shift = 68; break;
        case 198: shift = 196; break;
        case 199: shift = 144; break;
        case 200: shift = 99; break;
        case 201: shift = 72; break;
        case 202: shift = 151; break;
        case 203: shift = 69; break;
        case 204: shift = 74; break;
        case 205: shift = 20; break;
        case 206: shift = 233; break;
        case 207: shift = 192; break;
        case 208: shift = 78; break;
        case 209: shift = 169; break;
        case 210: shift = 235; break;
        case 211: shift = 105; break;
        case 212: shift = 215; break;
        case 213: shift = 52; break;
        case 214: shift = 184; break;
        case 215: shift = 208; break;
        case 216: shift = 234; break;
        case 217: shift = 51; break;
        case 218: shift = 22; break;
        case 219: shift = 161; break;
        case 220: shift = 48; break;
        case 221: shift = 80; break;
        case 222: shift = 115; break;
        case 223: shift = 133; break;
        case 224: shift = 175; break;
        case 225: shift = 156; break;
        case 226: shift = 186; break;
        case 227: shift = 43; break;
        case 228: shift = 17; break;
        case 229: shift = 82; break;
        case 230: shift = 61; break;
        case 231: shift = 152; break;
        case 232: shift = 248; break;
        case 233: shift = 130; break;
        case 234: shift = 168; break;
        case 235: shift = 136; break;
        case 236: shift = 138; break;
        case 237: shift = 255; break;
        case 238: shift = 243; break;
        case 239: shift = 254; break;
        case 240: shift = 204; break;
        case 241: shift = 236; break;
        case 242: shift = 241; break;
        case 243: shift = 247; break;
        case 244: shift = 121; break;
        case 245: shift = 226; break;
        case 246: shift = 70; break;
        case 247: shift = 39; break;
        case 248: shift = 187; break;
        case 249: shift = 182; break;
        case 250: shift = 213; break;
        case 251: shift = 181; break;
        case 252: shift = 98; break;
        case 253: shift = 71; break;
        case 254: shift = 122; break;
        default: shift = 202; break;
      }
      int combined = seed ^ key;
      int evenKey = (combined & 0xff) - shift;
      if (evenKey < 0) {
        evenKey += 256;
      }
      int oddKey = ((combined & 0xffff) >>> 8) - shift;
      if (oddKey < 0) {
        oddKey += 256;
      }
      for (int position = 0; position < chars.length; position++) {
        char ch = chars[position];
        if (position % 2 == 0) {
          chars[position] = (char) (ch ^ evenKey);
          evenKey = ((evenKey >>> 3 | evenKey << 5) ^ chars[position]) & 0xff;
        } else {
          chars[position] = (char) (ch ^ oddKey);
          oddKey = ((oddKey >>> 3 | oddKey << 5) ^ chars[position]) & 0xff;
        }
      }
      decodedStrings[index] = new String(chars).intern();
    }
    return decodedStrings[index];
  }

  // Rethrows any throwable without declaring it.
  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
    throw (T) thrown;
  }
}
