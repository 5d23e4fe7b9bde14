/*
 * A city's id and name. The JSON constructor uses optLong and optString, so missing keys give 0
 * and empty text.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONObject;

import java.io.Serializable;

/**
 * One city of the city picker. It travels in CityListResult (Serializable) and in the "preCity"
 * chain (Parcelable).
 */
public class CityInfo implements Serializable, Parcelable {
	private static final long serialVersionUID = 1L;

	public long id;
	public String name = "";

	/**
	 * createFromParcel reads the id and then the name, the same order that writeToParcel writes
	 * them. Changing one order without the other mixes up the values.
	 */
	public static final Parcelable.Creator CREATOR = new Parcelable.Creator() {
		public Object createFromParcel(Parcel in) {
			CityInfo city = new CityInfo();
			city.id = in.readLong();
			city.name = in.readString();
			return city;
		}

		public Object[] newArray(int size) {
			return new CityInfo[size];
		}
	};

	public CityInfo() {
	}

	public CityInfo(JSONObject json) {
		this.id = json.optLong("id");
		this.name = json.optString("name");
	}

	public int describeContents() {
		return 0;
	}

	public void writeToParcel(Parcel out, int flags) {
		out.writeLong(this.id);
		out.writeString(this.name);
	}
}
