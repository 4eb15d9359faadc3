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
 * 固定帧格式（五段）：STX + Length Field (3 bytes, BCD) + Data + ETX + LRC
 * - STX (0x02) 1 byte
 * - Length Field: 3 bytes BCD（6 位十进制），真实数据长度 (0..999999)
 * - Data: dataLength bytes
 * - ETX (0x03) 1 byte
 * - LRC: 1 byte，对从 Length Field 到 ETX 的所有字节（由本实现完成计算与校验）
 * <p>
 * 消息类型提取（约定格式： / * <TYPE> * / {body...}）
 */
public class CommandStreamParserBak {

    private static final String PREFIX_MESSAGE_TYPE = "/*";
    private static final String SUFFIX_MESSAGE_TYPE = "*/";
    /**
     * Works out to 2 + 10 + 2 = 14 characters, so a type name is only found if it has at most 10
     * characters.
     */
    private static final int MESSAGE_TYPE_PART_MAX_LENGTH = PREFIX_MESSAGE_TYPE.length() + 10 + SUFFIX_MESSAGE_TYPE.length();
    private static final int MAX_BUFFER_SIZE = 1024 * 1024; // 1024KB max
    private static final byte STX = 0x02;
    private static final byte ETX = 0x03;
    // Minimum frame size: STX(1) + BCD Length(3, 6 digits) + ETX(1) + LRC(1) = 6
    // Note: Zero-length data is allowed (e.g., 02 000000 03 CC)
    private static final int MIN_FRAME_SIZE = 1 + 3 + 1 + 1; // 6
    private String deviceId;
    /**
     * Kept in write mode between calls: position is the count of unparsed bytes still waiting for
     * the rest of a frame. A null buffer means release() has run.
     */
    private ByteBuffer buffer = ByteBuffer.allocate(MAX_BUFFER_SIZE);
    private BcdMessageListener listener;

    public CommandStreamParserBak() {
        this(null);
    }

    public CommandStreamParserBak(BcdMessageListener listener) {
        this(null, listener);
    }

    public CommandStreamParserBak(String deviceId, BcdMessageListener listener) {
        this.deviceId = deviceId;
        this.listener = listener;
    }

    /**
     * 处理新接收到的数据
     * <p>
     * Thread-safe with synchronized to ensure atomicity
     */
    public synchronized void processData(byte[] newData) {
        // Once release() has nulled the buffer, further data is ignored.
        if (buffer == null || newData == null || newData.length == 0) return;
        mergeBuffer(newData);
        parseAvailableMessages();
    }

    private synchronized void mergeBuffer(byte[] newData) {
        Timber.v("-------------->processData: newData=%s", BytesUtils.bytesToHex(newData));

        if (buffer == null || newData == null || newData.length == 0) {
            return;
        }

        int newLen = newData.length;
        int currentPos = buffer.position(); // Current data length in buffer

        // Case 1: New data alone exceeds max buffer -> keep last MAX_BUFFER_SIZE bytes
        if (newLen >= MAX_BUFFER_SIZE) {
            buffer.clear();
            buffer.put(newData, newLen - MAX_BUFFER_SIZE, MAX_BUFFER_SIZE);
            logBufferState("-------------->after truncate", buffer);
            return;
        }

        // Case 2: Will exceed max after adding new data
        if (currentPos + newLen > MAX_BUFFER_SIZE) {
            // Keep the most recent data: discard oldest, keep newest MAX_BUFFER_SIZE bytes
            int overflow = (currentPos + newLen) - MAX_BUFFER_SIZE; // Bytes to discard from head

            // Phase 1: Extract current buffer data (position already set to end by previous put operations)
            byte[] existingData = new byte[currentPos];
            buffer.flip(); // pos=0, lim=position, limit marks end of current data
            buffer.get(existingData, 0, currentPos);

            // Phase 2: Clear and refill with overlapping data
            buffer.clear(); // pos=0, lim=capacity

            // Step 1: Keep what remains from existing data after discarding overflow bytes
            int bytesToKeep = Math.min(overflow, existingData.length);
            // bytesToKeep is the number of oldest bytes dropped. For example, with currentPos =
            // 1,048,000 and newLen = 1,000, overflow is 424, so 1,047,576 old bytes plus 1,000 new
            // ones fill the buffer to exactly 1,048,576.
            int oldRemaining = existingData.length - bytesToKeep;
            if (oldRemaining > 0) {
                buffer.put(existingData, bytesToKeep, oldRemaining);
            }

            // Step 2: Append all new data (buffer is still within MAX_BUFFER_SIZE)
            buffer.put(newData);

            Timber.w("mergeBuffer: overflow=%d, keep=%d, new=%d, total=%d",
                    overflow, oldRemaining, newLen, buffer.position());

            logBufferState("-------------->after overflow merge", buffer);
            return;
        }

        // Case 3: Normal append (no overflow)
        buffer.put(newData);
    }

