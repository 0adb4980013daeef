package com.intellij.ide.licensing;

import com.intellij.ide.delayed.AppContext;
import com.intellij.ide.delayed.DialogActions;
import com.intellij.ide.delayed.ItemProcessor;
import com.intellij.ide.delayed.MessageBox;
import com.intellij.ide.delayed.SessionContext;
import com.intellij.ide.delayed.SessionEntry;
import com.intellij.ide.dialogs.AppRunnable;
import com.intellij.ide.dialogs.DialogHelper;
import com.intellij.ide.cache.entry.EntryDescriptor;
import com.intellij.ide.cache.entry.LicenseItem;
import com.intellij.openapi.application.Application;
import com.intellij.openapi.application.ApplicationManager;
import com.intellij.openapi.application.ModalityState;
import com.intellij.openapi.project.Project;
import com.intellij.ui.LicensingFacade;

import java.io.File;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Collection;
import java.util.Iterator;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.function.BiConsumer;
import java.util.function.Function;

import com.jetbrains.codeWithMe.model.z;

import kotlinx.coroutines.Deferred;
import kotlinx.coroutines.GlobalScope;

import org.jetbrains.annotations.NotNull;

// Fields and methods are resolved reflectively from encoded keys.
public class LicensingTask extends Environment {
  private final AppContext owner;
  private final String key;
  private final File directory;
  private final Collection<LicenseItem> items;
  private final String label;
  private volatile boolean active;
  private final MessageBox session;
  private final SessionContext state;
  private final DialogActions registry;
  private final BiConsumer<? super Project, Boolean> onProjectChanged;
  private final BiConsumer<? super Project, ? super LicensingFacade> onLicensed;
  private final Future<? extends Project> pendingProject;
  private static final String[] encodedStrings;
  private static final String[] decodedStrings;

