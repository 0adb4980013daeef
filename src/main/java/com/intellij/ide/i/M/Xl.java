package com.intellij.ide.delayed.M;

import com.intellij.ide.ui.LafManager;
import com.intellij.ide.ui.laf.UIThemeLookAndFeelInfo;
import com.intellij.openapi.ui.DialogWrapper;
import com.intellij.openapi.ui.OnboardingBackgroundImageProvider;
import com.intellij.ui.components.JBPanel;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Container;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.function.Consumer;

import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.plaf.PanelUI;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class Xl extends DialogWrapper {
  // Fields
  private final com.intellij.ide.delayed.M.i.G X;
  private final P i;
  private final a h;

  // Construction
  protected Xl(
    com.intellij.ide.delayed.M.i.G parent,
    short numberType1,
    a viewModel,
    char index,
    int numberType2
  ) {
    this(
      parent,
      viewModel,
      new Xq(
        ((long)numberType1 << 48
          | (long)index << 48 >>> 16
          | (long)numberType2 << 32 >>> 32) ^ 0x20857f6d96ebL,
        viewModel
      ),
      ((long)numberType1 << 48
        | (long)index << 48 >>> 16
        | (long)numberType2 << 32 >>> 32) ^ 0x65c3c5ce52L
    );
  }

  protected Xl(com.intellij.ide.delayed.M.i.G owner, a viewModel, P controller, long key) {
    super(true);
    try {
      this.X = owner;
      this.h = viewModel;
      this.i = controller;
      // calls a method resolved by key on this dialog
      Object[] args = com.jetbrains.codeWithMe.model.z.d();
      Method method = com.jetbrains.codeWithMe.model.z.d(-1937787932874256377L, key);
      try {
        method.invoke(this, args);
        return;
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable undeclared) {
      throw rethrow(undeclared);
    }
  }

  // Initialization
  @Override
  protected void init() {
    try {
      long key = 103429818143317L;
      long listenerKey = key ^ 0x2299046818L;
      super.init();

      Object panel = com.jetbrains.codeWithMe.model.z.c(-3337835272523134510L, key).get(this);
      Object[] args = com.jetbrains.codeWithMe.model.z.a(com.jetbrains.codeWithMe.model.z.c(-3451958647794906164L, key).get(null), listenerKey, (Consumer<com.intellij.ide.delayed.M.i.u>)this::X);
      Method method = com.jetbrains.codeWithMe.model.z.d(-3430590871569493228L, key);
      try {
        method.invoke(panel, args);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }

      panel = com.jetbrains.codeWithMe.model.z.c(-3337835272523134510L, key).get(this);
      args = com.jetbrains.codeWithMe.model.z.a(com.jetbrains.codeWithMe.model.z.c(-3427405715375081398L, key).get(null), listenerKey, (Consumer<com.intellij.ide.delayed.M.i.z>)this::X);
      method = com.jetbrains.codeWithMe.model.z.d(-3430590871569493228L, key);
      try {
        method.invoke(panel, args);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable undeclared) {
      throw rethrow(undeclared);
    }
  }

  @Override
  protected @Nullable JComponent createCenterPanel() {
    try {
      long key = 46135984705380L;
      Object[] args = com.jetbrains.codeWithMe.model.z.a(key ^ 0x56beeed065f4L, com.jetbrains.codeWithMe.model.z.c(-3702847963050650397L, key).get(this), com.jetbrains.codeWithMe.model.z.c(-3702549553742163645L, key).get(this));
      Method method = com.jetbrains.codeWithMe.model.z.d(-3702509160664421541L, key);
      try {
        return (JPanel)method.invoke(null, args);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable undeclared) {
      throw rethrow(undeclared);
    }
  }

  @Override
  public void show() {
    try {
      long key = 77674033685222L;
      long contentKey = key ^ 0x6c0403b8f349L;
      long trackerKey = key ^ 0xf74c7be7878L;
      int trackerKeyHigh = (int)(trackerKey >>> 48);
      int trackerKeyMiddle = (int)(trackerKey << 16 >>> 48);
      int trackerKeyLow = (int)(trackerKey << 32 >>> 32);
      long lookupKey = key ^ 0x229003c4acd6L;
      long stateKey = key ^ 0x30a6a716b052L;
      long reportKey = key ^ 0x7dd47efbc378L;
      int reportKeyHigh = (int)(reportKey >>> 48);
      int reportKeyMiddle = (int)(reportKey << 16 >>> 48);
      int reportKeyLow = (int)(reportKey << 32 >>> 32);

      com.intellij.ide.delayed.C[] itemArr = S.X();
      Object[] contentArgs = com.jetbrains.codeWithMe.model.z.a(contentKey, this.getContentPane());
      Method contentMethod = com.jetbrains.codeWithMe.model.z.d(-6836979950909609714L, key);
      try {
        contentMethod.invoke(null, contentArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }

      OnboardingBackgroundImageProvider onboardingBackgroundImageProvider = OnboardingBackgroundImageProvider.getInstance();
      UIThemeLookAndFeelInfo currentUIThemeLookAndFeel = LafManager.getInstance().getCurrentUIThemeLookAndFeel();
      boolean darkOrNull;
      if (itemArr == null && currentUIThemeLookAndFeel == null) darkOrNull = true;
      else {
        boolean isDark = currentUIThemeLookAndFeel.isDark();
        if (itemArr != null) darkOrNull = isDark;
        else
          darkOrNull = !isDark ? false : true;
      }
      boolean darkLookAndFeel = darkOrNull;

      onboardingBackgroundImageProvider.setBackgroundImageToDialog(this, onboardingBackgroundImageProvider.getImage(darkLookAndFeel));

      Object[] trackerArgs = com.jetbrains.codeWithMe.model.z.a((short)trackerKeyHigh, (char)trackerKeyMiddle, trackerKeyLow);
      Method trackerMethod = com.jetbrains.codeWithMe.model.z.d(-6671937367717070641L, key);
      com.intellij.ide.delayed.H.F tracker;
      try {
        tracker = (com.intellij.ide.delayed.H.F)trackerMethod.invoke(null, trackerArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object holder = com.jetbrains.codeWithMe.model.z.c(-6836824649435498143L, key).get(this);
      Object[] lookupArgs = com.jetbrains.codeWithMe.model.z.a(com.jetbrains.codeWithMe.model.z.c(-6872426107407730583L, key).get(null), lookupKey);
      Method lookupMethod = com.jetbrains.codeWithMe.model.z.d(-6857193225384125414L, key);
      Object found;
      try {
        found = lookupMethod.invoke(holder, lookupArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      com.intellij.ide.delayed.M.i.z state = (com.intellij.ide.delayed.M.i.z)found;
      Object[] stateArgs = com.jetbrains.codeWithMe.model.z.a(stateKey);
      Method stateMethod = com.jetbrains.codeWithMe.model.z.d(-6855559778267493400L, key);
      Object status;
      try {
        status = stateMethod.invoke(state, stateArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      boolean stateMatches = status == (com.intellij.ide.async.K)com.jetbrains.codeWithMe.model.z.c(-6847999118373090360L, key).get(null);

      Object[] reportArgs = com.jetbrains.codeWithMe.model.z.a((short)reportKeyHigh, stateMatches, (char)reportKeyMiddle, reportKeyLow);
      Method reportMethod = com.jetbrains.codeWithMe.model.z.d(-6807053081734097883L, key);
      try {
        reportMethod.invoke(tracker, reportArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      super.show();
    } catch (Throwable undeclared) {
      throw rethrow(undeclared);
    }
  }

  // UI

  private static void X(long key, @NotNull Component component) {
    try {
      long childKey = key ^ 0L;
      com.intellij.ide.delayed.C[] itemArr = S.X();

      try {
        Method method = component.getClass().getMethod(a(-426370710 - -(char)-3272, -426239640 + -(char)-8439, (int)key), PanelUI.class);
        Object[] accessArgs = com.jetbrains.codeWithMe.model.z.a(true);
        Method accessMethod = com.jetbrains.codeWithMe.model.z.d(5939095919954741740L, key);
        try {
          accessMethod.invoke(method, accessArgs);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
        Object[] callArgs = com.jetbrains.codeWithMe.model.z.a(component, new Object[]{});
        Method callMethod = com.jetbrains.codeWithMe.model.z.d(5797942716268675499L, key);
        try {
          callMethod.invoke(method, callArgs);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      } catch (NoSuchMethodException | IllegalAccessException | InvocationTargetException e) {
        throw new RuntimeException(e);
      }

      if (itemArr == null && !(component instanceof Container)) {
        return;
      }
      Component[] components = ((Container)component).getComponents();
      int length = components.length;
      int index = 0;
      while (index < length) {
        Component child = components[index];
        if (key >= 0L) {
          if (itemArr == null) {
            // nested panels other than JBPanel get the same treatment
            if (child instanceof JPanel && key > 0L && (itemArr != null || !(child instanceof JBPanel))) {
              Object[] childArgs = com.jetbrains.codeWithMe.model.z.a(childKey, child);
              Method childMethod = com.jetbrains.codeWithMe.model.z.d(5933289036631792199L, key);
              try {
                childMethod.invoke(null, childArgs);
              } catch (InvocationTargetException e) {
                throw e.getTargetException();
              }
            }
            index++;
          }
        }
        if (itemArr != null) {
          break;
        }
      }
    } catch (Throwable undeclared) {
      throw rethrow(undeclared);
    }
  }

  @Override
  protected JComponent createSouthPanel() {
    try {
      long key = 18425658133957L;
      long builderKey = key ^ 0x6ddf477dccdeL;
      long containerKey = key ^ 0xf774a252010L;
      int containerKeyHigh = (int)(containerKey >>> 48);
      int containerKeyMiddle = (int)(containerKey << 16 >>> 48);
      int containerKeyLow = (int)(containerKey << 32 >>> 32);
      long actionKey = key ^ 0x4f3b1d24c0c6L;
      int actionKeyHigh = (int)(actionKey >>> 48);
      int actionKeyMiddle = (int)(actionKey << 16 >>> 48);
      int actionKeyLow = (int)(actionKey << 32 >>> 32);
      long statusKey = key ^ 0x624b8e970385L;
      long listenerKey = key ^ 0x4ef1365b7788L;

      JPanel result = new JPanel(new BorderLayout());
      Object[] builderArgs = com.jetbrains.codeWithMe.model.z.a(true, builderKey, this.getRootPane(), (Runnable)this::i);
      Method builderMethod = com.jetbrains.codeWithMe.model.z.d(-3461207210048492510L, key);
      com.intellij.ide.delayed.M.X.d popupBuilder;
      try {
        popupBuilder = (com.intellij.ide.delayed.M.X.d)builderMethod.invoke(null, builderArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] containerArgs = com.jetbrains.codeWithMe.model.z.a((short)containerKeyHigh, (char)containerKeyMiddle, containerKeyLow, com.jetbrains.codeWithMe.model.z.c(-3585447689256282558L, key).get(this), popupBuilder);
      Method containerMethod = com.jetbrains.codeWithMe.model.z.d(-3585851957206108806L, key);
      JBPanel container;
      try {
        container = (JBPanel)containerMethod.invoke(null, containerArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      result.add(container, (Object)a(248377650 + (char)-24681, -248377650 + -(char)-1380, (int)key));
      Object[] actionArgs = com.jetbrains.codeWithMe.model.z.a((short)actionKeyHigh, (Runnable)this::X, (char)actionKeyMiddle, actionKeyLow);
      Method actionMethod = com.jetbrains.codeWithMe.model.z.d(-3461155516162685287L, key);
      try {
        actionMethod.invoke(popupBuilder, actionArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }

      z statusPanel = new z((com.intellij.ide.delayed.M.i.G)com.jetbrains.codeWithMe.model.z.c(-3585447689256282558L, key).get(this), statusKey);
      result.add(statusPanel, (Object)a(248377650 + (char)-24680, 248508720 - (char)-1910, (int)key));
      Object seenSubject = com.jetbrains.codeWithMe.model.z.c(-3585447689256282558L, key).get(this);
      Object[] listenerArgs = com.jetbrains.codeWithMe.model.z.a(com.jetbrains.codeWithMe.model.z.c(-3493831534094969014L, key).get(null), listenerKey, (Consumer<com.intellij.ide.delayed.M.i.z>)(m) -> X(statusPanel, m));
      Method listenerMethod = com.jetbrains.codeWithMe.model.z.d(-3462044267126977404L, key);
      try {
        listenerMethod.invoke(seenSubject, listenerArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }

      // Set margins
      result.setBorder(createDefaultBorder());
      return result;
    } catch (Throwable undeclared) {
      throw rethrow(undeclared);
    }
  }

  @Override
  public void doCancelAction() {
    try {
      long key = 9315101841075L;
      long rootKey = key ^ 0x64d65328c876L;
      long stateKey = key ^ 0x10c5a7f65394L;
      long flagKey = key ^ 0xa5b153af270L;
      long reporterKey = key ^ 0x41a8f5c7cc2dL;
      int reporterKeyHigh = (int)(reporterKey >>> 48);
      int reporterKeyMiddle = (int)(reporterKey << 16 >>> 48);
      int reporterKeyLow = (int)(reporterKey << 32 >>> 32);
      long subjectKey = key ^ 0x2b00755caa29L;
      long contextKey = key ^ 0x6051886a30acL;
      long reportKey = key ^ 0x57ac2042ebc6L;

      com.intellij.ide.delayed.C[] itemArr = S.X();
      boolean cancelFlag;
      Object[] rootArgs = com.jetbrains.codeWithMe.model.z.a(rootKey, this.getRootPane());
      Method rootMethod = com.jetbrains.codeWithMe.model.z.d(1478132385606914966L, key);
      try {
        cancelFlag = (Boolean)rootMethod.invoke(null, rootArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      if (itemArr == null) {
        if (!cancelFlag) {
          return;
        }
        Object model = com.jetbrains.codeWithMe.model.z.c(1534095002084278595L, key).get(this);
        Object[] stateArgs = com.jetbrains.codeWithMe.model.z.a(stateKey);
        Method stateMethod = com.jetbrains.codeWithMe.model.z.d(1683067044896458509L, key);
        Object state;
        try {
          state = stateMethod.invoke(model, stateArgs);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
        Object[] flagArgs = com.jetbrains.codeWithMe.model.z.a(flagKey);
        Method flagMethod = com.jetbrains.codeWithMe.model.z.d(1713997223475562837L, key);
        try {
          cancelFlag = (Boolean)flagMethod.invoke(state, flagArgs);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      }
      boolean z2 = cancelFlag;

      Object[] reporterArgs = com.jetbrains.codeWithMe.model.z.a((short)reporterKeyHigh, (char)reporterKeyMiddle, reporterKeyLow);
      Method reporterMethod = com.jetbrains.codeWithMe.model.z.d(1674717341040512154L, key);
      Object reporter;
      try {
        reporter = reporterMethod.invoke(null, reporterArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] subjectArgs = com.jetbrains.codeWithMe.model.z.a(subjectKey, com.jetbrains.codeWithMe.model.z.c(1534095002084278595L, key).get(this));
      Method subjectMethod = com.jetbrains.codeWithMe.model.z.d(1473718043765861571L, key);
      Object reportSubject;
      try {
        reportSubject = subjectMethod.invoke(null, subjectArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] contextArgs = com.jetbrains.codeWithMe.model.z.a(com.jetbrains.codeWithMe.model.z.c(1534591575965470004L, key).get(this), contextKey);
      Method contextMethod = com.jetbrains.codeWithMe.model.z.d(1478224810023001943L, key);
      Object reportContext;
      try {
        reportContext = contextMethod.invoke(null, contextArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] reportArgs = com.jetbrains.codeWithMe.model.z.a(reportKey, z2, reportSubject, reportContext);
      Method reportMethod = com.jetbrains.codeWithMe.model.z.d(1575515158029016530L, key);
      try {
        reportMethod.invoke(reporter, reportArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      super.doCancelAction();
    } catch (Throwable undeclared) {
      throw rethrow(undeclared);
    }
  }

  // Closing
  private void i(long key, int exitCode) {
    try {
      long rootKey = key ^ 0x3e494bc2e69fL;
      com.intellij.ide.delayed.C[] itemArr = S.X();
      if (itemArr == null) {
        Object[] args = com.jetbrains.codeWithMe.model.z.a(rootKey, this.getRootPane());
        Method method = com.jetbrains.codeWithMe.model.z.d(4209241731569548671L, key);
        boolean canClose;
        try {
          canClose = (Boolean)method.invoke(null, args);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
        if (!canClose) {
          return;
        }
      }
      this.close(exitCode);
    } catch (Throwable undeclared) {
      throw rethrow(undeclared);
    }
  }

  private static void X(z statusPanel, com.intellij.ide.delayed.M.i.z item) {
    try {
      long key = 72336204165257L;
      long statusKey = key ^ 0x37c857f9e23dL;
      com.intellij.ide.delayed.C[] itemArr = S.X();
      boolean result = false;
      Object action = item;
      if (itemArr != null || item != null) {
        if (itemArr == null) {
          Object[] args = com.jetbrains.codeWithMe.model.z.a(statusKey);
          Method method = com.jetbrains.codeWithMe.model.z.d(-958369679011325561L, key);
          try {
            action = method.invoke(item, args);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
        }
        result = action == (com.intellij.ide.async.K)com.jetbrains.codeWithMe.model.z.c(-966019390757643865L, key).get(null);
      }
      statusPanel.setVisible(result);
    } catch (Throwable undeclared) {
      throw rethrow(undeclared);
    }
  }

  private void X() {
    try {
      long key = 64625487441249L;
      long targetKey = key ^ 0x7316e9a937ffL;
      int targetKeyHigh = (int)(targetKey >>> 48);
      int targetKeyMiddle = (int)(targetKey << 16 >>> 48);
      int targetKeyLow = (int)(targetKey << 32 >>> 32);
      long valueKey = key ^ 0x52ef9404cb7eL;
      long callKey = key ^ 0x26fa9fb403f0L;
      int callKeyHigh = (int)(callKey >>> 48);
      int callKeyMiddle = (int)(callKey << 16 >>> 48);
      int callKeyLow = (int)(callKey << 32 >>> 32);

      Object[] targetArgs = com.jetbrains.codeWithMe.model.z.a((short)targetKeyHigh, (char)targetKeyMiddle, targetKeyLow);
      Method targetMethod = com.jetbrains.codeWithMe.model.z.d(-1373606465821542584L, key);
      Object target;
      try {
        target = targetMethod.invoke(null, targetArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      short keyHigh = (short)callKeyHigh;
      char keyMiddle = (char)callKeyMiddle;
      Object constant = com.jetbrains.codeWithMe.model.z.c(-1170522267287912435L, key).get(null);
      Object[] valueArgs = com.jetbrains.codeWithMe.model.z.a(com.jetbrains.codeWithMe.model.z.c(-1253755145505442074L, key).get(this), valueKey);
      Method valueMethod = com.jetbrains.codeWithMe.model.z.d(-1202031054425561979L, key);
      Object value;
      try {
        value = valueMethod.invoke(null, valueArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] callArgs = com.jetbrains.codeWithMe.model.z.a(keyHigh, keyMiddle, constant, value, callKeyLow);
      Method callMethod = com.jetbrains.codeWithMe.model.z.d(-1201959807038382849L, key);
      try {
        callMethod.invoke(target, callArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable undeclared) {
      throw rethrow(undeclared);
    }
  }

  private void i() {
    try {
      long key = 134077039195226L;
      Object[] args = com.jetbrains.codeWithMe.model.z.a(key ^ 0x2b16f1f70c00L, 0);
      Method method = com.jetbrains.codeWithMe.model.z.d(4008270459271466465L, key);
      try {
        method.invoke(this, args);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable undeclared) {
      throw rethrow(undeclared);
    }
  }

  private void X(com.intellij.ide.delayed.M.i.z item) {
    try {
      long key = 20027968397450L;
      long resultKey = key ^ 0x64355dc8323eL;
      Object[] args = com.jetbrains.codeWithMe.model.z.a(resultKey);
      Method method = com.jetbrains.codeWithMe.model.z.d(2499634303579163012L, key);
      Object outcome;
      try {
        outcome = method.invoke(item, args);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      if (outcome != null) {
        this.close(0);
      }
    } catch (Throwable undeclared) {
      throw rethrow(undeclared);
    }
  }

  private void X(com.intellij.ide.delayed.M.i.u bannerModel) {
    try {
      long key = 15603431381498L;
      long titleKey = key ^ 0x6a04121717caL;
      com.intellij.ide.delayed.C[] itemArr = S.X();
      String title = null;
      Object result = bannerModel;
      if (itemArr != null || !(bannerModel instanceof com.intellij.ide.delayed.M.i.g)) {
        if (itemArr == null) {
          Object viewModel = com.jetbrains.codeWithMe.model.z.c(1874324966050136701L, key).get(this);
          Object[] args = com.jetbrains.codeWithMe.model.z.a(com.jetbrains.codeWithMe.model.z.c(1993690565360555255L, key).get(null), titleKey);
          Method method = com.jetbrains.codeWithMe.model.z.d(2002434440853202694L, key);
          try {
            result = method.invoke(viewModel, args);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
        }
        title = (String)result;
      }
      this.setTitle(title);
    } catch (Throwable undeclared) {
      throw rethrow(undeclared);
    }
  }

  /// Decodes one entry of the string table and caches it
  /// @param id selects the entry together with callerKey
  /// @param seed combined with callerKey to start the two running keys
  /// @param callerKey key supplied by the caller
  /// @return the decoded string
  private static String a(int id, int seed, int callerKey) {
    char[] s;
    int nextKey, tempKey, firstCharKey, tempTt, completeKey;

    int index = (id ^ callerKey ^ 0x5D0D) & 0xFFFF;
    if (b[index] == null) {

      // Get the obfuscated string and pick the table value for its first char

      s = a[index].toCharArray();
      tempTt = s[0] & 0xff;
      switch (tempTt) {
        case 0:

          nextKey = 117;
          break;
        case 1:

          nextKey = 193;
          break;
        case 2:

          nextKey = 158;
          break;
        case 3:

          nextKey = 224;
          break;
        case 4:

          nextKey = 249;
          break;
        case 5:

          nextKey = 63;
          break;
        case 6:

          nextKey = 90;
          break;
        case 7:

          nextKey = 78;
          break;
        case 8:

          nextKey = 159;
          break;
        case 9:

          nextKey = 58;
          break;
        case 10:

          nextKey = 42;
          break;
        case 11:

          nextKey = 84;
          break;
        case 12:

          nextKey = 216;
          break;
        case 13:

          nextKey = 92;
          break;
        case 14:

          nextKey = 130;
          break;
        case 15:

          nextKey = 141;
          break;
        case 16:

          nextKey = 100;
          break;
        case 17:

          nextKey = 50;
          break;
        case 18:

          nextKey = 33;
          break;
        case 19:

          nextKey = 235;
          break;
        case 20:

          nextKey = 103;
          break;
        case 21:

          nextKey = 51;
          break;
        case 22:

          nextKey = 152;
          break;
        case 23:

          nextKey = 125;
          break;
        case 24:

          nextKey = 82;
          break;
        case 25:

          nextKey = 83;
          break;
        case 26:

          nextKey = 254;
          break;
        case 27:

          nextKey = 156;
          break;
        case 28:

          nextKey = 155;
          break;
        case 29:

          nextKey = 122;
          break;
        case 30:

          nextKey = 88;
          break;
        case 31:

          nextKey = 69;
          break;
        case 32:

          nextKey = 248;
          break;
        case 33:

          nextKey = 0;
          break;
        case 34:

          nextKey = 44;
          break;
        case 35:

          nextKey = 25;
          break;
        case 36:

          nextKey = 255;
          break;
        case 37:

          nextKey = 20;
          break;
        case 38:

          nextKey = 45;
          break;
        case 39:

          nextKey = 97;
          break;
        case 40:

          nextKey = 186;
          break;
        case 41:

          nextKey = 22;
          break;
        case 42:

          nextKey = 145;
          break;
        case 43:

          nextKey = 65;
          break;
        case 44:

          nextKey = 32;
          break;
        case 45:

          nextKey = 140;
          break;
        case 46:

          nextKey = 29;
          break;
        case 47:

          nextKey = 115;
          break;
        case 48:

          nextKey = 2;
          break;
        case 49:

          nextKey = 64;
          break;
        case 50:

          nextKey = 49;
          break;
        case 51:

          nextKey = 154;
          break;
        case 52:

          nextKey = 180;
          break;
        case 53:

          nextKey = 210;
          break;
        case 54:

          nextKey = 175;
          break;
        case 55:

          nextKey = 139;
          break;
        case 56:

          nextKey = 198;
          break;
        case 57:

          nextKey = 57;
          break;
        case 58:

          nextKey = 93;
          break;
        case 59:

          nextKey = 124;
          break;
        case 60:

          nextKey = 167;
          break;
        case 61:

          nextKey = 53;
          break;
        case 62:

          nextKey = 165;
          break;
        case 63:

          nextKey = 233;
          break;
        case 64:

          nextKey = 187;
          break;
        case 65:

          nextKey = 206;
          break;
        case 66:

          nextKey = 59;
          break;
        case 67:

          nextKey = 37;
          break;
        case 68:

          nextKey = 91;
          break;
        case 69:

          nextKey = 200;
          break;
        case 70:

          nextKey = 247;
          break;
        case 71:

          nextKey = 191;
          break;
        case 72:

          nextKey = 234;
          break;
        case 73:

          nextKey = 250;
          break;
        case 74:

          nextKey = 220;
          break;
        case 75:

          nextKey = 27;
          break;
        case 76:

          nextKey = 28;
          break;
        case 77:

          nextKey = 73;
          break;
        case 78:

          nextKey = 183;
          break;
        case 79:

          nextKey = 178;
          break;
        case 80:

          nextKey = 205;
          break;
        case 81:

          nextKey = 231;
          break;
        case 82:

          nextKey = 128;
          break;
        case 83:

          nextKey = 229;
          break;
        case 84:

          nextKey = 40;
          break;
        case 85:

          nextKey = 226;
          break;
        case 86:

          nextKey = 120;
          break;
        case 87:

          nextKey = 185;
          break;
        case 88:

          nextKey = 110;
          break;
        case 89:

          nextKey = 237;
          break;
        case 90:

          nextKey = 150;
          break;
        case 91:

          nextKey = 80;
          break;
        case 92:

          nextKey = 138;
          break;
        case 93:

          nextKey = 123;
          break;
        case 94:

          nextKey = 228;
          break;
        case 95:

          nextKey = 171;
          break;
        case 96:

          nextKey = 52;
          break;
        case 97:

          nextKey = 242;
          break;
        case 98:

          nextKey = 54;
          break;
        case 99:

          nextKey = 225;
          break;
        case 100:

          nextKey = 246;
          break;
        case 101:

          nextKey = 173;
          break;
        case 102:

          nextKey = 136;
          break;
        case 103:

          nextKey = 218;
          break;
        case 104:

          nextKey = 15;
          break;
        case 105:

          nextKey = 47;
          break;
        case 106:

          nextKey = 106;
          break;
        case 107:

          nextKey = 252;
          break;
        case 108:

          nextKey = 24;
          break;
        case 109:

          nextKey = 71;
          break;
        case 110:

          nextKey = 43;
          break;
        case 111:

          nextKey = 13;
          break;
        case 112:

          nextKey = 147;
          break;
        case 113:

          nextKey = 60;
          break;
        case 114:

          nextKey = 67;
          break;
        case 115:

          nextKey = 113;
          break;
        case 116:

          nextKey = 239;
          break;
        case 117:

          nextKey = 111;
          break;
        case 118:

          nextKey = 251;
          break;
        case 119:

          nextKey = 109;
          break;
        case 120:

          nextKey = 77;
          break;
        case 121:

          nextKey = 23;
          break;
        case 122:

          nextKey = 195;
          break;
        case 123:

          nextKey = 8;
          break;
        case 124:

          nextKey = 35;
          break;
        case 125:

          nextKey = 149;
          break;
        case 126:

          nextKey = 162;
          break;
        case 127:

          nextKey = 87;
          break;
        case 128:

          nextKey = 72;
          break;
        case 129:

          nextKey = 75;
          break;
        case 130:

          nextKey = 10;
          break;
        case 131:

          nextKey = 172;
          break;
        case 132:

          nextKey = 236;
          break;
        case 133:

          nextKey = 36;
          break;
        case 134:

          nextKey = 81;
          break;
        case 135:

          nextKey = 102;
          break;
        case 136:

          nextKey = 4;
          break;
        case 137:

          nextKey = 232;
          break;
        case 138:

          nextKey = 219;
          break;
        case 139:

          nextKey = 86;
          break;
        case 140:

          nextKey = 243;
          break;
        case 141:

          nextKey = 7;
          break;
        case 142:

          nextKey = 131;
          break;
        case 143:

          nextKey = 105;
          break;
        case 144:

          nextKey = 118;
          break;
        case 145:

          nextKey = 14;
          break;
        case 146:

          nextKey = 148;
          break;
        case 147:

          nextKey = 170;
          break;
        case 148:

          nextKey = 179;
          break;
        case 149:

          nextKey = 221;
          break;
        case 150:

          nextKey = 112;
          break;
        case 151:

          nextKey = 38;
          break;
        case 152:

          nextKey = 135;
          break;
        case 153:

          nextKey = 184;
          break;
        case 154:

          nextKey = 70;
          break;
        case 155:

          nextKey = 244;
          break;
        case 156:

          nextKey = 34;
          break;
        case 157:

          nextKey = 212;
          break;
        case 158:

          nextKey = 182;
          break;
        case 159:

          nextKey = 31;
          break;
        case 160:

          nextKey = 153;
          break;
        case 161:

          nextKey = 209;
          break;
        case 162:

          nextKey = 108;
          break;
        case 163:

          nextKey = 121;
          break;
        case 164:

          nextKey = 11;
          break;
        case 165:

          nextKey = 18;
          break;
        case 166:

          nextKey = 134;
          break;
        case 167:

          nextKey = 190;
          break;
        case 168:

          nextKey = 48;
          break;
        case 169:

          nextKey = 98;
          break;
        case 170:

          nextKey = 119;
          break;
        case 171:

          nextKey = 1;
          break;
        case 172:

          nextKey = 201;
          break;
        case 173:

          nextKey = 46;
          break;
        case 174:

          nextKey = 107;
          break;
        case 175:

          nextKey = 21;
          break;
        case 176:

          nextKey = 62;
          break;
        case 177:

          nextKey = 5;
          break;
        case 178:

          nextKey = 197;
          break;
        case 179:

          nextKey = 203;
          break;
        case 180:

          nextKey = 177;
          break;
        case 181:

          nextKey = 116;
          break;
        case 182:

          nextKey = 240;
          break;
        case 183:

          nextKey = 126;
          break;
        case 184:

          nextKey = 227;
          break;
        case 185:

          nextKey = 163;
          break;
        case 186:

          nextKey = 238;
          break;
        case 187:

          nextKey = 181;
          break;
        case 188:

          nextKey = 241;
          break;
        case 189:

          nextKey = 157;
          break;
        case 190:

          nextKey = 127;
          break;
        case 191:

          nextKey = 230;
          break;
        case 192:

          nextKey = 174;
          break;
        case 193:

          nextKey = 164;
          break;
        case 194:

          nextKey = 66;
          break;
        case 195:

          nextKey = 161;
          break;
        case 196:

          nextKey = 168;
          break;
        case 197:

          nextKey = 169;
          break;
        case 198:

          nextKey = 196;
          break;
        case 199:

          nextKey = 211;
          break;
        case 200:

          nextKey = 12;
          break;
        case 201:

          nextKey = 215;
          break;
        case 202:

          nextKey = 68;
          break;
        case 203:

          nextKey = 129;
          break;
        case 204:

          nextKey = 160;
          break;
        case 205:

          nextKey = 194;
          break;
        case 206:

          nextKey = 39;
          break;
        case 207:

          nextKey = 61;
          break;
        case 208:

          nextKey = 74;
          break;
        case 209:

          nextKey = 55;
          break;
        case 210:

          nextKey = 188;
          break;
        case 211:

          nextKey = 142;
          break;
        case 212:

          nextKey = 79;
          break;
        case 213:

          nextKey = 214;
          break;
        case 214:

          nextKey = 94;
          break;
        case 215:

          nextKey = 3;
          break;
        case 216:

          nextKey = 146;
          break;
        case 217:

          nextKey = 133;
          break;
        case 218:

          nextKey = 6;
          break;
        case 219:

          nextKey = 207;
          break;
        case 220:

          nextKey = 96;
          break;
        case 221:

          nextKey = 101;
          break;
        case 222:

          nextKey = 217;
          break;
        case 223:

          nextKey = 151;
          break;
        case 224:

          nextKey = 202;
          break;
        case 225:

          nextKey = 114;
          break;
        case 226:

          nextKey = 9;
          break;
        case 227:

          nextKey = 132;
          break;
        case 228:

          nextKey = 204;
          break;
        case 229:

          nextKey = 76;
          break;
        case 230:

          nextKey = 213;
          break;
        case 231:

          nextKey = 223;
          break;
        case 232:

          nextKey = 41;
          break;
        case 233:

          nextKey = 30;
          break;
        case 234:

          nextKey = 19;
          break;
        case 235:

          nextKey = 26;
          break;
        case 236:

          nextKey = 208;
          break;
        case 237:

          nextKey = 89;
          break;
        case 238:

          nextKey = 189;
          break;
        case 239:

          nextKey = 95;
          break;
        case 240:

          nextKey = 99;
          break;
        case 241:

          nextKey = 56;
          break;
        case 242:

          nextKey = 144;
          break;
        case 243:

          nextKey = 176;
          break;
        case 244:

          nextKey = 253;
          break;
        case 245:

          nextKey = 192;
          break;
        case 246:

          nextKey = 245;
          break;
        case 247:

          nextKey = 166;
          break;
        case 248:

          nextKey = 17;
          break;
        case 249:

          nextKey = 16;
          break;
        case 250:

          nextKey = 137;
          break;
        case 251:

          nextKey = 199;
          break;
        case 252:

          nextKey = 104;
          break;
        case 253:

          nextKey = 143;
          break;
        case 254:

          nextKey = 222;
          break;
        default:

          nextKey = 85;
          break;
      }

      // Derive the two running keys from the key arguments

      firstCharKey = ((seed ^ callerKey) & 0xFF) - nextKey;
      if (firstCharKey < 0) firstCharKey += 256;
      completeKey = ((seed ^ callerKey) & 0xFFFF) >>> 8;
      tempKey = completeKey - nextKey;
      if (tempKey < 0) tempKey += 256;

      // Go through the chars, alternating between the two keys

      for (int integer = 0; integer < s.length; integer++) {

        switch (integer % 2) {
          case 0:

            // Process an even position

            s[integer] = (char) (s[integer]  ^  firstCharKey);
            firstCharKey = (firstCharKey >>> 3 | firstCharKey << 5);
            firstCharKey = firstCharKey ^ s[integer];
            firstCharKey &= 0x000000FF;
            break;
          case 1:

            // Process an odd position

            s[integer] = (char) (s[integer]  ^  tempKey);
            tempKey = tempKey >>> 3 | tempKey << 5;
            tempKey = tempKey ^ s[integer];
            tempKey &= 0x000000FF;
            break;
        }
      }

      // Save the decrypted string in the cache

      b[index] = new String(s).intern();
    }
    return b[index];
  }

  /// Encrypted string registry for a(int, int, int)
  private static final String[] a;

  /// Cache of decoded strings for a(int, int, int)
  private static final String[] b;

  // Throws any throwable without declaring it
  private static <T extends Throwable> RuntimeException rethrow(Throwable originalException) throws T {
    throw (T) originalException;
  }

  // Unpacks the string table: two packed blocks, each part XOR-ed with its block's key
  static {
    String[] strings = new String[7];
    int count = 0;
    String packed = "";
    int packedLength = "".length();
    char partLength = '\u0005';
    int position = -1;
    int partKey = 124;
    boolean lastBlock = false;
    while (true) {
      position++;
      char[] chars = packed.substring(position, position + partLength).toCharArray();
      int index = 0;
      do {
        int mask;
        switch (index % 7) {
          case 0:
            mask = 102;
            break;
          case 1:
            mask = 54;
            break;
          case 2:
            mask = 82;
            break;
          case 3:
            mask = 127;
            break;
          case 4:
            mask = 44;
            break;
          case 5:
            mask = 4;
            break;
          default:
            mask = 34;
            break;
        }
        chars[index] = (char) (chars[index] ^ (partKey ^ mask));
        index++;
      } while (index < chars.length);
      strings[count++] = new String(chars).intern();
      position += partLength;
      if (position < packedLength) {
        partLength = packed.charAt(position);
        continue;
      }
      if (lastBlock) {
        break;
      }
      packed = "";
      packedLength = "".length();
      partLength = '\u0017';
      position = -1;
      partKey = 81;
      lastBlock = true;
    }
    a = strings;
    b = new String[7];
  }
}
