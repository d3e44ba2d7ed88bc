package app.collection

import androidx.work.impl.WorkDatabase
import androidx.work.impl.WorkManagerImpl
import okhttp3.Handshake
import okhttp3.internal.connection.RealConnection
import okio.BufferedSource
import okio.FileHandle
import okio.FileSystem
import okio.Path

// The library calls ClassPathScanner makes, under its minified names.

val RealConnection.e: Handshake? get() = handshake()

fun Handshake.a() = peerCertificates

fun FileSystem.c(path: Path): FileHandle = openReadOnly(path)

fun FileHandle.g(): Long = size()

fun FileHandle.h(offset: Long) = source(offset)

fun BufferedSource.u(): Int = readIntLe()

fun BufferedSource.v(): Long = readLongLe()

fun BufferedSource.x(): Short = readShortLe()

fun BufferedSource.y(byteCount: Int): String = readUtf8(byteCount.toLong())

val WorkManagerImpl.c get() = configuration

val WorkManagerImpl.d: WorkDatabase get() = workDatabase

val WorkManagerImpl.f get() = schedulers

fun WorkDatabase.s(body: Runnable) = runInTransaction(body)
