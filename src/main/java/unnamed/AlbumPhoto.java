/*
 * Carries a picture between components as a Parcelable, writing and reading its three fields in
 * the same order.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One picture of a selection ("SelectedPics"): its kind, its local file and how much of it is
 * uploaded (percent).
 */
public class AlbumPhoto implements Parcelable {
	public int type;
	public String path = "";
	public int progress;

	public static final Parcelable.Creator CREATOR = new Parcelable.Creator() {
		public Object createFromParcel(Parcel in) {
			// Reads in writeToParcel's order: type, path, progress; changing one order breaks the
			// other.
			AlbumPhoto photo = new AlbumPhoto();
			photo.type = in.readInt();
			photo.path = in.readString();
			photo.progress = in.readInt();
			return photo;
		}

		public Object[] newArray(int size) {
			return new AlbumPhoto[size];
		}
	};

	/**
	 * No special objects such as file descriptors are flattened.
	 */
	public int describeContents() {
		return 0;
	}

	public void writeToParcel(Parcel out, int flags) {
		out.writeInt(this.type);
		out.writeString(this.path);
		out.writeInt(this.progress);
	}
}
