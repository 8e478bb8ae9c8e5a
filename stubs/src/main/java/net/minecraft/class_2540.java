/* Stand-in for Minecraft's packet buffer (class_2540): a netty buffer over another one (shared bytes, own indexes)
   with Minecraft's wire helpers: var ints, UTF-8 strings with a length limit, ids and block positions. */
package net.minecraft;

import io.netty.buffer.ByteBuf;
import io.netty.buffer.DuplicatedByteBuf;

import java.nio.charset.StandardCharsets;

/**
 * In this stub, a netty duplicate of the parent, reads and writes move only this buffer's own
 * indexes, unlike Minecraft's packet buffer, which passes every call, indexes included, on to the
 * parent.
 */
@SuppressWarnings("deprecation")
public class class_2540 extends DuplicatedByteBuf {
    public class_2540(ByteBuf parent) {
        super(parent);
    }

    /** writeVarInt */
    public class_2540 method_10804(int value) {
        while ((value & ~0x7F) != 0) {
            this.writeByte(value & 0x7F | 0x80);
            value >>>= 7;
        }
        this.writeByte(value);
        return this;
    }

    /** readVarInt */
    public int method_10816() {
        int value = 0;
        for (int shift = 0; ; shift += 7) {
            if (shift >= 35) {
                throw new IllegalArgumentException("VarInt too big");
            }
            byte part = this.readByte();
            value |= (part & 0x7F) << shift;
            if ((part & 0x80) == 0) {
                return value;
            }
        }
    }

    /** writeVarLong */
    public class_2540 method_10791(long value) {
        while ((value & ~0x7FL) != 0) {
            this.writeByte((int) (value & 0x7F) | 0x80);
            value >>>= 7;
        }
        this.writeByte((int) value);
        return this;
    }

    /** readVarLong */
    public long method_10792() {
        long value = 0;
        for (int shift = 0; ; shift += 7) {
            if (shift >= 70) {
                throw new IllegalArgumentException("VarLong too big");
            }
            byte part = this.readByte();
            value |= (long) (part & 0x7F) << shift;
            if ((part & 0x80) == 0) {
                return value;
            }
        }
    }

    /** writeString(value, maxLength): at most maxLength chars and 3 bytes a char */
    public class_2540 method_10788(String value, int maxLength) {
        // Too long strings throw IllegalArgumentException here and in the reader, unlike
        // Minecraft, which throws netty's EncoderException when writing and DecoderException when
        // reading.
        if (value.length() > maxLength) {
            throw new IllegalArgumentException("String too big (was " + value.length() + " characters, max " + maxLength + ")");
        }
        byte[] bytes = value.getBytes(StandardCharsets.UTF_8);
        if (bytes.length > maxLength * 3) {
            throw new IllegalArgumentException("String too big (was " + bytes.length + " bytes encoded, max " + maxLength * 3 + ")");
        }
        this.method_10804(bytes.length);
        this.writeBytes(bytes);
        return this;
    }

    /** readString(maxLength) */
    public String method_10800(int maxLength) {
        int length = this.method_10816();
        if (length < 0 || length > maxLength * 3 || length > this.readableBytes()) {
            throw new IllegalArgumentException("Invalid string length " + length + " (max " + maxLength * 3 + " bytes)");
        }
        String value = this.toString(this.readerIndex(), length, StandardCharsets.UTF_8);
        this.skipBytes(length);
        if (value.length() > maxLength) {
            throw new IllegalArgumentException("String too long (" + value.length() + " > " + maxLength + ")");
        }
        return value;
    }

    /** writeIdentifier */
    public class_2540 method_10812(class_2960 id) {
        return this.method_10788(id.toString(), 32767);
    }

    /** readIdentifier */
    public class_2960 method_10810() {
        return class_2960.method_60654(this.method_10800(32767));
    }

    /** writeBlockPos */
    public class_2540 method_10807(class_2338 pos) {
        // Writes three ints, twelve bytes, in this stub, unlike Minecraft, which packs the
        // position into one long of eight bytes, so the two wire formats differ.
        this.writeInt(pos.method_10263());
        this.writeInt(pos.method_10264());
        this.writeInt(pos.method_10260());
        return this;
    }

    /** readBlockPos */
    public class_2338 method_10811() {
        return new class_2338(this.readInt(), this.readInt(), this.readInt());
    }

    /** writeBoolean */
    public class_2540 method_52964(boolean value) {
        this.writeBoolean(value);
        return this;
    }

    /** writeByte */
    public class_2540 method_52997(byte value) {
        this.writeByte(value);
        return this;
    }

    /** writeShort */
    public class_2540 method_52998(short value) {
        this.writeShort(value);
        return this;
    }

    /** writeChar */
    public class_2540 method_53004(char value) {
        this.writeChar(value);
        return this;
    }

    /** writeLong */
    public class_2540 method_52974(long value) {
        this.writeLong(value);
        return this;
    }

    /** writeFloat */
    public class_2540 method_52941(float value) {
        this.writeFloat(value);
        return this;
    }

    /** writeDouble */
    public class_2540 method_52940(double value) {
        this.writeDouble(value);
        return this;
    }

    /** writeBytes */
    public class_2540 method_52983(byte[] bytes) {
        this.writeBytes(bytes);
        return this;
    }

    /** readBytes */
    public class_2540 method_52979(byte[] bytes) {
        this.readBytes(bytes);
        return this;
    }
}