  public LicensingTask(AppContext owner, int timeout, String key, Collection len, ConsentHost host, long startToken, String labelPrefix, Future futProject, BiConsumer handleClosed, @NotNull BiConsumer onLicensed, @NotNull File directory) {
    super(new NullSupplier(() -> null), host, startToken ^ 0x32b93843ddf3L);
    long settingsKey = startToken ^ 0xef3e97b328L;
    int settingsHigh = (int) (settingsKey >>> 48);
    int settingsMid = (int) (settingsKey << 16 >>> 48);
    int settingsLow = (int) (settingsKey << 32 >>> 32);
    long sessionKey = startToken ^ 0xfbcb85d4211L;
    int sessionHigh = (int) (sessionKey >>> 48);
    int sessionMid = (int) (sessionKey << 16 >>> 48);
    int sessionLow = (int) (sessionKey << 32 >>> 32);
    long ownerToken = startToken ^ 0x33aecf6c1e7L;
    long descriptorKey = startToken ^ 0x2a04eef6fa88L;
    int descriptorHigh = (int) (descriptorKey >>> 48);
    int descriptorMid = (int) (descriptorKey << 16 >>> 48);
    int descriptorLow = (int) (descriptorKey << 32 >>> 32);
    long helperToken = startToken ^ 0x37c0392f4aa7L;

    try {
      z.c(828674316453557658L, startToken).setBoolean(this, true);
      this.owner = owner;
      this.label = labelPrefix;
      Object[] copyArgs = z.a(len);
      Method copyMethod = z.d(832629791837005815L, startToken);
      Collection copied;
      try {
        copied = (Collection) copyMethod.invoke(null, copyArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      this.items = copied;
      this.pendingProject = futProject;
      this.key = key;
      this.directory = directory;
      this.state = new SessionSettings2(owner, key, (short) settingsHigh, (char) settingsMid, timeout, settingsLow);
      this.session = new MessageBox((short) sessionHigh, (char) sessionMid, owner, sessionLow);
      Object[] nameArgs = z.a(ownerToken);
      Method nameMethod = z.d(833115141562940492L, startToken);
      String ownerName;
      try {
        ownerName = (String) nameMethod.invoke(owner, nameArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      this.registry = new DialogHelper(helperToken, new EntryDescriptor(ownerName, (short) descriptorHigh, (char) descriptorMid, descriptorLow));
      this.onProjectChanged = handleClosed;
      this.onLicensed = onLicensed;
    } catch (Throwable thrown) {
      throw rethrow(thrown);
    }
  }

  @Override
  protected boolean isRunning(long token) {
    try {
      return z.c(-1477925316336822937L, token).getBoolean(this);
    } catch (Throwable thrown) {
      throw rethrow(thrown);
    }
  }

  @Override
  public DialogActions getRegistry(long token) {
    try {
      return (DialogActions) z.c(1542534072601394110L, token).get(this);
    } catch (Throwable thrown) {
      throw rethrow(thrown);
    }
  }

  @Override
  @NotNull
  public MessageBox getSession(short high, char mid, int low) {
    try {
      long token = (long) high << 48 | (long) mid << 48 >>> 16 | (long) low << 32 >>> 32;
      return (MessageBox) z.c(7416535481854855425L, token).get(this);
    } catch (Throwable thrown) {
      throw rethrow(thrown);
    }
  }

  @Override
  public String getKey(long token) {
    try {
      Object[] args = z.a(decodeString(-1221179190 - 20275, 1221179190 + 32000, (int) token),
          token ^ 0x43e2ca1dc148L,
          new Object[]{});
      Method method = z.d(7799539934884464893L, token);
      try {
        return (String) method.invoke(null, args);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable thrown) {
      throw rethrow(thrown);
    }
  }

  @Override
  @NotNull
  public SessionContext getState(long token) {
    try {
      return (SessionContext) z.c(8158474778230078334L, token).get(this);
    } catch (Throwable thrown) {
      throw rethrow(thrown);
    }
  }

  @Override
  public void processItems(@NotNull long token, @NotNull ItemProcessor processor) {
    try {
      long entryToken = token ^ 0x4202255cb5b9L;
      long finishToken = token ^ 0x48075b07fbaaL;
      long collectToken = token ^ 0x6a8054258a46L;
      long emptyKey = token ^ 0x40a310f3c176L;
      int emptyHigh = (int) (emptyKey >>> 48);
      int emptyMid = (int) (emptyKey << 16 >>> 48);
      int emptyLow = (int) (emptyKey << 32 >>> 32);
      long delayKey = token ^ 0x7739613466ceL;
      int delayHigh = (int) (delayKey >>> 48);
      int delayMid = (int) (delayKey << 16 >>> 48);
      int delayLow = (int) (delayKey << 32 >>> 32);
      long scheduleKey = token ^ 0xc57053f4e89L;
      int scheduleHigh = (int) (scheduleKey >>> 48);
      int scheduleMid = (int) (scheduleKey << 16 >>> 48);
      int scheduleLow = (int) (scheduleKey << 32 >>> 32);
      long contextToken = token ^ 0xe15d7e9eac2L;
      long notifyKey = token ^ 0x60335b1725dbL;
      int notifyHigh = (int) (notifyKey >>> 48);
      int notifyMid = (int) (notifyKey << 16 >>> 48);
      int notifyLow = (int) (notifyKey << 32 >>> 32);
      boolean flag = Environment.controlFlag();

      Object source = z.c(-1401939235579485407L, token).get(this);
      Object[] iteratorArgs = z.d();
      Method iteratorMethod = z.d(-1380978633123688103L, token);
      Iterator iterator;
      try {
        iterator = (Iterator) iteratorMethod.invoke(source, iteratorArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }

      boolean skipProcessor = false;
      boolean skipFinish = false;
      while (true) {
        Object[] hasNextArgs = z.d();
        Method hasNextMethod = z.d(-1381069163101257957L, token);
        boolean hasNext;
        try {
          hasNext = (Boolean) hasNextMethod.invoke(iterator, hasNextArgs);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
        if (!hasNext) {
          break;
        }
        Object[] nextArgs = z.d();
        Method nextMethod = z.d(-1381046640764543088L, token);
        Object next;
        try {
          next = nextMethod.invoke(iterator, nextArgs);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
        LicenseItem item = (LicenseItem) next;
        Object queue = z.c(-1401866784899173529L, token).get(this);
        Object[] queueArgs = z.a(new CacheEntry(entryToken, this, item,
            (String) z.c(-1401773214181725466L, token).get(this),
            (File) z.c(-1401709495859183527L, token).get(this)));
        Method queueMethod = z.d(-1402258180840342857L, token);
        try {
          queueMethod.invoke(queue, queueArgs);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
        if (flag) {
          skipProcessor = true;
          skipFinish = token > 0L;
          break;
        }
      }

      try {
        if (!skipProcessor) {
          Object[] processArgs = z.d();
          Method processMethod = z.d(-1401635360985241609L, token);
          try {
            processMethod.invoke(processor, processArgs);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
        }
      } finally {
        if (!skipFinish) {
          Object[] markerArgs = z.d();
          Method markerMethod = z.d(-1402085541167607061L, token);
          Object marker;
          try {
            marker = markerMethod.invoke(null, markerArgs);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
          Object[] finishArgs = z.a(finishToken, marker);
          Method finishMethod = z.d(-1401562745861137497L, token);
          try {
            finishMethod.invoke(this, finishArgs);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
        }

        Object[] collectArgs = z.a(true, null, collectToken);
        Method collectMethod = z.d(-1401481067822218734L, token);
        Collection collection;
        try {
          collection = (Collection) collectMethod.invoke(this, collectArgs);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
        z.c(-1402125539272391490L, token).setBoolean(this, true);
        Object first = collection;
        boolean notify = true;
        if (token >= 0L && !flag) {
          Object[] emptyArgs = z.d();
          Method emptyMethod = z.d(-1402187224282509294L, token);
          boolean empty;
          try {
            empty = (Boolean) emptyMethod.invoke(collection, emptyArgs);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
          if (empty) {
            Object[] idleArgs = z.a((short) emptyHigh, (char) emptyMid, emptyLow,
                z.c(-1401421264293277593L, token).get(null));
            Method idleMethod = z.d(-1401340033084101337L, token);
            try {
              idleMethod.invoke(this, idleArgs);
            } catch (InvocationTargetException e) {
              throw e.getTargetException();
            }
            notify = false;
          } else {
            Object scheduler = z.c(-1401264642197618493L, token).get(this);
            Object[] delayArgs = z.a((short) delayHigh, (char) delayMid, delayLow);
            Method delayMethod = z.d(-1401198655465458289L, token);
            long delay;
            try {
              delay = (Long) delayMethod.invoke(null, delayArgs);
            } catch (InvocationTargetException e) {
              throw e.getTargetException();
            }
            // The delay is kept between 5 seconds and 15 minutes.
            Object[] scheduleArgs = z.a(Math.min(Math.max(5000L, delay), 900000L),
                (short) scheduleHigh, (char) scheduleMid, scheduleLow, this);
            Method scheduleMethod = z.d(-1401132852449685637L, token);
            try {
              scheduleMethod.invoke(scheduler, scheduleArgs);
            } catch (InvocationTargetException e) {
              throw e.getTargetException();
            }
            Object[] firstIteratorArgs = z.d();
            Method firstIteratorMethod = z.d(-1380978633123688103L, token);
            Object firstIterator;
            try {
              firstIterator = firstIteratorMethod.invoke(collection, firstIteratorArgs);
            } catch (InvocationTargetException e) {
              throw e.getTargetException();
            }
            Object[] firstArgs = z.d();
            Method firstMethod = z.d(-1381046640764543088L, token);
            try {
              first = firstMethod.invoke(firstIterator, firstArgs);
            } catch (InvocationTargetException e) {
              throw e.getTargetException();
            }
          }
        }
        if (notify) {
          if (token >= 0L) {
            CacheEntry entry = (CacheEntry) first;
            Object[] contextArgs = z.a(contextToken);
            Method contextMethod = z.d(-1401066589370854080L, token);
            try {
              first = contextMethod.invoke(entry, contextArgs);
            } catch (InvocationTargetException e) {
              throw e.getTargetException();
            }
          }
          AppContext context = (AppContext) first;
          Object[] notifyArgs = z.a((short) notifyHigh,
              z.c(-1401035614231282795L, token).get(this),
              (char) notifyMid, (AppRunnable) application -> {
                try {
                  long lambdaToken = 13455797823876L;
                  long lambdaKey = lambdaToken ^ 0x4396c39f9810L;
                  Object[] lambdaArgs = z.a(application, (short) (int) (lambdaKey >>> 48),
                      (char) (int) (lambdaKey << 16 >>> 48), context, (int) (lambdaKey << 32 >>> 32), null);
                  Method lambdaMethod = z.d(-6273673531278164038L, lambdaToken);
                  try {
                    lambdaMethod.invoke(this, lambdaArgs);
                  } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                  }
                } catch (Throwable thrown) {
                  throw rethrow(thrown);
                }
              }, notifyLow);
          Method notifyMethod = z.d(-1400945036043871121L, token);
          try {
            notifyMethod.invoke(null, notifyArgs);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
        }
      }
    } catch (Throwable thrown) {
      throw rethrow(thrown);
    }
  }

  @Override
  protected final void pause(long token) {
    try {
      long key = token ^ 0xb6123eb8b26L;
      Object[] args = z.a(false, (short) (int) (key >>> 48),
          (char) (int) (key << 16 >>> 48), (int) (key << 32 >>> 32));
      Method method = z.d(2071789839563339182L, token);
      try {
        method.invoke(this, args);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable thrown) {
      throw rethrow(thrown);
    }
  }

  @Override
  protected final void resume(long token) {
    try {
      long key = token ^ 0x3b499e6d8bc4L;
      Object[] args = z.a(true, (short) (int) (key >>> 48),
          (char) (int) (key << 16 >>> 48), (int) (key << 32 >>> 32));
      Method method = z.d(2027263911550104908L, token);
      try {
        method.invoke(this, args);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable thrown) {
      throw rethrow(thrown);
    }
  }

  private void refreshProject(boolean changed, short high, char mid, int low) {
    long token = (long) high << 48 | (long) mid << 48 >>> 16 | (long) low << 32 >>> 32;
    boolean flag = Environment.fallbackFlag();
    try {
      Object pending = z.c(-7499620771341483792L, token).get(this);
      Object[] getArgs = z.a(10L, TimeUnit.MILLISECONDS);
      Method getMethod = z.d(-7501473653192847577L, token);
      Object result;
      try {
        result = getMethod.invoke(pending, getArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Project project = (Project) result;
      if (flag && project == null) {
        return;
      }
      if (!project.isDisposed()) {
        Application application = ApplicationManager.getApplication();
        if (low > 0) {
          return;
        }
        if (flag && application == null) {
          return;
        }
        Object[] laterArgs = z.a((Runnable) () -> {
          try {
            long callbackToken = 133814759187713L;
            if (!project.isDisposed()) {
              Object callback = z.c(-1988104630862075181L, callbackToken).get(this);
              Object[] callbackArgs = z.a(project, Boolean.valueOf(changed));
              Method callbackMethod = z.d(-1995426330219177066L, callbackToken);
              try {
                callbackMethod.invoke(callback, callbackArgs);
              } catch (InvocationTargetException e) {
                throw e.getTargetException();
              }
            }
          } catch (Throwable thrown) {
            throw rethrow(thrown);
          }
        }, ModalityState.nonModal());
        Method laterMethod = z.d(-7500014782164891664L, token);
        try {
          laterMethod.invoke(application, laterArgs);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      }
    } catch (Throwable e) {
      // Failures while refreshing the project are ignored.
    }
  }

  @Override
  @NotNull
  public Deferred launchAsync(short high, char mid, int low) {
    try {
      long token = (long) high << 48 | (long) mid << 48 >>> 16 | (long) low << 32 >>> 32;
      long superKey = token ^ 0L;
      int superHigh = (int) (superKey >>> 48);
      int superMid = (int) (superKey << 16 >>> 48);
      int superLow = (int) (superKey << 32 >>> 32);
      long mapToken = token ^ 0x6bd38afc559eL;
      boolean flag = Environment.controlFlag();
      Deferred deferred = super.launchAsync((short) superHigh, (char) superMid, superLow);

      Object pending = z.c(-3905251244064399658L, token).get(this);
      Object[] settledArgs = z.d();
      Method settledMethod = z.d(-3898346002999288433L, token);
      boolean settled;
      try {
        settled = (Boolean) settledMethod.invoke(pending, settledArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      if (!flag) {
        if (!settled) {
          return deferred;
        }
        Object pendingAgain = z.c(-3905251244064399658L, token).get(this);
        Object[] secondArgs = z.d();
        Method secondMethod = z.d(-3908392487899205850L, token);
        try {
          settled = (Boolean) secondMethod.invoke(pendingAgain, secondArgs);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      }
      if (settled) {
        return deferred;
      }

      Object[] mapArgs = z.a(GlobalScope.INSTANCE, deferred,
          (Function<Object, Object>) value -> {
            try {
              long mapperToken = 46914037875129L;
              boolean skip = Environment.controlFlag();
              if (skip) {
                return value;
              }
              if (value instanceof LicensingFacade) {
                try {
                  Object projectSource = z.c(62964179329636292L, mapperToken).get(this);
                  Object[] projectArgs = z.d();
                  Method projectMethod = z.d(58959623162241897L, mapperToken);
                  Object projectValue;
                  try {
                    projectValue = projectMethod.invoke(projectSource, projectArgs);
                  } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                  }
                  Project project = (Project) projectValue;
                  Application application = ApplicationManager.getApplication();
                  Object[] laterArgs = z.a((Runnable) () -> {
                    try {
                      long listenerToken = 72296664822540L;
                      Object listener = z.c(8243010679477742223L, listenerToken).get(this);
                      Object[] listenerArgs = z.a(project, (LicensingFacade) value);
                      Method listenerMethod = z.d(8233682000879979931L, listenerToken);
                      try {
                        listenerMethod.invoke(listener, listenerArgs);
                      } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                      }
                    } catch (Throwable thrown) {
                      throw rethrow(thrown);
                    }
                  }, ModalityState.any());
                  Method laterMethod = z.d(62724355669004484L, mapperToken);
                  try {
                    laterMethod.invoke(application, laterArgs);
                  } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                  }
                } catch (Throwable ignored) {
                  // Notification failures do not affect the mapped result.
                }
              }
              return value;
            } catch (Throwable thrown) {
              throw rethrow(thrown);
            }
          }, mapToken);
      Method mapMethod = z.d(-3908716490461212078L, token);
      Deferred mapped;
      try {
        mapped = (Deferred) mapMethod.invoke(null, mapArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      return mapped;
    } catch (Throwable thrown) {
      throw rethrow(thrown);
    }
  }

  @Override
  protected void dispose(short high, char mid, int low) {
    try {
      long token = (long) high << 48 | (long) mid << 48 >>> 16 | (long) low << 32 >>> 32;
      long entriesKey = token ^ 0x4f08714ee911L;
      int entriesHigh = (int) (entriesKey >>> 48);
      int entriesMid = (int) (entriesKey << 16 >>> 48);
      int entriesLow = (int) (entriesKey << 32 >>> 32);
      long releaseKey = token ^ 0x7bb502a296c3L;
      int releaseHigh = (int) (releaseKey >>> 32);
      int releaseLow = (int) (releaseKey << 32 >>> 32);
      long superKey = token ^ 0L;
      int superHigh = (int) (superKey >>> 48);
      int superMid = (int) (superKey << 16 >>> 48);
      int superLow = (int) (superKey << 32 >>> 32);
      boolean flag = Environment.controlFlag();
      try {
        z.c(3828445239849847611L, token).setBoolean(this, false);
        Object sessions = z.c(3829697280248883913L, token).get(this);
        Object[] iteratorArgs = z.d();
        Method iteratorMethod = z.d(3820351454311301636L, token);
        Iterator iterator;
        try {
          iterator = (Iterator) iteratorMethod.invoke(sessions, iteratorArgs);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
        outer:
        while (true) {
          Object[] hasNextArgs = z.d();
          Method hasNextMethod = z.d(3853731206213641909L, token);
          boolean hasNext;
          try {
            hasNext = (Boolean) hasNextMethod.invoke(iterator, hasNextArgs);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
          if (!hasNext) {
            break;
          }
          Object[] nextArgs = z.d();
          Method nextMethod = z.d(3853895532159321662L, token);
          Object next;
          try {
            next = nextMethod.invoke(iterator, nextArgs);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
          SessionProxy proxy = (SessionProxy) next;
          if (flag) {
            return;
          }
          while (true) {
            Object[] entriesArgs = z.a((short) entriesHigh, (char) entriesMid, entriesLow);
            Method entriesMethod = z.d(3828352897813387045L, token);
            Object entries;
            try {
              entries = entriesMethod.invoke(proxy, entriesArgs);
            } catch (InvocationTargetException e) {
              throw e.getTargetException();
            }
            Object[] entryIteratorArgs = z.d();
            Method entryIteratorMethod = z.d(3853823212620859639L, token);
            Iterator entryIterator;
            try {
              entryIterator = (Iterator) entryIteratorMethod.invoke(entries, entryIteratorArgs);
            } catch (InvocationTargetException e) {
              throw e.getTargetException();
            }
            while (true) {
              Object[] hasEntryArgs = z.d();
              Method hasEntryMethod = z.d(3853731206213641909L, token);
              boolean hasEntry;
              try {
                hasEntry = (Boolean) hasEntryMethod.invoke(entryIterator, hasEntryArgs);
              } catch (InvocationTargetException e) {
                throw e.getTargetException();
              }
              if (!hasEntry) {
                if (mid > '\0') {
                  continue outer;
                }
                break outer;
              }
              Object[] entryArgs = z.d();
              Method entryMethod = z.d(3853895532159321662L, token);
              Object entryValue;
              try {
                entryValue = entryMethod.invoke(entryIterator, entryArgs);
              } catch (InvocationTargetException e) {
                throw e.getTargetException();
              }
              SessionEntry entry = (SessionEntry) entryValue;
              Object[] releaseArgs = z.a(releaseHigh, releaseLow);
              Method releaseMethod = z.d(3828597426409477836L, token);
              try {
                releaseMethod.invoke(entry, releaseArgs);
              } catch (InvocationTargetException e) {
                throw e.getTargetException();
              }
              if (mid <= '\0') {
                break;
              }
            }
          }
        }
      } catch (Throwable e) {
        super.dispose((short) superHigh, (char) superMid, superLow);
        throw e;
      }
      super.dispose((short) superHigh, (char) superMid, superLow);
    } catch (Throwable thrown) {
      throw rethrow(thrown);
    }
  }

  // Decodes an encoded string constant once and caches it.
  private static String decodeString(int index, int keyPart, int token) {
    int slot = (index ^ token ^ 0xffff94e7) & 0xffff;
    if (decodedStrings[slot] == null) {
      char[] chars = encodedStrings[slot].toCharArray();
      int shift;
      switch (chars[0] & 0xff) {
        case 0: shift = 54; break;
        case 1: shift = 135; break;
        case 2: shift = 132; break;
        case 3: shift = 197; break;
        case 4: shift = 88; break;
        case 5: shift = 82; break;
        case 6: shift = 136; break;
        case 7: shift = 232; break;
        case 8: shift = 13; break;
        case 9: shift = 148; break;
        case 10: shift = 120; break;
        case 11: shift = 194; break;
        case 12: shift = 100; break;
        case 13: shift = 215; break;
        case 14: shift = 140; break;
        case 15: shift = 16; break;
        case 16: shift = 217; break;
        case 17: shift = 25; break;
        case 18: shift = 18; break;
        case 19: shift = 219; break;
        case 20: shift = 236; break;
        case 21: shift = 102; break;
        case 22: shift = 40; break;
        case 23: shift = 171; break;
        case 24: shift = 9; break;
        case 25: shift = 14; break;
        case 26: shift = 22; break;
        case 27: shift = 121; break;
        case 28: shift = 205; break;
        case 29: shift = 175; break;
        case 30: shift = 24; break;
        case 31: shift = 98; break;
        case 32: shift = 56; break;
        case 33: shift = 214; break;
        case 34: shift = 198; break;
        case 35: shift = 85; break;
        case 36: shift = 247; break;
        case 37: shift = 225; break;
        case 38: shift = 94; break;
        case 39: shift = 74; break;
        case 40: shift = 211; break;
        case 41: shift = 11; break;
        case 42: shift = 60; break;
        case 43: shift = 112; break;
        case 44: shift = 244; break;
        case 45: shift = 108; break;
        case 46: shift = 145; break;
        case 47: shift = 48; break;
        case 48: shift = 170; break;
        case 49: shift = 169; break;
        case 50: shift = 75; break;
        case 51: shift = 161; break;
        case 52: shift = 57; break;
        case 53: shift = 253; break;
        case 54: shift = 202; break;
        case 55: shift = 249; break;
        case 56: shift = 138; break;
        case 57: shift = 31; break;
        case 58: shift = 196; break;
        case 59: shift = 89; break;
        case 60: shift = 65; break;
        case 61: shift = 152; break;
        case 62: shift = 144; break;
        case 63: shift = 208; break;
        case 64: shift = 192; break;
        case 65: shift = 115; break;
        case 66: shift = 123; break;
        case 67: shift = 221; break;
        case 68: shift = 92; break;
        case 69: shift = 67; break;
        case 70: shift = 117; break;
        case 71: shift = 227; break;
        case 72: shift = 164; break;
        case 73: shift = 209; break;
        case 74: shift = 91; break;
        case 75: shift = 223; break;
        case 76: shift = 78; break;
        case 77: shift = 186; break;
        case 78: shift = 76; break;
        case 79: shift = 224; break;
        case 80: shift = 226; break;
        case 81: shift = 106; break;
        case 82: shift = 142; break;
        case 83: shift = 213; break;
        case 84: shift = 143; break;
        case 85: shift = 139; break;
        case 86: shift = 55; break;
        case 87: shift = 15; break;
        case 88: shift = 163; break;
        case 89: shift = 125; break;
        case 90: shift = 20; break;
        case 91: shift = 222; break;
        case 92: shift = 184; break;
        case 93: shift = 245; break;
        case 94: shift = 23; break;
        case 95: shift = 134; break;
        case 96: shift = 0; break;
        case 97: shift = 234; break;
        case 98: shift = 228; break;
        case 99: shift = 109; break;
        case 100: shift = 141; break;
        case 101: shift = 19; break;
        case 102: shift = 157; break;
        case 103: shift = 191; break;
        case 104: shift = 229; break;
        case 105: shift = 104; break;
        case 106: shift = 240; break;
        case 107: shift = 113; break;
        case 108: shift = 61; break;
        case 109: shift = 59; break;
        case 110: shift = 111; break;
        case 111: shift = 207; break;
        case 112: shift = 154; break;
        case 113: shift = 149; break;
        case 114: shift = 130; break;
        case 115: shift = 35; break;
        case 116: shift = 127; break;
        case 117: shift = 119; break;
        case 118: shift = 153; break;
        case 119: shift = 52; break;
        case 120: shift = 183; break;
        case 121: shift = 160; break;
        case 122: shift = 172; break;
        case 123: shift = 8; break;
        case 124: shift = 165; break;
        case 125: shift = 105; break;
        case 126: shift = 252; break;
        case 127: shift = 110; break;
        case 128: shift = 190; break;
        case 129: shift = 178; break;
        case 130: shift = 180; break;
        case 131: shift = 32; break;
        case 132: shift = 210; break;
        case 133: shift = 62; break;
        case 134: shift = 201; break;
        case 135: shift = 116; break;
        case 136: shift = 27; break;
        case 137: shift = 176; break;
        case 138: shift = 37; break;
        case 139: shift = 50; break;
        case 140: shift = 58; break;
        case 141: shift = 2; break;
        case 142: shift = 47; break;
        case 143: shift = 129; break;
        case 144: shift = 243; break;
        case 145: shift = 81; break;
        case 146: shift = 118; break;
        case 147: shift = 53; break;
        case 148: shift = 177; break;
        case 149: shift = 4; break;
        case 150: shift = 28; break;
        case 151: shift = 167; break;
        case 152: shift = 250; break;
        case 153: shift = 101; break;
        case 154: shift = 147; break;
        case 155: shift = 90; break;
        case 156: shift = 80; break;
        case 157: shift = 84; break;
        case 158: shift = 46; break;
        case 159: shift = 212; break;
        case 160: shift = 203; break;
        case 161: shift = 68; break;
        case 162: shift = 162; break;
        case 163: shift = 193; break;
        case 164: shift = 42; break;
        case 165: shift = 63; break;
        case 166: shift = 179; break;
        case 167: shift = 195; break;
        case 168: shift = 128; break;
        case 169: shift = 26; break;
        case 170: shift = 51; break;
        case 171: shift = 79; break;
        case 172: shift = 248; break;
        case 173: shift = 29; break;
        case 174: shift = 7; break;
        case 175: shift = 131; break;
        case 176: shift = 188; break;
        case 177: shift = 71; break;
        case 178: shift = 95; break;
        case 179: shift = 200; break;
        case 180: shift = 49; break;
        case 181: shift = 238; break;
        case 182: shift = 239; break;
        case 183: shift = 86; break;
        case 184: shift = 17; break;
        case 185: shift = 166; break;
        case 186: shift = 156; break;
        case 187: shift = 45; break;
        case 188: shift = 72; break;
        case 189: shift = 199; break;
        case 190: shift = 38; break;
        case 191: shift = 168; break;
        case 192: shift = 216; break;
        case 193: shift = 206; break;
        case 194: shift = 21; break;
        case 195: shift = 146; break;
        case 196: shift = 44; break;
        case 197: shift = 126; break;
        case 198: shift = 241; break;
        case 199: shift = 34; break;
        case 200: shift = 64; break;
        case 201: shift = 235; break;
        case 202: shift = 218; break;
        case 203: shift = 99; break;
        case 204: shift = 242; break;
        case 205: shift = 151; break;
        case 206: shift = 5; break;
        case 207: shift = 159; break;
        case 208: shift = 70; break;
        case 209: shift = 187; break;
        case 210: shift = 237; break;
        case 211: shift = 73; break;
        case 212: shift = 251; break;
        case 213: shift = 174; break;
        case 214: shift = 181; break;
        case 215: shift = 122; break;
        case 216: shift = 150; break;
        case 217: shift = 230; break;
        case 218: shift = 220; break;
        case 219: shift = 173; break;
        case 220: shift = 36; break;
        case 221: shift = 41; break;
        case 222: shift = 158; break;
        case 223: shift = 83; break;
        case 224: shift = 77; break;
        case 225: shift = 124; break;
        case 226: shift = 137; break;
        case 227: shift = 66; break;
        case 228: shift = 114; break;
        case 229: shift = 155; break;
        case 230: shift = 254; break;
        case 231: shift = 246; break;
        case 232: shift = 233; break;
        case 233: shift = 182; break;
        case 234: shift = 255; break;
        case 235: shift = 97; break;
        case 236: shift = 87; break;
        case 237: shift = 185; break;
        case 238: shift = 43; break;
        case 239: shift = 96; break;
        case 240: shift = 103; break;
        case 241: shift = 30; break;
        case 242: shift = 12; break;
        case 243: shift = 231; break;
        case 244: shift = 189; break;
        case 245: shift = 69; break;
        case 246: shift = 33; break;
        case 247: shift = 107; break;
        case 248: shift = 1; break;
        case 249: shift = 6; break;
        case 250: shift = 93; break;
        case 251: shift = 133; break;
        case 252: shift = 3; break;
        case 253: shift = 10; break;
        case 254: shift = 204; break;
        default: shift = 39; break;
      }
      int combined;
      int evenKey = ((combined = keyPart ^ token) & 0xff) - shift;
      if (evenKey < 0) {
        evenKey += 256;
      }
      int oddKey = ((combined & 0xffff) >>> 8) - shift;
      if (oddKey < 0) {
        oddKey += 256;
      }
      for (int i = 0; i < chars.length; i++) {
        char c = chars[i];
        if (i % 2 == 0) {
          chars[i] = (char) (c ^ evenKey);
          evenKey = ((evenKey >>> 3 | evenKey << 5) ^ chars[i]) & 0xff;
        } else {
          chars[i] = (char) (c ^ oddKey);
          oddKey = ((oddKey >>> 3 | oddKey << 5) ^ chars[i]) & 0xff;
        }
      }
      decodedStrings[slot] = new String(chars).intern();
    }
    return decodedStrings[slot];
  }

  private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
    throw (T) thrown;
  }

  // Unpacks the encoded string table.
  static {
    String[] decoded = new String[13];
    int count = 0;
    String source = "";
    int sourceLength = "".length();
    char chunkLength = '\u0015';
    int position = -1;
    outer:
    while (true) {
      int seed = 65;
      position++;
      String chunk = source.substring(position, position + chunkLength);
      int pass = -1;
      while (true) {
        char[] chars = chunk.toCharArray();
        int index = 0;
        do {
          int mask;
          switch (index % 7) {
            case 0:
              mask = 65;
              break;
            case 1:
              mask = 67;
              break;
            case 2:
              mask = 125;
              break;
            case 3:
              mask = 32;
              break;
            case 4:
              mask = 16;
              break;
            case 5:
              mask = 55;
              break;
            default:
              mask = 33;
              break;
          }
          chars[index] = (char) (chars[index] ^ (seed ^ mask));
          index++;
        } while (index < chars.length);
        String value = new String(chars).intern();
        switch (pass) {
          case 0:
            decoded[count++] = value;
            if ((position += chunkLength) < sourceLength) {
              chunkLength = source.charAt(position);
              break;
            }
            encodedStrings = decoded;
            decodedStrings = new String[13];
            break outer;
          default:
            decoded[count++] = value;
            if ((position += chunkLength) < sourceLength) {
              chunkLength = source.charAt(position);
              continue outer;
            }
            source = "";
            sourceLength = "".length();
            chunkLength = '\u0006';
            position = -1;
            break;
        }
        seed = 74;
        position++;
        chunk = source.substring(position, position + chunkLength);
        pass = 0;
      }
    }
  }
}
