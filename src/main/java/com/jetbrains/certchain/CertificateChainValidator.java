package com.jetbrains.certchain;

import com.intellij.account.model.errors.BindingFailure;
import com.intellij.ide.delayed.ActionItem;
import com.jetbrains.beans.reflect.ChainAnchor;
import com.jetbrains.beans.reflect.TrustStoreHandle;
import com.jetbrains.codeWithMe.model.ReflectionHelper;

import java.io.ByteArrayInputStream;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.math.BigInteger;
import java.security.PublicKey;
import java.security.Signature;
import java.security.cert.CRL;
import java.security.cert.CertPath;
import java.security.cert.CertPathValidatorResult;
import java.security.cert.Certificate;
import java.security.cert.CertificateFactory;
import java.security.cert.CollectionCertStoreParameters;
import java.security.cert.PKIXBuilderParameters;
import java.security.cert.TrustAnchor;
import java.security.cert.X509CertSelector;
import java.security.cert.X509Certificate;
import java.security.interfaces.RSAPublicKey;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Random;
import java.util.Set;
import java.util.function.Supplier;

import org.jetbrains.annotations.NotNull;

public class CertificateChainValidator {
  // Status codes, assigned through reflection in the static initializer.
  private static int firstStatusCode;
  private static int secondStatusCode;
  private static int thirdStatusCode;
  private final TrustStoreHandle delegate;
  private static boolean enabled;
  private static final String[] encodedStrings;
  private static final String[] decodedStrings;

  static {
    try {
      long fieldKey = 3830709294094L;
      String[] strings = new String[8];
      int count = 0;
      String source = "";
      int sourceLength = ""
          .length();
      char chunkLength = '\u0005';
      int position = -1;
      setEnabled(false);
      decode: while (true) {
        int salt = 27;
        position++;
        String chunk = source.substring(position, position + chunkLength);
        int mode = -1;
        while (true) {
          int currentMode = mode;
          int modeCopy = mode;
          char[] chars = chunk.toCharArray();
          int charCount = chars.length;
          int index = 0;
          int limit = charCount;
          char[] buffer = chars;
          int xorSalt = salt;
          int ready;
          if (charCount <= 1) {
            ready = 0;
          } else {
            ready = 1;
          }
          while (true) {
            if (ready != 0) {
              int limitCopy = limit;
              char[] bufferCopy = buffer;
              int saltCopy = xorSalt;
              limit = limitCopy;
              if (limitCopy <= index) {
                String decoded = new String(buffer).intern();
                int limitSnapshot = limit;
                switch (currentMode) {
                  case 0:
                    strings[count++] = decoded;
                    if ((position += chunkLength) < sourceLength) {
                      chunkLength = source.charAt(position);
                      break;
                    }
                    encodedStrings = strings;
                    decodedStrings = new String[8];
                    ReflectionHelper.field(1670348869844872748L, fieldKey).setInt(null, 0);
                    ReflectionHelper.field(1669958817835730869L, fieldKey).setInt(null, 1);
                    ReflectionHelper.field(1670039958738437233L, fieldKey).setInt(null, 2);
                    break decode;
                  default:
                    strings[count++] = decoded;
                    if ((position += chunkLength) < sourceLength) {
                      chunkLength = source.charAt(position);
                      continue decode;
                    }
                    source = "";
                    sourceLength = ""
                        .length();
                    chunkLength = 'P';
                    position = -1;
                    break;
                }
                salt = 59;
                position++;
                chunk = source.substring(position, position + chunkLength);
                mode = 0;
                break;
              }
              ready = 0;
              continue;
            }
            int currentSalt = xorSalt;
            char[] target = buffer;
            int targetIndex = index;
            while (true) {
              char[] targetChars = target;
              int charIndex = targetIndex;
              int saltValue = currentSalt;
              char original = target[targetIndex];
              int mask;
              switch (index % 7) {
                case 0:
                  mask = 98;
                  break;
                case 1:
                  mask = 98;
                  break;
                case 2:
                  mask = 9;
                  break;
                case 3:
                  mask = 124;
                  break;
                case 4:
                  mask = 60;
                  break;
                case 5:
                  mask = 95;
                  break;
                default:
                  mask = 85;
                  break;
              }
              targetChars[charIndex] = (char) (original ^ (saltValue ^ mask));
              index++;
              if (xorSalt != 0) {
                ready = 1;
                break;
              }
              currentSalt = xorSalt;
              target = buffer;
              targetIndex = xorSalt;
            }
          }
        }
      }
    } catch (Throwable undeclared$) {
      throw rethrow$(undeclared$);
    }
  }

  public CertificateChainValidator(TrustStoreHandle delegate) {
    this.delegate = delegate;
  }