    /**
     * Copies bytes 0..position for logging and restores the position afterwards, so the buffer
     * stays in write mode and can be called mid-merge.
     */
    private void logBufferState(String tag, ByteBuffer buffer) {
        if (buffer == null) return;
        int limit = buffer.limit();
        int capacity = buffer.capacity();
        // Get data without affecting buffer position
        byte[] bytes = new byte[buffer.position()];
        int pos = buffer.position();
        buffer.position(0);
        buffer.get(bytes, 0, bytes.length);
        buffer.position(pos);
        String printData = BytesUtils.bytesToHex((bytes));
        Timber.v("--------------------logBufferState[%s] pos=%d lim=%d cap=%d dataLen=%s data=%s", tag, buffer.position(), limit, capacity, printData.length(), printData);
    }

    /**
     * 解析 buffer 中所有可用的完整帧/消息
     * <p>
     * Protects against:
     * - Data corruption (via LRC)
     * - Buffer overflow (via size limits)
     */
    private synchronized void parseAvailableMessages() {
        if (buffer == null) return;
        // From here on, bytes are read only with absolute get(i), so position stays 0 until the
        // compaction below.
        buffer.flip(); // prepare for reading: pos=0, lim=原 pos
        int index = buffer.position();
        int limit = buffer.limit();
        List<Pair<String, String>> parsedMsgList = new ArrayList<>();

        while (index <= limit - 1) {
            // not enough bytes for minimal frame
            int remaining = limit - index;
            // Fewer than 6 bytes cannot hold even an empty frame, so they are left for the next
            // call.
            if (remaining < MIN_FRAME_SIZE) break;

            byte b = buffer.get(index);
            if (b != STX) {
                index++;
                continue;
            } else {
                // STX found at index
                // need at least STX + 3 length bytes to parse length
                if (remaining < 1 + 3) break;

                byte lenHigh = buffer.get(index + 1);
                byte lenMid = buffer.get(index + 2);
                byte lenLow = buffer.get(index + 3);
                int dataLength;

                // Parse BCD length
                try {
                    // A nibble above 9 (for example 0x0A) means this 0x02 is not a frame start.
                    // Skip one byte and keep scanning so the parser resynchronises.
                    dataLength = parseBcdLength(lenHigh, lenMid, lenLow);
                } catch (InvalidBcdException e) {
                    Timber.w(e, "Invalid BCD length at index %d, skip STX", index);
                    index++;
                    continue;
                }

                // Sanity check: prevent excessive memory allocation from corrupted data
                if (dataLength < 0 || dataLength > 999999) {
                    Timber.w("Unreasonable dataLength %d at index %d, skip STX", dataLength, index);
                    index++;
                    continue;
                }

                // total frame length = 1(STX) + lengthBytes(3) + dataLength + 1(ETX) + 1(LRC)
                // Use long to prevent integer overflow
                long totalLengthLong = 1L + 3L + (long) dataLength + 1L + 1L;
                if (totalLengthLong > Integer.MAX_VALUE) {
                    Timber.w("Frame length overflow at index %d: dataLength=%d", index, dataLength);
                    index++;
                    continue;
                }

                int totalLength = (int) totalLengthLong;

                // Stops scanning: bytes from index onward are kept and retried when more data
                // arrives, so any frames behind this one wait as well.
                if (remaining < totalLength) {
                    // not enough data yet for whole frame
                    break;
                }

                // check ETX position
                int etxPos = index + 1 + 3 + dataLength;
                byte etxCandidate = buffer.get(etxPos);

                if (etxCandidate != ETX) {
                    // STX not valid (or corrupted) — skip it and continue
                    Timber.w("ETX mismatch at expected pos %d: found %02X, skip STX at %d", etxPos, etxCandidate, index);
                    index++;
                    continue;
                }

                // LRC covers bytes from index+1 .. etxPos (inclusive)
                int lrcPos = etxPos + 1;
                // XOR over the length bytes, the data and ETX, with STX excluded. This matches the
                // range that pack() feeds to calculateLrc().
                byte calculatedLrc = calculateLrc(index + 1, etxPos);
                byte receivedLrc = buffer.get(lrcPos);

                // Verify LRC before processing data
                if (calculatedLrc != receivedLrc) {
                    Timber.w("LRC mismatch at index %d: calc=%02X recv=%02X, skip STX", index, calculatedLrc, receivedLrc);
                    index++;
                    continue;
                }

                // LRC verified - safe to extract payload (dataLength already validated above)
                int payloadStart = index + 1 + 3;
                byte[] payload = new byte[dataLength];
                if (dataLength > 0) {
                    for (int i = 0; i < dataLength; i++) {
                        payload[i] = buffer.get(payloadStart + i);
                    }
                }

                // Malformed UTF-8 sequences become replacement characters rather than throwing.
                Pair<String, String> parsedMessagePair = extractMsgTypeFromData(new String(payload, StandardCharsets.UTF_8));
                parsedMsgList.add(parsedMessagePair);
                Timber.d("Parsed message at idx %d -> type:[%s], dataLen:%d", index, parsedMessagePair.first, payload.length);

                // advance index past this frame
                index += totalLength;
            }
        }

        // Safe bounds checking before position update
        if (index < 0) index = 0;
        if (index > limit) index = limit;

        // compact remaining bytes
        buffer.position(index);
        // Moves bytes index..limit to the start and returns to write mode with position equal to
        // their count. Skipped garbage and parsed frames are dropped.
        buffer.compact();
        // Callbacks run only after compaction, so a listener that re-enters processData on this
        // thread (the lock is reentrant) finds a consistent buffer. They run while the parser lock
        // is held, so other threads' processData blocks until they return. Each one is caught
        // separately so one failure does not stop the rest.
        if (listener != null) {
            for (Pair<String, String> msg : parsedMsgList) {
                try {
                    listener.onMessageReceived(ChannelDataType.fromTypeStr(msg.first), deviceId, msg.second);
                } catch (Exception e) {
                    Timber.e(e, "Listener callback threw");
                }
            }
        }
    }

