package hpack

import format.FlushType
import okhttp3.internal.http2.Header
import okhttp3.internal.http2.Hpack
import okhttp3.internal.http2.Huffman
import okio.Buffer
import okio.BufferedSource
import okio.ByteString
import okio.Source
import okio.buffer
import java.io.EOFException
import java.io.IOException
import java.io.Serializable

// Works either as a line wrapper over an Appendable or as an HPACK header reader over a source.
class HpackCoder {
    var byteCount: Int = 0
    var maxTableSize: Int = 0
    val sink: Any
    val padding: Any
    var buffer: Serializable
    var bufferLength: Int = 0
    var stackEntriesCount: Int = 0

    /**
     * In this mode, maxTableSize is the column limit, bufferLength the current column, and buffer
     * holds text held back until the next flush.
     */
    constructor(appendable: Appendable, padding: String) {
        buffer = StringBuilder()
        bufferLength = 0
        stackEntriesCount = -1
        sink = Sink(appendable)
        this.padding = padding
        maxTableSize = 100
    }

    constructor(source: Source) {
        maxTableSize = 4096
        sink = ArrayList<Header>()
        padding = source.buffer()
        // Entries are written from the end downward, and bufferLength is the next free slot.
        buffer = arrayOfNulls<Header>(8) as Serializable
        bufferLength = 7
    }

    fun insertEntry(entry: Header) {
        (sink as ArrayList<Header>).add(entry)
        val attemptSize = byteCount + entry.hpackSize
        // An entry larger than the whole table empties it, though the entry is still added to
        // sink.
        if (entry.hpackSize > maxTableSize) {
            (buffer as Array<Header?>).fill(null)
            bufferLength = (buffer as Array<Header?>).size - 1
            stackEntriesCount = 0
            byteCount = 0
            return
        }
        // Frees just enough of the oldest bytes so the new entry fits within maxTableSize.
        evict(attemptSize - maxTableSize)
        if (stackEntriesCount + 1 > (buffer as Array<Header?>).size) {
            val stackEntries = buffer as Array<Header?>
            val doubled = arrayOfNulls<Header>(stackEntries.size * 2)
            // Old entries move to the upper half, keeping the newest at the lowest index. For
            // example, size 8 becomes 16, entries sit in 8..15, and the next write goes to 7.
            System.arraycopy(stackEntries, 0, doubled, stackEntries.size, stackEntries.size)
            bufferLength = stackEntries.size - 1
            buffer = doubled as Serializable
        }
        (buffer as Array<Header?>)[bufferLength--] = entry
        stackEntriesCount++
        byteCount += entry.hpackSize
    }

    fun evict(bytesToEvict: Int): Int {
        var bytesToEvict = bytesToEvict
        var entriesToEvict = 0
        if (bytesToEvict > 0) {
            val stackEntries = buffer as Array<Header?>
            // Entries are packed at the end of the array, the oldest at the highest index.
            for (i in stackEntries.size - 1 downTo bufferLength) {
                if (bytesToEvict <= 0) break
                val toEvict = stackEntries[i]
                bytesToEvict -= toEvict!!.hpackSize
                byteCount -= toEvict.hpackSize
                stackEntriesCount--
                entriesToEvict++
            }
            // Shifts the surviving newer entries up over the evicted slots.
            System.arraycopy(
                stackEntries, bufferLength + 1, stackEntries, bufferLength + 1 + entriesToEvict,
                stackEntriesCount
            )
            bufferLength += entriesToEvict
        }
        return entriesToEvict
    }

