/*
 * Reassembles framed messages from a byte stream that may arrive in arbitrary chunks, and builds
 * frames of the same layout for sending. processData appends each chunk to a fixed 1 MB ByteBuffer
 * that stays in write mode between calls. parseAvailableMessages then flips the buffer, scans it
 * for frames with a valid BCD length, ETX and XOR LRC, and compacts away the consumed bytes. Only
 * then does it deliver each decoded payload's type tag and content to the listener. pack produces
 * the reverse layout, and after release the parser ignores further input.
 */
package com.selveto.hyperterminal.transport.utils;

import android.util.Pair;

import com.selveto.hyperterminal.transport.common.ChannelDataType;
import com.selveto.nexo.base.utils.BytesUtils;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import timber.log.Timber;

/**
 * 命令流解析器
 *
 * 1. 正常计算并校验 LRC。
 * 2. 剥离 STX、3 字节 BCD 长度头、ETX 以及 LRC 校验位。
 * 3. 仅将数据区 (Payload) 解析出的类型和内容交给上层业务逻辑。
 * 4. 帧结构：[STX] [Len 3位] [DATA] [ETX] [LRC]
 */
public class CommandStreamParser {

    // --------------------- 物理协议头 ---------------------
    private static final byte STX = 0x02;
    private static final byte ETX = 0x03;
    /**
     * Capacity of the reassembly buffer; when held plus incoming bytes exceed it, the oldest held
     * bytes are dropped first.
     */
    private static final int MAX_BUFFER_SIZE = 1024 * 1024; // 1MB
    private static final String PREFIX_MESSAGE_TYPE = "/*";
    private static final String SUFFIX_MESSAGE_TYPE = "*/";

    // 最小帧结构要求：STX(1) + LenBCD(3) + ETX(1) + LRC(1) = 6 bytes
    private static final int MIN_FRAME_SIZE = 6;

    /**
     * Kept in write mode between calls, so its position equals the number of held, not yet parsed
     * bytes; it is null after release.
     */
    private ByteBuffer buffer;
    private String deviceId;
    private BcdMessageListener listener;

    /**
     * Receives one call per valid frame, with the channel type built from the payload's tag and
     * the deviceId given at construction, which may be null.
     */
    public interface BcdMessageListener {
        void onMessageReceived(ChannelDataType dataType,String deviceId, String message);
    }

    public CommandStreamParser(String deviceId, BcdMessageListener listener) {
        this.buffer = ByteBuffer.allocate(MAX_BUFFER_SIZE);
        this.deviceId = deviceId;
        this.listener = listener;
    }

    public CommandStreamParser() {
        this(null, null);
    }

    public CommandStreamParser(BcdMessageListener listener) {
        this(null, listener);
    }

    /**
     * The callbacks run on the calling thread while it still holds this parser's monitor, because
     * parseAvailableMessages is called from inside this synchronized method.
     */
    public synchronized void processData(byte[] data) {
        if (this.buffer == null || data == null || data.length == 0) return;
        mergeBuffer(data);
        parseAvailableMessages();
    }

    private synchronized void mergeBuffer(byte[] newData) {
        Timber.v("-------------->processData: newData=%s", BytesUtils.bytesToHex(newData));
        if (this.buffer == null || newData == null || newData.length == 0) return;
        int newLen = newData.length;
        int currentPos = this.buffer.position();

        // A single chunk of at least capacity size replaces everything held; only its last
        // MAX_BUFFER_SIZE bytes survive. For example, a 1,200,000-byte chunk keeps bytes from
        // offset 151,424 onward.
        if (newLen >= MAX_BUFFER_SIZE) {
            this.buffer.clear();
            this.buffer.put(newData, newLen - MAX_BUFFER_SIZE, MAX_BUFFER_SIZE);
            logBufferState("-------------->after truncate", this.buffer);
            return;
        }

        // Overflow case: just enough of the oldest held bytes are discarded to fit the new chunk.
        // For example, 1,048,000 held plus 1,000 new gives overflow 424, so held bytes from 424
        // onward are kept and the buffer ends exactly full.
        if (currentPos + newLen > MAX_BUFFER_SIZE) {
            int overflow = (currentPos + newLen) - MAX_BUFFER_SIZE;
            byte[] heldBytes = new byte[currentPos];
            this.buffer.flip();
            this.buffer.get(heldBytes, 0, currentPos);
            this.buffer.clear();
            int keepStart = Math.min(overflow, heldBytes.length);
            int keepLen = heldBytes.length - keepStart;
            if (keepLen > 0) this.buffer.put(heldBytes, keepStart, keepLen);
            this.buffer.put(newData);
            logBufferState("-------------->after overflow merge", this.buffer);
            return;
        }
        // Normal case: the chunk fits after the held bytes.
        this.buffer.put(newData);
    }

