/*
 * Writes a reply to the client socket that sent the request. In pass-through mode the raw bytes
 * are sent as they are. Otherwise a newline is added to the end to mark where the message stops.
 * It can also close the socket after a delay once the reply has been written.
 */
package com.selveto.hyperterminal.transport.lan;

import com.blankj.utilcode.util.ArrayUtils;
import com.selveto.hyperterminal.transport.base.BaseChannelRespSender;
import com.selveto.hyperterminal.transport.common.ChannelDataType;
import com.selveto.hyperterminal.transport.common.TransportSettings;
import com.selveto.nexo.base.thread.ThreadManager;

import java.io.IOException;
import java.net.Socket;

public class TcpRespSender extends BaseChannelRespSender.BlockAfterEnd {
    /**
     * The newline appended after each reply outside pass-through mode. For example, the bytes "OK"
     * are sent as "OK\n".
     */
    private static final byte[] END_BYTES = new byte[]{'\n'};
    private Socket socket;

    public TcpRespSender(Socket socket) {
        this.socket = socket;
    }

    @Override
    protected boolean doSendResp(ChannelDataType packageType, String resultString, byte[] resultBytes, boolean connectClosed) {
        boolean isSuccess = false;
        try {
            byte[] bytes2Write;
            if (TransportSettings.passThroughEnable().get()) {
                bytes2Write = resultBytes;
            } else {
                // Adds the newline to the end of the reply bytes.
                bytes2Write = ArrayUtils.add(resultBytes, END_BYTES);
            }

            socket.getOutputStream().write(bytes2Write);
            isSuccess = true;
        } catch (IOException exception) {
            exception.printStackTrace();
        }
        if (connectClosed) {
            // The close runs on another thread after 3000 ms, which gives the peer time to read
            // the reply. The return value reflects only the write, not the close.
            ThreadManager.execute(() -> {
                try {
                    Thread.sleep(3000);
                    socket.close();
                } catch (IOException | InterruptedException exception) {
                    exception.printStackTrace();
                }
            });

        }
        return isSuccess;
    }
}
