/*
 * Holds one config string with string extras, filled by Gson under the names config and extras and
 * carried through Android Parcels. writeToParcel writes the config, then the entry count, then
 * each key followed by its value. Creator reads the same sequence back in the same order, so the
 * two must change together.
 */
package unified.vpn.sdk

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import java.util.LinkedHashMap

/**
 * A single Multi-Config configuration item.
 *
 * @param config partner-specific configuration string.
 * @param extras key-value pairs.
 */
@Keep
data class MultiConfigEntry(
    @SerializedName("config")
    val config: String,
    @SerializedName("extras")
    val extras: Map<String, String>
) : Parcelable {

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<MultiConfigEntry> = Creator()
    }

    class Creator : Parcelable.Creator<MultiConfigEntry> {
        override fun createFromParcel(source: Parcel): MultiConfigEntry {
            // Throws if the config was written as null.
            val config = source.readString()!!
            val size = source.readInt()
            val extras = LinkedHashMap<String?, String?>(size)
            repeat(size) {
                // Key before value, as written; LinkedHashMap keeps the written order, and a
                // repeated key keeps its last value.
                extras[source.readString()] = source.readString()
            }
            // The nullable map is cast without checking its entries.
            @Suppress("UNCHECKED_CAST")
            return MultiConfigEntry(config, extras as Map<String, String>)
        }

        override fun newArray(size: Int): Array<MultiConfigEntry?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(config)
        // The count comes first, so two extras write 2 and then four strings.
        dest.writeInt(extras.size)
        extras.forEach {
            dest.writeString(it.key)
            dest.writeString(it.value)
        }
    }
}
