package com.intellij.ide.delayed.W;

import com.intellij.ide.delayed.B;
import com.intellij.ide.delayed.C;
import com.intellij.ide.delayed.K;
import com.intellij.ide.delayed.T;
import com.intellij.ide.delayed.V;
import com.intellij.ide.delayed.Z;
import com.intellij.ide.delayed.M.XD;
import com.intellij.ide.delayed.M.u;
import com.intellij.ide.delayed.X.h;
import com.intellij.openapi.application.ApplicationNamesInfo;
import com.intellij.openapi.util.Key;
import com.intellij.util.SmartList;
import com.jetbrains.codeWithMe.model.z;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentMap;
import java.util.concurrent.Future;
import java.util.function.Function;
import java.util.function.Supplier;

import javax.swing.SwingUtilities;

import kotlinx.coroutines.Deferred;
import kotlinx.coroutines.GlobalScope;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class iI extends C {
  public static final Key<String> A;
  private final ConcurrentMap<String, iG> M;
  private XB a;
  private static final String[] d;
  private static final String[] e;

  // Decrypts the encoded string table and creates the key.
  static {
    long key = 74000480917895L;
    String[] strings = new String[13];
    int count = 0;
    String blob = "";
    int blobLength = blob.length();
    char chunkLength = '\u0005';
    int position = -1;
    int xorKey = 58;
    boolean lastBlob = false;
    while (true) {
      position++;
      char[] chars = blob.substring(position, position + chunkLength).toCharArray();
      int index = 0;
      do {
        int mask;
        switch (index % 7) {
          case 0:
            mask = 76;
            break;
          case 1:
            mask = 10;
            break;
          case 2:
            mask = 60;
            break;
          case 3:
            mask = 124;
            break;
          case 4:
            mask = 83;
            break;
          case 5:
            mask = 83;
            break;
          default:
            mask = 12;
            break;
        }
        chars[index] = (char)(chars[index] ^ (xorKey ^ mask));
        index++;
      }
      while (index < chars.length);
      strings[count++] = new String(chars).intern();
      position += chunkLength;
      if (position < blobLength) {
        chunkLength = blob.charAt(position);
        continue;
      }
      if (lastBlob) {
        break;
      }
      blob = "";
      blobLength = blob.length();
      chunkLength = '\u0007';
      position = -1;
      xorKey = 50;
      lastBlob = true;
    }
    d = strings;
    e = new String[13];
    A = Key.create(b(-1805620320 - -20772, -1805620320 - -9565, (int)key));
  }
  private B T;

  private T H;
  private XD W;

  public iI() {
    super();
    long key = 5274540174090L;
    long lookupKey = key ^ 0x493385f5b96fL;
    int port = (int)(lookupKey >>> 48);
    int server = (int)(lookupKey << 16 >>> 48);
    int sessionId = (int)(lookupKey << 32 >>> 32);
    long dispatcherKey = key ^ 0x143154fc7741L;
    long boxKey = key ^ 0x17e1f98a3fcL;
    int app = (int)(boxKey >>> 48);
    int DIALOGS = (int)(boxKey << 16 >>> 48);
    int VALUE = (int)(boxKey << 32 >>> 32);
    long nameKey = key ^ 0xdf84b33200aL;
    long entryKey = key ^ 0x24c649331b65L;
    int BUSY_CHANGED = (int)(entryKey >>> 48);
    int address = (int)(entryKey << 16 >>> 48);
    int TOKEN = (int)(entryKey << 32 >>> 32);
    long SERVICE = key ^ 0x39029eeaab4aL;
    long name = key ^ 0x367ce7d84434L;
    int associationId = (int)(name >>> 48);
    int ACTION_ID = (int)(name << 16 >>> 48);
    int OPERATION = (int)(name << 32 >>> 32);
    boolean flag = iG.a();
    try {
      this.M = new ConcurrentHashMap<String, iG>();
      boolean INDEX = flag;
      XK source = new XK();
      z.c(-1548077609675094967L, key).set(null, source);
      Object[] index = z.a(ApplicationNamesInfo.getInstance().getLowercaseProductName(),
                           (short)port, (char)server, sessionId);
      Method method = z.d(-1528175891766447051L, key);
      K result;
      try {
        result = (K)method.invoke(null, index);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      if (!INDEX) {
        return;
      }
      if (result == null) {
        result = (K)z.c(-1528058110540516780L, key).get(null);
      }
      this.H = new j(result, dispatcherKey);
      this.T = new B((short)app, (char)DIALOGS, result, VALUE);
      Object[] nameArgs = z.a(nameKey);
      Method nameMethod = z.d(-1557437278448624223L, key);
      String text;
      try {
        text = (String)nameMethod.invoke(result, nameArgs);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      this.W = new XD(SERVICE, new h(text, (short)BUSY_CHANGED, (char)address, TOKEN));
      this.a = new XB((short)associationId, new Xb(), (char)ACTION_ID, OPERATION);
      z.c(-1555786716407954852L, key).setBoolean(this, true);
    }
    catch (Throwable e) {
      throw rethrow(e);
    }
  }

  public XB X_12(short PORT, char SESSION_ID, int VALUE) {
    try {
      long key = (long)PORT << 48 | (long)SESSION_ID << 48 >>> 16 | (long)VALUE << 32 >>> 32;
      Object holder_5 = z.c(-7925918027104673390L, key).get(this);
      return (XB)holder_5;
    }
    catch (Throwable e) {
      throw rethrow(e);
    }
  }

  public synchronized static iI X(long key) {
    try {
      long key_1 = key ^ 0x483c2670b57eL;
      int port_1 = (int)(key_1 >>> 48);
      int PORT_1 = (int)(key_1 << 16 >>> 48);
      int SESSION_ID_1 = (int)(key_1 << 32 >>> 32);
      long key_2 = key ^ 0x206225740ddfL;
      long key_3 = key ^ 0x7c779b4f8c37L;
      int BUSY_CHANGED = (int)(key_3 >>> 48);
      int address_1 = (int)(key_3 << 16 >>> 48);
      int TOKEN = (int)(key_3 << 32 >>> 32);
      boolean use = iG.T();

      boolean exists;
      try {
        Object[] checkArgs = z.a((short)port_1, (char)PORT_1, SESSION_ID_1);
        Method check = z.d(-4905360950590086535L, key);
        try {
          exists = (Boolean)check.invoke(null, checkArgs);
        }
        catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      } catch (IllegalStateException e) { throw a(e); }

      C host;
      if (exists) {
        Object[] args = z.a(key_2);
        Method method = z.d(-4940403341485184251L, key);
        try {
          host = (C)method.invoke(null, args);
        }
        catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      }
      else {
        Object[] args = z.a(new iI(), (short)BUSY_CHANGED, (char)address_1, TOKEN);
        Method method = z.d(-4905423374320884725L, key);
        try {
          host = (C)method.invoke(null, args);
        }
        catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      }
      if (!use && !(host instanceof iI)) {
        return null;
      }
      return (iI)host;
    }
    catch (Throwable e) {
      throw rethrow(e);
    }
  }

  public iG X(long key, String name, Function function) {
    try {
      Object entries = z.c(-5021251038487081538L, key).get(this);
      Object[] args = z.a(name, function);
      Method method = z.d(-5031103508094467590L, key);
      Object result;
      try {
        result = method.invoke(entries, args);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      return (iG)result;
    }
    catch (Throwable e) {
      throw rethrow(e);
    }
  }

  public iG X(long key, String name) {
    try {
      Object entries = z.c(75402579798472421L, key).get(this);
      Object[] args = z.a(name);
      Method method = z.d(105470059771817801L, key);
      Object result;
      try {
        result = method.invoke(entries, args);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      return (iG)result;
    }
    catch (Throwable e) {
      throw rethrow(e);
    }
  }

  public iG i(String name, long key) {
    try {
      long key_17 = key ^ 0x2ca779006175L;
      int port_5 = (int)(key_17 >>> 48);
      int PORT_5 = (int)(key_17 << 16 >>> 48);
      int SESSION_ID_5 = (int)(key_17 << 32 >>> 32);
      boolean value = iG.T();
      Object entries = z.c(6092456295211819874L, key).get(this);
      Object[] args = z.a(name);
      Method method = z.d(6120515030909893950L, key);
      iG battery;
      try {
        battery = (iG)method.invoke(entries, args);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }

      if (value || battery == null) {
        return battery;
      }
      try {
        Object[] initArgs = z.a((short)port_5, (char)PORT_5, SESSION_ID_5);
        Method initMethod = z.d(6120436821207680478L, key);
        try {
          initMethod.invoke(battery, initArgs);
        }
        catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      } catch (IllegalStateException e) { throw a(e); }

      return battery;
    }
    catch (Throwable e) {
      throw rethrow(e);
    }
  }

  @NotNull
  @Override
  public Iterable X_4(long key) {
    try {
      try {
        Object[] args = z.d();
        Method method = z.d(-7716158620010599797L, key);
        List items;
        try {
          items = (List)method.invoke(null, args);
        }
        catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
        if (key >= 0 && items == null) {
          Object[] reportArgs = z.a(0);
          Method report = z.d(-7766542257894313608L, key);
          try {
            report.invoke(null, reportArgs);
          }
          catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
        }
        return items;
      } catch (IllegalStateException e) { throw a(e); }
    }
    catch (Throwable e) {
      throw rethrow(e);
    }
  }

  @Override
  public boolean h(long key) {
    try {
      boolean use_9 = iG.T();
      try {
        Object target = z.c(-4865051335095383147L, key).get(this);
        Object[] args = z.d();
        Method method = z.d(-4897668569790464232L, key);
        boolean ok;
        try {
          ok = (Boolean)method.invoke(target, args);
        }
        catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
        boolean YES_OR_NO;
        if (use_9) {
          YES_OR_NO = ok;
        }
        else {
          YES_OR_NO = !ok;
        }
        return YES_OR_NO;
      } catch (IllegalStateException e) { throw a(e); }
    }
    catch (Throwable e) {
      throw rethrow(e);
    }
  }

  @Override
  public void X(@Nullable String oldSessionId, @Nullable String newSessionId, boolean connecteduser, long key) {
  }

  @Override
  public void X(@NotNull long key, @NotNull Z handler) {
    try {
      try {
        if (key > 0 && handler == null) {
          Object[] reportArgs = z.a(1);
          Method report = z.d(-1416440588124075752L, key);
          try {
            report.invoke(null, reportArgs);
          }
          catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
        }
      } catch (IllegalStateException e) { throw a(e); }
    }
    catch (Throwable e) {
      throw rethrow(e);
    }
  }

  @Override
  public V X_5(long key) {
    try {
      Object[] args = z.a(z.c(1567686459180273976L, key).get(this));
      Method method = z.d(1569075598769039944L, key);
      try {
        return (V)method.invoke(this, args);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    }
    catch (Throwable e) {
      throw rethrow(e);
    }
  }

  private V X(XD ret) {
    return new i5(this, ret);
  }

  @NotNull
  @Override
  public B X_3(short PORT, char SESSION_ID, int VALUE) {
    try {
      long key_20 = (long)PORT << 48 | (long)SESSION_ID << 48 >>> 16 | (long)VALUE << 32 >>> 32;
      long key_21 = key_20 ^ 0L;
      int session_1 = (int)(key_21 >>> 48);
      int DIALOG_BUILDER = (int)(key_21 << 16 >>> 48);
      int SESSION_SOURCE = (int)(key_21 << 32 >>> 32);
      boolean flag = iG.a();
      Object entries = z.c(7366161760633835991L, key_20).get(this);
      Object[] valuesArgs = z.d();
      Method valuesMethod = z.d(7369687115667287821L, key_20);
      Object values;
      try {
        values = valuesMethod.invoke(entries, valuesArgs);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] iteratorArgs = z.d();
      Method iteratorMethod = z.d(7402711362213747511L, key_20);
      Iterator iterator;
      try {
        iterator = (Iterator)iteratorMethod.invoke(values, iteratorArgs);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }

      // Only the first entry is consulted; without one the stored field is returned.
      Object current;
      found: {
        empty: {
          current = iterator;
          if (VALUE <= 0) {
            if (!flag) {
              break found;
            }
            Object[] hasNextArgs = z.d();
            Method hasNext = z.d(7402516000637711733L, key_20);
            try {
              current = hasNext.invoke(current, hasNextArgs);
            }
            catch (InvocationTargetException e) {
              throw e.getTargetException();
            }
          }
          boolean hasEntry = (Boolean)current;
          if (!hasEntry) {
            break empty;
          }
          Object[] nextArgs = z.d();
          Method next = z.d(7402783750469588478L, key_20);
          try {
            current = next.invoke(iterator, nextArgs);
          }
          catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
          break found;
        }
        B fallback = (B)z.c(7369631099906733571L, key_20).get(this);
        if (SESSION_ID > '\0' && fallback == null) {
          Object[] reportArgs = z.a(3);
          Method report = z.d(7366124510142448502L, key_20);
          try {
            report.invoke(null, reportArgs);
          }
          catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
        }
        return fallback;
      }
      iG context = (iG)current;
      Object[] boxArgs = z.a((short)session_1, (char)DIALOG_BUILDER, SESSION_SOURCE);
      Method boxMethod = z.d(7415823863954631218L, key_20);
      B delayed;
      try {
        delayed = (B)boxMethod.invoke(context, boxArgs);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      if (VALUE <= 0 && delayed == null) {
        Object[] reportArgs = z.a(2);
        Method report = z.d(7366124510142448502L, key_20);
        try {
          report.invoke(null, reportArgs);
        }
        catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      }
      return delayed;
    }
    catch (Throwable e) {
      throw rethrow(e);
    }
  }

  @Override
  public String X_7(long key) {
    try {
      long key_30 = key ^ 0x4e6cefe81d22L;
      long key_31 = key ^ 0x2ba2cf7d32b3L;
      long key_32 = key ^ 0x7de10eea670L;
      Object[] firstArgs = z.a(key_30);
      Method first = z.d(7832339960758753474L, key);
      Object owner;
      try {
        owner = first.invoke(this, firstArgs);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] secondArgs = z.a(key_31);
      Method second = z.d(7795020472329236145L, key);
      Object info;
      try {
        info = second.invoke(owner, secondArgs);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] thirdArgs = z.a(key_32);
      Method third = z.d(7789209933408623579L, key);
      String text;
      try {
        text = (String)third.invoke(info, thirdArgs);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      String load = text;
      String result = b(1221179190 + 20732, -1221179190 - 20660, (int)key);
      String output = load += result;
      return output;
    } catch (Throwable e) { throw rethrow(e); }
  }

  @NotNull
  @Override
  public T X_9(long key) {
    try {
      long key_33 = key ^ 0L;
      boolean flag = iG.T();
      Object entries = z.c(8209484708895802883L, key).get(this);
      Object[] valuesArgs = z.d();
      Method valuesMethod = z.d(8183687780963334361L, key);
      Object values;
      try {
        values = valuesMethod.invoke(entries, valuesArgs);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] iteratorArgs = z.d();
      Method iteratorMethod = z.d(8173920125878439139L, key);
      Iterator iterator;
      try {
        iterator = (Iterator)iteratorMethod.invoke(values, iteratorArgs);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }

      // Only the first entry is consulted; without one the stored field is returned.
      Object current;
      found: {
        empty: {
          current = iterator;
          if (key > 0L) {
            if (flag) {
              break found;
            }
            Object[] hasNextArgs = z.d();
            Method hasNext = z.d(8173798965502730913L, key);
            try {
              current = hasNext.invoke(current, hasNextArgs);
            }
            catch (InvocationTargetException e) {
              throw e.getTargetException();
            }
          }
          boolean hasEntry = (Boolean)current;
          if (!hasEntry) {
            break empty;
          }
          Object[] nextArgs = z.d();
          Method next = z.d(8173988614575686186L, key);
          try {
            current = next.invoke(iterator, nextArgs);
          }
          catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
          break found;
        }
        T fallback = (T)z.c(8183816660353717844L, key).get(this);
        if (key >= 0 && fallback == null) {
          Object[] reportArgs = z.a(5);
          Method report = z.d(8209381496227615906L, key);
          try {
            report.invoke(null, reportArgs);
          }
          catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
        }
        return fallback;
      }
      iG context_1 = (iG)current;
      Object[] queueArgs = z.a(key_33);
      Method queueMethod = z.d(8146616327196799564L, key);
      T queue;
      try {
        queue = (T)queueMethod.invoke(context_1, queueArgs);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      if (key >= 0 && queue == null) {
        Object[] reportArgs = z.a(4);
        Method report = z.d(8209381496227615906L, key);
        try {
          report.invoke(null, reportArgs);
        }
        catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      }
      return queue;
    } catch (Throwable e) { throw rethrow(e); }
  }

  @NotNull
  @Override
  public Deferred X_10(short PORT, char SESSION_ID, int VALUE) {
    try {
      long key_40 = (long)PORT << 48 | (long)SESSION_ID << 48 >>> 16 | (long)VALUE << 32 >>> 32;
      long key_41 = key_40 ^ 0x4069e517863bL;
      int session_15 = (int)(key_41 >>> 48);
      int DIALOG_BUILDER_15 = (int)(key_41 << 16 >>> 48);
      int SESSION_SOURCE_15 = (int)(key_41 << 32 >>> 32);
      try {
        Object[] args = z.a((short)session_15, (char)DIALOG_BUILDER_15, GlobalScope.INSTANCE, SESSION_SOURCE_15,
                            (Supplier<List>)() -> {
          try {
            long key_42 = 109287615318462L;
            long key_43 = key_42 ^ 0x3af7d78a8115L;
            int computeShort = (int)(key_43 >>> 48);
            int computeChar = (int)(key_43 << 16 >>> 48);
            int computeInt = (int)(key_43 << 32 >>> 32);
            long key_44 = key_42 ^ 0x59a367295d30L;
            int awaitShort = (int)(key_44 >>> 48);
            int awaitChar = (int)(key_44 << 16 >>> 48);
            int awaitInt = (int)(key_44 << 32 >>> 32);
            SmartList list = new SmartList();
            boolean flag = iG.a();
            Object entries = z.c(5188658301082238959L, key_42).get(this);
            Object[] valuesArgs = z.d();
            Method valuesMethod = z.d(5223735001402114357L, key_42);
            Object values;
            try {
              values = valuesMethod.invoke(entries, valuesArgs);
            }
            catch (InvocationTargetException ex) {
              throw ex.getTargetException();
            }
            Object[] iteratorArgs = z.d();
            Method iteratorMethod = z.d(5225225529199277327L, key_42);
            Iterator iterator;
            try {
              iterator = (Iterator)iteratorMethod.invoke(values, iteratorArgs);
            }
            catch (InvocationTargetException ex) {
              throw ex.getTargetException();
            }
            // Waits for each entry's result and collects it.
            while (true) {
              Object[] hasNextArgs = z.d();
              Method hasNext = z.d(5225030133540313933L, key_42);
              boolean more;
              try {
                more = (Boolean)hasNext.invoke(iterator, hasNextArgs);
              }
              catch (InvocationTargetException ex) {
                throw ex.getTargetException();
              }
              if (!more) {
                break;
              }
              Object[] nextArgs = z.d();
              Method next = z.d(5225289053045275590L, key_42);
              Object item;
              try {
                item = next.invoke(iterator, nextArgs);
              }
              catch (InvocationTargetException ex) {
                throw ex.getTargetException();
              }
              iG entry = (iG)item;
              Object[] computeArgs = z.a((short)computeShort, (char)computeChar, computeInt);
              Method compute = z.d(5200938306938285986L, key_42);
              Deferred pending;
              try {
                pending = (Deferred)compute.invoke(entry, computeArgs);
              }
              catch (InvocationTargetException ex) {
                throw ex.getTargetException();
              }
              try {
                Object[] awaitArgs = z.a(pending, (short)awaitShort, (char)awaitChar, awaitInt);
                Method await = z.d(5192180654675897449L, key_42);
                try {
                  await.invoke(null, awaitArgs);
                }
                catch (InvocationTargetException ex) {
                  throw ex.getTargetException();
                }
                if (!flag) {
                  return list;
                }
                Object[] addArgs = z.a(pending.getCompleted());
                Method add = z.d(5250159561123012321L, key_42);
                try {
                  add.invoke(list, addArgs);
                }
                catch (InvocationTargetException ex) {
                  throw ex.getTargetException();
                }
              } catch (IllegalStateException ex) { throw a(ex); }
            }
            return list;
          }
          catch (Throwable ex) {
            throw rethrow(ex);
          }
        });
        Method method = z.d(-3933168893874885754L, key_40);
        Deferred teamPath_1;
        try {
          teamPath_1 = (Deferred)method.invoke(null, args);
        }
        catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
        if (VALUE > 0 && teamPath_1 == null) {
          Object[] reportArgs = z.a(6);
          Method report = z.d(-3957382122605745061L, key_40);
          try {
            report.invoke(null, reportArgs);
          }
          catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
        }
        return teamPath_1;
      } catch (IllegalStateException e) { throw a(e); }
    } catch (Throwable e) { throw rethrow(e); }
  }

  public static void X(short PORT, @NotNull Future future,
                       char SESSION_ID, @NotNull u term, int VALUE) {
    try {
      long key_45 = (long)PORT << 48 | (long)SESSION_ID << 48 >>> 16 | (long)VALUE << 32 >>> 32;

      try {
        if (term == null) {
          Object[] reportArgs = z.a(7);
          Method report = z.d(-3923573187035763517L, key_45);
          try {
            report.invoke(null, reportArgs);
          }
          catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
        }
      } catch (IllegalStateException e) { throw a(e); }
      SwingUtilities.invokeLater(new iz(future, term));
    }
    catch (Throwable e) {
      throw rethrow(e);
    }
  }

  // Builds and throws the error for an invalid null value at the given position.
  private static void h(int name_50) {
    long key_50 = 21710588574049L;
    boolean flag = iG.T();
    String format;
    try {
      switch (name_50) {
        case 1:
        case 7:
          format = b(-471065580 + -(char)-12, -471065580 + -(char)-22593, (int)key_50);
          break;
        default:
          format = b(-471065580 + -(char)-13, -471065580 + -(char)-13242, (int)key_50);
          break;
      }
    } catch (IllegalStateException e) { throw a(e); }

    int length = name_50;
    if (!flag) {
      switch (name_50) {
        case 1:
        case 7:
          length = 3;
          break;
        default:
          length = 2;
          break;
      }
    }

    Object[] arguments = new Object[length];

    if (!flag) {
      switch (name_50) {
        case 1:
        case 7:
          arguments[0] = b(-471065580 + -(char)-18, -471065580 + -(char)-25560, (int)key_50);
          break;
        default:
          arguments[0] = b(-471065580 + -(char)-19, 471065580 + (char)-23113, (int)key_50);
          break;
      }
    }

    switch (name_50) {
      default:
        arguments[1] = b(-471065580 + -(char)-17, 471065580 + (char)-15117, (int)key_50);
        if (!flag) {
          break;
        }
      case 1:
      case 7:
        arguments[1] = b(-471065580 + -(char)-16, 471065580 + (char)-14648, (int)key_50);
        if (!flag) {
          break;
        }
      case 2:
      case 3:
        arguments[1] = b(-471065580 + -(char)-23, -471196650 - -(char)-3938, (int)key_50);
        if (!flag) {
          break;
        }
      case 4:
      case 5:
        arguments[1] = b(-471065580 + -(char)-22, 471196650 - (char)-5253, (int)key_50);
        if (!flag) {
          break;
        }
      case 6:
        arguments[1] = b(-471065580 + -(char)-21, 471065580 + (char)-17350, (int)key_50);
    }

    switch (name_50) {
      default:
        if (!flag) {
          break;
        }
      case 1:
        arguments[2] = b(-471065580 + -(char)-20, -471065580 + -(char)-6603, (int)key_50);
        if (!flag) {
          break;
        }
      case 7:
        arguments[2] = b(-471065580 + -(char)-27, -471065580 + -(char)-4554, (int)key_50);
    }

    String formatted;
    RuntimeException exception;
    try {
      formatted = String.format(format, arguments);
      switch (name_50) {
        case 1:
        case 7:
          exception = new IllegalArgumentException(formatted);
          break;
        default:
          exception = new IllegalStateException(formatted);
          break;
      }
    } catch (IllegalStateException e) { throw a(e); }

    throw exception;
  }

  private static IllegalStateException a(IllegalStateException ex) {
    return ex;
  }

  // Decodes an entry of the string table once and caches it.
  private static String b(int PORT, int SESSION_ID, int VALUE) {
    int index = (PORT ^ VALUE ^ 0x6542) & 0xffff;
    if (e[index] == null) {
      char[] chars = d[index].toCharArray();
      int shift;
      switch (chars[0] & 0xff) {
        case 0: shift = 128; break;
        case 1: shift = 51; break;
        case 2: shift = 169; break;
        case 3: shift = 19; break;
        case 4: shift = 225; break;
        case 5: shift = 72; break;
        case 6: shift = 181; break;
        case 7: shift = 115; break;
        case 8: shift = 58; break;
        case 9: shift = 1; break;
        case 10: shift = 59; break;
        case 11: shift = 47; break;
        case 12: shift = 90; break;
        case 13: shift = 76; break;
        case 14: shift = 3; break;
        case 15: shift = 207; break;
        case 16: shift = 142; break;
        case 17: shift = 65; break;
        case 18: shift = 183; break;
        case 19: shift = 44; break;
        case 20: shift = 168; break;
        case 21: shift = 107; break;
        case 22: shift = 64; break;
        case 23: shift = 138; break;
        case 24: shift = 161; break;
        case 25: shift = 73; break;
        case 26: shift = 192; break;
        case 27: shift = 71; break;
        case 28: shift = 222; break;
        case 29: shift = 193; break;
        case 30: shift = 246; break;
        case 31: shift = 55; break;
        case 32: shift = 255; break;
        case 33: shift = 13; break;
        case 34: shift = 60; break;
        case 35: shift = 83; break;
        case 36: shift = 16; break;
        case 37: shift = 80; break;
        case 38: shift = 96; break;
        case 39: shift = 194; break;
        case 40: shift = 37; break;
        case 41: shift = 102; break;
        case 42: shift = 184; break;
        case 43: shift = 147; break;
        case 44: shift = 199; break;
        case 45: shift = 204; break;
        case 46: shift = 185; break;
        case 47: shift = 126; break;
        case 48: shift = 177; break;
        case 49: shift = 119; break;
        case 50: shift = 245; break;
        case 51: shift = 17; break;
        case 52: shift = 110; break;
        case 53: shift = 180; break;
        case 54: shift = 116; break;
        case 55: shift = 122; break;
        case 56: shift = 176; break;
        case 57: shift = 120; break;
        case 58: shift = 250; break;
        case 59: shift = 22; break;
        case 60: shift = 57; break;
        case 61: shift = 68; break;
        case 62: shift = 201; break;
        case 63: shift = 175; break;
        case 64: shift = 92; break;
        case 65: shift = 145; break;
        case 66: shift = 106; break;
        case 67: shift = 234; break;
        case 68: shift = 105; break;
        case 69: shift = 49; break;
        case 70: shift = 11; break;
        case 71: shift = 220; break;
        case 72: shift = 140; break;
        case 73: shift = 125; break;
        case 74: shift = 229; break;
        case 75: shift = 45; break;
        case 76: shift = 238; break;
        case 77: shift = 8; break;
        case 78: shift = 42; break;
        case 79: shift = 190; break;
        case 80: shift = 35; break;
        case 81: shift = 241; break;
        case 82: shift = 109; break;
        case 83: shift = 100; break;
        case 84: shift = 15; break;
        case 85: shift = 70; break;
        case 86: shift = 158; break;
        case 87: shift = 124; break;
        case 88: shift = 2; break;
        case 89: shift = 127; break;
        case 90: shift = 226; break;
        case 91: shift = 166; break;
        case 92: shift = 26; break;
        case 93: shift = 66; break;
        case 94: shift = 108; break;
        case 95: shift = 34; break;
        case 96: shift = 82; break;
        case 97: shift = 252; break;
        case 98: shift = 174; break;
        case 99: shift = 182; break;
        case 100: shift = 197; break;
        case 101: shift = 101; break;
        case 102: shift = 217; break;
        case 103: shift = 237; break;
        case 104: shift = 178; break;
        case 105: shift = 133; break;
        case 106: shift = 248; break;
        case 107: shift = 254; break;
        case 108: shift = 39; break;
        case 109: shift = 191; break;
        case 110: shift = 31; break;
        case 111: shift = 94; break;
        case 112: shift = 228; break;
        case 113: shift = 162; break;
        case 114: shift = 159; break;
        case 115: shift = 12; break;
        case 116: shift = 86; break;
        case 117: shift = 27; break;
        case 118: shift = 95; break;
        case 119: shift = 93; break;
        case 120: shift = 24; break;
        case 121: shift = 198; break;
        case 122: shift = 81; break;
        case 123: shift = 243; break;
        case 124: shift = 18; break;
        case 125: shift = 244; break;
        case 126: shift = 214; break;
        case 127: shift = 85; break;
        case 128: shift = 117; break;
        case 129: shift = 77; break;
        case 130: shift = 61; break;
        case 131: shift = 67; break;
        case 132: shift = 98; break;
        case 133: shift = 151; break;
        case 134: shift = 210; break;
        case 135: shift = 46; break;
        case 136: shift = 165; break;
        case 137: shift = 123; break;
        case 138: shift = 150; break;
        case 139: shift = 130; break;
        case 140: shift = 227; break;
        case 141: shift = 212; break;
        case 142: shift = 157; break;
        case 143: shift = 112; break;
        case 144: shift = 218; break;
        case 145: shift = 188; break;
        case 146: shift = 78; break;
        case 147: shift = 136; break;
        case 148: shift = 144; break;
        case 149: shift = 4; break;
        case 150: shift = 242; break;
        case 151: shift = 247; break;
        case 152: shift = 251; break;
        case 153: shift = 54; break;
        case 154: shift = 213; break;
        case 155: shift = 129; break;
        case 156: shift = 48; break;
        case 157: shift = 196; break;
        case 158: shift = 5; break;
        case 159: shift = 132; break;
        case 160: shift = 203; break;
        case 161: shift = 209; break;
        case 162: shift = 232; break;
        case 163: shift = 206; break;
        case 164: shift = 236; break;
        case 165: shift = 97; break;
        case 166: shift = 179; break;
        case 167: shift = 139; break;
        case 168: shift = 50; break;
        case 169: shift = 233; break;
        case 170: shift = 104; break;
        case 171: shift = 205; break;
        case 172: shift = 29; break;
        case 173: shift = 163; break;
        case 174: shift = 9; break;
        case 175: shift = 134; break;
        case 176: shift = 118; break;
        case 177: shift = 121; break;
        case 178: shift = 25; break;
        case 179: shift = 224; break;
        case 180: shift = 187; break;
        case 181: shift = 146; break;
        case 182: shift = 149; break;
        case 183: shift = 79; break;
        case 184: shift = 172; break;
        case 185: shift = 189; break;
        case 186: shift = 200; break;
        case 187: shift = 41; break;
        case 188: shift = 171; break;
        case 189: shift = 75; break;
        case 190: shift = 53; break;
        case 191: shift = 52; break;
        case 192: shift = 152; break;
        case 193: shift = 135; break;
        case 194: shift = 155; break;
        case 195: shift = 10; break;
        case 196: shift = 253; break;
        case 197: shift = 156; break;
        case 198: shift = 240; break;
        case 199: shift = 131; break;
        case 200: shift = 36; break;
        case 201: shift = 62; break;
        case 202: shift = 231; break;
        case 203: shift = 84; break;
        case 204: shift = 111; break;
        case 205: shift = 6; break;
        case 206: shift = 7; break;
        case 207: shift = 141; break;
        case 208: shift = 30; break;
        case 209: shift = 88; break;
        case 210: shift = 148; break;
        case 211: shift = 249; break;
        case 212: shift = 103; break;
        case 213: shift = 20; break;
        case 214: shift = 137; break;
        case 215: shift = 14; break;
        case 216: shift = 38; break;
        case 217: shift = 216; break;
        case 218: shift = 164; break;
        case 219: shift = 221; break;
        case 220: shift = 91; break;
        case 221: shift = 195; break;
        case 222: shift = 239; break;
        case 223: shift = 114; break;
        case 224: shift = 40; break;
        case 225: shift = 21; break;
        case 226: shift = 63; break;
        case 227: shift = 211; break;
        case 228: shift = 56; break;
        case 229: shift = 89; break;
        case 230: shift = 28; break;
        case 231: shift = 208; break;
        case 232: shift = 32; break;
        case 233: shift = 160; break;
        case 234: shift = 113; break;
        case 235: shift = 43; break;
        case 236: shift = 173; break;
        case 237: shift = 215; break;
        case 238: shift = 74; break;
        case 239: shift = 33; break;
        case 240: shift = 23; break;
        case 241: shift = 87; break;
        case 242: shift = 143; break;
        case 243: shift = 69; break;
        case 244: shift = 202; break;
        case 245: shift = 170; break;
        case 246: shift = 153; break;
        case 247: shift = 0; break;
        case 248: shift = 223; break;
        case 249: shift = 230; break;
        case 250: shift = 167; break;
        case 251: shift = 154; break;
        case 252: shift = 186; break;
        case 253: shift = 235; break;
        case 254: shift = 99; break;
        default: shift = 219; break;
      }
      int mixed = SESSION_ID ^ VALUE;
      int previousEven = (mixed & 0xff) - shift;
      if (previousEven < 0) {
        previousEven += 256;
      }
      int previousOdd = ((mixed & 0xffff) >>> 8) - shift;
      if (previousOdd < 0) {
        previousOdd += 256;
      }
      for (int i = 0; i < chars.length; i++) {
        if (i % 2 == 0) {
          chars[i] = (char)(chars[i] ^ previousEven);
          previousEven = ((previousEven >>> 3 | previousEven << 5) ^ chars[i]) & 0xff;
        }
        else {
          chars[i] = (char)(chars[i] ^ previousOdd);
          previousOdd = ((previousOdd >>> 3 | previousOdd << 5) ^ chars[i]) & 0xff;
        }
      }
      e[index] = new String(chars).intern();
    }
    return e[index];
  }

  // Rethrows any throwable without declaring it.
  private static <T extends Throwable> RuntimeException rethrow(Throwable e) throws T {
    throw (T)e;
  }
}
