/*
 * Opens a thin-client connection to a remote host and turns it into a registered client
 * application session. The companion's connect builds the client context, creates a connector on
 * the session lifetime and runs the private connect. That call resolves connection settings, opens
 * a transport and registers it, builds a RemoteWireImpl and waits for its first startup state,
 * then builds a Protocol with app and project sessions on top of the wire. All components share
 * the connector's lifetime, and connectedState is the one mutable flag, set true only by
 * markConnected or warnAndMarkConnected. Every log and error text comes from decryptString, which
 * decodes entries of a packed table once and caches them.
 */
package com.jetbrains.thinclient.session

import com.intellij.codeWithMe.ClientId
import com.intellij.frontend.FrontendApplicationInfo
import com.intellij.frontend.FrontendType
import com.intellij.openapi.application.ApplicationManager
import com.intellij.openapi.application.impl.ApplicationImpl
import com.intellij.openapi.client.ClientAppSession
import com.intellij.openapi.client.ClientProjectSession
import com.intellij.openapi.client.ClientSessionsManager
import com.intellij.openapi.components.service
import com.intellij.openapi.diagnostic.Logger
import com.intellij.openapi.rd.createNestedDisposable
import com.intellij.openapi.util.SystemInfoRt
import com.intellij.remoteDev.util.onTerminationOrNow
import com.intellij.ui.mac.foundation.MacUtil
import com.jetbrains.codeWithMe.model.codeWithMeDiagnosticsModel
import com.jetbrains.rd.framework.IdKind
import com.jetbrains.rd.framework.Identities
import com.jetbrains.rd.framework.Protocol
import com.jetbrains.rd.framework.Serializers
import com.jetbrains.rd.platform.codeWithMe.common.HostConnectionInfo
import com.jetbrains.rd.platform.codeWithMe.common.StatisticsSettings
import com.jetbrains.rd.platform.codeWithMe.statistics.CodeWithMeLifecycleUsagesCollector
import com.jetbrains.rd.platform.codeWithMe.ui.WireStatsRegistryService
import com.jetbrains.rd.platform.codeWithMe.wire.CertificateError
import com.jetbrains.rd.platform.codeWithMe.wire.Connected
import com.jetbrains.rd.platform.codeWithMe.wire.ConnectionFailed
import com.jetbrains.rd.platform.codeWithMe.wire.Initial
import com.jetbrains.rd.platform.codeWithMe.wire.RemoteWire
import com.jetbrains.rd.platform.codeWithMe.wire.ResultListener
import com.jetbrains.rd.platform.codeWithMe.wire.WindowsAuthenticationError
import com.jetbrains.rd.platform.codeWithMe.wire.client.ClientIdInUse
import com.jetbrains.rd.platform.codeWithMe.wire.client.ClientWireBinding
import com.jetbrains.rd.platform.codeWithMe.wire.client.Registered
import com.jetbrains.rd.platform.codeWithMe.wire.client.RemoteWireImpl
import com.jetbrains.rd.platform.codeWithMe.wire.client.TransportRegistrar
import com.jetbrains.rd.platform.codeWithMe.wire.client.binding.ConnectionHandle
import com.jetbrains.rd.platform.codeWithMe.wire.transport.channel.TransportConnection
import com.jetbrains.rd.platform.codeWithMe.wire.transport.channel.TransportFactory
import com.jetbrains.rd.protocol.IdeRootMarshallersProvider
import com.jetbrains.rd.util.Maybe
import com.jetbrains.rd.util.lifetime.Lifetime
import com.jetbrains.rd.util.lifetime.LifetimeDefinition
import com.jetbrains.rd.util.reactive.adviseWithPrev
import com.jetbrains.rdclient.client.createAppSession
import com.jetbrains.rdclient.client.createDefaultProjectSession
import com.jetbrains.rdclient.connection.ClientSessionListener
import com.jetbrains.rdclient.protocol.FrontendProtocolInitializer
import com.jetbrains.rdclient.protocol.RdDispatcher
import com.jetbrains.rdclient.protocol.RdStartUpSerializerRegistrar
import com.jetbrains.rd.platform.codeWithMe.connection.state.ConnectedState
import com.jetbrains.thinclient.ThinClientId
import com.jetbrains.thinclient.session.connect.ConnectionEstablished
import com.jetbrains.thinclient.session.connect.ConnectionParameters
import com.jetbrains.thinclient.session.connect.ConnectionResult
import com.jetbrains.thinclient.session.model.ThinClientSessionHolder
import com.jetbrains.thinclient.diagnostics.ProtocolPingTracker
import com.jetbrains.thinclient.session.errors.CertificateRejectedException
import com.jetbrains.thinclient.session.errors.ConnectionFailedException
import com.jetbrains.thinclient.session.handshake.readHostCapabilities
import com.jetbrains.thinclient.unattendedHost.ThinClientPasswordAuthHandler
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.first
import java.net.URI

