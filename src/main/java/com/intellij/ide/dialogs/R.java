package com.intellij.ide.dialogs;

import com.intellij.diagnostic.LoadingState;
import com.intellij.ide.AppLifecycleListener;
import com.intellij.ide.BrowserUtil;
import com.intellij.ide.delayed.W.i2;
import com.intellij.ide.delayed.W.ii;
import com.intellij.notification.Notification;
import com.intellij.notification.NotificationAction;
import com.intellij.notification.NotificationDisplayType;
import com.intellij.notification.NotificationType;
import com.intellij.notification.Notifications;
import com.intellij.notification.NotificationsConfiguration;
import com.intellij.openapi.application.Application;
import com.intellij.openapi.application.ApplicationManager;
import com.intellij.openapi.application.ModalityState;
import com.intellij.openapi.util.JDOMUtil;
import com.intellij.openapi.util.NlsContexts;
import com.intellij.openapi.util.NlsSafe;
import com.intellij.util.concurrency.AppExecutorUtil;
import com.intellij.util.ui.EdtInvocationManager;

import java.awt.AWTKeyStroke;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;
import java.util.function.Consumer;
import java.util.function.Function;

import javax.swing.JTextArea;
import javax.swing.KeyStroke;
import javax.swing.SwingUtilities;

import org.jdom.Element;
import org.jdom.Namespace;
import org.jetbrains.annotations.NotNull;

public final class R {
  private static final String[] encodedStrings;
  private static final String[] decodedCache;

  // Splits the two payloads into length-prefixed segments and unmasks each one into the string table.
  static {
    String[] segments = new String[23];
    int segmentIndex = 0;
    String payload = "";
    int payloadLength = payload.length();
    int segmentLength = 11;
    int position = -1;
    boolean secondPayload = false;

    while (true) {
      int key = secondPayload ? 73 : 78;
      position++;
      char[] chars = payload.substring(position, position + segmentLength).toCharArray();
      int charIndex = 0;

      do {
        int mask;
        switch (charIndex % 7) {
          case 0:
            mask = 84;
            break;
          case 1:
            mask = 75;
            break;
          case 2:
            mask = 35;
            break;
          case 3:
            mask = 100;
            break;
          case 4:
            mask = 34;
            break;
          case 5:
            mask = 92;
            break;
          default:
            mask = 105;
        }

        chars[charIndex] = (char) (chars[charIndex] ^ (key ^ mask));
        charIndex++;
      } while (charIndex < chars.length);

      segments[segmentIndex++] = new String(chars).intern();
      position += segmentLength;
      if (position < payloadLength) {
        segmentLength = payload.charAt(position);
        continue;
      }

      if (secondPayload) {
        break;
      }

      payload = "";
      payloadLength = payload.length();
      segmentLength = 24;
      position = -1;
      secondPayload = true;
    }

    encodedStrings = segments;
    decodedCache = new String[23];
  }