    /**
     * Reads bytes 0 to position by absolute positioning and restores the position, so the buffer's
     * write state is unchanged; dataLen in the log is the hex string length, twice the byte count.
     */
    private void logBufferState(String tag, ByteBuffer buf) {
        if (buf == null) return;
        int pos = buf.position();
        int lim = buf.limit();
        int cap = buf.capacity();
        byte[] bytes = new byte[pos];
        int oldPos = buf.position();
        buf.position(0);
        buf.get(bytes, 0, pos);
        buf.position(oldPos);
        Timber.v("--------------------logBufferState[%s] pos=%d lim=%d cap=%d dataLen=%s data=%s",
                tag, pos, lim, cap, BytesUtils.bytesToHex(bytes).length(), BytesUtils.bytesToHex(bytes));
    }


    private synchronized void parseAvailableMessages() {
        if (this.buffer == null) return;

        // flip() -> 切换到读模式 (limit=position, position=0)
        this.buffer.flip();

        // 此时 pos 通常是 0 (flip后默认)，但为了稳健我们还是获取一下
        int index = this.buffer.position();
        // After flip, limit is the count of held bytes and index walks from 0 toward it.
        int limit = this.buffer.limit();

        // 临时记录解析出的数据列表，而不是马上回调
        List<Pair<String, String>> parsedMessages = new ArrayList<>();

        // 解析循环
        while (index <= limit - 1) {
            int remaining = limit - index;

            // 0. 完整性检查
            if (remaining < MIN_FRAME_SIZE) {
                // Fewer than six bytes cannot hold even an empty frame, so the tail, including any
                // STX in it, is kept for the next call.
                break; // 数据不足，退出循环，等待更多数据
            }

            // 1. 找 STX
            byte b = this.buffer.get(index);
            // Bytes before an STX are skipped one at a time and are removed by the later compact.
            if (b != STX) {
                index++;
                continue;
            }

            // --- 命中 STX ---
            if (remaining < 4) break; // 连长度都读不全，等待

            // The three bytes after STX carry the payload length as six BCD digits.
            byte lenHigh = this.buffer.get(index + 1);
            byte lenMid = this.buffer.get(index + 2);
            byte lenLow = this.buffer.get(index + 3);

            int dataLength;
            try {
                dataLength = parseBcdLength(lenHigh, lenMid, lenLow);
            } catch (InvalidBcdException e) {
                // 长度位不合法，可能是乱码里的 02，跳过
                Timber.w(e, "Invalid BCD length at index %d, skip STX", index);
                // Advancing by one lets a real STX inside the rejected region still be found.
                index++;
                continue;
            }

            // 2. 简单合理性防护
            // 允许 0 字节包 (心跳)，长度须非负且不超过 6 位 BCD 上限
            if (dataLength < 0 || dataLength > 999999) {
                Timber.w("Unreasonable dataLength %d at index %d, skip STX", dataLength, index);
                index += 1;
                continue;
            }

            // 3. 计算理论总长度
            // 结构: STX | LEN(3) | Data(N) | ETX | LRC
            // 总长 = 1 + 3 + N + 1 + 1 = N + 6
            long totalLengthLong = dataLength + 4L + 1L + 1L;
            if (totalLengthLong > Integer.MAX_VALUE) {
                Timber.w("Frame length overflow at index %d: dataLength=%d", index, dataLength);
                index += 1;
                continue;
            }

            int totalLength = (int) totalLengthLong; // STX + BCD_LEN(3) + DATA + ETX + LRC

            // index stays on this STX, so the partial frame from here on survives compact and is
            // retried once more data arrives.
            if (remaining < totalLength) {
                // 数据不足以组成一个完整帧，跳出循环等待更多数据
                // 为了防止截断真包，必须等
                break;
            }

            // 4. 检查 ETX
            // ETX 位置 = index(STX) + 1 + 3(LEN) + dataLength(DATA)
            int etxPos = index + 1 + 3 + dataLength;
            byte etx = this.buffer.get(etxPos);

            if (etx != ETX) {
                Timber.w("ETX mismatch at expected pos %d: found %02X, skip STX at %d", etxPos, etx, index);
                index += 1;
                continue;
            }

            // 5. 校验 LRC
            int lrcPos = etxPos + 1;
            // LRC 计算范围：从 LenBCD 开始 (index + 1) 到 ETX (etxPos)
            byte calcLrc = calculateLrc(index + 1, etxPos);
            byte recvLrc = this.buffer.get(lrcPos);

            if (calcLrc != recvLrc) {
                Timber.w("LRC mismatch at index %d: calc=%02X recv=%02X, skip STX", index, calcLrc, recvLrc);
                index += 1;
                continue;
            }

            // --- 6. 提取有效载荷 (Extract Payload) ---
            int dataStart = index + 1 + 3; // Skip STX, Len(3)
            // A zero-length payload gives an empty array, which becomes an empty string with a
            // null type.
            byte[] payload = new byte[dataLength];

            if (dataLength > 0) {
                // 按绝对位置逐字节拷贝，不改变 buffer 的 position
                for (int k = 0; k < dataLength; k++) {
                    payload[k] = this.buffer.get(dataStart + k);
                }
            }
            // 如果 dataLength == 0, payload 为空数组

            // 处理业务转换
            String content = new String(payload, StandardCharsets.UTF_8);
            Pair<String, String> result = extractMsgTypeFromData(content);
            // Results are only collected here, so every callback runs after compact, when the
            // buffer is back in write mode and a reentrant processData from the listener sees
            // consistent state.
            parsedMessages.add(result);
            Timber.d("Parsed message at idx %d -> type:[%s], dataLen:%d", index, result.first, payload.length);

            // 7. 消费完成，下一个读取位置是 LRC 之后，即完整包的末尾
            index += totalLength;
        }

        // 防止 index 越界
        if (index < 0) index = 0;
        if (index > limit) index = limit;

        // compact 清理已经消费的数据
        this.buffer.position(index);
        // compact moves the bytes from index to limit to the front and sets position to their
        // count. For example, limit 20 and index 11 leave 9 bytes with position 9.
        this.buffer.compact();

        // 统一回调
        BcdMessageListener currentListener = listener;
        // The listener is read once into a local, and each callback has its own try/catch, so one
        // throwing listener call does not stop delivery of the remaining messages.
        if (currentListener != null) {
            for (Pair<String, String> pair : parsedMessages) {
                try {
                    currentListener.onMessageReceived(ChannelDataType.fromTypeStr(pair.first), deviceId, pair.second);
                } catch (Exception e) {
                    Timber.e(e, "Listener callback threw");
                }
            }
        }
    }

