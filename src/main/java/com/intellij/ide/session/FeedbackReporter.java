package com.intellij.ide.session;

import com.intellij.account.model.Binding;
import com.intellij.ide.BrowserUtil;
import com.intellij.ide.delayed.ActionItem;
import com.intellij.ide.delayed.AppContext;
import com.intellij.ide.delayed.DialogActions;
import com.intellij.ide.delayed.LicenseException;
import com.intellij.ide.delayed.SessionEntry;
import com.intellij.ide.delayed.async.ConnectionMode;
import com.intellij.ide.async.ConsentAdapter;
import com.intellij.ide.async.RemoteEndpoint;
import com.intellij.ide.dialogs.ClientContext;
import com.intellij.ide.dialogs.ConsentState;
import com.intellij.ide.dialogs.DialogResult;
import com.intellij.ide.handles.EventLogger;
import com.intellij.ide.delayed.handles.EventType;
import com.intellij.ide.licensing.CallbackRequest;
import com.intellij.ide.licensing.ConsentHost;
import com.intellij.ide.licensing.ConsentSource;
import com.intellij.ide.delayed.licensing.KeyedAction;
import com.intellij.ide.licensing.LicenseGroupItem;
import com.intellij.ide.delayed.licensing.RequestKind;
import com.intellij.ide.delayed.licensing.ValueAction;
import com.jetbrains.codeWithMe.model.ReflectionHelper;
import com.intellij.openapi.application.Application;
import com.intellij.openapi.application.ApplicationManager;
import com.intellij.openapi.application.impl.ApplicationInfoImpl;
import com.intellij.openapi.diagnostic.Logger;
import com.intellij.openapi.util.NlsSafe;
import com.intellij.openapi.util.text.StringUtil;
import com.intellij.util.net.HttpConfigurable;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.function.Consumer;
import java.util.function.Function;
import java.util.function.Predicate;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.JComponent;
import javax.swing.SwingUtilities;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class FeedbackReporter
{
	private static final Logger LOG;
	private final List<Consumer<String>> listeners;
	@NotNull
	private final ClientContext context;
	@NotNull
	private final RemoteEndpoint dispatcher;
	@NotNull
	private final EventLogger settings;
	@NotNull
	private final Runnable onComplete;
	@Nullable
	private DialogResult currentForm;
	private static final String[] strings;
	private static final String[] decodedStrings;

	public FeedbackReporter(@NotNull ClientContext clientContext, @NotNull EventLogger eventLogger, short keyHigh,
							char keyMiddle, int keyLow, @NotNull Runnable onComplete) {
		try {
			long key = (long) keyHigh << 48 | (long) keyMiddle << 48 >>> 16 | (long) keyLow << 32 >>> 32;
			long hostKey = key ^ 0x10d9bbea796eL;

			listeners = new ArrayList<>();

			context = clientContext;
			Object[] hostArgs = ReflectionHelper.args(hostKey);
			Method hostMethod = ReflectionHelper.method(4440958884355796471L, key);
			ConsentHost consentHost;
			try {
				consentHost = (ConsentHost) hostMethod.invoke(clientContext, hostArgs);
			} catch (InvocationTargetException e) {
				throw e.getTargetException();
			}
			dispatcher = new ConsentAdapter(consentHost,
					(ConsentSource) ReflectionHelper.field(4445017580486160672L, key).get(null));

			this.onComplete = onComplete;
			settings = eventLogger;
		} catch (Throwable thrown) {
			throw rethrow(thrown);
		}
	}

	@Nullable
	public DialogResult getCurrentForm(long key) {
		try {
			return (DialogResult) ReflectionHelper.field(-4780910944627026320L, key).get(this);
		} catch (Throwable thrown) {
			throw rethrow(thrown);
		}
	}

	@NlsSafe
	@NotNull
	public String getFullApplicationName2(long key) {
		return ApplicationInfoImpl.getShadowInstance().getFullApplicationName();
	}

	@NotNull
	public String getVersionName2(long key) {
		return ApplicationInfoImpl.getShadowInstance().getVersionName();
	}

	public List createActions(long key) {
		try {
			long messageKey = key ^ 0x1c962a9d8885L;
			long nameKey = key ^ 0x4b93c3bf0863L;
			long contextKey = key ^ 0x77158fca4544L;
			long checkKey = key ^ 0x4cfe8aba29f5L;

			Object[] firstArgs = ReflectionHelper.args(decrypt(-1471522890 - 11443, 1471522890 + 12283, (int) key),
					messageKey, new Object[0]);
			Method firstMethod = ReflectionHelper.method(2733921694673748272L, key);
			String firstText;
			try {
				firstText = (String) firstMethod.invoke(null, firstArgs);
			} catch (InvocationTargetException e) {
				throw e.getTargetException();
			}

			AbstractAction action = new PrimaryAction(this, firstText);

			Object[] secondArgs = ReflectionHelper.args(decrypt(-1471522890 - 11444, -1471522890 - 7552, (int) key),
					messageKey, new Object[0]);
			Method secondMethod = ReflectionHelper.method(2733921694673748272L, key);
			String secondText;
			try {
				secondText = (String) secondMethod.invoke(null, secondArgs);
			} catch (InvocationTargetException e) {
				throw e.getTargetException();
			}

			SecondaryAction secondaryAction = new SecondaryAction(this, secondText);

			String alternateMessageKey = decrypt(-1471522890 - 11445, -1471522890 - 4450, (int) key);
			Object[] alternateParams = new Object[1];
			Object[] nameArgs = ReflectionHelper.args(nameKey);
			Method nameMethod = ReflectionHelper.method(2747309201028376913L, key);
			String name;
			try {
				name = (String) nameMethod.invoke(this, nameArgs);
			} catch (InvocationTargetException e) {
				throw e.getTargetException();
			}
			alternateParams[0] = name;
			Object[] alternateArgs = ReflectionHelper.args(alternateMessageKey, messageKey, alternateParams);
			Method alternateMethod = ReflectionHelper.method(2733921694673748272L, key);
			String alternateText;
			try {
				alternateText = (String) alternateMethod.invoke(null, alternateArgs);
			} catch (InvocationTargetException e) {
				throw e.getTargetException();
			}

			AbstractAction alternateAction = new AlternateAction(this, alternateText);

			int alternate = Flags.alternate();
			Object appContextHolder = ReflectionHelper.field(2747223540478216157L, key).get(this);
			Object[] contextArgs = ReflectionHelper.args(contextKey);
			Method contextMethod = ReflectionHelper.method(2691418657008803281L, key);
			AppContext appContext;
			try {
				appContext = (AppContext) contextMethod.invoke(appContextHolder, contextArgs);
			} catch (InvocationTargetException e) {
				throw e.getTargetException();
			}

			if (alternate == 0) {
				if (appContext != null) {
					Object[] checkArgs = ReflectionHelper.args(checkKey);
					Method checkMethod = ReflectionHelper.method(2783228739504790652L, key);
					boolean flag;
					try {
						flag = ((Boolean) checkMethod.invoke(appContext, checkArgs)).booleanValue();
					} catch (InvocationTargetException e) {
						throw e.getTargetException();
					}
					if (flag) {
						alternateAction.putValue(decrypt(-1471522890 - 11446, 1471522890 + 14353, (int) key), true);
						Object[] listArgs = ReflectionHelper.args(new Action[]{});
						Method listMethod = ReflectionHelper.method(2694545728236035383L, key);
						try {
							return (List) listMethod.invoke(null, listArgs);
						} catch (InvocationTargetException e) {
							throw e.getTargetException();
						}
					}
				}
				action.putValue(decrypt(-1471522890 - 11439, -1471522890 - 19416, (int) key), true);
			}

			Action[] actions = new Action[2];
			actions[0] = action;
			actions[1] = secondaryAction;
			Object[] listArgs = ReflectionHelper.args(actions);
			Method listMethod = ReflectionHelper.method(2694545728236035383L, key);
			try {
				return (List) listMethod.invoke(null, listArgs);
			} catch (InvocationTargetException e) {
				throw e.getTargetException();
			}
		} catch (Throwable thrown) {
			throw rethrow(thrown);
		}
	}

	public void openBrowser(long key) {
		try {
			long eventKey = key ^ 0x43eb0fa475edL;
			long providerKey = key ^ 0x470764b0f6c2L;
			long actionsKey = key ^ 0x20ebca4f5532L;
			long stateKey = key ^ 0x459c1bc020c9L;
			long urlKey = key ^ 0x2ab747c40b42L;

			Object eventLogger = ReflectionHelper.field(4868586900798347067L, key).get(this);
			Object[] eventArgs = ReflectionHelper.args(ReflectionHelper.field(4868428455758670940L, key).get(null),
					ReflectionHelper.field(4868465758528393308L, key).get(null), eventKey);
			Method eventMethod = ReflectionHelper.method(4868605228661517861L, key);
			try {
				eventMethod.invoke(eventLogger, eventArgs);
			} catch (InvocationTargetException e) {
				throw e.getTargetException();
			}

			Object[] providerArgs = ReflectionHelper.args(providerKey);
			Method providerMethod = ReflectionHelper.method(4642452773287989272L, key);
			Object provider;
			try {
				provider = providerMethod.invoke(null, providerArgs);
			} catch (InvocationTargetException e) {
				throw e.getTargetException();
			}

			Object[] actionsArgs = ReflectionHelper.args(actionsKey);
			Method actionsMethod = ReflectionHelper.method(4631438241954128629L, key);
			DialogActions dialogActions;
			try {
				dialogActions = (DialogActions) actionsMethod.invoke(provider, actionsArgs);
			} catch (InvocationTargetException e) {
				throw e.getTargetException();
			}

			Object stateHolder = ReflectionHelper.field(4876602112269738576L, key).get(this);
			Object[] stateArgs = ReflectionHelper.args(stateKey);
			Method stateMethod = ReflectionHelper.method(4671611102223939676L, key);
			Object state;
			try {
				state = stateMethod.invoke(stateHolder, stateArgs);
			} catch (InvocationTargetException e) {
				throw e.getTargetException();
			}

			Object[] urlArgs = ReflectionHelper.args(state, false, urlKey);
			Method urlMethod = ReflectionHelper.method(4631662420351173349L, key);
			String url;
			try {
				url = (String) urlMethod.invoke(dialogActions, urlArgs);
			} catch (InvocationTargetException e) {
				throw e.getTargetException();
			}
			BrowserUtil.browse(url);
		} catch (Throwable thrown) {
			throw rethrow(thrown);
		}
	}

	public void submitReport(long key, Runnable beforeStart, Runnable onFinish) {
		try {
			long stateKey = key ^ 0x162db45ed48eL;
			int stateHigh = (int) (stateKey >>> 48);
			int stateMiddle = (int) (stateKey << 16 >>> 48);
			int stateLow = (int) (stateKey << 32 >>> 32);
			long taskKey = key ^ 0x40108a2deda4L;
			int taskHigh = (int) (taskKey >>> 48);
			int taskMiddle = (int) (taskKey << 16 >>> 48);
			int taskLow = (int) (taskKey << 32 >>> 32);

			Object state = ReflectionHelper.field(672368646481763839L, key).get(this);
			Object[] stateArgs = ReflectionHelper.args((short) stateHigh, (char) stateMiddle, stateLow);
			Method stateMethod = ReflectionHelper.method(672847126747302169L, key);
			try {
				stateMethod.invoke(state, stateArgs);
			} catch (InvocationTargetException e) {
				throw e.getTargetException();
			}

			beforeStart.run();

			Object[] taskArgs = ReflectionHelper.args((short) taskHigh, (Callable<FetchResult>) () -> {
				try {
					long createKey = 23061323412605L;
					long partsKey = createKey ^ 0x3fb38e1913d6L;
					Object[] createArgs = ReflectionHelper.args((short) (int) (partsKey >>> 48),
							(char) (int) (partsKey << 16 >>> 48), (int) (partsKey << 32 >>> 32));
					Method createMethod = ReflectionHelper.method(8565316692501743099L, createKey);
					try {
						return (FetchResult) createMethod.invoke(this, createArgs);
					} catch (InvocationTargetException e) {
						throw e.getTargetException();
					}
				} catch (Throwable thrown) {
					throw rethrow(thrown);
				}
			}, (char) taskMiddle, taskLow, (Consumer<FetchResult>) result -> {
				try {
					long formKey = 53531346823858L;
					long messageKey = formKey ^ 0x7da73e3ec68aL;
					long notifyKey = formKey ^ 0x7a78d592f5e6L;
					long sessionKey = formKey ^ 0x16249b690b4bL;
					long showKey = formKey ^ 0x2edfee8b5b55L;
					long urlKey = formKey ^ 0xbfc61369a3eL;
					long resetKey = formKey ^ 0x2b25b32ac28bL;

					if (Flags.active() == 0) {
						return;
					}
					if ((Binding) ReflectionHelper.field(7506712196106689604L, formKey).get(result) == null) {
						((Logger) ReflectionHelper.field(7506536204420426205L, formKey).get(null))
								.error(decrypt(-1125498090 + -(char) -8693, 1125629160 - (char) -4345, (int) formKey));
						Object[] messageArgs = ReflectionHelper.args(decrypt(-1125498090 + -(char) -8686,
								-1125498090 + -(char) -381, (int) formKey), messageKey, new Object[0]);
						Method messageMethod = ReflectionHelper.method(7782139319617064767L, formKey);
						Object message;
						try {
							message = messageMethod.invoke(null, messageArgs);
						} catch (InvocationTargetException e) {
							throw e.getTargetException();
						}
						Object[] notifyArgs = ReflectionHelper.args(notifyKey, message,
								ReflectionHelper.field(7506506387291420430L, formKey).get(null));
						Method notifyMethod = ReflectionHelper.method(7506624478736028379L, formKey);
						try {
							notifyMethod.invoke(this, notifyArgs);
							return;
						} catch (InvocationTargetException e) {
							throw e.getTargetException();
						}
					}

					try {
						Object formTarget = ReflectionHelper.field(7507351526892423634L, formKey).get(this);
						Object formSource = ReflectionHelper.field(7507351526892423634L, formKey).get(this);
						Object[] sessionArgs = ReflectionHelper.args(sessionKey);
						Method sessionMethod = ReflectionHelper.method(7734569741632476126L, formKey);
						Object session;
						try {
							session = sessionMethod.invoke(formSource, sessionArgs);
						} catch (InvocationTargetException e) {
							throw e.getTargetException();
						}
						Object[] showArgs = ReflectionHelper.args(session,
								ReflectionHelper.field(7506732697901854264L, formKey).get(result), showKey);
						Method showMethod = ReflectionHelper.method(7710456931107538457L, formKey);
						try {
							showMethod.invoke(formTarget, showArgs);
						} catch (InvocationTargetException e) {
							throw e.getTargetException();
						}

						((Runnable) ReflectionHelper.field(7506866365939968016L, formKey).get(this)).run();

						Object[] urlArgs = ReflectionHelper.args(urlKey);
						Method urlMethod = ReflectionHelper.method(7506890963726847585L, formKey);
						try {
							urlMethod.invoke(this, urlArgs);
						} catch (InvocationTargetException e) {
							throw e.getTargetException();
						}

						Object resetTarget = ReflectionHelper.field(7507351526892423634L, formKey).get(this);
						Object[] resetArgs = ReflectionHelper.args(resetKey, false);
						Method resetMethod = ReflectionHelper.method(7504960227491447726L, formKey);
						try {
							resetMethod.invoke(resetTarget, resetArgs);
							return;
						} catch (InvocationTargetException e) {
							throw e.getTargetException();
						}
					} catch (Exception exception) {
						((Logger) ReflectionHelper.field(7506536204420426205L, formKey).get(null)).error(exception);
						Object[] notifyArgs = ReflectionHelper.args(notifyKey, exception.getMessage(),
								ReflectionHelper.field(7506506387291420430L, formKey).get(null));
						Method notifyMethod = ReflectionHelper.method(7506624478736028379L, formKey);
						try {
							notifyMethod.invoke(this, notifyArgs);
						} catch (InvocationTargetException e) {
							throw e.getTargetException();
						}
					} finally {
						onFinish.run();
					}
				} catch (Throwable thrown) {
					throw rethrow(thrown);
				}
			}, (Consumer<Exception>) exception -> {
				try {
					long errorKey = 123124349496407L;
					long detailsKey = errorKey ^ 0x3197642284c5L;
					long notifyKey = errorKey ^ 0x252c7666f303L;

					((Logger) ReflectionHelper.field(7983138024879992632L, errorKey).get(null)).error(exception);
					int active = Flags.active();
					String message = exception.getMessage();
					boolean matched = exception instanceof LicenseException;
					if (active != 0) {
						if (matched) {
							LicenseException licenseException = (LicenseException) exception;
							Object[] detailsArgs = ReflectionHelper.args(detailsKey);
							Method detailsMethod = ReflectionHelper.method(7910583191629600543L, errorKey);
							String details;
							try {
								details = (String) detailsMethod.invoke(licenseException, detailsArgs);
							} catch (InvocationTargetException e) {
								throw e.getTargetException();
							}
							if (!StringUtil.isEmpty(details)) {
								Object[] messageArgs = ReflectionHelper.args(detailsKey);
								Method messageMethod = ReflectionHelper.method(7910583191629600543L, errorKey);
								try {
									message = (String) messageMethod.invoke(licenseException, messageArgs);
								} catch (InvocationTargetException e) {
									throw e.getTargetException();
								}
							}
						}
						matched = exception instanceof UnavailableException;
					}

					EventType eventType;
					if (matched) {
						eventType = (EventType) ReflectionHelper.field(7995651646719153001L, errorKey).get(null);
					} else {
						eventType = (EventType) ReflectionHelper.field(7982956469756670443L, errorKey).get(null);
					}

					Object[] notifyArgs = ReflectionHelper.args(notifyKey, message, eventType);
					Method notifyMethod = ReflectionHelper.method(7983118959398622270L, errorKey);
					try {
						notifyMethod.invoke(this, notifyArgs);
					} catch (InvocationTargetException e) {
						throw e.getTargetException();
					}
					onFinish.run();
				} catch (Throwable thrown) {
					throw rethrow(thrown);
				}
			});
			Method taskMethod = ReflectionHelper.method(672778372141248528L, key);
			try {
				taskMethod.invoke(null, taskArgs);
			} catch (InvocationTargetException e) {
				throw e.getTargetException();
			}
		} catch (Throwable thrown) {
			throw rethrow(thrown);
		}
	}

	private void buildReportUrl(long key) {
		try {
			long itemKey = key ^ 0x1f43852f477eL;
			long idHolderKey = key ^ 0x7bd57afd80deL;
			long idKey = key ^ 0x371c325fc003L;
			int idHigh = (int) (idKey >>> 48);
			int idMiddle = (int) (idKey << 16 >>> 48);
			int idLow = (int) (idKey << 32 >>> 32);
			long appContextKey = key ^ 0x1dd8fa5f9175L;
			long valueKey = key ^ 0x523dbb89ee77L;
			int valueHigh = (int) (valueKey >>> 48);
			int valueMiddle = (int) (valueKey << 16 >>> 48);
			int valueLow = (int) (valueKey << 32 >>> 32);
			long stateKey = key ^ 0x6aa1d986000bL;
			long nameKey = key ^ 0x30acb3cd5208L;
			long builderKey = key ^ 0x78af2bd0e48eL;
			long formatKey = key ^ 0x411d2ecaaefdL;
			long urlKey = key ^ 0x690013f40f2bL;

			int active = Flags.active();

			Object[] itemArgs = ReflectionHelper.args(itemKey);
			Method itemMethod = ReflectionHelper.method(-1022010936996388444L, key);
			ActionItem actionItem;
			try {
				actionItem = (ActionItem) itemMethod.invoke(null, itemArgs);
			} catch (InvocationTargetException e) {
				throw e.getTargetException();
			}

			Object[] idHolderArgs = ReflectionHelper.args(idHolderKey);
			Method idHolderMethod = ReflectionHelper.method(-1022066742625832302L, key);
			Object idHolder;
			try {
				idHolder = idHolderMethod.invoke(actionItem, idHolderArgs);
			} catch (InvocationTargetException e) {
				throw e.getTargetException();
			}

			Object[] idArgs = ReflectionHelper.args((short) idHigh, (char) idMiddle, idLow);
			Method idMethod = ReflectionHelper.method(-1078644439134576672L, key);
			int id;
			try {
				id = (Integer) idMethod.invoke(idHolder, idArgs);
			} catch (InvocationTargetException e) {
				throw e.getTargetException();
			}
			String idLicenseActionItem = Integer.toString(id);

			Object appContextHolder = ReflectionHelper.field(-1003894195630484500L, key).get(this);
			Object[] appContextArgs = ReflectionHelper.args(appContextKey);
			Method appContextMethod = ReflectionHelper.method(-1051381815340987936L, key);
			AppContext appContext;
			try {
				appContext = (AppContext) appContextMethod.invoke(appContextHolder, appContextArgs);
			} catch (InvocationTargetException e) {
				throw e.getTargetException();
			}

			String str;
			if (key >= 0L && active != 0 && appContext == null) {
				str = null;
			} else {
				int high = key < 0L ? active : (short) valueHigh;
				Object[] valueArgs = ReflectionHelper.args((short) high, (char) valueMiddle, valueLow);
				Method valueMethod = ReflectionHelper.method(-1022164870516697643L, key);
				try {
					str = (String) valueMethod.invoke(appContext, valueArgs);
				} catch (InvocationTargetException e) {
					throw e.getTargetException();
				}
			}

			Object stateHolder = ReflectionHelper.field(-1003821348385900407L, key).get(this);
			Object[] stateArgs = ReflectionHelper.args(stateKey);
			Method stateMethod = ReflectionHelper.method(-1047467212146057015L, key);
			Object state;
			try {
				state = stateMethod.invoke(stateHolder, stateArgs);
			} catch (InvocationTargetException e) {
				throw e.getTargetException();
			}

			Object[] nameArgs = ReflectionHelper.args(nameKey);
			Method nameMethod = ReflectionHelper.method(-1058325723569638760L, key);
			String complexLicenseKey;
			try {
				complexLicenseKey = (String) nameMethod.invoke(state, nameArgs);
			} catch (InvocationTargetException e) {
				throw e.getTargetException();
			}

			Object[] builderArgs = ReflectionHelper.args(builderKey);
			Method builderMethod = ReflectionHelper.method(-1010366738089749687L, key);
			Object builder;
			try {
				builder = builderMethod.invoke(actionItem, builderArgs);
			} catch (InvocationTargetException e) {
				throw e.getTargetException();
			}

			Object[] formatArgs = ReflectionHelper.args(formatKey);
			Method formatMethod = ReflectionHelper.method(-971207404523396272L, key);
			Object formatter;
			try {
				formatter = formatMethod.invoke(builder, formatArgs);
			} catch (InvocationTargetException e) {
				throw e.getTargetException();
			}

			Object[] urlArgs = ReflectionHelper.args(str, urlKey, idLicenseActionItem, complexLicenseKey);
			Method urlMethod = ReflectionHelper.method(-968192505018180372L, key);
			String complexProductCode;
			try {
				complexProductCode = (String) urlMethod.invoke(formatter, urlArgs);
			} catch (InvocationTargetException e) {
				throw e.getTargetException();
			}

			if (active != 0 && complexProductCode == null) {
				return;
			}
			BrowserUtil.browse(complexProductCode);
		} catch (Throwable thrown) {
			throw rethrow(thrown);
		}
	}

	public void openSettings(JComponent component, long key) {
		try {
			long eventKey = key ^ 0x11ad91067882L;
			Object eventLogger = ReflectionHelper.field(-5960371475230787101L, key).get(this);
			Object[] eventArgs = ReflectionHelper.args(ReflectionHelper.field(-5960494701580795260L, key).get(null),
					eventKey);
			Method eventMethod = ReflectionHelper.method(-5960218867683276680L, key);
			try {
				eventMethod.invoke(eventLogger, eventArgs);
			} catch (InvocationTargetException e) {
				throw e.getTargetException();
			}
			HttpConfigurable.editConfigurable(component);
		} catch (Throwable thrown) {
			throw rethrow(thrown);
		}
	}

	public void addListener(Consumer consumer, long key) {
		try {
			Object listenerList = ReflectionHelper.field(6413872701571152799L, key).get(this);
			Object[] addArgs = ReflectionHelper.args(consumer);
			Method addMethod = ReflectionHelper.method(6556121972752813249L, key);
			try {
				addMethod.invoke(listenerList, addArgs);
			} catch (InvocationTargetException e) {
				throw e.getTargetException();
			}
		} catch (Throwable thrown) {
			throw rethrow(thrown);
		}
	}

	private FetchResult createForm(short keyHigh, char keyMiddle, int keyLow) throws LicenseException {
		try {
			long key = (long) keyHigh << 48 | (long) keyMiddle << 48 >>> 16 | (long) keyLow << 32 >>> 32;
			long modeKey = key ^ 0x1fe664fc25baL;
			int modeHigh = (int) (modeKey >>> 48);
			int modeMiddle = (int) (modeKey << 16 >>> 48);
			int modeLow = (int) (modeKey << 32 >>> 32);
			long contextKey = key ^ 0x577cdabd97e0L;
			int contextHigh = (int) (contextKey >>> 48);
			int contextMiddle = (int) (contextKey << 16 >>> 48);
			int contextLow = (int) (contextKey << 32 >>> 32);
			long messageKey = key ^ 0x66426d33cb93L;
			long errorKey = key ^ 0x1363125f772fL;
			int errorHigh = (int) (errorKey >>> 48);
			int errorMiddle = (int) (errorKey << 16 >>> 48);
			int errorLow = (int) (errorKey << 32 >>> 32);
			long stateKey = key ^ 0x7ab8ebbd972cL;
			long requestKey = key ^ 0x7da43ec2c9e8L;
			long sendKey = key ^ 0x6fd1d1b8d299L;
			long groupKey = key ^ 0x1e66a9518fc9L;
			long submitterKey = key ^ 0x6b60562776c4L;
			long tokenKey = key ^ 0x7ab65b7560c9L;
			long applyKey = key ^ 0x1951766dd2e0L;

			int alternate = Flags.alternate();
			if (alternate == 0) {
				Object endpoint = ReflectionHelper.field(7293198978231480238L, key).get(this);
				Object[] modeArgs = ReflectionHelper.args((short) modeHigh, (char) modeMiddle, modeLow);
				Method modeMethod = ReflectionHelper.method(7327462029417729793L, key);
				ConnectionMode mode;
				try {
					mode = (ConnectionMode) modeMethod.invoke(endpoint, modeArgs);
				} catch (InvocationTargetException e) {
					throw e.getTargetException();
				}

				if (mode == (ConnectionMode) ReflectionHelper.field(7330286773125566085L, key).get(null)) {
					Object[] contextArgs = ReflectionHelper.args(ReflectionHelper.field(7293126140177532107L, key)
							.get(this), (short) contextHigh, (char) contextMiddle, contextLow);
					Method contextMethod = ReflectionHelper.method(7293291716828894949L, key);
					ValueAction valueAction;
					try {
						valueAction = (ValueAction) contextMethod.invoke(null, contextArgs);
					} catch (InvocationTargetException e) {
						throw e.getTargetException();
					}

					if (valueAction == null) {
						Object[] messageArgs = ReflectionHelper.args(decrypt(-270266340 - -22516, -270266340 - -21002,
								(int) key), messageKey, new Object[0]);
						Method messageMethod = ReflectionHelper.method(7414804737497563686L, key);
						String message;
						try {
							message = (String) messageMethod.invoke(null, messageArgs);
						} catch (InvocationTargetException e) {
							throw e.getTargetException();
						}
						throw new UnavailableException((short) errorHigh, (char) errorMiddle, errorLow, message);
					}

					Object stateEndpoint = ReflectionHelper.field(7293198978231480238L, key).get(this);
					Object[] stateArgs = ReflectionHelper.args(stateKey);
					Method stateMethod = ReflectionHelper.method(7372874210325166062L, key);
					ConsentState consentState;
					try {
						consentState = (ConsentState) stateMethod.invoke(stateEndpoint, stateArgs);
					} catch (InvocationTargetException e) {
						throw e.getTargetException();
					}

					RequestKind requestKind = (RequestKind) ReflectionHelper.field(7327395542677107601L, key).get(null);
					Object[] listArgs = ReflectionHelper.noArgs();
					Method listMethod = ReflectionHelper.method(7406731847186307240L, key);
					List list;
					try {
						list = (List) listMethod.invoke(null, listArgs);
					} catch (InvocationTargetException e) {
						throw e.getTargetException();
					}

					Object[] sendArgs = ReflectionHelper.args(new CallbackRequest(consentState, requestKind, list,
							requestKey), sendKey);
					Method sendMethod = ReflectionHelper.method(7356986866358986249L, key);
					try {
						sendMethod.invoke(valueAction, sendArgs);
					} catch (InvocationTargetException e) {
						throw e.getTargetException();
					}

					Object[] groupArgs = ReflectionHelper.args(groupKey);
					Method groupMethod = ReflectionHelper.method(7351116664690161433L, key);
					LicenseGroupItem groupItem;
					try {
						groupItem = (LicenseGroupItem) groupMethod.invoke(valueAction, groupArgs);
					} catch (InvocationTargetException e) {
						throw e.getTargetException();
					}
					return new FetchResult(valueAction, groupItem);
				}
			}

			Object[] submitterArgs = ReflectionHelper.args(submitterKey,
					ReflectionHelper.field(7293126140177532107L, key).get(this));
			Method submitterMethod = ReflectionHelper.method(7292756192249876469L, key);
			KeyedAction submitter;
			try {
				submitter = (KeyedAction) submitterMethod.invoke(null, submitterArgs);
			} catch (InvocationTargetException e) {
				throw e.getTargetException();
			}

			Object binding = submitter;
			if (keyHigh >= 0) {
				if (alternate == 0) {
					if (submitter == null) {
						Object[] messageArgs = ReflectionHelper.args(decrypt(-270266340 - -22519, 270266340 + 2276,
								(int) key), messageKey, new Object[0]);
						Method messageMethod = ReflectionHelper.method(7414804737497563686L, key);
						String message;
						try {
							message = (String) messageMethod.invoke(null, messageArgs);
						} catch (InvocationTargetException e) {
							throw e.getTargetException();
						}
						throw new UnavailableException((short) errorHigh, (char) errorMiddle, errorLow, message);
					}

					Object[] tokenArgs = ReflectionHelper.args(tokenKey);
					Method tokenMethod = ReflectionHelper.method(7329267781326483190L, key);
					Object token;
					try {
						token = tokenMethod.invoke(submitter, tokenArgs);
					} catch (InvocationTargetException e) {
						throw e.getTargetException();
					}

					Object[] applyArgs = ReflectionHelper.args(token, applyKey);
					Method applyMethod = ReflectionHelper.method(7329955494255840905L, key);
					try {
						applyMethod.invoke(submitter, applyArgs);
						binding = submitter;
					} catch (InvocationTargetException e) {
						throw e.getTargetException();
					}
				}

				Object[] bindingArgs = ReflectionHelper.noArgs();
				Method bindingMethod = ReflectionHelper.method(7360866700620497327L, key);
				try {
					binding = bindingMethod.invoke(binding, bindingArgs);
				} catch (InvocationTargetException e) {
					throw e.getTargetException();
				}
			}
			return new FetchResult(submitter, (Binding) binding);
		} catch (Throwable thrown) {
			throw rethrow(thrown);
		}
	}

	private void notifyListeners(long key, String message, EventType eventType) {
		try {
			long eventKey = key ^ 0x5a1a6d62cc9L;
			Object eventLogger = ReflectionHelper.field(-7064854525109122721L, key).get(this);
			Object[] eventArgs = ReflectionHelper.args(eventType, eventKey);
			Method eventMethod = ReflectionHelper.method(-7064194418984435386L, key);
			try {
				eventMethod.invoke(eventLogger, eventArgs);
			} catch (InvocationTargetException e) {
				throw e.getTargetException();
			}
			((List) ReflectionHelper.field(-7077168286165303467L, key).get(this))
					.forEach((Consumer<Consumer>) consumer -> {
						try {
							long acceptKey = 85749021828147L;
							Object[] acceptArgs = ReflectionHelper.args(message);
							Method acceptMethod = ReflectionHelper.method(7309091586103792493L, acceptKey);
							try {
								acceptMethod.invoke(consumer, acceptArgs);
							} catch (InvocationTargetException e) {
								throw e.getTargetException();
							}
						} catch (Throwable thrown) {
							throw rethrow(thrown);
						}
					});
		} catch (Throwable thrown) {
			throw rethrow(thrown);
		}
	}

	private static ValueAction createContext(ClientContext clientContext, short keyHigh, char keyMiddle, int keyLow) {
		try {
			long key = (long) keyHigh << 48 | (long) keyMiddle << 48 >>> 16 | (long) keyLow << 32 >>> 32;
			long entriesKey = key ^ 0x5abd12d991b2L;
			long listKey = key ^ 0x2df1a615b429L;
			int listHigh = (int) (listKey >>> 48);
			int listMiddle = (int) (listKey << 16 >>> 48);
			int listLow = (int) (listKey << 32 >>> 32);

			Object[] entriesArgs = ReflectionHelper.args(entriesKey);
			Method entriesMethod = ReflectionHelper.method(-1031330177871935193L, key);
			Object entries;
			try {
				entries = entriesMethod.invoke(clientContext, entriesArgs);
			} catch (InvocationTargetException e) {
				throw e.getTargetException();
			}

			Object[] listArgs = ReflectionHelper.args((short) listHigh, (char) listMiddle, entries, listLow);
			Method listMethod = ReflectionHelper.method(-1026903345619731059L, key);
			Object list;
			try {
				list = listMethod.invoke(clientContext, listArgs);
			} catch (InvocationTargetException e) {
				throw e.getTargetException();
			}

			Object[] streamArgs = ReflectionHelper.noArgs();
			Method streamMethod = ReflectionHelper.method(-1012940331559481063L, key);
			Object stream;
			try {
				stream = streamMethod.invoke(list, streamArgs);
			} catch (InvocationTargetException e) {
				throw e.getTargetException();
			}

			Object[] filterArgs = ReflectionHelper.args((Predicate<SessionEntry>) entry -> entry instanceof ValueAction);
			Method filterMethod = ReflectionHelper.method(-1012680204731682826L, key);
			Object filtered;
			try {
				filtered = filterMethod.invoke(stream, filterArgs);
			} catch (InvocationTargetException e) {
				throw e.getTargetException();
			}

			Object[] mapArgs = ReflectionHelper.args((Function<SessionEntry, ValueAction>) entry -> (ValueAction) entry);
			Method mapMethod = ReflectionHelper.method(-975619732278834698L, key);
			Object mapped;
			try {
				mapped = mapMethod.invoke(filtered, mapArgs);
			} catch (InvocationTargetException e) {
				throw e.getTargetException();
			}

			Object[] firstArgs = ReflectionHelper.noArgs();
			Method firstMethod = ReflectionHelper.method(-948078967695252543L, key);
			Object first;
			try {
				first = firstMethod.invoke(mapped, firstArgs);
			} catch (InvocationTargetException e) {
				throw e.getTargetException();
			}

			Object[] fallbackArgs = ReflectionHelper.args(null);
			Method fallbackMethod = ReflectionHelper.method(-950174148076800152L, key);
			Object formAnswerContent;
			try {
				formAnswerContent = fallbackMethod.invoke(first, fallbackArgs);
			} catch (InvocationTargetException e) {
				throw e.getTargetException();
			}
			return (ValueAction) formAnswerContent;
		} catch (Throwable thrown) {
			throw rethrow(thrown);
		}
	}

	private static KeyedAction createSubmitter(long key, ClientContext clientContext) {
		try {
			long entriesKey = key ^ 0x66a19e437096L;
			long listKey = key ^ 0x11ed2a8f550dL;
			int listHigh = (int) (listKey >>> 48);
			int listMiddle = (int) (listKey << 16 >>> 48);
			int listLow = (int) (listKey << 32 >>> 32);

			Object[] entriesArgs = ReflectionHelper.args(entriesKey);
			Method entriesMethod = ReflectionHelper.method(1192265012720658435L, key);
			Object entries;
			try {
				entries = entriesMethod.invoke(clientContext, entriesArgs);
			} catch (InvocationTargetException e) {
				throw e.getTargetException();
			}

			Object[] listArgs = ReflectionHelper.args((short) listHigh, (char) listMiddle, entries, listLow);
			Method listMethod = ReflectionHelper.method(1196700508324502697L, key);
			Object list;
			try {
				list = listMethod.invoke(clientContext, listArgs);
			} catch (InvocationTargetException e) {
				throw e.getTargetException();
			}

			Object[] streamArgs = ReflectionHelper.noArgs();
			Method streamMethod = ReflectionHelper.method(1212994688494202941L, key);
			Object stream;
			try {
				stream = streamMethod.invoke(list, streamArgs);
			} catch (InvocationTargetException e) {
				throw e.getTargetException();
			}

			Object[] filterArgs = ReflectionHelper.args((Predicate<SessionEntry>) entry -> entry instanceof KeyedAction);
			Method filterMethod = ReflectionHelper.method(1213157856438587090L, key);
			Object filtered;
			try {
				filtered = filterMethod.invoke(stream, filterArgs);
			} catch (InvocationTargetException e) {
				throw e.getTargetException();
			}

			Object[] mapArgs = ReflectionHelper.args((Function<SessionEntry, KeyedAction>) entry -> (KeyedAction) entry);
			Method mapMethod = ReflectionHelper.method(1392134661482899666L, key);
			Object mapped;
			try {
				mapped = mapMethod.invoke(filtered, mapArgs);
			} catch (InvocationTargetException e) {
				throw e.getTargetException();
			}

			Object[] firstArgs = ReflectionHelper.noArgs();
			Method firstMethod = ReflectionHelper.method(1437636944939680485L, key);
			Object first;
			try {
				first = firstMethod.invoke(mapped, firstArgs);
			} catch (InvocationTargetException e) {
				throw e.getTargetException();
			}

			Object[] fallbackArgs = ReflectionHelper.args(null);
			Method fallbackMethod = ReflectionHelper.method(1437899220580669004L, key);
			Object buttonSubmitReport;
			try {
				buttonSubmitReport = fallbackMethod.invoke(first, fallbackArgs);
			} catch (InvocationTargetException e) {
				throw e.getTargetException();
			}
			return (KeyedAction) buttonSubmitReport;
		} catch (Throwable thrown) {
			throw rethrow(thrown);
		}
	}

	private static void runInBackground(short keyHigh, Callable task, char keyMiddle, int keyLow, Consumer onSuccess,
										Consumer onError) {
		try {
			long key = (long) keyHigh << 48 | (long) keyMiddle << 48 >>> 16 | (long) keyLow << 32 >>> 32;
			Application application = ApplicationManager.getApplication();
			Object[] runArgs = ReflectionHelper.args((Runnable) () -> {
				try {
					long callKey = 110683398992433L;
					try {
						Object[] callArgs = ReflectionHelper.noArgs();
						Method callMethod = ReflectionHelper.method(-1111356300271561362L, callKey);
						Object result;
						try {
							result = callMethod.invoke(task, callArgs);
						} catch (InvocationTargetException e) {
							throw e.getTargetException();
						}
						// results are delivered on the Swing event thread
						SwingUtilities.invokeLater(() -> {
							try {
								long successKey = 37573309987331L;
								Object[] successArgs = ReflectionHelper.args(result);
								Method successMethod = ReflectionHelper.method(8889951467800382813L, successKey);
								try {
									successMethod.invoke(onSuccess, successArgs);
								} catch (InvocationTargetException e) {
									throw e.getTargetException();
								}
							} catch (Throwable thrown) {
								throw rethrow(thrown);
							}
						});
					} catch (Exception exception) {
						SwingUtilities.invokeLater(() -> {
							try {
								long failureKey = 39645216576697L;
								Object[] failureArgs = ReflectionHelper.args(exception);
								Method failureMethod = ReflectionHelper.method(1577796853229036519L, failureKey);
								try {
									failureMethod.invoke(onError, failureArgs);
								} catch (InvocationTargetException e) {
									throw e.getTargetException();
								}
							} catch (Throwable thrown) {
								throw rethrow(thrown);
							}
						});
					}
				} catch (Throwable thrown) {
					throw rethrow(thrown);
				}
			});
			Method runMethod = ReflectionHelper.method(-2003276141273058038L, key);
			try {
				runMethod.invoke(application, runArgs);
			} catch (InvocationTargetException e) {
				throw e.getTargetException();
			}
		} catch (Throwable thrown) {
			throw rethrow(thrown);
		}
	}

	// Decodes one entry of the encrypted string table on first use.
	private static String decrypt(int index, int key, int seed) {
		int slot = (index ^ seed ^ 0xfbe) & 0xffff;
		if (decodedStrings[slot] == null) {
			char[] chars = strings[slot].toCharArray();
			int offset;
			switch (chars[0] & 0xff) {
				case 0: offset = 40; break;
				case 1: offset = 237; break;
				case 2: offset = 83; break;
				case 3: offset = 48; break;
				case 4: offset = 116; break;
				case 5: offset = 8; break;
				case 6: offset = 216; break;
				case 7: offset = 239; break;
				case 8: offset = 227; break;
				case 9: offset = 59; break;
				case 10: offset = 251; break;
				case 11: offset = 168; break;
				case 12: offset = 79; break;
				case 13: offset = 219; break;
				case 14: offset = 191; break;
				case 15: offset = 255; break;
				case 16: offset = 19; break;
				case 17: offset = 61; break;
				case 18: offset = 99; break;
				case 19: offset = 151; break;
				case 20: offset = 65; break;
				case 21: offset = 150; break;
				case 22: offset = 229; break;
				case 23: offset = 185; break;
				case 24: offset = 119; break;
				case 25: offset = 206; break;
				case 26: offset = 186; break;
				case 27: offset = 115; break;
				case 28: offset = 27; break;
				case 29: offset = 88; break;
				case 30: offset = 28; break;
				case 31: offset = 246; break;
				case 32: offset = 181; break;
				case 33: offset = 254; break;
				case 34: offset = 15; break;
				case 35: offset = 105; break;
				case 36: offset = 156; break;
				case 37: offset = 202; break;
				case 38: offset = 204; break;
				case 39: offset = 149; break;
				case 40: offset = 167; break;
				case 41: offset = 60; break;
				case 42: offset = 132; break;
				case 43: offset = 172; break;
				case 44: offset = 84; break;
				case 45: offset = 108; break;
				case 46: offset = 232; break;
				case 47: offset = 184; break;
				case 48: offset = 126; break;
				case 49: offset = 43; break;
				case 50: offset = 9; break;
				case 51: offset = 117; break;
				case 52: offset = 42; break;
				case 53: offset = 82; break;
				case 54: offset = 127; break;
				case 55: offset = 78; break;
				case 56: offset = 50; break;
				case 57: offset = 25; break;
				case 58: offset = 73; break;
				case 59: offset = 164; break;
				case 60: offset = 179; break;
				case 61: offset = 6; break;
				case 62: offset = 224; break;
				case 63: offset = 21; break;
				case 64: offset = 121; break;
				case 65: offset = 52; break;
				case 66: offset = 143; break;
				case 67: offset = 141; break;
				case 68: offset = 81; break;
				case 69: offset = 95; break;
				case 70: offset = 68; break;
				case 71: offset = 103; break;
				case 72: offset = 159; break;
				case 73: offset = 198; break;
				case 74: offset = 30; break;
				case 75: offset = 37; break;
				case 76: offset = 194; break;
				case 77: offset = 53; break;
				case 78: offset = 158; break;
				case 79: offset = 171; break;
				case 80: offset = 1; break;
				case 81: offset = 57; break;
				case 82: offset = 201; break;
				case 83: offset = 35; break;
				case 84: offset = 188; break;
				case 85: offset = 72; break;
				case 86: offset = 34; break;
				case 87: offset = 58; break;
				case 88: offset = 161; break;
				case 89: offset = 155; break;
				case 90: offset = 133; break;
				case 91: offset = 45; break;
				case 92: offset = 195; break;
				case 93: offset = 101; break;
				case 94: offset = 118; break;
				case 95: offset = 146; break;
				case 96: offset = 223; break;
				case 97: offset = 215; break;
				case 98: offset = 23; break;
				case 99: offset = 233; break;
				case 100: offset = 247; break;
				case 101: offset = 94; break;
				case 102: offset = 70; break;
				case 103: offset = 107; break;
				case 104: offset = 221; break;
				case 105: offset = 17; break;
				case 106: offset = 212; break;
				case 107: offset = 33; break;
				case 108: offset = 93; break;
				case 109: offset = 238; break;
				case 110: offset = 90; break;
				case 111: offset = 18; break;
				case 112: offset = 102; break;
				case 113: offset = 174; break;
				case 114: offset = 249; break;
				case 115: offset = 41; break;
				case 116: offset = 89; break;
				case 117: offset = 187; break;
				case 118: offset = 129; break;
				case 119: offset = 104; break;
				case 120: offset = 38; break;
				case 121: offset = 182; break;
				case 122: offset = 231; break;
				case 123: offset = 169; break;
				case 124: offset = 226; break;
				case 125: offset = 152; break;
				case 126: offset = 196; break;
				case 127: offset = 235; break;
				case 128: offset = 136; break;
				case 129: offset = 162; break;
				case 130: offset = 98; break;
				case 131: offset = 214; break;
				case 132: offset = 140; break;
				case 133: offset = 165; break;
				case 134: offset = 24; break;
				case 135: offset = 252; break;
				case 136: offset = 160; break;
				case 137: offset = 49; break;
				case 138: offset = 77; break;
				case 139: offset = 64; break;
				case 140: offset = 32; break;
				case 141: offset = 66; break;
				case 142: offset = 230; break;
				case 143: offset = 2; break;
				case 144: offset = 12; break;
				case 145: offset = 245; break;
				case 146: offset = 14; break;
				case 147: offset = 183; break;
				case 148: offset = 207; break;
				case 149: offset = 36; break;
				case 150: offset = 109; break;
				case 151: offset = 106; break;
				case 152: offset = 5; break;
				case 153: offset = 46; break;
				case 154: offset = 170; break;
				case 155: offset = 31; break;
				case 156: offset = 218; break;
				case 157: offset = 217; break;
				case 158: offset = 124; break;
				case 159: offset = 244; break;
				case 160: offset = 197; break;
				case 161: offset = 166; break;
				case 162: offset = 71; break;
				case 163: offset = 112; break;
				case 164: offset = 11; break;
				case 165: offset = 92; break;
				case 166: offset = 192; break;
				case 167: offset = 153; break;
				case 168: offset = 3; break;
				case 169: offset = 69; break;
				case 170: offset = 211; break;
				case 171: offset = 4; break;
				case 172: offset = 157; break;
				case 173: offset = 148; break;
				case 174: offset = 222; break;
				case 175: offset = 96; break;
				case 176: offset = 7; break;
				case 177: offset = 29; break;
				case 178: offset = 134; break;
				case 179: offset = 97; break;
				case 180: offset = 39; break;
				case 181: offset = 100; break;
				case 182: offset = 131; break;
				case 183: offset = 13; break;
				case 184: offset = 242; break;
				case 185: offset = 125; break;
				case 186: offset = 120; break;
				case 187: offset = 163; break;
				case 188: offset = 51; break;
				case 189: offset = 154; break;
				case 190: offset = 190; break;
				case 191: offset = 145; break;
				case 192: offset = 85; break;
				case 193: offset = 56; break;
				case 194: offset = 199; break;
				case 195: offset = 138; break;
				case 196: offset = 213; break;
				case 197: offset = 122; break;
				case 198: offset = 110; break;
				case 199: offset = 203; break;
				case 200: offset = 111; break;
				case 201: offset = 86; break;
				case 202: offset = 248; break;
				case 203: offset = 205; break;
				case 204: offset = 123; break;
				case 205: offset = 80; break;
				case 206: offset = 236; break;
				case 207: offset = 87; break;
				case 208: offset = 55; break;
				case 209: offset = 189; break;
				case 210: offset = 178; break;
				case 211: offset = 180; break;
				case 212: offset = 243; break;
				case 213: offset = 54; break;
				case 214: offset = 75; break;
				case 215: offset = 20; break;
				case 216: offset = 16; break;
				case 217: offset = 67; break;
				case 218: offset = 208; break;
				case 219: offset = 241; break;
				case 220: offset = 176; break;
				case 221: offset = 234; break;
				case 222: offset = 250; break;
				case 223: offset = 130; break;
				case 224: offset = 200; break;
				case 225: offset = 253; break;
				case 226: offset = 147; break;
				case 227: offset = 225; break;
				case 228: offset = 210; break;
				case 229: offset = 47; break;
				case 230: offset = 175; break;
				case 231: offset = 91; break;
				case 232: offset = 74; break;
				case 233: offset = 135; break;
				case 234: offset = 220; break;
				case 235: offset = 76; break;
				case 236: offset = 177; break;
				case 237: offset = 128; break;
				case 238: offset = 44; break;
				case 239: offset = 228; break;
				case 240: offset = 137; break;
				case 241: offset = 26; break;
				case 242: offset = 113; break;
				case 243: offset = 10; break;
				case 244: offset = 144; break;
				case 245: offset = 209; break;
				case 246: offset = 22; break;
				case 247: offset = 173; break;
				case 248: offset = 114; break;
				case 249: offset = 139; break;
				case 250: offset = 240; break;
				case 251: offset = 63; break;
				case 252: offset = 142; break;
				case 253: offset = 193; break;
				case 254: offset = 0; break;
				default: offset = 62; break;
			}
			int mixed = key ^ seed;
			int evenKey = (mixed & 0xff) - offset;
			if (evenKey < 0) {
				evenKey += 256;
			}
			int oddKey = ((mixed & 0xffff) >>> 8) - offset;
			if (oddKey < 0) {
				oddKey += 256;
			}
			for (int i = 0; i < chars.length; i++) {
				if (i % 2 == 0) {
					chars[i] = (char) (chars[i] ^ evenKey);
					evenKey = ((evenKey >>> 3 | evenKey << 5) ^ chars[i]) & 0xff;
				} else {
					chars[i] = (char) (chars[i] ^ oddKey);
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

	// Fills the encrypted string table from two segmented blobs.
	static {
		long key = 83194276926832L;
		String[] decoded = new String[20];
		int count = 0;
		String blob = "";
		int blobLength = ""
				.length();
		char segmentLength = '\u0018';
		int position = -1;
		int xorKey = 70;
		boolean lastBlob = false;
		while (true) {
			position++;
			char[] chars = blob.substring(position, position + segmentLength).toCharArray();
			int index = 0;
			do {
				int mask;
				switch (index % 7) {
					case 0: mask = 127; break;
					case 1: mask = 22; break;
					case 2: mask = 116; break;
					case 3: mask = 24; break;
					case 4: mask = 55; break;
					case 5: mask = 82; break;
					default: mask = 23; break;
				}
				chars[index] = (char) (chars[index] ^ (xorKey ^ mask));
				index++;
			} while (index < chars.length);
			decoded[count++] = new String(chars).intern();
			if ((position += segmentLength) < blobLength) {
				segmentLength = blob.charAt(position);
				continue;
			}
			if (lastBlob) {
				break;
			}
			blob = "";
			blobLength = ""
					.length();
			segmentLength = '\u000f';
			position = -1;
			xorKey = 114;
			lastBlob = true;
		}
		strings = decoded;
		decodedStrings = new String[20];
		LOG = Logger.getInstance(decrypt(760468140 - (char) -2075, -760468140 - -(char) -8328, (int) key));
	}
}