  public static void updateFocusTraversalKeys(short keyHigh, char keyMiddle, JTextArea textArea, int keyLow) {
    try {
      long combinedKey = ((long) keyHigh << 48) | (((long) keyMiddle << 48) >>> 16) | (((long) keyLow << 32) >>> 32);
      KeyStroke forwardKey = KeyStroke.getKeyStroke(decodeString(909101520 + (char) -28914, 909101520 + (char) -24388, (int) combinedKey));
      Object[] args = com.jetbrains.codeWithMe.model.z.a(forwardKey);
      Method method = com.jetbrains.codeWithMe.model.z.d(7766372704703365923L, combinedKey);

      Set<AWTKeyStroke> forwardKeys;
      try {
        forwardKeys = (Set<AWTKeyStroke>) method.invoke(null, args);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }

      textArea.setFocusTraversalKeys(0, forwardKeys);
      KeyStroke backwardKey = KeyStroke.getKeyStroke(decodeString(909101520 + (char) -28913, -909101520 - 27033, (int) combinedKey));
      Object[] backwardArgs = com.jetbrains.codeWithMe.model.z.a(backwardKey);
      Method traverseBackwardMethod = com.jetbrains.codeWithMe.model.z.d(7766372704703365923L, combinedKey);

      Set<AWTKeyStroke> backwardKeys;
      try {
        backwardKeys = (Set<AWTKeyStroke>) traverseBackwardMethod.invoke(null, backwardArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }

      textArea.setFocusTraversalKeys(1, backwardKeys);
    } catch (Throwable t) {
      throw rethrow(t);
    }
  }

  public static void showNotification(@NlsContexts.NotificationTitle String title, @NlsContexts.NotificationContent long sourceId, @NlsContexts.NotificationContent String content, NotificationType type) {
    try {
      long xoredId = sourceId ^ 0x320C814A951AL;
      long firstEncodedId = sourceId ^ 0x4B66DC314D16L;
      long secondEncodedId = sourceId ^ 0x4A141C576C24L;
      int keyHigh = (int) (secondEncodedId >>> 48);
      int keyMiddle = (int) ((secondEncodedId << 16) >>> 48);
      int keyLow = (int) ((secondEncodedId << 32) >>> 32);
      long messageId = sourceId ^ 0x2AF0F8A27692L;
      long actionsId = sourceId ^ 0x342D993A2BD6L;
      long defaultsId = sourceId ^ 0x6B069B20B0D2L;
      com.intellij.ide.delayed.C[] actionItems = S.X();
      Object[] modelArgs = com.jetbrains.codeWithMe.model.z.a(title, xoredId, content);
      Method newModelMethod = com.jetbrains.codeWithMe.model.z.d(-6139810723312379779L, sourceId);

      com.intellij.ide.delayed.W.S model;
      try {
        model = (com.intellij.ide.delayed.W.S) newModelMethod.invoke(null, modelArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }

      Object[] defaultsArgs;
      if (sourceId < 0L) {
        defaultsArgs = actionItems;
      } else {
        // Content that could not be parsed is shown as a plain notification.
        if (actionItems == null && model == null) {
          Object[] fallbackArgs = com.jetbrains.codeWithMe.model.z.a(title, content, firstEncodedId, type, (Function<Notification, Notification>) notification -> notification);
          Method fallbackMethod = com.jetbrains.codeWithMe.model.z.d(-6174380159412272585L, sourceId);

          try {
            fallbackMethod.invoke(null, fallbackArgs);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }

          if (actionItems == null) {
            return;
          }
        }

        defaultsArgs = com.jetbrains.codeWithMe.model.z.a((short) keyHigh, (char) keyMiddle, keyLow);
      }

      Method getDefaultsMethod = com.jetbrains.codeWithMe.model.z.d(-6172318886950690506L, sourceId);

      i2 defaults;
      try {
        defaults = (i2) getDefaultsMethod.invoke(model, defaultsArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }

      String resolvedTitle;
      String resolvedContent;
      NotificationType resolvedType;

      try {
        Object[] titleArgs = com.jetbrains.codeWithMe.model.z.a(messageId);
        Method getTitleMethod = com.jetbrains.codeWithMe.model.z.d(-6172454978982049439L, sourceId);

        try {
          resolvedTitle = (String) getTitleMethod.invoke(model, titleArgs);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }

        Object[] contentArgs = com.jetbrains.codeWithMe.model.z.a(actionsId);
        Method getContentMethod = com.jetbrains.codeWithMe.model.z.d(-6172188929271628739L, sourceId);

        try {
          resolvedContent = (String) getContentMethod.invoke(model, contentArgs);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }

        if (sourceId > 0L && actionItems == null && defaults == null) {
          resolvedType = type;
        } else {
          Object[] typeArgs = sourceId <= 0L ? actionItems : com.jetbrains.codeWithMe.model.z.a(defaultsId);
          Method getTypeMethod = com.jetbrains.codeWithMe.model.z.d(-6174321114915143575L, sourceId);

          try {
            resolvedType = (NotificationType) getTypeMethod.invoke(defaults, typeArgs);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
        }
      } catch (IllegalArgumentException e) {
        throw unwrapThrowable(e);
      }

      Object[] notificationArgs = com.jetbrains.codeWithMe.model.z.a(resolvedTitle, resolvedContent, firstEncodedId, resolvedType, (Function<Notification, Notification>) notification -> {
        try {
          long actionsKey = 91648685388651L;
          long actionsKeyMix = actionsKey ^ 0xC2C6A89CFAAL;
          int actionsKeyHigh = (int) (actionsKeyMix >>> 48);
          int actionsKeyMiddle = (int) ((actionsKeyMix << 16) >>> 48);
          int actionsKeyLow = (int) ((actionsKeyMix << 32) >>> 32);
          com.intellij.ide.delayed.C[] currentItems = S.X();
          Object[] actionsArgs = com.jetbrains.codeWithMe.model.z.a((short) actionsKeyHigh, (char) actionsKeyMiddle, actionsKeyLow);
          Method getActionsMethod = com.jetbrains.codeWithMe.model.z.d(3603102411257389637L, actionsKey);
          Object actionList;

          try {
            actionList = getActionsMethod.invoke(model, actionsArgs);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }

          Object[] iteratorArgs = com.jetbrains.codeWithMe.model.z.d();
          Method iteratorMethod = com.jetbrains.codeWithMe.model.z.d(3627239176607551450L, actionsKey);
          Iterator actionsIterator;

          try {
            actionsIterator = (Iterator) iteratorMethod.invoke(actionList, iteratorArgs);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }

          while (true) {
            Object[] hasNextArgs = com.jetbrains.codeWithMe.model.z.d();
            Method hasNextMethod = com.jetbrains.codeWithMe.model.z.d(3627149247898100120L, actionsKey);

            boolean hasNext;
            try {
              hasNext = (Boolean) hasNextMethod.invoke(actionsIterator, hasNextArgs);
            } catch (InvocationTargetException e) {
              throw e.getTargetException();
            }

            if (!hasNext) {
              break;
            }

            Object[] nextArgs = com.jetbrains.codeWithMe.model.z.d();
            Method nextMethod = com.jetbrains.codeWithMe.model.z.d(3627302648516657427L, actionsKey);
            Object item;

            try {
              item = nextMethod.invoke(actionsIterator, nextArgs);
            } catch (InvocationTargetException e) {
              throw e.getTargetException();
            }

            ii actionItem = (ii) item;
            Notification withAction;

            try {
              withAction = notification.addAction(NotificationAction.createSimple(() -> {
                try {
                  long labelArgsId = 129623876277516L;
                  Object[] getLabelArgs = com.jetbrains.codeWithMe.model.z.a(labelArgsId ^ 0x3D2C3A8D2685L);
                  Method getLabelMethod = com.jetbrains.codeWithMe.model.z.d(-7749387063696356067L, labelArgsId);

                  try {
                    return (String) getLabelMethod.invoke(actionItem, getLabelArgs);
                  } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                  }
                } catch (Throwable t) {
                  throw rethrow(t);
                }
              }, () -> {
                try {
                  long getUrlArgsId = 40155153241397L;
                  long urlKeyMix = getUrlArgsId ^ 0x131FE75DF5AEL;
                  Object[] getUrlArgs = com.jetbrains.codeWithMe.model.z.a((short) (int) (urlKeyMix >>> 48), (char) (int) ((urlKeyMix << 16) >>> 48), (int) ((urlKeyMix << 32) >>> 32));
                  Method getUrlMethod = com.jetbrains.codeWithMe.model.z.d(1463024402842303761L, getUrlArgsId);

                  String actionUrl;
                  try {
                    actionUrl = (String) getUrlMethod.invoke(actionItem, getUrlArgs);
                  } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                  }

                  BrowserUtil.browse(actionUrl);
                } catch (Throwable t) {
                  throw rethrow(t);
                }
              }));
            } catch (IllegalArgumentException e) {
              throw unwrapThrowable(e);
            }

            if (currentItems != null) {
              return withAction;
            }
          }

          return notification;
        } catch (Throwable t) {
          throw rethrow(t);
        }
      });
      Method notifyMethod = com.jetbrains.codeWithMe.model.z.d(-6174380159412272585L, sourceId);

      try {
        notifyMethod.invoke(null, notificationArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable t) {
      throw rethrow(t);
    }
  }

  private static com.intellij.ide.delayed.W.S parseNotificationXml(@NlsContexts.NotificationTitle String title, long notificationId, String content) {
    com.intellij.ide.delayed.C[] actionItems = S.X();
    try {
      @NlsSafe Element root = JDOMUtil.load(content);
      if (!decodeString(-755880690 - -(char) -8249, 755749620 + (char) -19953, (int) notificationId).equals(root.getName())) {
        return null;
      }

      Namespace namespace = root.getNamespace();
      String messageText = root.getChildText(decodeString(-755880690 - -(char) -8250, -755749620 + -(char) -4996, (int) notificationId), namespace);
      String detailText;
      if (actionItems != null) {
        detailText = messageText;
      } else {
        if (messageText == null) {
          return null;
        }

        detailText = root.getChildText(decodeString(-755880690 - -(char) -8251, 755749620 + (char) -18942, (int) notificationId), namespace);
      }

      String severityText = root.getChildText(decodeString(-755880690 - -(char) -8252, 755880690 - (char) -2483, (int) notificationId), namespace);
      i2 severity;
      resolve:
      {
        boolean matches = decodeString(-755880690 - -(char) -8253, -755880690 - -(char) -4085, (int) notificationId).equals(severityText);
        if (notificationId >= 0L && actionItems == null) {
          if (matches) {
            severity = (i2) com.jetbrains.codeWithMe.model.z.c(4598321399735147885L, notificationId).get(null);
            break resolve;
          }

          matches = decodeString(-755880690 - -(char) -8254, -755749620 + -(char) -6142, (int) notificationId).equals(severityText);
        }

        if (actionItems == null) {
          if (matches) {
            severity = (i2) com.jetbrains.codeWithMe.model.z.c(4598424128923866332L, notificationId).get(null);
            break resolve;
          }

          matches = decodeString(-755880690 - -(char) -8239, 755749620 + (char) -4594, (int) notificationId).equals(severityText);
        }

        if (matches) {
          severity = (i2) com.jetbrains.codeWithMe.model.z.c(4598222297339813318L, notificationId).get(null);
          if (actionItems == null) {
            break resolve;
          }
        }

        severity = null;
      }

      Element actionsElement = root.getChild(decodeString(-755880690 - -(char) -8240, -755749620 + -(char) -15335, (int) notificationId), namespace);
      List actions;
      if (notificationId > 0L) {
        if (actionsElement != null) {
          actions = new ArrayList<>();
          List children = actionsElement.getChildren(decodeString(-755880690 - -(char) -8241, 755880690 - (char) -4242, (int) notificationId), namespace);
          Method iteratorMethod = com.jetbrains.codeWithMe.model.z.d(4574673658471204988L, notificationId);
          Iterator iterator = (Iterator) iteratorMethod.invoke(children, com.jetbrains.codeWithMe.model.z.d());

          while (true) {
            Method hasNextMethod = com.jetbrains.codeWithMe.model.z.d(4540516835320114381L, notificationId);
            boolean hasNext = (Boolean) hasNextMethod.invoke(iterator, com.jetbrains.codeWithMe.model.z.d());
            if (!hasNext) {
              break;
            }

            Method nextMethod = com.jetbrains.codeWithMe.model.z.d(4540707651625831494L, notificationId);
            Element actionElement = (Element) nextMethod.invoke(iterator, com.jetbrains.codeWithMe.model.z.d());
            String actionText = actionElement.getChildText(decodeString(-755880690 - -(char) -8242, 755749620 + (char) -8878, (int) notificationId), namespace);
            if (actionItems != null) {
              return new XO(severity, detailText, title, messageText, actions);
            }

            if (actionText != null) {
              String actionUrl = actionElement.getChildText(decodeString(-755880690 - -(char) -8243, 755880690 - (char) -3693, (int) notificationId), namespace);
              if (notificationId >= 0L && actionUrl != null) {
                Method addMethod = com.jetbrains.codeWithMe.model.z.d(4565648872614259041L, notificationId);
                addMethod.invoke(actions, com.jetbrains.codeWithMe.model.z.a(new X2(actionText, actionUrl)));
              }
            }
          }

          if (actionItems != null) {
            Method defaultActionsMethod = com.jetbrains.codeWithMe.model.z.d(4565689359957459261L, notificationId);
            actions = (List) defaultActionsMethod.invoke(null, com.jetbrains.codeWithMe.model.z.d());
          }
        } else {
          Method defaultActionsMethod = com.jetbrains.codeWithMe.model.z.d(4565689359957459261L, notificationId);
          actions = (List) defaultActionsMethod.invoke(null, com.jetbrains.codeWithMe.model.z.d());
        }
      } else {
        actions = (List) (Object) actionsElement;
      }

      return new XO(severity, detailText, title, messageText, actions);
    } catch (Throwable e) {
      return null;
    }
  }

  public static void registerAndNotify(@NlsContexts.NotificationTitle String title, @NlsContexts.NotificationContent String content, long arguments, NotificationType type, Function notifyFunction) {
    try {
      Object[] constructorArgs = com.jetbrains.codeWithMe.model.z.a((u) application -> {
        try {
          long registerAndNotifyId = 88879889533012L;
          String notificationId = decodeString(-163706430 - -28910, 163706430 - 3937, (int) registerAndNotifyId);
          NotificationsConfiguration.getNotificationsConfiguration().register(decodeString(-163706430 - -28913, 163706430 - 15957, (int) registerAndNotifyId), NotificationDisplayType.STICKY_BALLOON);
          Object[] notificationArgs = com.jetbrains.codeWithMe.model.z.a(
            new Xu(
              decodeString(-163706430 - -28913, 163706430 - 15957, (int) registerAndNotifyId),
              title,
              content,
              type,
              notificationId
            )
          );
          Method constructorMethod = com.jetbrains.codeWithMe.model.z.d(5317932129701877556L, registerAndNotifyId);

          Object constructed;
          try {
            constructed = constructorMethod.invoke(notifyFunction, notificationArgs);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }

          Notifications.Bus.notify((Notification) constructed);
        } catch (Throwable t) {
          throw rethrow(t);
        }
      }, arguments ^ 0x5D6780DBCBF3L);

      Method runMethod = com.jetbrains.codeWithMe.model.z.d(-1751105377851038600L, arguments);

      try {
        runMethod.invoke(null, constructorArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable t) {
      throw rethrow(t);
    }
  }

  public static void dispatchToConsumer(short keyHigh, char keyMiddle, Consumer decorator, Runnable action, int keyLow) {
    try {
      long delayBits = ((long) keyHigh << 48) | (((long) keyMiddle << 48) >>> 16) | (((long) keyLow << 32) >>> 32);
      XV decoratedRunnable = new XV(decorator, action);
      Object[] decoratedRunnableArgs = com.jetbrains.codeWithMe.model.z.a(decoratedRunnable, delayBits ^ 0x12AD77B77C0L);
      Method delayMethod = com.jetbrains.codeWithMe.model.z.d(6593708158354004043L, delayBits);

      try {
        delayMethod.invoke(null, decoratedRunnableArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable t) {
      throw rethrow(t);
    }
  }

  public static void runOnEdt(@NotNull u appRunnable, long runFormattedArgsId) {
    try {
      com.intellij.ide.delayed.C[] actionItems = S.X();

      if (runFormattedArgsId < 0L) {
        return;
      }

      if (actionItems == null && appRunnable == null) {
        Object[] argArray = com.jetbrains.codeWithMe.model.z.a(0);
        Method errorMethod = com.jetbrains.codeWithMe.model.z.d(3183580845428318466L, runFormattedArgsId);

        try {
          errorMethod.invoke(null, argArray);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      }

      u runnableRef = appRunnable;
      SwingUtilities.invokeLater(() -> {
        try {
          long xoredId = 27141341352174L;
          long modalityId = xoredId ^ 0x1E09AFB05292L;
          long dialogHandlerId = xoredId ^ 0x5880931558EAL;
          com.intellij.ide.delayed.C[] actions = S.X();
          Application application = ApplicationManager.getApplication();

          // Retries later while the application is not yet ready.
          if (actions != null || application == null || !LoadingState.APP_READY.isOccurred()) {
            Object[] retryArgs = com.jetbrains.codeWithMe.model.z.a(application == null ? 3000L : 100L, (Runnable) () -> {
              try {
                long runnableArgValue = 122491122164124L;
                Object[] runnableArgs = com.jetbrains.codeWithMe.model.z.a(runnableRef, runnableArgValue ^ 0x937A0800C5DL);
                Method invokeRunnable = com.jetbrains.codeWithMe.model.z.d(2313872467295364054L, runnableArgValue);

                try {
                  invokeRunnable.invoke(null, runnableArgs);
                } catch (InvocationTargetException e) {
                  throw e.getTargetException();
                }
              } catch (Throwable t) {
                throw rethrow(t);
              }
            }, modalityId);
            Method scheduleMethod = com.jetbrains.codeWithMe.model.z.d(-7997967320296817323L, xoredId);

            try {
              scheduleMethod.invoke(null, retryArgs);
            } catch (InvocationTargetException e) {
              throw e.getTargetException();
            }

            if (actions == null) {
              return;
            }
          }

          if (application.isDisposed()) {
            Object[] disposedArgs = com.jetbrains.codeWithMe.model.z.a(dialogHandlerId);
            Method disposedMethod = com.jetbrains.codeWithMe.model.z.d(-7989918366396832393L, xoredId);

            try {
              disposedMethod.invoke(runnableRef, disposedArgs);
            } catch (InvocationTargetException e) {
              throw e.getTargetException();
            }

            if (actions == null) {
              return;
            }
          }

          Object[] runArgs = com.jetbrains.codeWithMe.model.z.a(application);
          Method runMethod = com.jetbrains.codeWithMe.model.z.d(-7997893057562504913L, xoredId);

          try {
            runMethod.invoke(runnableRef, runArgs);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
        } catch (Throwable t) {
          throw rethrow(t);
        }
      });
    } catch (Throwable t) {
      throw rethrow(t);
    }
  }

  public static void executeInBackground(@NotNull Runnable runnable, long operationId) {
    try {
      com.intellij.ide.delayed.C[] actions = S.X();

      if (operationId > 0L && runnable == null) {
        Object[] argArray = com.jetbrains.codeWithMe.model.z.a(1);
        Method errorMethod = com.jetbrains.codeWithMe.model.z.d(6381406345913980323L, operationId);

        try {
          errorMethod.invoke(null, argArray);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      }

      LoadingState state = LoadingState.APP_READY;
      boolean appReady = false;
      if (operationId > 0L) {
        if (state.isOccurred()) {
          Application application = ApplicationManager.getApplication();
          if (operationId < 0L) {
            return;
          }

          appReady = application != null;
        }

        // Retries after a delay until the application is ready.
        if (!appReady) {
          ScheduledExecutorService delayedExecutor = AppExecutorUtil.getAppScheduledExecutorService();
          Object[] scheduleArgs = com.jetbrains.codeWithMe.model.z.a((Runnable) () -> {
            try {
              long retryKey = 135031692950231L;
              Object[] retryArgs = com.jetbrains.codeWithMe.model.z.a(runnable, retryKey ^ 0xA34399A23B7L);
              Method retryMethod = com.jetbrains.codeWithMe.model.z.d(8874090720510407106L, retryKey);

              try {
                retryMethod.invoke(null, retryArgs);
              } catch (InvocationTargetException e) {
                throw e.getTargetException();
              }
            } catch (Throwable t) {
              throw rethrow(t);
            }
          }, 3000L, TimeUnit.MILLISECONDS);
          Method scheduleMethod = com.jetbrains.codeWithMe.model.z.d(6356912231472177938L, operationId);

          try {
            scheduleMethod.invoke(delayedExecutor, scheduleArgs);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
        }
      }

      if (!appReady && actions == null) {
        return;
      }

      ExecutorService defaultExecutor = AppExecutorUtil.getAppExecutorService();
      Object[] executeArgs = com.jetbrains.codeWithMe.model.z.a(runnable);
      Method executeMethod = com.jetbrains.codeWithMe.model.z.d(6399639372586704908L, operationId);

      try {
        executeMethod.invoke(defaultExecutor, executeArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable t) {
      throw rethrow(t);
    }
  }

  public static void runWhenAppReady(@NotNull short keyHigh, char keyMiddle, @NotNull Runnable action, int keyLow) {
    try {
      long combinedId = ((long) keyHigh << 48) | (((long) keyMiddle << 48) >>> 16) | (((long) keyLow << 32) >>> 32);
      long argsTitleId = combinedId ^ 0x5FEC0DDC872CL;
      com.intellij.ide.delayed.C[] actionItems = S.X();

      if (action == null) {
        Object[] argArray = com.jetbrains.codeWithMe.model.z.a(2);
        Method errorMethod = com.jetbrains.codeWithMe.model.z.d(4953791311783348627L, combinedId);

        try {
          errorMethod.invoke(null, argArray);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      }

      LoadingState loadingState = LoadingState.APP_READY;
      if (keyHigh < 0) {
        return;
      }

      if (loadingState.isOccurred()) {
        Application application = ApplicationManager.getApplication();
        if (actionItems != null || application != null) {
          if (actionItems == null) {
            application = ApplicationManager.getApplication();
            if (application.isDisposed()) {
              action.run();
              return;
            }
          }

          application.getMessageBus().simpleConnect().subscribe(AppLifecycleListener.TOPIC, new U(action));
          return;
        }
      }

      // Retries after a delay until the application is ready.
      Object[] argArray = com.jetbrains.codeWithMe.model.z.a(3000L, (Runnable) () -> {
        try {
          long invocationArgsId = 111156894788139L;
          long invocationKeyMix = invocationArgsId ^ 0x3C524F542F7BL;
          Object[] invocationArgs = com.jetbrains.codeWithMe.model.z.a((short) (int) (invocationKeyMix >>> 48), (char) (int) ((invocationKeyMix << 16) >>> 48), action, (int) ((invocationKeyMix << 32) >>> 32));
          Method invocationMethod = com.jetbrains.codeWithMe.model.z.d(7743170084657990939L, invocationArgsId);

          try {
            invocationMethod.invoke(null, invocationArgs);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
        } catch (Throwable t) {
          throw rethrow(t);
        }
      }, argsTitleId);

      Method invokeMethod = com.jetbrains.codeWithMe.model.z.d(4953892508203133163L, combinedId);
      try {
        invokeMethod.invoke(null, argArray);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable t) {
      throw rethrow(t);
    }
  }

  public static boolean invokeLaterNonModal(short keyHigh, char keyMiddle, Runnable r, int keyLow) {
    try {
      long combinedId = ((long) keyHigh << 48) | (((long) keyMiddle << 48) >>> 16) | (((long) keyLow << 32) >>> 32);
      Object[] args = com.jetbrains.codeWithMe.model.z.a(r, ModalityState.nonModal(), combinedId ^ 0x4EF33ACF4BA1L);
      Method method = com.jetbrains.codeWithMe.model.z.d(4736809732217697154L, combinedId);

      try {
        return (Boolean) method.invoke(null, args);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable t) {
      throw rethrow(t);
    }
  }

  public static boolean invokeAndWaitInModality(Runnable runnable, @NotNull ModalityState modality, long id) {
    try {
      long xoredId = id ^ 0x593E5DCB01E6L;
      long encodedModalityId = id ^ 0x146CAFDD9A8L;

      if (modality == null) {
        Object[] argArray = com.jetbrains.codeWithMe.model.z.a(3);
        Method errorMethod = com.jetbrains.codeWithMe.model.z.d(740289930839656298L, id);

        try {
          errorMethod.invoke(null, argArray);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      }

      com.jetbrains.X.X.W success = new com.jetbrains.X.X.W<>(Boolean.TRUE, xoredId);

      // The result turns false when the current modality dominates the requested one and the runnable is skipped.
      EdtInvocationManager.invokeAndWaitIfNeeded(() -> {
        try {
          long primaryModalityId = 40391707709793L;
          long validationParamHash = primaryModalityId ^ 0x387D68A0F85BL;
          int nullModality = (int) (validationParamHash >>> 48);
          int currentModality = (int) ((validationParamHash << 16) >>> 48);
          int defaultModality = (int) ((validationParamHash << 32) >>> 32);
          com.intellij.ide.delayed.C[] actionItems = S.X();
          Application application = ApplicationManager.getApplication();

          if (application != null && ModalityState.current().dominates(modality)) {
            Object[] successArgs = com.jetbrains.codeWithMe.model.z.a((short) nullModality, (char) currentModality, defaultModality, Boolean.FALSE);
            Method setSuccessMethod = com.jetbrains.codeWithMe.model.z.d(-3418231560316883686L, primaryModalityId);

            try {
              setSuccessMethod.invoke(success, successArgs);
            } catch (InvocationTargetException e) {
              throw e.getTargetException();
            }

            if (actionItems == null) {
              return;
            }
          }

          runnable.run();
        } catch (Throwable t) {
          throw rethrow(t);
        }
      });

      Object[] getterArgs = com.jetbrains.codeWithMe.model.z.a(encodedModalityId);
      Method getterMethod = com.jetbrains.codeWithMe.model.z.d(745852376749960278L, id);

      Object result;
      try {
        result = getterMethod.invoke(success, getterArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }

      return (Boolean) result;
    } catch (Throwable t) {
      throw rethrow(t);
    }
  }

  private static void throwFormattedError(int sequence) {
    long encodedId = 34900223052234L;
    com.intellij.ide.delayed.C[] actionItems = S.X();
    String helpMessage = decodeString(-681170790 - 11630, 681170790 + (char) -26142, (int) encodedId);
    Object[] helpArgs = new Object[3];

    if (actionItems == null) {
      if (sequence == 3) {
        helpArgs[0] = decodeString(-681170790 - 11624, -681170790 - 29950, (int) encodedId);
      } else {
        helpArgs[0] = decodeString(-681170790 - 11623, 681170790 + 14149, (int) encodedId);
      }
    }

    helpArgs[1] = decodeString(-681170790 - 11625, 681170790 + (char) -24304, (int) encodedId);
    if (actionItems == null) {
      switch (sequence) {
        case 1:
          helpArgs[2] = decodeString(-681170790 - 11619, -681170790 - 27600, (int) encodedId);
          break;
        case 2:
          helpArgs[2] = decodeString(-681170790 - 11620, -681170790 - 16430, (int) encodedId);
          break;
        case 3:
          helpArgs[2] = decodeString(-681170790 - 11621, -681170790 - 27344, (int) encodedId);
          break;
        default:
          helpArgs[2] = decodeString(-681170790 - 11626, 681170790 + (char) -24151, (int) encodedId);
          break;
      }
    }

    String helpString = String.format(helpMessage, helpArgs);
    throw new IllegalArgumentException(helpString);
  }

  private static Throwable unwrapThrowable(Throwable wrapped) {
    return wrapped;
  }

  private static String decodeString(int seedA, int seedB, int seedC) {
    int index = (seedA ^ seedC ^ 0x32E9) & 0xFFFF;
    if (decodedCache[index] == null) {
      char[] data = encodedStrings[index].toCharArray();
      int mixed;
      switch (data[0] & 0xFF) {
        case 0: mixed = 214; break;
        case 1: mixed = 8; break;
        case 2: mixed = 121; break;
        case 3: mixed = 75; break;
        case 4: mixed = 150; break;
        case 5: mixed = 84; break;
        case 6: mixed = 209; break;
        case 7: mixed = 189; break;
        case 8: mixed = 234; break;
        case 9: mixed = 74; break;
        case 10: mixed = 91; break;
        case 11: mixed = 83; break;
        case 12: mixed = 246; break;
        case 13: mixed = 64; break;
        case 14: mixed = 89; break;
        case 15: mixed = 7; break;
        case 16: mixed = 137; break;
        case 17: mixed = 39; break;
        case 18: mixed = 67; break;
        case 19: mixed = 223; break;
        case 20: mixed = 191; break;
        case 21: mixed = 232; break;
        case 22: mixed = 129; break;
        case 23: mixed = 255; break;
        case 24: mixed = 225; break;
        case 25: mixed = 114; break;
        case 26: mixed = 201; break;
        case 27: mixed = 48; break;
        case 28: mixed = 233; break;
        case 29: mixed = 182; break;
        case 30: mixed = 226; break;
        case 31: mixed = 56; break;
        case 32: mixed = 96; break;
        case 33: mixed = 184; break;
        case 34: mixed = 22; break;
        case 35: mixed = 103; break;
        case 36: mixed = 159; break;
        case 37: mixed = 177; break;
        case 38: mixed = 98; break;
        case 39: mixed = 58; break;
        case 40: mixed = 132; break;
        case 41: mixed = 158; break;
        case 42: mixed = 213; break;
        case 43: mixed = 169; break;
        case 44: mixed = 185; break;
        case 45: mixed = 93; break;
        case 46: mixed = 122; break;
        case 47: mixed = 187; break;
        case 48: mixed = 170; break;
        case 49: mixed = 157; break;
        case 50: mixed = 186; break;
        case 51: mixed = 197; break;
        case 52: mixed = 243; break;
        case 53: mixed = 218; break;
        case 54: mixed = 27; break;
        case 55: mixed = 248; break;
        case 56: mixed = 71; break;
        case 57: mixed = 165; break;
        case 58: mixed = 13; break;
        case 59: mixed = 128; break;
        case 60: mixed = 21; break;
        case 61: mixed = 252; break;
        case 62: mixed = 203; break;
        case 63: mixed = 172; break;
        case 64: mixed = 70; break;
        case 65: mixed = 100; break;
        case 66: mixed = 111; break;
        case 67: mixed = 179; break;
        case 68: mixed = 23; break;
        case 69: mixed = 219; break;
        case 70: mixed = 54; break;
        case 71: mixed = 145; break;
        case 72: mixed = 107; break;
        case 73: mixed = 42; break;
        case 74: mixed = 211; break;
        case 75: mixed = 120; break;
        case 76: mixed = 116; break;
        case 77: mixed = 190; break;
        case 78: mixed = 224; break;
        case 79: mixed = 108; break;
        case 80: mixed = 3; break;
        case 81: mixed = 228; break;
        case 82: mixed = 167; break;
        case 83: mixed = 88; break;
        case 84: mixed = 156; break;
        case 85: mixed = 200; break;
        case 86: mixed = 29; break;
        case 87: mixed = 133; break;
        case 88: mixed = 40; break;
        case 89: mixed = 208; break;
        case 90: mixed = 65; break;
        case 91: mixed = 138; break;
        case 92: mixed = 125; break;
        case 93: mixed = 18; break;
        case 94: mixed = 46; break;
        case 95: mixed = 61; break;
        case 96: mixed = 79; break;
        case 97: mixed = 92; break;
        case 98: mixed = 227; break;
        case 99: mixed = 38; break;
        case 100: mixed = 136; break;
        case 101: mixed = 60; break;
        case 102: mixed = 62; break;
        case 103: mixed = 222; break;
        case 104: mixed = 217; break;
        case 105: mixed = 55; break;
        case 106: mixed = 135; break;
        case 107: mixed = 31; break;
        case 108: mixed = 44; break;
        case 109: mixed = 174; break;
        case 110: mixed = 207; break;
        case 111: mixed = 86; break;
        case 112: mixed = 143; break;
        case 113: mixed = 146; break;
        case 114: mixed = 76; break;
        case 115: mixed = 99; break;
        case 116: mixed = 85; break;
        case 117: mixed = 72; break;
        case 118: mixed = 9; break;
        case 119: mixed = 33; break;
        case 120: mixed = 231; break;
        case 121: mixed = 253; break;
        case 122: mixed = 140; break;
        case 123: mixed = 112; break;
        case 124: mixed = 43; break;
        case 125: mixed = 154; break;
        case 126: mixed = 24; break;
        case 127: mixed = 147; break;
        case 128: mixed = 59; break;
        case 129: mixed = 36; break;
        case 130: mixed = 127; break;
        case 131: mixed = 139; break;
        case 132: mixed = 73; break;
        case 133: mixed = 199; break;
        case 134: mixed = 178; break;
        case 135: mixed = 171; break;
        case 136: mixed = 206; break;
        case 137: mixed = 19; break;
        case 138: mixed = 202; break;
        case 139: mixed = 26; break;
        case 140: mixed = 180; break;
        case 141: mixed = 105; break;
        case 142: mixed = 37; break;
        case 143: mixed = 82; break;
        case 144: mixed = 41; break;
        case 145: mixed = 124; break;
        case 146: mixed = 102; break;
        case 147: mixed = 176; break;
        case 148: mixed = 160; break;
        case 149: mixed = 244; break;
        case 150: mixed = 141; break;
        case 151: mixed = 236; break;
        case 152: mixed = 237; break;
        case 153: mixed = 63; break;
        case 154: mixed = 210; break;
        case 155: mixed = 249; break;
        case 156: mixed = 212; break;
        case 157: mixed = 28; break;
        case 158: mixed = 101; break;
        case 159: mixed = 204; break;
        case 160: mixed = 66; break;
        case 161: mixed = 104; break;
        case 162: mixed = 90; break;
        case 163: mixed = 81; break;
        case 164: mixed = 250; break;
        case 165: mixed = 0; break;
        case 166: mixed = 109; break;
        case 167: mixed = 123; break;
        case 168: mixed = 195; break;
        case 169: mixed = 238; break;
        case 170: mixed = 35; break;
        case 171: mixed = 126; break;
        case 172: mixed = 57; break;
        case 173: mixed = 153; break;
        case 174: mixed = 163; break;
        case 175: mixed = 188; break;
        case 176: mixed = 11; break;
        case 177: mixed = 110; break;
        case 178: mixed = 94; break;
        case 179: mixed = 12; break;
        case 180: mixed = 78; break;
        case 181: mixed = 151; break;
        case 182: mixed = 142; break;
        case 183: mixed = 47; break;
        case 184: mixed = 155; break;
        case 185: mixed = 198; break;
        case 186: mixed = 221; break;
        case 187: mixed = 254; break;
        case 188: mixed = 205; break;
        case 189: mixed = 20; break;
        case 190: mixed = 230; break;
        case 191: mixed = 4; break;
        case 192: mixed = 10; break;
        case 193: mixed = 229; break;
        case 194: mixed = 130; break;
        case 195: mixed = 118; break;
        case 196: mixed = 51; break;
        case 197: mixed = 149; break;
        case 198: mixed = 32; break;
        case 199: mixed = 49; break;
        case 200: mixed = 97; break;
        case 201: mixed = 161; break;
        case 202: mixed = 16; break;
        case 203: mixed = 95; break;
        case 204: mixed = 239; break;
        case 205: mixed = 45; break;
        case 206: mixed = 106; break;
        case 207: mixed = 164; break;
        case 208: mixed = 215; break;
        case 209: mixed = 134; break;
        case 210: mixed = 6; break;
        case 211: mixed = 168; break;
        case 212: mixed = 216; break;
        case 213: mixed = 162; break;
        case 214: mixed = 131; break;
        case 215: mixed = 69; break;
        case 216: mixed = 166; break;
        case 217: mixed = 30; break;
        case 218: mixed = 34; break;
        case 219: mixed = 14; break;
        case 220: mixed = 193; break;
        case 221: mixed = 242; break;
        case 222: mixed = 52; break;
        case 223: mixed = 25; break;
        case 224: mixed = 148; break;
        case 225: mixed = 68; break;
        case 226: mixed = 181; break;
        case 227: mixed = 117; break;
        case 228: mixed = 235; break;
        case 229: mixed = 245; break;
        case 230: mixed = 192; break;
        case 231: mixed = 2; break;
        case 232: mixed = 247; break;
        case 233: mixed = 194; break;
        case 234: mixed = 240; break;
        case 235: mixed = 50; break;
        case 236: mixed = 119; break;
        case 237: mixed = 173; break;
        case 238: mixed = 115; break;
        case 239: mixed = 17; break;
        case 240: mixed = 1; break;
        case 241: mixed = 5; break;
        case 242: mixed = 251; break;
        case 243: mixed = 241; break;
        case 244: mixed = 175; break;
        case 245: mixed = 53; break;
        case 246: mixed = 152; break;
        case 247: mixed = 77; break;
        case 248: mixed = 196; break;
        case 249: mixed = 80; break;
        case 250: mixed = 113; break;
        case 251: mixed = 220; break;
        case 252: mixed = 183; break;
        case 253: mixed = 15; break;
        case 254: mixed = 144; break;
        default: mixed = 87; break;
      }

      int seedMix = seedB ^ seedC;
      int firstStep = (seedMix & 0xFF) - mixed;
      if (firstStep < 0) {
        firstStep += 256;
      }

      int offset = ((seedMix & 0xFFFF) >>> 8) - mixed;
      if (offset < 0) {
        offset += 256;
      }

      for (int charIndex = 0; charIndex < data.length; charIndex++) {
        if (charIndex % 2 == 0) {
          data[charIndex] = (char) (data[charIndex] ^ firstStep);
          firstStep = ((firstStep >>> 3 | firstStep << 5) ^ data[charIndex]) & 0xFF;
        } else {
          data[charIndex] = (char) (data[charIndex] ^ offset);
          offset = ((offset >>> 3 | offset << 5) ^ data[charIndex]) & 0xFF;
        }
      }

      decodedCache[index] = new String(data).intern();
    }

    return decodedCache[index];
  }

  // Rethrows any throwable without declaring it.
  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
    throw (T) thrown;
  }
}
