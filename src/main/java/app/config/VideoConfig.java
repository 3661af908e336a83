/*
 * Holds a capture frame rate and a temporal layer count as an immutable metadata entry that can be
 * written to and rebuilt from an Android Parcel. writeToParcel writes the float and then the int,
 * and the Parcel constructor reads them back in that same order, so the two must change together.
 * CREATOR is how the Parcelable machinery rebuilds instances. The entry wraps no other metadata
 * format and adds nothing to media metadata, and equality and hashing both use both fields.
 */
package app.config;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.MediaMetadata;
import com.google.android.exoplayer2.metadata.Metadata;

public final class VideoConfig implements Metadata.Entry {

    public static final Parcelable.Creator<VideoConfig> CREATOR = new Parcelable.Creator<VideoConfig>() {
        public final VideoConfig createFromParcel(Parcel parcel) {
            return new VideoConfig(parcel);
        }

        public final VideoConfig[] newArray(int size) {
            return new VideoConfig[size];
        }
    };
    public final float captureFrameRate;
    public final int temporalLayerCount;


    /**
     * Reads in the same float-then-int order that writeToParcel writes.
     */
    public VideoConfig(Parcel parcel) {
        this.captureFrameRate = parcel.readFloat();
        this.temporalLayerCount = parcel.readInt();
    }

    public final int describeContents() {
        return 0;
    }

    @Override
    public final byte[] getWrappedMetadataBytes() {
        return null;
    }

    @Override
    public final Format getWrappedMetadataFormat() {
        return null;
    }

    @Override
    public final void populateMediaMetadata(MediaMetadata.Builder builder) {
    }

    public final int hashCode() {
        // Follows the usual 17 and 31 scheme: 527 is 17 * 31, so the result is 31 * (527 +
        // frame-rate hash) + layer count.
        return ((Float.valueOf(this.captureFrameRate).hashCode() + 527) * 31) + this.temporalLayerCount;
    }

    public final boolean equals(Object obj) {
        boolean result = true;
        if (this == obj) {
            return true;
        }
        if (obj == null || VideoConfig.class != obj.getClass()) {
            return false;
        }
        VideoConfig videoConfig = (VideoConfig) obj;
        if (!(this.captureFrameRate == videoConfig.captureFrameRate && this.temporalLayerCount == videoConfig.temporalLayerCount)) {
            result = false;
        }
        return result;
    }


    /**
     * Takes the layer count first, which is the reverse of the field and parcel order, so
     * arguments are easy to swap.
     */
    public VideoConfig(int temporalLayerCount, float captureFrameRate) {
        this.captureFrameRate = captureFrameRate;
        this.temporalLayerCount = temporalLayerCount;
    }

    public final String toString() {
        float frameRate = this.captureFrameRate;
        int layerCount = this.temporalLayerCount;
        // 73 is only the initial capacity, and the builder grows if the text is longer.
        StringBuilder sb = new StringBuilder(73);
        sb.append("smta: captureFrameRate=");
        sb.append(frameRate);
        sb.append(", svcTemporalLayerCount=");
        sb.append(layerCount);
        return sb.toString();
    }

    /**
     * Must stay in step with the read order in the Parcel constructor.
     */
    public final void writeToParcel(Parcel parcel, int flags) {
        parcel.writeFloat(this.captureFrameRate);
        parcel.writeInt(this.temporalLayerCount);
    }
}
