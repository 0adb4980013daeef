package com.intellij.ide.licensing;

import com.intellij.ide.impl.FLSConfigurationProvider;
import com.intellij.ide.delayed.AppContext;
import com.intellij.ide.delayed.LicenseException;
import com.intellij.account.model.Binding;
import com.intellij.openapi.diagnostic.Logger;
import com.intellij.openapi.util.io.FileUtil;
import com.intellij.openapi.util.text.StringUtil;
import com.intellij.util.EnvironmentUtil;
import com.jetbrains.codeWithMe.model.ReflectiveAccess;
import com.jetbrains.ls.responses.EncodedAsset;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.StringTokenizer;

import org.jetbrains.annotations.NonNls;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class LanguageServerCache implements LanguageServerStore {
  private static final Logger LOG;
  @NotNull
  private final AppContext descriptor;
  private final Date created;
  private final Date expires;
  private final String label;
  private final String key;
  private final String source;
  
  public LanguageServerCache(@NotNull AppContext descriptor,
                             Date created,
                             long timeAdded,
                             @Nullable Date expires,
                             @Nullable @NonNls String label, @NonNls String key, @NonNls String source) {
    this.descriptor = descriptor;
    this.key = key;
    this.source = source;
    this.created = created;
    this.expires = expires;
    this.label = label;
  }
  
  @Override
  public boolean fileExists(long timeAdded) {
    try {
      return new File((String)ReflectiveAccess.field(8303552009757107596L, timeAdded).get(this)).exists();
    } catch (Throwable e) {
      throw sneakyThrow(e);
    }
  }
  
  @Override
  public boolean deleteFile(long timeAdded) {
    try {
      return FileUtil.delete(new File((String)ReflectiveAccess.field(-2362019434425415288L, timeAdded).get(this)));
    } catch (Throwable e) {
      throw sneakyThrow(e);
    }
  }
  
  @Override
  public void save(Binding binding, long timeAdded) throws SaveException {
    try {
      var idMask = timeAdded ^ 0x581860382606L;
      var filterMask = timeAdded ^ 0x4ac608f2a6dcL;
      var maskX = timeAdded ^ 0x27fd24f33544L;
      var maskY = timeAdded ^ 0x1508bede7acaL;
      
      var categoryMask = (short)(maskY >>> 48);
      var loginFactor = (char)(maskY << 16 >>> 48);
      var timeoutMask = (int)(maskY << 32 >>> 32);
      
      var isAutoEH = Environment.isAlternateMode();
      try {
        try (var stream = new BufferedOutputStream(new FileOutputStream((String)ReflectiveAccess.field(-7672591304045804747L, timeAdded).get(this)))) {
          
          stream.write('\377');
          stream.write('\377');
          
          var matches = binding instanceof Entry;
          if (!isAutoEH) {
            if (matches) {
              var entry = (Entry)binding;
              
              var serviceFilter = (String)call(-7672570220521008578L, timeAdded, entry, ReflectiveAccess.args(idMask));
              call(-7672504373878312562L, timeAdded, null,
                   ReflectiveAccess.args(stream, filterMask, decrypt(2116256220 - 6798, -2116256220 - -19071, (int)timeAdded) + serviceFilter));
              return;
            }
            matches = binding instanceof LicenseGroupItem;
          }
          
          if (timeAdded >= 0 && !isAutoEH) {
            if (matches) {
              call(-7672504373878312562L, timeAdded, null,
                   ReflectiveAccess.args(stream, filterMask, decrypt(2116256220 - 6797, 2116256220 - 23100, (int)timeAdded)));
              
              var serializationService = call(-7672694745966556813L, timeAdded, null, ReflectiveAccess.noArgs());
              
              var objBytes = (byte[])call(-7672971328842759291L, timeAdded, null, ReflectiveAccess.args((LicenseGroupItem)binding, maskX));
              var encodedObject = call(-7672251999328612694L, timeAdded, serializationService, ReflectiveAccess.args(objBytes));
              
              call(-7672504373878312562L, timeAdded, null, ReflectiveAccess.args(stream, filterMask, encodedObject));
              return;
            }
            matches = binding instanceof LicenseSource;
          }
          
          if (matches) {
            call(-7672504373878312562L, timeAdded, null,
                 ReflectiveAccess.args(stream, filterMask, decrypt(2116256220 - 6800, 2116256220 - 15666, (int)timeAdded)));
            
            var sourceValue = call(-7672180993762877613L, timeAdded, binding, ReflectiveAccess.args(categoryMask, loginFactor, timeoutMask));
            
            call(-7672504373878312562L, timeAdded, null, ReflectiveAccess.args(stream, filterMask, sourceValue));
          }
        }
      } catch (Throwable e) {
        var logger = (Logger)ReflectiveAccess.field(-7671919114895449271L, timeAdded).get(null);
        var error = e.getMessage();
        logger.info(decrypt(2116256220 - 6799, 2116256220 - 29928, (int)timeAdded) + error);
        throw new ServerLoadException(this, e);
      }
    } catch (Throwable e) {
      throw sneakyThrow(e);
    }
  }
  
  private static byte[] serialize(LicenseGroupItem binding, long timeAdded) throws IOException {
    try {
      var prefixX = timeAdded ^ 0x166f1daa0b46L;
      var prefixY = timeAdded ^ 0x3f5274d11528L;
      var xorBase = timeAdded ^ 0x674a928f377L;
      
      var isAutoEH_FC = Environment.isAlternateMode();
      
      ByteArrayOutputStream baos = new ByteArrayOutputStream();
      try (DataOutputStream stream = new DataOutputStream(baos)) {
        
        var subTag = (String)call(-6863365948570642451L, timeAdded, binding, ReflectiveAccess.args(prefixX));
        stream.writeUTF(subTag);
        
        var group = (String)call(-6863277658681720045L, timeAdded, binding, ReflectiveAccess.args(prefixY));
        stream.writeUTF(isAutoEH_FC ? group : group != null ? group : "");
        
        var version = call(-6863226745734556860L, timeAdded, binding, ReflectiveAccess.args(xorBase));
        var verString = (String)call(-6861465629583700544L, timeAdded, version, ReflectiveAccess.noArgs());
        stream.writeUTF(isAutoEH_FC ? verString : verString != null ? verString : "");
      }
      return baos.toByteArray();
    } catch (Throwable e) {
      throw sneakyThrow(e);
    }
  }
  
  @Nullable
  private Binding resolveHandler(short categoryMask, char loginFactor, int timeoutMask, String paramStr) {
    try {
      // the key arrives split into three parts and is joined back here
      var timeAdded = (long)categoryMask << 48 | (long)loginFactor << 48 >>> 16 | (long)timeoutMask << 32 >>> 32;
      
      var xorAnchor = timeAdded ^ 0x3e2a441749f4L;
      
      var xOrientedM = (short)(xorAnchor >>> 48);
      var xOrientedL = (char)(xorAnchor << 16 >>> 48);
      var xOrientedH = (int)(xorAnchor << 32 >>> 32);
      
      var xorAnchor2 = timeAdded ^ 0x712e9ee821ebL;
      
      var isAutoEH_FC = Environment.isEnabled();
      
      var matches = paramStr.startsWith(decrypt(-648403290 - 23316, -648403290 - 17290, (int)timeAdded));
      if (isAutoEH_FC) {
        if (matches) {
          var suffixPart = paramStr.substring(decrypt(-648403290 - 23316, -648403290 - 17290, (int)timeAdded).length());
          var entry = (LicenseGroupItem)call(4132695466664452664L, timeAdded, this,
                                             ReflectiveAccess.args(suffixPart, xOrientedM,
                                                                   ReflectiveAccess.field(4133151018717276106L, timeAdded).get(this),
                                                                   xOrientedL, xOrientedH,
                                                                   ReflectiveAccess.field(4133106520824315214L, timeAdded).get(this)));
          return entry;
        }
        matches = paramStr.startsWith(decrypt(-648403290 - 23315, 648403290 + 32629, (int)timeAdded));
      }
      
      if (matches) {
        var suffixPart = paramStr.substring(decrypt(-648403290 - 23315, 648403290 + 32629, (int)timeAdded).length());
        var bundleURL = (ExpiringLicense)call(4132684743937638755L, timeAdded, this,
                                              ReflectiveAccess.args(xorAnchor2, suffixPart,
                                                                    ReflectiveAccess.field(4133151018717276106L, timeAdded).get(this),
                                                                    ReflectiveAccess.field(4133106520824315214L, timeAdded).get(this)));
        return bundleURL;
      }
      return null;
    } catch (Throwable e) {
      throw sneakyThrow(e);
    }
  }
  
  private static void writeUtf16(OutputStream stream, long timeAdded, String paramStr) throws IOException {
    
    var isAutoEH = Environment.isAlternateMode();
    
    int index = 0;
    while (index < paramStr.length()) {
      var charIn16Bit = paramStr.charAt(index);
      var lowByte = (byte)(charIn16Bit & 255);
      var highByte = (byte)(charIn16Bit >> 8 & 255);
      stream.write(lowByte);
      stream.write(highByte);
      index++;
      if (isAutoEH) break;
    }
  }
  
  @Override
  @Nullable
  public Binding load(long timeAdded) {
    try {
      var idAdj = timeAdded ^ 0x1d31b46ea3e7L;
      
      var sharedMask = timeAdded ^ 0x511dabd842c9L;
      
      var categoryMask = (short)(sharedMask >>> 48);
      var loginFactor = (char)(sharedMask << 16 >>> 48);
      var timeoutMask = (int)(sharedMask << 32 >>> 32);
      
      try {
        var paramStr = call(8906260961436154501L, timeAdded, this, ReflectiveAccess.args(idAdj));
        var binding = (Binding)call(8904293989628557223L, timeAdded, this, ReflectiveAccess.args(categoryMask, loginFactor, timeoutMask, paramStr));
        return binding;
      } catch (FileNotFoundException e) {
        // nothing has been stored yet
      } catch (Throwable e) {
        var errMsg = e.getMessage();
        ((Logger)ReflectiveAccess.field(8905572071032114520L, timeAdded).get(null)).info(errMsg);
      }
      return null;
    } catch (Throwable e) {
      throw sneakyThrow(e);
    }
  }
  
  @Nullable
  @Override
  public Entry findProvider(long timeAdded) {
    try {
      var idOffset = timeAdded ^ 0x19adea6a4d24L;
      var latestBaseKeyOffset = timeAdded ^ 0xe9f394dae77L;
      
      var fallbackKeyToLookup = timeAdded ^ 0x3225d12aa74eL;
      
      var isAutoEH_HC = Environment.isAlternateMode();
      
      var defaultSource = (String)null;
      
      try {
        List extensionList = FLSConfigurationProvider.EP_NAME.getExtensionList();
        var providers = (Iterator)call(-7656140942683217217L, timeAdded, extensionList, ReflectiveAccess.noArgs());
        
        while (true) {
          var hasMoreProviders = (Boolean)call(-7656043408818567666L, timeAdded, providers, ReflectiveAccess.noArgs());
          if (!hasMoreProviders) break;
          
          var item = (FLSConfigurationProvider)call(-7655916398496455035L, timeAdded, providers, ReflectiveAccess.noArgs());
          var currentURL = item.getUrl();
          
          if (isAutoEH_HC || currentURL != null) {
            defaultSource = currentURL;
            break;
          }
        }
        
        if (isAutoEH_HC || defaultSource == null || timeAdded < 0) {
          Object provider = defaultSource;
          if (timeAdded >= 0) {
            if (!isAutoEH_HC) {
              provider = (String)call(-7684722386598341562L, timeAdded, this, ReflectiveAccess.args(idOffset));
            }
            provider = call(-7684677320846438624L, timeAdded, null, ReflectiveAccess.args(provider, latestBaseKeyOffset));
          }
          return (Entry)provider;
        }
      } catch (IOException ignored) {
        // continue with the other sources below
      } catch (Throwable ignored) {
        return null;
      }
      
      // each further source is consulted only while no address is known yet
      if (!isAutoEH_HC && (defaultSource == null || (timeAdded > 0 && defaultSource.isEmpty()))) {
        defaultSource = (String)ReflectiveAccess.field(-7684583008476183402L, timeAdded).get(this);
      }
      
      if (!isAutoEH_HC && (defaultSource == null || (timeAdded > 0 && defaultSource.isEmpty()))) {
        defaultSource = EnvironmentUtil.getValue(decrypt(746967930 - 27616, 746967930 - (char)-31447, (int)timeAdded));
      }
      
      if (!isAutoEH_HC && (defaultSource == null || (timeAdded > 0 && defaultSource.isEmpty()))) {
        defaultSource = (String)call(-7676478870576164438L, timeAdded, null,
                                     ReflectiveAccess.args(decrypt(746967930 - 27615, -746967930 - -(char)-31180, (int)timeAdded), null));
      }
      
      var lowerSource = defaultSource;
      if (timeAdded > 0 && !isAutoEH_HC) {
        if (lowerSource == null) return null;
        defaultSource = defaultSource.trim();
        lowerSource = defaultSource;
      }
      
      if (!isAutoEH_HC) {
        if (lowerSource.isEmpty()) return null;
        lowerSource = StringUtil.toLowerCase(defaultSource);
      }
      
      Object provider = lowerSource;
      if (timeAdded <= 0 || !isAutoEH_HC) {
        var prefixIndex = isAutoEH_HC ? 1 : 0;
        if (timeAdded > 0) {
          prefixIndex = 746967930 - 27622;
        }
        // a recognised prefix passes the address on in its original spelling
        if (lowerSource.startsWith(decrypt(prefixIndex, -746967930 - -(char)-28968, (int)timeAdded))) {
          provider = defaultSource;
        }
        else if (timeAdded <= 0) {
          return (Entry)provider;
        }
        else if (lowerSource.startsWith(decrypt(746967930 - 27621, -746967930 - -(char)-16941, (int)timeAdded))) {
          provider = defaultSource;
        }
        else {
          return null;
        }
      }
      provider = call(-7686205862718333837L, timeAdded, null, ReflectiveAccess.args(provider, fallbackKeyToLookup));
      return (Entry)provider;
    } catch (Throwable e) {
      throw sneakyThrow(e);
    }
  }
  
  @Nullable
  private static Entry parseProvider(String paramStr, long xorA) {
    try {
      var lookupKey = xorA ^ 0x3cbae8670939L;
      var isAutoEH = Environment.isAlternateMode() ? 1 : 0;
      
      var tokenizer = new StringTokenizer(paramStr, decrypt(365423160 + (char)-8279, 365423160 + (char)-8599, (int)xorA));
      
      if (isAutoEH == 0) {
        var hasTokens = (Boolean)call(4262551405486321412L, xorA, tokenizer, ReflectiveAccess.noArgs());
        if (!hasTokens) return null;
      }
      
      var srcId = (String)call(4262641432907906940L, xorA, tokenizer, ReflectiveAccess.noArgs());
      var offset = isAutoEH;
      if (xorA > 0) {
        if (isAutoEH == 0 && srcId == null) return null;
        
        offset = 365423160 + (char)-8280;
        var prefix = decrypt(offset, -365554230 - -(char)-2709, (int)xorA);
        if (isAutoEH == 0) {
          if (!srcId.startsWith(prefix)) return null;
          prefix = decrypt(365423160 + (char)-8280, -365554230 - -(char)-2709, (int)xorA);
        }
        offset = prefix.length();
      }
      
      var provider = (Entry)call(4260988961522692612L, xorA, null, ReflectiveAccess.args(srcId.substring(offset), lookupKey));
      return provider;
    } catch (Throwable e) {
      throw sneakyThrow(e);
    }
  }
  
  private String readUtf16(long timeAdded) throws IOException {
    try {
      var isAutoEH = Environment.isAlternateMode();
      try (InputStream stream = new BufferedInputStream(new FileInputStream((String)ReflectiveAccess.field(-2848747669252722871L, timeAdded).get(this)))) {
        // skip the two marker bytes written in front of the content
        stream.read();
        stream.read();
        StringBuilder sb = new StringBuilder();
        while (true) {
          int charRaw = stream.read();
          if (charRaw == -1) break;
          
          int twoBytesMerged = stream.read();
          if (timeAdded >= 0 && !isAutoEH) {
            if (twoBytesMerged == -1) break;
            
            var chA = charRaw;
            var chB = twoBytesMerged;
            var combined = (chB << 8);
            var charInUtf16 = (char)(combined + chA);
            sb.append(charInUtf16);
          }
          if (isAutoEH) break;
        }
        return sb.toString();
      }
    } catch (Throwable e) {
      throw sneakyThrow(e);
    }
  }
  
  private ExpiringLicense createEntry(long timeAdded, String str, Date created, Date expires) {
    try {
      var licenseKeySelector = timeAdded ^ 0x6288de1807e7L;
      
      var categoryMask = (short)(licenseKeySelector >>> 48);
      var loginFactor = (char)(licenseKeySelector << 16 >>> 48);
      var timeoutMask = (int)(licenseKeySelector << 32 >>> 32);
      
      var idOffset = timeAdded ^ 0x38d6848fcc30L;
      
      var hintSelector = timeAdded ^ 0x558ac371f18eL;
      
      var isAutoEH = Environment.isEnabled();
      try {
        var licenseHolder = ReflectiveAccess.field(1780362179576759398L, timeAdded).get(this);
        var licenseStr = (String)call(1747601998400322629L, timeAdded, licenseHolder, ReflectiveAccess.args(categoryMask, loginFactor, timeoutMask));
        var license = new ExpiringLicense(str, licenseStr, created, expires, idOffset);
        return license;
      } catch (LicenseException e) {
        var errorMessage = (String)call(1766376002219500116L, timeAdded, e, ReflectiveAccess.args(hintSelector));
        var sb = new StringBuilder(e.getMessage());
        if (!isAutoEH) return null;
        Object logTarget = errorMessage;
        if (timeAdded >= 0) {
          if (errorMessage != null) {
            sb.append(decrypt(1202829390 + 12835, 1202829390 + 13760, (int)timeAdded)).append(errorMessage);
          }
          logTarget = ReflectiveAccess.field(1780279398871740026L, timeAdded).get(null);
        }
        ((Logger)logTarget).info(sb.toString());
        return null;
      }
    } catch (Throwable e) {
      throw sneakyThrow(e);
    }
  }
  
  private LicenseGroupItem readEntry(String str, short categoryMask, Date created, char loginFactor, int timeoutMask, Date expires) {
    try {
      var timeAdded = (long)categoryMask << 48 | (long)loginFactor << 48 >>> 16 | (long)timeoutMask << 32 >>> 32;
      
      var licenseKeySelector = timeAdded ^ 0x1103706cefbL;
      var idOffset = timeAdded ^ 0x1a8e198e9991L;
      
      var isAutoEH = Environment.isEnabled();
      
      try {
        var serialization = call(8118644514929599223L, timeAdded, null, ReflectiveAccess.noArgs());
        var decodedSerialization = (byte[])call(8118317610165512170L, timeAdded, serialization, ReflectiveAccess.args(str));
        try (DataInputStream stream = new DataInputStream(new ByteArrayInputStream(decodedSerialization))) {
          var subTag = stream.readUTF();
          var group = stream.readUTF();
          var version = stream.readUTF();
          var license = ReflectiveAccess.field(8118392524596964473L, timeAdded).get(this);
          var asset = new EncodedAsset(version);
          
          var imp = (LicenseGroupItem)call(8118823070271546328L, timeAdded, null,
                                           ReflectiveAccess.args(group, licenseKeySelector, subTag, license, created, expires, asset));
          return imp;
        }
      } catch (LicenseException e) {
        var errorMessage = (String)call(8114398670531463755L, timeAdded, e, ReflectiveAccess.args(idOffset));
        var sb = new StringBuilder(e.getMessage());
        if (!isAutoEH) return null;
        Object logTarget = errorMessage;
        if (loginFactor >= '\0') {
          if (errorMessage != null) {
            sb.append(decrypt(-1655807310 - -8125, 1655807310 - 20415, (int)timeAdded)).append(errorMessage);
          }
          logTarget = ReflectiveAccess.field(8118756109022217829L, timeAdded).get(null);
        }
        ((Logger)logTarget).info(sb.toString());
      } catch (Throwable e) {
        ((Logger)ReflectiveAccess.field(8118756109022217829L, timeAdded).get(null))
          .info(decrypt(-1655807310 - -8122, -1655807310 - -(char)-31960, (int)timeAdded));
      }
      return null;
    } catch (Throwable e) {
      throw sneakyThrow(e);
    }
  }
  
  // invokes the method found for the given key and passes on the exception thrown by its body
  private static Object call(long methodKey, long timeAdded, Object target, Object[] arguments) throws Throwable {
    Method method = ReflectiveAccess.method(methodKey, timeAdded);
    try {
      return method.invoke(target, arguments);
    } catch (InvocationTargetException e) {
      throw e.getTargetException();
    }
  }
  
  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
    throw (T)thrown;
  }
  
  private static String decrypt(int index, int mask, int seed) {
    var row = (index ^ seed ^ 0xfffff361) & 0xffff;
    if (cache[row] == null) {
      char[] p = strings[row].toCharArray();
      
      int previousKey;
      switch (p[0] & 255) {
        case 0: previousKey = 219; break;
        case 1: previousKey = 199; break;
        case 2: previousKey = 59; break;
        case 3: previousKey = 190; break;
        case 4: previousKey = 233; break;
        case 5: previousKey = 52; break;
        case 6: previousKey = 118; break;
        case 7: previousKey = 99; break;
        case 8: previousKey = 166; break;
        case 9: previousKey = 73; break;
        case 10: previousKey = 40; break;
        case 11: previousKey = 183; break;
        case 12: previousKey = 8; break;
        case 13: previousKey = 127; break;
        case 14: previousKey = 250; break;
        case 15: previousKey = 103; break;
        case 16: previousKey = 150; break;
        case 17: previousKey = 45; break;
        case 18: previousKey = 64; break;
        case 19: previousKey = 159; break;
        case 20: previousKey = 246; break;
        case 21: previousKey = 94; break;
        case 22: previousKey = 92; break;
        case 23: previousKey = 186; break;
        case 24: previousKey = 240; break;
        case 25: previousKey = 106; break;
        case 26: previousKey = 137; break;
        case 27: previousKey = 162; break;
        case 28: previousKey = 65; break;
        case 29: previousKey = 4; break;
        case 30: previousKey = 81; break;
        case 31: previousKey = 231; break;
        case 32: previousKey = 121; break;
        case 33: previousKey = 252; break;
        case 34: previousKey = 194; break;
        case 35: previousKey = 200; break;
        case 36: previousKey = 192; break;
        case 37: previousKey = 102; break;
        case 38: previousKey = 91; break;
        case 39: previousKey = 84; break;
        case 40: previousKey = 24; break;
        case 41: previousKey = 36; break;
        case 42: previousKey = 72; break;
        case 43: previousKey = 172; break;
        case 44: previousKey = 215; break;
        case 45: previousKey = 142; break;
        case 46: previousKey = 165; break;
        case 47: previousKey = 119; break;
        case 48: previousKey = 182; break;
        case 49: previousKey = 69; break;
        case 50: previousKey = 79; break;
        case 51: previousKey = 176; break;
        case 52: previousKey = 19; break;
        case 53: previousKey = 55; break;
        case 54: previousKey = 110; break;
        case 55: previousKey = 130; break;
        case 56: previousKey = 197; break;
        case 57: previousKey = 70; break;
        case 58: previousKey = 7; break;
        case 59: previousKey = 39; break;
        case 60: previousKey = 38; break;
        case 61: previousKey = 223; break;
        case 62: previousKey = 13; break;
        case 63: previousKey = 212; break;
        case 64: previousKey = 177; break;
        case 65: previousKey = 29; break;
        case 66: previousKey = 129; break;
        case 67: previousKey = 85; break;
        case 68: previousKey = 196; break;
        case 69: previousKey = 235; break;
        case 70: previousKey = 149; break;
        case 71: previousKey = 66; break;
        case 72: previousKey = 132; break;
        case 73: previousKey = 220; break;
        case 74: previousKey = 218; break;
        case 75: previousKey = 120; break;
        case 76: previousKey = 15; break;
        case 77: previousKey = 14; break;
        case 78: previousKey = 227; break;
        case 79: previousKey = 135; break;
        case 80: previousKey = 198; break;
        case 81: previousKey = 208; break;
        case 82: previousKey = 136; break;
        case 83: previousKey = 175; break;
        case 84: previousKey = 178; break;
        case 85: previousKey = 75; break;
        case 86: previousKey = 221; break;
        case 87: previousKey = 56; break;
        case 88: previousKey = 248; break;
        case 89: previousKey = 32; break;
        case 90: previousKey = 143; break;
        case 91: previousKey = 179; break;
        case 92: previousKey = 46; break;
        case 93: previousKey = 203; break;
        case 94: previousKey = 191; break;
        case 95: previousKey = 216; break;
        case 96: previousKey = 156; break;
        case 97: previousKey = 12; break;
        case 98: previousKey = 229; break;
        case 99: previousKey = 53; break;
        case 100: previousKey = 237; break;
        case 101: previousKey = 62; break;
        case 102: previousKey = 202; break;
        case 103: previousKey = 187; break;
        case 104: previousKey = 204; break;
        case 105: previousKey = 34; break;
        case 106: previousKey = 184; break;
        case 107: previousKey = 169; break;
        case 108: previousKey = 20; break;
        case 109: previousKey = 43; break;
        case 110: previousKey = 128; break;
        case 111: previousKey = 67; break;
        case 112: previousKey = 124; break;
        case 113: previousKey = 33; break;
        case 114: previousKey = 155; break;
        case 115: previousKey = 224; break;
        case 116: previousKey = 9; break;
        case 117: previousKey = 17; break;
        case 118: previousKey = 243; break;
        case 119: previousKey = 35; break;
        case 120: previousKey = 26; break;
        case 121: previousKey = 111; break;
        case 122: previousKey = 205; break;
        case 123: previousKey = 170; break;
        case 124: previousKey = 71; break;
        case 125: previousKey = 41; break;
        case 126: previousKey = 222; break;
        case 127: previousKey = 60; break;
        case 128: previousKey = 206; break;
        case 129: previousKey = 21; break;
        case 130: previousKey = 6; break;
        case 131: previousKey = 50; break;
        case 132: previousKey = 145; break;
        case 133: previousKey = 11; break;
        case 134: previousKey = 86; break;
        case 135: previousKey = 3; break;
        case 136: previousKey = 254; break;
        case 137: previousKey = 68; break;
        case 138: previousKey = 195; break;
        case 139: previousKey = 44; break;
        case 140: previousKey = 27; break;
        case 141: previousKey = 49; break;
        case 142: previousKey = 116; break;
        case 143: previousKey = 30; break;
        case 144: previousKey = 115; break;
        case 145: previousKey = 108; break;
        case 146: previousKey = 225; break;
        case 147: previousKey = 168; break;
        case 148: previousKey = 144; break;
        case 149: previousKey = 153; break;
        case 150: previousKey = 51; break;
        case 151: previousKey = 140; break;
        case 152: previousKey = 214; break;
        case 153: previousKey = 28; break;
        case 154: previousKey = 87; break;
        case 155: previousKey = 171; break;
        case 156: previousKey = 185; break;
        case 157: previousKey = 238; break;
        case 158: previousKey = 88; break;
        case 159: previousKey = 37; break;
        case 160: previousKey = 126; break;
        case 161: previousKey = 89; break;
        case 162: previousKey = 100; break;
        case 163: previousKey = 232; break;
        case 164: previousKey = 157; break;
        case 165: previousKey = 236; break;
        case 166: previousKey = 125; break;
        case 167: previousKey = 16; break;
        case 168: previousKey = 114; break;
        case 169: previousKey = 104; break;
        case 170: previousKey = 42; break;
        case 171: previousKey = 57; break;
        case 172: previousKey = 25; break;
        case 173: previousKey = 247; break;
        case 174: previousKey = 146; break;
        case 175: previousKey = 241; break;
        case 176: previousKey = 82; break;
        case 177: previousKey = 152; break;
        case 178: previousKey = 251; break;
        case 179: previousKey = 201; break;
        case 180: previousKey = 174; break;
        case 181: previousKey = 234; break;
        case 182: previousKey = 154; break;
        case 183: previousKey = 245; break;
        case 184: previousKey = 181; break;
        case 185: previousKey = 77; break;
        case 186: previousKey = 151; break;
        case 187: previousKey = 148; break;
        case 188: previousKey = 107; break;
        case 189: previousKey = 97; break;
        case 190: previousKey = 109; break;
        case 191: previousKey = 167; break;
        case 192: previousKey = 139; break;
        case 193: previousKey = 10; break;
        case 194: previousKey = 95; break;
        case 195: previousKey = 113; break;
        case 196: previousKey = 76; break;
        case 197: previousKey = 78; break;
        case 198: previousKey = 96; break;
        case 199: previousKey = 207; break;
        case 200: previousKey = 163; break;
        case 201: previousKey = 133; break;
        case 202: previousKey = 226; break;
        case 203: previousKey = 0; break;
        case 204: previousKey = 134; break;
        case 205: previousKey = 147; break;
        case 206: previousKey = 228; break;
        case 207: previousKey = 101; break;
        case 208: previousKey = 93; break;
        case 209: previousKey = 173; break;
        case 210: previousKey = 47; break;
        case 211: previousKey = 58; break;
        case 212: previousKey = 141; break;
        case 213: previousKey = 83; break;
        case 214: previousKey = 160; break;
        case 215: previousKey = 122; break;
        case 216: previousKey = 61; break;
        case 217: previousKey = 213; break;
        case 218: previousKey = 189; break;
        case 219: previousKey = 210; break;
        case 220: previousKey = 90; break;
        case 221: previousKey = 112; break;
        case 222: previousKey = 74; break;
        case 223: previousKey = 2; break;
        case 224: previousKey = 18; break;
        case 225: previousKey = 22; break;
        case 226: previousKey = 5; break;
        case 227: previousKey = 98; break;
        case 228: previousKey = 253; break;
        case 229: previousKey = 239; break;
        case 230: previousKey = 230; break;
        case 231: previousKey = 244; break;
        case 232: previousKey = 180; break;
        case 233: previousKey = 31; break;
        case 234: previousKey = 242; break;
        case 235: previousKey = 1; break;
        case 236: previousKey = 211; break;
        case 237: previousKey = 164; break;
        case 238: previousKey = 131; break;
        case 239: previousKey = 105; break;
        case 240: previousKey = 158; break;
        case 241: previousKey = 80; break;
        case 242: previousKey = 161; break;
        case 243: previousKey = 249; break;
        case 244: previousKey = 63; break;
        case 245: previousKey = 48; break;
        case 246: previousKey = 117; break;
        case 247: previousKey = 54; break;
        case 248: previousKey = 138; break;
        case 249: previousKey = 23; break;
        case 250: previousKey = 123; break;
        case 251: previousKey = 209; break;
        case 252: previousKey = 217; break;
        case 253: previousKey = 188; break;
        case 254: previousKey = 193; break;
        default: previousKey = 255; break;
      }
      
      int keyMix = mask ^ seed;
      int j = (keyMix & 255) - previousKey;
      if (j < 0) j += 256;
      int k = ((keyMix & 0xffff) >>> 8) - previousKey;
      if (k < 0) k += 256;
      for (int i = 0; i < p.length; i++) {
        if (i % 2 == 0) {
          p[i] = (char)(p[i] ^ j);
          j = ((j >>> 3 | j << 5) ^ p[i]) & 255;
        }
        else {
          p[i] = (char)(p[i] ^ k);
          k = ((k >>> 3 | k << 5) ^ p[i]) & 255;
        }
      }
      cache[row] = new String(p).intern();
    }
    return cache[row];
  }
  
  private static final String[] strings;
  private static final String[] cache;
  
  // unpacks the encrypted string table, stored as two runs of length-prefixed chunks
  static {
    long seed = 125370651964103L;
    String[] decoded = new String[20];
    int count = 0;
    String packed = "";
    int packedLength = "".length();
    char chunkLength = '\u0004';
    int position = -1;
    int xorKey = 4;
    boolean secondPart = false;
    while (true) {
      position++;
      char[] chunk = packed.substring(position, position + chunkLength).toCharArray();
      int index = 0;
      do {
        int mix;
        switch (index % 7) {
          case 0: mix = 115; break;
          case 1: mix = 65; break;
          case 2: mix = 87; break;
          case 3: mix = 27; break;
          case 4: mix = 125; break;
          case 5: mix = 11; break;
          default: mix = 122; break;
        }
        chunk[index] = (char)(chunk[index] ^ (xorKey ^ mix));
        index++;
      } while (index < chunk.length);
      decoded[count++] = new String(chunk).intern();
      position += chunkLength;
      if (position < packedLength) {
        chunkLength = packed.charAt(position);
        continue;
      }
      if (secondPart) break;
      packed = "";
      packedLength = "".length();
      chunkLength = '\u0016';
      position = -1;
      xorKey = 86;
      secondPart = true;
    }
    strings = decoded;
    cache = new String[20];
    LOG = Logger.getInstance(decrypt(-556654290 - -(char)-8069, -556523220 + -(char)-8602, (int)seed));
  }
}