  @NotNull
  protected Object loadCertificate(long key) throws Exception {
    try {
      Object[] factoryArgs = ReflectionHelper.args(decodeString(1673501760 - (char) -3028, 1673501760 - (char) -8147, (int) key));
      Method factoryMethod = ReflectionHelper.method(-8497656746237660117L, key);
      Object factory;
      try {
        factory = factoryMethod.invoke(null, factoryArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object handle = ReflectionHelper.field(-8489503138759685561L, key).get(this);
      Object[] streamArgs = ReflectionHelper.args(new ByteArrayInputStream((byte[]) ReflectionHelper.field(-8621630770279510133L, key).get(handle)));
      Method generateMethod = ReflectionHelper.method(-8497475927652120822L, key);
      try {
        return (Certificate) generateMethod.invoke(factory, streamArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable undeclared$) {
      throw rethrow$(undeclared$);
    }
  }

  @NotNull
  public final Object validateChain(byte[] clientCert, Collection chain, boolean validateByAnchorDataset, long key) throws Exception {
    try {
      long anchorKey = key ^ 0x5f49f900ae7bL;
      long handleKey = key ^ 0x3d42ebd700bbL;
      long keySpecKey = key ^ 0x5435a6b59083L;
      long checkKey = key ^ 0xad714e0c7bL;
      long resultKey = key ^ 0x5a9c775c1291L;
      Object[] factoryArgs = ReflectionHelper.args(decodeString(-1698798270 - 24276, -1698798270 - 9358, (int) key));
      Method factoryMethod = ReflectionHelper.method(2623660692444404304L, key);
      CertificateFactory factory;
      try {
        factory = (CertificateFactory) factoryMethod.invoke(null, factoryArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      CertificateFactory certificateFactory = factory;
      int enabledState = isEnabled() ? 1 : 0;
      Object handle = ReflectionHelper.field(2617830078371521596L, key).get(this);
      Object[] anchorStreamArgs = ReflectionHelper.args(new ByteArrayInputStream((byte[]) ReflectionHelper.field(2751642610261983059L, key).get(handle)));
      Method generateAllMethod = ReflectionHelper.method(2623898546441501879L, key);
      Collection generated;
      try {
        generated = (Collection) generateAllMethod.invoke(certificateFactory, anchorStreamArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Collection trustedAnchorsSet = generated;
      int removeInvalidData = enabledState;
      Object[] clientArgs = ReflectionHelper.args(new ByteArrayInputStream(clientCert));
      Method generateMethod = ReflectionHelper.method(2623832645445642609L, key);
      Object generatedClient;
      try {
        generatedClient = generateMethod.invoke(certificateFactory, clientArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      X509Certificate clientCertificate = (X509Certificate) generatedClient;
      Set resultCertsSet = new HashSet<>();
      resultCertsSet.add(clientCertificate);
      int valid = 0;
      int failureCode = ReflectionHelper.field(2617784358126951766L, key).getInt(null);
      Exception failure;
      rejected: {
        Exception outerFailure;
        wrappedFailure: {
          int validState;
          checkValid: {
            try {
              Object[] anchorArgs = ReflectionHelper.args(anchorKey);
              Method anchorMethod = ReflectionHelper.method(2617945751231677042L, key);
              Object anchorObject;
              try {
                anchorObject = anchorMethod.invoke(this, anchorArgs);
              } catch (InvocationTargetException caught) {
                throw caught.getTargetException();
              }
              X509Certificate trustedAnchor = (X509Certificate) anchorObject;
              X509CertSelector x509CertSelector = new X509CertSelector();
              Object[] selectorArgs = ReflectionHelper.args(clientCertificate);
              Method selectorMethod = ReflectionHelper.method(2623982542860111059L, key);
              try {
                selectorMethod.invoke(x509CertSelector, selectorArgs);
              } catch (InvocationTargetException caught) {
                throw caught.getTargetException();
              }
              PKIXBuilderParameters params = new PKIXBuilderParameters(Collections.singleton(new TrustAnchor(trustedAnchor,
                  null)), x509CertSelector);
              paramsReady: {
                PKIXBuilderParameters currentParams;
                revocationSetup: {
                  Exception caught;
                  paramsFailed: {
                    try {
                      currentParams = params;
                      int flag = removeInvalidData;
                      if (key > 0L) {
                        if (flag != 0) {
                          break revocationSetup;
                        }
                        try {
                          flag = 0;
                        } catch (Exception inner) {
                          caught = inner;
                          break paramsFailed;
                        }
                      }
                      try {
                        Object[] revocationArgs = ReflectionHelper.args(flag != 0);
                        Method revocationMethod = ReflectionHelper.method(2623919221502672772L, key);
                        PKIXBuilderParameters target = currentParams;
                        try {
                          revocationMethod.invoke(target, revocationArgs);
                        } catch (InvocationTargetException inner) {
                          throw inner.getTargetException();
                        }
                        if (!validateByAnchorDataset) {
                          currentParams = params;
                          break revocationSetup;
                        }
                        break paramsReady;
                      } catch (Exception inner) {
                        caught = inner;
                      }
                    } catch (Exception inner) {
                      try {
                        throw passThrough(inner);
                      } catch (Exception nested) {
                        caught = nested;
                      }
                    }
                  }
                  throw passThrough(caught);
                }
                Object[] valueArgs = ReflectionHelper.noArgs();
                Method valueMethod = ReflectionHelper.method(2710958972251359719L, key);
                Object certificateValue;
                try {
                  certificateValue = valueMethod.invoke(clientCertificate, valueArgs);
                } catch (InvocationTargetException caught) {
                  throw caught.getTargetException();
                }
                Object[] applyArgs = ReflectionHelper.args(certificateValue);
                Method applyMethod = ReflectionHelper.method(2624190425746456846L, key);
                PKIXBuilderParameters target = currentParams;
                try {
                  applyMethod.invoke(target, applyArgs);
                } catch (InvocationTargetException caught) {
                  throw caught.getTargetException();
                }
              }
              Iterator chainIterator = chain.iterator();
              chainLoop: while (true) {
                int flag;
                builderSelected: {
                  storeAdded: {
                    if (chainIterator.hasNext()) {
                      byte[] encoded = (byte[]) chainIterator.next();
                      do {
                        try {
                          Object[] encodedArgs = ReflectionHelper.args(new ByteArrayInputStream(encoded));
                          Method generateChainMethod = ReflectionHelper.method(2623832645445642609L, key);
                          Certificate chainCertificate;
                          try {
                            chainCertificate = (Certificate) generateChainMethod.invoke(certificateFactory, encodedArgs);
                          } catch (InvocationTargetException caught) {
                            throw caught.getTargetException();
                          }
                          resultCertsSet.add(chainCertificate);
                          flag = removeInvalidData;
                          if (key <= 0L) {
                            break builderSelected;
                          }
                          if (flag != 0) {
                            break storeAdded;
                          }
                          if (removeInvalidData == 0) {
                            continue chainLoop;
                          }
                        } catch (Exception caught) {
                          throw passThrough(caught);
                        }
                      } while (key < 0L);
                    }
                    Object[] storeArgs = ReflectionHelper.args(decodeString(-1698798270 - 24277, 1698798270 - 1102, (int) key),
                        new CollectionCertStoreParameters(resultCertsSet));
                    Method storeMethod = ReflectionHelper.method(2617897675156190698L, key);
                    Object store;
                    try {
                      store = storeMethod.invoke(null, storeArgs);
                    } catch (InvocationTargetException caught) {
                      throw caught.getTargetException();
                    }
                    Object[] addStoreArgs = ReflectionHelper.args(store);
                    Method addStoreMethod = ReflectionHelper.method(2624063023602846677L, key);
                    try {
                      addStoreMethod.invoke(params, addStoreArgs);
                    } catch (InvocationTargetException caught) {
                      throw caught.getTargetException();
                    }
                  }
                  flag = -1698798270 - 24278;
                }
                Object[] builderArgs = ReflectionHelper.args(decodeString(flag, -1698798270 - 18959, (int) key));
                Method builderMethod = ReflectionHelper.method(2618121190408462486L, key);
                Object builder;
                try {
                  builder = builderMethod.invoke(null, builderArgs);
                } catch (InvocationTargetException caught) {
                  throw caught.getTargetException();
                }
                Object[] buildArgs = ReflectionHelper.args(params);
                Method buildMethod = ReflectionHelper.method(2624307054126535682L, key);
                Object builderResult;
                try {
                  builderResult = buildMethod.invoke(builder, buildArgs);
                } catch (InvocationTargetException caught) {
                  throw caught.getTargetException();
                }
                Object[] pathArgs = ReflectionHelper.noArgs();
                Method pathMethod = ReflectionHelper.method(2624231427772057591L, key);
                CertPath certPath;
                try {
                  certPath = (CertPath) pathMethod.invoke(builderResult, pathArgs);
                } catch (InvocationTargetException caught) {
                  throw caught.getTargetException();
                }
                Exception caught;
                pathFailed: {
                  int pathValid;
                  try {
                    Object validatorObject = certPath;
                    if (key > 0L) {
                      if (validatorObject == null) {
                        break;
                      }
                      try {
                        Object[] validatorArgs = ReflectionHelper.args(decodeString(-1698798270 - 24279, 1698798270 + 4921, (int) key));
                        Method validatorMethod = ReflectionHelper.method(2618042532745703378L, key);
                        try {
                          validatorObject = validatorMethod.invoke(null, validatorArgs);
                        } catch (InvocationTargetException inner) {
                          throw inner.getTargetException();
                        }
                      } catch (Exception inner) {
                        caught = inner;
                        break pathFailed;
                      }
                    }
                    try {
                      Object[] validateArgs = ReflectionHelper.args(certPath, params);
                      Method validateMethod = ReflectionHelper.method(2624471345896275699L, key);
                      Object validator = validatorObject;
                      try {
                        pathValid = (CertPathValidatorResult) validateMethod.invoke(validator, validateArgs) != null ? 1 : 0;
                      } catch (InvocationTargetException inner) {
                        throw inner.getTargetException();
                      }
                    } catch (Exception inner) {
                      caught = inner;
                      break pathFailed;
                    }
                  } catch (Exception inner) {
                    try {
                      throw passThrough(inner);
                    } catch (Exception nested) {
                      caught = nested;
                      break pathFailed;
                    }
                  }
                  valid = pathValid;
                  Object[] certificatesArgs = ReflectionHelper.noArgs();
                  Method certificatesMethod = ReflectionHelper.method(2711035907045913710L, key);
                  List pathCertificates;
                  try {
                    pathCertificates = (List) certificatesMethod.invoke(certPath, certificatesArgs);
                  } catch (InvocationTargetException inner) {
                    throw inner.getTargetException();
                  }
                  List checkedList;
                  try {
                    checkedList = pathCertificates;
                    if (removeInvalidData == 0) {
                      if (checkedList == null) {
                        break;
                      }
                      checkedList = pathCertificates;
                    }
                  } catch (Exception inner) {
                    throw passThrough(inner);
                  }
                  if (!checkedList.isEmpty()) {
                    List certificates = new ArrayList<>(pathCertificates);
                    certificates.add(trustedAnchor);
                    X509Certificate previous = null;
                    Iterator certIterator = certificates.iterator();
                    int continueFlag;
                    do {
                      if (!certIterator.hasNext()) {
                        break;
                      }
                      Certificate entry = (Certificate) certIterator.next();
                      X509Certificate certificate = (X509Certificate) X509Certificate.class
                          .cast(entry);
                      nextCertificate: {
                        Object keySource;
                        InvocationTargetException invocationError;
                        keyLoaded: {
                          loadKey: {
                            Exception nested;
                            useCurrent: {
                              firstCertificate: {
                                Exception deeper;
                                try {
                                  validState = removeInvalidData;
                                  if (key <= 0L) {
                                    break checkValid;
                                  }
                                  if (validState != 0) {
                                    break;
                                  }
                                  try {
                                    keySource = previous;
                                    if (key >= 0L) {
                                      if (removeInvalidData == 0) {
                                        if (keySource == null) {
                                          break firstCertificate;
                                        }
                                        break useCurrent;
                                      }
                                      break loadKey;
                                    }
                                    break keyLoaded;
                                  } catch (Exception wrapped) {
                                    deeper = wrapped;
                                  }
                                } catch (Exception wrapped) {
                                  try {
                                    throw passThrough(wrapped);
                                  } catch (Exception rewrapped) {
                                    deeper = rewrapped;
                                  }
                                }
                                throw passThrough(deeper);
                              }
                              previous = certificate;
                              try {
                                continueFlag = removeInvalidData;
                                if (key < 0L) {
                                  continue;
                                }
                                if (continueFlag == 0) {
                                  break nextCertificate;
                                }
                              } catch (Exception deeper) {
                                nested = deeper;
                                throw passThrough(nested);
                              }
                            }
                            try {
                              keySource = certificate;
                              break loadKey;
                            } catch (Exception deeper) {
                              nested = deeper;
                            }
                            throw passThrough(nested);
                          }
                          Object[] publicKeyArgs = ReflectionHelper.noArgs();
                          Method publicKeyMethod = ReflectionHelper.method(2704658417736966543L, key);
                          Object keyOwner = keySource;
                          try {
                            keySource = publicKeyMethod.invoke(keyOwner, publicKeyArgs);
                          } catch (InvocationTargetException nested) {
                            invocationError = nested;
                            throw invocationError.getTargetException();
                          }
                        }
                        PublicKey publicKey;
                        try {
                          if (false) {
                            throw (InvocationTargetException) null;
                          }
                          publicKey = (PublicKey) keySource;
                        } catch (InvocationTargetException nested) {
                          invocationError = nested;
                          throw invocationError.getTargetException();
                        }
                        PublicKey parentKey = publicKey;
                        X509Certificate issuerCertificate = previous;
                        Object[] algorithmArgs = ReflectionHelper.noArgs();
                        Method algorithmMethod = ReflectionHelper.method(2618249960139672753L, key);
                        String algorithm;
                        try {
                          algorithm = (String) algorithmMethod.invoke(issuerCertificate, algorithmArgs);
                        } catch (InvocationTargetException nested) {
                          throw nested.getTargetException();
                        }
                        String algorithmName = algorithm;
                        Object[] handleArgs = ReflectionHelper.args(handleKey, algorithmName);
                        Method handleMethod = ReflectionHelper.method(2623142375438008112L, key);
                        TrustStoreHandle algorithmHandle;
                        try {
                          algorithmHandle = (TrustStoreHandle) handleMethod.invoke(null, handleArgs);
                        } catch (InvocationTargetException nested) {
                          throw nested.getTargetException();
                        }
                        Exception nested;
                        checkFailed: {
                          Exception deeper;
                          rsaFailed: {
                            Exception wrapped;
                            instanceFailed: {
                              Exception rewrapped;
                              resultFailed: {
                                Exception stateError;
                                stateFailed: {
                                  int result;
                                  resultReady: {
                                    signatureDone: {
                                      Object signatureObject;
                                      InvocationTargetException invocationFailure;
                                      signatureLoaded: {
                                        loadSignature: {
                                          checkFlag: {
                                            rsaChecked: {
                                              Exception signatureError;
                                              rsaFailure: {
                                                Exception rsaError;
                                                try {
                                                  signatureObject = algorithmHandle;
                                                  if (key < 0L) {
                                                    break signatureLoaded;
                                                  }
                                                  if (signatureObject == null) {
                                                    break loadSignature;
                                                  }
                                                  try {
                                                    result = parentKey instanceof RSAPublicKey ? 1 : 0;
                                                    if (key > 0L) {
                                                      if (removeInvalidData == 0) {
                                                        try {
                                                          if (result != 0) {
                                                            RSAPublicKey rsaKey = (RSAPublicKey) RSAPublicKey.class
                                                                .cast(parentKey);
                                                            Object[] modulusArgs = ReflectionHelper.noArgs();
                                                            Method modulusMethod = ReflectionHelper.method(2623304670050299065L, key);
                                                            BigInteger modulus;
                                                            try {
                                                              modulus = (BigInteger) modulusMethod.invoke(rsaKey,
                                                                  modulusArgs);
                                                            } catch (InvocationTargetException rsaCause) {
                                                              throw rsaCause.getTargetException();
                                                            }
                                                            RSAPublicKey exponentKey = (RSAPublicKey) RSAPublicKey.class
                                                                .cast(parentKey);
                                                            Object[] exponentArgs = ReflectionHelper.noArgs();
                                                            Method exponentMethod = ReflectionHelper.method(2623255324779704823L, key);
                                                            BigInteger publicExponent;
                                                            try {
                                                              publicExponent = (BigInteger) exponentMethod.invoke(exponentKey,
                                                                  exponentArgs);
                                                            } catch (InvocationTargetException rsaCause) {
                                                              throw rsaCause.getTargetException();
                                                            }
                                                            com.jetbrains.beans.reflect.crypto.rsa.keys.spec.Key2 keySpec = new com.jetbrains.beans.reflect.crypto.rsa.keys.spec.Key2(false,
                                                                modulus, publicExponent, keySpecKey);
                                                            X509Certificate tbsSource = previous;
                                                            Object[] tbsArgs = ReflectionHelper.noArgs();
                                                            Method tbsMethod = ReflectionHelper.method(2618152408316931578L, key);
                                                            byte[] tbsCertificate;
                                                            try {
                                                              tbsCertificate = (byte[]) tbsMethod.invoke(tbsSource,
                                                                  tbsArgs);
                                                            } catch (InvocationTargetException rsaCause) {
                                                              throw rsaCause.getTargetException();
                                                            }
                                                            X509Certificate signatureSource = previous;
                                                            Object[] signatureArgs = ReflectionHelper.noArgs();
                                                            Method signatureMethod = ReflectionHelper.method(2618401418702207960L, key);
                                                            byte[] signatureBytes;
                                                            try {
                                                              signatureBytes = (byte[]) signatureMethod.invoke(signatureSource,
                                                                  signatureArgs);
                                                            } catch (InvocationTargetException rsaCause) {
                                                              throw rsaCause.getTargetException();
                                                            }
                                                            Object[] checkArgs = ReflectionHelper.args(algorithmHandle, keySpec, checkKey, tbsCertificate, signatureBytes);
                                                            Method checkMethod = ReflectionHelper.method(2621199818611843512L, key);
                                                            try {
                                                              result = ((Boolean) checkMethod.invoke(null, checkArgs))
                                                                  .booleanValue() ? 1 : 0;
                                                              break rsaChecked;
                                                            } catch (InvocationTargetException rsaCause) {
                                                              throw rsaCause.getTargetException();
                                                            }
                                                          }
                                                          break loadSignature;
                                                        } catch (Exception rsaCause) {
                                                          signatureError = rsaCause;
                                                          break rsaFailure;
                                                        }
                                                      }
                                                      break rsaChecked;
                                                    }
                                                    break checkFlag;
                                                  } catch (Exception rsaCause) {
                                                    rsaError = rsaCause;
                                                  }
                                                } catch (Exception rsaCause) {
                                                  try {
                                                    throw passThrough(rsaCause);
                                                  } catch (Exception rsaWrapped) {
                                                    rsaError = rsaWrapped;
                                                  }
                                                }
                                                try {
                                                  throw passThrough(rsaError);
                                                } catch (Exception rsaCause) {
                                                  signatureError = rsaCause;
                                                }
                                              }
                                              throw passThrough(signatureError);
                                            }
                                            valid = result;
                                            result = removeInvalidData;
                                          }
                                          if (key <= 0L) {
                                            break resultReady;
                                          }
                                          if (result == 0) {
                                            break signatureDone;
                                          }
                                        }
                                        Object[] signatureInstanceArgs = ReflectionHelper.args(algorithmName);
                                        Method signatureInstanceMethod = ReflectionHelper.method(2718842034001604261L, key);
                                        try {
                                          signatureObject = signatureInstanceMethod.invoke(null, signatureInstanceArgs);
                                        } catch (InvocationTargetException signatureError) {
                                          invocationFailure = signatureError;
                                          throw invocationFailure.getTargetException();
                                        }
                                      }
                                      Signature signature;
                                      try {
                                        if (false) {
                                          throw (InvocationTargetException) null;
                                        }
                                        signature = (Signature) signatureObject;
                                      } catch (InvocationTargetException signatureError) {
                                        invocationFailure = signatureError;
                                        throw invocationFailure.getTargetException();
                                      }
                                      Signature verifier = signature;
                                      Object[] initArgs = ReflectionHelper.args(parentKey);
                                      Method initMethod = ReflectionHelper.method(2618321087452478533L, key);
                                      try {
                                        initMethod.invoke(verifier, initArgs);
                                      } catch (InvocationTargetException signatureError) {
                                        throw signatureError.getTargetException();
                                      }
                                      X509Certificate tbsSource = previous;
                                      Object[] tbsArgs = ReflectionHelper.noArgs();
                                      Method tbsMethod = ReflectionHelper.method(2618152408316931578L, key);
                                      byte[] tbsCertificate;
                                      try {
                                        tbsCertificate = (byte[]) tbsMethod.invoke(tbsSource,
                                            tbsArgs);
                                      } catch (InvocationTargetException signatureError) {
                                        throw signatureError.getTargetException();
                                      }
                                      Object[] updateArgs = ReflectionHelper.args(tbsCertificate);
                                      Method updateMethod = ReflectionHelper.method(2712421010282796508L, key);
                                      try {
                                        updateMethod.invoke(verifier, updateArgs);
                                      } catch (InvocationTargetException signatureError) {
                                        throw signatureError.getTargetException();
                                      }
                                      X509Certificate signatureSource = previous;
                                      Object[] signatureArgs = ReflectionHelper.noArgs();
                                      Method signatureMethod = ReflectionHelper.method(2618401418702207960L, key);
                                      byte[] signatureBytes;
                                      try {
                                        signatureBytes = (byte[]) signatureMethod.invoke(signatureSource,
                                            signatureArgs);
                                      } catch (InvocationTargetException signatureError) {
                                        throw signatureError.getTargetException();
                                      }
                                      Object[] verifyArgs = ReflectionHelper.args(signatureBytes);
                                      Method verifyMethod = ReflectionHelper.method(2712312211337285046L, key);
                                      try {
                                        valid = ((Boolean) verifyMethod.invoke(verifier,
                                            verifyArgs)).booleanValue() ? 1 : 0;
                                      } catch (InvocationTargetException signatureError) {
                                        throw signatureError.getTargetException();
                                      }
                                    }
                                    try {
                                      result = valid;
                                    } catch (Exception error) {
                                      stateError = error;
                                      break stateFailed;
                                    }
                                  }
                                  resultKnown: {
                                    rejectCertificate: {
                                      try {
                                        if (removeInvalidData != 0) {
                                          break resultKnown;
                                        }
                                        try {
                                          if (result == 0) {
                                            break rejectCertificate;
                                          }
                                          try {
                                            result = parentKey instanceof RSAPublicKey ? 1 : 0;
                                            if (removeInvalidData != 0) {
                                              break resultKnown;
                                            }
                                            try {
                                              if (result == 0) {
                                                break rejectCertificate;
                                              }
                                              try {
                                                RSAPublicKey rsaKey = (RSAPublicKey) RSAPublicKey.class
                                                    .cast(parentKey);
                                                Object[] exponentArgs = ReflectionHelper.noArgs();
                                                Method exponentMethod = ReflectionHelper.method(2623255324779704823L, key);
                                                Object exponent;
                                                try {
                                                  exponent = exponentMethod.invoke(rsaKey, exponentArgs);
                                                } catch (InvocationTargetException error) {
                                                  throw error.getTargetException();
                                                }
                                                RSAPublicKey modulusKey = (RSAPublicKey) RSAPublicKey.class
                                                    .cast(parentKey);
                                                Object[] modulusArgs = ReflectionHelper.noArgs();
                                                Method modulusMethod = ReflectionHelper.method(2623304670050299065L, key);
                                                Object modulus;
                                                try {
                                                  modulus = modulusMethod.invoke(modulusKey, modulusArgs);
                                                } catch (InvocationTargetException error) {
                                                  throw error.getTargetException();
                                                }
                                                Object[] testArgs = ReflectionHelper.args(exponent, modulus);
                                                Method testMethod = ReflectionHelper.method(2618537757133426577L, key);
                                                Supplier test;
                                                try {
                                                  test = (Supplier) testMethod.invoke(null,
                                                      testArgs);
                                                } catch (InvocationTargetException error) {
                                                  throw error.getTargetException();
                                                }
                                                result = ((Boolean) test.get()).booleanValue()
                                                    ? 1 : 0;
                                                if (removeInvalidData != 0) {
                                                  break resultKnown;
                                                }
                                                if (result != 0) {
                                                  break rejectCertificate;
                                                }
                                              } catch (Exception error) {
                                                nested = error;
                                                break checkFailed;
                                              }
                                            } catch (Exception error) {
                                              deeper = error;
                                              break rsaFailed;
                                            }
                                          } catch (Exception error) {
                                            wrapped = error;
                                            break instanceFailed;
                                          }
                                        } catch (Exception error) {
                                          rewrapped = error;
                                          break resultFailed;
                                        }
                                      } catch (Exception error) {
                                        stateError = error;
                                        break stateFailed;
                                      }
                                      valid = 0;
                                      failureCode = ReflectionHelper.field(2618450387552597199L, key).getInt(null);
                                    }
                                    result = valid;
                                  }
                                  if (result != 0) {
                                    previous = certificate;
                                    break nextCertificate;
                                  }
                                  break;
                                }
                                try {
                                  throw passThrough(stateError);
                                } catch (Exception error) {
                                  rewrapped = error;
                                }
                              }
                              try {
                                throw passThrough(rewrapped);
                              } catch (Exception stateError) {
                                wrapped = stateError;
                              }
                            }
                            try {
                              throw passThrough(wrapped);
                            } catch (Exception rewrapped) {
                              deeper = rewrapped;
                            }
                          }
                          try {
                            throw passThrough(deeper);
                          } catch (Exception wrapped) {
                            nested = wrapped;
                          }
                        }
                        throw passThrough(nested);
                      }
                      continueFlag = removeInvalidData;
                    } while (continueFlag == 0);
                  }
                  break;
                }
                throw passThrough(caught);
              }
            } catch (Exception caught) {
              valid = 0;
              failureCode = ReflectionHelper.field(2618654127311238923L, key).getInt(null);
            }
            try {
              if (key <= 0L) {
                break rejected;
              }
              validState = valid;
            } catch (Exception caught) {
              outerFailure = caught;
              break wrappedFailure;
            }
          }
          try {
            if (validState == 0) {
              break rejected;
            }
          } catch (Exception caught) {
            outerFailure = caught;
            break wrappedFailure;
          }
          Iterator anchorIterator = trustedAnchorsSet.iterator();
          crlLoop: while (true) {
            int hasNext = anchorIterator.hasNext() ? 1 : 0;
            crlStep: while (true) {
              Object anchorEntry = null;
              int finished;
              if (hasNext != 0) {
                anchorEntry = anchorIterator.next();
                finished = 0;
              } else {
                finished = 1;
              }
              crlCheck: while (true) {
                if (finished != 0) {
                  int state;
                  try {
                    Object[] resultArgs = ReflectionHelper.args(resultKey, clientCertificate);
                    Method resultMethod = ReflectionHelper.method(2618597813250060854L, key);
                    try {
                      anchorEntry = (ChainAnchor) resultMethod.invoke(null, resultArgs);
                    } catch (InvocationTargetException caught) {
                      throw caught.getTargetException();
                    }
                    if (key < 0L) {
                      finished = 0;
                      continue;
                    }
                    state = ActionItem.state();
                    if (key >= 0L) {
                      if (state == 0) {
                        return anchorEntry;
                      }
                      state = removeInvalidData;
                    }
                  } catch (Exception caught) {
                    try {
                      throw passThrough(caught);
                    } catch (Exception inner) {
                      throw passThrough(inner);
                    }
                  }
                  setEnabled(state == 0);
                  return anchorEntry;
                }
                CRL crl = (CRL) anchorEntry;
                Iterator resultIterator = resultCertsSet.iterator();
                while (true) {
                  hasNext = resultIterator.hasNext() ? 1 : 0;
                  while (true) {
                    if (hasNext != 0) {
                      Object[] revokedArgs = ReflectionHelper.args((Certificate) resultIterator.next());
                      Method revokedMethod = ReflectionHelper.method(2624388346190115482L, key);
                      try {
                        hasNext = ((Boolean) revokedMethod.invoke(crl, revokedArgs)).booleanValue() ? 1 : 0;
                      } catch (InvocationTargetException caught) {
                        throw caught.getTargetException();
                      }
                      if (removeInvalidData != 0) {
                        continue crlStep;
                      }
                      try {
                        if (key <= 0L) {
                          continue;
                        }
                        if (hasNext != 0) {
                          throw new RevokedCertificateException(this,
                              decodeString(-1698798270 - 24282, 1698798270 + 12263, (int) key));
                        }
                      } catch (Exception caught) {
                        throw passThrough(caught);
                      }
                      if (removeInvalidData == 0) {
                        break;
                      }
                    }
                    hasNext = removeInvalidData;
                    if (key > 0L) {
                      if (hasNext != 0) {
                        finished = 1;
                        continue crlCheck;
                      }
                      continue crlLoop;
                    }
                    continue crlStep;
                  }
                }
              }
            }
          }
        }
        try {
          throw passThrough(outerFailure);
        } catch (Exception caught) {
          failure = caught;
          throw passThrough(failure);
        }
      }
      String suffix;
      try {
        suffix = failureCode > 0 ? decodeString(-1698798270 - 24280, -1698798270 - 17712, (int) key) + failureCode + "" : "";
      } catch (Exception outerFailure) {
        failure = outerFailure;
        throw passThrough(failure);
      }
      throw new ChainValidationException(this, decodeString(-1698798270 - 24281, -1698798270 - 8530, (int) key) + suffix);
    } catch (Throwable undeclared$) {
      throw rethrow$(undeclared$);
    }
  }

  // Randomized check on the RSA public exponent against the modulus.
  private static Supplier<Boolean> createPrimalityTest(BigInteger a, BigInteger n) {
    return () -> {
      try {
        long key = 127935463647693L;
        long modPowKey = key ^ 0x7b1c2d971b54L;
        boolean enabledState = isEnabled();
        Object[] bitLengthArgs = ReflectionHelper.noArgs();
        Method bitLengthMethod = ReflectionHelper.method(7703638219990998619L, key);
        int bitLength;
        try {
          bitLength = (Integer) bitLengthMethod.invoke(n, bitLengthArgs);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
        BigInteger factor = new BigInteger(Math.max(bitLength >> 1, 128), new Random());
        boolean flag = enabledState;
        boolean passed;
        done: {
          failed: {
            checked: {
              BindingFailure failure;
              try {
                Object[] firstArgs = ReflectionHelper.args(factor);
                Method firstMethod = ReflectionHelper.method(7703588091288014504L, key);
                Object firstValue;
                try {
                  firstValue = firstMethod.invoke(n, firstArgs);
                } catch (InvocationTargetException e) {
                  throw e.getTargetException();
                }
                Object[] secondArgs = ReflectionHelper.args(n);
                Method secondMethod = ReflectionHelper.method(7703737232294973154L, key);
                Object secondValue;
                try {
                  secondValue = secondMethod.invoke(firstValue, secondArgs);
                } catch (InvocationTargetException e) {
                  throw e.getTargetException();
                }
                Object[] compareArgs = ReflectionHelper.args(secondValue);
                Method compareMethod = ReflectionHelper.method(7705299022724176695L, key);
                try {
                  passed = (Boolean) compareMethod.invoke(factor, compareArgs);
                } catch (InvocationTargetException e) {
                  throw e.getTargetException();
                }
                if (flag) {
                  break checked;
                }
                if (!passed) {
                  break failed;
                }
              } catch (BindingFailure caught) {
                try {
                  throw passThrough(caught);
                } catch (BindingFailure rethrown) {
                  failure = rethrown;
                  throw passThrough(failure);
                }
              }
              try {
                Object[] firstArgs = ReflectionHelper.args(a, n);
                Method firstMethod = ReflectionHelper.method(7704329674353026293L, key);
                Object firstValue;
                try {
                  firstValue = firstMethod.invoke(factor, firstArgs);
                } catch (InvocationTargetException e) {
                  throw e.getTargetException();
                }
                Object[] secondArgs = ReflectionHelper.args(modPowKey, factor, a, n);
                Method secondMethod = ReflectionHelper.method(7704318587363146527L, key);
                Object secondValue;
                try {
                  secondValue = secondMethod.invoke(null, secondArgs);
                } catch (InvocationTargetException e) {
                  throw e.getTargetException();
                }
                Object[] compareArgs = ReflectionHelper.args(secondValue);
                Method compareMethod = ReflectionHelper.method(7705299022724176695L, key);
                try {
                  passed = (Boolean) compareMethod.invoke(firstValue, compareArgs);
                  break checked;
                } catch (InvocationTargetException e) {
                  throw e.getTargetException();
                }
              } catch (BindingFailure caught) {
                failure = caught;
              }
              throw passThrough(failure);
            }
            try {
              if (flag) {
                break done;
              }
              if (passed) {
                passed = true;
                break done;
              }
            } catch (BindingFailure failure) {
              throw passThrough(failure);
            }
          }
          passed = false;
        }
        return passed;
      } catch (Throwable undeclared$) {
        throw rethrow$(undeclared$);
      }
    };
  }

  // Square-and-multiply modular exponentiation: a^p mod c.
  private static Object modPow(long key, BigInteger a, BigInteger p, BigInteger c) {
    try {
      int disabledState = isDisabled() ? 1 : 0;
      Object result;
      resolved: {
        checked: {
          BindingFailure failure;
          try {
            result = (BigInteger) ReflectionHelper.field(8195067497571404103L, key).get(null);
            InvocationTargetException invocationError;
            if (key > 0L) {
              if (disabledState == 0) {
                break resolved;
              }
              Object[] modulusArgs = ReflectionHelper.args(c);
              Method checkMethod = ReflectionHelper.method(8195077697801846883L, key);
              Object receiver = result;
              try {
                result = checkMethod.invoke(receiver, modulusArgs);
              } catch (InvocationTargetException e) {
                invocationError = e;
                throw invocationError.getTargetException();
              }
            }
            boolean matches;
            try {
              if (false) {
                throw (InvocationTargetException) null;
              }
              matches = (Boolean) result;
            } catch (InvocationTargetException e) {
              invocationError = e;
              throw invocationError.getTargetException();
            }
            if (!matches) {
              break checked;
            }
          } catch (BindingFailure caught) {
            try {
              throw passThrough(caught);
            } catch (BindingFailure rethrown) {
              failure = rethrown;
              throw passThrough(failure);
            }
          }
          try {
            return (BigInteger) ReflectionHelper.field(8195729630712122116L, key).get(null);
          } catch (BindingFailure caught) {
            failure = caught;
          }
          throw passThrough(failure);
        }
        result = (BigInteger) ReflectionHelper.field(8195067497571404103L, key).get(null);
      }
      Object accumulator = result;
      Object[] reduceArgs = ReflectionHelper.args(c);
      Method reduceMethod = ReflectionHelper.method(8195802753985123766L, key);
      BigInteger square;
      try {
        square = (BigInteger) reduceMethod.invoke(a, reduceArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      while (true) {
        BigInteger remaining = p;
        Object[] compareArgs = ReflectionHelper.args(ReflectionHelper.field(8195729630712122116L, key).get(null));
        Method compareMethod = ReflectionHelper.method(8195854442981892965L, key);
        int comparison;
        try {
          comparison = (Integer) compareMethod.invoke(remaining, compareArgs);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
        int finished;
        if (comparison > 0) {
          finished = 0;
        } else {
          finished = 1;
        }
        while (true) {
          Object current;
          if (finished == 0) {
            int bit;
            shift: {
              BindingFailure failure;
              try {
                current = p;
                bit = disabledState;
                if (key > 0L) {
                  if (bit == 0) {
                    return current;
                  }
                  bit = 0;
                }
                if (disabledState == 0) {
                  break shift;
                }
              } catch (BindingFailure caught) {
                try {
                  throw passThrough(caught);
                } catch (BindingFailure rethrown) {
                  failure = rethrown;
                  throw passThrough(failure);
                }
              }
              multiply: {
                try {
                  Object[] bitArgs = ReflectionHelper.args(bit);
                  Method testBitMethod = ReflectionHelper.method(8195932111729534611L, key);
                  Object receiver = current;
                  boolean set;
                  try {
                    set = (Boolean) testBitMethod.invoke(receiver, bitArgs);
                  } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                  }
                  if (!set) {
                    break multiply;
                  }
                } catch (BindingFailure caught) {
                  failure = caught;
                  throw passThrough(failure);
                }
                Object receiver = accumulator;
                Object[] multiplyArgs = ReflectionHelper.args(square);
                Method multiplyMethod = ReflectionHelper.method(8195445871355436738L, key);
                Object product;
                try {
                  product = multiplyMethod.invoke(receiver, multiplyArgs);
                } catch (InvocationTargetException e) {
                  throw e.getTargetException();
                }
                Object[] modArgs = ReflectionHelper.args(c);
                Method modMethod = ReflectionHelper.method(8195802753985123766L, key);
                try {
                  accumulator = (BigInteger) modMethod.invoke(product, modArgs);
                } catch (InvocationTargetException e) {
                  throw e.getTargetException();
                }
              }
              current = p;
              bit = 1;
            }
            Object[] shiftArgs = ReflectionHelper.args(bit);
            Method shiftMethod = ReflectionHelper.method(8195518714818390980L, key);
            Object receiver = current;
            BigInteger shifted;
            try {
              shifted = (BigInteger) shiftMethod.invoke(receiver, shiftArgs);
            } catch (InvocationTargetException e) {
              throw e.getTargetException();
            }
            p = shifted;
            BigInteger squareBase = square;
            Object[] squareArgs = ReflectionHelper.args(square);
            Method squareMethod = ReflectionHelper.method(8195445871355436738L, key);
            Object squared;
            try {
              squared = squareMethod.invoke(squareBase, squareArgs);
            } catch (InvocationTargetException e) {
              throw e.getTargetException();
            }
            Object[] reduceSquareArgs = ReflectionHelper.args(c);
            Method reduceSquareMethod = ReflectionHelper.method(8195802753985123766L, key);
            BigInteger reduced;
            try {
              reduced = (BigInteger) reduceSquareMethod.invoke(squared, reduceSquareArgs);
            } catch (InvocationTargetException e) {
              throw e.getTargetException();
            }
            square = reduced;
            if (disabledState == 0) {
              finished = 1;
              continue;
            }
            break;
          }
          if (key >= 0L) {
            current = accumulator;
            return current;
          }
          finished = 0;
        }
      }
    } catch (Throwable undeclared$) {
      throw rethrow$(undeclared$);
    }
  }

  public static void setEnabled(boolean enabled) {
    CertificateChainValidator.enabled = enabled;
  }

  public static boolean isEnabled() {
    return enabled;
  }

  public static boolean isDisabled() {
    try {
      boolean enabledState = isEnabled();
      try {
        if (!enabledState) {
          return true;
        }
        return false;
      } catch (BindingFailure failure) {
        throw passThrough(failure);
      }
    } catch (Throwable undeclared$) {
      throw rethrow$(undeclared$);
    }
  }

  private static Exception passThrough(Exception e) {
    return e;
  }

  // Decodes an entry of the string table once and caches the result.
  private static String decodeString(final int x, final int y, final int pass) {
    final int key = (x ^ pass ^ 0x211b) & 0xffff;
    if (decodedStrings[key] == null) {
      char[] chars = encodedStrings[key].toCharArray();
      int seed;
      switch (chars[0] & 0xff) {
        case 0: seed = 174; break;
        case 1: seed = 123; break;
        case 2: seed = 78; break;
        case 3: seed = 5; break;
        case 4: seed = 241; break;
        case 5: seed = 248; break;
        case 6: seed = 62; break;
        case 7: seed = 218; break;
        case 8: seed = 215; break;
        case 9: seed = 24; break;
        case 10: seed = 235; break;
        case 11: seed = 239; break;
        case 12: seed = 181; break;
        case 13: seed = 229; break;
        case 14: seed = 224; break;
        case 15: seed = 132; break;
        case 16: seed = 147; break;
        case 17: seed = 100; break;
        case 18: seed = 194; break;
        case 19: seed = 191; break;
        case 20: seed = 155; break;
        case 21: seed = 29; break;
        case 22: seed = 17; break;
        case 23: seed = 4; break;
        case 24: seed = 160; break;
        case 25: seed = 207; break;
        case 26: seed = 110; break;
        case 27: seed = 213; break;
        case 28: seed = 127; break;
        case 29: seed = 41; break;
        case 30: seed = 141; break;
        case 31: seed = 143; break;
        case 32: seed = 14; break;
        case 33: seed = 159; break;
        case 34: seed = 40; break;
        case 35: seed = 119; break;
        case 36: seed = 209; break;
        case 37: seed = 109; break;
        case 38: seed = 30; break;
        case 39: seed = 75; break;
        case 40: seed = 113; break;
        case 41: seed = 26; break;
        case 42: seed = 182; break;
        case 43: seed = 94; break;
        case 44: seed = 249; break;
        case 45: seed = 221; break;
        case 46: seed = 199; break;
        case 47: seed = 70; break;
        case 48: seed = 125; break;
        case 49: seed = 253; break;
        case 50: seed = 27; break;
        case 51: seed = 144; break;
        case 52: seed = 142; break;
        case 53: seed = 228; break;
        case 54: seed = 180; break;
        case 55: seed = 81; break;
        case 56: seed = 136; break;
        case 57: seed = 242; break;
        case 58: seed = 226; break;
        case 59: seed = 39; break;
        case 60: seed = 31; break;
        case 61: seed = 198; break;
        case 62: seed = 25; break;
        case 63: seed = 244; break;
        case 64: seed = 90; break;
        case 65: seed = 82; break;
        case 66: seed = 37; break;
        case 67: seed = 49; break;
        case 68: seed = 6; break;
        case 69: seed = 18; break;
        case 70: seed = 59; break;
        case 71: seed = 122; break;
        case 72: seed = 254; break;
        case 73: seed = 236; break;
        case 74: seed = 179; break;
        case 75: seed = 168; break;
        case 76: seed = 34; break;
        case 77: seed = 251; break;
        case 78: seed = 35; break;
        case 79: seed = 77; break;
        case 80: seed = 111; break;
        case 81: seed = 233; break;
        case 82: seed = 121; break;
        case 83: seed = 16; break;
        case 84: seed = 154; break;
        case 85: seed = 240; break;
        case 86: seed = 21; break;
        case 87: seed = 23; break;
        case 88: seed = 161; break;
        case 89: seed = 157; break;
        case 90: seed = 135; break;
        case 91: seed = 172; break;
        case 92: seed = 50; break;
        case 93: seed = 105; break;
        case 94: seed = 60; break;
        case 95: seed = 28; break;
        case 96: seed = 118; break;
        case 97: seed = 138; break;
        case 98: seed = 163; break;
        case 99: seed = 86; break;
        case 100: seed = 175; break;
        case 101: seed = 55; break;
        case 102: seed = 117; break;
        case 103: seed = 204; break;
        case 104: seed = 133; break;
        case 105: seed = 99; break;
        case 106: seed = 67; break;
        case 107: seed = 8; break;
        case 108: seed = 56; break;
        case 109: seed = 57; break;
        case 110: seed = 234; break;
        case 111: seed = 63; break;
        case 112: seed = 220; break;
        case 113: seed = 53; break;
        case 114: seed = 66; break;
        case 115: seed = 206; break;
        case 116: seed = 98; break;
        case 117: seed = 124; break;
        case 118: seed = 9; break;
        case 119: seed = 145; break;
        case 120: seed = 183; break;
        case 121: seed = 91; break;
        case 122: seed = 101; break;
        case 123: seed = 189; break;
        case 124: seed = 148; break;
        case 125: seed = 130; break;
        case 126: seed = 222; break;
        case 127: seed = 211; break;
        case 128: seed = 230; break;
        case 129: seed = 73; break;
        case 130: seed = 1; break;
        case 131: seed = 47; break;
        case 132: seed = 46; break;
        case 133: seed = 65; break;
        case 134: seed = 80; break;
        case 135: seed = 13; break;
        case 136: seed = 190; break;
        case 137: seed = 246; break;
        case 138: seed = 162; break;
        case 139: seed = 108; break;
        case 140: seed = 255; break;
        case 141: seed = 72; break;
        case 142: seed = 112; break;
        case 143: seed = 120; break;
        case 144: seed = 103; break;
        case 145: seed = 177; break;
        case 146: seed = 44; break;
        case 147: seed = 201; break;
        case 148: seed = 195; break;
        case 149: seed = 52; break;
        case 150: seed = 139; break;
        case 151: seed = 140; break;
        case 152: seed = 92; break;
        case 153: seed = 134; break;
        case 154: seed = 232; break;
        case 155: seed = 238; break;
        case 156: seed = 84; break;
        case 157: seed = 97; break;
        case 158: seed = 187; break;
        case 159: seed = 106; break;
        case 160: seed = 33; break;
        case 161: seed = 237; break;
        case 162: seed = 153; break;
        case 163: seed = 173; break;
        case 164: seed = 54; break;
        case 165: seed = 200; break;
        case 166: seed = 87; break;
        case 167: seed = 20; break;
        case 168: seed = 156; break;
        case 169: seed = 150; break;
        case 170: seed = 15; break;
        case 171: seed = 7; break;
        case 172: seed = 158; break;
        case 173: seed = 51; break;
        case 174: seed = 217; break;
        case 175: seed = 166; break;
        case 176: seed = 69; break;
        case 177: seed = 0; break;
        case 178: seed = 202; break;
        case 179: seed = 12; break;
        case 180: seed = 107; break;
        case 181: seed = 169; break;
        case 182: seed = 126; break;
        case 183: seed = 223; break;
        case 184: seed = 95; break;
        case 185: seed = 32; break;
        case 186: seed = 196; break;
        case 187: seed = 193; break;
        case 188: seed = 245; break;
        case 189: seed = 164; break;
        case 190: seed = 36; break;
        case 191: seed = 227; break;
        case 192: seed = 197; break;
        case 193: seed = 74; break;
        case 194: seed = 115; break;
        case 195: seed = 252; break;
        case 196: seed = 185; break;
        case 197: seed = 243; break;
        case 198: seed = 188; break;
        case 199: seed = 79; break;
        case 200: seed = 212; break;
        case 201: seed = 68; break;
        case 202: seed = 22; break;
        case 203: seed = 192; break;
        case 204: seed = 128; break;
        case 205: seed = 104; break;
        case 206: seed = 114; break;
        case 207: seed = 3; break;
        case 208: seed = 116; break;
        case 209: seed = 171; break;
        case 210: seed = 61; break;
        case 211: seed = 170; break;
        case 212: seed = 250; break;
        case 213: seed = 214; break;
        case 214: seed = 208; break;
        case 215: seed = 38; break;
        case 216: seed = 165; break;
        case 217: seed = 247; break;
        case 218: seed = 149; break;
        case 219: seed = 71; break;
        case 220: seed = 45; break;
        case 221: seed = 219; break;
        case 222: seed = 131; break;
        case 223: seed = 96; break;
        case 224: seed = 129; break;
        case 225: seed = 186; break;
        case 226: seed = 205; break;
        case 227: seed = 225; break;
        case 228: seed = 178; break;
        case 229: seed = 64; break;
        case 230: seed = 48; break;
        case 231: seed = 11; break;
        case 232: seed = 43; break;
        case 233: seed = 58; break;
        case 234: seed = 210; break;
        case 235: seed = 203; break;
        case 236: seed = 176; break;
        case 237: seed = 167; break;
        case 238: seed = 10; break;
        case 239: seed = 93; break;
        case 240: seed = 184; break;
        case 241: seed = 89; break;
        case 242: seed = 76; break;
        case 243: seed = 85; break;
        case 244: seed = 2; break;
        case 245: seed = 88; break;
        case 246: seed = 137; break;
        case 247: seed = 19; break;
        case 248: seed = 42; break;
        case 249: seed = 152; break;
        case 250: seed = 102; break;
        case 251: seed = 216; break;
        case 252: seed = 146; break;
        case 253: seed = 151; break;
        case 254: seed = 83; break;
        default: seed = 231; break;
      }
      int keyBase = seed;
      int keyC;
      int keyD = ((keyC = y ^ pass) & 0xff) - keyBase;
      if (keyD < 0) {
        keyD += 256;
      }
      int keyE = ((keyC & 0xffff) >>> 8) - keyBase;
      if (keyE < 0) {
        keyE += 256;
      }
      for (int i = 0; i < chars.length; i++) {
        int parity = i % 2;
        int charIndex = i;
        char c = chars[charIndex];
        if (parity == 0) {
          chars[charIndex] = (char) (c ^ keyD);
          keyD = ((keyD >>> 3 | keyD << 5) ^ chars[i]) & 0xff;
        } else {
          chars[charIndex] = (char) (c ^ keyE);
          keyE = ((keyE >>> 3 | keyE << 5) ^ chars[i]) & 0xff;
        }
      }
      decodedStrings[key] = new String(chars).intern();
    }
    return decodedStrings[key];
  }

  private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
    throw (T) thrown;
  }
}
