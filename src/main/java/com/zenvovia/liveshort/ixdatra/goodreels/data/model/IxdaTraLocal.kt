package com.zenvovia.liveshort.ixdatra.goodreels.data.model

import android.os.Parcel
import android.os.Parcelable
import com.bytedance.sdk.shortplay.api.ShortPlay

data class IxdaTraLocal(
    var idLocal: Long = 0,
    var ixdaTra: ShortPlay? = null,
    var shortIndex: Int = 0,
    var shortSecond: Int = 0,
    var isSave: Boolean = false,
    var isHistory: Boolean = false,
    var createTime: Long = System.currentTimeMillis()
) : Parcelable {

    /**
     * Field order here must match the argument order in createFromParcel exactly, since the parcel
     * is read back positionally.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeLong(idLocal)
        dest.writeParcelable(ixdaTra, flags)
        dest.writeInt(shortIndex)
        dest.writeInt(shortSecond)
        // Booleans travel as ints, 1 for true and 0 for false, and are read back as "not zero".
        dest.writeInt(if (isSave) 1 else 0)
        dest.writeInt(if (isHistory) 1 else 0)
        // createTime is written explicitly, so a restored copy keeps its original time rather than
        // the default's current time.
        dest.writeLong(createTime)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<IxdaTraLocal> {
        override fun createFromParcel(parcel: Parcel): IxdaTraLocal = IxdaTraLocal(
            parcel.readLong(),
            parcel.readParcelable(IxdaTraLocal::class.java.classLoader),
            parcel.readInt(),
            parcel.readInt(),
            parcel.readInt() != 0,
            parcel.readInt() != 0,
            parcel.readLong()
        )

        override fun newArray(size: Int): Array<IxdaTraLocal?> = arrayOfNulls(size)
    }
}