    // ======================== BCD 解析 ========================

    /**
     * 将三个 BCD 字节解析为十进制整数
     * 每个字节表示 00–99 的两位数
     * 总共 6 位十进制数
     * 示例：{0x02, 0x13, 0x07} -> 21307
     */
    public int parseBcdLength(byte byte1, byte byte2, byte byte3) throws InvalidBcdException {
        // 校验每个字节高低 4 位是否都是合法 BCD 数字
        if (!isValidBcdDigit((byte) ((byte1 & 0xF0) >> 4)) ||
                !isValidBcdDigit((byte) (byte1 & 0x0F)) ||
                !isValidBcdDigit((byte) ((byte2 & 0xF0) >> 4)) ||
                !isValidBcdDigit((byte) (byte2 & 0x0F)) ||
                !isValidBcdDigit((byte) ((byte3 & 0xF0) >> 4)) ||
                !isValidBcdDigit((byte) (byte3 & 0x0F))) {
            // Masking with 0xF0 before shifting keeps nibbles in 0..15 even for negative bytes, so
            // any value above 9 is rejected here.
            Timber.e("----------Invalid BCD format");
            throw new InvalidBcdException("Invalid BCD format");
        }

        // 每个字节的高 4 位是十位，低 4 位是个位
        return ((byte1 & 0xF0) >> 4) * 100000 + (byte1 & 0x0F) * 10000 +
                ((byte2 & 0xF0) >> 4) * 1000 + (byte2 & 0x0F) * 100 +
                ((byte3 & 0xF0) >> 4) * 10 + (byte3 & 0x0F);
    }

    /**
     * 兼容两字节解析（总共 4 位 -> 9999）
     */
    public int parseBcdLength(byte byte1, byte byte2) throws InvalidBcdException {
        if (!isValidBcdDigit((byte) ((byte1 & 0xF0) >> 4)) ||
                !isValidBcdDigit((byte) (byte1 & 0x0F)) ||
                !isValidBcdDigit((byte) ((byte2 & 0xF0) >> 4)) ||
                !isValidBcdDigit((byte) (byte2 & 0x0F))) {
            throw new InvalidBcdException("Invalid BCD format");
        }
        // Two-byte form: at most 9999.
        return ((byte1 & 0xF0) >> 4) * 1000 + (byte1 & 0x0F) * 100 +
                ((byte2 & 0xF0) >> 4) * 10 + (byte2 & 0x0F);
    }

    private boolean isValidBcdDigit(byte digit) {
        return digit >= 0 && digit <= 9;
    }

    // ======================== LRC 计算 ========================
    /**
     * 对 buffer 中从 start 到 end（含）的字节计算 LRC（XOR）
     */
    private byte calculateLrc(int start, int end) {
        // Uses absolute reads, so the buffer position is not moved.
        byte lrc = 0;
        if (buffer == null) return lrc;
        for (int i = start; i <= end; i++) {
            lrc ^= buffer.get(i);
        }
        return lrc;
    }

