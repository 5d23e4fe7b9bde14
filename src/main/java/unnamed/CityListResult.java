/*
 * Parses a city list response: StatusInfo becomes status and each entry of cities becomes a
 * CityInfo. hasSubCities is true only when at least one city came back.
 */
package unnamed;

import org.json.JSONArray;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * The backend's cities under one city (WsCityList): the status and the cities, if any.
 */
public class CityListResult implements Serializable {
	private static final long serialVersionUID = 1L;

	public LoadResult status;
	public ArrayList cities = new ArrayList();
	public boolean hasSubCities;

	public CityListResult(HttpResponses response) {
		this.status = new LoadResult(response.getObject("StatusInfo"));
		JSONArray array = response.json.optJSONArray("cities");
		// A missing cities array ends the loop at once, leaving an empty list and hasSubCities
		// false.
		for (int i = 0; array != null && i < array.length(); i++) {
			this.cities.add(new CityInfo(array.optJSONObject(i)));
		}
		this.hasSubCities = this.cities.size() > 0;
	}
}