    // --- 工具方法区 ---

    private static class InvalidBcdException extends Exception {
        public InvalidBcdException(String message) {
            super(message);
        }
    }

    /**
     * 解析3字节BCD码长度
     * 范围：0 - 999999
     */
    public int parseBcdLength(byte lenHigh, byte lenMid, byte lenLow) throws InvalidBcdException {
        // 1. 严格校验每个字节的高4位和低4位是否均为合法BCD值(0-9)
        if (!isValidBcdDigit((byte) ((lenHigh & 0xF0) >> 4)) || !isValidBcdDigit((byte) (lenHigh & 0x0F)) ||
                !isValidBcdDigit((byte) ((lenMid & 0xF0) >> 4)) || !isValidBcdDigit((byte) (lenMid & 0x0F)) ||
                !isValidBcdDigit((byte) ((lenLow & 0xF0) >> 4)) || !isValidBcdDigit((byte) (lenLow & 0x0F))) {
            // Any nibble above 9 rejects the whole field, which the caller treats as a stray 0x02
            // byte.
            Timber.e("----------Invalid BCD format");
            throw new InvalidBcdException("Invalid BCD format");
        }

        // 2. 按位权累加：lenHigh [十万][万]，lenMid [千][百]，lenLow [十][个]
        int length = 0;
        // Digits are weighted from the high nibble of the first byte down, so bytes 01 23 45 give
        // 12345.
        length += ((lenHigh & 0xF0) >> 4) * 100000;
        length += (lenHigh & 0x0F) * 10000;
        length += ((lenMid & 0xF0) >> 4) * 1000;
        length += (lenMid & 0x0F) * 100;
        length += ((lenLow & 0xF0) >> 4) * 10;
        length += (lenLow & 0x0F);

        return length;
    }