    // ======================== 消息类型提取 ========================
    /**
     * 提取消息类型（约定格式）：
     * 如果 body 以 ASCII "/*" 开头，则提取到下一个 "*\/"（即 '*' 紧跟 '/'）作为 msgType。
     * 返回 Pair<msgType, remainingBody>。如果未找到 msgType，则返回 (null, originalBody)。
     */
    private Pair<String, String> extractMsgTypeFromData(String data) {
        // An empty payload gives (null, "").
        if (data == null || data.isEmpty()) return new Pair<>(null, data);
        // only consider if begins with "/*"
        if (!data.startsWith(PREFIX_MESSAGE_TYPE)) return new Pair<>(null, data);

        String toSearch;
        // Only the first 14 characters are searched. A closing marker further in leaves the whole
        // body untyped.
        if (data.length() > MESSAGE_TYPE_PART_MAX_LENGTH)
            toSearch = data.substring(0, MESSAGE_TYPE_PART_MAX_LENGTH); // speed up search
        else
            toSearch = data;
        int endIdx = toSearch.indexOf(SUFFIX_MESSAGE_TYPE, PREFIX_MESSAGE_TYPE.length());
        if (endIdx == -1) {
            // no closing marker: treat entire as no msgType
            return new Pair<>(null, data);
        }
        String msgType = toSearch.substring(PREFIX_MESSAGE_TYPE.length(), endIdx);
        Timber.v("extract type[%s]: %s", msgType, data);
        // Cut from data, not toSearch, so a body longer than 14 characters is kept whole.
        String remaining = data.substring(endIdx + SUFFIX_MESSAGE_TYPE.length());
        return new Pair<>(msgType, remaining);
    }

    // ======================== 数据封包 ========================
    public byte[] pack(ChannelDataType messageType, String data) {
        if (messageType != null)
            return pack(PREFIX_MESSAGE_TYPE + messageType.typeStr + SUFFIX_MESSAGE_TYPE + data);
        else
            return pack(data);
    }

    public byte[] pack(String data) {
        // A null string packs as an empty frame: 02 00 00 00 03 03, where the LRC is
        // 0x00^0x00^0x00^0x03 = 0x03.
        if (data == null) data = "";
        return pack(data.getBytes(StandardCharsets.UTF_8));
    }

    /**
     * 构建：
     * [STX] [BCD Length] [DATA] [ETX] [LRC]
     */
    public byte[] pack(byte[] data) {
        if (data == null) data = new byte[0];
        byte[] stx = new byte[]{STX};
        byte[] bcdLength = encodeBcdLength(data.length); // 3 bytes BCD
        byte[] etx = new byte[]{ETX};
        // prepare combined bytes to calculate LRC: [bcdLength][data][etx]
        byte[] toLrc = new byte[bcdLength.length + data.length + etx.length];
        int pos = 0;
        System.arraycopy(bcdLength, 0, toLrc, pos, bcdLength.length);
        pos += bcdLength.length;
        System.arraycopy(data, 0, toLrc, pos, data.length);
        pos += data.length;
        System.arraycopy(etx, 0, toLrc, pos, etx.length);
        // Same XOR as calculateLrc, so frames built here pass the parser's check.
        byte lrc = calculateLrc(toLrc);
        byte[] payload = new byte[stx.length + bcdLength.length + data.length + etx.length + 1];
        pos = 0;
        System.arraycopy(stx, 0, payload, pos, stx.length);
        pos += stx.length;
        System.arraycopy(bcdLength, 0, payload, pos, bcdLength.length);
        pos += bcdLength.length;
        System.arraycopy(data, 0, payload, pos, data.length);
        pos += data.length;
        System.arraycopy(etx, 0, payload, pos, etx.length);
        pos += etx.length;
        payload[pos] = lrc;
        return payload;
    }

    private byte[] encodeBcdLength(int len) {
        if (len < 0) len = 0;
        // 用 6 位十进制表示，不足左补 0，超过 999999 按 999999 处理
        String numStr = String.format(Locale.ROOT, "%06d", len > 999999 ? 999999 : len);
        byte[] out = new byte[3];
        for (int i = 0; i < 3; i++) {
            int hi = numStr.charAt(i * 2) - '0';
            int lo = numStr.charAt(i * 2 + 1) - '0';
            out[i] = (byte) ((hi << 4) | (lo & 0x0F));
        }
        return out;
    }

    private byte calculateLrc(byte[] data) {
        byte xor = 0;
        if (data == null || data.length == 0) return xor;
        for (int i = 0; i < data.length; i++) {
            xor ^= data[i];
        }
        return xor;
    }

    /**
     * Release resources held by this parser.
     */
    public synchronized void release() {
        // After this, processData and calculateLrc see a null buffer and do nothing.
        if (buffer != null) {
            buffer.clear();
            buffer = null;
        }
        listener = null;
        deviceId = null;
        Timber.d("CommandStreamParser released");
    }

    public interface BcdMessageListener {
        void onMessageReceived(ChannelDataType channelType, String deviceId, String fullMessage);
    }

    private static class InvalidBcdException extends Exception {
        public InvalidBcdException(String message) {
            super(message);
        }
    }
}
