/*
 * Turns a LocationEntity's coordinates into a one-line address with the platform Geocoder and the
 * default locale. lookupAddress asks for at most one match and hands it to formatAddress, which
 * picks the thoroughfare, the joined address lines or the first line. A failure yields an empty
 * string instead of an exception.
 */
package app.support2

import android.content.Context
import android.location.Address
import android.location.Geocoder
import android.os.Build
import app.entity.LocationEntity
import java.util.Locale

class ReverseGeocoder(private val context: Context) {

    fun lookupAddress(location: LocationEntity): String {
        val geocoder = Geocoder(context, Locale.getDefault())
        var address = ""
        var addressList: List<Address>? = null
        val sdkInt = try {
            Build.VERSION.SDK_INT
        } catch (e: Exception) {
            e.printStackTrace()
            return ""
        }

        try {
            // A null latitude or longitude throws here and is caught below, so the result stays
            // empty.
            addressList = if (sdkInt >= 33) {
                geocoder.getFromLocation(
                    location.latitude!!.toDouble(),
                    location.longitude!!.toDouble(),
                    1
                )
            } else {
                geocoder.getFromLocation(
                    location.latitude!!.toDouble(),
                    location.longitude!!.toDouble(),
                    1
                ) ?: emptyList<Address>()
            }

            if (!addressList.isNullOrEmpty()) {
                address = formatAddress(addressList)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return address
    }

    companion object {
        /**
         * Create an address from passed list
         *
         * @param addressList The list of address
         * @return The address
         */
        private fun formatAddress(addressList: List<Address>): String {
            val address = StringBuilder()
            // The thoroughfare wins: "Main St" with sub-locality "Downtown" gives "Main St -
            // Downtown".
            if (addressList[0].thoroughfare.isNullOrEmpty().not()) {
                address.append(addressList[0].thoroughfare)
                if (addressList[0].subLocality.isNullOrEmpty().not()) {
                    address.append(" - " + addressList[0].subLocality)
                }
            } else if (addressList[0].maxAddressLineIndex > 0) {
                // Lines are joined with no separator, so lines "A" and "B" give "AB".
                for (i in 0..addressList[0].maxAddressLineIndex) {
                    address.append(addressList[0].getAddressLine(i))
                }
            } else {
                try {
                    address.append(addressList[0].getAddressLine(0))
                } catch (e: Exception) {
                    e.printStackTrace()
                    return ""
                }
            }
            return address.toString()
        }
    }
}
