// Stand-in for walle's ChannelReader (com.meituan.android.walle, Meituan Walle), not served by
// Maven Central: reads the JSON channel payload (id 0x71777777) from the APK Signing Block of an
// APK file, as walle writes it. Returns null when the file has no signing block or no payload.
package com.meituan.android.walle;

import org.json.JSONObject;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public final class ChannelReader {
    public static final String CHANNEL_KEY = "channel";

    private static final int APK_CHANNEL_BLOCK_ID = 0x71777777;
    private static final long APK_SIG_BLOCK_MAGIC_HI = 0x3234206b636f6c42L;
    private static final long APK_SIG_BLOCK_MAGIC_LO = 0x20676953204b5041L;
    private static final int EOCD_MIN_SIZE = 22;
    private static final int EOCD_SIGNATURE = 0x06054b50;

    private ChannelReader() {
    }

    /**
     * The channel of the APK, or null.
     */
    public static ChannelInfo get(final File apkFile) {
        final Map<String, String> result = getMap(apkFile);
        if (result == null) {
            return null;
        }
        return new ChannelInfo(result.get(CHANNEL_KEY));
    }

    /**
     * All key/value pairs of the channel payload (channel included), or null.
     */
    public static Map<String, String> getMap(final File apkFile) {
        try {
            final String raw = getRaw(apkFile);
            if (raw == null) {
                return null;
            }
            final JSONObject json = new JSONObject(raw);
            final Map<String, String> result = new HashMap<>();
            final Iterator<String> keys = json.keys();
            while (keys.hasNext()) {
                final String key = keys.next();
                result.put(key, json.getString(key));
            }
            return result;
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * The payload text, or null.
     */
    public static String getRaw(final File apkFile) {
        if (apkFile == null || !apkFile.isFile()) {
            return null;
        }
        try (RandomAccessFile file = new RandomAccessFile(apkFile, "r")) {
            final long centralDirOffset = findCentralDirOffset(file);
            if (centralDirOffset < 32) {
                return null;
            }
            // Footer of the signing block: size (8 bytes) + magic (16 bytes)
            final ByteBuffer footer = read(file, centralDirOffset - 24, 24);
            final long blockSize = footer.getLong(0);
            if (footer.getLong(8) != APK_SIG_BLOCK_MAGIC_LO || footer.getLong(16) != APK_SIG_BLOCK_MAGIC_HI
                    || blockSize < 24 || blockSize > Integer.MAX_VALUE - 8) {
                return null;
            }
            final long blockStart = centralDirOffset - blockSize - 8;
            if (blockStart < 0) {
                return null;
            }
            // ID-value pairs lie between the leading size field and the footer
            final ByteBuffer pairs = read(file, blockStart + 8, (int) (blockSize - 24));
            while (pairs.remaining() >= 12) {
                final long length = pairs.getLong();
                if (length < 4 || length > pairs.remaining()) {
                    return null;
                }
                final int id = pairs.getInt();
                final int valueLength = (int) (length - 4);
                if (id == APK_CHANNEL_BLOCK_ID) {
                    final byte[] value = new byte[valueLength];
                    pairs.get(value);
                    return new String(value, StandardCharsets.UTF_8);
                }
                pairs.position(pairs.position() + valueLength);
            }
        } catch (IOException e) {
            return null;
        }
        return null;
    }

    private static long findCentralDirOffset(final RandomAccessFile file) throws IOException {
        final long fileSize = file.length();
        if (fileSize < EOCD_MIN_SIZE) {
            return -1;
        }
        // The end-of-central-directory record may be followed by a comment of up to 65535 bytes
        final int maxCommentSize = (int) Math.min(0xffff, fileSize - EOCD_MIN_SIZE);
        final ByteBuffer tail = read(file, fileSize - EOCD_MIN_SIZE - maxCommentSize,
                EOCD_MIN_SIZE + maxCommentSize);
        for (int commentSize = 0; commentSize <= maxCommentSize; commentSize++) {
            final int eocd = tail.capacity() - EOCD_MIN_SIZE - commentSize;
            if (tail.getInt(eocd) == EOCD_SIGNATURE && (tail.getShort(eocd + 20) & 0xffff) == commentSize) {
                return tail.getInt(eocd + 16) & 0xffffffffL;
            }
        }
        return -1;
    }

    private static ByteBuffer read(final RandomAccessFile file, final long offset, final int size) throws IOException {
        final byte[] bytes = new byte[size];
        file.seek(offset);
        file.readFully(bytes);
        return ByteBuffer.wrap(bytes).order(ByteOrder.LITTLE_ENDIAN);
    }
}
