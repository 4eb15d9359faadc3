/*
 * Scans a list of LAN addresses on one port by opening TCP connections in coroutines, sending a
 * one-line handshake and passing the reply line to DiscoverHandshakeHandler. doScan splits the
 * addresses into groups and runs each group in its own async block, trying the addresses within a
 * group one after another, then waits for every group. establishSocketConnection chooses the
 * handshake for each address through determineHandshakeMessage, which reads the stored terminal
 * record and the shared ipParams map. Blank replies add entries to that map. stopAllScan cancels
 * the shared scope and replaces it so that later scans can still launch.
 */
package com.selveto.hyperterminal.transport.lan.discover.scanner

import com.selveto.hyperterminal.data.HyperTerminalDatabase
import com.selveto.hyperterminal.data.terminal.DiscoveredTerminal
import com.selveto.hyperterminal.services.remote.DiscoverHandshakeHandler
import com.selveto.hyperterminal.services.remote.bean.DiscoverHandshakeBean
import com.selveto.nexo.base.utils.functions.FunctionVoid1
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.cancel
import kotlinx.coroutines.withContext
import timber.log.Timber
import java.io.BufferedReader
import java.io.InputStreamReader
import java.io.OutputStreamWriter
import java.net.InetSocketAddress
import java.net.Socket
import java.util.Collections
import kotlin.text.Charsets

/**
 * 基于协程的LAN扫描器
 */
object LanCoroutineScanner : BaseLanScanner() {

    /**
     * Controls parallelism for normal scans: for example, 10 addresses become chunks of 4, 4 and
     * 2, so three coroutines run at once.
     */
    private val SCANNER_GROUP_SIZE = 4

    /**
     * Declared var because stopAllScan swaps in a fresh scope, since a cancelled scope cannot
     * start new coroutines.
     */
    private var coroutineScope = CoroutineScope(Dispatchers.IO)



    // 记录握手回包为空（老版本）的终端IP
    // 用于没有保存在数据库中的终端选择握手消息
    private val ipParams = Collections.synchronizedMap(mutableMapOf<String, String>())

    override fun getName(): String = "coroutine"

    override fun doScan(localIp: String, ips: ArrayList<String>, port: Int, isHotTerminals: Boolean, onSuccess: FunctionVoid1<String>, onFailed: FunctionVoid1<String>) {

        val startTime = System.currentTimeMillis()

        // Hot-terminal mode puts each address in its own list, so every address gets its own
        // coroutine and is probed in parallel.
        val tempIps = if (isHotTerminals){
            ips.map {
                arrayListOf(it)
            }
        } else {
            ips.chunked(SCANNER_GROUP_SIZE).map { it.toMutableList() }.toMutableList()
        }

        // The same value limits both the connect and the later reply read.
        val timeout = (if (isHotTerminals) getTimeoutHotTerminal() else getTimeout()).toInt()

        val handShakeMsg = DiscoverHandshakeBean.newBeanOnLanWithSelfInfo(localIp, true, false).toJSONString(true) + "\n"
        // Built per scan with its own localIp. It differs from the new message only by the
        // toJSONString flag.
        val oldHandShakeMsg = DiscoverHandshakeBean.newBeanOnLanWithSelfInfo(localIp, true, false).toJSONString(false) + "\n"
        // 异步调用
        coroutineScope.async {
            withContext(Dispatchers.IO) {
                // If any exception escapes a group, awaitAll rethrows it and result becomes null,
                // so the scan logs no finish time and makes no onFailed calls.
                val result = runCatching {
                    tempIps.map { templist->
                        async {
                            templist.map { ip ->
                                // 建立连接
                                establishSocketConnection(localIp, ip, port, isHotTerminals, timeout, onSuccess, handShakeMsg, oldHandShakeMsg)
                            }
                        }
                    }.awaitAll()
                }.getOrNull()
                if (result != null) {
                    // One Pair(ip, success) per scanned address, in group order.
                    val map = result.flatten()

                    val endTime = System.currentTimeMillis()
                    Timber.i("scan finish: ${endTime - startTime}")

                    if (isHotTerminals){ // 只有热点模式下，才需要后续处理失败结果
                        val failedList = map.filter { !it.second }

                        // Each address whose pair reports false is passed to onFailed once.
                        failedList.forEach { onFailed(it.first) }
                    }
                }
            }
        }
    }