    // --- 重载方法 (兼容 2字节) ---
    public int parseBcdLength(byte lenHigh, byte lenLow) throws InvalidBcdException {
        // Four-digit form: bytes 12 34 give 1234, with the same nibble validation.
        if (!isValidBcdDigit((byte) ((lenHigh & 0xF0) >> 4)) || !isValidBcdDigit((byte) (lenHigh & 0x0F)) ||
                !isValidBcdDigit((byte) ((lenLow & 0xF0) >> 4)) || !isValidBcdDigit((byte) (lenLow & 0x0F))) {
            throw new InvalidBcdException("Invalid BCD format");
        }

        int length = 0;
        length += ((lenHigh & 0xF0) >> 4) * 1000;
        length += (lenHigh & 0x0F) * 100;
        length += ((lenLow & 0xF0) >> 4) * 10;
        length += (lenLow & 0x0F);
        return length;
    }

    /**
     * 判断字节是否为有效的BCD数字(0-9)
     */
    private boolean isValidBcdDigit(byte bcdDigit) {
        // Callers pass nibbles already masked to 0..15, so only the values 10 to 15 fail.
        return bcdDigit >= 0 && bcdDigit <= 9;
    }

    /**
     * XORs the buffer bytes from startIndex to endIndex inclusive using absolute gets, so the
     * buffer's position is not moved.
     */
    private byte calculateLrc(int startIndex, int endIndex) {
        byte lrc = 0;
        if (buffer == null) return lrc;
        for (int i = startIndex; i <= endIndex; i++) {
            lrc ^= buffer.get(i);
        }
        return lrc;
    }

    /**
     * 2 + 10 + 2 = 14 characters, so only a tag of at most 10 characters is recognised.
     */
    private static final int MESSAGE_TYPE_PART_MAX_LENGTH = PREFIX_MESSAGE_TYPE.length() + 10 + SUFFIX_MESSAGE_TYPE.length();

    /**
     * 从字符串中提取消息类型和实际内容
     */
    private Pair<String, String> extractMsgTypeFromData(String data) {
        // An empty payload, such as a zero-length frame, yields a null type and the empty string
        // unchanged.
        if (data == null || data.isEmpty()) return new Pair<>(null, data);

        // 先应用 /*指令域*/ 这样形式的类型提取方式规则（如传按键数据时 /*RK*/{"keyType":"pwd","content":"1234"}，这种提取方式用在非按键数据上也可以）
        if (data.startsWith(PREFIX_MESSAGE_TYPE)) {
            String channelPrefixDetect = data;
            if (data.length() > MESSAGE_TYPE_PART_MAX_LENGTH) {
                channelPrefixDetect = data.substring(0, MESSAGE_TYPE_PART_MAX_LENGTH);
            }
            int index = channelPrefixDetect.indexOf(SUFFIX_MESSAGE_TYPE, PREFIX_MESSAGE_TYPE.length());
            if (index != -1) {
                String type = channelPrefixDetect.substring(PREFIX_MESSAGE_TYPE.length(), index);
                return new Pair<>(type, data.substring(index + SUFFIX_MESSAGE_TYPE.length()));
            }
        }

        // 再尝试从 JSON 中提取 contentType 字段（兼容性）
        String contentType = extractContentTypeFromJson(data);
        if (contentType != null) {
             return new Pair<>(contentType, data);
        }

        return new Pair<>(null, data);
    }