/**
 * Can only be built through the companion's connect, and lives as long as the given lifetime. Raw
 * bytes received by the wire go to messageSink.
 */
internal class ThinClientConnector private constructor(
  private val lifetime: Lifetime,
  private val context: ClientContext,
  private val messageSink: MessageSink,
) {
  /**
   * Starts false and is set true from two paths: markConnected, or termination of the nested
   * lifetime made by createNestedLifetime. No code here sets it back to false.
   */
  val connectedState = MutableStateFlow(false)

  /**
   * Read once and reused for transport registration, the wire, the binder registry and the
   * statistics calls, so all of them see the same id.
   */
  private val clientId: ClientId = ThinClientId.getInstance()
  /**
   * A decoded prefix followed by the client id value; it is passed as the transport's debuggable
   * name and as the wire's clientTag.
   */
  private val clientTag = decryptString(1662622950 - 11834, -1662622950 - -22559, 56691905720232L.toInt()) + clientId.value
  /**
   * Built on top of clientTag, so startup log lines prefixed with it also carry the client id.
   */
  private val logTag = decryptString(1662622950 - 11833, 1662622950 - 30434, 56691905720232L.toInt()) + clientTag

  /**
   * Called from the callback that the companion's connect hands to ConnectionEstablished, so it
   * runs only when that callback is invoked.
   */
  fun markConnected() {
    logger.info(decryptString(-435414540 - -(-13976 and 0xffff), 435414540 - (-28405 and 0xffff), 72327684645466L.toInt()))
    connectedState.value = true
  }

  /**
   * The nested definition is used for the ClientWireBinding. onTerminationOrNow runs the block
   * immediately if the parent lifetime is already over, otherwise when the nested one ends, so
   * connectedState becomes true in either case.
   */
  private fun createNestedLifetime(): LifetimeDefinition {
    val definition = lifetime.createNested()
    definition.onTerminationOrNow {
      warnAndMarkConnected(this)
    }
    return definition
  }

  /**
   * The order of steps is forced: the transport needs the resolved configuration, the wire needs
   * the transport, and the protocol session needs a wire that reached Connected. Any failure
   * surfaces as an exception from the helpers.
   */
  private suspend fun connect(
    initialConnectionSettings: ConnectionInfo,
  ): ClientConnection {
    // The transport lifetime is the connector lifetime itself, so the transport and the connection
    // end together.
    val transportLifetime = lifetime
    val connectionInfo = ConnectionFactory.resolveConnectionInfo(transportLifetime, initialConnectionSettings, context)
    val transportConnection = connectTransport(
      lifetime,
      transportLifetime,
      clientTag,
      connectionInfo,
    )

    // The URI comes from the caller's settings, not from the resolved info; connectUri still
    // prefers an auth link from the resolved configuration over it.
    val actualConnectionUri = initialConnectionSettings.uri

    val connection = connectUri(
      actualConnectionUri,
      connectionInfo,
      transportConnection,
    )

    // Registered under the connector lifetime, so the stats entry goes away with the connection.
    WireStatsRegistryService.getInstance().registerWire(lifetime, connection)

    return createProtocolSession(connection, connectionInfo)
  }

  /**
   * Returns the transport only when the registrar answers Registered; both other outcomes close
   * the transport connection before throwing, so a failed attempt leaves nothing open.
   */
  private suspend fun connectTransport(
    connectionLifetime: Lifetime,
    transportLifetime: Lifetime,
    debuggableName: String,
    connectionInfo: HostConnectionInfo,
  ): TransportConnection {
    // The factory is bound to the transport lifetime and must be configured before connect, which
    // is tied to the connection lifetime.
    val transportDefinition = TransportFactory(transportLifetime)
    transportDefinition.configure(connectionInfo.configuration)
    val transport = transportDefinition.connect(connectionLifetime)
    logger.info(decryptString(1169799750 + (-10325 and 0xffff), -1169930820 - -(-14187 and 0xffff), 12660393709809L.toInt()) + transport.name)
    val connectionBinderFactory = ConnectionRegistry.connectionService().binderRegistry
    // The when below covers three outcomes: Registered, ClientIdInUse and a null result.
    val result = TransportRegistrar.register(clientId, connectionBinderFactory, transport)
    return when (result) {
      is Registered -> {
        logger.info(transport.name + decryptString(1169799750 + (-10326 and 0xffff), -1169799750 + -(-9850 and 0xffff), 12660393709809L.toInt()))
        transport
      }
      is ClientIdInUse -> {
        transport.connection.close()
        throw ConnectionFailedException(
          decryptString(1169799750 + (-10323 and 0xffff), 1169930820 - (-8883 and 0xffff), 12660393709809L.toInt()) +
          debuggableName +
          decryptString(1169799750 + (-10324 and 0xffff), -1169930820 - -(-6589 and 0xffff), 12660393709809L.toInt())
        )
      }
      // A null answer from the registrar is handled like a refusal: the connection is closed and
      // the transport name is put in the error text.
      null -> {
        transport.connection.close()
        throw ConnectionFailedException(
          transport.name + decryptString(1169799750 + (-10313 and 0xffff), -1169930820 - -(-12854 and 0xffff), 12660393709809L.toInt())
        )
      }
    }
  }

  /**
   * Builds the wire, waits for its first startup state and maps that state either to a registered
   * wire or to an exception, reporting statistics on the way.
   */
  private suspend fun connectUri(
    initialUrl: URI,
    connectionInfo: HostConnectionInfo,
    transportInfo: TransportConnection,
  ): RemoteWire {
    logger.info(decryptString(-835309110 - -(-736 and 0xffff), 835178040 + (-15374 and 0xffff), 91831530991588L.toInt()) + clientTag)
    val configuration = connectionInfo.configuration
    // The password auth handler gets the configuration's auth link URL when there is one;
    // otherwise it gets the initial URI as a string.
    val url = configuration.authLink?.url ?: initialUrl.toString()

    // Incoming messages are handed through forwardBytes to the connector's messageSink.
    val wire = RemoteWireImpl(
      lifetime = lifetime,
      dispatcher = RdDispatcher(lifetime),
      clientTag = clientTag,
      clientId = clientId,
      transportInfo = transportInfo,
      debugEnabled = false,
      handleMessage = { source, histories, bytes ->
        forwardBytes(this, source, histories, bytes)
      },
      authHandler = ThinClientPasswordAuthHandler(url),
      connectionTimeMs = configuration.connectionTimeMs,
    )

    // Logs every transition for the whole lifetime; on the first change there is no previous value
    // and logStateChange substitutes a decoded placeholder.
    wire.state.adviseWithPrev(lifetime) { prevState, state ->
      logStateChange(prevState, state)
    }

    logger.info(decryptString(-835309110 - -(-734 and 0xffff), -835309110 - -(-5841 and 0xffff), 91831530991588L.toInt()))
    // Suspends until the StateFilterFlow wrapper over the wire state emits its first value, and
    // treats that value as the startup result.
    val startupResult = StateFilterFlow(wire.state.asFlow()).first()
    logger.info(logTag + decryptString(-835309110 - -(-733 and 0xffff), -835309110 - -(-7134 and 0xffff), 91831530991588L.toInt()) + startupResult)

    // Runs before the outcome is examined, so the macOS view is attached even when startup failed;
    // bindWakeUp acts only on Connected.
    attachWireView(wire)
    // Statistics are reported before the branch below, so failures are counted before the
    // exception is thrown.
    reportInitialConnection(startupResult, configuration.isUnattended, clientId)
    return when (startupResult) {
      is Connected -> {
        logger.info(logTag + decryptString(-835309110 - -(-732 and 0xffff), -835178040 + -(-692 and 0xffff), 91831530991588L.toInt()))
        // The binding gets its own nested lifetime; when that lifetime ends, warnAndMarkConnected
        // logs a warning and sets connectedState.
        val handle = ConnectionHandle(ClientWireBinding(wire, createNestedLifetime()))
        // From now on every state of this wire is forwarded to the binder registry as a connect or
        // a disconnect of this handle.
        wire.state.advise(lifetime) { state ->
          handleStateChange(handle, state)
        }
        ConnectionRegistry.connectionService().binderRegistry.register(clientId, handle)
        wire
      }
      is ConnectionFailed ->
        throw ConnectionFailedException(decryptString(-835309110 - -(-731 and 0xffff), -835309110 - -(-2660 and 0xffff), 91831530991588L.toInt()))
      is CertificateError ->
        throw CertificateRejectedException(startupResult.certificate)
      is WindowsAuthenticationError ->
        throw startupResult.exception
      // Reaching Initial here is treated as an illegal state; error() throws IllegalStateException
      // with a decoded message.
      Initial ->
        error(decryptString(-835309110 - -(-730 and 0xffff), -835178040 + -(-9208 and 0xffff), 91831530991588L.toInt()))
    }
  }

  /**
   * Only on macOS. view gives each state value its own lifetime, which ends when the state
   * changes, so the wake-up binding lasts only while the state stays Connected.
   */
  private fun attachWireView(wire: RemoteWireImpl) {
    if (SystemInfoRt.isMac) {
      wire.state.view(lifetime) { viewLifetime, state ->
        bindWakeUp(
          viewLifetime,
          state,
        )
      }
    }
  }

  /**
   * Sets up the client side on top of a connected wire. Serializers are registered first, then
   * configuration and frontend type are stored in the application, sessions are created and
   * registered, and finally initializers and listeners run.
   */
  private fun createProtocolSession(
    connection: RemoteWire,
    connectionInfo: HostConnectionInfo,
  ): ClientConnection {
    // A client-side Protocol that uses the wire both as its transport and for its scheduler, bound
    // to the connector lifetime.
    val protocol = Protocol(
      decryptString(2103673500 + (-8432 and 0xffff), -2103673500 + -(-14372 and 0xffff), 121270592856249L.toInt()),
      Serializers(IdeRootMarshallersProvider),
      Identities(IdKind.Client),
      connection.scheduler,
      connection,
      lifetime,
    )

    // Serializers must be registered before any session or frontend initializer uses the protocol;
    // forEachExtensionSafe iterates over every registered registrar extension.
    RdStartUpSerializerRegistrar.EP_NAME.forEachExtensionSafe { registrar ->
      registerSerializers(
        protocol,
        registrar,
      )
    }

    val (hostCapabilities, certificate) = readHostCapabilities(connection)
    // One capability check decides two things: the hostFeatureEnabled flag of the configuration
    // and the flag passed to FrontendType.RemoteDev.
    val hostFeatureSupported = hostCapabilities.supports(1)
    // The resolved configuration is copied with the flag turned on only when the host supports it;
    // otherwise it is used as is.
    val configuration = connectionInfo.configuration.let {
      if (hostFeatureSupported) {
        it.copy(hostFeatureEnabled = true)
      }
      else {
        it
      }
    }

    val application = ApplicationManager.getApplication()
    // Both values go into application user data before the sessions exist, so components
    // registered afterwards can read them.
    application.putUserData(ClientConfig.configurationKey(), configuration)
    application.putUserData(FrontendApplicationInfo.frontendTypeDataKey, FrontendType.RemoteDev(hostFeatureSupported))
    // A disposable nested under the connector lifetime; both the app session and the project
    // session are registered against it.
    val sessionLifetime = lifetime.createNestedDisposable()
    // The cast requires the running application to be an ApplicationImpl; any other type fails
    // here with ClassCastException.
    val appSession = createAppSession(
      ThinClientId.getFakeProtocolId(),
      application as ApplicationImpl,
      protocol,
    )
    // Components are registered before the session is handed to ClientSessionsManager.
    appSession.registerComponents()
    application.service<ClientSessionsManager<ClientAppSession>>().registerSession(sessionLifetime, appSession)

    // The default project session comes from the app session and is registered with its own
    // project's session manager.
    val projectSession = appSession.createDefaultProjectSession()
    projectSession.project.service<ClientSessionsManager<ClientProjectSession>>().registerSession(sessionLifetime, projectSession)

    // The ProtocolSession follows the protocol's lifetime rather than the connector lifetime
    // directly.
    val session = ProtocolSession(
      protocol.lifetime,
      appSession,
      protocol,
      decryptString(2103673500 + (-8430 and 0xffff), -2103673500 + -(-21536 and 0xffff), 121270592856249L.toInt()),
    )

    // Service preloading is launched in the connector lifetime's coroutine scope, so it is bound
    // to that lifetime.
    appSession.preloadServices(lifetime.coroutineScope)

    // Frontend initializers run only after both sessions exist and services have started
    // preloading.
    FrontendProtocolInitializer.EP_NAME.forEachExtensionSafe { initializer ->
      initializeFrontend(
        protocol,
        initializer,
      )
    }

    // Listeners are told about the new app session on the connector lifetime, after all
    // initializers have run.
    application.messageBus.syncPublisher(ClientSessionListener.TOPIC).appSessionInitialized(lifetime, appSession)

    connection.scheduler

    // Tracks pings through the protocol's diagnostics model and the wire's connected property.
    val pingTracker = ProtocolPingTracker(lifetime, protocol.codeWithMeDiagnosticsModel, connection.connected)

    // The returned configuration is the possibly updated copy, and the connectionInfo field holds
    // the host capabilities, not the HostConnectionInfo argument.
    return ClientConnection(
      lifetime = lifetime,
      protocol = protocol,
      session = session,
      configuration = configuration,
      certificate = certificate,
      connectionInfo = hostCapabilities,
      wire = connection,
      pingTracker = pingTracker,
    )
  }

  /**
   * Does nothing when statistics are disabled. Connected counts as a success;
   * WindowsAuthenticationError and ConnectionFailed count as failures; CertificateError and
   * Initial are not reported.
   */
  private fun reportInitialConnection(
    state: ResultListener,
    isUnattended: Boolean,
    clientId: ClientId,
  ) {
    if (!StatisticsSettings.getInstance().isEnabled()) return

    when (state) {
      is Connected ->
        CodeWithMeLifecycleUsagesCollector.CodeWithMeLifecycleLogger.onInitialConnectionSucceeded(isUnattended, clientId)
      is WindowsAuthenticationError,
      is ConnectionFailed,
      ->
        CodeWithMeLifecycleUsagesCollector.CodeWithMeLifecycleLogger.onInitialConnectionFailed(isUnattended, clientId)
      else -> Unit
    }
  }

  /**
   * Holds the public entry point, the shared logger, the two string tables and stateless helpers
   * that take the connector or the wire as arguments.
   */
  companion object {
    /** Connects the client's session to the host of the link, as the user of the parameters. */
    suspend fun connect(parameters: ConnectionParameters): ConnectionResult {
      // The holder's session provides the lifetime the connector lives on.
      val session = ThinClientSessionHolder.session
      val context = ClientContext(parameters.userName)
      // Stored in the global ClientConfig before connecting, so code reached during the connection
      // can read it.
      ClientConfig.context = context
      // The message sink only logs the number of received bytes at debug level.
      val connector = ThinClientConnector(session.lifetime, context) { bytes -> logger.debug("received ${bytes.size} bytes") }
      val connection = connector.connect(ConnectionInfo(parameters.uri))
      // Marking the connector connected and moving the session to ConnectedState are deferred
      // until ConnectionEstablished invokes this callback.
      return ConnectionEstablished(connection) {
        connector.markConnected()
        session.updateConnectionState(ConnectedState)
      }
    }

    /**
     * Filled once when the companion is initialized. decodedStrings caches results at the same
     * indices, so every index from decryptString must be below 36.
     */
    private val encodedStrings: Array<String?> = unpackStrings()
    private val decodedStrings = arrayOfNulls<String>(36)
    private val logger: Logger = Logger.getInstance(Companion::class.java)

    /**
     * Acts only on Connected. It pairs creating the wake-up runnable with running it through
     * runTask, bracketed by the view lifetime of that state.
     */
    private fun bindWakeUp(lifetime: Lifetime, state: ResultListener) {
      if (state is Connected) {
        lifetime.bracketIfAliveEx({ createWakeUpRunnable() }) { runnable ->
          runTask(runnable)
        }
      }
    }

    /**
     * Used as the termination action of the nested lifetime: logs a decoded warning and sets
     * connectedState to true.
     */
    private fun warnAndMarkConnected(connector: ThinClientConnector) {
      logger.warn(decryptString(-510779790 + -(-13618 and 0xffff), -510910860 - -(-698 and 0xffff), 20457440072372L.toInt()))
      connector.connectedState.value = true
    }

    /**
     * Passes the received bytes to the connector's sink.
     */
    private fun forwardBytes(connector: ThinClientConnector, wire: RemoteWireImpl, histories: List<*>, bytes: ByteArray) {
      connector.messageSink.accept(bytes)
    }

    /**
     * Maybe.asNullable yields null when there was no previous state, and a decoded placeholder is
     * logged in its place.
     */
    private fun logStateChange(prevState: Maybe<ResultListener>, state: ResultListener) {
      val previous = prevState.asNullable
        ?: decryptString(-2004060300 - 32214, 2004060300 + (-3119 and 0xffff), 107951712139392L.toInt())
      logger.info(
        decryptString(-2004060300 - 32213, 2004060300 + 32109, 107951712139392L.toInt()) + previous +
        decryptString(-2004060300 - 32220, -2004060300 + -(-27329 and 0xffff), 107951712139392L.toInt()) + state
      )
    }

    /**
     * Any state other than Connected, failures included, is reported to the binder registry as a
     * disconnect of the handle.
     */
    private fun handleStateChange(handle: ConnectionHandle, state: ResultListener) {
      if (state == Connected) {
        ConnectionRegistry.connectionService().binderRegistry.onConnected(handle)
      }
      else {
        ConnectionRegistry.connectionService().binderRegistry.onDisconnected(handle)
      }
    }

    /**
     * The runnable comes from MacUtil.wakeUpNeo, called with a decoded reason string.
     */
    private fun createWakeUpRunnable(): Runnable =
      MacUtil.wakeUpNeo(decryptString(-95025750 + -(-27699 and 0xffff), 95025750 + (-14458 and 0xffff), 98934666752199L.toInt()))

    private fun runTask(runnable: Runnable) {
      runnable.run()
    }

    /**
     * Called once per registrar extension, on the protocol's serializers.
     */
    private fun registerSerializers(protocol: Protocol, registrar: RdStartUpSerializerRegistrar) {
      registrar.register(protocol.serializers)
    }

    /**
     * Called once per initializer extension, after both sessions exist.
     */
    private fun initializeFrontend(protocol: Protocol, initializer: FrontendProtocolInitializer) {
      initializer.initialize(protocol)
    }

    // Fills the packed string table from two length-prefixed segment lists
    private fun unpackStrings(): Array<String?> {
      // Both tables write into one 36-slot array: the first call starts at slot 0, and the second
      // continues at the slot count the first returned.
      val strings = arrayOfNulls<String>(36)
      val count = unpackTable("", 5, 61, strings, 0)
      unpackTable("", 2, 119, strings, count)
      return strings
    }

    /**
     * Reads segments one after another: the first has length firstLength, and each later segment's
     * length is the character right after the previous segment. Example with firstLength 5:
     * characters 0 to 4 form the first string, character 5 holds the next length, and the next
     * string starts at 6. It returns the next free slot of target.
     */
    private fun unpackTable(table: String, firstLength: Int, key: Int, target: Array<String?>, start: Int): Int {
      var count = start
      var length = firstLength
      var offset = -1
      while (true) {
        // offset starts at -1, so the first increment points at 0; on later rounds the increment
        // skips the length character.
        offset++
        val chars = table.substring(offset, offset + length).toCharArray()
        var index = 0
        do {
          // The mask cycles with period 7, so index 7 reuses the mask of index 0, index 8 that of
          // index 1, and so on.
          val mask = when (index % 7) {
            0 -> 47
            1 -> 111
            2 -> 65
            3 -> 58
            4 -> 6
            5 -> 113
            else -> 119
          }
          chars[index] = (chars[index].code xor (key xor mask)).toChar()
          index++
        } while (index < chars.size)
        // Each unpacked segment becomes one interned string in the next slot.
        target[count++] = String(chars).intern()
        offset += length
        // Stops once the offset reaches or passes the end of the table, so the last segment has no
        // trailing length character.
        if (offset >= table.length) return count
        length = table[offset].code
      }
    }

    // Decodes an entry of the packed string table and caches the result
    private fun decryptString(id: Int, key: Int, seed: Int): String {
      // Only the low 16 bits of the mixed value are kept as the table index.
      val index = (id xor seed xor 0xffff8104.toInt()) and 0xffff
      // Cache hit: each entry is decoded only once and then served from decodedStrings.
      decodedStrings[index]?.let { return it }
      val chars = encodedStrings[index]!!.toCharArray()
      // The starting shift comes from passing the low byte of the entry's first character through
      // substitute.
      val shift = substitute(chars[0].code and 0xff)
      val mixed = key xor seed
      // Even and odd positions each get their own key byte, taken from the low and the second byte
      // of key xor seed. A negative difference is wrapped into 0..255, for example 10 minus 20
      // gives -10, which becomes 246.
      var evenKey = (mixed and 0xff) - shift
      if (evenKey < 0) {
        evenKey += 256
      }
      var oddKey = ((mixed and 0xffff) ushr 8) - shift
      if (oddKey < 0) {
        oddKey += 256
      }
      // After each character, the key of its parity is rotated right by 3 within 8 bits and mixed
      // with the decoded character. For example, key 1 rotates to 32. Each output therefore
      // depends on the previous decoded character of the same parity.
      for (i in chars.indices) {
        if (i % 2 == 0) {
          chars[i] = (chars[i].code xor evenKey).toChar()
          evenKey = (((evenKey ushr 3) or (evenKey shl 5)) xor chars[i].code) and 0xff
        }
        else {
          chars[i] = (chars[i].code xor oddKey).toChar()
          oddKey = (((oddKey ushr 3) or (oddKey shl 5)) xor chars[i].code) and 0xff
        }
      }
      // The decoded string is interned and stored, so later calls with the same index return the
      // cached copy.
      val decoded = String(chars).intern()
      decodedStrings[index] = decoded
      return decoded
    }

    /**
     * Maps 0 through 254 through the table, and any other value to the else branch; since the
     * caller masks to 0..255, that branch covers only 255.
     */
    private fun substitute(value: Int): Int = when (value) {
      0 -> 245; 1 -> 96; 2 -> 141; 3 -> 218; 4 -> 51; 5 -> 220; 6 -> 247; 7 -> 213
      8 -> 184; 9 -> 53; 10 -> 32; 11 -> 119; 12 -> 122; 13 -> 89; 14 -> 38; 15 -> 222
      16 -> 2; 17 -> 33; 18 -> 6; 19 -> 246; 20 -> 39; 21 -> 103; 22 -> 41; 23 -> 157
      24 -> 180; 25 -> 133; 26 -> 204; 27 -> 205; 28 -> 22; 29 -> 30; 30 -> 172; 31 -> 171
      32 -> 9; 33 -> 174; 34 -> 8; 35 -> 251; 36 -> 191; 37 -> 66; 38 -> 34; 39 -> 140
      40 -> 148; 41 -> 23; 42 -> 161; 43 -> 118; 44 -> 178; 45 -> 69; 46 -> 104; 47 -> 152
      48 -> 211; 49 -> 194; 50 -> 68; 51 -> 219; 52 -> 76; 53 -> 28; 54 -> 13; 55 -> 20
      56 -> 166; 57 -> 79; 58 -> 55; 59 -> 101; 60 -> 201; 61 -> 153; 62 -> 18; 63 -> 189
      64 -> 111; 65 -> 237; 66 -> 37; 67 -> 244; 68 -> 170; 69 -> 128; 70 -> 90; 71 -> 202
      72 -> 255; 73 -> 5; 74 -> 136; 75 -> 253; 76 -> 87; 77 -> 59; 78 -> 130; 79 -> 52
      80 -> 36; 81 -> 145; 82 -> 121; 83 -> 100; 84 -> 208; 85 -> 173; 86 -> 129; 87 -> 95
      88 -> 92; 89 -> 158; 90 -> 46; 91 -> 164; 92 -> 21; 93 -> 49; 94 -> 115; 95 -> 215
      96 -> 117; 97 -> 1; 98 -> 169; 99 -> 159; 100 -> 209; 101 -> 82; 102 -> 226; 103 -> 24
      104 -> 102; 105 -> 167; 106 -> 224; 107 -> 108; 108 -> 176; 109 -> 75; 110 -> 139; 111 -> 238
      112 -> 232; 113 -> 42; 114 -> 154; 115 -> 156; 116 -> 230; 117 -> 179; 118 -> 113; 119 -> 65
      120 -> 132; 121 -> 223; 122 -> 125; 123 -> 74; 124 -> 43; 125 -> 16; 126 -> 175; 127 -> 77
      128 -> 64; 129 -> 240; 130 -> 19; 131 -> 177; 132 -> 50; 133 -> 138; 134 -> 105; 135 -> 62
      136 -> 80; 137 -> 126; 138 -> 72; 139 -> 131; 140 -> 212; 141 -> 124; 142 -> 186; 143 -> 225
      144 -> 160; 145 -> 221; 146 -> 252; 147 -> 198; 148 -> 112; 149 -> 151; 150 -> 207; 151 -> 216
      152 -> 57; 153 -> 99; 154 -> 116; 155 -> 168; 156 -> 114; 157 -> 110; 158 -> 7; 159 -> 61
      160 -> 217; 161 -> 181; 162 -> 155; 163 -> 249; 164 -> 27; 165 -> 84; 166 -> 63; 167 -> 81
      168 -> 12; 169 -> 35; 170 -> 29; 171 -> 3; 172 -> 163; 173 -> 47; 174 -> 233; 175 -> 71
      176 -> 182; 177 -> 44; 178 -> 127; 179 -> 135; 180 -> 234; 181 -> 197; 182 -> 98; 183 -> 109
      184 -> 229; 185 -> 149; 186 -> 187; 187 -> 142; 188 -> 210; 189 -> 162; 190 -> 88; 191 -> 70
      192 -> 250; 193 -> 83; 194 -> 227; 195 -> 190; 196 -> 143; 197 -> 56; 198 -> 106; 199 -> 123
      200 -> 93; 201 -> 11; 202 -> 192; 203 -> 183; 204 -> 243; 205 -> 206; 206 -> 248; 207 -> 228
      208 -> 14; 209 -> 120; 210 -> 203; 211 -> 195; 212 -> 73; 213 -> 86; 214 -> 85; 215 -> 58
      216 -> 94; 217 -> 235; 218 -> 188; 219 -> 214; 220 -> 45; 221 -> 196; 222 -> 200; 223 -> 4
      224 -> 193; 225 -> 10; 226 -> 231; 227 -> 185; 228 -> 236; 229 -> 150; 230 -> 199; 231 -> 17
      232 -> 254; 233 -> 67; 234 -> 242; 235 -> 241; 236 -> 26; 237 -> 48; 238 -> 40; 239 -> 97
      240 -> 15; 241 -> 78; 242 -> 146; 243 -> 165; 244 -> 107; 245 -> 239; 246 -> 60; 247 -> 137
      248 -> 144; 249 -> 91; 250 -> 25; 251 -> 147; 252 -> 31; 253 -> 0; 254 -> 134; else -> 54
    }
  }
}
