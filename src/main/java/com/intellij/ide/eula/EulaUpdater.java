package com.intellij.ide.eula;

import com.intellij.ide.gdpr.EndUserAgreement;
import com.intellij.ide.gdpr.Version;
import com.intellij.ide.delayed.MessageBox;
import com.intellij.ide.delayed.ActionItem;
import com.intellij.ide.delayed.licensing.LicensedActionItem;
import com.intellij.ide.licensing.LicenseGroupItem;
import com.intellij.ide.licensing.FeatureFlags;
import com.intellij.openapi.application.ex.ApplicationInfoEx;
import com.intellij.openapi.application.impl.ApplicationInfoImpl;
import com.intellij.openapi.diagnostic.Logger;
import com.jetbrains.beans.reflect.CallerGuard;
import com.jetbrains.codeWithMe.model.ReflectionHelper;
import com.jetbrains.ls.responses.ObtainAgreementResponse;
import com.jetbrains.ls.responses.ResponseCode;

import java.io.IOException;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.text.SimpleDateFormat;
import java.util.Locale;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class EulaUpdater {
  private static final Logger logger;
  private static final String keyName;

  @NotNull
  private final String productCode;
  @NotNull
  private final String agreementId;
  private final long buildDate;
  private final boolean eap;

  private static final String[] encryptedStrings;
  private static final String[] decryptedStrings;

  public EulaUpdater(@NotNull String productCode, @NotNull final String agreementId) {
    final long key = 35315742069941L;
    final ActionItem[] items = Binding.getItems();
    this.productCode = productCode;
    this.agreementId = agreementId;
    final ApplicationInfoEx applicationInfo = ApplicationInfoImpl.getShadowInstance();
    final SimpleDateFormat format = new SimpleDateFormat(decrypt(-1774032450 - -31764, -1774032450 - -20312, (int) key), Locale.US);
    buildDate = Long.parseLong(format.format(applicationInfo.getMajorReleaseBuildDate().getTime()));
    eap = applicationInfo.isEAP();
    if (items == null) ActionItem.setCount(ActionItem.getCount() + 1);
  }

  @NotNull
  private Version loadAcceptedVersion() {
    final Version acceptedVersion = EndUserAgreement.getAcceptedVersion(agreementId);
    return acceptedVersion;
  }

  public void checkAgreement() {
    final long key = 114263018408100L;
    final long instanceKey = key ^ 0x43fbb66f3f56L;
    final long packedKey = key ^ 0x8a263a4ef22L;
    final int packedHigh = (int) (packedKey >>> 48);
    final int packedMiddle = (int) (packedKey << 16 >>> 48);
    final int packedLow = (int) (packedKey << 32 >>> 32);
    final long flagsKey = key ^ 0x44b40eadb7f6L;
    final long ownerKey = key ^ 0x3ba82df1a02eL;
    final long holderKey = key ^ 0x3745b4a3ae55L;
    final long serialKey = key ^ 0x5107561a2289L;
    final long pluginIdKey = key ^ 0x5be6a657efd3L;
    final ActionItem[] items = Binding.getItems();
    final Version currentVersion = loadAcceptedVersion();
    if (items != null) {
      if (currentVersion.isUnknown()) return;
      logger.info(decrypt(-291499680 - 22430, 291499680 + 32435, (int) key) + agreementId + decrypt(-291499680 - 22431, -291499680 + -(char) -29610, (int) key));
    }
    try {
      String pluginId = null;
      String serial = null;
      // Target methods are resolved at run time by id.
      final Object[] instanceArgs = ReflectionHelper.packArguments(instanceKey);
      final Method instanceMethod = ReflectionHelper.resolveMethod(-8504684166170519156L, key);
      final ActionItem item;
      try {
        item = (ActionItem) instanceMethod.invoke(null, instanceArgs);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      final Object[] messageBoxArgs = ReflectionHelper.packArguments((short) packedHigh, (char) packedMiddle, packedLow);
      final Method messageBoxMethod = ReflectionHelper.resolveMethod(-8518483786306583280L, key);
      final MessageBox messageBox;
      try {
        messageBox = (MessageBox) messageBoxMethod.invoke(item, messageBoxArgs);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      final Object[] flagsArgs = ReflectionHelper.packArguments(flagsKey);
      final Method flagsMethod = ReflectionHelper.resolveMethod(-8517671496476987251L, key);
      final FeatureFlags featureFlags;
      try {
        featureFlags = (FeatureFlags) flagsMethod.invoke(messageBox, flagsArgs);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      if (items == null || item instanceof LicensedActionItem) {
        final LicensedActionItem licensedItem = (LicensedActionItem) item;
        final Object[] ownerArgs = ReflectionHelper.packArguments(ownerKey);
        final Method ownerMethod = ReflectionHelper.resolveMethod(-8512234540027253584L, key);
        final Object owner;
        try {
          owner = ownerMethod.invoke(licensedItem, ownerArgs);
        }
        catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
        final Object[] holderArgs = ReflectionHelper.packArguments(holderKey);
        final Method holderMethod = ReflectionHelper.resolveMethod(-8563192183862867449L, key);
        final Object holder;
        try {
          holder = holderMethod.invoke(owner, holderArgs);
        }
        catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
        final Object[] serialArgs = ReflectionHelper.noArguments();
        final Method serialMethod = ReflectionHelper.resolveMethod(-8563245239299214036L, key);
        try {
          serial = (String) serialMethod.invoke(holder, serialArgs);
        }
        catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      }
      if (items == null || featureFlags instanceof LicenseGroupItem) {
        final LicenseGroupItem licensing = (LicenseGroupItem) featureFlags;
        if (items == null) {
          pluginId = serial;
        }
        else {
          if (serial == null) {
            final Object[] licenseKeyArgs = ReflectionHelper.packArguments(serialKey);
            final Method licenseKeyMethod = ReflectionHelper.resolveMethod(-8570584970762944990L, key);
            try {
              serial = (String) licenseKeyMethod.invoke(licensing, licenseKeyArgs);
            }
            catch (InvocationTargetException e) {
              throw e.getTargetException();
            }
          }
          final Object[] pluginIdArgs = ReflectionHelper.packArguments(pluginIdKey);
          final Method pluginIdMethod = ReflectionHelper.resolveMethod(-8465108270207728298L, key);
          try {
            pluginId = (String) pluginIdMethod.invoke(licensing, pluginIdArgs);
          }
          catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
        }
      }
      try {
        requestAgreement(currentVersion, pluginId, serial);
      }
      catch (Throwable ignored) {
        // failures of the request are ignored
      }
    }
    catch (Throwable ignored) {
      // failures while collecting license data are ignored
    }
  }

  private void requestAgreement(@NotNull final Version currentVersion, @Nullable String pluginId, @Nullable final String licenseKey) throws IOException, CallerGuard {
    final long key = 132302913941386L;
    final long packedKey = key ^ 0x138a00b1de87L;
    final int packedHigh = (int) (packedKey >>> 48);
    final int packedMiddle = (int) (packedKey << 16 >>> 48);
    final int packedLow = (int) (packedKey << 32 >>> 32);
    final ActionItem[] items = Binding.getItems();
    String result = null;
    try {
      try {
        final Object[] requestArgs = ReflectionHelper.packArguments((short) packedHigh, productCode, agreementId, (char) packedMiddle, packedLow, currentVersion.toString(), pluginId, licenseKey, null, buildDate, eap);
        final Method requestMethod = ReflectionHelper.resolveMethod(3320866030079857133L, key);
        final ObtainAgreementResponse response;
        try {
          response = (ObtainAgreementResponse) requestMethod.invoke(null, requestArgs);
        }
        catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
        ResponseCode responseCode = null;
        if (items != null) {
          final Object[] codeArgs = ReflectionHelper.noArguments();
          final Method codeMethod = ReflectionHelper.resolveMethod(3180172099107341451L, key);
          try {
            responseCode = (ResponseCode) codeMethod.invoke(response, codeArgs);
          }
          catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
        }
        if (responseCode == ResponseCode.OK) {
          final Object[] agreementArgs = ReflectionHelper.noArguments();
          final Method agreementMethod = ReflectionHelper.resolveMethod(3180267231257698400L, key);
          final String agreement;
          try {
            agreement = (String) agreementMethod.invoke(response, agreementArgs);
          }
          catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
          if (agreement != null && !agreement.isEmpty()) {
            logger.info(decrypt(741331920 + 19230, -741331920 + -(char) -31701, (int) key) + agreementId + decrypt(741331920 + 19225, 741331920 + 16978, (int) key));
            EndUserAgreement.updateContent(agreementId, agreement);
          }
          else {
            logger.info(decrypt(741331920 + 19224, 741331920 + (char) -26218, (int) key) + agreementId + decrypt(741331920 + 19227, 741331920 + 17391, (int) key));
          }
        }
        else {
          final Object[] messageArgs = ReflectionHelper.noArguments();
          final Method messageMethod = ReflectionHelper.resolveMethod(3180319916626896029L, key);
          try {
            result = (String) messageMethod.invoke(response, messageArgs);
          }
          catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
        }
      }
      catch (IOException | CallerGuard e) {
        result = e.getMessage();
        throw e;
      }
    }
    catch (Throwable e) {
      if (result != null) logger.info(decrypt(741331920 + 19220, 741331920 + (char) -31434, (int) key) + agreementId + decrypt(741331920 + 19223, 741331920 + 31520, (int) key) + result);
      throw sneakyThrow(e);
    }
    if (result != null) logger.info(decrypt(741331920 + 19226, 741331920 + (char) -24837, (int) key) + agreementId + decrypt(741331920 + 19221, -741331920 - 19626, (int) key) + result);
  }

  // Looks up an entry of the decoded string table and decrypts it on first use.
  private static String decrypt(final int id, final int seed, final int key) {
    final int index = (id ^ key ^ 0x3167) & 0xffff;
    if (decryptedStrings[index] == null) {
      final char[] chars = encryptedStrings[index].toCharArray();
      final int shift;
      switch (chars[0] & 0xff) {
        case 0: shift = 144; break;
        case 1: shift = 192; break;
        case 2: shift = 122; break;
        case 3: shift = 74; break;
        case 4: shift = 201; break;
        case 5: shift = 65; break;
        case 6: shift = 163; break;
        case 7: shift = 84; break;
        case 8: shift = 31; break;
        case 9: shift = 199; break;
        case 10: shift = 135; break;
        case 11: shift = 24; break;
        case 12: shift = 97; break;
        case 13: shift = 15; break;
        case 14: shift = 94; break;
        case 15: shift = 241; break;
        case 16: shift = 9; break;
        case 17: shift = 96; break;
        case 18: shift = 46; break;
        case 19: shift = 76; break;
        case 20: shift = 172; break;
        case 21: shift = 18; break;
        case 22: shift = 178; break;
        case 23: shift = 218; break;
        case 24: shift = 202; break;
        case 25: shift = 203; break;
        case 26: shift = 8; break;
        case 27: shift = 171; break;
        case 28: shift = 105; break;
        case 29: shift = 240; break;
        case 30: shift = 60; break;
        case 31: shift = 187; break;
        case 32: shift = 22; break;
        case 33: shift = 37; break;
        case 34: shift = 118; break;
        case 35: shift = 208; break;
        case 36: shift = 247; break;
        case 37: shift = 229; break;
        case 38: shift = 220; break;
        case 39: shift = 32; break;
        case 40: shift = 70; break;
        case 41: shift = 108; break;
        case 42: shift = 159; break;
        case 43: shift = 145; break;
        case 44: shift = 212; break;
        case 45: shift = 253; break;
        case 46: shift = 13; break;
        case 47: shift = 51; break;
        case 48: shift = 110; break;
        case 49: shift = 244; break;
        case 50: shift = 213; break;
        case 51: shift = 48; break;
        case 52: shift = 39; break;
        case 53: shift = 123; break;
        case 54: shift = 162; break;
        case 55: shift = 82; break;
        case 56: shift = 98; break;
        case 57: shift = 207; break;
        case 58: shift = 47; break;
        case 59: shift = 234; break;
        case 60: shift = 140; break;
        case 61: shift = 200; break;
        case 62: shift = 103; break;
        case 63: shift = 160; break;
        case 64: shift = 99; break;
        case 65: shift = 36; break;
        case 66: shift = 120; break;
        case 67: shift = 246; break;
        case 68: shift = 154; break;
        case 69: shift = 245; break;
        case 70: shift = 111; break;
        case 71: shift = 101; break;
        case 72: shift = 167; break;
        case 73: shift = 66; break;
        case 74: shift = 28; break;
        case 75: shift = 209; break;
        case 76: shift = 58; break;
        case 77: shift = 146; break;
        case 78: shift = 29; break;
        case 79: shift = 161; break;
        case 80: shift = 166; break;
        case 81: shift = 137; break;
        case 82: shift = 197; break;
        case 83: shift = 230; break;
        case 84: shift = 164; break;
        case 85: shift = 33; break;
        case 86: shift = 139; break;
        case 87: shift = 226; break;
        case 88: shift = 177; break;
        case 89: shift = 92; break;
        case 90: shift = 95; break;
        case 91: shift = 49; break;
        case 92: shift = 78; break;
        case 93: shift = 198; break;
        case 94: shift = 35; break;
        case 95: shift = 195; break;
        case 96: shift = 67; break;
        case 97: shift = 93; break;
        case 98: shift = 235; break;
        case 99: shift = 71; break;
        case 100: shift = 233; break;
        case 101: shift = 194; break;
        case 102: shift = 255; break;
        case 103: shift = 44; break;
        case 104: shift = 85; break;
        case 105: shift = 222; break;
        case 106: shift = 80; break;
        case 107: shift = 190; break;
        case 108: shift = 228; break;
        case 109: shift = 152; break;
        case 110: shift = 112; break;
        case 111: shift = 124; break;
        case 112: shift = 188; break;
        case 113: shift = 141; break;
        case 114: shift = 89; break;
        case 115: shift = 75; break;
        case 116: shift = 232; break;
        case 117: shift = 252; break;
        case 118: shift = 30; break;
        case 119: shift = 157; break;
        case 120: shift = 25; break;
        case 121: shift = 107; break;
        case 122: shift = 138; break;
        case 123: shift = 231; break;
        case 124: shift = 54; break;
        case 125: shift = 11; break;
        case 126: shift = 69; break;
        case 127: shift = 151; break;
        case 128: shift = 50; break;
        case 129: shift = 121; break;
        case 130: shift = 237; break;
        case 131: shift = 106; break;
        case 132: shift = 134; break;
        case 133: shift = 34; break;
        case 134: shift = 115; break;
        case 135: shift = 73; break;
        case 136: shift = 147; break;
        case 137: shift = 6; break;
        case 138: shift = 183; break;
        case 139: shift = 193; break;
        case 140: shift = 179; break;
        case 141: shift = 143; break;
        case 142: shift = 126; break;
        case 143: shift = 219; break;
        case 144: shift = 130; break;
        case 145: shift = 17; break;
        case 146: shift = 243; break;
        case 147: shift = 133; break;
        case 148: shift = 43; break;
        case 149: shift = 174; break;
        case 150: shift = 42; break;
        case 151: shift = 136; break;
        case 152: shift = 173; break;
        case 153: shift = 38; break;
        case 154: shift = 170; break;
        case 155: shift = 185; break;
        case 156: shift = 142; break;
        case 157: shift = 155; break;
        case 158: shift = 86; break;
        case 159: shift = 7; break;
        case 160: shift = 5; break;
        case 161: shift = 196; break;
        case 162: shift = 53; break;
        case 163: shift = 216; break;
        case 164: shift = 113; break;
        case 165: shift = 20; break;
        case 166: shift = 14; break;
        case 167: shift = 79; break;
        case 168: shift = 3; break;
        case 169: shift = 182; break;
        case 170: shift = 221; break;
        case 171: shift = 254; break;
        case 172: shift = 238; break;
        case 173: shift = 21; break;
        case 174: shift = 181; break;
        case 175: shift = 117; break;
        case 176: shift = 2; break;
        case 177: shift = 191; break;
        case 178: shift = 214; break;
        case 179: shift = 189; break;
        case 180: shift = 206; break;
        case 181: shift = 52; break;
        case 182: shift = 57; break;
        case 183: shift = 148; break;
        case 184: shift = 175; break;
        case 185: shift = 149; break;
        case 186: shift = 225; break;
        case 187: shift = 186; break;
        case 188: shift = 10; break;
        case 189: shift = 68; break;
        case 190: shift = 40; break;
        case 191: shift = 132; break;
        case 192: shift = 63; break;
        case 193: shift = 131; break;
        case 194: shift = 87; break;
        case 195: shift = 215; break;
        case 196: shift = 150; break;
        case 197: shift = 19; break;
        case 198: shift = 56; break;
        case 199: shift = 248; break;
        case 200: shift = 77; break;
        case 201: shift = 16; break;
        case 202: shift = 128; break;
        case 203: shift = 26; break;
        case 204: shift = 168; break;
        case 205: shift = 205; break;
        case 206: shift = 1; break;
        case 207: shift = 0; break;
        case 208: shift = 116; break;
        case 209: shift = 61; break;
        case 210: shift = 204; break;
        case 211: shift = 91; break;
        case 212: shift = 129; break;
        case 213: shift = 251; break;
        case 214: shift = 119; break;
        case 215: shift = 180; break;
        case 216: shift = 169; break;
        case 217: shift = 59; break;
        case 218: shift = 72; break;
        case 219: shift = 211; break;
        case 220: shift = 23; break;
        case 221: shift = 165; break;
        case 222: shift = 176; break;
        case 223: shift = 239; break;
        case 224: shift = 223; break;
        case 225: shift = 153; break;
        case 226: shift = 88; break;
        case 227: shift = 4; break;
        case 228: shift = 64; break;
        case 229: shift = 217; break;
        case 230: shift = 158; break;
        case 231: shift = 210; break;
        case 232: shift = 27; break;
        case 233: shift = 12; break;
        case 234: shift = 45; break;
        case 235: shift = 127; break;
        case 236: shift = 62; break;
        case 237: shift = 242; break;
        case 238: shift = 250; break;
        case 239: shift = 184; break;
        case 240: shift = 104; break;
        case 241: shift = 81; break;
        case 242: shift = 109; break;
        case 243: shift = 83; break;
        case 244: shift = 227; break;
        case 245: shift = 236; break;
        case 246: shift = 41; break;
        case 247: shift = 156; break;
        case 248: shift = 100; break;
        case 249: shift = 249; break;
        case 250: shift = 55; break;
        case 251: shift = 90; break;
        case 252: shift = 114; break;
        case 253: shift = 102; break;
        case 254: shift = 125; break;
        default: shift = 224; break;
      }
      final int mixed = seed ^ key;
      int evenMask = (mixed & 0xff) - shift;
      if (evenMask < 0) {
        evenMask += 256;
      }
      int oddMask = ((mixed & 0xffff) >>> 8) - shift;
      if (oddMask < 0) {
        oddMask += 256;
      }
      for (int i = 0; i < chars.length; i++) {
        if (i % 2 == 0) {
          chars[i] = (char) (chars[i] ^ evenMask);
          evenMask = ((evenMask >>> 3 | evenMask << 5) ^ chars[i]) & 0xff;
        }
        else {
          chars[i] = (char) (chars[i] ^ oddMask);
          oddMask = ((oddMask >>> 3 | oddMask << 5) ^ chars[i]) & 0xff;
        }
      }
      decryptedStrings[index] = new String(chars).intern();
    }
    return decryptedStrings[index];
  }

  private static <T extends Throwable> RuntimeException sneakyThrow(final Throwable throwable) throws T {
    throw (T)throwable;
  }

  // Decodes the string table read by decrypt: two data parts made of length-prefixed chunks.
  static {
    final long key = 11922825581893L;
    final String[] table = new String[23];
    int count = 0;
    String data = "";
    int dataLength = data.length();
    char chunkLength = '\b';
    int position = -1;
    int mask = 38;
    boolean lastPart = false;
    while (true) {
      position++;
      final char[] chars = data.substring(position, position + chunkLength).toCharArray();
      int index = 0;
      do {
        final int salt;
        switch (index % 7) {
          case 0: salt = 37; break;
          case 1: salt = 85; break;
          case 2: salt = 78; break;
          case 3: salt = 82; break;
          case 4: salt = 2; break;
          case 5: salt = 21; break;
          default: salt = 125; break;
        }
        chars[index] = (char) (chars[index] ^ (mask ^ salt));
        index++;
      }
      while (index < chars.length);
      table[count++] = new String(chars).intern();
      position += chunkLength;
      if (position < dataLength) {
        chunkLength = data.charAt(position);
        continue;
      }
      if (lastPart) break;
      data = "";
      dataLength = data.length();
      chunkLength = '\u000f';
      position = -1;
      mask = 60;
      lastPart = true;
    }
    encryptedStrings = table;
    decryptedStrings = new String[23];
    keyName = decrypt(-3627980, 3621132, (int) key);
    logger = Logger.getInstance(decrypt(-3669960 - -(char) -23567, -3669960 - -(char) -12566, (int) key));
  }
}