    /**
     * 从 JSON 片段中提取 contentType 字段值（简单字符串查找，不依赖 JSON 库）
     * 仅在 data 以 '{' 开头时使用。
     */
    private String extractContentTypeFromJson(String json) {
        if (json == null || json.isEmpty()) return null;
        if (!json.startsWith("{")) return null;

        // Uses the first occurrence of the key anywhere in the text, even inside nested objects.
        final String key = "\"contentType\"";
        int keyIndex = json.indexOf(key);
        if (keyIndex == -1) return null;

        int colonIndex = json.indexOf(':', keyIndex + key.length());
        if (colonIndex == -1) return null;

        // 跳过空格
        int i = colonIndex + 1;
        while (i < json.length() && Character.isWhitespace(json.charAt(i))) i++;
        // The value must be a quoted string after optional whitespace; {"contentType": "A"} gives
        // A, while a number or null gives no type.
        if (i >= json.length() || json.charAt(i) != '"') return null;

        int end = json.indexOf('"', i + 1);
        if (end == -1) return null;
        return json.substring(i + 1, end);
    }

    public byte[] pack(ChannelDataType dataType, String dataInString) {
        return pack(dataInString);
    }

    public byte[] pack(String dataInString) {
        // A null string is packed as an empty payload, giving a six-byte frame.
        if (dataInString == null) dataInString = "";
        return pack(dataInString.getBytes(StandardCharsets.UTF_8));
    }

    /**
     * 打包数据为物理帧：[STX] [3位BCD长度] [数据] [ETX] [LRC]
     */
    public byte[] pack(byte[] data) {
        if (data == null) data = new byte[0];
        byte[] start = {STX};
        // The length field counts the UTF-8 bytes of the payload, not its characters.
        byte[] dataLen = encodeBcdLength(data.length);
        byte[] end = {ETX};

        // 计算 LRC：范围是 Length + Data + ETX
        int lrcContentLen = dataLen.length + data.length + end.length;
        byte[] calcData = new byte[lrcContentLen];
        int destPos = 0;
        System.arraycopy(dataLen, 0, calcData, destPos, dataLen.length);
        destPos += dataLen.length;
        System.arraycopy(data, 0, calcData, destPos, data.length);
        destPos += data.length;
        System.arraycopy(end, 0, calcData, destPos, end.length);

        // Example: an empty payload gives LRC 00^00^00^03 = 03, so the frame is 02 00 00 00 03 03.
        byte lrc = calculateLrc(calcData);

        // 组帧
        int totalLen = start.length + dataLen.length + data.length + end.length + 1; // +1 for LRC
        byte[] responseData = new byte[totalLen];

        destPos = 0;
        System.arraycopy(start, 0, responseData, destPos, start.length);
        destPos += start.length;
        System.arraycopy(dataLen, 0, responseData, destPos, dataLen.length);
        destPos += dataLen.length;
        System.arraycopy(data, 0, responseData, destPos, data.length);
        destPos += data.length;
        System.arraycopy(end, 0, responseData, destPos, end.length);
        destPos += end.length;
        responseData[destPos] = lrc;

        return responseData;
    }

    /**
     * 3字节 BCD 编码长度，最大 999999
     */
    private byte[] encodeBcdLength(int length) {
        if (length < 0) length = 0;
        // Negative lengths become 0, and lengths above 999999 are written as 999999. For example,
        // 1234 formats to "001234" and encodes as 00 12 34.
        String s = String.format(Locale.ROOT, "%06d", length > 999999 ? 999999 : length);
        byte[] bcd = new byte[3];
        for (int i = 0; i < 3; i++) {
            int high = s.charAt(i * 2) - '0';
            int low = s.charAt(i * 2 + 1) - '0';
            // Each pair of decimal characters becomes one byte, with the first digit in the high
            // nibble.
            bcd[i] = (byte) ((high << 4) | (low & 0x0F));
        }
        return bcd;
    }

    /**
     * Used by pack only; returns 0 for empty input, the same as XOR over nothing.
     */
    private byte calculateLrc(byte[] bytes) {
        byte lrc = 0;
        if (bytes == null || bytes.length == 0) return lrc;
        for (int i = 0; i < bytes.length; i++) {
            lrc ^= bytes[i];
        }
        return lrc;
    }

    /**
     * After this, processData returns at once because the buffer is null. pack keeps working,
     * since neither it nor its helpers read the buffer.
     */
    public synchronized void release() {
        if (buffer != null) {
            buffer.clear();
            buffer = null;
        }
        listener = null;
        deviceId = null;
        Timber.d("CommandStreamParser released");
    }
}