    /**
     * Returns true only after the reply line has been read and handled. Any exception during
     * connect, write, read or handling yields false. In both cases use closes the socket.
     */
    fun establishSocketConnection(localIp: String, ip: String, port: Int, isHotTerminals: Boolean, timeout: Int, onSuccess: FunctionVoid1<String>, handShakeMsg: String, oldHandShakeMsg: String): Pair<String, Boolean> {

        return Socket().use { socket ->
            try {
                socket.connect(InetSocketAddress(ip, port), timeout)
                // After connecting, a silent peer can block the read for up to the scan timeout.
                socket.soTimeout = timeout

                Timber.i("connect[$ip]: success!")

                if (isHotTerminals){ // 只有热点模式，才需要在连接成功时，回调处理
                    // This runs before the handshake, so an address can receive onSuccess and
                    // still be passed to onFailed later if the exchange then throws.
                    onSuccess(ip)
                }

                val out = socket.getOutputStream()
                val writer = OutputStreamWriter(out, Charsets.UTF_8)
                // The database is queried once per address, on the IO thread that runs the group.
                val dis = HyperTerminalDatabase.getInstance().discoveredTerminalDao().getDiscoveredTerminalByAddress(ip)
                val msgNeedSend = this@LanCoroutineScanner.determineHandshakeMessage(dis, ip, handShakeMsg, oldHandShakeMsg)

                writer.write(msgNeedSend)
                writer.flush()


                val input = socket.getInputStream()
                val reader = BufferedReader(InputStreamReader(input, Charsets.UTF_8))

                // 从输入流读取一行数据，如果为空，认为是老版本，走老版本逻辑
                val data = reader.readLine()
                // A null reply (stream closed) or a blank line marks the address. Later scans then
                // send the old message to it while it has no stored record.
                if (data.isNullOrBlank()) {
                    this@LanCoroutineScanner.ipParams[ip] = "oldVersion"
                }

                // 处理回包
                DiscoverHandshakeHandler().doHandle(data, 0, localIp)

                return Pair(ip, true)
            } catch (e: Exception) {
                // 连接或握手失败，视为该IP扫描失败
            }

            return Pair(ip, false)
        }

    }


    /**
     * 确定发送的握手消息
     *
     * 1. 数据库中有该终端时，协议版本不为空且不是`1.0.01`，使用老版本握手消息，否则使用新版本握手消息
     * 2. 数据库中没有该终端时，若本地缓存中记录为老版本，使用老版本握手消息
     * 3. 其余情况使用新版本握手消息
     */
    private fun determineHandshakeMessage(
        discoveredTerminal: DiscoveredTerminal?,
        ip: String,
        newVersionMsg: String,
        oldVersionMsg: String,
    ): String {

        // A stored record with version "1.0.01" or no version gets the new message, and any other
        // non-null version gets the old one.
        return if (discoveredTerminal != null) {
            if (discoveredTerminal.protocolVersion != null) {
                if (discoveredTerminal.protocolVersion != "1.0.01") {
                    oldVersionMsg
                }else{
                    newVersionMsg
                }
            } else {
                newVersionMsg
            }
        } else {
            // ipParams is consulted only when the database has no record for the address.
            if (ipParams.containsKey(ip)) {
                oldVersionMsg
            } else {
                newVersionMsg
            }
        }
    }


    /**
     * Running scans are cancelled through their scope, and the replacement lets the next doScan
     * proceed.
     */
    override fun stopAllScan() {
        coroutineScope.cancel()
        coroutineScope = CoroutineScope(Dispatchers.IO)
    }

}