    @Throws(IOException::class)
    fun getName(index: Int): ByteString {
        if (index >= 0) {
            val staticEntries = Hpack.STATIC_HEADER_TABLE
            if (index <= staticEntries.size - 1) {
                return staticEntries[index].name
            }
        }
        // Indices past the static table count from the newest dynamic entry. With 61 static
        // entries, index 61 maps to bufferLength + 1.
        val dynamicIndex = bufferLength + 1 + (index - Hpack.STATIC_HEADER_TABLE.size)
        if (dynamicIndex >= 0) {
            val stackEntries = buffer as Array<Header?>
            if (dynamicIndex < stackEntries.size) {
                return stackEntries[dynamicIndex]!!.name
            }
        }
        // The message reports the 1-based index.
        throw IOException("Header index too large " + (index + 1))
    }

    @Throws(EOFException::class)
    fun readByteString(): ByteString {
        val source = padding as BufferedSource
        val firstByte = source.readByte()
        // The high bit flags Huffman coding, and the low 7 bits start the length.
        val huffmanDecode = (firstByte.toInt() and 0x80) == 128
        val length = readInt(firstByte.toInt() and 0xff, 127).toLong()
        if (huffmanDecode) {
            val out = Buffer()
            Huffman.decode(source, length, out)
            return out.readByteString(out.size)
        }
        return source.readByteString(length)
    }

    @Throws(EOFException::class)
    fun readInt(firstByte: Int, prefixMask: Int): Int {
        val prefix = firstByte and prefixMask
        // A prefix below its all-ones mask is the whole value.
        if (prefix < prefixMask) {
            return prefix
        }
        var result = prefixMask
        var shift = 0
        while (true) {
            val next = (padding as BufferedSource).readByte()
            // Continuation bytes add 7 bits each, low bits first. Mask 127 followed by byte 0x01
            // gives 127 + 1 = 128.
            val value = (next.toInt() and 0x7f).toLong() shl shift
            if (shift > 28 || result + value > Int.MAX_VALUE) {
                throw IOException("HPACK integer overflow")
            }
            result += value.toInt()
            if ((next.toInt() and 0x80) == 0) {
                return result
            }
            shift += 7
        }
    }

    fun append(line: String) {
        if (byteCount != 0) {
            val newLinePosition = line.indexOf('\n')
            // The text is held back only if it contains no usable newline and still fits within
            // the column limit.
            val newBufferLength = if (newLinePosition != -1 && bufferLength + newLinePosition <= maxTableSize) {
                newLinePosition
            } else {
                line.length
            }
            if (newBufferLength == line.length && bufferLength + newBufferLength <= maxTableSize) {
                (buffer as StringBuilder).append(line)
                bufferLength += line.length
                return
            }
            flush(if (newLinePosition != -1 && bufferLength + newLinePosition <= maxTableSize) byteCount else 1)
        }

        (sink as Sink).append(line)

        // The column restarts after the last newline.
        val lastNewline = line.lastIndexOf('\n')
        bufferLength = if (lastNewline != -1) {
            line.length - lastNewline - 1
        } else {
            line.length + bufferLength
        }
    }

    fun flush(flushType: Int) {
        val kind = FlushType.kind(flushType)
        val buffer = this.buffer as StringBuilder
        val sink = this.sink as Sink
        when (kind) {
            // Newline followed by the indent repeated stackEntriesCount times.
            0 -> {
                sink.append('\n')
                val indent = padding as String
                for (i in 0 until stackEntriesCount) {
                    sink.append(indent)
                }
                // After a line break, the column is the indent width plus the held-back text.
                bufferLength = indent.length * stackEntriesCount
                bufferLength += buffer.length
            }
            1 -> {
                sink.append(' ')
            }
            2 -> {
            }
            else -> {
                val typeName = when (flushType) {
                    1 -> "WRAP"
                    2 -> "SPACE"
                    3 -> "EMPTY"
                    else -> "null"
                }
                throw IllegalArgumentException("Unknown FlushType: $typeName")
            }
        }
        sink.append(buffer)
        buffer.delete(0, buffer.length)
        // Resets both counters, so the next append writes straight to sink until byteCount is set
        // again.
        stackEntriesCount = -1
        byteCount = 0
    }
}
