/*
 * Parcelable holder that screens pass to one another. writeToParcel and createFromParcel must keep
 * the same field order and types, because the parcel carries no field names. A new field has to be
 * added to both at the same position.
 */
package com.evravio.qr.ewmkszs.dao

import android.os.Parcel
import android.os.Parcelable

/** The pages (image paths) that screens hand on, with the set's type, title, card type, status, time and text. */
class Photo @JvmOverloads constructor(
    var images: MutableList<String>? = null,
    var type: String? = null,
    var name: String? = null,
    var cardType: String? = null,
    var status: Int = 0,
    var createTime: Long = 0L,
    var text: String? = null
) : Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // A null list is written as null, and createStringArrayList reads it back as null.
        dest.writeStringList(images)
        dest.writeString(type)
        dest.writeString(name)
        dest.writeString(cardType)
        dest.writeInt(status)
        dest.writeLong(createTime)
        dest.writeString(text)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<Photo> {
            override fun createFromParcel(source: Parcel): Photo = Photo(
                source.createStringArrayList(), source.readString(), source.readString(), source.readString(),
                source.readInt(), source.readLong(), source.readString()
            )

            override fun newArray(size: Int): Array<Photo?> = arrayOfNulls(size)
        }
    }
}
